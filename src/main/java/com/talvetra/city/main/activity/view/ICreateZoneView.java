/*
 * Callback contract that hands the list of ZoneType options to its implementing screen.
 */
package com.talvetra.city.main.activity.view;

import com.talvetra.city.main.tabs.zone.entity.ZoneType;

import java.util.List;

public interface ICreateZoneView {

    void setCreateZone(List<ZoneType> createZone);
}
