// Stand-in server (see StandInServer): the users and who follows whom, shared by every area.
package standin.server;

import java.util.Map;

public class Users {

    /** The user row (UserEntity keys plus the server's own "identity" and "tid"), or a Fail. */
    public static Map<String, Object> get(Store store, String id) {
        Map<String, Object> user = store.find("users", u -> u.get("u_id").equals(id));
        if (user == null) {
            throw new StandInServer.Fail("用户不存在");
        }
        return user;
    }

    /** Keeps a new user under a 12-digit id (the app's coupon code is the first 12 characters of it). */
    public static Map<String, Object> add(Store store, Map<String, Object> user) {
        user.put("u_id", String.valueOf(100000000000L + store.nextId("users")));
        store.table("users").add(user);
        return user;
    }

    public static Map<String, Object> byMobile(Store store, String mobile) {
        return store.find("users", u -> mobile.equals(u.get("u_mobile")));
    }

    /** Number of follows rows ({from, to}) where key equals id. */
    public static int countFollows(Store store, String key, String id) {
        return store.where("follows", f -> id.equals(f.get(key))).size();
    }

    public static boolean follows(Store store, String from, String to) {
        return store.find("follows", f -> from.equals(f.get("from")) && to.equals(f.get("to"))) != null;
    }

    /** Unread items of the message centre (its four counts added up). */
    public static int unread(Store store, String id) {
        int sum = 0;
        for (Object count : SocialRoutes.counts(store, id).values()) {
            sum += (Integer) count;
        }
        return sum;
    }

    /** A user's display name: nickname, else the mobile number. */
    public static String name(Map<String, Object> user) {
        Object nickname = user.get("u_nickname");
        return nickname == null || nickname.toString().isEmpty() ? String.valueOf(user.get("u_mobile")) : nickname.toString();
    }
}
