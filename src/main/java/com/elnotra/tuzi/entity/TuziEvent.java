/*
 * Carries what is playing now: a list of TV entries, the selected video item and an integer
 * position, set through the constructor and read back through getters.
 */
package com.elnotra.tuzi.entity;

import com.ixtetro.IJsonable;

import java.util.List;

public class TuziEvent implements IJsonable {

	public TuziEvent(List<TuziVideoTvsItemBean> tvsPlayNow, TuziVideoItemBean tvBeanPlayNow, int tvPosition) {
		this.tvBeanPlayNow = tvBeanPlayNow;
		this.tvsPlayNow = tvsPlayNow;
		this.tvPosition = tvPosition;
	}

	TuziVideoItemBean tvBeanPlayNow;

	List<TuziVideoTvsItemBean> tvsPlayNow;

	/**
	 * This position is stored as passed in; nothing here checks it against the size of tvsPlayNow.
	 */
	int tvPosition;

	public TuziVideoItemBean getTvbeanplaynow() {
		return tvBeanPlayNow;
	}

	public int getTvposition() {
		return tvPosition;
	}

	public List<TuziVideoTvsItemBean> getTvsplaynow() {
		return tvsPlayNow;
	}

}
