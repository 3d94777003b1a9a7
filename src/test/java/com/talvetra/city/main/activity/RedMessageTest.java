/*
 * Checks how a reply to the user's own topic reaches the main screen. replyToMyTopic sets up the
 * data on the stub server: two users log in, the first one posts a topic in the first official
 * circle of city 310000, and the second one replies to it. replyButton then starts the main screen
 * as the first user, waits until the FAB menu is shown with the one-reply label, and opens the
 * menu. One test follows the reply into the message list and then to the topic. The other
 * dismisses the messages and checks that a later reply shows again after the screen returns.
 */
package com.talvetra.city.main.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.gson.JsonParser;
import com.talvetra.city.R;
import com.talvetra.city.StubServer;
import com.talvetra.city.util.Constants;
import com.talvetra.city.util.MyShare;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Notifications: a reply to my topic shows on the main screen's FAB menu and in its list. */
@RunWith(RobolectricTestRunner.class)
public class RedMessageTest {
    private ActivityController<MainActivity> main;

    @After
    public void close() {
        MainScreen.close(main);
    }

    /** Another user replies to a topic of mine; returns my token and the topic id. */
    private static String[] replyToMyTopic(String me, String other) {
        String token = StubServer.login(me);
        String official = StubServer.post("getOfficialCircle.app", "cityId=310000");
        // Takes the id of the first element of the data array; this fails if the city has no
        // official circle.
        int zone = JsonParser.parseString(official).getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsInt();
        // addSubject returns the new topic's id as a string in data.
        String topic = JsonParser.parseString(StubServer.post("addSubject.do?token=" + token, "circleId=" + zone + "&title=我的话题&content=内容"))
                .getAsJsonObject().get("data").getAsString();
        // The reply is posted under a fresh login of the second user.
        StubServer.post("addPost.do?token=" + StubServer.login(other), "subjectId=" + topic + "&content=说得好");
        // Index 0 is my token and index 1 is the topic id.
        return new String[] {token, topic};
    }

    /** Starts the main screen as me and opens the FAB menu once the reply message shows there. */
    private FloatingActionButton replyButton(String token) {
        main = MainScreen.started("上海市", token);
        FloatingActionMenu menu = (FloatingActionMenu) main.get().findViewById(R.id.app_bar_main_fab_menu);
        FloatingActionButton reply = (FloatingActionButton) main.get().findViewById(R.id.app_bar_main_fab_reply_topic);
        // Waits until the menu is visible and its label counts exactly one reply.
        StubServer.waitFor(() -> menu.getVisibility() == View.VISIBLE && "有1人回复了你的主题".equals(reply.getLabelText()));
        menu.open(false);
        // Opening without animation still posts steps; advancing the looper one second runs them,
        // so the buttons are shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return reply;
    }

    @Test
    public void aReplyToMyTopicOpensFromTheListAndLeavesIt() {
        String[] mine = replyToMyTopic("13900004041", "13900004042");
        FloatingActionButton reply = replyButton(mine[0]);
        assertEquals(View.VISIBLE, reply.getVisibility());
        reply.performClick();
        Intent list = shadowOf(main.get()).getNextStartedActivity();
        // The message list is started with type 1.
        assertEquals("1", list.getStringExtra("type"));
        RedMessageActivity messages = Robolectric.buildActivity(RedMessageActivity.class, list).setup().get();
        // MainScreen.click climbs from the row's text to the nearest parent that takes clicks.
        MainScreen.click(messages.findViewById(R.id.activity_red_message_recycler), "说得好");
        Intent topic = shadowOf(messages).getNextStartedActivity();
        assertEquals(TopicActivity.class.getName(), topic.getComponent().getClassName());
        // The topic screen receives the topic id as an int extra under BASE_BUNDLE_KEY.
        assertEquals(Integer.parseInt(mine[1]), topic.getIntExtra("BASE_BUNDLE_KEY", 0));
        // Opening the message leaves an empty JSON array in the stored messages.
        assertEquals("[]", MyShare.getStringShare(messages, Constants.RED_MESSAGE, ""));
        // a list opened without a type lists nothing
        RedMessageActivity none = Robolectric.buildActivity(RedMessageActivity.class, new Intent().putExtra("id", 1)).setup().get();
        assertEquals(0, ((RecyclerView) none.findViewById(R.id.activity_red_message_recycler)).getAdapter().getItemCount());
    }

    @Test
    public void ignoreClearsTheMessagesAndTheNextReplyShowsOnTheFirstReturn() {
        String[] mine = replyToMyTopic("13900004043", "13900004044");
        replyButton(mine[0]);
        // The ignore button clears the messages, unlike opening one.
        main.get().findViewById(R.id.app_bar_main_fab_ignore).performClick();
        View menu = main.get().findViewById(R.id.app_bar_main_fab_menu);
        assertEquals(View.GONE, menu.getVisibility());
        // After ignore, the stored value is an empty string rather than the empty array that
        // opening leaves.
        assertEquals("", MyShare.getStringShare(main.get(), Constants.RED_MESSAGE, ""));

        // The reply is posted while the screen is stopped, so it can only show up through the
        // return below.
        main.pause().stop();
        StubServer.post("addPost.do?token=" + StubServer.login("13900004044"), "subjectId=" + mine[1] + "&content=再说一句");
        main.restart().resume();
        FloatingActionButton reply = (FloatingActionButton) main.get().findViewById(R.id.app_bar_main_fab_reply_topic);
        // The label again counts one reply, because only the reply posted after ignore is counted.
        StubServer.waitFor(() -> menu.getVisibility() == View.VISIBLE && "有1人回复了你的主题".equals(reply.getLabelText()));
    }
}
