/*
 * Drives the account screens end to end against the server held in the test store. The tests cover
 * registration with the SMS code, a failing code request, login from the My tab after validation
 * errors, password reset, and a seeded merchant account. Input fields are addressed by their
 * position on the screen. Moves between screens are checked with next and isFinishing, and results
 * through toasts or the server and device rows.
 */
package com.prisania.tutorunion.account;

import android.view.View;

import com.prisania.tutorunion.R;
import com.prisania.tutorunion.ui.activity.IndexActivity;
import com.prisania.tutorunion.ui.activity.LoginActivity;
import com.prisania.tutorunion.ui.activity.RegisterActivity;
import com.prisania.tutorunion.ui.activity.ResetPasswordStepOneActivity;
import com.prisania.tutorunion.ui.activity.ResetPasswordStepTwoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Register, log in, reset a forgotten password. */
public class LoginTest extends AccountAppTest {

    @Test
    public void registersWithTheSmsCodeTheServerSent() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(root(login), "新用户注册");
        // The login screen finishes itself when it opens registration.
        assertTrue(login.isFinishing());
        RegisterActivity register = next(login, RegisterActivity.class);
        View send = register.findViewById(R.id.activity_register_rtv_send_code);

        // Ten digits are refused on the device with the format toast, and the send button must
        // stay usable.
        type(register, 0, "1380000001");
        send.performClick();
        waitForToast("手机号格式不正确！");
        assertTrue("a refused number must not lock the button", send.isEnabled());

        type(register, 0, "13800000011");
        send.performClick();
        // The code is read from the server's sms_codes rows; once a send succeeds, the button is
        // disabled.
        type(register, 1, smsCode("13800000011"));
        assertFalse(send.isEnabled());
        type(register, 2, "a12345");
        // A confirmation that differs from the password is refused before anything is sent.
        type(register, 3, "a12346");
        tap(root(register), "注册");
        waitForToast("确认密码与密码不一致");
        type(register, 3, "a12345");
        tap(root(register), "注册");
        waitFor(register::isFinishing);
        waitForToast("注册成功");
        next(register, LoginActivity.class);
        // The server keeps the password exactly as it was typed.
        assertEquals("a12345", serverRow("13800000011").get("u_password"));

        // A second registration with the same number is refused at the code request.
        RegisterActivity again = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(again, 0, "13800000011");
        again.findViewById(R.id.activity_register_rtv_send_code).performClick();
        waitForToast("该手机号已注册");
    }

    @Test
    public void aCodeRequestThatFailsAfterSigningSaysSoAndClosesTheDialog() throws Exception {
        // With failAfterSigning set, the code request ends in the network-error toast, and the
        // latest dialog must no longer be showing.
        failAfterSigning();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, 0, "13800000011");
        register.findViewById(R.id.activity_register_rtv_send_code).performClick();
        waitForToast("网络错误");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void logsInFromTheMyTabWhichThenShowsTheUser() throws Exception {
        // The server user gets the nickname that the My tab must show after login.
        user("13800000002", "小明");
        ActivityController<IndexActivity> index = Robolectric.buildActivity(IndexActivity.class).setup();
        bottomTab(index.get(), 4);
        waitFor(() -> texts(root(index.get())).contains("点击登录"));
        tap(root(index.get()), "点击登录");
        LoginActivity login = next(index.get(), LoginActivity.class);

        // Nine digits fail the format check before a wrong password is tried.
        type(login, 0, "138000000");
        type(login, 1, "a12345");
        login.findViewById(R.id.activity_login_rtv_login).performClick();
        waitForToast("手机号格式不正确！");
        type(login, 0, "13800000002");
        type(login, 1, "a12346");
        login.findViewById(R.id.activity_login_rtv_login).performClick();
        waitForToast("密码错误");
        type(login, 1, "a12345");
        login.findViewById(R.id.activity_login_rtv_login).performClick();
        waitFor(login::isFinishing);

        // Login stored the user on the device; resuming the index makes the My tab read it and
        // show the nickname.
        assertEquals("13800000002", deviceUser().getU_mobile());
        index.pause().resume();
        waitFor(() -> texts(root(index.get())).contains("小明"));
    }

    @Test
    public void resetsAForgottenPasswordSoOnlyTheNewOneLogsIn() throws Exception {
        // The user exists only on the server, with the password that must stop working after the
        // reset.
        serverUser("13800000003", "a12345");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(root(login), "忘记密码？");
        ResetPasswordStepOneActivity one = next(login, ResetPasswordStepOneActivity.class);
        // An unregistered number stops step one with a toast.
        type(one, 0, "13900000009");
        tap(root(one), "下一步");
        waitForToast("该手机号未注册");
        type(one, 0, "13800000003");
        tap(root(one), "下一步");
        waitFor(one::isFinishing);

        ResetPasswordStepTwoActivity two = next(one, ResetPasswordStepTwoActivity.class);
        // The send button is already disabled on arrival, so step one has requested the code that
        // smsCode then finds.
        assertFalse(two.findViewById(R.id.activity_reset_password_step_two_rtv_send_code).isEnabled());
        String code = smsCode("13800000003");
        // The wrong code is picked so it differs from the real one whatever value the real one
        // has.
        type(two, 0, code.equals("000000") ? "111111" : "000000");
        type(two, 1, "b12345");
        type(two, 2, "b12345");
        tap(root(two), "确定");
        waitForToast("验证码错误");
        type(two, 0, code);
        tap(root(two), "确定");
        waitFor(two::isFinishing);
        waitForToast("密码重置成功");

        // After the reset the old password is refused and the new one logs in.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(again, 0, "13800000003");
        type(again, 1, "a12345");
        again.findViewById(R.id.activity_login_rtv_login).performClick();
        waitForToast("密码错误");
        type(again, 1, "b12345");
        again.findViewById(R.id.activity_login_rtv_login).performClick();
        waitFor(again::isFinishing);
    }

    @Test
    public void aSampleMerchantLogsInWithThePasswordTheReadmeGives() throws Exception {
        // The merchant account is seeded in the server's data, not created by the test, and its
        // nickname comes back into the device's user row.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, 0, "13900009001");
        type(login, 1, "a123456");
        login.findViewById(R.id.activity_login_rtv_login).performClick();
        waitFor(login::isFinishing);
        assertEquals("力美健学院", deviceUser().getU_nickname());
    }
}
