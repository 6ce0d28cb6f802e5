// Stand-in server (see StandInServer): the calls of the account and settings jobs.
package standin.server;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static standin.server.Store.row;

class AccountRoutes {

    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(StandInServer server) {
        // The "sent" code is kept in sms_codes (the newest one per mobile and type) for the user to type.
        server.signed("AppD/sendMSG", call -> {
            String mobile = call.require("mobile");
            String type = call.require("type");
            boolean registered = Users.byMobile(call.store, mobile) != null;
            if ("REGISTER".equals(type) && registered) {
                throw new StandInServer.Fail("该手机号已注册");
            } else if ("FORGET_PASSWORD".equals(type) && !registered) {
                throw new StandInServer.Fail("该手机号未注册");
            } else if (!"REGISTER".equals(type) && !"FORGET_PASSWORD".equals(type)) {
                throw new StandInServer.Fail("短信类型错误");
            }
            call.store.table("sms_codes").removeIf(c -> mobile.equals(c.get("mobile")) && type.equals(c.get("type")));
            call.store.table("sms_codes").add(row("mobile", mobile, "type", type,
                    "code", String.format("%06d", RANDOM.nextInt(1000000))));
            return new StandInServer.Reply("", "验证码已发送");
        });
        server.signed("AppA/userRegister", call -> {
            String mobile = call.require("mobile");
            if (Users.byMobile(call.store, mobile) != null) {
                throw new StandInServer.Fail("该手机号已注册");
            }
            useCode(call, mobile, "REGISTER");
            Map<String, Object> user = Users.add(call.store, row("u_nickname", "", "u_name", mobile,
                    "u_password", call.require("password"), "u_portrait", "", "u_sex", "", "u_mobile", mobile,
                    "u_description", "", "u_is_vip", "0", "u_is_no_speaking", "0", "u_state", "0", "ui_state", "0",
                    "ui_real_name", "", "ui_card_face", "", "ui_card_back", "", "ui_card_hand", "",
                    "ui_reject_reason", "", "album", new ArrayList<String>(),
                    "province", call.store.dataList("provinces"), "u_address", "", "identity", "-1", "tid", ""));
            return new StandInServer.Reply(user, "注册成功");
        });
        server.signed("AppA/userLogin", call -> {
            Map<String, Object> user = Users.byMobile(call.store, call.require("mobile"));
            if (user == null) {
                throw new StandInServer.Fail("该手机号未注册");
            }
            if (!call.require("password").equals(user.get("u_password"))) {
                throw new StandInServer.Fail("密码错误");
            }
            return new StandInServer.Reply(user, "登录成功");
        });
        server.signed("AppA/forgetPassword", call -> {
            String mobile = call.require("mobile");
            Map<String, Object> user = Users.byMobile(call.store, mobile);
            if (user == null) {
                throw new StandInServer.Fail("该手机号未注册");
            }
            if (!call.require("password").equals(call.param("confirmPassword"))) {
                throw new StandInServer.Fail("两次密码不一致");
            }
            useCode(call, mobile, "FORGET_PASSWORD");
            user.put("u_password", call.param("password"));
            return new StandInServer.Reply("", "密码重置成功");
        });
        server.signed("AppD/changePassword", call -> {
            Map<String, Object> user = Users.get(call.store, call.require("userID"));
            if (!call.require("password").equals(user.get("u_password"))) {
                throw new StandInServer.Fail("原始密码错误");
            }
            user.put("u_password", call.require("newPsw"));
            return new StandInServer.Reply("", "密码修改成功");
        });
        // The app asks for the code of a new number with type REGISTER: a number no account uses yet.
        server.signed("AppD/changePhone", call -> {
            Map<String, Object> user = Users.get(call.store, call.require("userID"));
            String mobile = call.require("mobile");
            if (!call.require("password").equals(user.get("u_password"))) {
                throw new StandInServer.Fail("密码错误");
            }
            if (Users.byMobile(call.store, mobile) != null) {
                throw new StandInServer.Fail("该手机号已注册");
            }
            useCode(call, mobile, "REGISTER");
            user.put("u_mobile", mobile);
            return new StandInServer.Reply("", "手机号修改成功");
        });
        // Sex comes as 男/女 and is kept as the app reads it back: "1" 男, "0" 女.
        server.signed("AppA/changeUserInfo", call -> {
            Map<String, Object> user = Users.get(call.store, call.require("u_id"));
            String content = call.require("content");
            switch (call.require("type")) {
                case "SINGLE_EDIT_TEXT_TYPE_NICKNAME":
                    user.put("u_nickname", content);
                    break;
                case "SINGLE_EDIT_TEXT_TYPE_RESUME":
                    user.put("u_description", content);
                    break;
                case "SINGLE_EDIT_TEXT_TYPE_ADDRESS":
                    user.put("u_address", content);
                    break;
                case "SINGLE_EDIT_TEXT_TYPE_SEX":
                    if (!"男".equals(content) && !"女".equals(content)) {
                        throw new StandInServer.Fail("性别错误");
                    }
                    user.put("u_sex", "男".equals(content) ? "1" : "0");
                    break;
                default:
                    throw new StandInServer.Fail("修改类型错误");
            }
            return new StandInServer.Reply("", "修改成功");
        });
        server.open("AppM/uploadImage", call -> {
            Users.get(call.store, call.require("u_id"));
            return call.server.saveUpload(file(call));
        });
        server.open("AppA/uploadPortrait", call -> {
            Map<String, Object> user = Users.get(call.store, call.require("u_id"));
            String path = call.server.saveUpload(file(call));
            user.put("u_portrait", path);
            return path;
        });
        // ua_image names the picture this one replaces; empty appends.
        server.open("AppA/uploadAlbum", call -> {
            Map<String, Object> user = Users.get(call.store, call.require("u_id"));
            List<Object> album = StandInServer.list(user.get("album"));
            String old = call.param("ua_image");
            int at = old == null || old.isEmpty() ? -1 : album.indexOf(old);
            if (old != null && !old.isEmpty() && at < 0) {
                throw new StandInServer.Fail("相片不存在");
            }
            String path = call.server.saveUpload(file(call));
            if (at < 0) {
                album.add(path);
            } else {
                album.set(at, path);
            }
            return path;
        });
        server.signed("AppD/deleteUserImg", call -> {
            String img = call.require("img");
            Map<String, Object> user = call.store.find("users", u -> StandInServer.list(u.get("album")).contains(img));
            if (user == null) {
                throw new StandInServer.Fail("相片不存在");
            }
            StandInServer.list(user.get("album")).remove(img);
            return new StandInServer.Reply("", "删除成功");
        });
        // ui_state as the profile screen reads it: 0 未上传, 1 审核中, 2 被驳回, 3 认证通过.
        server.signed("AppA/userIdentification", call -> {
            Map<String, Object> user = Users.get(call.store, call.require("u_id"));
            if (!"0".equals(user.get("ui_state")) && !"2".equals(user.get("ui_state"))) {
                throw new StandInServer.Fail("认证已提交，请勿重复提交");
            }
            user.put("ui_real_name", call.require("realName"));
            user.put("ui_card_face", call.require("cardFace"));
            user.put("ui_card_back", call.require("cardBack"));
            user.put("ui_card_hand", call.require("cardHand"));
            user.put("ui_reject_reason", "");
            user.put("ui_state", "1");
            return new StandInServer.Reply("", "提交成功，请等待审核");
        });
        server.signed("AppD/uploadOpinion", call -> {
            String userID = call.param("userID");
            if (userID != null && !userID.isEmpty()) {
                Users.get(call.store, userID);
            }
            call.store.insert("opinions", "id", row("userID", userID, "content", call.require("content"),
                    "image", call.param("image")));
            return new StandInServer.Reply("", "提交成功，感谢您的反馈");
        });
    }

    /** Checks the code typed for this mobile against the one sent, and uses it up. */
    private static void useCode(Call call, String mobile, String type) {
        String code = call.require("code");
        Map<String, Object> sent = call.store.find("sms_codes", c -> mobile.equals(c.get("mobile"))
                && type.equals(c.get("type")) && code.equals(c.get("code")));
        if (sent == null) {
            throw new StandInServer.Fail("验证码错误");
        }
        call.store.table("sms_codes").remove(sent);
    }

    private static Call.Upload file(Call call) {
        if (call.files.isEmpty()) {
            throw new StandInServer.Fail("请选择图片");
        }
        return call.files.get(0);
    }
}
