/*
 * Records which picture the user tapped in the add-scene image grid, so that
 * AddSceneSaveClickListener can later check and preview it. The tapped row shows its selection
 * mark and the adapter learns the new position. The item's map then supplies the bitmap, default
 * name and image path, which are stored on the activity.
 */
package com.ixtetro.icontrol;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

import com.elnotra.view.SceneImageAdapter;
import com.elnotra.view.SceneImageViewHolder;
import com.ixtetro.icontrol.util.Logger;

final class SceneImageItemClickListener implements AdapterView.OnItemClickListener {

	final AddSceneActivity activity;

	final SceneImageAdapter adapter;

	SceneImageItemClickListener(final AddSceneActivity activity, final SceneImageAdapter adapter){
		this.activity = activity;
		this.adapter = adapter;
	}

	@Override
	public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
		((SceneImageViewHolder) view.getTag()).selectMark.setVisibility(View.VISIBLE);
		adapter.setSelectedPosition(position);
		// pendingView is the non-null marker that the save listener checks to see whether a
		// picture was chosen.
		activity.pendingView = view;

		@SuppressWarnings("unchecked") Map<String, Object> map = (Map<String, Object>) adapter.getItem(position);
		activity.sceneBitmap = (Bitmap) map.get("sceneImg");
		activity.sceneText = (String) map.get("defaultSceneName");
		activity.imagePath = (String) map.get("imgPath");

		// A null or empty default name leaves whatever the user typed; any other default name
		// replaces the field's text.
		if (activity.sceneText != null
				&& !activity.sceneText.equals("")) {
			Logger.verbose("BaseActivity",
					"AddSceneActivity....defaultSceneName = "
							+ activity.sceneText);
			activity.sceneNameEdit.setText(activity.sceneText);
			activity.sceneNameEdit.invalidate();
		}

		// Rebinds the rows so they reflect the new selected position.
		adapter.notifyDataSetChanged();
	}
}
