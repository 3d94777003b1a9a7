package com.talvetra.city.main.activity.entity;

/**
 * One attribute bar of the city fight: a name and its progress.
 */
public class CityFightListItem {

  private String name;
  private int progress;

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public int getProgress() {
    return progress;
  }

  public void setProgress(int progress) {
    this.progress = progress;
  }
}
