package com.talvetra.city.main.tabs.zone.entity;

import java.util.List;

/**
 * A zone type. Gson fills it; top-level entries are categories whose children are
 * the types a zone belongs to.
 */
public class ZoneType {

    private String id;
    private String name;
    private List<ZoneType> children;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<ZoneType> getChildren() {
        return children;
    }
}
