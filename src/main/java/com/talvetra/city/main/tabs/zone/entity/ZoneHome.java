/*
 * Plain holder for one home load: a zone list plus the type and sort option lists. The model fills
 * types, sorts and zones in that order as each request returns, so a list is null until its setter
 * runs.
 */
package com.talvetra.city.main.tabs.zone.entity;

import com.talvetra.city.base.entity.ZoneList;

import java.util.List;

public class ZoneHome {
    private List<ZoneList>zones;
    private List<ZoneType>types;
    private List<ZoneSort>sorts;

    public List<ZoneList> getZones() {
        return zones;
    }

    public void setZones(List<ZoneList> zones) {
        this.zones = zones;
    }

    public List<ZoneType> getTypes() {
        return types;
    }

    public void setTypes(List<ZoneType> types) {
        this.types = types;
    }

    public List<ZoneSort> getSorts() {
        return sorts;
    }

    public void setSorts(List<ZoneSort> sorts) {
        this.sorts = sorts;
    }
}
