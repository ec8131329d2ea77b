package com.elnotra.tuzi.impl;

/**
 * 搜索方式: what a video search matches; VideoName searches by title.
 */
public enum SearchType {
	VideoName
}
