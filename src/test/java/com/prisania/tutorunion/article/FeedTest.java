/*
 * Seeds articles of several types, states and ages, then checks the home feed. Only state "1"
 * articles show, newest first, and the tag bar filters by type in the order of its labels. Opening
 * a row launches the web detail screen with the article id and an empty uid, since no user is
 * stored. The test then fetches that detail page from the server to check its content and that the
 * read was counted.
 */
package com.prisania.tutorunion.article;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.prisania.tutorunion.R;
import com.prisania.tutorunion.common.Constants;
import com.prisania.tutorunion.entity.model.HomeModel;
import com.prisania.tutorunion.ui.activity.AgentWebActivity;
import com.prisania.tutorunion.ui.activity.IndexActivity;
import com.prisania.tutorunion.ui.fragment.IndexFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.Map;
import java.util.function.Function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class FeedTest extends ArticleAppTest {

    /**
     * Reads titles from the home model's own nested ArticleBean, a different class from the
     * entity.bean.ArticleBean used by the other screens.
     */
    private static final Function<HomeModel.ArticleBean, String> TITLE = HomeModel.ArticleBean::getTitle;

    @Test
    public void browsesTheFeedByTagAndOpensAnArticle() throws Exception {
        Map<String, Object> ann = user("13800000001", "安");
        Map<String, Object> noName = user("13800000002", "");
        article(ann, "1", "深蹲入门", "1", 300);
        article(noName, "2", "跑步减脂", "1", 200);
        Map<String, Object> bench = article(ann, "1", "卧推要点", "1", 100);
        Map<String, Object> draft = article(ann, "1", "草稿不显示", "2", 50);
        // The state "2" and "3" articles must both be left out of the feed.
        article(ann, "1", "驳回不显示", "3", 40);

        IndexActivity activity = index(2);
        IndexFragment feed = fragment(activity, IndexFragment.class);
        RecyclerView list = feed.getView().findViewById(R.id.activity_fragment_index_recycler);
        waitForList(list, TITLE, "卧推要点", "跑步减脂", "深蹲入门");
        ViewGroup tags = feed.getView().findViewById(R.id.fragment_index_cstl);
        assertEquals(Arrays.asList("全部", "增肌", "减脂", "营养", "康复"), texts(tags));
        // An author without a nickname shows the placeholder.
        assertTrue(texts(row(list, 1)).containsAll(Arrays.asList("跑步减脂", "暂无昵称", "5人看过", "减脂")));
        // Row 0 is 卧推要点, whose author has the nickname 安.
        assertTrue(texts(row(list, 0)).contains("安"));

        ((ViewGroup) ((ViewGroup) tags.getChildAt(0)).getChildAt(1)).performClick();
        // Each tag sits at its label's index inside the bar's first child, so child 1 (增肌) keeps
        // the type "1" articles 卧推要点 and 深蹲入门.
        waitForList(list, TITLE, "卧推要点", "深蹲入门");
        ((ViewGroup) ((ViewGroup) tags.getChildAt(0)).getChildAt(2)).performClick();
        waitForList(list, TITLE, "跑步减脂");
        ((ViewGroup) ((ViewGroup) tags.getChildAt(0)).getChildAt(3)).performClick();
        // No seeded article has the third tag's type, so the list must empty instead of keeping
        // the last results.
        waitForList(list, TITLE);
        ((ViewGroup) ((ViewGroup) tags.getChildAt(0)).getChildAt(1)).performClick();
        // Going back to 增肌 after an empty result must fill the list again.
        waitForList(list, TITLE, "卧推要点", "深蹲入门");

        row(list, 0).performClick();
        Intent open = started(activity, AgentWebActivity.class);
        // The uid is empty because no user was stored on the device in this test.
        assertEquals(Constants.GH_DETAIL + "?id=" + bench.get("aid") + "&uid=", open.getStringExtra(Constants.WEB_URL));
        assertEquals(bench.get("aid"), open.getStringExtra("extra_id"));
        assertEquals(1, open.getIntExtra("type", 0));
        // The tapped row already reads 6 views before the page itself is fetched.
        assertTrue(texts(row(list, 0)).contains("6人看过"));
        AgentWebActivity page = Robolectric.buildActivity(AgentWebActivity.class, open).setup().get();
        assertTrue(texts(page.findViewById(android.R.id.content)).contains("干货详情"));
        // The page shows the article and counts the read; without a user it offers no 收藏.
        String html = page(open.getStringExtra(Constants.WEB_URL));
        for (String shown : new String[]{"<h1>卧推要点</h1>", ">安</a> · 增肌 · ", "Uploads/p.jpg", "<div><p>ok</p></div>"}) {
            assertTrue(shown + " in " + html, html.contains(shown));
        }
        assertFalse(html.contains("收藏"));
        assertEquals("6", bench.get("looknum"));
        // A state "2" article's detail page shows the not-found heading, even when it is asked for
        // by its id.
        assertTrue(page(Constants.GH_DETAIL + "?id=" + draft.get("aid")).contains("<h1>未找到</h1>"));
    }
}
