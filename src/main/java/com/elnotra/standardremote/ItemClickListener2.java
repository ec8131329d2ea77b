package com.elnotra.standardremote;

import android.view.View;

/**
 * 按钮点击事件处理器
 */
final class ItemClickListener2 implements  View.OnClickListener{

	final StandardRemoteAdapter2 adapter;
	
	final int position;
	
	/**
	 * 构造函数
	 * @param adapter 适配器
	 * @param itemIndex 索引
	 */
	ItemClickListener2(StandardRemoteAdapter2 adapter, int itemIndex){
		this.adapter = adapter;
		// The position is fixed when the row is bound.
		position = itemIndex;
	}
	
	/* 
	 * 设备单击事件处理
	 * (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public final void onClick(View v) {
		// With no callback set, clicks are ignored.
		if (adapter.itemClickCallback != null)
			adapter.itemClickCallback.onSelect(position);
	}

}
