/*
 * Maps each fan remote key to its key type and computes that key's default grid cell from screen
 * metrics. Large tablets in fixed orientation anchor keys at a fixed layout offset and near the
 * right of the screen. Other screens derive rows and columns from the cell count. Each computed
 * position is given size 4.
 */
package com.elnotra.view.remotelayout;

import com.elnotra.app.IControlApplication;
import com.elnotra.entity.GridPosition;
import com.elnotra.util.ScreenAdapter;
import com.elnotra.view.LayoutConstants;
import com.ixtetro.icontrol.entity.remote.KeyType;

public enum FanKeyType{

	POWER(KeyType.power), 
	
	HEAD_SHAKING(KeyType.head_shaking),
	
	TIME(KeyType.air_time),
	
	WIND_CLASS(KeyType.wind_class),
	
	CUSTOM(KeyType.Custom);

	/**
	 * Holds the last result of computePosition on the enum constant, so it is shared by every
	 * caller of that constant.
	 */
	private GridPosition position;

	private KeyType keyType;

	FanKeyType(KeyType keyType) {
		this.keyType = keyType;
	}

	public final KeyType getKeyType() {
		return keyType;
	}

	/**
	 * Each call builds a new GridPosition, stores it in the field above and returns it; earlier
	 * returned objects are not changed.
	 */
	public final GridPosition computePosition() {
		
		KeyType keyType = this.keyType;

		int cellWidth = ScreenAdapter.getInstance(IControlApplication.getAppContext()).getLayoutCellWidth();
		int cellCount = ScreenAdapter.getInstance(IControlApplication.getAppContext()).getCellCount();
		// Whole cells across the screen; e.g. a 1080-pixel width with 60-pixel cells gives 18, so
		// the power key starts at column 8 on a large tablet.
		int maxColumn = ScreenAdapter.screenWidth / cellWidth;

		if (ScreenAdapter.getInstance(IControlApplication.getAppContext()).isLargeTablet() &&
				ScreenAdapter.isFixedOrientation()) {
			
			switch (keyType) {
			case power:
				position = new GridPosition(LayoutConstants.viewWidthGridOffset, maxColumn - 10);
				break;
			case head_shaking:
				position = new GridPosition(LayoutConstants.viewWidthGridOffset, 8);
				break;
			case air_time:
				position = new GridPosition(LayoutConstants.viewWidthGridOffset + LayoutConstants.unit * 2, 8);
				break;
			case wind_class:
				position = new GridPosition(LayoutConstants.viewWidthGridOffset + LayoutConstants.unit, maxColumn - 10);
				break;
			case Custom:
				position = new GridPosition(LayoutConstants.viewWidthGridOffset + LayoutConstants.unit * 2, maxColumn - 10);
				break;
			}
			
		} else {
			
			switch (keyType) {
			case power:
				position = new GridPosition(1, 1);
				break;
			case head_shaking:
				// cellCount - 5 leaves one empty cell right of the 4-cell key, mirroring column 1
				// on the left; with 12 cells it spans columns 7 to 10.
				position = new GridPosition(1, cellCount - 5);
				break;
			case air_time:
				position = new GridPosition(cellCount + 2, 1);
				break;
			case wind_class:
				// Starting at cellCount / 2 - 2 centres a 4-cell key on the middle; with 12 cells
				// it spans columns 4 to 7 in row 14.
				position = new GridPosition(cellCount + 2, cellCount / 2 - 2);
				break;
			case Custom:
				position = new GridPosition(cellCount + 2, cellCount - 5);
				break;
			case wind_velocity:
				position = new GridPosition(cellCount, 1);
				break;
			}
		}

		position.setSize(4);
		return position;
	}
}
