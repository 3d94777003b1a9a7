/*
 * Android service that subscribes itself to the default EventBus and, on the bind that performs
 * that registration, starts a background thread with its own Looper and Handler. A binding client
 * gets the service object back through MainBinder. onStart also registers the service, onUnbind
 * unregisters it, and onDestroy quits the background looper once the handler exists.
 */
package com.talvetra.city.main.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;

import com.talvetra.city.base.event.MainServiceUIType;

import de.greenrobot.event.EventBus;

public class MainService extends Service {

    public static final String MAIN_SERVICE_ACTION = "com.talvetra.city.main.service.MainService";

    private Handler handler;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {

        Log.d("MainService", "MainService onBind");

        // The thread starts only when this call is the one that registers, so a service already
        // registered by onStart starts no thread here.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
            new MainServiceThread().start();
        }
        return new MainBinder();
    }

    @Override
    public void onCreate() {
        Log.d("MainService", "MainService onCreate");
        super.onCreate();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        Log.d("MainService", "MainService onStart,register EventBus");
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onStart(intent, startId);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("MainService", "MainService onStartCommand");
        // The default onStartCommand calls onStart, which is where a started service registers
        // with EventBus.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        // Ends the thread that onBind started, if it did.
        if (handler != null) handler.getLooper().quit();
        super.onDestroy();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Log.d("MainService", "MainService onUnbind,unregister EventBus");
        // Runs once all clients have unbound; events stop reaching onEvent after this.
        EventBus.getDefault().unregister(this);
        return super.onUnbind(intent);
    }

    public void onEvent(MainServiceUIType uiType) {
        switch (uiType.getType()) {

        }
    }

    // MainService向Activity传递值
    public class MainBinder extends Binder {
        /**
         * Returns the enclosing service so a client in the same process can call it directly.
         */
        public MainService getMainService() {
            return MainService.this;
        }
    }

    // MainService自动执行Thread
    class MainServiceThread extends Thread {
        @Override
        public void run() {
            // The Handler is created after Looper.prepare so it binds to this thread's looper;
            // Looper.loop then blocks until onDestroy quits it.
            Looper.prepare();
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                    }
                }
            };
            Looper.loop();
        }
    }
}
