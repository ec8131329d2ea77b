package com.ixtetro.icontrol.entity.remote;

import com.ixtetro.IJsonable;

/**
 * One infrared signal of a key: the carrier frequency and the encoded pulse data that the emitter
 * sends. ir_mark identifies the code in the library; 0 means unknown. key_src_id is the key a
 * copied code was taken from.
 */
public class InfraredCode implements IJsonable {

	private String id;
	private String key_id;
	private String key_src_id;
	private KeyType keyType;
	private int freq;
	private byte[] infraredValues;
	private int ir_mark;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getKey_id() {
		return key_id;
	}

	public void setKey_id(String key_id) {
		this.key_id = key_id;
	}

	public String getKey_src_id() {
		return key_src_id;
	}

	public void setKey_src_id(String key_src_id) {
		this.key_src_id = key_src_id;
	}

	public KeyType getKeyType() {
		return keyType;
	}

	public void setKeyType(KeyType keyType) {
		this.keyType = keyType;
	}

	public int getFreq() {
		return freq;
	}

	public void setFreq(int freq) {
		this.freq = freq;
	}

	public byte[] getInfraredValues() {
		return infraredValues;
	}

	public void setInfraredValues(byte[] infraredValues) {
		this.infraredValues = infraredValues;
	}

	public int getIr_mark() {
		return ir_mark;
	}

	public void setIr_mark(int ir_mark) {
		this.ir_mark = ir_mark;
	}

	public InfraredCode copy() {
		InfraredCode copy = new InfraredCode();
		copy.id = id;
		copy.key_id = key_id;
		copy.key_src_id = key_src_id;
		copy.keyType = keyType;
		copy.freq = freq;
		copy.infraredValues = infraredValues == null ? null : infraredValues.clone();
		copy.ir_mark = ir_mark;
		return copy;
	}
}
