// Stand-in server (see StandInServer): the calls of the VIP and discount-card jobs.
package standin.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static standin.server.Store.row;

/**
 * VIP: a user becomes VIP (users.u_is_vip "1") only through becomeVip, and only with at least {@link #VIP_FANS}
 * fans, the rule the app shows. Discount cards: each school (type 1, money), gym (type 2, times) and course
 * (type 3, money) has one card; a VIP user may have it redeemed once, by the merchant who owns it. Each use is a
 * row of "discount_uses".
 */
class VipRoutes {

    static final int VIP_FANS = 55;

    /** Per card type: table, id key, owner key, name key, value key (money for 1 and 3, times for 2). */
    private static final String[][] CARDS = {
            {"schools", "s_id", "s_u_id", "s_short_name", "s_discount"},
            {"gyms", "g_id", "g_u_id", "g_short_name", "g_experience_times"},
            {"courses", "c_id", "c_u_id", "c_name", "c_discount_amount"},
    };

    static void register(StandInServer server) {
        server.signed("AppD/getMyVipInfo", call -> {
            Map<String, Object> user = Users.get(call.store, call.require("userID"));
            return row("name", Users.name(user), "pic", user.get("u_portrait"), "status", user.get("u_is_vip"),
                    "fansNum", String.valueOf(Users.countFollows(call.store, "to", user.get("u_id").toString())));
        });
        server.signed("AppD/becomeVip", call -> {
            Map<String, Object> user = Users.get(call.store, call.require("userID"));
            if ("1".equals(user.get("u_is_vip"))) {
                throw new StandInServer.Fail("您已是VIP会员");
            }
            int fans = Users.countFollows(call.store, "to", user.get("u_id").toString());
            if (fans < VIP_FANS) {
                throw new StandInServer.Fail("粉丝数未达到" + VIP_FANS + "人，还差" + (VIP_FANS - fans) + "人");
            }
            user.put("u_is_vip", "1");
            return new StandInServer.Reply(null, "开通成功");
        });
        server.signed("AppD/getDiscountInfo", call -> {
            String type = call.require("type");
            String tid = call.require("tid");
            Map<String, Object> card = card(call.store, type, tid);
            String viewer = call.param("userID");
            Map<String, Object> user = viewer == null || viewer.isEmpty() ? null : Users.get(call.store, viewer);
            List<Map<String, Object>> uses = call.store.where("discount_uses",
                    u -> type.equals(u.get("vc_type")) && tid.equals(u.get("vc_extra_id")));
            uses.sort(Comparator.comparing((Map<String, Object> u) -> u.get("vc_createtime").toString()).reversed());
            List<Map<String, Object>> useArray = new ArrayList<>();
            for (Map<String, Object> use : Store.page(uses, call.intParam("page", 1), call.intParam("rows", 20))) {
                Map<String, Object> client = Users.get(call.store, use.get("client").toString());
                useArray.add(row("uid", client.get("u_id"), "name", client.get("u_nickname"), "pic", client.get("u_portrait"),
                        "time", use.get("vc_createtime"), "relation", relation(call.store, viewer, client.get("u_id").toString())));
            }
            String value = value(card, type);
            return row("useNumber", String.valueOf(uses.size()), "money", "2".equals(type) ? null : value,
                    "times", "2".equals(type) ? value : null, "type", type, "name", card.get(def(type)[3]),
                    "useArray", useArray, "vip", user == null ? "0" : user.get("u_is_vip"),
                    "hasUse", user != null && used(call.store, user.get("u_id").toString(), type, tid));
        });
        server.signed("AppD/useDiscount", call -> redeem(call.store, Users.get(call.store, call.require("userID")),
                call.require("clientID"), call.require("tid"), call.require("type")));
        server.signed("AppD/codeDiscount", call -> {
            Map<String, Object> merchant = Users.get(call.store, call.require("userID"));
            String code = call.require("code");
            String identity = String.valueOf(merchant.get("identity"));
            if (!"1".equals(identity) && !"2".equals(identity)) {
                throw new StandInServer.Fail("您没有可手动核销的优惠卡");
            }
            Map<String, Object> client = code.length() != 12 ? null
                    : call.store.find("users", u -> u.get("u_id").toString().startsWith(code));
            if (client == null) {
                throw new StandInServer.Fail("核销码无效");
            }
            return redeem(call.store, merchant, client.get("u_id").toString(), String.valueOf(merchant.get("tid")), identity);
        });
        server.signed("AppD/getVipUse", call -> {
            String id = Users.get(call.store, call.require("userID")).get("u_id").toString();
            List<Map<String, Object>> uses = call.store.where("discount_uses", u -> id.equals(u.get("client")));
            uses.sort(Comparator.comparing((Map<String, Object> u) -> u.get("vc_createtime").toString()).reversed());
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> use : Store.page(uses, call.intParam("page", 1), call.intParam("rows", 20))) {
                String prefix = "1".equals(use.get("vc_type")) ? "s" : "2".equals(use.get("vc_type")) ? "g" : "c";
                list.add(row("idnum", use.get("vc_id"), "time", use.get("vc_createtime"), "type", use.get("vc_type"),
                        prefix + "name", use.get("card"), prefix + ("g".equals(prefix) ? "times" : "money"),
                        "g".equals(prefix) ? use.get("times") : use.get("money")));
            }
            return list;
        });
        server.signed("AppA/toFocus", call -> {
            String from = Users.get(call.store, call.require("u_id")).get("u_id").toString();
            String to = Users.get(call.store, call.require("extra_id")).get("u_id").toString();
            if (from.equals(to)) {
                throw new StandInServer.Fail("不能关注自己");
            }
            if (Users.follows(call.store, from, to)) {
                throw new StandInServer.Fail("您已关注此人");
            }
            call.store.table("follows").add(row("from", from, "to", to));
            return new StandInServer.Reply(relation(call.store, from, to), "关注成功");
        });
        server.signed("AppA/cancelFocus", call -> {
            String from = call.require("u_id");
            String to = call.require("extra_id");
            if (!call.store.table("follows").removeIf(f -> from.equals(f.get("from")) && to.equals(f.get("to")))) {
                throw new StandInServer.Fail("您未关注此人");
            }
            return new StandInServer.Reply(relation(call.store, from, to), "已取消关注");
        });
    }

    /**
     * How viewer relates to other, as the app's user lists read it: "3" both follow each other, "1" viewer follows
     * other, "2" other follows viewer, "0" neither (or no viewer).
     */
    static String relation(Store store, String viewer, String other) {
        if (viewer == null || viewer.isEmpty()) {
            return "0";
        }
        boolean mine = Users.follows(store, viewer, other);
        boolean theirs = Users.follows(store, other, viewer);
        return mine && theirs ? "3" : mine ? "1" : theirs ? "2" : "0";
    }

    /** Redeems the card (type, tid) of client for the merchant who owns it, once per client and card. */
    private static Object redeem(Store store, Map<String, Object> merchant, String clientId, String tid, String type) {
        Map<String, Object> card = card(store, type, tid);
        if (!merchant.get("u_id").equals(card.get(def(type)[2]))) {
            throw new StandInServer.Fail("不是您的优惠卡，不能核销");
        }
        Map<String, Object> client = Users.get(store, clientId);
        if (!"1".equals(client.get("u_is_vip"))) {
            throw new StandInServer.Fail("该用户不是VIP会员");
        }
        if (used(store, clientId, type, tid)) {
            throw new StandInServer.Fail("该优惠卡已使用");
        }
        String value = value(card, type);
        Map<String, Object> use = store.insert("discount_uses", "vc_id", row("vc_no", clientId.substring(0,
                Math.min(12, clientId.length())), "vc_type", type, "vc_extra_id", tid,
                "vc_createtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()),
                "client", clientId, "merchant", merchant.get("u_id"), "card", card.get(def(type)[3]),
                "money", "2".equals(type) ? null : value, "times", "2".equals(type) ? value : null));
        return new StandInServer.Reply(row("times", use.get("times"), "type", type, "name", Users.name(client),
                "vc_id", use.get("vc_id"), "vc_no", use.get("vc_no"), "vc_type", type, "vc_extra_id", tid,
                "vc_createtime", use.get("vc_createtime"), "money", use.get("money")), "核销成功");
    }

    private static boolean used(Store store, String clientId, String type, String tid) {
        return store.find("discount_uses", u -> clientId.equals(u.get("client")) && type.equals(u.get("vc_type"))
                && tid.equals(u.get("vc_extra_id"))) != null;
    }

    private static String[] def(String type) {
        switch (type) {
            case "1":
                return CARDS[0];
            case "2":
                return CARDS[1];
            case "3":
                return CARDS[2];
            default:
                throw new StandInServer.Fail("优惠卡类型错误");
        }
    }

    private static Map<String, Object> card(Store store, String type, String tid) {
        String[] def = def(type);
        Map<String, Object> card = store.find(def[0], r -> tid.equals(r.get(def[1])));
        if (card == null) {
            throw new StandInServer.Fail("优惠卡不存在");
        }
        return card;
    }

    private static String value(Map<String, Object> card, String type) {
        Object value = card.get(def(type)[4]);
        return value == null ? "0" : value.toString();
    }
}
