package com.talvetra.city.base.entity;

/**
 * One picture of a reply with its caption; img is the picture path.
 */
public class PostListContent {

	private String desc;
	private String img;

	public String getDesc() {
		return desc;
	}

	public String getImg() {
		return img;
	}
}
