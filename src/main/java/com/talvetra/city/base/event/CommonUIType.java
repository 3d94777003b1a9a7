/*
 * Pairs an event type string with an untyped payload; a receiver must know from the type what to
 * cast the object to.
 */
package com.talvetra.city.base.event;

/**
 * 通用事件：类型字符串加任意数据。
 */
public class CommonUIType {
    private String type;
    private Object object;

    public CommonUIType(String type, Object object) {
        this.type = type;
        this.object = object;
    }

    public String getType() {
        return this.type;
    }

    public Object getObject() {
        return this.object;
    }
}
