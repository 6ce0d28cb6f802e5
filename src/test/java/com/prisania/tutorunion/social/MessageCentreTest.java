/*
 * Drives the message centre of 我的 against rows placed on the test server. The first test seeds
 * invitations, consultations and a comment, and checks each badge's count. It then opens the
 * consultations and checks that only that badge hides once the visit is stored and the centre
 * resumes. The second test adds announcements, checks their paged list, newest first, and checks
 * that their badge hides after a visit. Counts and pages arrive asynchronously, so both tests wait
 * on the views.
 */
package com.prisania.tutorunion.social;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.prisania.tutorunion.R;
import com.prisania.tutorunion.entity.NoticeEntity;
import com.prisania.tutorunion.ui.activity.ConsultListActivity;
import com.prisania.tutorunion.ui.activity.MessageActivity;
import com.prisania.tutorunion.ui.activity.NoticeListActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Map;

import standin.server.Store;

import static org.junit.Assert.assertEquals;

public class MessageCentreTest extends SocialAppTest {

    private static TextView badge(MessageActivity centre, int id) {
        return centre.findViewById(id);
    }

    /**
     * True only when the badge is visible and shows exactly count, so a hidden badge that still
     * holds an old number does not pass.
     */
    private static boolean shows(TextView badge, String count) {
        return badge.getVisibility() == View.VISIBLE && count.equals(badge.getText().toString());
    }

    @Test
    public void theBadgesCountWhatIsNewAndAVisitClearsOne() throws Exception {
        Map<String, Object> me = user("13800000001", "我");
        Map<String, Object> coach = user("13800000002", "教练");
        storeOnDevice(me);
        // Three invitations go to me, one with status "1", and the invitation badge is expected to
        // read 2. The third is a question invitation tied to a new question's qid.
        invite(me, coach, "1", "0", "2019-06-02 10:00:00", null);
        invite(me, coach, "2", "1", "2019-06-01 10:00:00", null);
        invite(me, coach, "3", "0", "2019-06-03 10:00:00", question(coach, "深蹲膝盖疼？").get("qid"));
        // Two of the three consultations go from the coach to me and one goes back, which matches
        // the consultation badge's 2.
        add("consults", "cid", "from", coach.get("u_id"), "to", me.get("u_id"), "content", "在吗", "time", "2019-06-04 09:00:00");
        add("consults", "cid", "from", me.get("u_id"), "to", coach.get("u_id"), "content", "在", "time", "2019-06-04 09:01:00");
        add("consults", "cid", "from", coach.get("u_id"), "to", me.get("u_id"), "content", "课程多少钱", "time", "2019-06-04 09:02:00");
        add("comments", "cid", "to", me.get("u_id"), "from", coach.get("u_id"), "content", "很专业", "star", 5, "reply", "",
                "time", "2019-06-05 09:00:00");

        ActivityController<MessageActivity> controller = openCentre();
        MessageActivity centre = controller.get();
        TextView consult = badge(centre, R.id.activity_message_rtv_consult);
        waitFor(() -> shows(consult, "2"));
        assertEquals("2", badge(centre, R.id.activity_message_rtv_invite).getText().toString());
        assertEquals("1", badge(centre, R.id.activity_message_rtv_comment).getText().toString());
        // No announcements are added in this test, so the 3 comes from rows the store already
        // holds.
        assertEquals("3", badge(centre, R.id.activity_message_rtv_announcement).getText().toString());

        // Opening the consultations reports the visit: back on the centre, a count of 0 hides that badge.
        ((View) consult.getParent()).performClick();
        next(centre, ConsultListActivity.class);
        // The visit has to reach the store before the resume, otherwise the refreshed counts could
        // still include the consultations.
        waitFor(() -> server.store.find("visits", v -> "咨询".equals(v.get("type"))) != null);
        controller.pause().resume();
        waitFor(() -> consult.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, badge(centre, R.id.activity_message_rtv_invite).getVisibility());
    }

    @Test
    public void announcementsPageNewestFirstAndTheVisitClearsTheirBadge() throws Exception {
        storeOnDevice(user("13800000001", "我"));
        List<Map<String, Object>> notices = server.store.dataList("announcements");
        // i runs from 10 to 31, which gives 22 notices. Since i - 9 gives days 01 to 22, 通知10 is
        // the oldest and 通知31 the newest.
        for (int i = 10; i < 32; i++) {
            notices.add(Store.row("n_content", "通知" + i, "n_createtime", String.format("2018-01-%02d 08:00:00", i - 9)));
        }
        ActivityController<MessageActivity> controller = openCentre();
        MessageActivity centre = controller.get();
        TextView count = badge(centre, R.id.activity_message_rtv_announcement);
        // The 22 added notices plus the 3 the store already holds give 25.
        waitFor(() -> shows(count, "25"));

        ((View) count.getParent()).performClick();
        NoticeListActivity page = next(centre, NoticeListActivity.class);
        RecyclerView list = page.findViewById(R.id.activity_notice_list_recycler);
        // The first page holds 20 of the 25.
        waitFor(() -> data(list).size() == 20);
        View first = row(list, 0);
        assertEquals("导师联盟小助手", text(first, R.id.item_notice_list_tv_title));
        assertEquals("院校、场馆、课程认证通道已开放，认证后即可发布服务。", text(first, R.id.item_notice_list_tv_content));
        assertEquals("2019-05-20", text(first, R.id.item_notice_list_tv_date));

        // Touching row 20, the first one past the first page, makes the list load the next page:
        // 20 + 5 = 25.
        row(list, 20);
        waitFor(() -> data(list).size() == 25);
        // Newest first puts the oldest added notice, 通知10, last, at index 24.
        assertEquals("通知10", ((NoticeEntity) data(list).get(24)).getN_content());

        // Opening the notice list counted as the visit, and the resume fetches the counts again.
        controller.pause().resume();
        waitFor(() -> count.getVisibility() == View.GONE);
    }
}
