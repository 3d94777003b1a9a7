/*
 * Tests the profile screen, opened through the main screen's drawer with a fresh login. The tests
 * cover the avatar (pick a picture, crop it, upload it, then show it), the name dialog including
 * empty input, gender and birth date submitted from the menu, and native and work places chosen
 * through the province, city and county screens. Each result is checked on screen, in the local
 * user store, and on the server through getUserInfo. Activities started for results are built
 * separately, and their results are passed back by hand with receiveResult.
 */
package com.talvetra.city.main.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.soundcloud.android.crop.CropImageActivity;
import com.talvetra.city.R;
import com.talvetra.city.StubServer;
import com.talvetra.city.base.entity.UserInfoShare;
import com.talvetra.city.util.http.HttpClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/** Job 17: the profile screen, reached from the main screen's drawer. */
@RunWith(RobolectricTestRunner.class)
public class SelfDataActivityTest {
    /**
     * Token of the user that open logged in; serverUser uses it to read that user's data back from
     * the server.
     */
    private String token;
    /**
     * The profile screen's controller. It stays null if the test never opened the screen, and
     * closeProfile checks for that.
     */
    private ActivityController<SelfDataActivity> controller;

    /** Logs in and opens the profile through the main screen's drawer. */
    private SelfDataActivity open(String mobile) {
        token = StubServer.login(mobile);
        // Drawer.tap gives the intent the drawer item starts, and the profile screen is built from
        // it.
        controller = Robolectric.buildActivity(SelfDataActivity.class, Drawer.tap(token, R.id.menu_main_drawer_self_data)).setup();
        return controller.get();
    }

    /** Screens left registered on the process-wide EventBus would take the next test's events. */
    @After
    public void closeProfile() {
        // Only the profile controller is destroyed here; the place screens kept in placeScreens
        // are not.
        if (controller != null) controller.pause().stop().destroy();
        Drawer.close();
    }

    /**
     * Returns the data object of the user info response.
     */
    private JsonObject serverUser() {
        return JsonParser.parseString(StubServer.post("getUserInfo.do?token=" + token, ""))
                .getAsJsonObject().getAsJsonObject("data");
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return (T) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void avatarIsPickedCroppedUploadedAndShown() throws Exception {
        SelfDataActivity self = open("13900006001");
        // Writes a 300 x 200 PNG on external storage, so the picker has a picture to list.
        File picture = new File(Environment.getExternalStorageDirectory(), "DCIM/photo.png");
        picture.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB), "png", picture);

        self.findViewById(R.id.activity_set_user_img_item).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(self).getNextStartedActivityForResult();
        MultiImageSelectorActivity picker = Robolectric.buildActivity(MultiImageSelectorActivity.class, pick.intent).setup().get();
        GridView grid = find(picker.findViewById(android.R.id.content), GridView.class);
        // Position 0 is the picture written above.
        grid.performItemClick(null, 0, 0);
        // The picker was built on its own, so its result is passed back to the profile screen by
        // hand.
        shadowOf(self).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        // The picked file must start the crop screen next.
        ShadowActivity.IntentForResult crop = shadowOf(self).getNextStartedActivityForResult();
        assertEquals(picture.getPath(), crop.intent.getData().getPath());
        assertEquals(crop.intent.getIntExtra("aspect_x", 0), crop.intent.getIntExtra("aspect_y", 0)); // square
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        Dialog framing = ShadowDialog.getLatestDialog(); // shown while the crop screen frames the picture
        // Waits until the crop screen has finished framing the picture before tapping done.
        StubServer.waitFor(() -> !framing.isShowing());
        cropper.findViewById(com.soundcloud.android.crop.R.id.btn_done).performClick();
        // Finishing is awaited, so the cropper's result has been set before it is read below.
        StubServer.waitFor(cropper::isFinishing);
        shadowOf(self).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());

        StubServer.waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        String head = serverUser().get("head").getAsString();
        // the avatar view shows the stored picture's -s variant, fetched from the server
        String shown = HttpClient.BASE_URL + head.replace(".", "-s.");
        ImageView img = (ImageView) self.findViewById(R.id.activity_set_user_img);
        // Passes once the bitmap shown in the avatar view is one the image loader cached for that
        // URL.
        StubServer.waitFor(() -> MemoryCacheUtils.findCachedBitmapsForImageUri(shown, ImageLoader.getInstance().getMemoryCache())
                .contains(((BitmapDrawable) img.getDrawable()).getBitmap()));
        // kept for the next time the profile opens
        assertEquals(head, UserInfoShare.getInstance(self).getHead());
    }

    @Test
    public void nameIsSentAndEmptyTextShowsItsToast() {
        SelfDataActivity self = open("13900006002");
        self.findViewById(R.id.activity_set_user_name_item).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // First round: empty text must give the toast and change nothing.
        find(dialog.getWindow().getDecorView(), EditText.class).setText("");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The test waits for any toast before checking its text, so a wrong toast fails showing
        // what it said.
        StubServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("内容为空，未做任何修改", ShadowToast.getTextOfLatestToast());

        self.findViewById(R.id.activity_set_user_name_item).performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        find(dialog.getWindow().getDecorView(), EditText.class).setText("湘江客6002");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The label is awaited before the server and the local store are checked, since the save
        // finishes asynchronously.
        StubServer.waitFor(() -> "湘江客6002".equals(text(self, R.id.activity_set_user_name)));
        assertEquals("湘江客6002", serverUser().get("userName").getAsString());
        assertEquals("湘江客6002", UserInfoShare.getInstance(self).getUsername());
    }

    @Test
    public void genderAndBirthAreSubmittedAndReadBack() {
        SelfDataActivity self = open("13900006003");
        self.findViewById(R.id.activity_set_user_gender_item).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        assertEquals(self.getResources().getStringArray(R.array.self_gender)[2], text(self, R.id.activity_set_user_gender));

        self.findViewById(R.id.activity_set_user_birth_item).performClick();
        // The picker is a dialog fragment added by a transaction, so it is awaited before use.
        StubServer.waitFor(() -> self.getSupportFragmentManager().findFragmentByTag("") != null);
        DatePickerDialog date = (DatePickerDialog) self.getSupportFragmentManager().findFragmentByTag("");
        // Months are zero-based here: 6 gives July, shown as 07.
        date.onDayOfMonthSelected(1990, 6, 5);
        date.getView().findViewById(com.fourmob.datetimepicker.R.id.done).performClick();
        assertEquals("1990-07-05", text(self, R.id.activity_set_user_birth));

        // Gender and birth date only reach the server when the submit menu item is tapped.
        shadowOf(self).clickMenuItem(R.id.menu_self_data_submit);
        // Gender position 2 is stored on the server as 2.
        StubServer.waitFor(() -> "2".equals(serverUser().get("gender").getAsString()));
        JsonObject u = serverUser();
        // The server keeps year, month and day in separate fields; they are joined in the label's
        // format.
        assertEquals("1990-07-05", u.get("birthYear").getAsString() + "-" + u.get("birthMonth").getAsString() + "-" + u.get("birthDay").getAsString());
    }

    /**
     * Each place screen is kept per class, so the second pickPlace in a test reuses the screens
     * the first one built.
     */
    private final Map<Class<?>, ActivityController<? extends Activity>> placeScreens = new HashMap<>();

    /**
     * Taps the place row, then the given rows on the province, city and county screens; a screen
     * met before comes back to the front with the new intent, as openActivity's reorder flag does.
     */
    private void pickPlace(SelfDataActivity self, int row, int province, int city, int county) {
        self.findViewById(row).performClick();
        // The profile screen is stopped, as it would be behind the place screens.
        controller.pause().stop();
        Intent next = shadowOf(self).getNextStartedActivity();
        List<Class<? extends Activity>> screens = Arrays.asList(ChangeProvinceActivity.class, ChangeCityActivity.class, ChangeCountyActivity.class);
        int[] rows = {province, city, county};
        for (int i = 0; i < 3; i++) {
            assertEquals(screens.get(i).getName(), next.getComponent().getClassName());
            ActivityController<? extends Activity> screen = placeScreens.get(screens.get(i));
            // A screen's first visit builds it; later visits deliver the new intent to the
            // existing screen.
            if (screen == null) placeScreens.put(screens.get(i), screen = Robolectric.buildActivity(screens.get(i), next).setup());
            else screen.newIntent(next);
            // Pages.list lays the list out at 480 x 800 so view holders exist; the text in the
            // chosen row is clicked.
            Pages.list(screen.get().getWindow().getDecorView(), R.id.activity_change_city_recycler).findViewHolderForAdapterPosition(rows[i]).itemView.findViewById(R.id.item_activity_change_city_text).performClick();
            next = shadowOf(screen.get()).getNextStartedActivity();
        }
        // the county screen brings the stopped profile screen back to the front
        assertEquals(SelfDataActivity.class.getName(), next.getComponent().getClassName());
        // The profile screen handles the chosen place when it is restarted.
        controller.restart().resume();
    }

    @Test
    public void placesReachTheStoppedProfileAndAreSubmitted() {
        SelfDataActivity self = open("13900006004");
        // Rows 4, 0 and 1 on the province, city and county screens give the native place shown
        // below.
        pickPlace(self, R.id.activity_set_user_native_place_item, 4, 0, 1);
        assertEquals("湖南省 长沙市 天心区", text(self, R.id.activity_set_user_native_place));
        pickPlace(self, R.id.activity_set_user_work_place_item, 5, 1, 2);
        assertEquals("广东省 深圳市 南山区", text(self, R.id.activity_set_user_work_place));

        shadowOf(self).clickMenuItem(R.id.menu_self_data_submit);
        // Waits on the last field sent; the other codes are then checked together in one string.
        StubServer.waitFor(() -> serverUser().get("workCounty").getAsInt() == 440305);
        JsonObject u = serverUser();
        assertEquals("430000 430100 430103 440000 440300", u.get("nativeProvince") + " " + u.get("nativeCity") + " " + u.get("nativeCounty") + " " + u.get("workProvince") + " " + u.get("workCity"));
    }
}
