package com.elnotra.ott;

/**
 * 拖动排序监听: an item was dragged from one position to another.
 */
interface ItemMoveListener {

	void onItemMove(int fromPosition, int toPosition);
}
