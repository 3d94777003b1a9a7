/*
 * One sort option that Gson parses from the sort-type response, with a name and a type string.
 */
package com.talvetra.city.main.tabs.zone.entity;

public class ZoneSort {
    private String name;
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
