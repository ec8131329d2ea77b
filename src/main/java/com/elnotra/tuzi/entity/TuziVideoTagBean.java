/*
 * Pairs a category tag with a TuziVideoBean. Equality and hashing look only at the tag's tag
 * string, so the bean part never affects comparisons.
 */
package com.elnotra.tuzi.entity;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.IJsonable;

public class TuziVideoTagBean implements IJsonable {

	public TuziVideoTagBean(TuziVideoBigCategoryTagsBean tag, TuziVideoBean bean) {
		this.tag = tag;
		this.bean = bean;
	}

	/**
	 * Lets instances be created empty and filled through the setters, as the JSON mapping does.
	 */
	public TuziVideoTagBean() {
		super();
	}

	@JSONField(name = "tag")
	private TuziVideoBigCategoryTagsBean tag;

	@JSONField(name = "bean")
	private TuziVideoBean bean;

	public TuziVideoBean getBean() {
		return bean;
	}

	public TuziVideoBigCategoryTagsBean getTag() {
		return tag;
	}

	public void setBean(TuziVideoBean bean) {
		this.bean = bean;
	}

	public void setTag(TuziVideoBigCategoryTagsBean tag) {
		this.tag = tag;
	}

	@Override
	public boolean equals(Object o) {
		if (o instanceof TuziVideoTagBean) {
			TuziVideoTagBean beanTag = (TuziVideoTagBean) o;
			TuziVideoBigCategoryTagsBean other = beanTag.getTag();
			// Two null tags are equal, and a null tag never equals a non-null one. Otherwise the
			// tag strings are compared with TextUtils.equals, which also treats two null strings
			// as equal.
			return other == null || this.getTag() == null ? other == this.getTag() : TextUtils.equals(other.getTag(), this.getTag().getTag());
		} else {
			return false;
		}
	}

	@Override
	public int hashCode() {
		// Hash 0 covers both a null tag and a null tag string, which keeps it consistent with
		// equals.
		return tag == null || tag.getTag() == null ? 0 : tag.getTag().hashCode();
	}

}
