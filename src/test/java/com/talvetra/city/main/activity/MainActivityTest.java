package com.talvetra.city.main.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.kennyc.view.MultiStateView;
import com.talvetra.city.R;
import com.talvetra.city.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

  @Test
  public void startShowsTheLocatedCity() {
    StubServer.SERVER.port();
    System.setProperty("city.location.city", "上海市");
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    MultiStateView state = (MultiStateView) activity.findViewById(R.id.activity_main_multiStateView);
    StubServer.waitFor(() -> state.getViewState() == MultiStateView.VIEW_STATE_CONTENT);
    assertEquals(View.VISIBLE, activity.findViewById(R.id.app_bar_main_tabs).getVisibility());
  }
}
