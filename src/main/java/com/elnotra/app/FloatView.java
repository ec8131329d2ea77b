package com.elnotra.app;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.elnotra.util.BitmapHelper;
import com.elnotra.voice.util.SpeechDialog;

/**
 * The voice button floating over the bottom right of the remote; a tap opens the speech dialog
 * and starts listening.
 */
public class FloatView extends ImageView implements View.OnClickListener {

	public FloatView(Context context) {
		super(context);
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
