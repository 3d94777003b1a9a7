/*
 * Plain data holder for one zone entry, with a getter and a setter per field and no validation or
 * other logic. Fields start at Java defaults, so each string reads as null and the id as 0 until
 * its setter runs.
 */
package com.talvetra.city.base.entity;

public class ZoneList {
	private int id;
	private String name;
	private String zoneImg;
	private String tag;
	private String lastTopicTitle;
	private String brief;
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getZoneImg() {
		return zoneImg;
	}
	public void setZoneImg(String zoneImg) {
		this.zoneImg = zoneImg;
	}
	public String getTag() {
		return tag;
	}
	public void setTag(String tag) {
		this.tag = tag;
	}
	public String getLastTopicTitle() {
		return lastTopicTitle;
	}
	public void setLastTopicTitle(String lastTopicTitle) {
		this.lastTopicTitle = lastTopicTitle;
	}
	public String getBrief() {
		return brief;
	}
	public void setBrief(String brief) {
		this.brief = brief;
	}
}
