/*
 * Event holding one int code, set only in the constructor.
 */
package com.talvetra.city.base.event;

/**
 * 发给MainService的事件，携带一个int类型。
 */
public class MainServiceUIType {
    private int type;

    public MainServiceUIType(int type) {
        this.type = type;
    }

    public int getType() {
        return this.type;
    }
}
