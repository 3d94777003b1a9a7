/*
 * Tests the zone editor for creating and for editing zones. open waits until the type spinner has
 * an adapter, since the types arrive after start. pickCover runs the picker and a real
 * CropImageActivity and returns the crop result to the editor. edit and submitEdit drive the zone
 * page's edit menu item and hand the editor's result back to the page. Stored zones are read back
 * through Zones.zoneAttr, and the served cover image is fetched and measured.
 */
package com.talvetra.city.main.activity;

import static com.talvetra.city.main.activity.Zones.click;
import static com.talvetra.city.main.activity.Zones.text;
import static com.talvetra.city.main.activity.Zones.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.AppCompatSpinner;

import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.soundcloud.android.crop.CropImageActivity;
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
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CreateZoneActivityTest {
    static {
        // Touches StubServer when the class loads, so it is in place before any activity starts.
        StubServer.SERVER.port();
    }

    static CreateZoneActivity open(Intent intent) {
        CreateZoneActivity a = Robolectric.buildActivity(CreateZoneActivity.class, intent).setup().get();
        // The type list loads in the background, so every caller of open can rely on the spinners
        // being filled.
        StubServer.waitFor(() -> spinner(a, R.id.activity_create_zone_type).getAdapter() != null);
        return a;
    }

    static AppCompatSpinner spinner(Activity a, int id) {
        return (AppCompatSpinner) a.findViewById(id);
    }

    /** Taps the cover, picks a picture with the picker stand-in and crops it square with the crop library. */
    static void pickCover(CreateZoneActivity a) throws Exception {
        // A 400x300 source is not square, so the square result below can only come from the crop.
        Zones.picture("cover.png", 400, 300);
        click(a, R.id.activity_create_zone_img);
        Zones.pick(a, "cover.png");
        // After the pick the editor starts the crop activity for a result; that intent is used to
        // build the cropper.
        ShadowActivity.IntentForResult crop = shadowOf(a).getNextStartedActivityForResult();
        Activity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        // the crop frame is laid on the picture by a background job; tap done once it is there
        StubServer.waitFor(() -> ReflectionHelpers.getField(cropper, "cropView") != null);
        click(cropper, com.soundcloud.android.crop.R.id.btn_done);
        StubServer.waitFor(cropper::isFinishing);
        // Delivers the cropper's result code and intent to the editor as if the crop activity had
        // returned.
        shadowOf(a).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
    }

    @Test
    public void createsZoneWithCroppedCoverAndOpensIt() throws Exception {
        Zones.signIn(RuntimeEnvironment.getApplication(), "13900007010");
        // as the zone tab's create button opens it: the city id as the base int
        CreateZoneActivity a = open(Zones.intent(Zones.SHANGHAI));
        assertEquals("兴趣", spinner(a, R.id.activity_create_zone_type).getAdapter().getItem(1));
        // Choosing the second type reloads the child spinner, so the test waits until its first
        // item shows up.
        spinner(a, R.id.activity_create_zone_type).setSelection(1);
        StubServer.waitFor(() -> "摄影".equals(spinner(a, R.id.activity_create_zone_type_child).getAdapter().getItem(0)));
        shadowOf(Looper.getMainLooper()).idle();
        // The child chosen here is what the stored typeId of 303 is checked against below.
        spinner(a, R.id.activity_create_zone_type_child).setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        pickCover(a);
        type(a, R.id.activity_create_zone_name, "读书会");
        type(a, R.id.activity_create_zone_tag, "书");
        type(a, R.id.activity_create_zone_brief, "一起读");
        type(a, R.id.activity_create_zone_content, "每周一本");
        click(a, R.id.activity_create_zone_submit);
        // The submit is asynchronous; the editor finishes only once the server has answered.
        StubServer.waitFor(a::isFinishing);
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ZoneActivity.class.getName(), next.getComponent().getClassName());
        // The new zone's id arrives as BASE_BUNDLE_KEY in the ZoneActivity intent.
        JsonObject zone = Zones.zoneAttr(next.getIntExtra("BASE_BUNDLE_KEY", 0));
        // All fields are joined into one string, so a mismatch shows every stored value at once.
        assertEquals("读书会|书|一起读|每周一本|303", zone.get("name").getAsString() + "|" + zone.get("tag").getAsString() + "|"
                + zone.get("brief").getAsString() + "|" + zone.get("detail").getAsString() + "|" + zone.get("typeId").getAsInt());
        BufferedImage cover = ImageIO.read(new URL(HttpClient.BASE_URL + zone.get("cover").getAsString()));
        // The 400x300 source comes back with equal sides, which is the crop's effect.
        assertEquals(cover.getWidth(), cover.getHeight());
    }

    @Test
    public void emptyNameOrMissingCoverSendsNothing() {
        String token = Zones.signIn(RuntimeEnvironment.getApplication(), "13900007011");
        CreateZoneActivity a = open(Zones.intent(Zones.SHANGHAI));
        click(a, R.id.activity_create_zone_submit);
        // The name is checked before the cover, so an empty form gets the name toast.
        assertEquals("请输入圈子名称", ShadowToast.getTextOfLatestToast());
        type(a, R.id.activity_create_zone_name, "无封面");
        click(a, R.id.activity_create_zone_submit);
        assertEquals("封面不能为空", ShadowToast.getTextOfLatestToast());
        // No zone was created by this account, so neither rejected submit reached the server.
        assertEquals("[]", Zones.data(StubServer.post("getCreatedCircle.do?token=" + token, "referId=0")).toString());
    }

    /** The zone page's edit item; returns the editor it starts, once the types are in. */
    static CreateZoneActivity edit(ZoneActivity zone) {
        ZoneActivityTest.menu(zone).performIdentifierAction(R.id.menu_zone_edit, 0);
        // peek leaves the intent queued, so submitEdit can later take the same intent with
        // getNextStartedActivityForResult.
        return open(shadowOf(zone).peekNextStartedActivityForResult().intent);
    }

    static void submitEdit(ZoneActivity zone, CreateZoneActivity editor) {
        click(editor, R.id.activity_create_zone_submit);
        StubServer.waitFor(editor::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The page receives only the editor's result code, with no result intent.
        shadowOf(zone).receiveResult(shadowOf(zone).getNextStartedActivityForResult().intent, shadowOf(editor).getResultCode(), null);
    }

    @Test
    public void editsOwnZoneWithAndWithoutNewCover() throws Exception {
        String token = Zones.signIn(RuntimeEnvironment.getApplication(), "13900007012");
        int id = Zones.zone(token, "改圈");
        String oldCover = Zones.zoneAttr(id).get("cover").getAsString();
        ZoneActivity zone = ZoneActivityTest.open(id);
        CreateZoneActivity editor = edit(zone);
        // The stored child type is selected only after the types load, so the test waits for it
        // before reading the prefilled fields.
        StubServer.waitFor(() -> "美食".equals(spinner(editor, R.id.activity_create_zone_type_child).getSelectedItem()));
        // The fields are prefilled from the stored zone that Zones.zone made, "t", "b" and "d"
        // among them.
        assertEquals("改圈|t|b|d", text(editor, R.id.activity_create_zone_name) + "|" + text(editor, R.id.activity_create_zone_tag) + "|"
                + text(editor, R.id.activity_create_zone_brief) + "|" + text(editor, R.id.activity_create_zone_content));
        type(editor, R.id.activity_create_zone_brief, "新简介");
        submitEdit(zone, editor);
        assertEquals("新简介", Zones.zoneAttr(id).get("brief").getAsString());
        // No cover was picked this time, so the stored cover stays the same.
        assertEquals(oldCover, Zones.zoneAttr(id).get("cover").getAsString());

        CreateZoneActivity second = edit(zone);
        pickCover(second);
        submitEdit(zone, second);
        String newCover = Zones.zoneAttr(id).get("cover").getAsString();
        assertNotEquals(oldCover, newCover);
        // the zone page loads the new cover into its header
        StubServer.waitFor(() -> ImageLoader.getInstance().getMemoryCache().keys().stream().anyMatch(k -> k.startsWith(HttpClient.BASE_URL + newCover)));

        // a new cover whose file is gone by the time of sending (a second tap on the cover clears
        // the waiting folder, then the picker is left) is not dropped silently
        CreateZoneActivity third = edit(zone);
        pickCover(third);
        click(third, R.id.activity_create_zone_img);
        // The second tap on the cover is answered with a cancelled result, leaving the editor
        // without a usable cover file.
        shadowOf(third).receiveResult(shadowOf(third).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        click(third, R.id.activity_create_zone_submit);
        assertEquals("封面不能为空", ShadowToast.getTextOfLatestToast());
        // The editor stays open, so the edit was not sent without its cover.
        assertFalse(third.isFinishing());
    }
}
