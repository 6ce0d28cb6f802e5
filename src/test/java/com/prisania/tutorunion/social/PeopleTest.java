/*
 * Exercises the social screens through the UI: the fans and follows lists of 我的, a user's homepage
 * with its album, articles and answers tabs, and reporting a user or an article. Each test seeds
 * users, follows and content on the test server. It then walks there from the 我的 tab or from a
 * directly built activity and waits for the asynchronous loads. Both the screen and the server's
 * store are checked, so a follow or complaint is shown to have reached the server and not only the
 * view.
 */
package com.prisania.tutorunion.social;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.prisania.tutorunion.R;
import com.prisania.tutorunion.common.Constants;
import com.prisania.tutorunion.entity.FansEntity;
import com.prisania.tutorunion.entity.bean.AlbumBean;
import com.prisania.tutorunion.entity.model.HomeModel;
import com.prisania.tutorunion.ui.activity.AgentWebActivity;
import com.prisania.tutorunion.ui.activity.ComplainActivity;
import com.prisania.tutorunion.ui.activity.IndexActivity;
import com.prisania.tutorunion.ui.activity.MyFansActivity;
import com.prisania.tutorunion.ui.activity.PersonalHomepageActivity;
import com.prisania.tutorunion.widget.PlusImage.PlusImageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import standin.server.Users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PeopleTest extends SocialAppTest {

    /**
     * Renders each loaded row as nickname:relation, so a whole list, with its order and relation
     * codes, compares in one equals.
     */
    private static List<String> people(RecyclerView list) {
        return PeopleTest.<FansEntity>data(list).stream().map(f -> f.getU_nickname() + ":" + f.getUf_relation())
                .collect(Collectors.toList());
    }

    /**
     * The resource id the follow heart's drawable was created from, which tells the focused and
     * unfocused images apart.
     */
    private static int heart(PersonalHomepageActivity page) {
        return shadowOf(((ImageView) page.findViewById(R.id.activity_personal_homepage_iv_focus)).getDrawable())
                .getCreatedFromResId();
    }

    @Test
    public void fansAndFollowsFollowBackAndUnfollowAfterConfirming() throws Exception {
        Map<String, Object> me = user("13800000001", "我");
        Map<String, Object> anna = user("13800000002", "安娜");
        Map<String, Object> bob = user("13800000003", "鲍勃");
        Map<String, Object> cai = user("13800000004", "蔡");
        storeOnDevice(me);
        follow(me, anna);
        follow(me, bob);
        follow(anna, me);
        follow(cai, me);

        IndexActivity index = myTab().get();
        index.findViewById(R.id.fragment_mine_ll_one).performClick();
        MyFansActivity fans = next(index, MyFansActivity.class);
        assertTrue(texts(fans.getWindow().getDecorView()).contains("我的粉丝"));
        RecyclerView list = fans.findViewById(R.id.activity_my_fans_recycler);
        // Fans are listed newest first, so cai, who followed last, comes before anna. Relations
        // are compared as the raw codes the list holds.
        waitFor(() -> people(list).equals(Arrays.asList("蔡:2", "安娜:3")));
        // cai is not followed back yet, so that row offers the follow button.
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.item_my_fans_rtv_focus).getVisibility());

        // Follow back: the row turns mutual with the relation the server answers.
        row(list, 0).findViewById(R.id.item_my_fans_rtv_focus).performClick();
        waitForToast("关注成功");
        waitFor(() -> people(list).equals(Arrays.asList("蔡:3", "安娜:3")));
        // The store is checked as well, so the follow reached the server and is not only shown in
        // the row.
        assertTrue(Users.follows(server.store, me.get("u_id").toString(), cai.get("u_id").toString()));

        // Unfollowing asks first: cancelling keeps the follow, confirming ends it.
        row(list, 1).findViewById(R.id.item_my_fans_rtv_mutual).performClick();
        // Cancelling the confirmation dialog must leave the follow in place. Idling the main
        // looper runs any work the cancel posted before the store is read.
        ShadowDialog.getLatestDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Users.follows(server.store, me.get("u_id").toString(), anna.get("u_id").toString()));
        row(list, 1).findViewById(R.id.item_my_fans_rtv_mutual).performClick();
        // The second attempt is confirmed. anna still follows me, so her row drops from 3 to 2
        // instead of leaving the list.
        confirm();
        waitForToast("已取消关注");
        waitFor(() -> people(list).equals(Arrays.asList("蔡:3", "安娜:2")));

        // The people I follow, newest first.
        index.findViewById(R.id.fragment_mine_ll_two).performClick();
        // The same activity class serves both lists, and its title text tells which one opened.
        MyFansActivity follows = next(index, MyFansActivity.class);
        assertTrue(texts(follows.getWindow().getDecorView()).contains("我的关注"));
        RecyclerView followList = follows.findViewById(R.id.activity_my_fans_recycler);
        // Follows are listed newest first: cai, just followed back, comes before bob, and anna is
        // gone after the unfollow.
        waitFor(() -> people(followList).equals(Arrays.asList("蔡:3", "鲍勃:1")));
        // bob's row, second in the list, shows the followed marker.
        assertEquals(View.VISIBLE, row(followList, 1).findViewById(R.id.item_my_fans_rtv_focused).getVisibility());
    }

    @Test
    public void aHomepageShowsAlbumArticlesAnswersAndFollowsFromThere() throws Exception {
        Map<String, Object> me = user("13800000001", "我");
        Map<String, Object> coach = user("13800000002", "王教练");
        // The coach's address and the two album paths are what the homepage is expected to show,
        // as the text and album count checks below confirm.
        coach.put("u_sex", "0");
        coach.put("u_address", "广东省 深圳市");
        coach.put("album", new ArrayList<>(Arrays.asList("1_a.jpg", "2_b.jpg")));
        storeOnDevice(me);
        // The coach follows me, which makes the coach my only fan and the one row of the fans
        // list.
        follow(coach, me);
        add("articles", "aid", "u_id", coach.get("u_id"), "title", "增肌饮食", "pic", "", "username", "王教练", "type", "营养",
                "time", "2019-06-01 10:00:00", "looknum", "5", "a_state", "1");
        add("articles", "aid", "u_id", coach.get("u_id"), "title", "深蹲要点", "pic", "", "username", "王教练", "type", "增肌",
                "time", "2019-06-03 10:00:00", "looknum", "9", "a_state", "1");
        // An article with a_state "2" is added, but the tab reads 干货(2), so only the two with
        // a_state "1" are counted.
        add("articles", "aid", "u_id", coach.get("u_id"), "title", "草稿", "time", "2019-06-04 10:00:00", "a_state", "2");
        // The reply is stored percent-encoded, and the answers tab is expected to show it as
        // readable text.
        answer(coach, question(me, "膝盖疼怎么练？"), "%E5%85%88%E4%BC%91%E6%81%AF", "2019-06-05 10:00:00");

        IndexActivity index = myTab().get();
        index.findViewById(R.id.fragment_mine_ll_one).performClick();
        MyFansActivity fans = next(index, MyFansActivity.class);
        RecyclerView fansList = fans.findViewById(R.id.activity_my_fans_recycler);
        waitFor(() -> data(fansList).size() == 1);
        row(fansList, 0).performClick();
        PersonalHomepageActivity page = next(fans, PersonalHomepageActivity.class);
        View decor = page.getWindow().getDecorView();
        // The album count arrives with the homepage's data, so the test waits for it before
        // reading the other texts.
        waitFor(() -> texts(decor).contains("相册(2)"));
        assertTrue(texts(decor).containsAll(Arrays.asList("王教练", "广东省 深圳市", "干货(2)", "回答(1)")));
        // At this point the coach follows one user, me, and this count reads 1.
        assertEquals("1", text(page.findViewById(android.R.id.content), R.id.activity_personal_homepage_tv_focus_num));

        // 相册: a tapped photo opens in the viewer.
        RecyclerView album = page.findViewById(R.id.fragment_album_recycler);
        waitFor(() -> data(album).size() == 2);
        assertEquals("2_b.jpg", ((AlbumBean) data(album).get(1)).getPath());
        row(album, 1).performClick();
        // The tap only records the intent, so the viewer is built from it by hand to read its
        // position text.
        Intent viewer = shadowOf(page).getNextStartedActivity();
        PlusImageActivity photo = Robolectric.buildActivity(PlusImageActivity.class, viewer).setup().get();
        // The position is one-based over the album, so the second of two photos reads 2/2.
        assertEquals("2/2", text(photo.findViewById(android.R.id.content), R.id.activity_plus_image_tv_position));

        // 干货: published articles, newest first; a tap opens the article page.
        ((View) find(decor, "干货(2)").getParent()).performClick();
        // Idling the main looper lets the tab switch run before the article list is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView articles = page.findViewById(R.id.fragment_personal_article_recycler);
        waitFor(() -> data(articles).size() == 2);
        // The later of the two published articles comes first.
        assertEquals("深蹲要点", ((HomeModel.ArticleBean) data(articles).get(0)).getTitle());
        row(articles, 0).performClick();
        Intent article = started(page, AgentWebActivity.class);
        // The article URL carries id 2, the second article inserted, and the viewer's own uid.
        assertTrue(article.getStringExtra(Constants.WEB_URL).endsWith("?id=2&uid=" + me.get("u_id")));

        // 回答: the answers with their question.
        ((View) find(decor, "回答(1)").getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView answers = page.findViewById(R.id.fragment_question_replay_list_recycler);
        waitFor(() -> data(answers).size() == 1);
        View answer = row(answers, 0);
        // The question title gets a [问题] prefix. The like count comes from the "2" that every row
        // built by the answer helper carries.
        assertEquals("[问题]膝盖疼怎么练？", text(answer, R.id.item_question_reply_list_tv_question));
        assertEquals("先休息", text(answer, R.id.item_question_reply_list_tv_reply));
        assertEquals("2赞", text(answer, R.id.item_question_reply_list_tv_like));

        // Follow and unfollow with the heart.
        assertEquals(R.mipmap.ic_heart_focus, heart(page));
        page.findViewById(R.id.activity_personal_homepage_iv_focus).performClick();
        waitForToast("关注成功");
        assertEquals(R.mipmap.ic_heart_focused, heart(page));
        assertTrue(Users.follows(server.store, me.get("u_id").toString(), coach.get("u_id").toString()));
        page.findViewById(R.id.activity_personal_homepage_iv_focus).performClick();
        waitForToast("已取消关注");
        assertEquals(R.mipmap.ic_heart_focus, heart(page));

        // On my own homepage there is nobody to follow or report.
        index.findViewById(R.id.fragment_my_iv_head).performClick();
        // The head image on 我的 opens my own homepage.
        PersonalHomepageActivity own = next(index, PersonalHomepageActivity.class);
        assertEquals(View.GONE, own.findViewById(R.id.activity_personal_homepage_iv_focus).getVisibility());
        assertEquals(View.GONE, own.findViewById(R.id.activity_personal_homepage_iv_report).getVisibility());
    }

    @Test
    public void reportAUserFromTheHomepageAndAnArticleFromItsMenu() throws Exception {
        Map<String, Object> me = user("13800000001", "我");
        Map<String, Object> spammer = user("13800000002", "广告号");
        storeOnDevice(me);
        // The article belongs to the reported user and is reported from its own page later.
        Map<String, Object> article = add("articles", "aid", "u_id", spammer.get("u_id"), "title", "买药", "a_state", "1");

        // The homepage is built directly from an intent that carries the user id as extra_id,
        // without going through the fans list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalHomepageActivity.class)
                .putExtra("extra_id", spammer.get("u_id").toString());
        PersonalHomepageActivity page = Robolectric.buildActivity(PersonalHomepageActivity.class, intent).setup().get();
        page.findViewById(R.id.activity_personal_homepage_iv_report).performClick();
        ComplainActivity complain = next(page, ComplainActivity.class);
        RecyclerView reasons = complain.findViewById(R.id.activity_complain_recycler);
        // Row 7 is the reason that needs free text, as the stored reason 其他原因 later shows.
        row(reasons, 7).performClick();
        complain.findViewById(R.id.activity_complain_tv_submit).performClick();
        waitForToast("请输入其他原因");
        // A find that matches every row returns null only when the table is empty, so no complaint
        // was filed.
        assertNull(server.store.find("complaints", c -> true));

        ((EditText) complain.findViewById(R.id.activity_complain_other_reason)).setText("冒充教练");
        complain.findViewById(R.id.activity_complain_tv_submit).performClick();
        confirm();
        // Submitting needs a confirmation, and a successful complaint finishes its screen.
        waitForToast("投诉成功，我们会尽快处理");
        assertTrue(complain.isFinishing());
        Map<String, Object> first = server.store.find("complaints", c -> true);
        // A user report is stored with type "3" and the user's id as extra_id.
        assertEquals(Arrays.asList("其他原因", "冒充教练", "3", spammer.get("u_id")),
                Arrays.asList(first.get("reason"), first.get("otherReason"), first.get("type"), first.get("extra_id")));

        // The article page's menu: 举报 with the first reason, chosen by default.
        Intent web = new Intent(RuntimeEnvironment.getApplication(), AgentWebActivity.class).putExtra("type", 1)
                .putExtra("extra_id", article.get("aid").toString())
                .putExtra(Constants.WEB_URL, Constants.GH_DETAIL + "?id=" + article.get("aid") + "&uid=" + me.get("u_id"))
                .putExtra("TOOLBAR_TITLE", "干货详情");
        // The article page is opened with type 1 and the article's id as extra_id.
        AgentWebActivity articlePage = Robolectric.buildActivity(AgentWebActivity.class, web).setup().get();
        articlePage.findViewById(R.id.activity_agent_web_iv_menu).performClick();
        popup(R.id.pop_menu_complain).performClick();
        ComplainActivity second = next(articlePage, ComplainActivity.class);
        // Submitting without picking a reason files the first one, 内容低俗.
        second.findViewById(R.id.activity_complain_tv_submit).performClick();
        confirm();
        waitFor(second::isFinishing);
        // Exactly one complaint matches the first reason, type "1" and the article id. The earlier
        // user report does not match.
        assertEquals(1, server.store.where("complaints", c -> "内容低俗".equals(c.get("reason"))
                && "1".equals(c.get("type")) && article.get("aid").equals(c.get("extra_id"))).size());
    }
}
