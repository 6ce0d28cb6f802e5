// Stand-in server (see StandInServer): the calls the app makes when it starts and opens its five tabs.
package standin.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static standin.server.Store.row;

class StartRoutes {

    static void register(StandInServer server) {
        // The update manager posts here without a sign; the app's own check signs first.
        server.open("AppA/checkVersion", call -> {
            if (call.param("sign") != null) {
                server.checkSign(call);
            }
            @SuppressWarnings("unchecked")
            Map<String, Object> app = (Map<String, Object>) call.store.data.get("app");
            if (compareVersions(String.valueOf(app.get("av_version")), call.require("version")) <= 0) {
                throw new StandInServer.Fail("已是最新版本");
            }
            Map<String, Object> answer = new LinkedHashMap<>(app);
            answer.put("av_url", call.server.root() + app.get("av_url"));
            return call.server.gson().toJson(answer);
        });
        server.signed("AppA/getUserInfo", call -> Users.get(call.store, call.require("u_id")));
        server.signed("AppD/getMineInfo", call -> {
            String id = call.param("userID");
            if (id == null || id.isEmpty()) {
                throw new StandInServer.Fail("请先登录");
            }
            Map<String, Object> user = Users.get(call.store, id);
            return row("fans", String.valueOf(Users.countFollows(call.store, "to", id)),
                    "concern", String.valueOf(Users.countFollows(call.store, "from", id)),
                    "message", String.valueOf(Users.unread(call.store, id)),
                    "isVIP", user.get("u_is_vip"),
                    "tid", user.get("tid"),
                    "identity", user.get("identity"));
        });
        server.signed("AppD/getDeepState", call -> {
            String id = call.param("userID");
            return id == null || id.isEmpty() ? "-1" : String.valueOf(Users.get(call.store, id).get("identity"));
        });
        server.signed("AppD/getHomeInfoLIst", call -> {
            String tag = call.param("tag");
            List<Map<String, Object>> list = call.store.where("articles", a -> "1".equals(a.get("a_state"))
                    && (tag == null || tag.isEmpty() || tag.equals(a.get("a_t_id"))));
            list.sort(Comparator.comparing((Map<String, Object> a) -> String.valueOf(a.get("time"))).reversed());
            // The feed opens on all tags: the first tab says so.
            List<Map<String, Object>> tags = new ArrayList<>();
            tags.add(row("tid", "", "title", "全部"));
            for (Map<String, Object> t : call.store.dataList("article_tags")) {
                tags.add(row("tid", t.get("t_id"), "title", t.get("t_name")));
            }
            return row("tag", tags, "list", Store.page(list, call.intParam("page", 1), call.intParam("rows", 20)));
        });
    }

    /** Compares dotted versions numerically: "1.10" is newer than "1.9". */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }
}
