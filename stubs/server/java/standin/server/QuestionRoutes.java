// Stand-in server (see StandInServer): the calls of the question, answer, follow and search jobs.
package standin.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static standin.server.Store.row;

/**
 * Questions ("questions", q_state "1" = published) and answers ("answers") as the app writes them, the follow feed
 * and hot users from "follows", and the search over articles, questions, users, schools, courses and gyms. Question
 * types and the seed hot-search terms come from data-question.json; every search counts its term in "searches".
 */
class QuestionRoutes {

    /** searchType codes in the order of SearchActivity's tabs. */
    private static final String[] SEARCH_TYPES = {"0", "1", "2", "3", "4", "5"};

    static void register(StandInServer server) {
        server.open("AppD/getQuestionType", call -> call.store.dataList("question_types"));
        server.signed("AppD/getQuestionList", call -> {
            String me = str(call.param("userID"));
            String tag = str(call.param("tag"));
            boolean invited = "1".equals(call.param("inviteMe"));
            List<Map<String, Object>> list = call.store.where("questions", q -> "1".equals(q.get("q_state"))
                    && (tag.isEmpty() || "0".equals(tag) || tag.equals(q.get("qt_id")))
                    && (!invited || call.store.find("deep_invites", i -> "3".equals(str(i.get("type"))) && me.equals(str(i.get("u_id")))
                    && q.get("qid").equals(str(i.get("qid"))) && !Boolean.TRUE.equals(i.get("hidden"))) != null));
            list.sort(Comparator.comparing((Map<String, Object> q) -> str(q.get("publish"))).reversed());
            // the recommended list (getType "0") and the square's 按热度 (order "1") put the most answered first
            if ("0".equals(call.param("getType")) || "1".equals(call.param("order"))) {
                list.sort(Comparator.comparing((Map<String, Object> q) -> answers(call.store, q).size()).reversed());
            }
            return row("question", questions(call.store, page(call, list)), "type", call.store.dataList("question_types"));
        });
        server.signed("AppD/uploadQuestion", call -> {
            Map<String, Object> user = user(call, "userID");
            String typeId = str(call.param("typeID"));
            if (find(call.store.dataList("question_types"), "qtid", typeId) == null) {
                throw new StandInServer.Fail("请选择类型");
            }
            String title = str(call.param("title")).trim();
            if (title.isEmpty()) {
                throw new StandInServer.Fail("请填写标题");
            }
            String qid = str(call.param("qid"));
            Map<String, Object> question;
            if (qid.isEmpty()) {
                question = call.store.insert("questions", "qid", row("u_id", user.get("u_id"), "looknum", "0"));
            } else {
                question = call.store.find("questions", q -> qid.equals(q.get("qid")) && user.get("u_id").equals(q.get("u_id")));
                if (question == null) {
                    throw new StandInServer.Fail("问题不存在");
                }
            }
            question.put("qt_id", typeId);
            question.put("title", title);
            question.put("content", str(call.param("content")));
            question.put("q_state", "1");
            question.put("q_reject_reason", "");
            question.put("publish", now());
            question.put("submitTime", System.currentTimeMillis() / 1000);
            return new StandInServer.Reply("", "发布成功");
        });
        server.signed("AppD/uploadAnswer", call -> {
            Map<String, Object> user = user(call, "userID");
            String qid = str(call.param("questionID"));
            if (call.store.find("questions", q -> qid.equals(q.get("qid")) && "1".equals(q.get("q_state"))) == null) {
                throw new StandInServer.Fail("问题不存在");
            }
            String content = str(call.param("content"));
            if (content.trim().isEmpty()) {
                throw new StandInServer.Fail("请填写回答内容");
            }
            call.store.insert("answers", "qr_id", row("q_id", qid, "u_id", user.get("u_id"), "qr_content", content,
                    "qr_publish_time", now(), "qr_like_times", "0", "qr_collect_times", "0", "looknum", "0"));
            return new StandInServer.Reply("", "回答成功");
        });

        server.signed("AppD/getConcernList", call -> {
            String me = str(call.param("userID"));
            List<Map<String, Object>> feed = new ArrayList<>();
            for (Map<String, Object> a : call.store.where("articles", a -> "1".equals(a.get("a_state"))
                    && Users.follows(call.store, me, str(a.get("u_id"))))) {
                feed.add(row("infoid", a.get("aid"), "kind", "article", "title", a.get("title"), "pic", a.get("pic"),
                        "type", a.get("type"), "username", a.get("username"), "time", a.get("time"), "looknum", a.get("looknum")));
            }
            for (Map<String, Object> r : call.store.where("answers", r -> Users.follows(call.store, me, str(r.get("u_id"))))) {
                Map<String, Object> q = call.store.find("questions", x -> x.get("qid").equals(r.get("q_id")));
                if (q == null) {
                    continue;
                }
                feed.add(row("infoid", r.get("qr_id"), "kind", "answer", "title", q.get("title"), "pic", "",
                        "type", typeName(call.store, q), "username", Users.name(Users.get(call.store, str(r.get("u_id")))),
                        "time", r.get("qr_publish_time"), "looknum", r.get("looknum")));
            }
            feed.sort(Comparator.comparing((Map<String, Object> f) -> str(f.get("time"))).reversed());
            List<Map<String, Object>> recommend = new ArrayList<>();
            for (Map<String, Object> u : hotUsers(call.store, u -> !me.equals(u.get("u_id"))
                    && !Users.follows(call.store, me, str(u.get("u_id"))))) {
                if (recommend.size() < 10) {
                    recommend.add(row("uid", u.get("u_id"), "name", u.get("u_nickname"), "pic", u.get("u_portrait")));
                }
            }
            return row("info", page(call, feed), "recommend", recommend);
        });
        server.signed("AppD/getRecommendList", call -> {
            String me = str(call.param("userID"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> u : page(call, hotUsers(call.store, u -> !me.equals(u.get("u_id"))))) {
                list.add(row("uid", u.get("u_id"), "name", u.get("u_nickname"), "pic", u.get("u_portrait"),
                        "udescription", u.get("u_description"), "relation", VipRoutes.relation(call.store, me, str(u.get("u_id")))));
            }
            return list;
        });

        server.signed("AppD/getHotSearch", call -> {
            Map<String, Map<String, Object>> terms = new LinkedHashMap<>();
            for (Map<String, Object> t : call.store.dataList("hot_search")) {
                terms.put(str(t.get("content")), row("hsid", t.get("hsid"), "content", t.get("content"), "times", 0));
            }
            for (Map<String, Object> s : call.store.table("searches")) {
                Map<String, Object> t = terms.computeIfAbsent(str(s.get("content")),
                        c -> row("hsid", "s" + s.get("hsid"), "content", c, "times", 0));
                t.put("times", (Integer) t.get("times") + (Integer) s.get("times"));
            }
            List<Map<String, Object>> list = new ArrayList<>(terms.values());
            list.sort(Comparator.comparing((Map<String, Object> t) -> (Integer) t.get("times")).reversed());
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> t : page(call, list)) {
                out.add(row("hsid", t.get("hsid"), "content", t.get("content")));
            }
            return out;
        });
        server.signed("AppD/searchWithoutType", call -> {
            String text = str(call.param("searchString")).trim();
            if (text.isEmpty()) {
                throw new StandInServer.Fail("请输入搜索内容");
            }
            Map<String, Object> term = call.store.find("searches", s -> text.equals(s.get("content")));
            if (term == null) {
                term = call.store.insert("searches", "hsid", row("content", text, "times", 0));
            }
            term.put("times", (Integer) term.get("times") + 1);
            for (String type : SEARCH_TYPES) {
                if (!search(call.store, type, text).isEmpty()) {
                    return row("type", type);
                }
            }
            return row("type", "0");
        });
        server.signed("AppD/searchWithType", call -> {
            String type = str(call.param("searchType"));
            if (!Arrays.asList(SEARCH_TYPES).contains(type)) {
                throw new StandInServer.Fail("搜索类型错误");
            }
            return row("type", type, "list", page(call, search(call.store, type, str(call.param("searchString")).trim())));
        });
    }

    /** The rows of one search tab whose name or title holds the text, in the shape that tab's model reads. */
    private static List<Map<String, Object>> search(Store store, String type, String text) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (text.isEmpty()) {
            return out;
        }
        Predicate<Object> hit = v -> v != null && v.toString().contains(text);
        switch (type) {
            case "0":
                for (Map<String, Object> a : store.where("articles", a -> "1".equals(a.get("a_state")) && hit.test(a.get("title")))) {
                    out.add(row("aid", a.get("aid"), "title", a.get("title"), "pic", a.get("pic"), "username", a.get("username"),
                            "type", a.get("type"), "time", a.get("time"), "looknum", a.get("looknum")));
                }
                out.sort(Comparator.comparing((Map<String, Object> a) -> str(a.get("time"))).reversed());
                return out;
            case "1":
                List<Map<String, Object>> questions = store.where("questions", q -> "1".equals(q.get("q_state")) && hit.test(q.get("title")));
                questions.sort(Comparator.comparing((Map<String, Object> q) -> str(q.get("publish"))).reversed());
                return questions(store, questions);
            case "2":
                for (Map<String, Object> u : store.where("users", u -> hit.test(u.get("u_nickname")))) {
                    out.add(row("u_id", u.get("u_id"), "name", u.get("u_nickname"), "pic", u.get("u_portrait"),
                            "udescription", u.get("u_description")));
                }
                return out;
            case "3":
                for (Map<String, Object> s : store.where("schools", s -> "1".equals(s.get("s_state")) && hit.test(s.get("s_short_name")))) {
                    out.add(row("s_id", s.get("s_id"), "s_u_id", s.get("s_u_id"), "s_logo", s.get("s_logo"),
                            "s_short_name", s.get("s_short_name"), "s_browse_times", s.get("s_browse_times")));
                }
                return out;
            case "4":
                for (Map<String, Object> c : store.where("courses", c -> hit.test(c.get("c_name"))
                        && store.find("course_auths", a -> "1".equals(a.get("cc_state")) && str(a.get("cc_u_id")).equals(c.get("c_u_id"))) != null)) {
                    List<Object> images = c.get("images") == null ? new ArrayList<>() : StandInServer.list(c.get("images"));
                    Map<String, Object> courseType = find(store.dataList("course_types"), "ct_id", str(c.get("c_type")));
                    Map<String, Object> city = region(store.dataList("provinces"), str(c.get("c_city")));
                    out.add(row("cid", c.get("c_id"), "name", c.get("c_name"), "pic", images.isEmpty() ? "" : images.get(0),
                            "time", c.get("c_createtime"), "type", courseType == null ? "" : courseType.get("ct_name"),
                            "looknum", c.get("c_browse_times"), "money", c.get("c_tuition_fee"), "begin", c.get("c_begin_time"),
                            "end", c.get("c_end_time"), "city", city == null ? "" : city.get("p_name"), "district", c.get("c_district")));
                }
                return out;
            default:
                for (Map<String, Object> g : store.where("gyms", g -> "1".equals(g.get("g_state")) && hit.test(g.get("g_short_name")))) {
                    out.add(row("g_id", g.get("g_id"), "g_u_id", g.get("g_u_id"), "g_logo", g.get("g_logo"),
                            "g_short_name", g.get("g_short_name"), "g_browse_times", g.get("g_browse_times")));
                }
                return out;
        }
    }

    /** Questions as the lists read them (QuestionBean keys): type name, answer count, author name and portrait. */
    private static List<Map<String, Object>> questions(Store store, List<Map<String, Object>> rows) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> q : rows) {
            Map<String, Object> author = Users.get(store, str(q.get("u_id")));
            out.add(row("qid", q.get("qid"), "qt_id", q.get("qt_id"), "title", q.get("title"), "content", q.get("content"),
                    "type", typeName(store, q), "q_state", q.get("q_state"), "q_reject_reason", q.get("q_reject_reason"),
                    "publish", q.get("publish"), "answer", String.valueOf(answers(store, q).size()),
                    "name", Users.name(author), "pic", author.get("u_portrait"), "time", q.get("publish")));
        }
        return out;
    }

    static List<Map<String, Object>> answers(Store store, Map<String, Object> question) {
        return store.where("answers", r -> question.get("qid").equals(r.get("q_id")));
    }

    static String typeName(Store store, Map<String, Object> question) {
        Map<String, Object> type = find(store.dataList("question_types"), "qtid", str(question.get("qt_id")));
        return type == null ? "" : str(type.get("name"));
    }

    /** Users matching the test, most followed first. */
    private static List<Map<String, Object>> hotUsers(Store store, Predicate<Map<String, Object>> test) {
        List<Map<String, Object>> users = store.where("users", test);
        users.sort(Comparator.comparing((Map<String, Object> u) -> Users.countFollows(store, "to", str(u.get("u_id")))).reversed());
        return users;
    }

    private static Map<String, Object> user(Call call, String key) {
        String id = str(call.param(key));
        if (id.isEmpty()) {
            throw new StandInServer.Fail("请先登录");
        }
        return Users.get(call.store, id);
    }

    private static <T> List<T> page(Call call, List<T> rows) {
        return Store.page(rows, call.intParam("page", 1), call.intParam("rows", 20));
    }

    private static Map<String, Object> find(List<Map<String, Object>> list, String key, String value) {
        for (Map<String, Object> m : list) {
            if (value.equals(str(m.get(key)))) {
                return m;
            }
        }
        return null;
    }

    /** The province, city or district with this p_id in the provinces tree. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> region(List<Map<String, Object>> list, String id) {
        for (Map<String, Object> p : list) {
            Map<String, Object> found = id.equals(str(p.get("p_id"))) ? p
                    : p.get("item") == null ? null : region((List<Map<String, Object>>) p.get("item"), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String str(Object o) {
        return o == null ? "" : o.toString();
    }
}
