package com.talvetra.city.main.activity.entity;

/**
 * A city offered for an attack plan, with the letter it is sorted and indexed under.
 */
public class CityCreate {

  private int id;
  private String name;
  private String sortLetters;

  public void setId(int id) {
    this.id = id;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getSortLetters() {
    return sortLetters;
  }

  public void setSortLetters(String sortLetters) {
    this.sortLetters = sortLetters;
  }
}
