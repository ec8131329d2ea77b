package com.ixtetro.icontrol.entity.remote;

/**
 * The kind of a remote's model template (ModelEntity.ctrModelType). A _default model keeps its
 * fixed key layout.
 */
public enum CtrModelType {
	_default
}
