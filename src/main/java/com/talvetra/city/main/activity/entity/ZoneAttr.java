package com.talvetra.city.main.activity.entity;

/**
 * A zone's attributes. Gson fills it; field names are the JSON keys. typeId 0 is an official
 * zone, followed is 1 when the user follows it, createUser is the creator's uid.
 */
public class ZoneAttr {

  private int id;
  private String name;
  private String brief;
  private String detail;
  private String tag;
  private String cover;
  private int typeId;
  private String follows;
  private String subjects;
  private int followed;
  private String score;
  private int createUser;

  public int getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  public String getBrief() {
    return brief;
  }

  public String getDetail() {
    return detail;
  }

  public String getTag() {
    return tag;
  }

  public String getCover() {
    return cover;
  }

  public int getTypeId() {
    return typeId;
  }

  public String getFollows() {
    return follows;
  }

  public String getSubjects() {
    return subjects;
  }

  public int getFollowed() {
    return followed;
  }

  public String getScore() {
    return score;
  }

  public int getCreateUser() {
    return createUser;
  }
}
