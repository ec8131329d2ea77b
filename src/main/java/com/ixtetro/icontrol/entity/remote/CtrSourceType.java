package com.ixtetro.icontrol.entity.remote;

/**
 * Where a remote's codes come from (Remote.ctr_source_type): the library's own remotes are
 * _default; any other value marks a remote made or changed by a user.
 */
public enum CtrSourceType {
	_default(0),
	diy(1);

	private final int value;

	CtrSourceType(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
