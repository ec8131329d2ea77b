/*
 * Row states of the delete list; PreDelete awaits a confirm tap, and Delete is in progress.
 */
package com.elnotra.standardremote;

public enum ItemState
{
    PreDelete,
    Delete,
    Normal
}
