package com.talvetra.city.main.activity.entity;

/**
 * A city named on the attack or defend side of a city fight.
 */
public class CityFightTag {

  private String cityId;
  private String cityName;

  public String getCityId() {
    return cityId;
  }

  public String getCityName() {
    return cityName;
  }

  public void setCityId(String cityId) {
    this.cityId = cityId;
  }

  public void setCityName(String cityName) {
    this.cityName = cityName;
  }
}
