// Stand-in for the Baidu location SDK's BDLocationListener: the one callback through which a
// LocationClient hands each fix to the app.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
