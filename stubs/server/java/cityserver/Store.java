// Stands in for the app's own server (which cannot be had): the server's state, kept in memory
// for the run — the data files (region list, zone types, sort types, open cities, official
// zones, banner), users, tokens, SMS codes, votes, zones, topics, replies, unread notifications
// and the stored pictures with their -s / -m variants.
package cityserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.imageio.ImageIO;

class Store {
    static final String BANNER = "images/00000000/top_tmp2.jpg";

    static class User {
        int id;
        String mobile = "", userName = "", password, head = "", realName = "", gender = "";
        String birthYear = "", birthMonth = "", birthDay = "", signDay = "", model = "";
        int nativeProvince, nativeCity, nativeCounty, workProvince, workCity, workCounty, points;
    }

    static class Zone {
        int id, cityId, typeId, createUser;
        String name = "", tags = "", brief = "", detail = "", cover = "";
        final Set<Integer> followers = new LinkedHashSet<>();
    }

    static class Pic {
        String path, desc;
    }

    static class Topic {
        int id, zoneId, cityId, uid, views;
        String title, content, model;
        long time;
        List<Pic> pics = new ArrayList<>();
        final Set<Integer> praisers = new LinkedHashSet<>(), collectors = new LinkedHashSet<>(), reporters = new LinkedHashSet<>();
        final List<Reply> replies = new ArrayList<>();
    }

    static class Reply {
        int id, topicId, uid, floor;
        String content, model;
        long time;
        List<Pic> pics = new ArrayList<>();
        final Set<Integer> praisers = new LinkedHashSet<>();
    }

    static class Msg {
        int topicId, fromUid;
        String type, other;
        long time;
    }

    final Random random = new SecureRandom();
    JsonArray regions, zoneTypes, sortTypes;
    String regionVersion;
    int votesNeeded;
    final Set<Integer> openCities = new HashSet<>();
    final Map<Integer, Set<Integer>> votes = new HashMap<>();
    final Map<Integer, User> users = new TreeMap<>();
    final Map<String, Integer> tokens = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();
    final Map<String, String> lastCode = new ConcurrentHashMap<>(); // read by tests from their thread
    final Set<String> verified = new HashSet<>();
    final Map<Integer, Zone> zones = new TreeMap<>();
    final Map<Integer, Topic> topics = new TreeMap<>();
    final Map<Integer, Reply> replies = new HashMap<>();
    final Map<Integer, List<Msg>> unread = new HashMap<>();
    final Map<String, byte[]> images = new HashMap<>();
    int lastUser, lastZone, lastTopic, lastReply, lastPic;

    Store(File dataDir) throws IOException {
        byte[] regionBytes = Files.readAllBytes(new File(dataDir, "regions.json").toPath());
        regions = JsonParser.parseString(new String(regionBytes, StandardCharsets.UTF_8)).getAsJsonArray();
        regionVersion = String.format("%08x", Arrays.hashCode(regionBytes));
        zoneTypes = read(dataDir, "zone-types.json").getAsJsonArray();
        sortTypes = read(dataDir, "sort-types.json").getAsJsonArray();
        JsonObject cities = read(dataDir, "cities.json").getAsJsonObject();
        votesNeeded = cities.get("needed").getAsInt();
        for (JsonElement e : cities.getAsJsonArray("open")) openCities.add(e.getAsInt());
        images.put(BANNER, Files.readAllBytes(new File(dataDir, "banner.png").toPath()));
        // official zones: type 0, made by no user, each with a plain coloured cover and the opening
        // topics the data file gives, posted by the city's own account (which cannot log in)
        User city = newUser("");
        city.userName = "城市官方";
        for (JsonElement e : read(dataDir, "official-zones.json").getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            Zone z = new Zone();
            z.id = ++lastZone;
            z.cityId = o.get("cityId").getAsInt();
            z.typeId = 0;
            z.createUser = 0; // no user: ids start at 1, and a logged-out app reads its uid as -1
            z.name = o.get("name").getAsString();
            z.tags = o.get("tags").getAsString();
            z.brief = o.get("brief").getAsString();
            z.detail = z.brief;
            byte[] cover = plainPng(new Color(Color.HSBtoRGB(z.id * 0.17f, 0.5f, 0.8f)));
            z.cover = savePicture("zone/official_" + z.id, "png", cover != null ? cover : images.get(BANNER));
            zones.put(z.id, z);
            if (!o.has("topics")) continue;
            for (JsonElement t : o.getAsJsonArray("topics")) {
                Topic topic = new Topic();
                topic.id = ++lastTopic;
                topic.zoneId = z.id;
                topic.cityId = z.cityId;
                topic.uid = city.id;
                topic.title = t.getAsJsonObject().get("title").getAsString();
                topic.content = t.getAsJsonObject().get("content").getAsString();
                topic.model = "";
                topic.time = System.currentTimeMillis();
                topics.put(topic.id, topic);
            }
        }
    }

    private static JsonElement read(File dir, String name) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(new File(dir, name).toPath()), StandardCharsets.UTF_8));
    }

    // ---- accounts

    User userByToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : users.get(id);
    }

    User userByMobile(String mobile) {
        for (User u : users.values()) if (u.mobile.equals(mobile)) return u;
        return null;
    }

    User userByName(String name) {
        for (User u : users.values()) if (u.userName.equals(name)) return u;
        return null;
    }

    User newUser(String mobile) {
        User u = new User();
        u.id = ++lastUser;
        u.mobile = mobile;
        u.userName = "城友" + u.id;
        users.put(u.id, u);
        return u;
    }

    String newToken(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.id);
        return token;
    }

    String makeCode(String mobile, String type) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile + "|" + type, code);
        lastCode.put(mobile, code);
        System.out.println("[city-server] SMS code for " + mobile + " (" + type + "): " + code);
        return code;
    }

    static String level(User u) {
        return "Lv" + (1 + u.points / 20);
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    static String date(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time));
    }

    // ---- regions and types

    /** The province holding this city id, or the id itself when it names a province. */
    int provinceOf(int id) {
        for (JsonElement p : regions) {
            JsonObject po = p.getAsJsonObject();
            int pid = Integer.parseInt(po.get("id").getAsString());
            if (pid == id) return pid;
            for (JsonElement c : po.getAsJsonArray("children")) {
                if (Integer.parseInt(c.getAsJsonObject().get("id").getAsString()) == id) return pid;
            }
        }
        return 0;
    }

    /** A user's native / work city counts for the city the app names (a municipality by its province id). */
    boolean sameCity(int userCity, int cityId) {
        return userCity != 0 && (userCity == cityId || provinceOf(userCity) == cityId);
    }

    String cityState(int cityId, User me) {
        if (openCities.contains(cityId)) return "1";
        Set<Integer> v = votes.get(cityId);
        int count = v == null ? 0 : v.size();
        boolean voted = me != null && v != null && v.contains(me.id);
        return cityId + "," + count + "," + votesNeeded + "," + (voted ? "1" : "0");
    }

    /** Child type ids a zone may have, by the id of the top-level entry that holds them. */
    Map<String, Set<String>> typeChildren() {
        Map<String, Set<String>> m = new LinkedHashMap<>();
        for (JsonElement t : zoneTypes) {
            Set<String> ids = new HashSet<>();
            for (JsonElement c : t.getAsJsonObject().getAsJsonArray("children")) ids.add(c.getAsJsonObject().get("id").getAsString());
            m.put(t.getAsJsonObject().get("id").getAsString(), ids);
        }
        return m;
    }

    String typeId(int index) {
        return zoneTypes.get(index).getAsJsonObject().get("id").getAsString();
    }

    // ---- pictures

    /** Stores a picture as images/<base>.<ext> with its -s and -m variants; returns that path. */
    String savePicture(String base, String ext, byte[] bytes) {
        String path = "images/" + base + "." + ext;
        images.put(path, bytes);
        images.put("images/" + base + "-s." + ext, scaled(bytes, ext, 200));
        images.put("images/" + base + "-m." + ext, scaled(bytes, ext, 600));
        return path;
    }

    static String ext(String fileName) {
        int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
        String e = dot < 0 ? "" : fileName.substring(dot + 1).toLowerCase();
        return e.matches("[a-z0-9]{1,5}") ? e : "jpg";
    }

    /** Narrows a picture to maxWidth pixels; the same bytes when it is narrower or can't be read. */
    static byte[] scaled(byte[] bytes, String ext, int maxWidth) {
        try {
            BufferedImage src = ImageIO.read(new ByteArrayInputStream(bytes));
            if (src == null || src.getWidth() <= maxWidth) return bytes;
            int h = Math.max(1, src.getHeight() * maxWidth / src.getWidth());
            boolean png = "png".equals(ext);
            BufferedImage dst = new BufferedImage(maxWidth, h, png ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB);
            Graphics2D g = dst.createGraphics();
            g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
            g.drawImage(src, 0, 0, maxWidth, h, null);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            return ImageIO.write(dst, png ? "png" : "jpg", out) ? out.toByteArray() : bytes;
        } catch (Throwable t) {
            return bytes;
        }
    }

    /** A plain coloured square as PNG bytes, or null where AWT can't draw. */
    static byte[] plainPng(Color color) {
        try {
            BufferedImage img = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(color);
            g.fillRect(0, 0, 300, 300);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * The pictures of an upload: a zip of picture files and a JSON object mapping each file name to
     * its caption, in the user's order. Pictures named in the captions come first, in that order;
     * any others follow in zip order.
     */
    List<Pic> savePictures(byte[] zip, String desc) throws IOException {
        Map<String, byte[]> files = new LinkedHashMap<>();
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (e.isDirectory()) continue;
                String name = e.getName().substring(e.getName().replace('\\', '/').lastIndexOf('/') + 1);
                files.put(name, CityServer.readAll(in));
            }
        }
        Map<String, String> captions = new LinkedHashMap<>();
        if (desc != null && !desc.trim().isEmpty()) {
            JsonElement d = JsonParser.parseString(desc);
            if (d.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : d.getAsJsonObject().entrySet()) {
                    captions.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : "");
                }
            }
        }
        List<String> order = new ArrayList<>();
        for (String name : captions.keySet()) if (files.containsKey(name)) order.add(name);
        for (String name : files.keySet()) if (!order.contains(name)) order.add(name);
        List<Pic> pics = new ArrayList<>();
        for (String name : order) {
            Pic p = new Pic();
            p.path = savePicture("post/" + (++lastPic), ext(name), files.get(name));
            p.desc = captions.containsKey(name) ? captions.get(name) : "";
            pics.add(p);
        }
        return pics;
    }

    // ---- notifications

    void notify(int toUid, User from, int topicId, String type, String other) {
        if (toUid == from.id) return;
        Msg m = new Msg();
        m.topicId = topicId;
        m.fromUid = from.id;
        m.type = type;
        m.other = other == null ? "" : other;
        m.time = System.currentTimeMillis();
        List<Msg> list = unread.get(toUid);
        if (list == null) unread.put(toUid, list = new ArrayList<>());
        list.add(m);
    }
}
