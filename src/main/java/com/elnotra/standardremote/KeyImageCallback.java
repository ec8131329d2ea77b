/*
 * Draws the image of a newly bound key into its slot once KeyImageFetcher delivers a bitmap.
 */
package com.elnotra.standardremote;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.elnotra.util.BitmapCallback;
import com.elnotra.util.BitmapHelper;
import com.elnotra.util.KeyNameUtil;
import com.elnotra.view.ActivityHolder;
import com.elnotra.view.remotelayout.RemoteKeyLayoutHelper;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.entity.remote.RemoteStyle;

final class KeyImageCallback
    implements BitmapCallback
{

    KeyImageCallback(ConfirmKeyClickListener confirmkeyclicklistener, RemoteKey remotekey, ImageView imageview)
    {
        handler = confirmkeyclicklistener;
        remote = remotekey;
        imageView = imageview;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap, KeyType keytype)
    {
        Bitmap bitmap1 = bitmap;
        // A null or recycled bitmap is replaced by one built locally from the key type's name in
        // the white style.
        if (bitmap1 == null || bitmap1.isRecycled())
            bitmap1 = BitmapHelper.loadKeyBitmap(ActivityHolder.getContext(), KeyNameUtil.getKeyName(keytype), RemoteStyle.white, keytype);
        // Base and memory keys always get a locally built image from the key's text, so any
        // fetched bitmap is discarded for them; a base_round key, for example, shows its label
        // rather than the fetched picture.
        if (keytype == KeyType.base_oval || keytype == KeyType.base_round || keytype == KeyType.base_square || keytype == KeyType.memorykey || keytype == KeyType.memorykey_one || keytype == KeyType.memorykey_two)
            bitmap1 = BitmapHelper.loadKeyBitmap(ActivityHolder.getContext(), RemoteKeyLayoutHelper.getKeyText(remote), RemoteStyle.white, keytype);
        if (imageView != null)
            imageView.setImageBitmap(bitmap1);
    }

    final ConfirmKeyClickListener handler;
    final RemoteKey remote;
    final ImageView imageView;
}
