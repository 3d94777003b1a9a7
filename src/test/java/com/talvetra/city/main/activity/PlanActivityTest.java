/*
 * Goes from the plan screen to the city-create screen and back. The test checks the row count on
 * the plan screen, the order of the city list, and the side-bar letter jump. It then picks a city
 * and resumes the stopped plan screen, which must show a toast naming the city and leave no sticky
 * event on the EventBus.
 */
package com.talvetra.city.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.talvetra.city.R;
import com.talvetra.city.StubServer;
import com.talvetra.city.base.event.CommonUIType;
import com.talvetra.city.main.activity.entity.CityCreate;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlanActivityTest {

    @Test
    public void cityChosenForTheAttackReachesTheStoppedPlanScreen() {
        // Called before the screen is built, as MainScreen.start also does.
        StubServer.SERVER.port();
        ActivityController<PlanActivity> plan = Robolectric.buildActivity(PlanActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PlanActivity.class)).setup();
        RecyclerView rows = (RecyclerView) plan.get().findViewById(R.id.activity_plan_recycler);
        // The plan screen's list shows 40 rows.
        assertEquals(40, rows.getAdapter().getItemCount());

        plan.get().findViewById(R.id.activity_plan_create).performClick();
        Intent next = shadowOf(plan.get()).getNextStartedActivity();
        assertEquals(CityCreateActivity.class.getName(), next.getComponent().getClassName());
        // The plan screen is stopped, as it would be behind the create screen, so the chosen city
        // must reach it while it is stopped.
        plan.pause().stop();

        CityCreateActivity create = Robolectric.buildActivity(CityCreateActivity.class, next).setup().get();
        ListView list = (ListView) create.findViewById(R.id.activity_city_create_listView);
        ListAdapter cities = list.getAdapter();
        // Names are in pinyin order, not character order; for example, the second city sorts under
        // C.
        String[] pinyinOrder = {"北京市", "长沙市", "郴州市", "大连市", "广州市", "桂林市", "哈尔滨市", "昆明市",
                "兰州市", "拉萨市", "上海市", "深圳市", "石家庄市", "乌鲁木齐市", "武汉市"};
        for (int i = 0; i < pinyinOrder.length; i++) {
            assertEquals(pinyinOrder[i], ((CityCreate) cities.getItem(i)).getName());
        }

        // touching G on the side bar (7th of A-Z#) shows the letter and jumps to the first G city
        View sideBar = create.findViewById(R.id.activity_city_create_sideBar);
        // The side bar has 27 equal slots (A to Z, then #); G has index 6, so 6.5/27 of the height
        // hits the middle of its slot. An 810 px bar gives y = 195.
        float y = sideBar.getHeight() * 6.5f / 27;
        sideBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, y, 0));
        // Runs the work the touch posted to the main looper before the dialog text and list
        // position are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("G", ((TextView) create.findViewById(R.id.activity_city_create_dialog)).getText().toString());
        // Index 4 is the first city under G in the order checked above.
        assertEquals(4, list.getFirstVisiblePosition());

        // Position 1 is the city named in the toast below.
        list.performItemClick(null, 1, 1);
        next = shadowOf(create).getNextStartedActivity();
        assertEquals(PlanActivity.class.getName(), next.getComponent().getClassName());
        // Restarting and resuming is when the stopped plan screen handles the chosen city.
        plan.restart().resume();
        assertEquals("新增进攻城市 = 长沙市", ShadowToast.getTextOfLatestToast());
        // Once handled, no sticky CommonUIType event remains to be delivered again.
        assertNull(EventBus.getDefault().getStickyEvent(CommonUIType.class));
    }
}
