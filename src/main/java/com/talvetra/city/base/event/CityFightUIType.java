/*
 * Immutable event object pairing an int position, meant to be one of the POSITION_* values 0 to 3,
 * with a result string.
 */
package com.talvetra.city.base.event;

public class CityFightUIType{
    private  int position;
    private String result;
    public static final int POSITION_CHAT = 0;
    public static final int POSITION_STATE = 1;
    public static final int POSITION_SORT = 2;
    public static final int POSITION_ONLINE= 3;

    public CityFightUIType(int type , String result) {
        this.position = type;
        this.result = result;
    }
    /**
     * Returns the position that was passed in as the constructor's type argument.
     */
    public int getType() {
        return this.position;
    }
    public String getResult() { return this.result; }
}
