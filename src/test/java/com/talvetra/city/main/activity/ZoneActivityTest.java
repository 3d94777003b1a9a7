/*
 * Robolectric tests for the zone screen: header counts, topic paging and refresh, the edit and
 * publish menu items by role, following, title layout and topic-row thumbnails. open drives the
 * lifecycle step by step and waits for the recycler's adapter before making the activity visible,
 * so layout and the options menu already see the loaded zone. State inside the activity and its
 * views is read through ReflectionHelpers by field name, such as loadable, the refresh listener
 * and the toolbar's text helper.
 */
package com.talvetra.city.main.activity;

import static com.talvetra.city.main.activity.Zones.click;
import static com.talvetra.city.main.activity.Zones.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.widget.GridView;
import android.widget.TextView;

import com.talvetra.city.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.talvetra.city.StubServer;
import com.talvetra.city.util.http.HttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ZoneActivityTest {
    static {
        // Calls port on the shared stub server once, when the class loads.
        StubServer.SERVER.port();
    }

    /** Opens the zone screen; the zone reaches it before its first frame and options menu. */
    static ZoneActivity open(int zoneId) {
        // Stops at resume instead of using setup, so visible can be delayed until the zone has
        // loaded.
        ActivityController<ZoneActivity> controller = Robolectric.buildActivity(ZoneActivity.class, Zones.intent(zoneId)).create().start().postCreate(null).resume();
        ZoneActivity a = controller.get();
        // The adapter appears once the zone data has arrived, so the first frame and the menu are
        // built with it.
        StubServer.waitFor(() -> ((RecyclerView) a.findViewById(R.id.activity_zone_recycler)).getAdapter() != null);
        controller.visible();
        // Runs the main looper's pending tasks so that work posted during visible is done before
        // views are read.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    static Menu menu(ZoneActivity a) {
        return ((Toolbar) a.findViewById(R.id.activity_zone_toolbar)).getMenu();
    }

    @Test
    public void creatorSeesHeaderTopicsPagingRefreshAndEdit() throws Exception {
        String token = Zones.signIn(RuntimeEnvironment.getApplication(), "13900007001");
        int zone = Zones.zone(token, "页圈");
        // Twelve topics: a page of ten and then two.
        for (int i = 1; i <= 12; i++) Zones.topic(token, zone, "话题" + i);
        ZoneActivity a = open(zone);
        assertEquals("页圈", ((CollapsingToolbarLayout) a.findViewById(R.id.activity_zone_collapsing_toolbar)).getTitle().toString());
        // A zone with only its creator shows a member count of 0.
        assertEquals("成员 0", text(a, R.id.activity_zone_top_zone_member_count));
        // The header counts all twelve topics, not just the loaded page.
        assertEquals("话题 12", text(a, R.id.activity_zone_top_zone_topic_count));
        Menu menu = menu(a);
        // The creator sees the edit item.
        assertTrue(menu.findItem(R.id.menu_zone_edit).isVisible());
        RecyclerView list = (RecyclerView) a.findViewById(R.id.activity_zone_recycler);
        assertEquals(10, list.getAdapter().getItemCount());
        list.scrollBy(0, 100000);
        StubServer.waitFor(() -> list.getAdapter().getItemCount() == 12);
        list.scrollBy(0, 100000); // the page after is empty, so paging stops
        // loadable is the activity's private field; waiting for false shows that paging has
        // stopped.
        StubServer.waitFor(() -> !ReflectionHelpers.<Boolean>getField(a, "loadable"));

        int newest = Zones.topic(token, zone, "新话题");
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) a.findViewById(R.id.activity_zone_fresh);
        // Calls the layout's private listener directly, the same callback a pull would fire.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
        // The header count moving to 13 marks the refresh as done.
        StubServer.waitFor(() -> "话题 13".equals(text(a, R.id.activity_zone_top_zone_topic_count)));
        // The edit item stays visible after the reload.
        assertTrue(menu.findItem(R.id.menu_zone_edit).isVisible());
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        // The refresh returns to the first page: ten of the thirteen topics.
        assertEquals(10, adapter.getItemCount());
        // Lets the rows be laid out before child 0 is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Child 0 is the top row and holds the newest topic.
        assertEquals("新话题", ((TextView) list.getChildAt(0).findViewById(R.id.item_topic_list_title)).getText().toString());
        list.getChildAt(0).findViewById(R.id.item_topic_item).performClick();
        Intent topic = shadowOf(a).getNextStartedActivity();
        assertEquals(TopicActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals(newest, topic.getIntExtra("BASE_BUNDLE_KEY", 0));
        // the refreshed list pages again
        list.scrollBy(0, -100000);
        // Scrolls back to the top first, so this downward scroll passes the last row again and
        // starts the next page.
        list.scrollBy(0, 100000);
        // Thirteen topics: ten plus a second page of three.
        StubServer.waitFor(() -> list.getAdapter().getItemCount() == 13);
    }

    @Test
    public void memberFollowsAndSeesNoEdit() throws Exception {
        String owner = Zones.signIn(RuntimeEnvironment.getApplication(), "13900007002");
        int zone = Zones.zone(owner, "随圈");
        // A second sign-in replaces the stored account, so the screen is opened by someone who is
        // not the owner.
        Zones.signIn(RuntimeEnvironment.getApplication(), "13900007003");
        ZoneActivity a = open(zone);
        assertFalse(menu(a).findItem(R.id.menu_zone_edit).isVisible());
        TextView follow = (TextView) a.findViewById(R.id.activity_zone_top_zone_follow);
        assertEquals("加入圈子", follow.getText().toString());
        follow.performClick();
        // The follow completes through the server, hence the wait.
        StubServer.waitFor(() -> "已加入".equals(follow.getText().toString()));
        // Once joined, the button no longer takes clicks.
        assertFalse(follow.isClickable());
        assertEquals("成员 1", text(a, R.id.activity_zone_top_zone_member_count));
        assertEquals("已加入", ShadowToast.getTextOfLatestToast());
        // The server's follows attribute confirms the join outside the app.
        assertEquals("1", Zones.zoneAttr(zone).get("follows").getAsString());
    }

    @Test
    public void visitorSeesNoEditOnOfficialZoneAndCannotFollowOrPublish() throws Exception {
        // Zone 3 is not created by the test; no one signs in here.
        ZoneActivity a = open(3);
        assertEquals("上海发布", ((CollapsingToolbarLayout) a.findViewById(R.id.activity_zone_collapsing_toolbar)).getTitle().toString());
        assertFalse(menu(a).findItem(R.id.menu_zone_edit).isVisible());
        TextView follow = (TextView) a.findViewById(R.id.activity_zone_top_zone_follow);
        follow.performClick();
        // The server refuses the follow with its not-signed-in toast, and the button keeps its
        // original text.
        StubServer.waitFor(() -> "未登录或者登录超时".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("加入圈子", follow.getText().toString());
        click(a, R.id.activity_zone_create_topic);
        // Creating a topic is refused before anything is sent.
        assertEquals("登录后才能发帖", ShadowToast.getTextOfLatestToast());
        menu(a).performIdentifierAction(R.id.menu_zone_publish, 0);
        // The publish item starts no activity for a visitor.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void expandedTitleLiesAboveTheCounts() {
        ZoneActivity a = open(3);
        CollapsingToolbarLayout bar = (CollapsingToolbarLayout) a.findViewById(R.id.activity_zone_collapsing_toolbar);
        // Reads the expanded title's drawing y from the toolbar's private text helper.
        float titleBaseline = ReflectionHelpers.getField(ReflectionHelpers.getField(bar, "collapsingTextHelper"), "expandedDrawY");
        int[] barAt = new int[2];
        int[] countsAt = new int[2];
        bar.getLocationInWindow(barAt);
        a.findViewById(R.id.activity_zone_top_zone_member_count).getLocationInWindow(countsAt);
        // Both values are in the bar's own coordinates: the counts' top minus the bar's top must
        // not be above the title's baseline, and the message shows both values on failure.
        assertTrue(titleBaseline + " / " + (countsAt[1] - barAt[1]), titleBaseline <= countsAt[1] - barAt[1]);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void topicRowShowsThumbnailsOfItsPicturesFromTheServer() throws Exception {
        String token = Zones.signIn(RuntimeEnvironment.getApplication(), "13900007040");
        int zone = Zones.zone(token, "缩略图圈");
        int topic = Zones.topicWithPictures(token, zone);
        Zones.topic(token, zone, "无图帖");
        ZoneActivity a = open(zone);
        shadowOf(Looper.getMainLooper()).idle();
        // The data field is a comma-separated list of picture paths; each thumbnail URL puts -s
        // before every dot, so a.jpg becomes a-s.jpg.
        for (String pic : Zones.data(StubServer.post("getSubjectPic.app", "id=" + topic)).getAsString().split(",")) {
            String thumb = HttpClient.BASE_URL + pic.replace(".", "-s.");
            // Waits until the image loader's memory cache holds a bitmap for each thumbnail URL.
            StubServer.waitFor(() -> !MemoryCacheUtils.findCachedBitmapsForImageUri(thumb, ImageLoader.getInstance().getMemoryCache()).isEmpty());
        }
        // the row, bound again to the topic without pictures, shows none of them
        RecyclerView list = (RecyclerView) a.findViewById(R.id.activity_zone_recycler);
        // Rows run newest first, so position 1 is the topic with pictures and position 0 the one
        // without.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(1);
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter()).bindViewHolder(row, 0);
        // A null grid adapter means the rebound row keeps none of the earlier thumbnails.
        assertNull(((GridView) row.itemView.findViewById(R.id.item_topic_list_grid)).getAdapter());
    }
}
