package com.elnotra.ott;

import android.widget.PopupWindow;

/**
 * 盒子页菜单项: one entry of the box page's action menu; choosing it closes the menu and runs it.
 */
public abstract class OttMenuOption {

	private PopupWindow popupWindow;

	protected OttMenuOption(PopupWindow popupWindow) {
		this.popupWindow = popupWindow;
	}

	public final void setPopupWindow(PopupWindow popupWindow) {
		this.popupWindow = popupWindow;
	}

	/**
	 * @return 菜单文字的资源
	 */
	public abstract int getLabel();

	abstract void perform();

	final void select() {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
		perform();
	}
}
