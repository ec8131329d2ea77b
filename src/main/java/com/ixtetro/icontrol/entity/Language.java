package com.ixtetro.icontrol.entity;

import java.util.Locale;

/**
 * The language the app shows its remote names, brands, notices and ads in. Chinese in Taiwan or
 * Hong Kong, or in the Hant script, is traditional Chinese; any other Chinese is simplified
 * Chinese; every other locale gets English.
 */
public enum Language {
	SIMPLIFIED_CHINESE(1),
	TRADITIONAL_CHINESE(2),
	ENGLISH(3);

	private final int value;

	Language(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	public static Language getCurrent() {
		Locale locale = Locale.getDefault();
		if (!"zh".equals(locale.getLanguage())) {
			return ENGLISH;
		}
		if ("TW".equals(locale.getCountry()) || "HK".equals(locale.getCountry())
				|| "Hant".equals(locale.getScript())) {
			return TRADITIONAL_CHINESE;
		}
		return SIMPLIFIED_CHINESE;
	}
}
