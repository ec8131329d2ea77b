/*
 * Starts the voice animation for one row by selecting it and setting a 12-tick countdown.
 * animateVoice lowers the countdown on each 500 ms tick and switches the voice off after about six
 * seconds.
 */
package com.elnotra.standardremote;

import android.view.View;

import com.elnotra.dev.IxtetroBlueStd;

/**
 * 语音按钮事件处理器
 */
final class VoiceButtonListener implements View.OnClickListener {

	final StandardRemoteAdapter2 adapter;
	
	final int position;
	
	/**
	 * 构造函数
	 * @param _adapter 适配器
	 * @param itemIndex 索引
	 */
	VoiceButtonListener(StandardRemoteAdapter2 _adapter, int itemIndex) {
		adapter = _adapter;
		position = itemIndex;
	}
	
	/* 
	 * 声音图标单击事件
	 * (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public final void onClick(View v) {
		adapter.selectedPosition = position;
		adapter.voiceCountdown = 12;
		IxtetroBlueStd.getInstance(adapter.context).setVoice(true);
	}
	
}
