package com.ixtetro.icontrol.entity;

import com.ixtetro.IJsonable;

/**
 * A tested key in a match: the key type and the library mark of the IR code that worked (ok
 * marks) or did not (wrong marks). mark holds the IR mark computed from a learned signal, for the
 * assist match.
 */
public class KeyMark implements IJsonable {

	private int key_type;
	private int ir_mark;
	private String mark;

	public int getKey_type() {
		return key_type;
	}

	public void setKey_type(int key_type) {
		this.key_type = key_type;
	}

	public int getIr_mark() {
		return ir_mark;
	}

	public void setIr_mark(int ir_mark) {
		this.ir_mark = ir_mark;
	}

	public String getMark() {
		return mark;
	}

	public void setMark(String mark) {
		this.mark = mark;
	}

}
