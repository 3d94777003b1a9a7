/*
 * Drives the city fight screen under Robolectric against StubServer, starting it with a
 * "BASE_BUNDLE_KEY" extra of "430100". After draining the main looper so loaded data reaches the
 * views, it checks the attribute text, the five list rows, the attack and defend tags and the four
 * tabs. It then opens the fight dialog from a defend tag and closes it again. Finally it publishes
 * a comment and checks that the comment dialog is gone, the chat list grew by one with that text,
 * and the pager moved to the chat page. Each click that posts work is followed by idling the main
 * looper before the next assertion.
 */
package com.talvetra.city.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talvetra.city.R;
import com.talvetra.city.StubServer;
import com.talvetra.city.base.event.CityFightUIType;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CityFightActivityTest {

    @Test
    public void fightScreenShowsDataOpensDialogsAndPublishesAChatLine() {
        // Touches the shared StubServer before the activity is built, so it is in place for the
        // screen's first requests; the returned port is discarded.
        StubServer.SERVER.port();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CityFightActivity.class)
                .putExtra("BASE_BUNDLE_KEY", "430100");
        CityFightActivity activity = Robolectric.buildActivity(CityFightActivity.class, intent).setup().get();
        // Runs the work posted to the main thread, so the data the screen loaded is already in its
        // views when the assertions read them.
        shadowOf(Looper.getMainLooper()).idle();

        // attributes, the five bars (a vote click finds its listener), attack and defend tags
        assertEquals("871次", ((TextView) activity.findViewById(R.id.custom_city_extend_attribute_occupation)).getText().toString());
        ListView list = (ListView) activity.findViewById(R.id.activity_city_fight_list);
        assertEquals(5, list.getAdapter().getCount());
        list.getChildAt(0).findViewById(R.id.item_activity_city_fight_list_vote).performClick();
        LinearLayout attack = (LinearLayout) activity.findViewById(R.id.activity_city_fight_attack_tags);
        LinearLayout defend = (LinearLayout) activity.findViewById(R.id.activity_city_fight_defend_tags);
        assertEquals("广州市", ((TextView) attack.getChildAt(0)).getText().toString());
        assertEquals("深圳市", ((TextView) defend.getChildAt(2)).getText().toString());

        // four tabs in CityFightUIType order
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.activity_city_fight_tabs);
        assertEquals(4, tabs.getTabCount());
        assertEquals("在线", tabs.getTabAt(CityFightUIType.POSITION_ONLINE).getText().toString());

        // a defend tag opens the fight dialog as defender; its close icon closes it
        defend.getChildAt(0).performClick();
        // The dialog is added through posted work, so its views can only be found after the looper
        // drains.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("防守", ((TextView) activity.findViewById(R.id.fragment_city_fight_do)).getText().toString());
        activity.findViewById(R.id.fragment_city_fight_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A dismissed dialog's views leave the hierarchy, so looking up the action button returns
        // null.
        assertNull(activity.findViewById(R.id.fragment_city_fight_do));

        // a published comment closes the comment dialog and becomes the last chat line
        ViewPager pager = (ViewPager) activity.findViewById(R.id.activity_city_fight_pager);
        // Starting from the sort page lets the last assertion show that publishing itself switches
        // the pager to the chat page.
        pager.setCurrentItem(CityFightUIType.POSITION_SORT);
        RecyclerView chat = (RecyclerView) activity.findViewById(R.id.fragment_city_fight_chat_recycler);
        // The count taken before publishing is also the adapter position of the new line; with 7
        // lines before, the new one sits at position 7.
        int lines = chat.getAdapter().getItemCount();
        activity.findViewById(R.id.activity_city_fight_comment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.fragment_comment_content)).setText("守住长沙");
        activity.findViewById(R.id.fragment_comment_publish).performClick();
        // idleFor advances the clock by one second, so work posted with a delay of up to a second
        // also runs before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(activity.findViewById(R.id.fragment_comment_content));
        assertEquals(lines + 1, chat.getAdapter().getItemCount());
        TextView line = (TextView) chat.findViewHolderForAdapterPosition(lines).itemView
                .findViewById(R.id.item_fragment_fight_city_chat_recycler_content);
        assertEquals("守住长沙", line.getText().toString());
        assertEquals(CityFightUIType.POSITION_CHAT, pager.getCurrentItem());
    }
}
