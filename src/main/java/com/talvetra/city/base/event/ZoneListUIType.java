/*
 * Immutable event object with one int type, set in the constructor.
 */
package com.talvetra.city.base.event;

public class ZoneListUIType{
    private int type;
    public ZoneListUIType(int type) {
        this.type = type;
    }
    public int getType() {
        return this.type;
    }
}
