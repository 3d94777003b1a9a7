package com.talvetra.city.base.entity.city;

import java.util.List;

/**
 * A province of the region list (Gson; id is the numeric region code as text).
 */
public class Province {

	private String id;
	private String name;
	private List<City> children;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public List<City> getChildren() {
		return children;
	}
}
