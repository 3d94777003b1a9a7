package com.talvetra.city;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvetra.city.main.activity.MainActivity;
import com.talvetra.city.main.activity.MainScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start command (README), not part of the test run: starts the server stand-in, points
 * the address setting at it, launches MainActivity under Robolectric, lets start-up finish and
 * prints the texts the main screen shows. The located city is -Dcity.location.city (default 上海市).
 * Run: mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        System.out.println("server stand-in: http://127.0.0.1:" + StubServer.SERVER.port() + "/");
        String city = System.getProperty("city.location.city", "");
        MainActivity activity = MainScreen.started(city.isEmpty() ? "上海市" : city, null).get();
        long settle = System.currentTimeMillis() + 2000;
        StubServer.waitFor(() -> System.currentTimeMillis() > settle);
        System.out.println("main screen shows:");
        print(activity.getWindow().getDecorView());
        RecyclerView home = (RecyclerView) activity.findViewById(R.id.fragment_home_recycler);
        if (home != null && home.isShown() && home.getAdapter() != null) {
            home.scrollBy(0, 100000);
            StubServer.waitFor(() -> true);
            System.out.println("the Home list scrolled to its end shows:");
            print(home);
        }
    }

    private static void print(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
