package com.talvetra.city.base.iface;

import com.baidu.location.LocationClientOption;

/**
 * startLocal passes Baidu location settings: mode, coordinate type, interval, an address flag and
 * a device direction flag.
 */
public interface OnLocationListener {
    void startLocal(LocationClientOption.LocationMode locationMode, String coorType, int timeSpan, boolean needAddress, boolean needDeviceDirect);
    void stopLocal();
}
