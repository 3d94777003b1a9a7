/*
 * Groups the CityFightListItem entries that CityFightListAdapter can display with two separate
 * CityFightTag lists, one for attack and one for defend. Setters store the given list references
 * and getters return them unchanged, so callers share those instances and each field is null until
 * set.
 */
package com.talvetra.city.main.activity.entity;

import java.util.List;

public class CityFight {

  private List<CityFightListItem> cityFightListItems;
  private List<CityFightTag> attackTags;
  private List<CityFightTag> defendTags;

  public List<CityFightListItem> getCityFightListItems() {
    return cityFightListItems;
  }

  public void setCityFightListItems(List<CityFightListItem> cityFightListItems) {
    this.cityFightListItems = cityFightListItems;
  }

  public List<CityFightTag> getAttackTags() {
    return attackTags;
  }

  public void setAttackTags(List<CityFightTag> attackTags) {
    this.attackTags = attackTags;
  }

  public List<CityFightTag> getDefendTags() {
    return defendTags;
  }

  public void setDefendTags(List<CityFightTag> defendTags) {
    this.defendTags = defendTags;
  }
}
