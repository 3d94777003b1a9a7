/*
 * Callback contract for a zone list screen: zone rows with a status, and zone home data.
 */
package com.talvetra.city.main.tabs.zone.view;

import com.talvetra.city.base.entity.ZoneList;
import com.talvetra.city.main.tabs.zone.entity.ZoneHome;

import java.util.List;

public interface IZoneListView {

    void setZones(String status , List<ZoneList> zones);
    void setZoneHome(ZoneHome zoneHome);

}
