/*
 * Static helpers for the zone and topic tests, in two groups: calls that put data on the server
 * (sign-in, zones, topics, topics with pictures) and calls that drive a screen (clicking, typing,
 * reading text, running the image picker). Form-encoded requests go through StubServer.post.
 * Requests that carry a file go through multipart, which opens its own HttpURLConnection to the
 * address in the city.server system property. Every reply is unwrapped by data. png makes the
 * image bytes both for uploads and for the device pictures that picture writes, and those files
 * must exist before pick builds the picker.
 */
package com.talvetra.city.main.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvetra.city.StubServer;
import com.talvetra.city.base.entity.UserInfoShare;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Scanner;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** Set-up for the zone and topic tests: users, zones, topics on the server stand-in; pictures on the device. */
final class Zones {
    /**
     * City id sent with every zone that zone creates.
     */
    static final int SHANGHAI = 310000;

    /** The intent BaseActivity.openActivity(Class, int) builds. */
    static Intent intent(int value) {
        // The value goes into a Bundle under BASE_BUNDLE_KEY, and that Bundle goes onto an intent
        // with no component, so only the extras carry meaning.
        Bundle b = new Bundle();
        b.putInt("BASE_BUNDLE_KEY", value);
        return new Intent().putExtras(b);
    }

    /** Runs the picker the screen just started: taps the named pictures (then 完成 in multi mode), hands the answer back. */
    static void pick(Activity screen, String... names) {
        // Takes the next queued startActivityForResult request from the screen's shadow and builds
        // the picker from that same intent, so the picker gets the screen's mode and options.
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        Activity picker = Robolectric.buildActivity(MultiImageSelectorActivity.class, pick.intent).setup().get();
        // The grid is found by position: the content frame's first child is the root, the root's
        // second child wraps the grid, and the grid is that wrapper's first child. A different
        // picker layout breaks these casts.
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        GridView grid = (GridView) ((ViewGroup) root.getChildAt(1)).getChildAt(0);
        // Each name is matched against the end of every item path after a slash, so a.png picks
        // .../DCIM/a.png but not .../xa.png. A name that matches several files clicks each of
        // them, and one that matches none clicks nothing.
        for (String name : names) {
            for (int p = 0; p < grid.getCount(); p++) {
                if (((String) grid.getItemAtPosition(p)).endsWith("/" + name)) grid.performItemClick(null, p, p);
            }
        }
        // If the picker has not already finished, the second child of the root's first child is
        // clicked to finish it.
        if (!picker.isFinishing()) ((ViewGroup) root.getChildAt(0)).getChildAt(1).performClick();
        // Delivers the picker's result code and intent to the screen as the answer to the original
        // request.
        shadowOf(screen).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /**
     * id must name a TextView or a subclass such as EditText; the text is copied into a String.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Registers a mobile, stores its token and uid in the app, returns the token. */
    static String signIn(Context context, String mobile) {
        // The token comes from StubServer.login and the uid from the id in getUserInfo.do's data,
        // so both settings describe the same account.
        String token = StubServer.login(mobile);
        UserInfoShare.getInstance(context).setToken(token);
        UserInfoShare.getInstance(context).setUid(data(StubServer.post("getUserInfo.do?token=" + token, "")).getAsJsonObject().get("id").getAsInt());
        return token;
    }

    /** A zone (type 201, Shanghai) of the token's user; returns its id. */
    static int zone(String token, String name) throws IOException {
        // Sends a 300 by 300 PNG as the image part plus fixed text fields; the reply's data is
        // read as the new zone id.
        return multipart("addCircle.do?token=" + token, "image", "c.png", png(300, 300),
                "name", name, "cityId", "" + SHANGHAI, "typeId", "201", "tags", "t", "brief", "b", "detail", "d").getAsInt();
    }

    static int topic(String token, int zoneId, String title) {
        // Posts a form body with the fixed content c; the reply's data is the new topic id.
        return data(StubServer.post("addSubject.do?token=" + token, "circleId=" + zoneId + "&title=" + title + "&content=c")).getAsInt();
    }

    /** A topic with two pictures (a.png, b.png) and captions; returns its id. */
    static int topicWithPictures(String token, int zoneId) throws IOException {
        // Both pictures are 200 by 100 PNGs packed into one zip in memory. Closing the
        // ZipOutputStream at the end of the try block finishes the archive, so toByteArray must
        // come after it.
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            for (String name : new String[] {"a.png", "b.png"}) {
                out.putNextEntry(new ZipEntry(name));
                out.write(png(200, 100));
            }
        }
        // desc maps each zip entry name to its caption, so its keys must match the entry names
        // written above.
        return multipart("addSubjectWithFile.do?token=" + token, "images", "i.zip", zip.toByteArray(), "circleId", "" + zoneId,
                "title", "图帖", "content", "c", "desc", "{\"a.png\":\"图一\",\"b.png\":\"图二\"}").getAsInt();
    }

    /** A multipart POST with text fields (name, value, ...) and one file; returns the reply's data. */
    static JsonElement multipart(String path, String fileField, String fileName, byte[] file, String... fields) throws IOException {
        String b = "b" + System.nanoTime();
        // path is appended directly to the city.server property with no separator added.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("city.server") + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + b);
        StringBuilder head = new StringBuilder();
        // fields is read as name, value pairs; an odd count throws ArrayIndexOutOfBoundsException
        // when the last value is read.
        for (int i = 0; i < fields.length; i += 2) {
            head.append("--" + b + "\r\nContent-Disposition: form-data; name=\"" + fields[i] + "\"\r\n\r\n" + fields[i + 1] + "\r\n");
        }
        // The file part comes last and has no Content-Type header, so its bytes follow the blank
        // line directly.
        head.append("--" + b + "\r\nContent-Disposition: form-data; name=\"" + fileField + "\"; filename=\"" + fileName + "\"\r\n\r\n");
        try (OutputStream out = c.getOutputStream()) {
            out.write(head.toString().getBytes(StandardCharsets.UTF_8));
            out.write(file);
            out.write(("\r\n--" + b + "--\r\n").getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
            // The \\A delimiter makes next() return the whole reply, and an empty reply throws
            // NoSuchElementException.
            return data(in.useDelimiter("\\A").next());
        }
    }

    static JsonObject zoneAttr(int zoneId) {
        return data(StubServer.post("getCircle.app", "id=" + zoneId)).getAsJsonObject();
    }

    static JsonElement data(String reply) {
        // The reply must be a JSON object. A missing data member gives null rather than an error.
        return JsonParser.parseString(reply).getAsJsonObject().get("data");
    }

    /** A real PNG in the device's external storage, where the picker looks. */
    static void picture(String name, int width, int height) throws IOException {
        // mkdirs creates the DCIM folder on first use, and a file with the same name is
        // overwritten.
        File f = new File(Environment.getExternalStorageDirectory(), "DCIM/" + name);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), png(width, height));
    }

    static byte[] png(int width, int height) throws IOException {
        BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        // Red rises with x and green with y, toward 255, while blue stays 0. For example, with
        // width 200, x = 100 gives red 100 * 255 / 200 = 127.
        for (int x = 0; x < width; x++) for (int y = 0; y < height; y++) img.setRGB(x, y, (x * 255 / width) << 16 | (y * 255 / height) << 8);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private Zones() {
    }
}
