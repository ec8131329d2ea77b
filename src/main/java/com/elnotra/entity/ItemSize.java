package com.elnotra.entity;

/**
 * The size of a video cover cell: the given width and a 3:4 portrait height.
 */
public final class ItemSize {

	private final int width;
	private final int height;

	public ItemSize(int width) {
		this.width = width;
		this.height = width * 4 / 3;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
