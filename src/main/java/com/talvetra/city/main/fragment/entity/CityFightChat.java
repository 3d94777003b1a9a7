/*
 * Holds one chat line, fixed at construction; of its four values, only the username and content
 * have getters, for display.
 */
package com.talvetra.city.main.fragment.entity;

/**
 * One chat line of the city fight.
 */
public class CityFightChat {

    private int id;
    private int uid;
    private String username;
    private String content;

    public CityFightChat(int id, int uid, String username, String content) {
        this.id = id;
        this.uid = uid;
        this.username = username;
        this.content = content;
    }

    public String getUsername() {
        return username;
    }

    public String getContent() {
        return content;
    }
}
