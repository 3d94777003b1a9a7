package com.talvetra.city.main.activity.entity;

/**
 * The city the main screen shows. cityState holds the comma-separated parts of the
 * isOpenedCity reply for a city that is not open.
 */
public class MainEntity {

  private String city_id;
  private String city_name;
  private String[] cityState;

  public String getCity_id() {
    return city_id;
  }

  public void setCity_id(String city_id) {
    this.city_id = city_id;
  }

  public String getCity_name() {
    return city_name;
  }

  public void setCity_name(String city_name) {
    this.city_name = city_name;
  }

  public String[] getCityState() {
    return cityState;
  }

  public void setCityState(String[] cityState) {
    this.cityState = cityState;
  }
}
