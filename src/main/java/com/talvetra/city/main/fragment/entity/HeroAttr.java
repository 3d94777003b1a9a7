/*
 * Holds one row of the hero ranking as plain fields, each with a getter and setter. Nothing checks
 * or converts the values, so whatever a caller sets is read back unchanged.
 */
package com.talvetra.city.main.fragment.entity;

/**
 * One hero of the hero ranking; list is the rank.
 */
public class HeroAttr {

    /**
     * The rank within the list. As a plain int, a row whose rank was never set reads as 0.
     */
    private int list;
    private String userImg;
    private String username;
    private String medal;
    private String power;
    /**
     * This is the only numeric value besides the rank. Power and fight are kept as text, so any
     * number in them is shown exactly as it was given.
     */
    private float rating;
    private String fight;

    public int getList() {
        return list;
    }

    public void setList(int list) {
        this.list = list;
    }

    public String getUserImg() {
        return userImg;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getMedal() {
        return medal;
    }

    public void setMedal(String medal) {
        this.medal = medal;
    }

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    public String getFight() {
        return fight;
    }

    public void setFight(String fight) {
        this.fight = fight;
    }
}
