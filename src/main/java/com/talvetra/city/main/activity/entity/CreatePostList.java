package com.talvetra.city.main.activity.entity;

/**
 * One picture of a new topic: its local file path and its caption.
 */
public class CreatePostList {

  private String brief;
  private String imgPath;

  public String getBrief() {
    return brief;
  }

  public void setBrief(String brief) {
    this.brief = brief;
  }

  public String getImgPath() {
    return imgPath;
  }

  public void setImgPath(String imgPath) {
    this.imgPath = imgPath;
  }
}
