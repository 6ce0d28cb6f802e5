// Stand-in server (see StandInServer): the calls of the article, creation, draft and collection jobs.
package standin.server;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

import static standin.server.Store.row;

/**
 * Articles are published at once (a_state "1"; no reviewer is here, so "3" rejected is only what the store holds),
 * or kept as drafts ("2"). A published article or question can be withdrawn within five minutes of its submit time:
 * it goes back to the drafts. An answer can be withdrawn (deleted) within five minutes too. Only drafts and rejected
 * pieces can be deleted. Articles and answers are collected in the web pages, into the "favs" table.
 */
class ArticleRoutes {

    static final long WITHDRAW_SECONDS = 300;

    static void register(StandInServer server) {
        server.signed("AppA/getArticleInfo", call -> row("tag", call.store.dataList("article_tags"),
                "source", call.store.dataList("article_sources")));
        server.signed("AppD/releaseArtical", ArticleRoutes::release);

        server.signed("AppA/getMyCreationArticle", call -> list(call, "articles", "u_id",
                a -> !"2".equals(a.get("a_state")), "time", a -> article(call.store, a)));
        server.signed("AppA/getMyDraftArticle", call -> list(call, "articles", "u_id",
                a -> "2".equals(a.get("a_state")), "time", a -> article(call.store, a)));
        server.signed("AppA/getMyCreationQuestion", call -> list(call, "questions", "u_id",
                q -> !"2".equals(q.get("q_state")), "publish", q -> question(call.store, q)));
        server.signed("AppA/getMyDraftQuestion", call -> list(call, "questions", "u_id",
                q -> "2".equals(q.get("q_state")), "publish", q -> question(call.store, q)));
        server.signed("AppA/getMyCreationReply", call -> list(call, "answers", "u_id",
                r -> true, "qr_publish_time", r -> reply(call.store, r)));

        server.signed("AppA/articleWithdraw", call -> withdraw(find(call.store, "articles", "aid", call.require("id")),
                "a_state", "干货"));
        server.signed("AppA/questionWithdraw", call -> withdraw(find(call.store, "questions", "qid", call.require("id")),
                "q_state", "问题"));
        server.signed("AppD/answerWithdraw", call -> {
            Map<String, Object> answer = find(call.store, "answers", "qr_id", call.require("qrid"));
            if (now() - seconds(answer.get("qr_publish_time")) > WITHDRAW_SECONDS) {
                throw new StandInServer.Fail("已超过五分钟，不能删除");
            }
            call.store.table("answers").remove(answer);
            return new StandInServer.Reply(null, "删除成功");
        });
        server.signed("AppD/deleteArticle", call -> delete(call.store, "articles", "aid", call.require("aid"),
                "a_state", "干货"));
        server.signed("AppD/deleteQuestion", call -> delete(call.store, "questions", "qid", call.require("qid"),
                "q_state", "问题"));

        server.signed("AppD/getFavWithType", ArticleRoutes::favourites);
    }

    /** Publishes (status "0") or keeps as a draft (status "2") a new article, or the one named by aid. */
    private static Object release(Call call) {
        Map<String, Object> user = Users.get(call.store, call.require("userID"));
        boolean draft = "2".equals(call.param("status"));
        if (!draft) {
            for (String key : new String[]{"typeID", "source", "title", "pic", "content"}) {
                call.require(key);
            }
            if ("2".equals(call.param("source"))) {
                call.require("from");
            }
        }
        String aid = call.param("aid");
        Map<String, Object> article;
        if (aid == null || aid.isEmpty()) {
            article = call.store.insert("articles", "aid", row("u_id", user.get("u_id"), "looknum", "0",
                    "a_like_times", "0"));
        } else {
            article = find(call.store, "articles", "aid", aid);
            if (!user.get("u_id").equals(article.get("u_id"))) {
                throw new StandInServer.Fail("干货不存在");
            }
        }
        String typeId = value(call.param("typeID"));
        Map<String, Object> tag = null;
        for (Map<String, Object> t : call.store.dataList("article_tags")) {
            if (typeId.equals(t.get("t_id"))) {
                tag = t;
            }
        }
        article.put("title", value(call.param("title")));
        article.put("pic", value(call.param("pic")));
        article.put("a_t_id", typeId);
        article.put("type", tag == null ? "" : tag.get("t_name"));
        article.put("a_source", value(call.param("source")));
        article.put("a_author", value(call.param("from")));
        article.put("a_content", value(call.param("content")));
        article.put("username", value((String) user.get("u_nickname")));
        article.put("time", time(now()));
        article.put("submitTime", now());
        article.put("a_state", draft ? "2" : "1");
        article.put("a_reject_reason", "");
        return new StandInServer.Reply(article.get("aid"), draft ? "已存为草稿" : "发布成功");
    }

    /** One page of a user's rows of a table, newest first by the time key. */
    private static List<Map<String, Object>> list(Call call, String table, String userKey,
                                                  Predicate<Map<String, Object>> test, String timeKey,
                                                  Function<Map<String, Object>, Map<String, Object>> view) {
        String uid = call.require(userKey);
        List<Map<String, Object>> rows = call.store.where(table, r -> uid.equals(r.get(userKey)) && test.test(r));
        rows.sort(Comparator.comparing((Map<String, Object> r) -> String.valueOf(r.get(timeKey))).reversed());
        List<Map<String, Object>> page = new ArrayList<>();
        for (Map<String, Object> r : Store.page(rows, call.intParam("page", 1), call.intParam("rows", 20))) {
            page.add(view.apply(r));
        }
        return page;
    }

    /** ArticleBean keys; showType 2 while a published article can still be withdrawn. */
    private static Map<String, Object> article(Store store, Map<String, Object> a) {
        Map<String, Object> view = new LinkedHashMap<>(a);
        view.put("a_collect_times", String.valueOf(store.where("favs", f -> "0".equals(f.get("type"))
                && a.get("aid").equals(f.get("id"))).size()));
        view.put("user", new ArrayList<>());
        view.put("current", now());
        view.put("showType", withdrawable(a, "a_state") ? 2 : 1);
        return view;
    }

    /** QuestionBean keys of a question. */
    private static Map<String, Object> question(Store store, Map<String, Object> q) {
        Map<String, Object> user = Users.get(store, String.valueOf(q.get("u_id")));
        return row("qid", q.get("qid"), "qt_id", q.get("qt_id"), "title", q.get("title"), "content", q.get("content"),
                "type", questionType(store, q.get("qt_id")), "q_state", q.get("q_state"),
                "q_reject_reason", q.get("q_reject_reason"), "publish", q.get("publish"), "time", q.get("publish"),
                "answer", String.valueOf(store.where("answers", r -> q.get("qid").equals(r.get("q_id"))).size()),
                "name", user.get("u_nickname"), "pic", user.get("u_portrait"),
                "current", now(), "submitTime", seconds(q.get("submitTime")),
                "showType", withdrawable(q, "q_state") ? 2 : 1);
    }

    /** QuestionReplyBean keys of an answer and its question. */
    private static Map<String, Object> reply(Store store, Map<String, Object> r) {
        Map<String, Object> found = store.find("questions", x -> x.get("qid").equals(r.get("q_id")));
        Map<String, Object> q = found == null ? new LinkedHashMap<>() : found;
        Map<String, Object> user = Users.get(store, String.valueOf(r.get("u_id")));
        return row("q_id", r.get("q_id"), "qt_id", q.get("qt_id"), "q_title", q.get("title"),
                "q_content", q.get("content"), "qr_id", r.get("qr_id"), "qr_content", r.get("qr_content"),
                "qr_like_times", r.get("qr_like_times"), "qr_collect_times", answerFavs(store, r),
                "u_nickname", user.get("u_nickname"), "u_portrait", user.get("u_portrait"),
                "qt_name", questionType(store, q.get("qt_id")), "q_publish_time", q.get("publish"),
                "qr_publish_time", r.get("qr_publish_time"), "user", new ArrayList<>());
    }

    /** A user's collections: "0" articles, "2" answers (favs), "3" schools, gyms and courses (deep_favs). */
    private static Object favourites(Call call) {
        String uid = call.require("userID");
        String type = call.require("type");
        boolean deep = "3".equals(type);
        List<Map<String, Object>> favs = call.store.where(deep ? "deep_favs" : "favs",
                f -> uid.equals(f.get("u_id")) && (deep || type.equals(f.get("type"))));
        favs.sort(Comparator.comparing((Map<String, Object> f) -> String.valueOf(f.get("time"))).reversed());
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> f : favs) {
            Map<String, Object> item = deep ? deepItem(call.store, f) : "0".equals(type) ? collectedArticle(call.store, f)
                    : collectedAnswer(call.store, f);
            if (item != null) {
                items.add(item);
            }
        }
        return Store.page(items, call.intParam("page", 1), call.intParam("rows", 20));
    }

    private static Map<String, Object> collectedArticle(Store store, Map<String, Object> f) {
        Map<String, Object> a = store.find("articles", x -> x.get("aid").equals(f.get("id")) && "1".equals(x.get("a_state")));
        return a == null ? null : article(store, a);
    }

    /** QuestionBean keys of a collected answer. */
    private static Map<String, Object> collectedAnswer(Store store, Map<String, Object> f) {
        Map<String, Object> r = store.find("answers", x -> x.get("qr_id").equals(f.get("id")));
        if (r == null) {
            return null;
        }
        Map<String, Object> q = store.find("questions", x -> x.get("qid").equals(r.get("q_id")));
        Map<String, Object> user = Users.get(store, String.valueOf(r.get("u_id")));
        return row("qid", r.get("q_id"), "qrid", r.get("qr_id"), "content", r.get("qr_content"),
                "name", user.get("u_nickname"), "pic", user.get("u_portrait"), "question", q.get("title"),
                "type", questionType(store, q.get("qt_id")), "time", r.get("qr_publish_time"),
                "goodnum", r.get("qr_like_times"));
    }

    /** DeepCollectionBean keys of a collected school ("1"), gym ("2") or course ("3"). */
    private static Map<String, Object> deepItem(Store store, Map<String, Object> f) {
        String kind = String.valueOf(f.get("type"));
        String[] t = "1".equals(kind) ? new String[]{"schools", "s_id", "s_short_name", "s_logo", "培训机构"}
                : "2".equals(kind) ? new String[]{"gyms", "g_id", "g_short_name", "g_logo", "运动场馆"}
                : new String[]{"courses", "c_id", "c_name", null, "精品课程"};
        Map<String, Object> item = store.find(t[0], x -> String.valueOf(x.get(t[1])).equals(String.valueOf(f.get("tid"))));
        if (item == null) {
            return null;
        }
        Object pic;
        if (t[3] != null) {
            pic = item.get(t[3]);
        } else {
            List<Object> images = StandInServer.list(item.get("images"));
            pic = images == null || images.isEmpty() ? "" : images.get(0);
        }
        return row("tid", item.get(t[1]), "name", item.get(t[2]), "pic", pic, "type", t[4]);
    }

    /** Sends a published article or question back to the drafts, within five minutes of its submit time. */
    private static Object withdraw(Map<String, Object> piece, String stateKey, String what) {
        if (!"1".equals(piece.get(stateKey))) {
            throw new StandInServer.Fail("该" + what + "不能撤回");
        }
        if (!withdrawable(piece, stateKey)) {
            throw new StandInServer.Fail("已超过五分钟，不能撤回");
        }
        piece.put(stateKey, "2");
        return new StandInServer.Reply(null, "撤回成功，已存入草稿箱");
    }

    /** Deletes a draft or a rejected article or question. */
    private static Object delete(Store store, String table, String idKey, String id, String stateKey, String what) {
        Map<String, Object> piece = find(store, table, idKey, id);
        Object state = piece.get(stateKey);
        if (!"2".equals(state) && !"3".equals(state)) {
            throw new StandInServer.Fail("只能删除草稿或被驳回的" + what);
        }
        store.table(table).remove(piece);
        return new StandInServer.Reply(null, "删除成功");
    }

    private static boolean withdrawable(Map<String, Object> piece, String stateKey) {
        return "1".equals(piece.get(stateKey)) && now() - seconds(piece.get("submitTime")) <= WITHDRAW_SECONDS;
    }

    private static Map<String, Object> find(Store store, String table, String idKey, String id) {
        Map<String, Object> row = store.find(table, r -> id.equals(String.valueOf(r.get(idKey))));
        if (row == null) {
            throw new StandInServer.Fail("内容不存在");
        }
        return row;
    }

    private static String answerFavs(Store store, Map<String, Object> answer) {
        return String.valueOf(store.where("favs", f -> "2".equals(f.get("type")) && answer.get("qr_id").equals(f.get("id"))).size());
    }

    private static Object questionType(Store store, Object qtid) {
        for (Map<String, Object> t : store.dataList("question_types")) {
            if (String.valueOf(t.get("qtid")).equals(String.valueOf(qtid))) {
                return t.get("name");
            }
        }
        return "";
    }

    /** Unix seconds of a number, or of a "yyyy-MM-dd HH:mm:ss" time. */
    private static long seconds(Object value) {
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(String.valueOf(value)).getTime() / 1000;
        } catch (ParseException e) {
            return 0;
        }
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String time(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(seconds * 1000));
    }

    private static String value(String s) {
        return s == null ? "" : s;
    }
}
