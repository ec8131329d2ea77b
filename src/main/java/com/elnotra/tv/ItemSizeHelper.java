package com.elnotra.tv;

import com.elnotra.entity.ItemSize;

/**
 * Holds the cell size that the video list lays its player cells out with.
 */
public final class ItemSizeHelper {
    private final ItemSize itemSize;

    public ItemSizeHelper(ItemSize itemSize) {
        this.itemSize = itemSize;
    }
}
