/*
 * Immutable event object holding a single int type, set once in the constructor.
 */
package com.talvetra.city.base.event;

public class PostListUIType{
    private int type;
    public PostListUIType(int type) {
        this.type = type;
    }
    public int getType() {
        return this.type;
    }
}
