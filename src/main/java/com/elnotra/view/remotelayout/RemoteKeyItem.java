/*
 * Holds one layout key's type, its grid position with width, and its label. Both constructors
 * build a new GridPosition from row and column and set its size to the width. Only the label can
 * change after construction.
 */
package com.elnotra.view.remotelayout;

import com.elnotra.entity.GridPosition;
import com.ixtetro.icontrol.entity.remote.KeyType;

public final class RemoteKeyItem {
	private KeyType keyType;
	private GridPosition cell;
	private String label;

	public RemoteKeyItem(int kt, int row, int column, int width, String label) {
		super();
		// Converts the numeric key code through KeyType.fromValue.
		this.keyType = KeyType.fromValue(kt);
		this.cell = new GridPosition(row, column);
		cell.setSize(width);
		this.label = label;
	}

	public RemoteKeyItem(KeyType kt, int row, int column, int width, String label) {
		super();
		this.keyType = kt;
		this.cell = new GridPosition(row, column);
		cell.setSize(width);
		this.label = label;
	}

	public final KeyType getKeyType() {
		return this.keyType;
	}

	public final void setLabel(String label) {
		this.label = label;
	}

	public final GridPosition getCell() {
		return cell;
	}

	public final String getLabel() {
		return label;
	}

}
