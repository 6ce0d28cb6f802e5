// Stand-in server (see StandInServer): the plain HTML pages the app opens in its web views.
package standin.server;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static standin.server.Store.row;

/**
 * Detail pages are rendered from the store for the id in their URL; reading one (GET) counts a view of its record.
 * Their links take the forms AgentWebActivity's web client reads (both its overloads): a user's homepage
 * "…?UID=id", a course "…/CID=id" (in the path), a consultation "…?UID=id&UNAME=name", an answer
 * "…hddetail?id=id&qr_id=id", the answer editor "…/showWdjhReply?qId=id", a phone "tel:…". Forms are posted
 * (a post isn't handed to that client): 收藏 / 取消收藏 on the article and answer pages, a new line on the
 * consultation page.
 */
class Pages {

    /** The page of an id the store doesn't hold. */
    static final String NOT_FOUND = html("未找到", "<h1>未找到</h1><p>内容不存在或已删除</p>");

    private static final String[][] TITLES = {
            {"AppH/ghdetail", "健身干货"}, {"AppH/pxyxdetail", "培训院校"}, {"AppH/ydcgdetail", "运动场馆"},
            {"AppH/jpkcdetail", "精品课程"}, {"AppJ/wdjhDetail", "问答解惑"}, {"AppH/chat", "咨询"},
            {"AppH/hddetail", "精品回答"}, {"AppH/xy1", "发布须知"}, {"AppH/xy2", "用户协议"}, {"AppH/xy6", "关于我们"},
            {"AppH/xy5", "推荐好友"}, {"AppH/xy7", "场馆优惠卡使用说明"}, {"AppH/xy4", "院校课程优惠卡使用说明"},
            {"AppH/xy8", "服务条款"},
    };

    /** The page of a route for the call's fields (query and posted form), or null when its record isn't there. */
    static String page(Call call, String route, boolean post) {
        String title = route;
        for (String[] t : TITLES) {
            if (t[0].equals(route)) {
                title = t[1];
            }
        }
        String body;
        switch (route) {
            case "AppJ/wdjhDetail":
                body = question(call, post);
                break;
            case "AppH/ghdetail":
                body = article(call, route, post);
                break;
            case "AppH/hddetail":
                body = answer(call, route, post);
                break;
            case "AppH/pxyxdetail":
            case "AppH/ydcgdetail":
            case "AppH/jpkcdetail":
                body = institution(call, route, post);
                break;
            case "AppH/chat":
                body = chat(call, route, post);
                break;
            default:
                StringBuilder echo = new StringBuilder("<h1>").append(escape(title)).append("</h1>");
                for (Map.Entry<String, String> field : call.params.entrySet()) {
                    echo.append("<p>").append(escape(field.getKey())).append(": ").append(escape(field.getValue())).append("</p>");
                }
                body = echo.toString();
        }
        return body == null ? null : html(title, body);
    }

    private static String question(Call call, boolean post) {
        Map<String, Object> q = record(call, "questions", "qid", call.param("qId"), "q_state", "looknum", post);
        if (q == null) {
            return null;
        }
        StringBuilder body = new StringBuilder("<h1>").append(escape(str(q.get("title")))).append("</h1><p>")
                .append(escape(QuestionRoutes.typeName(call.store, q))).append(" · ").append(user(call, q.get("u_id")))
                .append(" · ").append(escape(str(q.get("publish")))).append("</p><div>")
                .append(StandInServer.decode(str(q.get("content")))).append("</div>");
        List<Map<String, Object>> answers = QuestionRoutes.answers(call.store, q);
        body.append("<h2>").append(answers.size()).append("个回答</h2>");
        for (Map<String, Object> r : answers) {
            String id = str(r.get("qr_id"));
            body.append("<div><p>").append(user(call, r.get("u_id"))).append(" · ")
                    .append(escape(str(r.get("qr_publish_time")))).append("</p><div>")
                    .append(StandInServer.decode(str(r.get("qr_content")))).append("</div>")
                    .append(link(api(call) + "AppH/hddetail?id=" + id + "&qr_id=" + id, "查看回答")).append("</div>");
        }
        return body.append("<p>").append(link(api(call) + "AppJ/showWdjhReply?qId=" + q.get("qid"), "写回答"))
                .append("</p>").toString();
    }

    private static String article(Call call, String route, boolean post) {
        Map<String, Object> a = record(call, "articles", "aid", call.param("id"), "a_state", "looknum", post);
        if (a == null) {
            return null;
        }
        return "<h1>" + escape(str(a.get("title"))) + "</h1><p>" + user(call, a.get("u_id")) + " · "
                + escape(str(a.get("type"))) + " · " + escape(str(a.get("time"))) + "</p>" + image(call, a.get("pic"))
                + "<div>" + StandInServer.decode(str(a.get("a_content"))) + "</div>"
                + favourite(call, route, "0", str(a.get("aid")), post);
    }

    private static String answer(Call call, String route, boolean post) {
        Map<String, Object> r = record(call, "answers", "qr_id", call.param("id"), null, "looknum", post);
        if (r == null) {
            return null;
        }
        Map<String, Object> q = call.store.find("questions", x -> x.get("qid").equals(r.get("q_id")));
        return "<h1>" + escape(q == null ? "" : str(q.get("title"))) + "</h1><p>" + user(call, r.get("u_id")) + " · "
                + escape(str(r.get("qr_publish_time"))) + "</p><div>" + StandInServer.decode(str(r.get("qr_content")))
                + "</div>" + favourite(call, route, "2", str(r.get("qr_id")), post);
    }

    /** A school, gym or course: its record, contact, pictures, teachers, courses and a consult link. */
    private static String institution(Call call, String route, boolean post) {
        boolean school = route.endsWith("pxyxdetail");
        boolean gym = route.endsWith("ydcgdetail");
        String p = school ? "s_" : gym ? "g_" : "c_";
        Map<String, Object> r = record(call, school ? "schools" : gym ? "gyms" : "courses", p + "id", call.param("id"), null,
                p + "browse_times", post);
        if (r == null) {
            return null;
        }
        String owner = str(r.get(p + "u_id"));
        String name = str(r.get(school || gym ? p + "short_name" : "c_name"));
        String address = InstitutionRoutes.regionName(call.store, str(r.get(p + "city"))) + " "
                + str(r.get(school || gym ? p + "address" : "c_district"));
        String phone = str(r.get(p + "landline_phone"));
        if (!school && !gym) {
            Map<String, Object> provider = call.store.find("course_auths", c -> owner.equals(c.get("cc_u_id")));
            phone = provider == null ? "" : str(provider.get("cc_mobile"));
        }
        StringBuilder body = new StringBuilder("<h1>").append(escape(name)).append("</h1>")
                .append(image(call, r.get(p + "logo"))).append("<p>地址：").append(escape(address.trim())).append("</p>")
                .append("<p>电话：").append(link("tel:" + phone, phone)).append("</p>");
        if (gym) {
            Map<String, Object> hours = InstitutionRoutes.find(call.store.dataList("gym_operate_times"), "got_id",
                    str(r.get("g_got_id")));
            body.append("<p>营业时间：").append(escape(hours == null ? "" : str(hours.get("got_name")))).append("</p>");
        }
        body.append("<div>").append(StandInServer.decode(str(r.get(p + "introduction")))).append("</div>");
        for (Object image : r.get("images") == null ? new ArrayList<>() : StandInServer.list(r.get("images"))) {
            body.append(image(call, image));
        }
        String[] kinds = school ? new String[]{InstitutionRoutes.SCHOOL_STAR, InstitutionRoutes.SCHOOL_CONSULT}
                : new String[]{gym ? InstitutionRoutes.GYM_TEACHER : InstitutionRoutes.COURSE_TEACHER};
        body.append("<h2>导师</h2>");
        for (String kind : kinds) {
            for (Map<String, Object> t : InstitutionRoutes.teachers(call.store, kind, str(r.get(p + "id")))) {
                if ("1".equals(InstitutionRoutes.teacherState(call.store, t))) {
                    body.append("<p>").append(user(call, t.get("u_id"))).append("</p>");
                }
            }
        }
        if (!gym) {
            body.append("<h2>课程</h2>");
            for (Map<String, Object> c : call.store.where("courses", c -> !owner.isEmpty() && owner.equals(c.get("c_u_id")))) {
                body.append("<p>").append(link(api(call) + "AppH/jpkc/CID=" + c.get("c_id"), str(c.get("c_name")))).append("</p>");
            }
        }
        if (!owner.isEmpty()) {
            body.append("<p>").append(link(api(call) + "AppH/consult?UID=" + owner + "&UNAME="
                    + URLEncoder.encode(name, StandardCharsets.UTF_8), "在线咨询")).append("</p>");
        }
        return body.toString();
    }

    /** The consultation between the user uid and the user id: its lines, and a form that sends a new one. */
    private static String chat(Call call, String route, boolean post) {
        String other = str(call.param("id"));
        Map<String, Object> them = call.store.find("users", u -> other.equals(u.get("u_id")));
        if (them == null) {
            return null;
        }
        Map<String, Object> me = call.store.find("users", u -> str(call.param("uid")).equals(u.get("u_id")));
        if (me == null) {
            return "<h1>" + escape(Users.name(them)) + "</h1><p>请先登录</p>";
        }
        String content = str(call.param("content")).trim();
        if (post && !content.isEmpty()) {
            call.store.insert("consults", "cid", row("from", me.get("u_id"), "to", other, "content", content,
                    "time", SocialRoutes.now()));
        }
        List<Map<String, Object>> lines = SocialRoutes.visibleConsults(call.store, str(me.get("u_id")));
        lines.removeIf(c -> !other.equals(str(c.get("from"))) && !other.equals(str(c.get("to"))));
        lines.sort(Comparator.comparing((Map<String, Object> c) -> str(c.get("time"))));
        StringBuilder body = new StringBuilder("<h1>").append(escape(Users.name(them))).append("</h1>");
        for (Map<String, Object> line : lines) {
            body.append("<p>").append(escape(Users.name(other.equals(str(line.get("from"))) ? them : me))).append("：")
                    .append(escape(str(line.get("content")))).append(" <small>").append(escape(str(line.get("time"))))
                    .append("</small></p>");
        }
        return body.append(form(call, route, "<input name=\"content\">", "发送")).toString();
    }

    /** 收藏 / 取消收藏 of an article ("0") or answer ("2") for the user uid (none without one); a post of it applies it. */
    private static String favourite(Call call, String route, String type, String id, boolean post) {
        String uid = str(call.param("uid"));
        if (call.store.find("users", u -> uid.equals(u.get("u_id"))) == null) {
            return "";
        }
        Map<String, Object> fav = call.store.find("favs", f -> uid.equals(f.get("u_id")) && type.equals(f.get("type"))
                && id.equals(f.get("id")));
        if (post && "1".equals(call.param("fav")) && fav == null) {
            fav = row("u_id", uid, "type", type, "id", id, "time", SocialRoutes.now());
            call.store.table("favs").add(fav);
        } else if (post && "0".equals(call.param("fav")) && fav != null) {
            call.store.table("favs").remove(fav);
            fav = null;
        }
        return form(call, route, "<input type=\"hidden\" name=\"fav\" value=\"" + (fav == null ? "1" : "0") + "\">",
                fav == null ? "收藏" : "取消收藏");
    }

    /** A form that posts to this page again, with the same id and uid. */
    private static String form(Call call, String route, String fields, String button) {
        String action = api(call) + route + "?id=" + str(call.param("id")) + "&uid=" + str(call.param("uid"));
        return "<form method=\"post\" action=\"" + escape(action) + "\">" + fields + "<button type=\"submit\">"
                + button + "</button></form>";
    }

    /** The record of this id, not a draft ("2" under stateKey); a read (not a post) counts one view of it. */
    private static Map<String, Object> record(Call call, String table, String idKey, String id, String stateKey,
                                              String views, boolean post) {
        Map<String, Object> r = call.store.find(table, x -> str(x.get(idKey)).equals(str(id))
                && (stateKey == null || !"2".equals(x.get(stateKey))));
        if (r != null && !post) {
            int seen;
            try {
                seen = Integer.parseInt(str(r.get(views)));
            } catch (NumberFormatException e) {
                seen = 0;
            }
            r.put(views, String.valueOf(seen + 1));
        }
        return r;
    }

    /** A user's name as a link to their homepage. */
    private static String user(Call call, Object id) {
        Map<String, Object> u = call.store.find("users", x -> str(id).equals(x.get("u_id")));
        return u == null ? "" : link(api(call) + "AppH/homepage?UID=" + id, Users.name(u));
    }

    private static String image(Call call, Object path) {
        return str(path).isEmpty() ? "" : "<img src=\"" + escape(call.server.root() + StandInServer.UPLOADS.substring(1)
                + path) + "\">";
    }

    private static String link(String href, String text) {
        return "<a href=\"" + escape(href) + "\">" + escape(text) + "</a>";
    }

    private static String api(Call call) {
        return call.server.apiUrl();
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head><body>"
                + body + "</body></html>";
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String str(Object o) {
        return o == null ? "" : o.toString();
    }
}
