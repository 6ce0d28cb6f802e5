/*
 * Robolectric tests that drive the settings screens against the test server: most tests seed a
 * user on the server and usually on the device, open a screen, tap views by their visible text,
 * then check toasts, the device user and server rows. settings() lazily builds one SettingActivity
 * per test instance, and security() reaches AccountSecurityActivity through it, so a test that
 * uses both works on that one activity. assertPage checks screens routed to
 * AgentWebProtocolActivity by their title text and the URL their WebView loaded, and write fills
 * the image cache with a file of a chosen size.
 */
package com.prisania.tutorunion.account;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.prisania.lib_core.base.BaseApplication;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.common.Constants;
import com.prisania.tutorunion.ui.activity.AccountSecurityActivity;
import com.prisania.tutorunion.ui.activity.AgentWebProtocolActivity;
import com.prisania.tutorunion.ui.activity.ChangePasswordActivity;
import com.prisania.tutorunion.ui.activity.ChangePhoneActivity;
import com.prisania.tutorunion.ui.activity.IndexActivity;
import com.prisania.tutorunion.ui.activity.LoginActivity;
import com.prisania.tutorunion.ui.activity.RegisterActivity;
import com.prisania.tutorunion.ui.activity.SettingActivity;
import com.prisania.tutorunion.ui.activity.SuggestionActivity;
import com.prisania.tutorunion.ui.vm.SuggestionViewModel;
import com.prisania.tutorunion.utils.OkHttp3Downloader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log out, change password and phone, account security, web pages, cache, feedback. */
public class SettingsTest extends AccountAppTest {

    @Test
    public void logsOutFromTheSettingsOfTheMyTab() throws Exception {
        storeOnDevice(serverUser("13800000004", "a12345"));
        ActivityController<IndexActivity> index = Robolectric.buildActivity(IndexActivity.class).setup();
        // Bottom tab index 4 is the 我的 tab; the wait holds until the logged-in profile, shown here
        // with the no-nickname placeholder 暂无昵称, has loaded, so 设置 is tapped on the logged-in
        // layout.
        bottomTab(index.get(), 4);
        waitFor(() -> texts(root(index.get())).contains("暂无昵称"));
        tap(root(index.get()), "设置");
        SettingActivity setting = next(index.get(), SettingActivity.class);
        // Logging out must both finish the settings screen and clear the user stored on the
        // device.
        tap(root(setting), "退出登录");
        assertTrue(setting.isFinishing());
        assertNull(deviceUser());

        // Pausing and resuming the same index activity is what makes the 我的 tab show the
        // logged-out prompt 点击登录; the test waits for that refresh rather than building a new
        // activity.
        index.pause().resume();
        waitFor(() -> texts(root(index.get())).contains("点击登录"));
        // Once logged out, the same 设置 entry leads to LoginActivity instead of the settings
        // screen.
        tap(root(index.get()), "设置");
        next(index.get(), LoginActivity.class);
        // A settings screen built while logged out hides the logout row as GONE, not merely
        // disabled.
        View logout = Robolectric.buildActivity(SettingActivity.class).setup().get().findViewById(R.id.activity_setting_ll_rtv_logout);
        assertEquals(View.GONE, logout.getVisibility());
    }

    @Test
    public void changesThePasswordFromAccountSecurity() throws Exception {
        storeOnDevice(serverUser("13800000005", "a12345"));
        AccountSecurityActivity security = security();
        tap(root(security), "修改密码");
        ChangePasswordActivity change = next(security, ChangePasswordActivity.class);
        // Input fields by index: 0 is the old password, 1 the new one, 2 its confirmation; the
        // first attempt uses a wrong old password.
        type(change, 0, "a00000");
        type(change, 1, "b12345");
        type(change, 2, "b12345");
        tap(root(change), "确定");
        waitForToast("原始密码错误");
        // Only fields 0 and 2 are retyped, so field 1 keeps b12345 and the confirmation differs
        // from it by one character.
        type(change, 0, "a12345");
        type(change, 2, "b12346");
        tap(root(change), "确定");
        waitForToast("新密码与确认密码不一致，请核对！");
        // With all three fields right, the screen finishes and the server row stores the new
        // password as the plain text b12345.
        type(change, 2, "b12345");
        tap(root(change), "确定");
        waitFor(change::isFinishing);
        waitForToast("密码修改成功");
        assertEquals("b12345", serverRow("13800000005").get("u_password"));
    }

    @Test
    public void accountSecurityShowsTheMaskedPhone() throws Exception {
        storeOnDevice(serverUser("13800000007", "a12345"));
        // The bound number is shown with its middle four digits masked: 13800000007 becomes
        // 138****0007, keeping the first three and last four.
        assertTrue(texts(root(security())).contains("138****0007"));
    }

    @Test
    public void changesTheBoundPhoneWithACodeSentToTheNewNumber() throws Exception {
        storeOnDevice(serverUser("13800000006", "a12345"));
        // A second user owns 13800000099 so the end of the test can hit the already-registered
        // case.
        serverUser("13800000099", "a12345");
        tap(root(settings()), "账号与安全");
        // The security screen is kept as a controller so it can be paused and resumed later to
        // refresh the masked number.
        ActivityController<AccountSecurityActivity> security = start(settings(), AccountSecurityActivity.class);
        tap(root(security.get()), "更换手机号");
        ChangePhoneActivity change = next(security.get(), ChangePhoneActivity.class);
        // Field 0 takes the current password and field 1 the new number; confirming before any
        // code is entered gives the 请输入验证码 toast.
        type(change, 0, "a12345");
        type(change, 1, "13800000016");
        tap(root(change), "确定");
        waitForToast("请输入验证码");
        tap(root(change), "发送验证码");
        // Field 2 gets the code the server issued for the new number; after sending, the send-code
        // button stays disabled.
        type(change, 2, smsCode("13800000016"));
        assertFalse(change.findViewById(R.id.activity_reset_password_step_two_rtv_send_code).isEnabled());
        tap(root(change), "确定");
        waitFor(change::isFinishing);
        // Both the device user and the server row, now found by the new number, must carry
        // 13800000016.
        assertEquals("13800000016", deviceUser().getU_mobile());
        assertEquals("13800000016", serverRow("13800000016").get("u_mobile"));
        // The resume refresh shows the new number masked as 138****0016.
        security.pause().resume();
        assertTrue(texts(root(security.get())).contains("138****0016"));

        // A fresh screen asking a code for 13800000099, which the second user owns, is refused
        // with 该手机号已注册 before any password or code is entered.
        ChangePhoneActivity taken = Robolectric.buildActivity(ChangePhoneActivity.class).setup().get();
        type(taken, 1, "13800000099");
        tap(root(taken), "发送验证码");
        waitForToast("该手机号已注册");
    }

    @Test
    public void opensTheAgreementAboutAndNoticePages() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(root(login), "《导师联盟用户协议》");
        assertPage(next(login, AgentWebProtocolActivity.class), "导师联盟用户协议", Constants.REGISTER_DETAIL);
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        tap(root(register), "《用户协议》");
        assertPage(next(register, AgentWebProtocolActivity.class), "用户协议", Constants.REGISTER_DETAIL);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(root(setting), "关于我们");
        // The about page URL is the only one with a query: it appends ?version= and the settings
        // screen's version code.
        assertPage(next(setting, AgentWebProtocolActivity.class), "关于我们", Constants.ABOUT_ME_DETAIL + "?version=" + setting.getVersionCode());
        tap(root(setting), "用户协议");
        assertPage(next(setting, AgentWebProtocolActivity.class), "用户协议", Constants.REGISTER_DETAIL);
        SuggestionActivity suggestion = Robolectric.buildActivity(SuggestionActivity.class).setup().get();
        tap(root(suggestion), "《导师联盟发布须知》");
        AgentWebProtocolActivity notice = next(suggestion, AgentWebProtocolActivity.class);
        assertPage(notice, "导师联盟发布须知", Constants.PUBLISH_DETAIL);
        // The back icon of the web page finishes it.
        notice.findViewById(R.id.activity_agent_web_protocol_iv_back).performClick();
        assertTrue(notice.isFinishing());
    }

    @Test
    public void clearsTheImageCache() throws Exception {
        File dir = OkHttp3Downloader.getDefaultCacheDir(BaseApplication.getInstance());
        // The 3 * 1024 = 3072 byte file is written before settings opens, so the size computed at
        // creation reads 3.00KB.
        write(new File(dir, "a"), 3 * 1024);
        ActivityController<SettingActivity> setting = Robolectric.buildActivity(SettingActivity.class).setup();
        TextView size = setting.get().findViewById(R.id.activity_setting_tv_cache_size);
        assertEquals("3.00KB", size.getText().toString());
        tap(root(setting.get()), "清除缓存");
        waitForToast("缓存已清除");
        // After clearing, the label reads 0K, a different format from computed sizes, and the
        // cache directory is gone or empty.
        assertEquals("0K", size.getText().toString());
        assertTrue(!dir.exists() || dir.list().length == 0);

        // A 2 * 1024 * 1024 byte file reads 2.00MB only after resume recomputes the size label.
        write(new File(OkHttp3Downloader.getDefaultCacheDir(BaseApplication.getInstance()), "b"), 2 * 1024 * 1024);
        setting.pause().resume();
        assertEquals("2.00MB", size.getText().toString());
    }

    @Test
    public void sendsFeedbackWithAPicture() throws Exception {
        Map<String, Object> user = serverUser("13800000014", "a12345");
        storeOnDevice(user);
        tap(root(settings()), "意见反馈");
        SuggestionActivity suggestion = next(settings(), SuggestionActivity.class);
        // Submitting with no text is refused with 请输入内容！.
        tap(root(suggestion), "提交");
        waitForToast("请输入内容！");
        SuggestionViewModel vm = viewModel(suggestion);
        suggestion.findViewById(R.id.activity_suggestion_iv_pic).performClick();
        // The picture is picked twice; vm.pic holds only the latest upload, whose name ends with
        // an underscore and the chosen file name, so b.jpg replaces a.jpg.
        pickImage(suggestion, "a.jpg");
        waitFor(() -> vm.pic.get().endsWith("_a.jpg"));
        suggestion.findViewById(R.id.activity_suggestion_iv_pic).performClick();
        pickImage(suggestion, "b.jpg");
        waitFor(() -> vm.pic.get().endsWith("_b.jpg"));
        type(suggestion, 0, "希望增加夜间模式");
        tap(root(suggestion), "提交");
        waitFor(suggestion::isFinishing);
        waitForToast("提交成功，感谢您的反馈");
        // The store is read under its own lock; the first opinions row must link the user id, the
        // typed content and the last picture name.
        synchronized (server.store) {
            Map<String, Object> opinion = server.store.table("opinions").get(0);
            assertEquals(user.get("u_id"), opinion.get("userID"));
            assertEquals("希望增加夜间模式", opinion.get("content"));
            assertEquals(vm.pic.get(), opinion.get("image"));
        }
    }

    /**
     * JUnit makes a new test instance for each test, so every test starts with no cached settings
     * screen.
     */
    private SettingActivity settingActivity;

    /**
     * Built on first use and then reused, so taps through settings() and next(settings(), …) all
     * refer to the same activity.
     */
    private SettingActivity settings() {
        if (settingActivity == null) {
            settingActivity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        }
        return settingActivity;
    }

    /**
     * Opens account security by tapping 账号与安全 on the cached settings screen and returns the
     * activity that tap started.
     */
    private AccountSecurityActivity security() {
        tap(root(settings()), "账号与安全");
        return next(settings(), AccountSecurityActivity.class);
    }

    private static void assertPage(AgentWebProtocolActivity page, String title, String url) {
        assertTrue(texts(root(page)).contains(title));
        // The WebView is the first child of the page's frame container, and the URL it last loaded
        // must match exactly.
        WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.activity_agent_web_protocol_fl_webview)).getChildAt(0);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
    }

    /**
     * Writes that many zero bytes, so the file is exactly that size.
     */
    private static void write(File file, int bytes) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
    }
}
