/*
 * Robolectric tests for the topic screen, which shows a topic as a server page in a WebView. The
 * tests read the last URL the WebView was told to load and call its WebViewClient callbacks by
 * hand to play the page's events. They also drive the toolbar menu and the reply box. Topics and
 * zones are seeded through Zones helpers, and get fetches page HTML straight from the stub server
 * so its links can be found. The static helpers are not private and can be used by other tests in
 * the package.
 */
package com.talvetra.city.main.activity;

import static com.talvetra.city.main.activity.Zones.click;
import static com.talvetra.city.main.activity.Zones.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.talvetra.city.R;
import com.talvetra.city.StubServer;
import com.talvetra.city.util.http.HttpClient;

import java.net.URL;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TopicActivityTest {
    static {
        // Calls port on the shared stub server once, when the class loads, before any test builds
        // an activity.
        StubServer.SERVER.port();
    }

    static TopicActivity open(int topicId) {
        // Zones.intent carries the topic id into the activity.
        return Robolectric.buildActivity(TopicActivity.class, Zones.intent(topicId)).setup().get();
    }

    static WebView web(TopicActivity a) {
        return (WebView) a.findViewById(R.id.activity_topic_view);
    }

    static String loaded(TopicActivity a) {
        // Taken from the WebView's shadow, so it reflects every loadUrl call, including the
        // javascript: URL checked in the reply test.
        return shadowOf(web(a)).getLastLoadedUrl();
    }

    /** What the WebView reports once the page is in. */
    static void pageFinished(TopicActivity a) {
        // Calls onPageFinished with the current URL; the reply test shows that sending is refused
        // until this has happened.
        shadowOf(web(a)).getWebViewClient().onPageFinished(web(a), loaded(a));
    }

    static void menu(TopicActivity a, int id) {
        ((Toolbar) a.findViewById(R.id.include_toolbar_activity)).getMenu().performIdentifierAction(id, 0);
    }

    static String get(String url) throws Exception {
        try (Scanner in = new Scanner(new URL(url).openStream(), "UTF-8")) {
            // The \A delimiter matches only at the start of input, so next returns the whole body;
            // try-with-resources closes the stream.
            return in.useDelimiter("\\A").next();
        }
    }

    @Test
    public void pageTogglesOnlyAuthorAndOrder() throws Exception {
        String author = Zones.signIn(RuntimeEnvironment.getApplication(), "13900007020");
        int topic = Zones.topic(author, Zones.zone(author, "读圈"), "读帖");
        TopicActivity a = open(topic);
        // The fixed part of the page URL: token, topic id, referId 0 and loadType 0; sort and
        // master are appended after it.
        String base = HttpClient.BASE_URL + "subject.app?token=" + author + "&subId=" + topic + "&referId=0&loadType=0";
        // On open, sort is 1 and master is 0.
        assertEquals(base + "&sort=1&master=0", loaded(a));

        // The manager item switches master to 1 and leaves sort at 1.
        menu(a, R.id.menu_topic_manager);
        assertEquals("只看楼主", ShadowToast.getTextOfLatestToast());
        assertEquals(base + "&sort=1&master=1", loaded(a));

        // A second tap switches master back to 0; the sort item then turns sort to 0, giving
        // sort=0&master=0.
        menu(a, R.id.menu_topic_manager);
        menu(a, R.id.menu_topic_sort);
        assertEquals("倒序", ShadowToast.getTextOfLatestToast());
        assertEquals(base + "&sort=0&master=0", loaded(a));
    }

    @Test
    public void pictureLinkOpensViewerOnThatPicture() throws Exception {
        String token = Zones.signIn(RuntimeEnvironment.getApplication(), "13900007022");
        int topic = Zones.topicWithPictures(token, Zones.zone(token, "图圈"));
        TopicActivity a = open(topic);
        // Captures each href beginning with images/ in the page HTML the WebView was sent to.
        Matcher links = Pattern.compile("<a href=\"(images/[^\"]*)\"").matcher(get(loaded(a)));
        assertTrue(links.find());
        String first = links.group(1);
        // At least two picture links are needed: the first is kept, and the second stays in
        // group(1) for the tap below.
        assertTrue(links.find());
        // the WebView hands over the second picture's link, resolved against the page
        shadowOf(web(a)).getWebViewClient().shouldOverrideUrlLoading(web(a), HttpClient.BASE_URL + links.group(1));
        StubServer.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ImageViewPagerActivity.class.getName(), next.getComponent().getClassName());
        // The link names the thumbnail, marked by -s. before the extension, and the viewer gets
        // the full picture: images/p-s.jpg becomes images/p.jpg.
        String second = links.group(1).replace("-s.", ".");
        assertEquals(second, next.getStringExtra("img"));
        // imgs lists every full picture name in page order, joined by commas, so the tapped
        // picture is at index 1.
        assertEquals(first.replace("-s.", ".") + "," + second, next.getStringExtra("imgs"));
        ImageViewPagerActivity viewer = Robolectric.buildActivity(ImageViewPagerActivity.class, next).setup().get();
        // The viewer opens on index 1, and its label counts from one, giving 2/2.
        assertEquals(1, ((ViewPager) viewer.findViewById(R.id.activity_image_view_pager_pager)).getCurrentItem());
        assertEquals("2/2", ((TextView) viewer.findViewById(R.id.activity_image_view_pager_index)).getText().toString());
        // a link to the picture itself, without the thumbnail's marker, opens it as well
        shadowOf(web(a)).getWebViewClient().shouldOverrideUrlLoading(web(a), HttpClient.BASE_URL + second);
        StubServer.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(second, shadowOf(a).getNextStartedActivity().getStringExtra("img"));
    }

    @Test
    public void quickReplyChecksThenSendsAndTellsThePage() throws Exception {
        String token = Zones.signIn(RuntimeEnvironment.getApplication(), "13900007023");
        int topic = Zones.topic(token, Zones.zone(token, "回圈"), "回帖");
        TopicActivity a = open(topic);
        EditText text = (EditText) a.findViewById(R.id.activity_topic_text);
        click(a, R.id.activity_topic_submit);
        // Before onPageFinished, sending is refused with a wait toast.
        assertEquals("正在加载,请稍后", ShadowToast.getTextOfLatestToast());
        pageFinished(a);
        // Whitespace alone counts as empty content.
        text.setText("  ");
        click(a, R.id.activity_topic_submit);
        assertEquals("回复内容不能为空", ShadowToast.getTextOfLatestToast());
        text.setText("沙发");
        click(a, R.id.activity_topic_submit);
        // The box is cleared once the reply has gone through, so the test waits for that.
        StubServer.waitFor(() -> text.getText().length() == 0);
        // After sending, the activity calls replyComplete in the page with the token and the topic
        // id, each quoted.
        assertEquals("javascript:replyComplete('" + token + "','" + topic + "')", loaded(a));
        // The reply text is found in the topic page served afterwards.
        assertTrue(get(HttpClient.BASE_URL + "subject.app?subId=" + topic).contains("沙发"));
    }

    @Test
    public void loggedOutCannotReply() {
        // This test signs no one in before opening topic 1.
        TopicActivity a = open(1);
        pageFinished(a);
        type(a, R.id.activity_topic_text, "沙发");
        click(a, R.id.activity_topic_submit);
        assertEquals("登录后才能回复", ShadowToast.getTextOfLatestToast());
        // The high button is refused with the same sign-in toast.
        click(a, R.id.activity_topic_high);
        assertEquals("登录后才能回复", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reportFromMenu() throws Exception {
        String token = Zones.signIn(RuntimeEnvironment.getApplication(), "13900007024");
        TopicActivity a = open(Zones.topic(token, Zones.zone(token, "报圈"), "报帖"));
        menu(a, R.id.menu_topic_report);
        // The report succeeds once the server answers, shown by its toast.
        StubServer.waitFor(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));
    }
}
