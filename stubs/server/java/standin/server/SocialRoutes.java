// Stand-in server (see StandInServer): the calls of the messages, people and web-page jobs.
package standin.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static standin.server.Store.row;

/**
 * Message centre: invitations ("deep_invites"; type "3" rows are question invitations), consultation lines
 * ("consults"), reviews ("comments") and the announcements of data-social.json. A badge counts what is new for the
 * user: pending invitations, and consultations, reviews and announcements later than the user's last visit of that
 * page ("visits", written by changeVisitTime). People: fans and follows from "follows". Homepages read the user,
 * "articles" and "answers". Complaints go to "complaints"; school/gym/course favourites to "deep_favs".
 */
class SocialRoutes {

    private static final List<String> VISIT_TYPES = Arrays.asList("通知", "咨询", "评论", "邀请");
    private static final String QUESTION_INVITE = "3";

    static void register(StandInServer server) {
        server.signed("AppD/getMessageCountDetail", call -> {
            Map<String, Object> counts = counts(call.store, me(call, "userID"));
            Map<String, Object> result = new LinkedHashMap<>();
            counts.forEach((k, v) -> result.put(k, String.valueOf(v)));
            return result;
        });
        server.signed("AppD/changeVisitTime", call -> {
            String me = me(call, "userID");
            String type = call.require("type");
            if (!VISIT_TYPES.contains(type)) {
                throw new StandInServer.Fail("类型错误");
            }
            call.store.table("visits").removeIf(v -> me.equals(v.get("u_id")) && type.equals(v.get("type")));
            call.store.table("visits").add(row("u_id", me, "type", type, "time", now()));
            return null;
        });
        server.signed("AppD/getAnnouncement", call -> {
            List<Map<String, Object>> list = new ArrayList<>(call.store.dataList("announcements"));
            list.sort(Comparator.comparing((Map<String, Object> n) -> str(n.get("n_createtime"))).reversed());
            return page(call, list);
        });

        server.signed("AppA/getMyFans", call -> people(call, "to", "from"));
        server.signed("AppA/getMyFocus", call -> people(call, "from", "to"));

        server.signed("AppD/getPersonalInfo", call -> {
            String viewer = str(call.param("userID"));
            Map<String, Object> user = Users.get(call.store, call.require("getID"));
            String id = str(user.get("u_id"));
            List<Object> album = user.get("album") == null ? new ArrayList<>() : StandInServer.list(user.get("album"));
            String sex = str(user.get("u_sex"));
            return row("name", user.get("u_nickname"), "province", user.get("u_address"), "pic", user.get("u_portrait"),
                    "describe", user.get("u_description"), "gender", "0".equals(sex) || "女".equals(sex) ? "0" : "1",
                    "isVIP", user.get("u_is_vip"),
                    "fanNum", String.valueOf(Users.countFollows(call.store, "to", id)),
                    "concernNum", String.valueOf(Users.countFollows(call.store, "from", id)),
                    "isConcern", !viewer.isEmpty() && Users.follows(call.store, viewer, id),
                    "picCount", String.valueOf(album.size()),
                    "articleCount", String.valueOf(articles(call.store, id).size()),
                    "answerCount", String.valueOf(call.store.where("answers", r -> id.equals(str(r.get("u_id")))).size()),
                    "uIdeneity", user.get("identity"), "utid", user.get("tid"), "photoArr", album);
        });
        server.signed("AppD/getPersonalArticle", call -> {
            String id = str(Users.get(call.store, call.require("getID")).get("u_id"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> a : page(call, articles(call.store, id))) {
                list.add(row("aid", a.get("aid"), "title", a.get("title"), "pic", a.get("pic"), "username", a.get("username"),
                        "type", a.get("type"), "time", a.get("time"), "looknum", a.get("looknum")));
            }
            return row("tag", new ArrayList<>(), "list", list);
        });
        server.signed("AppD/getPersonalAnswer", call -> {
            Map<String, Object> user = Users.get(call.store, call.require("getID"));
            String id = str(user.get("u_id"));
            List<Map<String, Object>> answers = call.store.where("answers", r -> id.equals(str(r.get("u_id"))));
            answers.sort(Comparator.comparing((Map<String, Object> r) -> str(r.get("qr_publish_time"))).reversed());
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> r : page(call, answers)) {
                Map<String, Object> q = question(call.store, r.get("q_id"));
                list.add(row("qid", r.get("q_id"), "qrid", r.get("qr_id"), "content", r.get("qr_content"),
                        "question", q.get("title"), "type", questionType(call.store, q), "time", r.get("qr_publish_time"),
                        "goodnum", str(r.get("qr_like_times")), "name", user.get("u_nickname"), "pic", user.get("u_portrait")));
            }
            return row("list", list);
        });

        server.signed("AppA/userComplain", call -> {
            String me = me(call, "u_id");
            String reason = call.require("reason");
            String other = str(call.param("otherReason")).trim();
            if ("其他原因".equals(reason) && other.isEmpty()) {
                throw new StandInServer.Fail("请输入其他原因");
            }
            String type = call.require("type");
            String extraId = call.require("extra_id");
            if (!complainTargetExists(call.store, type, extraId)) {
                throw new StandInServer.Fail("投诉对象不存在");
            }
            call.store.insert("complaints", "id", row("u_id", me, "reason", reason, "otherReason", other, "type", type,
                    "extra_id", extraId, "time", now()));
            return new StandInServer.Reply(null, "投诉成功，我们会尽快处理");
        });

        server.signed("AppD/getFavState", call -> {
            String me = str(call.param("userID"));
            return !me.isEmpty() && fav(call.store, me, call.require("type"), call.require("tid")) != null ? "1" : "0";
        });
        server.signed("AppD/favDeep", call -> {
            String me = me(call, "userID");
            String type = call.require("type");
            String tid = call.require("tid");
            if (deepItem(call.store, type, tid) == null) {
                throw new StandInServer.Fail("收藏对象不存在");
            }
            if (fav(call.store, me, type, tid) != null) {
                throw new StandInServer.Fail("您已收藏");
            }
            call.store.table("deep_favs").add(row("u_id", me, "type", type, "tid", tid, "time", now()));
            return new StandInServer.Reply("1", "收藏成功");
        });
        server.signed("AppD/cancelFavDeep", call -> {
            String me = me(call, "userID");
            Map<String, Object> fav = fav(call.store, me, call.require("type"), call.require("tid"));
            if (fav == null) {
                throw new StandInServer.Fail("您还没有收藏");
            }
            call.store.table("deep_favs").remove(fav);
            return new StandInServer.Reply("0", "已取消收藏");
        });

        server.signed("AppD/getInvite", call -> {
            String me = me(call, "userID");
            boolean questions = "0".equals(call.require("type"));
            List<Map<String, Object>> invites = call.store.where("deep_invites", i -> me.equals(str(i.get("u_id")))
                    && !Boolean.TRUE.equals(i.get("hidden")) && questions == QUESTION_INVITE.equals(str(i.get("type"))));
            invites.sort(Comparator.comparing((Map<String, Object> i) -> str(i.get("time"))).reversed());
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> i : page(call, invites)) {
                list.add(questions ? questionInvite(call.store, me, i) : deepInvite(call.store, i));
            }
            return list;
        });
        server.signed("AppD/agreeInvite", call -> settle(call, "1", "已同意邀请"));
        server.signed("AppD/refuseInvite", call -> settle(call, "3", "已忽略邀请"));
        server.signed("AppD/deleteInviteRecord", call -> {
            invite(call).put("hidden", true);
            return new StandInServer.Reply(null, "删除成功");
        });

        server.signed("AppD/getConsultList", call -> {
            String me = me(call, "userID");
            Map<String, Map<String, Object>> last = new LinkedHashMap<>();
            for (Map<String, Object> line : visibleConsults(call.store, me)) {
                String other = me.equals(str(line.get("from"))) ? str(line.get("to")) : str(line.get("from"));
                Map<String, Object> seen = last.get(other);
                if (seen == null || str(line.get("time")).compareTo(str(seen.get("time"))) >= 0) {
                    last.put(other, line);
                }
            }
            List<Map<String, Object>> chats = new ArrayList<>();
            for (Map.Entry<String, Map<String, Object>> e : last.entrySet()) {
                Map<String, Object> user = Users.get(call.store, e.getKey());
                String identity = str(user.get("identity"));
                String tid = str(user.get("tid"));
                chats.add(row("userid", user.get("u_id"), "name", user.get("u_nickname"), "pic", user.get("u_portrait"),
                        "content", e.getValue().get("content"), "time", e.getValue().get("time"), "identity", identity,
                        "school", "1".equals(identity) ? name(call.store, "schools", "s_id", tid, "s_short_name") : "",
                        "gym", "2".equals(identity) ? name(call.store, "gyms", "g_id", tid, "g_short_name") : ""));
            }
            chats.sort(Comparator.comparing((Map<String, Object> c) -> str(c.get("time"))).reversed());
            return page(call, chats);
        });
        server.signed("AppD/deleteConsult", call -> {
            String me = me(call, "userID");
            String target = call.require("targetID");
            List<Map<String, Object>> lines = new ArrayList<>();
            for (Map<String, Object> line : visibleConsults(call.store, me)) {
                if (target.equals(str(line.get("from"))) || target.equals(str(line.get("to")))) {
                    lines.add(line);
                }
            }
            if (lines.isEmpty()) {
                throw new StandInServer.Fail("聊天记录不存在");
            }
            hide(lines, me);
            return new StandInServer.Reply(null, "删除成功");
        });
        server.signed("AppD/clearConsult", call -> {
            String me = me(call, "userID");
            List<Map<String, Object>> lines = visibleConsults(call.store, me);
            if (lines.isEmpty()) {
                throw new StandInServer.Fail("您还没有聊天记录");
            }
            hide(lines, me);
            return new StandInServer.Reply(null, "已清空");
        });

        server.signed("AppD/getMyComment", call -> {
            Map<String, Object> user = Users.get(call.store, me(call, "userID"));
            String me = str(user.get("u_id"));
            List<Map<String, Object>> comments = call.store.where("comments", c -> me.equals(str(c.get("to"))));
            comments.sort(Comparator.comparing((Map<String, Object> c) -> str(c.get("time"))).reversed());
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> c : page(call, comments)) {
                Map<String, Object> from = Users.get(call.store, str(c.get("from")));
                list.add(row("upic", from.get("u_portrait"), "uname", from.get("u_nickname"), "ucontent", c.get("content"),
                        "time", c.get("time"), "star", c.get("star"), "spic", user.get("u_portrait"),
                        "sname", user.get("u_nickname"), "scontent", str(c.get("reply"))));
            }
            return list;
        });
    }

    /** The four message-centre counts of a user: invite, consult, comment, announcement. */
    static Map<String, Object> counts(Store store, String id) {
        int invites = 0;
        for (Map<String, Object> i : store.where("deep_invites", i -> id.equals(str(i.get("u_id")))
                && !Boolean.TRUE.equals(i.get("hidden")) && "0".equals(str(i.get("status"))))) {
            if (!QUESTION_INVITE.equals(str(i.get("type"))) || !answered(store, id, i.get("qid"))) {
                invites++;
            }
        }
        String consultVisit = visit(store, id, "咨询");
        String commentVisit = visit(store, id, "评论");
        String noticeVisit = visit(store, id, "通知");
        int consults = 0;
        for (Map<String, Object> line : visibleConsults(store, id)) {
            if (id.equals(str(line.get("to"))) && str(line.get("time")).compareTo(consultVisit) > 0) {
                consults++;
            }
        }
        int comments = store.where("comments", c -> id.equals(str(c.get("to")))
                && str(c.get("time")).compareTo(commentVisit) > 0).size();
        int notices = 0;
        for (Map<String, Object> n : store.dataList("announcements")) {
            if (str(n.get("n_createtime")).compareTo(noticeVisit) > 0) {
                notices++;
            }
        }
        return row("invite", invites, "consult", consults, "comment", comments, "announcement", notices);
    }

    /** A user id the call must carry, of a user the server keeps. */
    private static String me(Call call, String key) {
        String id = call.param(key);
        if (id == null || id.isEmpty()) {
            throw new StandInServer.Fail("请先登录");
        }
        return str(Users.get(call.store, id).get("u_id"));
    }

    /** Fans (mine = "to") or follows (mine = "from") of a user, newest first, as FansEntity rows. */
    private static List<Map<String, Object>> people(Call call, String mine, String theirs) {
        String me = me(call, "u_id");
        List<Map<String, Object>> follows = call.store.where("follows", f -> me.equals(str(f.get(mine))));
        Collections.reverse(follows);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> f : page(call, follows)) {
            Map<String, Object> user = Users.get(call.store, str(f.get(theirs)));
            list.add(row("u_id", user.get("u_id"), "u_nickname", user.get("u_nickname"), "u_portrait", user.get("u_portrait"),
                    "uf_relation", VipRoutes.relation(call.store, me, str(user.get("u_id"))), "u_state", user.get("u_state")));
        }
        return list;
    }

    private static List<Map<String, Object>> articles(Store store, String id) {
        List<Map<String, Object>> list = store.where("articles", a -> id.equals(str(a.get("u_id"))) && "1".equals(a.get("a_state")));
        list.sort(Comparator.comparing((Map<String, Object> a) -> str(a.get("time"))).reversed());
        return list;
    }

    private static Map<String, Object> question(Store store, Object qid) {
        Map<String, Object> q = store.find("questions", x -> str(x.get("qid")).equals(str(qid)));
        if (q == null) {
            throw new StandInServer.Fail("问题不存在");
        }
        return q;
    }

    private static String questionType(Store store, Map<String, Object> q) {
        for (Map<String, Object> t : store.dataList("question_types")) {
            if (str(t.get("qtid")).equals(str(q.get("qt_id")))) {
                return str(t.get("name"));
            }
        }
        return "";
    }

    private static boolean answered(Store store, String id, Object qid) {
        return store.find("answers", r -> id.equals(str(r.get("u_id"))) && str(qid).equals(str(r.get("q_id")))) != null;
    }

    private static Map<String, Object> questionInvite(Store store, String me, Map<String, Object> invite) {
        Map<String, Object> q = question(store, invite.get("qid"));
        Map<String, Object> author = Users.get(store, str(q.get("u_id")));
        return row("uirid", invite.get("uirid"), "qid", q.get("qid"), "title", q.get("title"), "content", q.get("content"),
                "pic", author.get("u_portrait"), "name", author.get("u_nickname"), "time", invite.get("time"),
                "type", questionType(store, q),
                "answernum", String.valueOf(store.where("answers", r -> str(q.get("qid")).equals(str(r.get("q_id")))).size()),
                "uirstate", answered(store, me, q.get("qid")) ? "1" : "0");
    }

    private static Map<String, Object> deepInvite(Store store, Map<String, Object> invite) {
        Object name = invite.get("name");
        Object pic = invite.get("pic");
        if (name == null) {
            Map<String, Object> from = Users.get(store, str(invite.get("from")));
            name = from.get("u_nickname");
            pic = from.get("u_portrait");
        }
        return row("uirid", invite.get("uirid"), "name", name, "pic", pic, "time", invite.get("time"),
                "type", invite.get("type"), "status", invite.get("status"));
    }

    private static Map<String, Object> invite(Call call) {
        String uirid = call.require("uirid");
        Map<String, Object> invite = call.store.find("deep_invites", i -> uirid.equals(str(i.get("uirid")))
                && !Boolean.TRUE.equals(i.get("hidden")));
        if (invite == null) {
            throw new StandInServer.Fail("邀请不存在");
        }
        return invite;
    }

    /** Agrees ("1") or ignores ("3") an open 深造 invitation. */
    private static Object settle(Call call, String status, String message) {
        Map<String, Object> invite = invite(call);
        if (QUESTION_INVITE.equals(str(invite.get("type")))) {
            throw new StandInServer.Fail("问答邀请请直接回答");
        }
        if (!"0".equals(str(invite.get("status")))) {
            throw new StandInServer.Fail("该邀请已处理");
        }
        invite.put("status", status);
        return new StandInServer.Reply(null, message);
    }

    static List<Map<String, Object>> visibleConsults(Store store, String me) {
        return store.where("consults", c -> (me.equals(str(c.get("from"))) || me.equals(str(c.get("to"))))
                && (c.get("hiddenFor") == null || !StandInServer.list(c.get("hiddenFor")).contains(me)));
    }

    private static void hide(List<Map<String, Object>> lines, String me) {
        for (Map<String, Object> line : lines) {
            List<Object> hidden = line.get("hiddenFor") == null ? new ArrayList<>() : StandInServer.list(line.get("hiddenFor"));
            hidden.add(me);
            line.put("hiddenFor", hidden);
        }
    }

    private static String visit(Store store, String id, String type) {
        Map<String, Object> v = store.find("visits", x -> id.equals(x.get("u_id")) && type.equals(x.get("type")));
        return v == null ? "" : str(v.get("time"));
    }

    private static Map<String, Object> fav(Store store, String me, String type, String tid) {
        return store.find("deep_favs", f -> me.equals(str(f.get("u_id"))) && type.equals(str(f.get("type")))
                && tid.equals(str(f.get("tid"))));
    }

    /** A school ("1"), gym ("2") or course ("3"), as getFavState codes them. */
    private static Map<String, Object> deepItem(Store store, String type, String tid) {
        switch (type) {
            case "1":
                return store.find("schools", s -> tid.equals(str(s.get("s_id"))));
            case "2":
                return store.find("gyms", g -> tid.equals(str(g.get("g_id"))));
            case "3":
                return store.find("courses", c -> tid.equals(str(c.get("c_id"))));
            default:
                throw new StandInServer.Fail("类型错误");
        }
    }

    /** Complaint types as Constants.COMPLAIN_* and the pages name them: 0 chat, 1 article, 2 question, 3 user,
     * 4 school, 5 course, 6 gym, 7 answer. */
    private static boolean complainTargetExists(Store store, String type, String id) {
        switch (type) {
            case "0":
            case "3":
                return store.find("users", u -> id.equals(str(u.get("u_id")))) != null;
            case "1":
                return store.find("articles", a -> id.equals(str(a.get("aid")))) != null;
            case "2":
                return store.find("questions", q -> id.equals(str(q.get("qid")))) != null;
            case "4":
                return deepItem(store, "1", id) != null;
            case "5":
                return deepItem(store, "3", id) != null;
            case "6":
                return deepItem(store, "2", id) != null;
            case "7":
                return store.find("answers", r -> id.equals(str(r.get("qr_id")))) != null;
            default:
                throw new StandInServer.Fail("投诉类型错误");
        }
    }

    private static String name(Store store, String table, String idKey, String id, String nameKey) {
        Map<String, Object> r = store.find(table, x -> id.equals(str(x.get(idKey))));
        return r == null ? "" : str(r.get(nameKey));
    }

    private static <T> List<T> page(Call call, List<T> rows) {
        return Store.page(rows, call.intParam("page", 1), call.intParam("rows", 20));
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String str(Object o) {
        return o == null ? "" : o.toString();
    }
}
