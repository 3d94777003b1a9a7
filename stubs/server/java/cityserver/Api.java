// Stands in for the app's own server (which cannot be had): the endpoints HttpResult calls.
// Each answers {"code":"0","data":...}, {"code":"1","data":"<message>"} or {"code":"8"} (a .do
// call without a known token), with `data` shaped as the app's callers parse it.
package cityserver;

import cityserver.CityServer.Req;
import cityserver.CityServer.Upload;
import cityserver.Store.Msg;
import cityserver.Store.Pic;
import cityserver.Store.Reply;
import cityserver.Store.Topic;
import cityserver.Store.User;
import cityserver.Store.Zone;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.function.ToIntFunction;

class Api {
    static final int PAGE = 10;

    interface Call {
        Object run(Req q, User me) throws IOException;
    }

    private final Store s;
    private final Map<String, Call> calls = new HashMap<>();

    Api(Store store) {
        s = store;
        accounts();
        regions();
        zones();
        topics();
    }

    /** The reply for one endpoint name (e.g. "login.app"), or null when there is no such endpoint. */
    Object call(String name, Req q) throws IOException {
        Call c = calls.get(name);
        if (c == null) return null;
        String token = q.q("token");
        User me = s.userByToken(token);
        if (name.endsWith(".do") && me == null) {
            // logged-out screens poll the notifications too: nothing to deliver
            if (name.equals("getRedDotMsgList.do") && (token == null || token.isEmpty())) return ok(null);
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("code", "8");
            return r;
        }
        return c.run(q, me);
    }

    static Map<String, Object> ok(Object data) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("code", "0");
        if (data != null) r.put("data", data);
        return r;
    }

    static Map<String, Object> fail(String message) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("code", "1");
        r.put("data", message);
        return r;
    }

    static boolean blank(String v) {
        return v == null || v.trim().isEmpty();
    }

    /** First page (referId 0 / loadType not 2) or the page after the item referId, newest first. */
    static <T> List<T> page(List<T> newestFirst, ToIntFunction<T> id, Req q) {
        int referId = q.i("referId", 0);
        boolean more = q.i("loadType", 0) == 2;
        List<T> out = new ArrayList<>();
        for (T t : newestFirst) {
            if (out.size() == PAGE) break;
            if (!more || id.applyAsInt(t) < referId) out.add(t);
        }
        return out;
    }

    // ---- accounts

    private void accounts() {
        calls.put("sendMobileCode.app", (q, me) -> {
            String mobile = q.p("mobile");
            if (mobile == null || mobile.length() != 11) return fail("手机号格式不正确");
            s.makeCode(mobile, q.p("type") == null ? "" : q.p("type"));
            return ok(null);
        });
        calls.put("checkMobileCode.app", (q, me) -> {
            String key = q.p("mobile") + "|" + (q.p("type") == null ? "" : q.p("type"));
            String code = s.codes.get(key);
            if (code == null || !code.equals(q.p("code"))) return fail("验证码错误");
            s.codes.remove(key);
            s.verified.add(q.p("mobile"));
            return ok(null);
        });
        calls.put("login.app", (q, me) -> {
            String name = q.p("loginName");
            if (blank(name)) return fail("账号不能为空");
            User u;
            if (q.p("loginPwd") == null) {
                // password-less: a mobile whose SMS code was just checked; a new mobile registers here
                if (!s.verified.remove(name)) return fail("请先获取并填写短信验证码");
                u = s.userByMobile(name);
                if (u == null) u = s.newUser(name);
            } else {
                u = s.userByMobile(name);
                if (u == null) u = s.userByName(name);
                if (u == null || u.password == null || !u.password.equals(q.p("loginPwd"))) return fail("账号或密码错误");
            }
            if (q.p("type") != null) u.model = q.p("type");
            return ok(s.newToken(u));
        });
        calls.put("getUserInfo.do", (q, me) -> ok(userInfo(me)));
        calls.put("sign.do", (q, me) -> {
            if (Store.today().equals(me.signDay)) return fail("今天已经签到过了");
            me.signDay = Store.today();
            me.points += 5;
            return ok(null);
        });
        calls.put("uploadUserHead.do", (q, me) -> {
            Upload f = q.files.get("head");
            if (f == null || f.bytes.length == 0) return fail("上传头像不能为空");
            me.head = s.savePicture("head/" + me.id + "_" + System.currentTimeMillis(), Store.ext(f.fileName), f.bytes);
            return ok(me.head);
        });
        calls.put("updateUserName.do", (q, me) -> {
            String name = q.p("userName");
            if (blank(name)) return fail("用户名不能为空");
            User other = s.userByName(name);
            if (other != null && other != me) return fail("该用户名已被使用");
            me.userName = name;
            return ok(null);
        });
        calls.put("setPassword.do", (q, me) -> {
            if (blank(q.p("password"))) return fail("密码不能为空");
            me.password = q.p("password");
            return ok(null);
        });
        calls.put("updatePassword.do", (q, me) -> {
            if (me.password == null || !me.password.equals(q.p("oldpwd"))) return fail("原密码错误");
            if (blank(q.p("password"))) return fail("密码不能为空");
            me.password = q.p("password");
            return ok(null);
        });
        calls.put("bindMobile.do", (q, me) -> {
            String mobile = q.p("mobile");
            String code = mobile == null ? null : s.lastCode.get(mobile);
            if (code == null || !code.equals(q.p("code"))) return fail("验证码错误");
            User other = s.userByMobile(mobile);
            if (other != null && other != me) return fail("该手机号已被绑定");
            s.lastCode.remove(mobile);
            me.mobile = mobile;
            return ok(null);
        });
        calls.put("updateUserInfo.do", (q, me) -> {
            if (q.p("gender") != null) me.gender = q.p("gender");
            if (q.p("birthYear") != null) me.birthYear = q.p("birthYear");
            if (q.p("birthMonth") != null) me.birthMonth = q.p("birthMonth");
            if (q.p("birthDay") != null) me.birthDay = q.p("birthDay");
            me.nativeProvince = q.i("nativeProvince", me.nativeProvince);
            me.nativeCity = q.i("nativeCity", me.nativeCity);
            me.nativeCounty = q.i("nativeCounty", me.nativeCounty);
            me.workProvince = q.i("workProvince", me.workProvince);
            me.workCity = q.i("workCity", me.workCity);
            me.workCounty = q.i("workCounty", me.workCounty);
            return ok(null);
        });
        calls.put("getRedDotMsgList.do", (q, me) -> {
            List<Msg> list = s.unread.remove(me.id);
            if (list == null) return ok(null);
            List<Object> out = new ArrayList<>();
            for (Msg m : list) {
                User from = s.users.get(m.fromUid);
                Map<String, Object> o = new LinkedHashMap<>();
                o.put("id", m.topicId);
                o.put("indexId", m.type);
                o.put("createUsername", from.userName);
                o.put("createUserImg", from.head);
                o.put("date", Store.date(m.time));
                o.put("other", m.other);
                out.add(o);
            }
            return ok(out);
        });
    }

    Map<String, Object> userInfo(User u) {
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("id", u.id);
        o.put("userName", u.userName);
        o.put("realName", u.realName);
        o.put("head", u.head);
        o.put("mobile", u.mobile);
        o.put("gender", u.gender);
        o.put("birthYear", u.birthYear);
        o.put("birthMonth", u.birthMonth);
        o.put("birthDay", u.birthDay);
        o.put("signed", Store.today().equals(u.signDay) ? 1 : 0);
        o.put("nativeProvince", u.nativeProvince);
        o.put("nativeCity", u.nativeCity);
        o.put("nativeCounty", u.nativeCounty);
        o.put("workProvince", u.workProvince);
        o.put("workCity", u.workCity);
        o.put("workCounty", u.workCounty);
        o.put("password", u.password == null ? 0 : 1);
        return o;
    }

    // ---- regions and votes

    private void regions() {
        calls.put("getCityVersion.app", (q, me) -> ok(s.regionVersion));
        calls.put("getCities.app", (q, me) -> ok(s.regions));
        calls.put("isOpenedCity.app", (q, me) -> {
            int cityId = q.i("cityId", 0);
            return s.provinceOf(cityId) == 0 ? fail("城市不存在") : ok(s.cityState(cityId, me));
        });
        calls.put("voteForCity.do", (q, me) -> {
            int cityId = q.i("cityId", 0);
            if (s.openCities.contains(cityId)) return ok("1");
            Set<Integer> voters = s.votes.get(cityId);
            if (voters == null) s.votes.put(cityId, voters = new java.util.LinkedHashSet<>());
            if (voters.contains(me.id)) return ok(s.cityState(cityId, me));
            if (!s.sameCity(q.i("nativeCity", me.nativeCity), cityId) && !s.sameCity(q.i("workCity", me.workCity), cityId)) {
                return fail("只有家乡或工作地在该城市的用户才能支持开通");
            }
            voters.add(me.id);
            if (voters.size() >= s.votesNeeded) {
                s.openCities.add(cityId);
                System.out.println("[city-server] city " + cityId + " opened by votes");
            }
            return ok(s.cityState(cityId, me));
        });
    }

    // ---- zones

    private List<Zone> zonesWhere(Predicate<Zone> p, Comparator<Zone> order) {
        List<Zone> out = new ArrayList<>();
        for (Zone z : s.zones.values()) if (p.test(z)) out.add(z);
        out.sort(order);
        return out;
    }

    private static final Comparator<Zone> NEWEST = (a, b) -> b.id - a.id;

    private int subjects(Zone z) {
        int n = 0;
        for (Topic t : s.topics.values()) if (t.zoneId == z.id) n++;
        return n;
    }

    private long lastActive(Zone z) {
        long last = 0;
        for (Topic t : s.topics.values()) {
            if (t.zoneId != z.id) continue;
            last = Math.max(last, t.time);
            for (Reply r : t.replies) last = Math.max(last, r.time);
        }
        return last;
    }

    private Comparator<Zone> hottest() {
        return (a, b) -> {
            int c = (b.followers.size() + subjects(b)) - (a.followers.size() + subjects(a));
            return c != 0 ? c : b.id - a.id;
        };
    }

    private static List<Object> grid(List<Zone> zones, int max) {
        List<Object> out = new ArrayList<>();
        for (Zone z : zones) {
            if (out.size() == max) break;
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("id", z.id);
            o.put("name", z.name);
            o.put("url", z.cover);
            out.add(o);
        }
        return out;
    }

    private List<Object> zoneList(List<Zone> zones) {
        List<Object> out = new ArrayList<>();
        for (Zone z : zones) {
            Topic last = null;
            for (Topic t : s.topics.values()) if (t.zoneId == z.id) last = t;
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("id", z.id);
            o.put("name", z.name);
            o.put("zoneImg", z.cover);
            o.put("tag", z.tags);
            o.put("lastTopicTitle", last == null ? "" : last.title);
            o.put("brief", z.brief);
            out.add(o);
        }
        return out;
    }

    private Map<String, Object> zoneAttr(Zone z, User me) {
        int subjects = subjects(z);
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("id", z.id);
        o.put("name", z.name);
        o.put("brief", z.brief);
        o.put("detail", z.detail);
        o.put("tag", z.tags);
        o.put("cover", z.cover);
        o.put("typeId", z.typeId);
        o.put("follows", String.valueOf(z.followers.size()));
        o.put("subjects", String.valueOf(subjects));
        o.put("followed", me != null && z.followers.contains(me.id) ? 1 : 0);
        o.put("score", String.valueOf(1 + (subjects + z.followers.size()) / 10));
        o.put("createUser", z.createUser);
        return o;
    }

    /** A child type id of the type tree (what a zone's typeId is), or -1. */
    private int childType(String typeId) {
        if (blank(typeId)) return -1;
        for (Set<String> children : s.typeChildren().values()) if (children.contains(typeId.trim())) return Integer.parseInt(typeId.trim());
        return -1;
    }

    private void zones() {
        calls.put("getCircleType.app", (q, me) -> ok(s.zoneTypes));
        calls.put("getSortType.app", (q, me) -> ok(s.sortTypes));
        calls.put("getOfficialCircle.app", (q, me) -> {
            int cityId = q.i("cityId", 0);
            return ok(grid(zonesWhere(z -> z.cityId == cityId && z.typeId == 0, (a, b) -> a.id - b.id), 8));
        });
        calls.put("getHotCircle.app", (q, me) -> {
            int cityId = q.i("cityId", 0);
            return ok(grid(zonesWhere(z -> z.cityId == cityId && z.typeId != 0, hottest()), 7));
        });
        calls.put("getNewCircle.app", (q, me) -> {
            int cityId = q.i("cityId", 0);
            return ok(grid(zonesWhere(z -> z.cityId == cityId && z.typeId != 0, NEWEST), 10));
        });
        calls.put("getCircleList.app", (q, me) -> {
            int cityId = q.i("cityId", 0);
            int pageId = Math.max(1, q.i("pageId", 1));
            // the type comes as "", "-<id>" or "<id>"; the first entry of the tree is "all", the second "official"
            String type = q.p("type") == null ? "" : q.p("type").trim();
            String typeId = type.startsWith("-") ? type.substring(1) : type;
            Map<String, Set<String>> tree = s.typeChildren();
            Predicate<Zone> inType;
            if (typeId.isEmpty() || typeId.equals(s.typeId(0))) inType = z -> true;
            else if (typeId.equals(s.typeId(1))) inType = z -> z.typeId == 0;
            else if (tree.containsKey(typeId)) inType = z -> tree.get(typeId).contains(String.valueOf(z.typeId));
            else inType = z -> String.valueOf(z.typeId).equals(typeId);
            String sort = q.p("sort") == null ? "" : q.p("sort");
            Comparator<Zone> order = NEWEST;
            if (sort.equals("hot")) order = hottest();
            if (sort.equals("active")) order = (a, b) -> {
                int c = Long.compare(lastActive(b), lastActive(a));
                return c != 0 ? c : b.id - a.id;
            };
            List<Zone> all = zonesWhere(z -> z.cityId == cityId && inType.test(z), order);
            int from = Math.min(all.size(), (pageId - 1) * PAGE);
            return ok(zoneList(all.subList(from, Math.min(all.size(), from + PAGE))));
        });
        calls.put("getCircle.app", (q, me) -> {
            Zone z = s.zones.get(q.i("id", 0));
            return z == null ? fail("圈子不存在") : ok(zoneAttr(z, me));
        });
        calls.put("addCircle.do", (q, me) -> {
            String name = q.p("name");
            int cityId = q.i("cityId", 0);
            int typeId = childType(q.p("typeId"));
            Upload image = q.files.get("image");
            if (blank(name)) return fail("请输入圈子名称");
            if (!s.openCities.contains(cityId)) return fail("该城市尚未开通");
            if (typeId < 0) return fail("请选择圈子类型");
            if (image == null || image.bytes.length == 0) return fail("封面不能为空");
            for (Zone z : s.zones.values()) if (z.cityId == cityId && z.name.equals(name.trim())) return fail("该圈子名称已存在");
            Zone z = new Zone();
            z.id = ++s.lastZone;
            z.cityId = cityId;
            z.typeId = typeId;
            z.createUser = me.id;
            z.name = name.trim();
            z.tags = q.p("tags") == null ? "" : q.p("tags");
            z.brief = q.p("brief") == null ? "" : q.p("brief");
            z.detail = q.p("detail") == null ? "" : q.p("detail");
            z.cover = s.savePicture("zone/" + z.id + "_" + System.currentTimeMillis(), Store.ext(image.fileName), image.bytes);
            s.zones.put(z.id, z);
            return ok(z.id);
        });
        Call update = (q, me) -> {
            Zone z = s.zones.get(q.i("id", 0));
            if (z == null) return fail("圈子不存在");
            if (z.createUser != me.id) return fail("只有圈主才能修改圈子");
            if (!blank(q.p("typeId"))) {
                int typeId = childType(q.p("typeId"));
                if (typeId < 0) return fail("请选择圈子类型");
                z.typeId = typeId;
            }
            if (q.p("tags") != null) z.tags = q.p("tags");
            if (q.p("brief") != null) z.brief = q.p("brief");
            if (q.p("detail") != null) z.detail = q.p("detail");
            Upload image = q.files.get("image");
            if (image != null && image.bytes.length > 0) {
                z.cover = s.savePicture("zone/" + z.id + "_" + System.currentTimeMillis(), Store.ext(image.fileName), image.bytes);
            }
            return ok(null);
        };
        calls.put("updateCircle.do", update);
        calls.put("updateCircleWithFile.do", update);
        calls.put("addFollow.do", (q, me) -> {
            Zone z = s.zones.get(q.i("id", 0));
            if (z == null) return fail("圈子不存在");
            if (!z.followers.add(me.id)) return fail("已经加入该圈子");
            return ok(null);
        });
        calls.put("getFollowedCircle.do", (q, me) ->
                ok(zoneList(page(zonesWhere(z -> z.followers.contains(me.id), NEWEST), z -> z.id, q))));
        calls.put("getCreatedCircle.do", (q, me) ->
                ok(zoneList(page(zonesWhere(z -> z.createUser == me.id, NEWEST), z -> z.id, q))));
    }

    // ---- topics and replies

    private List<Topic> topicsWhere(Predicate<Topic> p) {
        List<Topic> out = new ArrayList<>();
        for (Topic t : s.topics.values()) if (p.test(t)) out.add(t);
        Collections.reverse(out);
        return out;
    }

    private List<Object> topicList(List<Topic> topics) {
        List<Object> out = new ArrayList<>();
        for (Topic t : topics) {
            User author = s.users.get(t.uid);
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("id", t.id);
            o.put("title", t.title);
            o.put("username", author.userName);
            o.put("userImg", author.head);
            o.put("level", Store.level(author));
            o.put("fromModel", t.model);
            o.put("date", Store.date(t.time));
            if (!t.replies.isEmpty()) o.put("lastReply", s.users.get(t.replies.get(t.replies.size() - 1).uid).userName);
            o.put("imgs", paths(t.pics));
            o.put("views", String.valueOf(t.views));
            o.put("replies", String.valueOf(t.replies.size()));
            o.put("supports", String.valueOf(t.praisers.size()));
            out.add(o);
        }
        return out;
    }

    static String paths(List<Pic> pics) {
        StringBuilder b = new StringBuilder();
        for (Pic p : pics) b.append(b.length() == 0 ? "" : ",").append(p.path);
        return b.toString();
    }

    private static List<Object> contents(List<Pic> pics) {
        List<Object> out = new ArrayList<>();
        for (Pic p : pics) {
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("desc", p.desc);
            o.put("img", p.path);
            out.add(o);
        }
        return out;
    }

    private Topic topic(Req q, String param) {
        return s.topics.get(q.i(param, 0));
    }

    private void topics() {
        calls.put("getNewSubject.app", (q, me) -> {
            int cityId = q.i("cityId", 0);
            return ok(topicList(page(topicsWhere(t -> t.cityId == cityId), t -> t.id, q)));
        });
        calls.put("getSubjectList.app", (q, me) -> {
            int zoneId = q.i("id", 0);
            return ok(topicList(page(topicsWhere(t -> t.zoneId == zoneId), t -> t.id, q)));
        });
        calls.put("getCreatedSubject.do", (q, me) -> ok(topicList(page(topicsWhere(t -> t.uid == me.id), t -> t.id, q))));
        calls.put("getInvolvedSubject.do", (q, me) -> ok(topicList(page(topicsWhere(t -> {
            for (Reply r : t.replies) if (r.uid == me.id) return true;
            return false;
        }), t -> t.id, q))));
        calls.put("getCollectedSubject.do", (q, me) ->
                ok(topicList(page(topicsWhere(t -> t.collectors.contains(me.id)), t -> t.id, q))));
        Call addSubject = (q, me) -> {
            Zone z = s.zones.get(q.i("circleId", 0));
            if (z == null) return fail("圈子不存在");
            if (blank(q.p("title"))) return fail("标题不能为空");
            if (blank(q.p("content"))) return fail("内容不能为空");
            Topic t = new Topic();
            Upload images = q.files.get("images");
            if (images != null) t.pics = s.savePictures(images.bytes, q.p("desc"));
            t.id = ++s.lastTopic;
            t.zoneId = z.id;
            t.cityId = z.cityId;
            t.uid = me.id;
            t.title = q.p("title");
            t.content = q.p("content");
            t.model = me.model;
            t.time = System.currentTimeMillis();
            s.topics.put(t.id, t);
            me.points += 3;
            return ok(t.id);
        };
        calls.put("addSubject.do", addSubject);
        calls.put("addSubjectWithFile.do", addSubject);
        Call addPost = (q, me) -> {
            Topic t = topic(q, "subjectId");
            if (t == null) return fail("主题不存在");
            if (blank(q.p("content"))) return fail("回复内容不能为空");
            Reply r = new Reply();
            Upload images = q.files.get("images");
            if (images != null) r.pics = s.savePictures(images.bytes, q.p("desc"));
            r.id = ++s.lastReply;
            r.topicId = t.id;
            r.uid = me.id;
            r.floor = t.replies.size() + 1;
            r.content = q.p("content");
            r.model = me.model;
            r.time = System.currentTimeMillis();
            t.replies.add(r);
            s.replies.put(r.id, r);
            me.points += 1;
            s.notify(t.uid, me, t.id, "1", r.content.length() > 50 ? r.content.substring(0, 50) : r.content);
            return ok(r.id);
        };
        calls.put("addPost.do", addPost);
        calls.put("addPostWithFile.do", addPost);
        calls.put("getSubject.app", (q, me) -> {
            Topic t = topic(q, "id");
            if (t == null) return fail("主题不存在");
            t.views++;
            return ok(subject(t, me));
        });
        calls.put("getPostList.app", (q, me) -> {
            Topic t = topic(q, "id");
            if (t == null) return fail("主题不存在");
            List<Object> out = new ArrayList<>();
            for (Reply r : replies(t, q.i("referId", 0), q.i("loadType", 0), q.i("sort", 1), q.i("master", 0))) {
                User author = s.users.get(r.uid);
                Map<String, Object> o = new LinkedHashMap<>();
                o.put("id", r.id);
                o.put("userImg", author.head);
                o.put("username", author.userName);
                o.put("level", Store.level(author));
                o.put("fromModel", r.model);
                o.put("content", r.content);
                o.put("sort", r.floor);
                o.put("date", Store.date(r.time));
                o.put("supports", String.valueOf(r.praisers.size()));
                o.put("is_support", me != null && r.praisers.contains(me.id) ? "1" : "0");
                o.put("contents", contents(r.pics));
                out.add(o);
            }
            return ok(out);
        });
        calls.put("collectSubject.do", (q, me) -> {
            Topic t = topic(q, "id");
            if (t == null) return fail("主题不存在");
            return t.collectors.add(me.id) ? ok(null) : fail("已经收藏过了");
        });
        calls.put("cancelCollectSubject.do", (q, me) -> {
            Topic t = topic(q, "id");
            if (t == null) return fail("主题不存在");
            return t.collectors.remove(me.id) ? ok(null) : fail("还没有收藏");
        });
        calls.put("praiseSubject.do", (q, me) -> {
            Topic t = topic(q, "id");
            if (t == null) return fail("主题不存在");
            if (!t.praisers.add(me.id)) return fail("已经赞过了");
            s.notify(t.uid, me, t.id, "2", t.title);
            return ok(null);
        });
        calls.put("praisePost.do", (q, me) -> {
            Reply r = s.replies.get(q.i("id", 0));
            if (r == null) return fail("回复不存在");
            if (!r.praisers.add(me.id)) return fail("已经赞过了");
            s.notify(r.uid, me, r.topicId, "3", r.content);
            return ok(null);
        });
        calls.put("reportSubject.do", (q, me) -> {
            Topic t = topic(q, "id");
            if (t == null) return fail("主题不存在");
            if (t.reporters.add(me.id)) System.out.println("[city-server] topic " + t.id + " reported by user " + me.id);
            return ok(null);
        });
        calls.put("getSubjectPic.app", (q, me) -> {
            Topic t = topic(q, "id");
            if (t == null) return fail("主题不存在");
            List<Pic> all = new ArrayList<>(t.pics);
            for (Reply r : t.replies) all.addAll(r.pics);
            return ok(paths(all));
        });
    }

    Map<String, Object> subject(Topic t, User me) {
        User author = s.users.get(t.uid);
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("id", t.id);
        o.put("title", t.title);
        o.put("circleId", t.zoneId);
        o.put("circleName", s.zones.get(t.zoneId).name);
        o.put("userImg", author.head);
        o.put("username", author.userName);
        o.put("level", Store.level(author));
        o.put("fromModel", t.model);
        o.put("content", t.content);
        o.put("date", Store.date(t.time));
        o.put("views", String.valueOf(t.views));
        o.put("replies", String.valueOf(t.replies.size()));
        o.put("supports", String.valueOf(t.praisers.size()));
        o.put("collections", String.valueOf(t.collectors.size()));
        o.put("is_supporet", me != null && t.praisers.contains(me.id) ? "1" : "0");
        o.put("is_collection", me != null && t.collectors.contains(me.id) ? "1" : "0");
        o.put("imgs", paths(t.pics));
        o.put("contents", contents(t.pics));
        return o;
    }

    /**
     * One page of a topic's replies: sort 1 = oldest first, 0 = newest first; master 1 = only the
     * topic author's; loadType 2 = the page after the reply referId.
     */
    List<Reply> replies(Topic t, int referId, int loadType, int sort, int master) {
        List<Reply> all = new ArrayList<>();
        for (Reply r : t.replies) if (master != 1 || r.uid == t.uid) all.add(r);
        if (sort == 0) Collections.reverse(all);
        List<Reply> out = new ArrayList<>();
        for (Reply r : all) {
            if (out.size() == PAGE) break;
            if (loadType != 2 || (sort == 0 ? r.id < referId : r.id > referId)) out.add(r);
        }
        return out;
    }
}
