/*
 * Robolectric tests that drive the app's VIP flows against the in-process server store. The flows
 * are: becoming a VIP once the fan count reaches 55, viewing an institution's discount card and
 * the people who used it, showing a coupon as a QR code, a merchant redeeming it by scan or by
 * typed code, and paging one's own use records. Helpers seed server.store (merchant rows,
 * discount_uses, follows) while holding its lock, put a user on the device, build the screens, and
 * follow the intents they start. The coupon's QR bitmap is decoded back with zxing, and that exact
 * text is then fed into the scanner through simulateScan.
 */
package com.prisania.tutorunion.vip;

import com.prisania.tutorunion.ShadowWeChat;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Vibrator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.prisania.tutorunion.AppTest;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.adapter.VipUseListAdapter;
import com.prisania.tutorunion.common.Constants;
import com.prisania.tutorunion.ui.activity.AgentWebActivity;
import com.prisania.tutorunion.ui.activity.CouponInputActivity;
import com.prisania.tutorunion.ui.activity.DefaultCaptureActivity;
import com.prisania.tutorunion.ui.activity.IndexActivity;
import com.prisania.tutorunion.ui.activity.LoginActivity;
import com.prisania.tutorunion.ui.activity.OpenVIPPrivilegesActivity;
import com.prisania.tutorunion.ui.activity.ShowScanCodeActivity;
import com.prisania.tutorunion.ui.activity.ShowScanCodeMerchantActivity;
import com.prisania.tutorunion.ui.activity.VIPActivity;
import com.prisania.tutorunion.ui.activity.VipUseListActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import standin.server.Store;
import standin.server.Users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * ShadowWeChat is registered so the share step's outgoing request can be read back from
 * ShadowWeChat.sent.
 */
@Config(shadows = ShadowWeChat.class)
public class VipTest extends AppTest {

    /** IndexActivity on the 我的 tab, with the user logged in on the device. */
    IndexActivity myTab(Map<String, Object> user) throws InterruptedException {
        // A null user launches logged out, which the use-record test needs in order to reach the
        // login screen.
        if (user != null) {
            storeOnDevice(user);
        }
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        bottomTab(index, 4);
        // Callers click the VIP会员 entry next, so this waits until the tab's content has actually
        // produced that text.
        waitFor(() -> find(index.getWindow().getDecorView(), "VIP会员") != null);
        return index;
    }

    /** A merchant (identity 1 school, 2 gym, 3 course) and its card row in the institution's table. */
    Map<String, Object> merchant(String mobile, String identity, Object... card) {
        Map<String, Object> owner = serverUser(mobile, "a12345");
        // The identity string is 1-based and indexes the three tables, so "2" selects gyms. Text
        // that is not a number throws NumberFormatException, and a value outside 1 to 3 throws
        // ArrayIndexOutOfBoundsException.
        String table = new String[]{"schools", "gyms", "courses"}[Integer.parseInt(identity) - 1];
        // The table's first letter prefixes every column name, so gyms gives g_u_id and g_id. The
        // caller's card columns must use the same letter, such as g_short_name.
        String p = table.substring(0, 1);
        // card holds alternating column names and values, like the other Store.row calls in this
        // file.
        Map<String, Object> row = Store.row(card);
        row.put(p + "_u_id", owner.get("u_id"));
        synchronized (server.store) {
            server.store.insert(table, p + "_id", row);
        }
        owner.put("identity", identity);
        // The id is read after the insert, so tid is whatever id the insert left in the row.
        // Coupon texts, card screens and discount_uses rows all refer to the institution by this
        // tid.
        owner.put("tid", row.get(p + "_id"));
        return owner;
    }

    /**
     * Records one redemption of the merchant's card by the client. Tests use it to give a card its
     * users and to mark a coupon as already used. vc_type here follows the identity numbering (1
     * for a school).
     */
    void used(Map<String, Object> client, Map<String, Object> merchant, String type, String time) {
        synchronized (server.store) {
            server.store.insert("discount_uses", "vc_id", Store.row("vc_type", type, "vc_extra_id", merchant.get("tid"),
                    "vc_createtime", time, "client", client.get("u_id"), "merchant", merchant.get("u_id")));
        }
    }

    /** The card screen as reached from an institution's page (type 4 school, 5 course, 6 gym). */
    ActivityController<VIPActivity> card(int type, Object id) {
        // Card types 4, 5 and 6 differ from the identity numbers 1, 3 and 2 that end a coupon's QR
        // text. extra_id is sent as a String whatever the type of id.
        Intent intent = new Intent().putExtra("type", type).putExtra("extra_id", id.toString())
                .putExtra(Constants.WEB_URL, Constants.PXYX_DETAIL + "?id=" + id).putExtra("TOOLBAR_TITLE", "详情");
        AgentWebActivity page = Robolectric.buildActivity(AgentWebActivity.class, intent).setup().get();
        // The card screen is reached the way a user reaches it: by tapping the VIP button on the
        // institution's page and then taking the activity that page starts.
        page.findViewById(R.id.activity_agent_web_rtv_vip).performClick();
        return start(page, VIPActivity.class);
    }

    /** The row of the list showing text. */
    static View row(RecyclerView list, String text) {
        // Only attached children are checked, so a row that is not laid out yet gives null rather
        // than a match.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    static boolean shows(View row, int id) {
        // A null row yields false instead of throwing, so waitFor conditions can poll before the
        // list has rows. The row must contain a view with this id.
        return row != null && row.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The text of the QR code the screen shows. */
    static String qr(ImageView view) throws Exception {
        // The ImageView must hold a BitmapDrawable, otherwise the cast throws ClassCastException.
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        // Pixels are copied row-major with stride w, which is the layout RGBLuminanceSource
        // expects.
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // PURE_BARCODE tells the reader the image is just the code, so it skips locating it. An
        // unreadable image throws and fails the test.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }

    /** A user whose id is long enough for a 12-character coupon code. */
    Map<String, Object> customer(String mobile, String id, String vip) {
        Map<String, Object> user = serverUser(mobile, "a12345");
        // The id is 16 characters and the typed coupon code is its first 12. For the id
        // 3f9a2c7e5b1d4a60 the coupon shows 3f9a2c7e5b1d.
        user.put("u_id", id);
        // VIP status is the string "0" or "1". Tests flip it in this map to change what the server
        // reports.
        user.put("u_is_vip", vip);
        return user;
    }

    /** Taps 使用 on a card once it has loaded; the screen it opens, or null. */
    static Intent use(VIPActivity card) throws InterruptedException {
        // The unit text fills in only once the card data has arrived, so clicking before that
        // would act on an unloaded card.
        waitFor(() -> ((TextView) card.findViewById(R.id.activity_vip_tv_unit)).getText().length() > 0);
        card.findViewById(R.id.activity_vip_rtv_use).performClick();
        // getNextStartedActivity consumes the intent and returns null when the tap started
        // nothing, as with a non-VIP or an already used card.
        return shadowOf(card).getNextStartedActivity();
    }

    /** The merchant's 深造 tab, its 使用 popup opened; the popup's content. */
    View codePopup(IndexActivity index) throws InterruptedException {
        bottomTab(index, 3);
        // The use button can be missing or hidden until the tab has loaded, so both conditions are
        // polled before the click.
        waitFor(() -> index.findViewById(R.id.fragment_deep_tv_use) != null
                && index.findViewById(R.id.fragment_deep_tv_use).getVisibility() == View.VISIBLE);
        index.findViewById(R.id.fragment_deep_tv_use).performClick();
        // The 使用 tap opens a popup window rather than a dialog, so the app's latest popup window
        // is read.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /**
     * Unlike myTab, this neither switches tabs nor waits; callers pick the tab themselves.
     */
    IndexActivity deviceOf(Map<String, Object> user) {
        storeOnDevice(user);
        return Robolectric.buildActivity(IndexActivity.class).setup().get();
    }

    /** The result screen a redeeming screen opened, once the server has answered. */
    static ShowScanCodeMerchantActivity result(Activity from) throws InterruptedException {
        // Redemption waits for the server, so this polls with peek, which leaves the intent in
        // place, before next consumes it.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from, ShowScanCodeMerchantActivity.class);
    }

    static List<String> shown(Activity activity) {
        // Tests compare the first four texts: the amount label, the amount, the unit, and the
        // client's nickname, or the mobile number when no nickname is set.
        return texts(activity.findViewById(R.id.activity_show_scan_code_merchant_ll_success));
    }

    void addFans(Map<String, Object> user, int count) {
        synchronized (server.store) {
            for (int i = 0; i < count; i++) {
                // Fan names restart at fan0 on every call, so two calls add rows with the same
                // from values.
                server.store.table("follows").add(Store.row("from", "fan" + i, "to", user.get("u_id")));
            }
        }
    }

    @Test
    public void becomeVipAt55FansAndInviteFriendsBelowIt() throws Exception {
        Map<String, Object> user = user("13800000001", "小明");
        addFans(user, 53);
        IndexActivity index = myTab(user);
        ((View) find(index.getWindow().getDecorView(), "VIP会员").getParent()).performClick();
        ActivityController<OpenVIPPrivilegesActivity> controller = start(index, OpenVIPPrivilegesActivity.class);
        OpenVIPPrivilegesActivity vip = controller.get();
        TextView shortBy = vip.findViewById(R.id.activity_open_vipprivilages_tv_invite_fans_short);
        // The invite panel shows how many fans are still missing, here 55 - 53 = 2.
        waitFor(() -> "2".equals(shortBy.getText().toString()));
        assertEquals("小明", ((TextView) vip.findViewById(R.id.activity_open_vipprivileges_tv_nickname)).getText());
        assertEquals("53粉丝", ((TextView) vip.findViewById(R.id.activity_open_vipprivileges_tv_num)).getText());
        // Below the threshold the open panel stays hidden.
        assertEquals(View.GONE, vip.findViewById(R.id.activity_open_vipprivileges_ll_open).getVisibility());

        // 53 fans: the server refuses, the user stays a plain member.
        vip.findViewById(R.id.activity_open_vipprivileges_tv_rtv_open).performClick();
        // The open button is still tappable, and the server's refusal arrives only as a toast.
        waitForToast("粉丝数未达到55人，还差2人");
        // The map reflects the server's record: it stays "0" after the refusal and becomes "1"
        // after a successful opening.
        assertEquals("0", user.get("u_is_vip"));

        // The invitation: the share sheet hands a web page to WeChat.
        vip.findViewById(R.id.activity_open_vipprivileges_rtv_invite).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ListView items = first(sheet.getWindow().getDecorView(), ListView.class);
        // The second item of the share sheet is the one that goes to the WeChat timeline, as the
        // scene check below confirms.
        items.performItemClick(null, 1, 1);
        SendMessageToWX.Req req = (SendMessageToWX.Req) ShadowWeChat.sent.get(ShadowWeChat.sent.size() - 1);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        assertTrue(((WXWebpageObject) req.message.mediaObject).webpageUrl.endsWith("AppH/xy5?share=1"));
        assertFalse(sheet.isShowing());

        // Two more fans: the open panel shows, and opening makes the user a VIP on the server.
        addFans(user, 2);
        // The fan count is only reloaded when the screen resumes, so a pause and resume picks up
        // the two new fans.
        controller.pause().resume();
        waitFor(() -> vip.findViewById(R.id.activity_open_vipprivileges_ll_open).getVisibility() == View.VISIBLE);
        vip.findViewById(R.id.activity_open_vipprivileges_tv_rtv_open).performClick();
        waitForToast("开通成功");
        assertEquals("1", user.get("u_is_vip"));
        assertEquals(View.GONE, vip.findViewById(R.id.activity_open_vipprivileges_tv_rtv_open).getVisibility());
        assertEquals(View.VISIBLE, vip.findViewById(R.id.activity_open_vipprivileges_ll_open).getVisibility());
        // A freshly built 我的 tab must show the new state loaded from the server.
        TextView state = myTab(user).findViewById(R.id.fragment_my_tv_vip);
        waitFor(() -> "已开通".equals(state.getText().toString()));
    }

    @Test
    public void seeACardAndItsUsersAndFollowThem() throws Exception {
        // The school's card shows s_discount in 元, while the gym's shows g_experience_times in 次.
        Map<String, Object> school = merchant("13900000001", "1", "s_short_name", "力美健学院", "s_discount", "500");
        Map<String, Object> gym = merchant("13900000002", "2", "g_short_name", "星光健身", "g_experience_times", "2");
        Map<String, Object> me = serverUser("13800000001", "a12345");
        Map<String, Object> ann = user("13800000002", "安");
        Map<String, Object> bob = user("13800000003", "鲍");
        used(ann, school, "1", "2019-03-01 10:00:00");
        used(bob, school, "1", "2019-03-02 10:00:00");
        follow(ann, me);
        follow(me, bob);
        storeOnDevice(me);

        VIPActivity vip = card(4, school.get("tid")).get();
        TextView name = vip.findViewById(R.id.activity_vip_tv_name);
        waitFor(() -> "院校优惠卡".equals(name.getText().toString()));
        assertEquals("500", ((TextView) vip.findViewById(R.id.activity_vip_tv_price)).getText());
        assertEquals("元", ((TextView) vip.findViewById(R.id.activity_vip_tv_unit)).getText());
        WebView notes = vip.findViewById(R.id.fragment_manual_instruction_web);
        assertTrue(shadowOf(notes).getLastLoadedUrl().endsWith("AppH/xy4"));

        ((View) find(vip.getWindow().getDecorView(), "2人使用过").getParent()).performClick();
        waitFor(() -> vip.findViewById(R.id.fragment_vip_user_recycler) != null);
        RecyclerView list = vip.findViewById(R.id.fragment_vip_user_recycler);
        waitFor(() -> shows(row(list, "安"), R.id.item_vip_user_rtv_focus) && shows(row(list, "鲍"), R.id.item_vip_user_rtv_focused));
        // Bob's use is the later one, and the list puts the newest use first.
        assertEquals("鲍", ((TextView) list.getChildAt(0).findViewById(R.id.item_vip_user_tv_nickname)).getText());

        // Follow back a user who follows me: mutual. Unfollow another after confirming.
        row(list, "安").findViewById(R.id.item_vip_user_rtv_focus).performClick();
        waitFor(() -> shows(row(list, "安"), R.id.item_vip_user_rtv_mutual));
        row(list, "鲍").findViewById(R.id.item_vip_user_rtv_focused).performClick();
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm.getView()).contains("确定不再关注此人"));
        // Unfollowing needs the dialog's positive button. The list only changes after the server
        // answers, which is why the wait follows.
        confirm.getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> shows(row(list, "鲍"), R.id.item_vip_user_rtv_focus));
        // The lock is held while reading follows so the check sees the store as the server left
        // it.
        synchronized (server.store) {
            assertTrue(Users.follows(server.store, me.get("u_id").toString(), ann.get("u_id").toString()));
            assertFalse(Users.follows(server.store, me.get("u_id").toString(), bob.get("u_id").toString()));
        }

        // A gym's card counts times; nobody has used it yet.
        VIPActivity gymCard = card(6, gym.get("tid")).get();
        TextView unit = gymCard.findViewById(R.id.activity_vip_tv_unit);
        waitFor(() -> "次".equals(unit.getText().toString()));
        assertEquals("健身体验卡", ((TextView) gymCard.findViewById(R.id.activity_vip_tv_name)).getText());
        assertEquals("2", ((TextView) gymCard.findViewById(R.id.activity_vip_tv_price)).getText());
        assertTrue(find(gymCard.getWindow().getDecorView(), "0人使用过") != null);
        assertTrue(shadowOf((WebView) gymCard.findViewById(R.id.fragment_manual_instruction_web)).getLastLoadedUrl()
                .endsWith("AppH/xy7"));
    }

    @Test
    public void showMyCouponToTheMerchantOnlyAsAVipAndOnlyOnce() throws Exception {
        Map<String, Object> school = merchant("13900000001", "1", "s_short_name", "力美健学院", "s_discount", "500");
        Map<String, Object> course = merchant("13900000003", "3", "c_name", "增肌私教课", "c_discount_amount", "200");
        Map<String, Object> me = customer("13800000001", "3f893cba8969fa30", "0");
        storeOnDevice(me);

        // Not a VIP yet: the notice offers to open VIP.
        VIPActivity plain = card(4, school.get("tid")).get();
        assertNull(use(plain));
        View notice = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(texts(notice).contains("开通会员后才能使用优惠卡"));
        find(notice, "去开通会员").performClick();
        started(plain, OpenVIPPrivilegesActivity.class);

        // Changing the shared map makes the server report VIP from here on, so the next card
        // screen allows use.
        me.put("u_is_vip", "1");
        ShowScanCodeActivity coupon = Robolectric.buildActivity(ShowScanCodeActivity.class,
                use(card(4, school.get("tid")).get())).setup().get();
        assertEquals("优惠码 3f9a2c7e5b1d", ((TextView) coupon.findViewById(R.id.activity_show_scan_code_tv_code)).getText());
        assertEquals(Arrays.asList("优惠卡金额", "500", "元"), Arrays.asList(
                ((TextView) coupon.findViewById(R.id.activity_show_scan_code_tv_price_type)).getText().toString(),
                ((TextView) coupon.findViewById(R.id.activity_show_scan_code_tv_price)).getText().toString(),
                ((TextView) coupon.findViewById(R.id.activity_show_scan_code_tv_unit)).getText().toString()));
        ImageView code = coupon.findViewById(R.id.activity_show_scan_code_iv_code);
        waitFor(() -> code.getDrawable() != null);
        // The QR text is clientId.tid.type, with type 1 for a school, for example
        // 3f9a2c7e5b1d4a60.<tid>.1.
        assertEquals("3f893cba8969fa30." + school.get("tid") + ".1", qr(code));
        coupon.findViewById(R.id.activity_show_scan_code_ll_copy).performClick();
        waitForToast("已复制");
        ClipboardManager clipboard = (ClipboardManager) coupon.getSystemService(Context.CLIPBOARD_SERVICE);
        // Only the 12-character code is copied, not the full id.
        assertEquals("3f9a2c7e5b1d", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // A course card shows only the QR code, no typed code.
        ShowScanCodeActivity courseCoupon = Robolectric.buildActivity(ShowScanCodeActivity.class,
                use(card(5, course.get("tid")).get())).setup().get();
        // A course coupon hides the typed code because course providers can only scan.
        assertEquals(View.INVISIBLE, courseCoupon.findViewById(R.id.activity_show_scan_code_tv_code).getVisibility());
        ImageView courseCode = courseCoupon.findViewById(R.id.activity_show_scan_code_iv_code);
        waitFor(() -> courseCode.getDrawable() != null);
        // The course's QR text ends in 3, not in the card type 5 used to open the screen.
        assertEquals("3f893cba8969fa30." + course.get("tid") + ".3", qr(courseCode));

        // Once the merchant has redeemed it, the card is grey and 使用 does nothing.
        used(me, school, "1", "2019-03-01 10:00:00");
        assertNull(use(card(4, school.get("tid")).get()));
    }

    @Test
    public void merchantRedeemsACouponByScanningItOnce() throws Exception {
        Map<String, Object> school = merchant("13900000001", "1", "s_short_name", "力美健学院", "s_discount", "500");
        Map<String, Object> other = merchant("13900000002", "1", "s_short_name", "别家学院", "s_discount", "300");
        Map<String, Object> ann = customer("13800000001", "3f893cba8969fa30", "1");
        ann.put("u_nickname", "安");
        // Bob is not a VIP, so his coupon must be refused at redemption.
        Map<String, Object> bob = customer("13800000002", "778d757fd402985b", "0");
        storeOnDevice(ann);
        ShowScanCodeActivity coupon = Robolectric.buildActivity(ShowScanCodeActivity.class,
                use(card(4, school.get("tid")).get())).setup().get();
        ImageView code = coupon.findViewById(R.id.activity_show_scan_code_iv_code);
        waitFor(() -> code.getDrawable() != null);
        String scanned = qr(code);

        IndexActivity index = deviceOf(school);
        // The permissions are granted before the capture screen opens, since scanning requires the
        // camera and storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        find(codePopup(index), "扫码验证").performClick();
        ActivityController<DefaultCaptureActivity> capture = start(index, DefaultCaptureActivity.class);
        ZXingView camera = capture.get().findViewById(R.id.zxingview);

        // A code that isn't clientID.tid.type: the phone vibrates and scanning goes on.
        assertTrue(camera.simulateScan("3f893cba8969fa30"));
        assertEquals(200, shadowOf((Vibrator) capture.get().getSystemService(Context.VIBRATOR_SERVICE))
                .getMilliseconds());
        assertTrue(camera.simulateScan(scanned));
        // The first scan succeeds and opens the result screen with the school's amount and the
        // client's nickname.
        assertEquals(Arrays.asList("优惠卡金额", "500", "元", "安"), shown(result(capture.get())).subList(0, 4));

        // Back to the camera: the same coupon again, a non-VIP's, another school's.
        capture.pause().stop().restart().start().resume();
        camera.simulateScan(scanned);
        waitForToast("该优惠卡已使用");
        capture.pause().stop().restart().start().resume();
        // Bob's code has the right format and tid, so only his non-VIP status causes the refusal.
        camera.simulateScan("778d757fd402985b." + school.get("tid") + ".1");
        waitForToast("该用户不是VIP会员");
        capture.pause().stop().restart().start().resume();
        camera.simulateScan("3f893cba8969fa30." + other.get("tid") + ".1");
        waitForToast("不是您的优惠卡，不能核销");
        // Across all the attempts, only the first redemption is stored.
        assertEquals(1, server.store.table("discount_uses").size());
    }

    @Test
    public void merchantRedeemsACouponByTypingItsCode() throws Exception {
        Map<String, Object> gym = merchant("13900000002", "2", "g_short_name", "星光健身", "g_experience_times", "2");
        Map<String, Object> course = merchant("13900000003", "3", "c_name", "增肌私教课", "c_discount_amount", "200");
        Map<String, Object> ann = customer("13800000001", "3f893cba8969fa30", "1");
        Map<String, Object> bob = customer("13800000002", "778d757fd402985b", "1");
        bob.put("u_nickname", "鲍");

        // A course provider may only scan.
        assertEquals(View.GONE, codePopup(deviceOf(course)).findViewById(R.id.pop_code_input).getVisibility());

        IndexActivity index = deviceOf(gym);
        find(codePopup(index), "手动输入").performClick();
        CouponInputActivity input = next(index, CouponInputActivity.class);
        EditText field = input.findViewById(R.id.activity_coupon_input_et_code);
        View ok = input.findViewById(R.id.activity_coupon_input_rtv_ok);
        // Eleven characters fail the local format check.
        field.setText("3f9a2c7e5b1");
        ok.performClick();
        waitForToast("请输入正确核销码！");
        // A well-formed 12-character code that matches no user's id is rejected by the server.
        field.setText("000000000000");
        ok.performClick();
        waitForToast("核销码无效");
        field.setText("77aa0c3e9d2b");
        ok.performClick();
        // A gym redemption shows the times label and the count 2, then Bob's nickname.
        assertEquals(Arrays.asList("体验卡次数", "2", "次", "鲍"), shown(result(input)).subList(0, 4));
        field.setText("3f9a2c7e5b1d");
        ok.performClick();
        // Ann has no nickname, so her mobile number is shown in its place.
        assertEquals(Arrays.asList("体验卡次数", "2", "次", "13800000001"), shown(result(input)).subList(0, 4));
        field.setText("77aa0c3e9d2b");
        ok.performClick();
        // Bob's coupon for this gym is already used, so a second try is refused.
        waitForToast("该优惠卡已使用");
    }

    @Test
    public void myCardUsesComeTwentyAPage() throws Exception {
        IndexActivity loggedOut = myTab(null);
        ((View) find(loggedOut.getWindow().getDecorView(), "VIP使用记录").getParent()).performClick();
        // The use records need a logged-in user, so the logged-out tap leads to login.
        started(loggedOut, LoginActivity.class);

        Map<String, Object> me = serverUser("13800000001", "a12345");
        Map<String, Object> other = serverUser("13800000002", "a12345");
        synchronized (server.store) {
            for (int i = 1; i <= 22; i++) {
                // Use 21 is a gym use counted in times with no money, use 20 is a course use, and
                // the rest are school uses. createtime grows with i, so a higher i is newer.
                String type = i == 21 ? "2" : i == 20 ? "3" : "1";
                server.store.insert("discount_uses", "vc_id", Store.row("vc_type", type, "vc_extra_id", "" + i,
                        "vc_createtime", String.format("2019-03-%02d 10:00:00", i), "client", (i == 22 ? other : me).get("u_id"),
                        "card", "卡" + i, "money", "2".equals(type) ? null : "" + i * 10, "times", "2".equals(type) ? "2" : null));
            }
        }
        IndexActivity index = myTab(me);
        ((View) find(index.getWindow().getDecorView(), "VIP使用记录").getParent()).performClick();
        VipUseListActivity uses = next(index, VipUseListActivity.class);
        RecyclerView list = uses.findViewById(R.id.activity_vip_use_list_recycler);
        VipUseListAdapter adapter = (VipUseListAdapter) list.getAdapter();
        // The data size and the laid-out children are both awaited, because the assertions read
        // rendered rows.
        waitFor(() -> adapter.getData().size() == 20 && list.getChildCount() > 1);
        // The newest use, i = 21, comes first: 2 times, the gym card label, its card name, and ID
        // followed by its vc_extra_id.
        assertEquals(Arrays.asList("2", "次", "健身房体验卡", "卡21", "ID 21", "使用时间:2019-03-21 10:00"), texts(list.getChildAt(0)));
        // Use 20 is a course use, so its amount is 20 × 10 = 200 元.
        assertEquals(Arrays.asList("200", "元", "课程优惠卡", "卡20"), texts(list.getChildAt(1)).subList(0, 4));

        // Scrolling to position 20, past the 20 loaded rows, must fetch the second page, which
        // holds only use 1: type 1, card 卡1, money 1 × 10 = 10.
        list.scrollToPosition(20);
        waitFor(() -> adapter.getData().size() == 21);
        assertEquals(Arrays.asList("1", "卡1", "10"), Arrays.asList(adapter.getData().get(20).getType(),
                adapter.getData().get(20).getSname(), adapter.getData().get(20).getSmoney()));
    }
}
