package com.talvetra.city.main.fragment.entity;

/**
 * A user online in the city fight. getLevel gives the level as text for display.
 */
public class CityFightOnline {

    private int uid;
    private String username;
    private int level;
    private String userImg;

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getLevel() {
        return String.valueOf(level);
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getUserImg() {
        return userImg;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }
}
