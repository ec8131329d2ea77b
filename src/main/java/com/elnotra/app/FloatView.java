package com.elnotra.app;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.assistant.icontrol.R;
import com.elnotra.util.BitmapHelper;
import com.elnotra.voice.util.SpeechDialog;

/**
 * The voice button at the bottom right, below the remote (layout_remote2 ends the remote above
 * it); a tap opens the speech dialog and starts listening.
 */
public class FloatView extends ImageView implements View.OnClickListener {

	public FloatView(Context context) {
		super(context);
		setId(R.id.imgview_voice);
		setImageBitmap(BitmapHelper.loadFloatButtonBitmap(context));
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		setLayoutParams(params);
		setOnClickListener(this);
	}

	public void show() {
		setVisibility(View.VISIBLE);
	}

	public void hide() {
		setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		new SpeechDialog(getContext()).startListening();
	}
}
