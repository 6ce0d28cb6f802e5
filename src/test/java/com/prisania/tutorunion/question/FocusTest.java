/*
 * Tests the 关注 tab of IndexActivity and the 热门推荐 screen against users, follows, articles and
 * answers put into the server store. focusTab() builds a fresh IndexActivity, switches to bottom
 * tab 1 and waits for the focus list to exist. Each test calls it again after logging in, so the
 * screens load anew for the new user. The first test checks feed content and order, the view count
 * after a tap, and where rows lead. The second checks the hot user order, the login screen for
 * guests, following, the mutual state and unfollowing.
 */
package com.prisania.tutorunion.question;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.common.Constants;
import com.prisania.tutorunion.entity.HotRecommendEntity;
import com.prisania.tutorunion.entity.bean.FocusListBean;
import com.prisania.tutorunion.entity.bean.FocusRecommendBean;
import com.prisania.tutorunion.ui.activity.AgentWebActivity;
import com.prisania.tutorunion.ui.activity.HotRecommendActivity;
import com.prisania.tutorunion.ui.activity.IndexActivity;
import com.prisania.tutorunion.ui.activity.LoginActivity;
import com.prisania.tutorunion.ui.activity.PersonalHomepageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Map;

import standin.server.Users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The follow feed (tab 关注) and following or unfollowing hot users (热门推荐). */
public class FocusTest extends QuestionAppTest {

    /**
     * Builds a new index screen each time, so it loads with whoever is logged in at that moment.
     */
    private static IndexActivity focusTab() throws InterruptedException {
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        bottomTab(index, 1);
        // The focus fragment's list appears only after the tab switch, so the wait guards against
        // reading it too early.
        waitFor(() -> index.findViewById(R.id.fragment_focus_recycler) != null);
        return index;
    }

    @Test
    public void theFeedShowsWhatFollowedPeopleWroteAndSuggestsOthers() throws Exception {
        Map<String, Object> me = user("13800000001", "我");
        Map<String, Object> a = user("13800000002", "阿强");
        Map<String, Object> b = user("13800000003", "小白");
        Map<String, Object> c = user("13800000004", "老陈");
        // 我 follows 阿强 and 小白 but not 老陈, so 老陈's own article must stay out of the feed even
        // though it is the newest.
        follow(me, a);
        follow(me, b);
        follow(a, c);
        article(a, "增肌饮食", "2018-06-01 10:00:00");
        article(c, "不关注的人写的", "2018-06-05 10:00:00");
        // 小白's answer (06-02) is newer than 阿强's article (06-01), so the feed lists "深蹲要点" before
        // "增肌饮食".
        Map<String, Object> answer = answer(b, question(c, "1", "深蹲要点", "", "2018-05-01 10:00:00"), "2018-06-02 10:00:00");

        // nobody logged in: no feed, the most followed people suggested
        IndexActivity out = focusTab();
        RecyclerView others = waitForView(out, R.id.item_recommend_horizontal_recycler);
        // Waits until more than three suggestions have loaded, then checks only the first three.
        waitFor(() -> shown(others, FocusRecommendBean::getName).size() > 3);
        assertEquals(Arrays.asList("阿强", "小白", "老陈"), shown(others, FocusRecommendBean::getName).subList(0, 3));
        // With nobody logged in the feed stays empty; only suggestions show.
        assertTrue(shown(out.findViewById(R.id.fragment_focus_recycler), FocusListBean::getTitle).isEmpty());

        storeOnDevice(me);
        IndexActivity index = focusTab();
        RecyclerView feed = index.findViewById(R.id.fragment_focus_recycler);
        waitForList(feed, FocusListBean::getTitle, "深蹲要点", "增肌饮食");
        // "3人看过" comes from the looknum "3" that answer() stores; the date is the day part of the
        // answer's publish time.
        assertTrue(texts(row(feed, 0)).containsAll(Arrays.asList("小白", "2018-06-02", "3人看过", "增肌")));
        RecyclerView suggested = index.findViewById(R.id.item_recommend_horizontal_recycler);
        // Once 我 is logged in, people 我 already follows are left out: 阿强 is absent and 老陈 comes
        // first.
        assertEquals("老陈", shown(suggested, FocusRecommendBean::getName).get(0));
        assertFalse(shown(suggested, FocusRecommendBean::getName).contains("阿强"));

        row(feed, 0).performClick();
        Intent detail = started(index, AgentWebActivity.class);
        // The answer row opens the detail page built from the answer's qr_id and the viewer's
        // u_id, with type 7.
        assertEquals(Constants.HD_DETAIL + "?id=" + answer.get("qr_id") + "&uid=" + me.get("u_id"), detail.getStringExtra(Constants.WEB_URL));
        assertEquals(7, detail.getIntExtra("type", 0));
        // Opening the answer raises its view count in the row from 3 to 4.
        assertTrue(texts(row(feed, 0)).contains("4人看过"));
        row(feed, 1).performClick();
        // The article row opens the web page with type 1 instead of 7.
        assertEquals(1, started(index, AgentWebActivity.class).getIntExtra("type", 0));
        row(suggested, 0).performClick();
        // A suggestion opens that person's homepage, identified by extra_id.
        assertEquals(c.get("u_id"), started(index, PersonalHomepageActivity.class).getStringExtra("extra_id"));
    }

    @Test
    public void followAndUnfollowHotUsersMostFollowedFirst() throws Exception {
        Map<String, Object> me = user("13800000001", "我");
        Map<String, Object> a = user("13800000002", "阿强");
        Map<String, Object> b = user("13800000003", "小白");
        Map<String, Object> c = user("13800000004", "");
        follow(b, a);
        follow(c, a);
        follow(a, c);
        follow(b, c);
        // Follower counts: 阿强 2 (小白, unnamed), unnamed 2 (阿强, 小白), 我 1 (unnamed), 小白 0; the list
        // is expected as 阿强, the unnamed user, 我.
        follow(c, me);

        IndexActivity index = focusTab();
        // Looks the 热门推荐 entry up by text from the window root, since the tab's header holds it
        // outside the refresh layout.
        tap(index.findViewById(R.id.fragment_focus_srl_refresh).getRootView(), "热门推荐");
        HotRecommendActivity hot = next(index, HotRecommendActivity.class);
        RecyclerView list = hot.findViewById(R.id.activity_hot_recommend_recycler);
        waitFor(() -> shown(list, HotRecommendEntity::getName).size() > 3);
        assertEquals(Arrays.asList("阿强", "", "我"), shown(list, HotRecommendEntity::getName).subList(0, 3));
        // A user with an empty nickname shows 暂无昵称 in the row.
        assertTrue(texts(row(list, 1)).contains("暂无昵称"));
        row(list, 0).findViewById(R.id.item_my_fans_rtv_focus).performClick();
        // A guest tapping follow is sent to the login screen instead of following.
        started(hot, LoginActivity.class);

        storeOnDevice(me);
        HotRecommendActivity mine = Robolectric.buildActivity(HotRecommendActivity.class).setup().get();
        RecyclerView users = mine.findViewById(R.id.activity_hot_recommend_recycler);
        waitFor(() -> shown(users, HotRecommendEntity::getName).size() > 2);
        // Logged in, the first two rows are 阿强 and the unnamed user.
        assertEquals(Arrays.asList("阿强", ""), shown(users, HotRecommendEntity::getName).subList(0, 2));
        row(users, 0).findViewById(R.id.item_my_fans_rtv_focus).performClick();
        // Following 阿强 swaps the row's follow button for the followed state.
        waitFor(() -> row(users, 0).findViewById(R.id.item_my_fans_rtv_focused).getVisibility() == View.VISIBLE);
        row(users, 1).findViewById(R.id.item_my_fans_rtv_focus).performClick();
        // The unnamed user already follows 我, so following back shows the mutual state rather than
        // plain followed.
        waitFor(() -> row(users, 1).findViewById(R.id.item_my_fans_rtv_mutual).getVisibility() == View.VISIBLE);
        assertTrue(Users.follows(server.store, (String) me.get("u_id"), (String) a.get("u_id")));

        row(users, 1).findViewById(R.id.item_my_fans_rtv_mutual).performClick();
        // Tapping mutual does not unfollow at once: a dialog asks 确定不再关注此人 first.
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定不再关注此人", confirm.getContentView().getText().toString());
        confirm.getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> row(users, 1).findViewById(R.id.item_my_fans_rtv_focus).getVisibility() == View.VISIBLE);
        // After confirming, the row shows the follow button again and the store no longer has 我
        // following the unnamed user.
        assertFalse(Users.follows(server.store, (String) me.get("u_id"), (String) c.get("u_id")));
    }
}
