/*
 * Receives the zone list the presenter forwards from the model callback.
 */
package com.talvetra.city.main.fragment.view;

import com.talvetra.city.base.entity.ZoneList;

import java.util.List;

public interface IZoneListView {
    void setZoneSort(List<ZoneList> zones);
}
