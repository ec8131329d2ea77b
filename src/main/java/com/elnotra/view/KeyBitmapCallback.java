/*
 * Delivers an asynchronously loaded key image to the matching row of ChoseKeyFunctionAdapter. It
 * finds the ImageView tagged with the id of the key at its stored position, falls back to
 * BitmapHelper when the fetched bitmap is null or recycled, and for base shapes and memory keys
 * draws the key's label text instead.
 */
package com.elnotra.view;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.elnotra.util.BitmapCallback;
import com.elnotra.util.BitmapHelper;
import com.elnotra.util.KeyNameUtil;
import com.elnotra.view.remotelayout.RemoteKeyLayoutHelper;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.RemoteStyle;

final class KeyBitmapCallback implements BitmapCallback {
	final ChoseKeyFunctionAdapter adapter;
	final int position;

	KeyBitmapCallback(ChoseKeyFunctionAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onBitmapLoaded(Bitmap bmp, KeyType keyType) {
		// If no view in listView carries this id now, for example after the row scrolled away and
		// was reused, nothing is drawn.
		ImageView imageview = (ImageView) adapter.listView.findViewWithTag(adapter.keys.get(position).getId());
		if (bmp == null || bmp.isRecycled()) {
			bmp = BitmapHelper.loadKeyBitmap(ActivityHolder.getContext(), KeyNameUtil.getKeyName(keyType), RemoteStyle.white, keyType);
		}
		
		// For these six types the bitmap is always rebuilt from the key text, replacing whatever
		// was loaded above.
		if (keyType==KeyType.base_oval || keyType==KeyType.base_round || keyType==KeyType.base_square 
				|| keyType==KeyType.memorykey || keyType==KeyType.memorykey_one || keyType==KeyType.memorykey_two 
				) {
			bmp=BitmapHelper.loadKeyBitmap(ActivityHolder.getContext(), RemoteKeyLayoutHelper.getKeyText(adapter.keys.get(position)), RemoteStyle.white, keyType);
		}

		if (imageview != null) {
			imageview.setImageBitmap(bmp);
		}
	}
}
