/*
 * Bottom sheet dialog whose body is the view stored by setContent. The constructor makes it
 * cancelable, full width and bottom-anchored, and onCreate installs the stored view, so setContent
 * has to be called before the dialog is first shown.
 */
package com.elnotra.entity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.assistant.icontrol.R;

/**
 * @ClassName: ContentDialog
 * @Description: 自定义对话框Dialog
 */
public final class ContentDialog extends Dialog {

	private View contentView;

	public ContentDialog(Context context) {
		super(context, R.style.MaterialDialogSheet);
		
		
		setCancelable(true);
		setCanceledOnTouchOutside(true);
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		getWindow().setGravity(Gravity.BOTTOM);

	}
	
	public void setContent(View view){
		this.contentView = view;
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
		
		setContentView(contentView);
	}

}
