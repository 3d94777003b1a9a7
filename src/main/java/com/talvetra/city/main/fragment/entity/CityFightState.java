package com.talvetra.city.main.fragment.entity;

/**
 * One line of the city fight news: when and what happened.
 */
public class CityFightState {

    private String time;
    private String content;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
