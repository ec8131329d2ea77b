package com.ixtetro.icontrol.entity.remote;

import com.ixtetro.IJsonable;

/**
 * The place of a key on a relaid remote layout. verOrHoz is the Orientation value of a key that
 * is drawn as a bar.
 */
public class KeyPosition implements IJsonable {

	private String key_id;
	private int verOrHoz;

	public String getKey_id() {
		return key_id;
	}

	public void setKey_id(String key_id) {
		this.key_id = key_id;
	}

	public int getVerOrHoz() {
		return verOrHoz;
	}

	public void setVerOrHoz(int verOrHoz) {
		this.verOrHoz = verOrHoz;
	}

}
