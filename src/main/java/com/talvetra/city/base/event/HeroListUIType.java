/*
 * Immutable event object carrying one int type, fixed at construction.
 */
package com.talvetra.city.base.event;

public class HeroListUIType{
    private int type;
    public HeroListUIType(int type) {
        this.type = type;
    }
    public int getType() {
        return this.type;
    }
}
