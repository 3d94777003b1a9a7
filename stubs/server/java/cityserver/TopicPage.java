// Stands in for the app's own server (which cannot be had): the topic page subject.app that
// TopicActivity shows in its WebView — the topic, its pictures as links to their -s thumbnails
// under images/ (the app opens its picture viewer for those), its replies by sort / master with
// paging, like and collect buttons, and the replyComplete(token, subId) function the app calls.
package cityserver;

import cityserver.CityServer.Req;
import cityserver.Store.Pic;
import cityserver.Store.Reply;
import cityserver.Store.Topic;
import cityserver.Store.User;

import java.util.List;

class TopicPage {
    private final Store s;
    private final Api api;

    TopicPage(Store store, Api api) {
        s = store;
        this.api = api;
    }

    String render(Req q) {
        String token = q.q("token") == null ? "" : q.q("token");
        User me = s.userByToken(token);
        Topic t = s.topics.get(q.qi("subId", 0));
        int referId = q.qi("referId", 0);
        int loadType = q.qi("loadType", 0);
        int sort = q.qi("sort", 1);
        int master = q.qi("master", 0);
        StringBuilder b = new StringBuilder();
        b.append("<!DOCTYPE html><html><head><meta charset=\"utf-8\">")
                .append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">")
                .append("<style>body{font-family:sans-serif;margin:0;padding:8px;color:#333}")
                .append(".head{width:36px;height:36px;border-radius:18px;vertical-align:middle;margin-right:6px}")
                .append(".meta{color:#999;font-size:12px}.pic img{max-width:100%}.pic p{color:#666;font-size:13px;margin:2px 0 8px}")
                .append(".reply{border-top:1px solid #eee;padding:8px 0}.act{margin:6px 6px 0 0}</style>");
        if (t == null) {
            return b.append("<title>主题</title></head><body><p>主题不存在或已被删除</p></body></html>").toString();
        }
        if (referId == 0 && loadType == 0 && q.q("newest") == null) t.views++;
        User author = s.users.get(t.uid);
        b.append("<title>").append(esc(t.title)).append("</title></head><body>");
        b.append("<div class=\"topic\">").append(author(author, t.model));
        b.append("<h3>").append(esc(t.title)).append("</h3>");
        b.append("<div class=\"meta\">").append(esc(s.zones.get(t.zoneId).name)).append(" · ").append(Store.date(t.time))
                .append(" · 浏览 ").append(t.views).append(" · 回复 ").append(t.replies.size()).append("</div>");
        b.append("<p>").append(text(t.content)).append("</p>").append(pics(t.pics));
        if (me != null) {
            b.append(button(t.praisers.contains(me.id) ? "已赞 " : "赞 ", t.praisers.size(), t.praisers.contains(me.id) ? null : "praiseSubject.do", t.id));
            boolean collected = t.collectors.contains(me.id);
            b.append(button(collected ? "取消收藏 " : "收藏 ", t.collectors.size(), collected ? "cancelCollectSubject.do" : "collectSubject.do", t.id));
        } else {
            b.append("<div class=\"meta\">赞 ").append(t.praisers.size()).append(" · 收藏 ").append(t.collectors.size()).append("</div>");
        }
        b.append("</div><div class=\"replies\">");
        if (q.q("newest") != null && sort == 1) {
            // after a reply, oldest-first order shows its last page, where the new reply is
            List<Reply> mine = api.replies(t, 0, 0, 0, master);
            if (mine.size() == Api.PAGE) {
                List<Reply> before = api.replies(t, mine.get(Api.PAGE - 1).id, 2, 0, master);
                if (!before.isEmpty()) {
                    referId = before.get(0).id;
                    loadType = 2;
                }
            }
        }
        List<Reply> replies = api.replies(t, referId, loadType, sort, master);
        if (sort == 0) b.append("<a id=\"newest\"></a>");
        if (replies.isEmpty()) b.append("<p class=\"meta\">").append(loadType == 2 ? "没有更多回复了" : "还没有回复").append("</p>");
        for (Reply r : replies) {
            b.append("<div class=\"reply\">").append(author(s.users.get(r.uid), r.model));
            b.append("<div class=\"meta\">").append(r.floor).append("楼 · ").append(Store.date(r.time)).append("</div>");
            b.append("<p>").append(text(r.content)).append("</p>").append(pics(r.pics));
            if (me != null) {
                boolean liked = r.praisers.contains(me.id);
                b.append(button(liked ? "已赞 " : "赞 ", r.praisers.size(), liked ? null : "praisePost.do", r.id));
            } else {
                b.append("<div class=\"meta\">赞 ").append(r.praisers.size()).append("</div>");
            }
            b.append("</div>");
        }
        if (sort == 1) b.append("<a id=\"newest\"></a>");
        String base = "subject.app?token=" + (me == null ? "" : token) + "&amp;subId=" + t.id;
        if (loadType == 2) {
            b.append("<p><a href=\"").append(base).append("&amp;referId=0&amp;loadType=0&amp;sort=").append(sort).append("&amp;master=").append(master)
                    .append("\">第一页</a></p>");
        }
        if (!replies.isEmpty() && !api.replies(t, replies.get(replies.size() - 1).id, 2, sort, master).isEmpty()) {
            b.append("<p><a href=\"").append(base).append("&amp;referId=").append(replies.get(replies.size() - 1).id)
                    .append("&amp;loadType=2&amp;sort=").append(sort).append("&amp;master=").append(master).append("\">下一页</a></p>");
        }
        b.append("</div><script>\n")
                .append("var token = '").append(me == null ? "" : token).append("';\n")
                .append("function act(path, id) {\n")
                .append("  var x = new XMLHttpRequest();\n")
                .append("  x.open('POST', path + '?token=' + token);\n")
                .append("  x.setRequestHeader('Content-Type', 'application/x-www-form-urlencoded; charset=UTF-8');\n")
                .append("  x.onload = function () {\n")
                .append("    var r = JSON.parse(x.responseText);\n")
                .append("    if (r.code == '0') location.reload();\n")
                .append("    else alert(r.code == '8' ? '未登录或者登录超时' : (r.data || '操作失败'));\n")
                .append("  };\n")
                .append("  x.send('id=' + id);\n")
                .append("}\n")
                .append("function replyComplete(token, subId) {\n")
                .append("  location.replace('subject.app?token=' + token + '&subId=' + subId + '&referId=0&loadType=0&sort=")
                .append(sort).append("&master=").append(master).append("&newest=' + new Date().getTime() + '#newest');\n")
                .append("}\n</script></body></html>");
        return b.toString();
    }

    private static String author(User u, String model) {
        StringBuilder b = new StringBuilder("<div class=\"author\">");
        if (!u.head.isEmpty()) b.append("<img class=\"head\" src=\"").append(variant(u.head, "s")).append("\">");
        b.append("<b>").append(esc(u.userName)).append("</b> <span class=\"meta\">").append(Store.level(u))
                .append(" · 来自 ").append(esc(model == null || model.isEmpty() ? "手机客户端" : model)).append("</span></div>");
        return b.toString();
    }

    private static String pics(List<Pic> pics) {
        StringBuilder b = new StringBuilder();
        for (Pic p : pics) {
            b.append("<div class=\"pic\"><a href=\"").append(variant(p.path, "s")).append("\"><img src=\"")
                    .append(variant(p.path, "m")).append("\"></a>");
            if (!p.desc.isEmpty()) b.append("<p>").append(esc(p.desc)).append("</p>");
            b.append("</div>");
        }
        return b.toString();
    }

    private static String button(String label, int count, String path, int id) {
        return "<button class=\"act\"" + (path == null ? " disabled" : " onclick=\"act('" + path + "'," + id + ")\"") + ">"
                + label + count + "</button>";
    }

    /** images/a/b.jpg → images/a/b-s.jpg */
    static String variant(String path, String size) {
        int dot = path.lastIndexOf('.');
        return path.substring(0, dot) + "-" + size + path.substring(dot);
    }

    private static String text(String v) {
        return esc(v).replace("\n", "<br>");
    }

    static String esc(String v) {
        return v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
    }
}
