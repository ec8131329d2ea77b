/*
 * Chooses the sync direction that every mode check on this screen tests.
 */
package com.ixtetro.icontrol;

// 同步数据的模式，LOCAL为从手机上传上传分享到互联网，CLOUD模式为从互联网下载分享到手机。
enum SyncMode {
    LOCAL, CLOUD,
}
