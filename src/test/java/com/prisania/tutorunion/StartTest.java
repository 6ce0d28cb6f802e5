/*
 * Tests the main IndexActivity. They cover the five bottom tabs and the fragment each one shows,
 * the refresh of the stored user and the unread badge on resume, and the update prompt when the
 * server reports a newer version. The helpers tabBar and shown locate the bar and the fragment
 * currently visible. Server rows are changed under the store's lock before the Activity is
 * launched or resumed.
 */
package com.prisania.tutorunion;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.prisania.tutorunion.ui.activity.IndexActivity;
import com.prisania.tutorunion.ui.fragment.DeepFragment;
import com.prisania.tutorunion.ui.fragment.FocusFragment;
import com.prisania.tutorunion.ui.fragment.IndexFragment;
import com.prisania.tutorunion.ui.fragment.MyFragment;
import com.prisania.tutorunion.ui.fragment.QuestionFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTest {

    /**
     * The order matches the bar's children: the loop below taps child i and expects the fragment
     * class at index i.
     */
    private final Class<?>[] tabFragments = {QuestionFragment.class, FocusFragment.class, IndexFragment.class,
            DeepFragment.class, MyFragment.class};

    private static ViewGroup tabBar(IndexActivity activity) {
        return activity.findViewById(R.id.pager_bottom_tab);
    }

    /**
     * Returns the first fragment that is not hidden, or null when every fragment is hidden or none
     * has been added. This relies on tab switches hiding and showing fragments rather than
     * replacing them.
     */
    private static Fragment shown(IndexActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void opensWithFiveTabsAndEachTapShowsItsFragment() throws Exception {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // At launch the first tab's fragment is the visible one.
        waitFor(() -> shown(activity) instanceof QuestionFragment);
        ViewGroup bar = tabBar(activity);
        assertEquals(Arrays.asList("解惑", "关注", "健身干货", "深造", "我的"), texts(bar));
        for (int i = 0; i < 5; i++) {
            bar.getChildAt(i).performClick();
            // Copied because the lambda cannot capture the changing loop variable.
            int index = i;
            waitFor(() -> tabFragments[index].isInstance(shown(activity)));
        }
        // The last tap was index 4, MyFragment, and with no user stored it shows the login prompt.
        assertTrue(texts(shown(activity).getView()).contains("点击登录"));
    }

    @Test
    public void resumeRefreshesTheStoredUserAndShowsTheUnreadBadge() throws Exception {
        // The nickname is changed only on the server after the user is stored on the device, so
        // the device reads "新昵称" only if the Activity refreshed the user from the server.
        Map<String, Object> user = serverUser("13800000001", "a12345");
        storeOnDevice(user);
        user.put("u_nickname", "新昵称");
        // A new user has the announcements of the message centre unread.
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
        // Child 4 is the last tab, and its second child is the unread dot.
        View dot = ((ViewGroup) tabBar(controller.get()).getChildAt(4)).getChildAt(1);
        waitFor(() -> dot.getVisibility() == View.VISIBLE);
        // As in UserStoreTest, an empty key and value read back the single stored user.
        assertEquals("新昵称", com.prisania.tutorunion.db.DBCipherManager.getInstance(controller.get())
                .queryUserData("", "").getU_nickname());

        // One visit per message-centre page, dated far in the future, marks everything as read.
        // The lock is taken because the server reads the store from another thread.
        synchronized (server.store) {
            for (String page : new String[]{"通知", "咨询", "评论", "邀请"}) {
                server.store.table("visits").add(standin.server.Store.row("u_id", user.get("u_id"), "type", page,
                        "time", "2999-01-01 00:00:00"));
            }
        }
        // A pause and resume repeats the refresh, and the dot must now be GONE.
        controller.pause().resume();
        waitFor(() -> dot.getVisibility() == View.GONE);
    }

    @Test
    public void aNewerVersionOnTheServerLeadsToTheUpdatePrompt() throws Exception {
        // On the first launch the server reports its default version, so no dialog may appear. The
        // sleep and the trivial waitFor give the startup check time to finish before that is
        // asserted.
        Robolectric.buildActivity(IndexActivity.class).setup();
        Thread.sleep(300);
        waitFor(() -> true);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        @SuppressWarnings("unchecked")
        Map<String, Object> app = (Map<String, Object>) server.store.data.get("app");
        // Raising the server's version makes a second launch show the prompt.
        app.put("av_version", "1.1");
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());

        // 立即升级 downloads the package the server announced and hands the file to the installer.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The installer is started for a result, so the test peeks at activities started that way.
        waitFor(() -> shadowOf(index).peekNextStartedActivityForResult() != null);
        Intent install = shadowOf(index).getNextStartedActivityForResult().intent;
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file handed to the installer must hold exactly the bytes the server served.
        assertEquals("stand-in update package", new String(Files.readAllBytes(Paths.get(install.getData().getPath())), "UTF-8"));
    }
}
