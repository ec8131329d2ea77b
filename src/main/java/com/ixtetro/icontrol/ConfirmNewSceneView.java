/*
 * A relative layout that, when constructed from XML attributes, looks up by id an image view and a
 * text view meant for a new scene's picture and name.
 */
package com.ixtetro.icontrol;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.assistant.icontrol.R;

public class ConfirmNewSceneView extends RelativeLayout {
	
	/**
	 * 新情景的图片控件
	 */
	private ImageView sceneImageView;
	
	/**
	 * 新情景的名称控件
	 */
	private TextView sceneNameView;

	public ConfirmNewSceneView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.sceneImageView = (ImageView) findViewById(R.id.ImgView_newsceneImg);
		this.sceneNameView = (TextView) findViewById(R.id.txtView_newsceneName);
		
	}
}
