/*
 * One ranking row with user id, name, avatar and contribution, read through getters and not
 * changed after construction.
 */
package com.talvetra.city.main.fragment.entity;

/**
 * One row of the city fight contribution ranking; contribute is shown as text.
 */
public class CityFightSort {

    private int uid;
    private String username;
    private String userImg;
    /**
     * Held as text, so ordering rows by contribution needs a number conversion.
     */
    private String contribute;

    /**
     * Leaves every field unset: uid is 0 and the text fields are null.
     */
    public CityFightSort() {
    }

    public CityFightSort(int uid, String username, String userImg, String contribute) {
        this.uid = uid;
        this.username = username;
        this.userImg = userImg;
        this.contribute = contribute;
    }

    public int getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public String getUserImg() {
        return userImg;
    }

    public String getContribute() {
        return contribute;
    }
}
