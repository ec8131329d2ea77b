/*
 * Binds ten air-conditioner remote keys to their KeyType and computes where each key sits on the
 * layout grid. getCell reads the cell count and screen form factor from ScreenAdapter on every
 * call. On a large fixed-orientation tablet it places keys using LayoutConstants offsets; on any
 * other screen it derives positions from the cell count. Each call builds a new GridPosition, sets
 * its size to 4, stores it in the constant's cell field and returns it.
 */
package com.elnotra.view.remotelayout;

import com.elnotra.app.IControlApplication;
import com.elnotra.entity.GridPosition;
import com.elnotra.util.ScreenAdapter;
import com.elnotra.view.LayoutConstants;
import com.ixtetro.icontrol.entity.remote.KeyType;

public enum AirKeyType {
	POWER(KeyType.power),

	MODE(KeyType.mode),

	WINDAMOUT(KeyType.wind_amount),

	DIRECTION_HORIZON(KeyType.wind_horizontal),

	DIRECTION_VERTICAL(KeyType.wind_vertical),

	WIND_DERECTION(KeyType.air_wind_direct),
	
	WARM(KeyType.air_quick_hot),

	COOL(KeyType.air_quick_cool),

	TIME(KeyType.air_time),

	CUSTOM(KeyType.Custom);

	/**
	 * Fixed per constant at construction; getCell switches on this value, not on the enum constant
	 * itself.
	 */
	private KeyType keyType;
	/**
	 * Holds the latest getCell result and is null until getCell first runs; enum constants are
	 * singletons, so every caller shares this field.
	 */
	private GridPosition cell;

	AirKeyType(KeyType kt) {
		this.keyType = kt;
	}

	public final KeyType getKeyType() {
		return this.keyType;
	}

	public final GridPosition getCell() {
		KeyType type = this.keyType;
		int cellCount = ScreenAdapter.getInstance(IControlApplication.getAppContext()).getCellCount();
		// Keys fill a three-by-three block stepped by unit from the offsets, with air_wind_direct
		// and wind_vertical on the same spot; for example, with unit 4 and offsets (2, 1), mode
		// lands at (2, 5) and air_quick_hot at (10, 1).
		if (ScreenAdapter.getInstance(IControlApplication.getAppContext()).isLargeTablet() && ScreenAdapter.isFixedOrientation()) {
			int unit = LayoutConstants.unit;
			int viewHeightGridOffset = LayoutConstants.viewHeightGridOffset;
			int viewWidthGridOffset = LayoutConstants.viewWidthGridOffset;
			switch (type) {
			case power:
				cell = new GridPosition(viewWidthGridOffset, viewHeightGridOffset);
				break;
			case mode:
				cell = new GridPosition(viewWidthGridOffset, unit + viewHeightGridOffset);
				break;
			case air_wind_direct:
				cell = new GridPosition(viewWidthGridOffset + unit, unit + viewHeightGridOffset);
				break;
			case wind_amount:
				cell = new GridPosition(viewWidthGridOffset, unit * 2 + viewHeightGridOffset);
				break;
			case wind_horizontal:
				cell = new GridPosition(unit + viewWidthGridOffset, viewHeightGridOffset);
				break;
			case wind_vertical:
				cell = new GridPosition(viewWidthGridOffset + unit, unit +viewHeightGridOffset);
				break;
			case air_quick_hot:
				cell = new GridPosition(unit * 2 + viewWidthGridOffset, viewHeightGridOffset);
				break;
			case air_quick_cool:
				cell = new GridPosition(viewWidthGridOffset + unit * 2, unit + viewHeightGridOffset);
				break;
			case air_time:
				cell = new GridPosition(viewWidthGridOffset + unit, unit * 2 + viewHeightGridOffset);
				break;
			case Custom:
				cell = new GridPosition(viewWidthGridOffset + unit * 2, unit * 2 + viewHeightGridOffset);
			default:
				break;
			}
		
		} else {
			// Uses integer division; with cellCount 12, mode is (4, 7), wind_horizontal (12, 4),
			// air_quick_cool (17, 3), air_time (17, 5) and Custom (17, 7), and wind_vertical and
			// air_wind_direct share (12, 7).
			switch (type) {
			case power:
				cell = new GridPosition(4, 1);
				break;
			case mode:
				cell = new GridPosition(4, cellCount - 5);
				break;
			case wind_amount:
				cell = new GridPosition(cellCount, 1);
				break;
			case wind_horizontal:
				cell = new GridPosition(cellCount, cellCount / 2 - 2);
				break;
			case wind_vertical:
				cell = new GridPosition(cellCount, cellCount - 5);
				break;
			case air_wind_direct:
				cell = new GridPosition(cellCount, cellCount - 5);
				break;
			case air_quick_hot:
				cell = new GridPosition(cellCount + 5, 1);
				break;
			case air_quick_cool:
				cell = new GridPosition(cellCount + 5, cellCount / 3 - 1);
				break;
			case air_time:
				cell = new GridPosition(cellCount + 5, cellCount * 2 / 3 - 3);
				break;
			case Custom:
				cell = new GridPosition(cellCount + 5, cellCount - 5);
			default:
				break;
			}
		}
		// Every one of the ten key types matches a case in both switches, so cell is always
		// assigned by this point.
		this.cell.setSize(4);
		return this.cell;
	}
}
