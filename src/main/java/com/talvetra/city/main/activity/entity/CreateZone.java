/*
 * Holds a list of ZoneType and a list of ZoneSort side by side. Setters store the given references
 * and getters return them unchanged, so both are null until set.
 */
package com.talvetra.city.main.activity.entity;

import com.talvetra.city.main.tabs.zone.entity.ZoneSort;
import com.talvetra.city.main.tabs.zone.entity.ZoneType;

import java.util.List;

public class CreateZone {

  private List<ZoneType> types;
  private List<ZoneSort> sorts;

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
