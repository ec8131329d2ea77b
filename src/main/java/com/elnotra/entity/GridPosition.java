package com.elnotra.entity;

/**
 * A key's place on the layout grid: the cell of its top-left corner and how many cells it spans
 * on each side.
 */
public final class GridPosition {

	private final int row;
	private final int column;
	private int size = 1;

	public GridPosition(int row, int column) {
		this.row = row;
		this.column = column;
	}

	public int getRow() {
		return row;
	}

	public int getColumn() {
		return column;
	}

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}
}
