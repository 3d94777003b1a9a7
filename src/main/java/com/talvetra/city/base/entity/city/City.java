package com.talvetra.city.base.entity.city;

import java.util.List;

/**
 * A city of the region list (Gson; id is the numeric region code as text).
 */
public class City {

	private String id;
	private String name;
	private List<County> children;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public List<County> getChildren() {
		return children;
	}
}
