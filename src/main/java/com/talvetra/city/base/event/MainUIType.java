/*
 * Event object wrapping a MainUITypeParams, which is a mutable pair of a type string and a city
 * id. Two string constants, MAIN_CHANGE and MAIN_START_ZONE_LIST, are declared alongside it.
 */
package com.talvetra.city.base.event;

public class MainUIType{

    private MainUITypeParams mainUITypeClass;
    public MainUIType(MainUITypeParams mainUITypeClass) {
        this.mainUITypeClass = mainUITypeClass;
    }
    /**
     * Returns the whole params object, not a string; use getType().getType() to reach the type
     * string itself.
     */
    public MainUITypeParams getType() {
        return this.mainUITypeClass;
    }
    public static final String MAIN_CHANGE = "重载界面";
    public static final String MAIN_START_ZONE_LIST = "加载社圈界面";

    public static class MainUITypeParams{

        private String type;
        private String cityId;

        public MainUITypeParams(String type, String cityId) {
            setType(type);
            setCityId(cityId);
        }
        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getCityId() {
            return cityId;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }
    }
}
