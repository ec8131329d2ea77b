/*
 * States a list item passes through while connecting or uploading.
 */
package com.elnotra.standardremote;

public enum ConnectState
{
    NONE,
    CONTECTING,
    CONTECTERROR,
    CONTECTED,
    UPLOADING,
    UPERROR,
    UPOK
}
