// Stand-in for the Baidu location SDK's LocationClient: after start() it delivers one fix, on the
// main thread, to the registered listeners; stop() cancels a fix not yet delivered.
// The fix is built from Java system properties (there is no positioning service here):
//   city.location.city          city name as the SDK reports it, e.g. 上海市; unset or empty gives
//                               a failed fix (BDLocation.TypeCriteriaException, no address)
//   city.location.province      province, e.g. 上海市
//   city.location.district      district, e.g. 浦东新区
//   city.location.street        street (optional)
//   city.location.streetNumber  street number (optional)
//   city.location.cityCode      city code (optional)
//   city.location.latitude      latitude in degrees (default 0)
//   city.location.longitude     longitude in degrees (default 0)
// A fix with a city is a network fix (BDLocation.TypeNetWorkLocation).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LocationClient {
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            BDLocation location = buildFix();
            Log.i("LocationClient", "fix: type " + location.getLocType() + ", " + location.getAddrStr());
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        handler.removeCallbacks(deliver);
        handler.post(deliver);
    }

    public void stop() {
        handler.removeCallbacks(deliver);
    }

    private BDLocation buildFix() {
        BDLocation location = new BDLocation();
        location.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        String city = System.getProperty("city.location.city", "");
        if (city.isEmpty()) {
            location.locType = BDLocation.TypeCriteriaException;
            return location;
        }
        location.locType = BDLocation.TypeNetWorkLocation;
        location.latitude = Double.parseDouble(System.getProperty("city.location.latitude", "0"));
        location.longitude = Double.parseDouble(System.getProperty("city.location.longitude", "0"));
        // A network fix is good to a few dozen metres.
        location.radius = 40f;
        if (option.isNeedAddress) {
            location.city = city;
            location.province = System.getProperty("city.location.province", "");
            location.district = System.getProperty("city.location.district", "");
            location.street = System.getProperty("city.location.street", "");
            location.streetNumber = System.getProperty("city.location.streetNumber", "");
            location.cityCode = System.getProperty("city.location.cityCode", "");
        }
        return location;
    }
}
