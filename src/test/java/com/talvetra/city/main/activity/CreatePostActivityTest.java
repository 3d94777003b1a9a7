/*
 * Exercises the post editor for replies and for new topics, then reads what was stored back
 * through StubServer's getSubject.app and getPostList.app calls. Shared helpers add and caption
 * pictures, fetch a topic's stored data, and submit a new topic, returning the topic id carried by
 * the TopicActivity intent the editor starts. Each test signs in with its own phone number and
 * makes its own zone or topic, so tests do not read each other's data. Validation toasts are
 * checked by submitting incomplete input before the complete one.
 */
package com.talvetra.city.main.activity;

import static com.talvetra.city.main.activity.Zones.click;
import static com.talvetra.city.main.activity.Zones.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talvetra.city.R;
import com.talvetra.city.StubServer;
import com.talvetra.city.util.http.HttpClient;

import java.awt.image.BufferedImage;
import java.net.URL;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CreatePostActivityTest {
    static {
        // The static initializer touches StubServer once when the class loads, before any test
        // builds an activity.
        StubServer.SERVER.port();
    }

    /** Adds pictures through the picker stand-in and writes a caption under each. */
    static void addPictures(CreatePostActivity a, String[] names, String... captions) {
        // Opens the picker; Zones.pick then answers it with the named files, and idling lets the
        // list build its rows.
        click(a, R.id.activity_create_post_new_img);
        Zones.pick(a, names);
        shadowOf(Looper.getMainLooper()).idle();
        ListView rows = (ListView) a.findViewById(R.id.activity_create_post_content);
        // One row is expected per picked file; there may be fewer captions than names, and only
        // the first captions.length rows get one.
        assertEquals(names.length, rows.getChildCount());
        for (int i = 0; i < captions.length; i++) {
            ((EditText) rows.getChildAt(i).findViewById(R.id.item_activity_create_post_brief)).setText(captions[i]);
        }
    }

    static JsonObject subject(int topic) {
        // Zones.data pulls the payload out of the getSubject.app response for the topic with this
        // id, read here as a JSON object.
        return Zones.data(StubServer.post("getSubject.app", "id=" + topic)).getAsJsonObject();
    }

    /** Submits and returns the topic screen the editor opens next. */
    static int submitNewTopic(CreatePostActivity a) {
        click(a, R.id.activity_create_post_submit);
        // The editor finishes after the asynchronous submit, so the test waits for isFinishing
        // before it reads the started intent.
        StubServer.waitFor(a::isFinishing);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(TopicActivity.class.getName(), next.getComponent().getClassName());
        // The new topic's id travels as the int extra BASE_BUNDLE_KEY; the default of 0 would mean
        // the extra was absent.
        return next.getIntExtra("BASE_BUNDLE_KEY", 0);
    }

    @Test
    public void replyWithCaptionedPicturesFromTopic() throws Exception {
        String token = Zones.signIn(RuntimeEnvironment.getApplication(), "13900007030");
        int topic = Zones.topic(token, Zones.zone(token, "图回圈"), "图回帖");
        // One picture wider than 720 px, to check the narrowing below, and one narrower than that.
        Zones.picture("wide.png", 900, 300);
        Zones.picture("small.png", 200, 100);
        TopicActivity page = TopicActivityTest.open(topic);
        TopicActivityTest.pageFinished(page);
        // This button on a loaded topic page starts the editor for a result; building the editor
        // from that intent carries the reply context over.
        click(page, R.id.activity_topic_high);
        ShadowActivity.IntentForResult started = shadowOf(page).getNextStartedActivityForResult();
        CreatePostActivity a = Robolectric.buildActivity(CreatePostActivity.class, started.intent).setup().get();
        // A reply takes no title, so the title field is hidden.
        assertEquals(View.GONE, a.findViewById(R.id.activity_create_post_title).getVisibility());
        addPictures(a, new String[] {"wide.png", "small.png"}, "宽图", "小图");
        type(a, R.id.activity_create_post_text, "带图回复");
        click(a, R.id.activity_create_post_submit);
        StubServer.waitFor(a::isFinishing);
        assertEquals("回复成功", ShadowToast.getTextOfLatestToast());
        // Handing the editor's result back to the topic page makes it load the replyComplete
        // script with the token and topic id, which is checked next.
        shadowOf(page).receiveResult(started.intent, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        assertEquals("javascript:replyComplete('" + token + "','" + topic + "')", TopicActivityTest.loaded(page));

        // Entry 0 of the topic's post list is taken as the reply just sent.
        JsonObject reply = Zones.data(StubServer.post("getPostList.app", "id=" + topic)).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("带图回复", reply.get("content").getAsString());
        JsonArray pics = reply.getAsJsonArray("contents");
        // Captions come back in the order the pictures were added, so entry 0 is the wide picture.
        assertEquals("宽图|小图", pics.get(0).getAsJsonObject().get("desc").getAsString() + "|" + pics.get(1).getAsJsonObject().get("desc").getAsString());
        // pictures wider than 720 px are narrowed to 720 before they are zipped
        BufferedImage wide = ImageIO.read(new URL(HttpClient.BASE_URL + pics.get(0).getAsJsonObject().get("img").getAsString()));
        assertEquals(720, wide.getWidth());
    }

    @Test
    public void newTopicFromZoneButtonOpensIt() throws Exception {
        String token = Zones.signIn(RuntimeEnvironment.getApplication(), "13900007031");
        int zone = Zones.zone(token, "发圈");
        ZoneActivity page = ZoneActivityTest.open(zone);
        click(page, R.id.activity_zone_create_topic);
        CreatePostActivity a = Robolectric.buildActivity(CreatePostActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        type(a, R.id.activity_create_post_text, "正文");
        click(a, R.id.activity_create_post_submit);
        // With text but no title, submitting only toasts; the title check runs before the content
        // check.
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        type(a, R.id.activity_create_post_title, "新话题");
        // A single space is rejected in the same way as empty content.
        type(a, R.id.activity_create_post_text, " ");
        click(a, R.id.activity_create_post_submit);
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        type(a, R.id.activity_create_post_text, "正文");
        JsonObject topic = subject(submitNewTopic(a));
        // circleId equals the zone the page was opened for, so the zone id reached the editor
        // through the intent from ZoneActivity.
        assertEquals("新话题|正文|" + zone, topic.get("title").getAsString() + "|" + topic.get("content").getAsString() + "|" + topic.get("circleId").getAsInt());
    }

    @Test
    public void aCancelledReplacementLetsTheNextPicturesBeAdded() throws Exception {
        String token = Zones.signIn(RuntimeEnvironment.getApplication(), "13900007033");
        int zone = Zones.zone(token, "换图圈");
        for (String name : new String[] {"p1.png", "p2.png", "p3.png"}) Zones.picture(name, 200, 100);
        // Built directly, without a zone page, with the post-type extra set to 0 and the zone id
        // extra.
        CreatePostActivity a = Robolectric.buildActivity(CreatePostActivity.class, new Intent().putExtra("发布话题/回复类型", 0).putExtra("圈子id", zone)).setup().get();
        addPictures(a, new String[] {"p1.png", "p2.png"});
        ListView rows = (ListView) a.findViewById(R.id.activity_create_post_content);
        // a replacement chosen and then cancelled leaves the next batch to be added
        rows.getChildAt(1).findViewById(R.id.item_activity_create_post_img).performClick();
        // The cancelled result carries no data; p3 must then be appended as a third row instead of
        // replacing row 1.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        click(a, R.id.activity_create_post_new_img);
        Zones.pick(a, "p3.png");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, rows.getChildCount());
        type(a, R.id.activity_create_post_title, "三图");
        type(a, R.id.activity_create_post_text, "正文");
        // All three pictures are sent with the topic.
        assertEquals(3, subject(submitNewTopic(a)).getAsJsonArray("contents").size());
    }

    @Test
    public void newTopicWithPictureFromZoneMenuLandsInZone() throws Exception {
        String token = Zones.signIn(RuntimeEnvironment.getApplication(), "13900007032");
        int zone = Zones.zone(token, "菜单圈");
        Zones.picture("one.png", 300, 200);
        ZoneActivity page = ZoneActivityTest.open(zone);
        // The zone page's publish menu item starts the editor just as its create button does.
        ZoneActivityTest.menu(page).performIdentifierAction(R.id.menu_zone_publish, 0);
        CreatePostActivity a = Robolectric.buildActivity(CreatePostActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        addPictures(a, new String[] {"one.png"}, "配图");
        type(a, R.id.activity_create_post_title, "带图话题");
        type(a, R.id.activity_create_post_text, "正文");
        JsonObject topic = subject(submitNewTopic(a));
        assertEquals(zone, topic.get("circleId").getAsInt());
        // The caption typed under the picture is stored as the desc of the first content entry.
        assertEquals("配图", topic.getAsJsonArray("contents").get(0).getAsJsonObject().get("desc").getAsString());
    }
}
