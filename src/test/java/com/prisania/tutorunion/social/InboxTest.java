/*
 * Robolectric tests of the message centre's inbox screens: question invitations, deep invitations,
 * consultations and reviews. Each test logs in as me through users(), seeds rows in server.store,
 * opens the message centre, follows a row to a list screen and waits for its data. Long clicks and
 * action buttons raise a confirmation dialog; after confirm(), the test checks both the list and
 * the stored rows that changed. Two of the tests read a message-centre badge before the visit and
 * again after pause and resume.
 */
package com.prisania.tutorunion.social;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisania.tutorunion.R;
import com.prisania.tutorunion.common.Constants;
import com.prisania.tutorunion.entity.ConsultEntity;
import com.prisania.tutorunion.entity.bean.DeepInviteBean;
import com.prisania.tutorunion.entity.bean.PublicPraiseBean;
import com.prisania.tutorunion.entity.bean.QuestionInviteBean;
import com.prisania.tutorunion.ui.activity.AgentWebActivity;
import com.prisania.tutorunion.ui.activity.BeInvitedActivity;
import com.prisania.tutorunion.ui.activity.ConsultListActivity;
import com.prisania.tutorunion.ui.activity.MessageActivity;
import com.prisania.tutorunion.ui.activity.PublicPraiseActivity;
import com.prisania.tutorunion.ui.activity.RichTextReplyActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class InboxTest extends SocialAppTest {

    /**
     * Set by users() at the start of every test; me is the logged-in user and coach is the usual
     * counterpart.
     */
    private Map<String, Object> me;
    private Map<String, Object> coach;

    /**
     * storeOnDevice(me) runs after both users exist, so every screen opened afterwards acts as me.
     */
    private void users() {
        me = user("13800000001", "我");
        coach = user("13800000002", "教练");
        storeOnDevice(me);
    }

    /**
     * The badge sits inside the clickable row, so the click goes to its parent; the method returns
     * the invitations screen that this click starts.
     */
    private static BeInvitedActivity invitations(MessageActivity centre) {
        ((View) centre.findViewById(R.id.activity_message_rtv_invite).getParent()).performClick();
        return next(centre, BeInvitedActivity.class);
    }

    @Test
    public void questionInvitationsOpenToAnswerAndAreDeletedAfterConfirming() throws Exception {
        users();
        Map<String, Object> anna = user("13800000003", "安娜");
        Map<String, Object> squat = question(coach, "深蹲膝盖疼？");
        Map<String, Object> fat = question(anna, "怎么减脂");
        // me answers fat, so that invitation is later shown as already answered.
        answer(me, fat, "%E5%A4%9A%E8%B7%91", "2019-06-03 09:00:00");
        answer(anna, fat, "%E5%B0%91%E5%90%83", "2019-06-03 10:00:00");
        // Type "3" invitations point at a question through qid; status "0" is the state that the
        // deep-invitation test counts on the badge.
        invite(me, anna, "3", "0", "2019-06-02 10:00:00", fat.get("qid"));
        invite(me, coach, "3", "0", "2019-06-04 10:00:00", squat.get("qid"));

        BeInvitedActivity page = invitations(openCentre().get());
        RecyclerView list = page.findViewById(R.id.fragment_question_invited_list_recycler);
        // The newer invitation comes first: coach's on squat, then anna's on fat.
        waitFor(() -> data(list).size() == 2);
        View open = row(list, 0);
        // Row 0 shows the title, 问, the asker's nickname, the type label, the answer count, the
        // button text and the date part of the invitation time.
        assertEquals(Arrays.asList("深蹲膝盖疼？", "问", "教练", "增肌", "0人回答", "去回答", "2019-06-04"),
                Arrays.asList(text(open, R.id.item_question_invited_list_tv_title),
                        text(open, R.id.item_question_invited_list_tv_content),
                        text(open, R.id.item_question_invited_list_tv_nickname),
                        text(open, R.id.item_question_invited_list_tv_type),
                        text(open, R.id.item_question_invited_list_tv_reply),
                        text(open, R.id.item_question_invited_list_rtv_reply),
                        text(open, R.id.item_question_invited_list_tv_date)));
        // Row 1 reads 已回答 because me is one of its two answerers.
        assertEquals("已回答", text(row(list, 1), R.id.item_question_invited_list_rtv_reply));
        assertEquals("2人回答", text(row(list, 1), R.id.item_question_invited_list_tv_reply));

        row(list, 0).findViewById(R.id.item_question_invited_list_rtv_reply).performClick();
        Intent reply = started(page, RichTextReplyActivity.class);
        assertEquals(squat.get("qid"), reply.getStringExtra("id"));
        row(list, 0).performClick();
        Intent detail = started(page, AgentWebActivity.class);
        // Logged in, the detail URL carries me's u_id as uId, unlike the empty uId seen when
        // logged out.
        assertEquals(Constants.WDJH_DETAIL + "?qId=" + squat.get("qid") + "&uId=" + me.get("u_id"),
                detail.getStringExtra(Constants.WEB_URL));

        // Deleting asks first; cancelling keeps the row.
        row(list, 1).performLongClick();
        ShadowDialog.getLatestDialog().cancel();
        // Idling the main looper runs the work queued by the cancel before the count is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, data(list).size());
        row(list, 1).performLongClick();
        confirm();
        waitFor(() -> data(list).size() == 1);
        assertEquals("深蹲膝盖疼？", ((QuestionInviteBean) data(list).get(0)).getTitle());
        // The deleted invitation stays in deep_invites with hidden set to TRUE instead of being
        // removed.
        assertEquals(Boolean.TRUE, server.store.find("deep_invites", i -> fat.get("qid").equals(i.get("qid"))).get("hidden"));
    }

    /**
     * Reduces each row to name:status, so order and state compare as one list.
     */
    private static List<String> invites(RecyclerView list) {
        return InboxTest.<DeepInviteBean>data(list).stream().map(i -> i.getName() + ":" + i.getStatus())
                .collect(Collectors.toList());
    }

    @Test
    public void deepInvitationsAreAgreedIgnoredOrDeletedAndTheBadgeFollows() throws Exception {
        users();
        // Three invitations of types "1", "2" and "5", listed newest first; only the first and
        // third get a name, so the middle one is listed under the inviter's nickname.
        Map<String, Object> school = invite(me, coach, "1", "0", "2019-06-03 10:00:00", null);
        school.put("name", "力健学院");
        invite(me, coach, "2", "0", "2019-06-02 10:00:00", null);
        invite(me, coach, "5", "0", "2019-06-01 10:00:00", null).put("name", "私教课");

        ActivityController<MessageActivity> centre = openCentre();
        TextView badge = centre.get().findViewById(R.id.activity_message_rtv_invite);
        // The badge counts the three invitations with status "0".
        waitFor(() -> "3".equals(badge.getText().toString()));
        BeInvitedActivity page = invitations(centre.get());
        ((View) find(page.findViewById(R.id.activity_be_invited_tab), "深造邀请").getParent()).performClick();
        // Idling lets the tab switch and the fragment's load run before the list is read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = page.findViewById(R.id.fragment_deep_invited_list_recycler);
        waitFor(() -> invites(list).equals(Arrays.asList("力健学院:0", "教练:0", "私教课:0")));
        // Type "1" and type "2" rows show different invitation texts.
        assertEquals("邀你成为院校明星导师", text(row(list, 0), R.id.item_deep_invited_list_tv_type));
        assertEquals("邀你成为金牌私教", text(row(list, 1), R.id.item_deep_invited_list_tv_type));

        row(list, 0).findViewById(R.id.item_deep_invited_list_rtv_agree).performClick();
        confirm();
        waitFor(() -> "已同意".equals(text(row(list, 0), R.id.item_deep_invited_list_tv_state)));
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.item_deep_invited_list_rtv_agree).getVisibility());
        // Agreeing writes status "1" to the stored row and hides the agree button.
        assertEquals("1", school.get("status"));

        row(list, 1).findViewById(R.id.item_deep_invited_list_rtv_refuse).performClick();
        confirm();
        // Ignoring ends as status "3", as the summary below shows for 教练.
        waitFor(() -> "已忽略".equals(text(row(list, 1), R.id.item_deep_invited_list_tv_state)));

        row(list, 2).performLongClick();
        confirm();
        // After confirming, the long-clicked row 2 (私教课) is removed, and the other two keep their
        // new statuses.
        waitFor(() -> invites(list).equals(Arrays.asList("力健学院:1", "教练:3")));

        // Nothing is left open: back in the message centre the badge is gone.
        centre.pause().resume();
        waitFor(() -> badge.getVisibility() == View.GONE);
    }

    @Test
    public void consultationsOpenAChatAndAreDeletedOrClearedAfterConfirming() throws Exception {
        users();
        coach.put("identity", "2");
        // identity "2" and a tid pointing at a gym make the coach's row show that gym's short name
        // as the company.
        coach.put("tid", add("gyms", "g_id", "g_u_id", coach.get("u_id"), "g_short_name", "力健馆", "g_state", "2").get("g_id"));
        Map<String, Object> anna = user("13800000003", "安娜");
        // Three messages with two counterparts: two between me and coach in both directions, and
        // one from anna.
        add("consults", "cid", "from", coach.get("u_id"), "to", me.get("u_id"), "content", "在吗", "time", "2019-06-04 09:00:00");
        add("consults", "cid", "from", me.get("u_id"), "to", coach.get("u_id"), "content", "课程多少钱", "time", "2019-06-04 09:05:00");
        add("consults", "cid", "from", anna.get("u_id"), "to", me.get("u_id"), "content", "你好", "time", "2019-06-03 09:00:00");

        MessageActivity centre = openCentre().get();
        ((View) centre.findViewById(R.id.activity_message_rtv_consult).getParent()).performClick();
        ActivityController<ConsultListActivity> controller = start(centre, ConsultListActivity.class);
        ConsultListActivity page = controller.get();
        RecyclerView list = page.findViewById(R.id.activity_consult_list_recycler);
        // Messages group into one row per counterpart, so three messages give two rows, with the
        // latest conversation first.
        waitFor(() -> data(list).size() == 2);
        View chat = row(list, 0);
        // Row 0 shows the coach's name, the gym, the last message in either direction (my own
        // reply, sent after the coach's) and its date part.
        assertEquals(Arrays.asList("教练", "力健馆", "课程多少钱", "2019-06-04"),
                Arrays.asList(text(chat, R.id.item_consult_list_tv_name), text(chat, R.id.item_consult_list_tv_company),
                        text(chat, R.id.item_consult_list_tv_content), text(chat, R.id.item_consult_list_tv_date)));
        // anna has no gym, so her company text is empty.
        assertEquals("", text(row(list, 1), R.id.item_consult_list_tv_company));

        row(list, 0).performClick();
        // Reads the started intent directly from the shadow instead of through started().
        Intent open = shadowOf(page).getNextStartedActivity();
        // The chat URL carries the counterpart as id and me as uid; the toolbar title is the
        // counterpart's nickname.
        assertEquals(Constants.CHAT_DETAIL + "?id=" + coach.get("u_id") + "&uid=" + me.get("u_id"),
                open.getStringExtra(Constants.WEB_URL));
        assertEquals("教练", open.getStringExtra("TOOLBAR_TITLE"));
        assertEquals(0, open.getIntExtra("type", -1));

        row(list, 0).performLongClick();
        confirm();
        // Deleting the coach conversation leaves only anna's.
        waitFor(() -> data(list).size() == 1);
        assertEquals("安娜", ((ConsultEntity) data(list).get(0)).getName());

        page.findViewById(R.id.activity_consult_list_tv_clear).performClick();
        confirm();
        waitFor(() -> data(list).isEmpty());
        // Cleared for me only: the others still have their conversations.
        for (Map<String, Object> line : server.store.table("consults")) {
            // Every consults row, including the two in the coach conversation deleted earlier, has
            // hiddenFor equal to exactly [me]; rows are hidden per user, not removed.
            assertEquals(Collections.singletonList(me.get("u_id")), line.get("hiddenFor"));
        }

        // Coming back to the emptied list, there is nothing to clear.
        controller.pause().resume();
        // Waits for the refresh started by resume to finish, so the clear tap below sees the empty
        // data.
        waitFor(() -> page.findViewById(R.id.activity_consult_list_swipeLayout) != null
                && !((android.support.v4.widget.SwipeRefreshLayout) page.findViewById(R.id.activity_consult_list_swipeLayout)).isRefreshing());
        page.findViewById(R.id.activity_consult_list_tv_clear).performClick();
        waitForToast("您还没有聊天记录哦");
    }

    @Test
    public void reviewsShowWithTheirRepliesAndTheVisitClearsTheBadge() throws Exception {
        users();
        // Two reviews of me by coach: the newer one has 4 stars and a reply, the older one has 2
        // stars and an empty reply.
        add("comments", "cid", "to", me.get("u_id"), "from", coach.get("u_id"), "content", "讲得清楚", "star", 4,
                "reply", "谢谢", "time", "2019-06-05 09:00:00");
        add("comments", "cid", "to", me.get("u_id"), "from", coach.get("u_id"), "content", "一般", "star", 2,
                "reply", "", "time", "2019-06-01 09:00:00");

        ActivityController<MessageActivity> centre = openCentre();
        TextView badge = centre.get().findViewById(R.id.activity_message_rtv_comment);
        // The badge counts both reviews before the visit.
        waitFor(() -> "2".equals(badge.getText().toString()));
        ((View) badge.getParent()).performClick();
        PublicPraiseActivity page = next(centre.get(), PublicPraiseActivity.class);
        RecyclerView list = page.findViewById(R.id.activity_public_praise_recycler);
        waitFor(() -> data(list).size() == 2);
        // A review with a non-empty reply gets show type 2 and the one with an empty reply gets 1,
        // still newest first.
        assertEquals(Arrays.asList(2, 1), InboxTest.<PublicPraiseBean>data(list).stream().map(PublicPraiseBean::getShowType)
                .collect(Collectors.toList()));
        View replied = row(list, 0);
        // The reply layout shows my name as the replier, the reply, the review text and the date
        // part.
        assertEquals(Arrays.asList("我", "谢谢", "讲得清楚", "2019-06-05"),
                Arrays.asList(text(replied, R.id.item_public_praise_reply_tv_name),
                        text(replied, R.id.item_public_praise_reply_tv_reply),
                        text(replied, R.id.item_public_praise_reply_tv_content),
                        text(replied, R.id.item_public_praise_reply_tv_date)));
        // The star image is checked through the resource its drawable was created from: 4 stars
        // map to star_four and 2 stars to star_two.
        assertEquals(R.mipmap.star_four, shadowOf(((ImageView) replied.findViewById(R.id.item_public_praise_reply_iv_star))
                .getDrawable()).getCreatedFromResId());
        View plain = row(list, 1);
        // The plain layout shows the reviewer's name.
        assertEquals("教练", text(plain, R.id.item_public_praise_tv_name));
        assertEquals(R.mipmap.star_two, shadowOf(((ImageView) plain.findViewById(R.id.item_public_praise_iv_star))
                .getDrawable()).getCreatedFromResId());

        centre.pause().resume();
        waitFor(() -> badge.getVisibility() == View.GONE);
        // The visit is stored as a visits row of type 评论, which is what lets the badge clear on
        // resume.
        assertTrue(server.store.find("visits", v -> "评论".equals(v.get("type"))) != null);
    }
}
