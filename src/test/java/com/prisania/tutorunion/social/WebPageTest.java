/*
 * Tests the web page activity's menu and buttons, and the 我的 entries that open it. WeChat is
 * replaced by ShadowWeChat, which records registered app ids and sent requests. Sharing goes
 * through a sheet dialog whose rows pick the WeChat scene, and each request is checked as the SDK
 * would check it. The other tests cover favouriting a school with a confirmation before removal,
 * handing tel: links to the dialer, and which screen 我的's service entry opens for each identity.
 */
package com.prisania.tutorunion.social;

import com.prisania.tutorunion.ShadowWeChat;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;

import com.prisania.tutorunion.R;
import com.prisania.tutorunion.common.Constants;
import com.prisania.tutorunion.entity.bean.CourseBean;
import com.prisania.tutorunion.ui.activity.AgentWebActivity;
import com.prisania.tutorunion.ui.activity.CourseAdditionalActivity;
import com.prisania.tutorunion.ui.activity.IndexActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@Config(shadows = ShadowWeChat.class)
public class WebPageTest extends SocialAppTest {

    /**
     * Builds and sets up the page with the type, id, URL and title extras. A null url is passed
     * through as it is.
     */
    private static ActivityController<AgentWebActivity> page(int type, String extraId, String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AgentWebActivity.class).putExtra("type", type)
                .putExtra("extra_id", extraId).putExtra(Constants.WEB_URL, url).putExtra("TOOLBAR_TITLE", "详情");
        return Robolectric.buildActivity(AgentWebActivity.class, intent).setup();
    }

    /** Picks a row of the share sheet shown last and returns the request it handed to WeChat. */
    private static SendMessageToWX.Req share(int row) {
        Dialog sheet = ShadowDialog.getLatestDialog();
        ListView items = first(sheet.getWindow().getDecorView(), ListView.class);
        // Guards that the latest dialog is the share sheet, whose second entry is the moments.
        assertEquals("微信朋友圈", items.getAdapter().getItem(1));
        int before = ShadowWeChat.sent.size();
        items.performItemClick(null, row, row);
        // Exactly one request is sent per click, and its index is the list size from before the
        // click.
        assertEquals(before + 1, ShadowWeChat.sent.size());
        SendMessageToWX.Req req = (SendMessageToWX.Req) ShadowWeChat.sent.get(before);
        // checkArgs is the SDK's own check of a request before sending.
        assertTrue("the SDK finds the request incomplete", req.checkArgs());
        assertNotNull(req.message.thumbData);
        return req;
    }

    @Test
    public void aPageAndTheInvitationGoToWeChatAsCompleteRequests() throws Exception {
        // The recorded lists are static and outlive a test, so they are emptied first.
        ShadowWeChat.sent.clear();
        ShadowWeChat.registered.clear();
        Map<String, Object> me = user("13800000001", "我");
        storeOnDevice(me);
        // This is a type 7 page with an answer URL, and creating it registers the app id with
        // WeChat.
        AgentWebActivity answer = page(7, "3", Constants.HD_DETAIL + "?id=3&uid=" + me.get("u_id")).get();
        assertTrue(ShadowWeChat.registered.contains(Constants.APP_ID));
        answer.findViewById(R.id.activity_agent_web_iv_menu).performClick();
        popup(R.id.pop_menu_share).performClick();
        SendMessageToWX.Req toFriend = share(0);
        assertEquals(SendMessageToWX.Req.WXSceneSession, toFriend.scene);
        // The shared link keeps the id, leaves uid empty and adds share=1, so the sender's uid
        // does not go out.
        assertEquals(Constants.HD_DETAIL + "?id=3&uid=&share=1", ((WXWebpageObject) toFriend.message.mediaObject).webpageUrl);
        assertEquals("精品回答分享给你，立即下载APP阅读吧！", toFriend.message.title);
        assertEquals(Constants.SHARE_CONTENT, toFriend.message.description);

        // The invitation of 我的 › 推荐好友, to the moments.
        IndexActivity index = myTab().get();
        index.findViewById(R.id.fragment_my_ll_recommend_friend).performClick();
        SendMessageToWX.Req toMoments = share(1);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, toMoments.scene);
        // The invitation link has no id, only share=1.
        assertEquals(Constants.RECOMMEND_FRIEND_DETAIL + "?share=1", ((WXWebpageObject) toMoments.message.mediaObject).webpageUrl);
        assertEquals("导师联盟健身社区！快来加入吧！", toMoments.message.title);

        // A page opened without a URL has nothing to share.
        AgentWebActivity empty = page(1, "9", null).get();
        // Without a URL the share item opens no sheet, so the latest dialog stays the one from
        // before.
        Dialog before = ShadowDialog.getLatestDialog();
        empty.findViewById(R.id.activity_agent_web_iv_menu).performClick();
        popup(R.id.pop_menu_share).performClick();
        assertEquals(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void aSchoolPageIsFavouritedUnfavouritedAfterConfirmingAndCallsItsPhone() throws Exception {
        Map<String, Object> me = user("13800000001", "我");
        storeOnDevice(me);
        // Ids come from the store's insert, so the school id is read back from the returned row.
        String id = add("schools", "s_id", "s_u_id", "9", "s_short_name", "力健学院", "s_state", "1").get("s_id").toString();
        // Two favourites of the same school are added, with types "1" and "2".
        add("deep_favs", null, "u_id", me.get("u_id"), "type", "1", "tid", id, "time", "2019-06-01 08:00:00");
        add("deep_favs", null, "u_id", me.get("u_id"), "type", "2", "tid", id, "time", "2019-06-01 08:00:00");

        // With type 4 the identity bar shows, and the star lights once the favourite has loaded.
        AgentWebActivity school = page(4, id, Constants.PXYX_DETAIL + "?id=" + id + "&uid=" + me.get("u_id")).get();
        assertEquals(View.VISIBLE, school.findViewById(R.id.activity_agent_web_ll_identity).getVisibility());
        ImageView star = school.findViewById(R.id.activity_agent_web_iv_star);
        waitFor(() -> starred(star));

        // Removing asks first: "我再考虑一下" keeps it, "确定" removes it.
        star.performClick();
        // Both dialog buttons are found by their text on the latest dialog.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "我再考虑一下").performClick();
        assertTrue(starred(star));
        star.performClick();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        waitFor(() -> !starred(star));
        // Only the type "1" row is removed, and the type "2" row for the same school stays.
        assertNull(server.store.find("deep_favs", f -> "1".equals(f.get("type"))));
        assertNotNull(server.store.find("deep_favs", f -> "2".equals(f.get("type"))));

        // Starring again files a new type "1" favourite for this school, without a confirmation.
        star.performClick();
        waitFor(() -> starred(star));
        assertNotNull(server.store.find("deep_favs", f -> "1".equals(f.get("type")) && id.equals(f.get("tid"))));

        // A tel: link in the page asks for the phone permission, then opens the dialer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        WebView web = first(school.findViewById(R.id.activity_agent_web_fl_webview), WebView.class);
        // Returning true means the WebView does not load the tel: link itself.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:075512345678"));
        // The dialer may start only after the permission result, so the test waits for the intent.
        waitFor(() -> shadowOf(school).peekNextStartedActivity() != null);
        Intent dial = shadowOf(school).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:075512345678", dial.getDataString());
    }

    private static boolean starred(ImageView star) {
        return shadowOf(star.getDrawable()).getCreatedFromResId() == R.mipmap.ic_star_light;
    }

    @Test
    public void myServiceOpensByIdentity() throws Exception {
        Map<String, Object> me = user("13800000001", "我");
        storeOnDevice(me);
        ActivityController<IndexActivity> controller = myTab();
        IndexActivity index = controller.get();
        View service = index.findViewById(R.id.fragment_mine_ll_service);
        service.performClick();
        // With no identity, the service entry only shows a toast and starts nothing.
        waitForToast("您还没有发布任何服务哟！");
        assertNull(shadowOf(index).getNextStartedActivity());

        // Identity "1" with tid 7 opens that school's detail page. The change shows only after
        // refresh has made 我的 reload.
        me.put("identity", "1");
        me.put("tid", "7");
        refresh(controller, 1);
        service.performClick();
        Intent web = started(index, AgentWebActivity.class);
        assertEquals(Constants.PXYX_DETAIL + "?id=7&uid=" + me.get("u_id"), web.getStringExtra(Constants.WEB_URL));
        assertEquals("培训院校详情", web.getStringExtra("TOOLBAR_TITLE"));

        // Identity "3" lists my courses, so one course owned by me is added before the reload.
        me.put("identity", "3");
        add("courses", "c_id", "c_u_id", me.get("u_id"), "c_name", "私教入门课", "c_type", "1", "c_city", "110101",
                "c_district", "", "c_tuition_fee", "999", "c_begin_time", "2019-07-01", "c_end_time", "2019-08-01",
                "c_createtime", "2019-06-01 08:00:00", "c_browse_times", "0", "images", new ArrayList<>());
        refresh(controller, 2);
        service.performClick();
        CourseAdditionalActivity courses = next(index, CourseAdditionalActivity.class);
        RecyclerView list = courses.findViewById(R.id.activity_course_additional_recycler);
        waitFor(() -> data(list).size() == 1);
        assertEquals("私教入门课", ((CourseBean) data(list).get(0)).getC_name());
    }

    /** Brings 我的 back to the front and waits until it shows the new fan count (its getMineInfo came back). */
    private void refresh(ActivityController<IndexActivity> controller, int fans) throws InterruptedException {
        // Each call adds one new fan of mine, whose phone number ends in the count. So fans must
        // be the running total: 1 on the first call and 2 on the second. Waiting for that number
        // shows that 我的 fetched my info again.
        follow(user("1390000000" + fans, "粉丝" + fans), server.store.find("users", u -> "我".equals(u.get("u_nickname"))));
        controller.pause().resume();
        waitFor(() -> String.valueOf(fans).equals(text(controller.get().findViewById(android.R.id.content),
                R.id.fragment_mine_tv_fensi)));
    }
}
