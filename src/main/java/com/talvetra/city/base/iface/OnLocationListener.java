package com.talvetra.city.base.iface;

import com.baidu.location.LocationClientOption;

/**
 * startLocal passes Baidu location settings: mode, coordinate type, interval, a GPS flag and an
 * address flag.
 */
public interface OnLocationListener {
    void startLocal(LocationClientOption.LocationMode locationMode, String coorType, int timeSpan, boolean gps, boolean address);
    void stopLocal();
}
