/*
 * Tests the profile screens of a logged-in user: portrait and album uploads, sex and area choices,
 * nickname and introduction edits, real-name identification with review and rejection, and the
 * counts, badge and VIP label on the My tab. Each test first calls loggedIn, which creates the
 * server row kept in me and stores the same user on the device. Then it checks each change both in
 * that server row and in the device's stored user. Reads of me take the store's lock because the
 * server thread writes the row.
 */
package com.prisania.tutorunion.account;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.prisania.tutorunion.R;
import com.prisania.tutorunion.db.DBCipherManager;
import com.prisania.tutorunion.ui.activity.IdentificationActivity;
import com.prisania.tutorunion.ui.activity.IndexActivity;
import com.prisania.tutorunion.ui.activity.LoginActivity;
import com.prisania.tutorunion.ui.activity.PerfectInformationActivity;
import com.prisania.tutorunion.ui.activity.SingleEditTextActivity;
import com.prisania.tutorunion.ui.vm.IdentificationViewModel;
import com.prisania.tutorunion.ui.vm.UserViewModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile (portrait, album, sex, area), nickname and introduction, identification, the 我的 tab. */
public class ProfileTest extends AccountAppTest {

    /**
     * Server row of the logged-in user; the server updates it in place, so the test reads changes
     * from here.
     */
    private Map<String, Object> me;

    /** A logged-in user as userRegister keeps it (with the provinces for the area picker). */
    private void loggedIn(String mobile) {
        // The provinces are put on the row so the area picker has data once the profile loads the
        // user.
        me = user(mobile, "旧名");
        me.put("province", server.store.dataList("provinces"));
        storeOnDevice(me);
    }

    private Object mine(String key) {
        synchronized (server.store) {
            return me.get(key);
        }
    }

    @SuppressWarnings("unchecked")
    private List<Object> album() {
        synchronized (server.store) {
            // A copy, so a later change by the server cannot alter a list already handed to a
            // comparison.
            return new ArrayList<>((List<Object>) me.get("album"));
        }
    }

    /**
     * Returns once the view model's province is set, which shows that the profile's initial load
     * has finished.
     */
    private ActivityController<PerfectInformationActivity> profile() throws Exception {
        ActivityController<PerfectInformationActivity> info = Robolectric.buildActivity(PerfectInformationActivity.class).setup();
        UserViewModel vm = viewModel(info.get());
        waitFor(() -> vm.province.get() != null);
        return info;
    }

    @Test
    public void changesThePortraitAndTheAlbum() throws Exception {
        loggedIn("13800000031");
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        bottomTab(index, 4);
        waitFor(() -> texts(root(index)).contains("旧名"));
        tap(root(index), "编辑个人资料");
        PerfectInformationActivity info = next(index, PerfectInformationActivity.class);
        // The profile's own load stores the user it reads, so it must have come before a change.
        UserViewModel vm = viewModel(info);
        // Waits for the load first: it stores the user it reads, and would overwrite a change made
        // before it.
        waitFor(() -> vm.province.get() != null);
        for (String name : new String[]{"p1.jpg", "p2.jpg"}) {
            tap(root(info), "头像");
            pickImage(info, name);
            // Uploaded files are stored with a name ending in "_" plus the picked file name. Two
            // rounds show that the second portrait replaces the first on both the device and the
            // server.
            waitFor(() -> deviceUser().getU_portrait().endsWith("_" + name));
            assertEquals(mine("u_portrait"), deviceUser().getU_portrait());
        }

        info.findViewById(R.id.activity_perfect_information_iv_add_pic).performClick();
        pickImage(info, "a1.jpg");
        GridView grid = info.findViewById(R.id.activity_perfect_information_sgv_album);
        waitFor(() -> grid.getVisibility() == View.VISIBLE && shown(grid).equals(album()) && album().size() == 1);
        // With one picture, position 1 is the trailing add tile, so this tap adds a second
        // picture.
        grid.performItemClick(null, 1, 1);
        pickImage(info, "a2.jpg");
        waitFor(() -> shown(grid).equals(album()) && album().size() == 2);
        // Position 0 is a picture, so picking here replaces it: the first entry becomes a3.
        grid.performItemClick(null, 0, 0);
        pickImage(info, "a3.jpg");
        waitFor(() -> shown(grid).equals(album()) && album().get(0).toString().endsWith("_a3.jpg"));

        // A long press on position 0 (a3), once confirmed, deletes it and leaves only a2.
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, 0, 0);
        confirm();
        waitFor(() -> shown(grid).equals(album()) && album().size() == 1);
        assertTrue(album().get(0).toString().endsWith("_a2.jpg"));
    }

    /** The pictures the album grid shows (without its add tile). */
    private static List<Object> shown(GridView grid) {
        // The adapter's last item is the add tile, so only the first count-1 items are collected;
        // an empty adapter yields an empty list.
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount() - 1; i++) {
            items.add(grid.getAdapter().getItem(i));
        }
        return items;
    }

    @Test
    public void changesSexAndArea() throws Exception {
        loggedIn("13800000032");
        PerfectInformationActivity info = profile().get();
        tap(root(info), "性别");
        chooseInDialog("女");
        // "女" is saved as "0" and "男" as "1".
        waitFor(() -> "0".equals(mine("u_sex")) && texts(root(info)).contains("女"));
        tap(root(info), "性别");
        chooseInDialog("男");
        waitFor(() -> "1".equals(deviceUser().getU_sex()));
        assertEquals("1", mine("u_sex"));

        tap(root(info), "地区");
        // The picker is closed once without confirming, then reopened, so cancelling must not
        // block a second opening.
        info.findViewById(R.id.pickerview_custom_options_iv_close).performClick();
        tap(root(info), "地区");
        // Index 2 of the first picker selects the province whose default city gives "广东省 广州市" with
        // the server's province list.
        first(root(info), NumberPicker.class).setValue(2);
        info.findViewById(R.id.pickerview_custom_options_tv_ok).performClick();
        waitFor(() -> "广东省 广州市".equals(deviceUser().getU_address()));
        assertEquals("广东省 广州市", mine("u_address"));
    }

    @Test
    public void editsNicknameAndIntroduction() throws Exception {
        loggedIn("13800000033");
        ActivityController<PerfectInformationActivity> info = profile();
        tap(root(info.get()), "昵称");
        SingleEditTextActivity edit = next(info.get(), SingleEditTextActivity.class);
        assertTrue(texts(root(edit)).contains("旧名"));
        // Saving empty text is refused with a toast.
        type(edit, 0, "");
        tap(root(edit), "保存");
        waitForToast("请填写内容");
        type(edit, 0, "新名");
        tap(root(edit), "保存");
        waitFor(edit::isFinishing);
        assertEquals("新名", mine("u_nickname"));
        // The profile shows the new nickname only after a resume reloads it.
        info.pause().resume();
        waitFor(() -> texts(root(info.get())).contains("新名"));

        tap(root(info.get()), "个人简介");
        edit = next(info.get(), SingleEditTextActivity.class);
        type(edit, 0, "每天练腿");
        tap(root(edit), "保存");
        waitFor(edit::isFinishing);
        assertEquals("每天练腿", mine("u_description"));
        assertEquals("每天练腿", deviceUser().getU_description());
    }

    @Test
    public void submitsRealNameIdentificationAndResubmitsWhenRejected() throws Exception {
        loggedIn("13800000034");
        ActivityController<PerfectInformationActivity> info = profile();
        // Before any upload the identification row reads "未上传".
        waitFor(() -> texts(root(info.get())).contains("未上传"));
        tap(root(info.get()), "实名认证");
        IdentificationActivity id = next(info.get(), IdentificationActivity.class);
        IdentificationViewModel vm = viewModel(id);
        type(id, 0, "张三");
        id.findViewById(R.id.activity_identification_iv_card_face).performClick();
        pickImage(id, "face.jpg");
        id.findViewById(R.id.activity_identification_iv_card_back).performClick();
        pickImage(id, "back.jpg");
        // The back photo must have arrived before submitting; without the hand-held photo,
        // submission is refused with a toast.
        waitFor(() -> vm.uc.cardBack.get() != null);
        tap(root(id), "提交");
        waitForToast("上传手持身份证正面");
        id.findViewById(R.id.activity_identification_iv_card_hand).performClick();
        pickImage(id, "hand.jpg");
        waitFor(() -> vm.uc.cardHand.get() != null);
        tap(root(id), "提交");
        waitFor(id::isFinishing);
        // Submission puts the row into state "1", which the profile shows as "审核中".
        assertEquals("1", mine("ui_state"));
        assertEquals("张三", mine("ui_real_name"));
        assertTrue(String.valueOf(mine("ui_card_face")).endsWith("_face.jpg"));

        info.pause().resume();
        waitFor(() -> texts(root(info.get())).contains("审核中"));
        tap(root(info.get()), "实名认证");
        // While the identification is under review, the tap must not open a screen: every started
        // intent is drained, and none may name a component.
        for (Intent started; (started = shadowOf(info.get()).getNextStartedActivity()) != null; ) {
            assertNull("opened " + started, started.getComponent());
        }

        synchronized (server.store) {
            // The server rejects the identification with state "2" and a reason; the form then
            // shows the reason, and resubmitting with only a new hand photo returns the state to
            // "1".
            me.put("ui_state", "2");
            me.put("ui_reject_reason", "照片模糊");
        }
        info.pause().resume();
        waitFor(() -> texts(root(info.get())).contains("被驳回"));
        tap(root(info.get()), "实名认证");
        IdentificationActivity again = next(info.get(), IdentificationActivity.class);
        assertTrue(texts(root(again)).contains("【驳回原因】照片模糊"));
        again.findViewById(R.id.activity_identification_iv_card_hand).performClick();
        pickImage(again, "hand2.jpg");
        IdentificationViewModel vm2 = viewModel(again);
        waitFor(() -> String.valueOf(vm2.uc.cardHand.get()).endsWith("_hand2.jpg"));
        tap(root(again), "提交");
        waitFor(again::isFinishing);
        assertEquals("1", mine("ui_state"));
        assertTrue(String.valueOf(mine("ui_card_hand")).endsWith("_hand2.jpg"));
    }

    @Test
    public void theMyTabShowsCountsMessagesAndVip() throws Exception {
        loggedIn("13800000035");
        // The VIP flag makes the My tab show "已开通".
        me.put("u_is_vip", "1");
        Object id = me.get("u_id");
        Object fan = serverUser("13800000036", "a12345").get("u_id");
        synchronized (server.store) {
            // One follow in each direction gives one fan and one followed user.
            server.store.table("follows").add(Store.row("from", fan, "to", id));
            server.store.table("follows").add(Store.row("from", id, "to", fan));
            // The badge counts what the message centre has unread since its last visits: here three reviews.
            for (String page : new String[]{"通知", "咨询", "评论", "邀请"}) {
                // All visits are dated before the three comments below, so the badge counts
                // exactly those three.
                server.store.table("visits").add(Store.row("u_id", id, "type", page, "time", "2020-01-01 00:00:00"));
            }
            for (int i = 0; i < 3; i++) {
                // i + 1 gives the days 01 to 03 of February, each after the visits.
                server.store.table("comments").add(Store.row("cid", "c" + i, "to", id, "from", fan, "content", "好",
                        "star", 5, "reply", "", "time", "2020-02-0" + (i + 1) + " 10:00:00"));
            }
        }
        ActivityController<IndexActivity> index = Robolectric.buildActivity(IndexActivity.class).setup();
        bottomTab(index.get(), 4);
        waitFor(() -> index.get().findViewById(R.id.fragment_my_rtv_message_num) != null);
        TextView badge = index.get().findViewById(R.id.fragment_my_rtv_message_num);
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("3", badge.getText().toString());
        assertEquals("1", text(index.get(), R.id.fragment_mine_tv_fensi));
        assertEquals("1", text(index.get(), R.id.fragment_mine_tv_care));
        assertEquals("已开通", text(index.get(), R.id.fragment_my_tv_vip));

        synchronized (server.store) {
            // A new fan raises the count to 2, and moving every visit past the comments clears the
            // badge.
            server.store.table("follows").add(Store.row("from", serverUser("13800000037", "a12345").get("u_id"), "to", id));
            server.store.table("visits").forEach(v -> v.put("time", "2020-03-01 00:00:00"));
        }
        index.pause().resume();
        waitFor(() -> badge.getVisibility() == View.GONE && "2".equals(text(index.get(), R.id.fragment_mine_tv_fensi)));

        // Clearing the device's user logs out: the tab falls back to the login prompt, and 消息
        // opens login.
        DBCipherManager.getInstance(index.get()).deleteAllData("user_info");
        index.pause().resume();
        waitFor(() -> texts(root(index.get())).contains("点击登录"));
        tap(root(index.get()), "消息");
        next(index.get(), LoginActivity.class);
    }

    private static void chooseInDialog(String item) throws InterruptedException {
        // Uses the newest dialog's decor view, waits for the item to appear, then taps it or the
        // row around it.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        waitFor(() -> texts(dialog).contains(item));
        tap(dialog, item);
    }
}
