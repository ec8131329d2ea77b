package com.ixtetro.icontrol.entity.remote;

import com.ixtetro.IJsonable;
import com.ixtetro.icontrol.entity.Language;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * A machine brand in the IR library. brand_number is 32 hex digits; all "f" means any brand and
 * all "0" means a brand that is not in the library (brand_other holds the name the user typed).
 */
public class BrandInfo implements IJsonable {

	private String brand_number;
	private String brand_cn;
	private String brand_tw;
	private String brand_en;
	private String brand_other;

	public String getBrand_number() {
		return brand_number;
	}

	public void setBrand_number(String brand_number) {
		this.brand_number = brand_number;
	}

	public String getBrand_cn() {
		return brand_cn;
	}

	public void setBrand_cn(String brand_cn) {
		this.brand_cn = brand_cn;
	}

	public String getBrand_tw() {
		return brand_tw;
	}

	public void setBrand_tw(String brand_tw) {
		this.brand_tw = brand_tw;
	}

	public String getBrand_en() {
		return brand_en;
	}

	public void setBrand_en(String brand_en) {
		this.brand_en = brand_en;
	}

	public String getBrand_other() {
		return brand_other;
	}

	public void setBrand_other(String brand_other) {
		this.brand_other = brand_other;
	}

	private static final String ANY_BRAND_NUMBER = "ffffffffffffffffffffffffffffffff";

	/**
	 * The brand name in the given language, falling back to the other names when it has none.
	 */
	public String getLocalBrand(Language language) {
		String name;
		switch (language) {
		case SIMPLIFIED_CHINESE:
			name = firstName(brand_cn, brand_tw, brand_en);
			break;
		case TRADITIONAL_CHINESE:
			name = firstName(brand_tw, brand_cn, brand_en);
			break;
		default:
			name = firstName(brand_en, brand_cn, brand_tw);
			break;
		}
		return name != null ? name : (brand_other != null ? brand_other : "");
	}

	private static String firstName(String... names) {
		for (String name : names) {
			if (name != null && name.trim().length() > 0) {
				return name;
			}
		}
		return null;
	}

	/**
	 * The "any brand" entry that heads the brand list: matching with it searches all brands.
	 */
	public static BrandInfo getTopBrand() {
		BrandInfo brand = new BrandInfo();
		brand.brand_number = ANY_BRAND_NUMBER;
		return brand;
	}

	/**
	 * A brand the user typed for a DIY remote. Its number is the MD5 of the name, so the same
	 * name always gives the same brand.
	 */
	public static BrandInfo formBrand(String name) {
		BrandInfo brand = new BrandInfo();
		brand.brand_cn = name;
		brand.brand_tw = name;
		brand.brand_en = name;
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(name.getBytes("UTF-8"));
			brand.brand_number = String.format("%032x", new BigInteger(1, digest));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		return brand;
	}
}
