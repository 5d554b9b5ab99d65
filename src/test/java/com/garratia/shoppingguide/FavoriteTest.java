/*
 * Robolectric tests of the favorites tab in the index screen and of the login screen, each run
 * against a GuideServer that setUp starts and tearDown stops. openTab builds the index activity,
 * clicks the third bottom tab and sets root to the tab's own container, so list lookups stay
 * inside this tab. A test logs in either through the login screen or directly through
 * GuideApi.login; after either, the tab is expected to show three valid and two invalid favorites.
 * Loading and deleting finish asynchronously, so the counts are polled through waitCounts instead
 * of being read once.
 */
package com.garratia.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dataoke.shoppingguide.app797400.R;
import com.garratia.shoppingguide.api.GuideApi;
import com.garratia.shoppingguide.page.index.aindex.IndexActivity;
import com.garratia.shoppingguide.page.personal.login.UserLoginActivity;
import com.garratia.shoppingguide.server.GuideServer;
import com.garratia.shoppingguide.util.common.LoginChecker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FavoriteTest {

    private GuideServer server;
    private ActivityController<IndexActivity> controller;
    private Activity activity;
    private View root;

    @Before
    public void setUp() {
        server = TestSupport.startServer(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Builds a fresh activity on each call and opens bottom tab index 2, the favorites tab, so the
     * activity and root fields point at it.
     */
    private void openTab() {
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        activity = controller.get();
        TestSupport.waitUntil(() -> true);
        ((ViewGroup) activity.findViewById(R.id.linear_index_tabs)).getChildAt(2).performClick();
        TestSupport.waitUntil(() -> true);
        // the goods lists use the same ids: look in the favorites tab only
        root = (View) activity.findViewById(R.id.linear_not_login).getParent();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    /**
     * Polls until the valid-count and invalid-count labels both show the given strings, for
     * example "3" and "2" right after login.
     */
    private void waitCounts(String valid, String invalid) {
        TestSupport.waitUntil(() -> valid.equals(text(R.id.tv_collect_all_num)) && invalid.equals(text(R.id.tv_collect_invalid_num)));
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Logs in with the name demo through the API, skipping the login screen, and waits until a
     * token is stored.
     */
    private void login() {
        GuideApi.login(RuntimeEnvironment.getApplication(), "demo", null);
        TestSupport.waitUntil(() -> LoginChecker.isLoggedIn(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void loginThenManageSelectAllAndDelete() {
        openTab();
        // Opening the tab while logged out starts the login screen straight away.
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserLoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linear_not_login).getVisibility());
        ((ViewGroup) activity.findViewById(R.id.linear_index_tabs)).getChildAt(0).performClick();
        ((ViewGroup) activity.findViewById(R.id.linear_index_tabs)).getChildAt(2).performClick();
        // Switching to another tab and back must not start the login screen a second time.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Pausing first lets the later resume reload the tab, as happens when the user returns
        // from the login screen.
        controller.pause();
        Activity loginScreen = Robolectric.buildActivity(UserLoginActivity.class, login).setup().get();
        ((EditText) loginScreen.findViewById(R.id.edit_login_name)).setText("demo");
        loginScreen.findViewById(R.id.btn_login).performClick();
        // The login screen finishing itself is the sign that the login succeeded.
        TestSupport.waitUntil(loginScreen::isFinishing);

        controller.resume();
        // After resume the counts become 3 valid and 2 invalid, and the list holds all 3 + 2 = 5
        // rows.
        waitCounts("3", "2");
        assertEquals(View.GONE, activity.findViewById(R.id.linear_not_login).getVisibility());
        assertEquals(5, ((RecyclerView) root.findViewById(R.id.swipe_target)).getAdapter().getItemCount());

        // Manage mode switches the label to "完成" and shows the select-all bar.
        click(R.id.linear_collect_manage);
        assertEquals("完成", text(R.id.tv_collect_manage));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linear_all_base).getVisibility());
        // Selecting all and then deleting takes the valid count to 0 while the 2 invalid favorites
        // stay.
        click(R.id.linear_all_cbx);
        click(R.id.linear_collect_delete);
        waitCounts("0", "2");
    }

    // 删除只删勾选的: 单独勾选一条; 失效全选点两次即取消
    @Test
    public void deleteRemovesOnlyTheCheckedItems() {
        login();
        openTab();
        waitCounts("3", "2");
        click(R.id.linear_collect_manage);
        click(R.id.linear_invalid_cbx);
        click(R.id.linear_invalid_cbx);
        RecyclerView list = root.findViewById(R.id.swipe_target);
        // Waits until all five rows are laid out, so that child 4, the last row, exists.
        TestSupport.waitUntil(() -> list.getChildCount() == 5);
        // Checks only the last row; the expected counts of 3 and 1 show that this row is one of
        // the invalid favorites and that nothing else is removed.
        list.getChildAt(4).findViewById(R.id.cbx_collect).performClick();
        click(R.id.linear_collect_delete);
        waitCounts("3", "1");
    }

    @Test
    public void emptyNameIsRefused() {
        // Pressing login with an empty name shows a toast, keeps the screen open and stores no
        // token.
        Activity loginScreen = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        loginScreen.findViewById(R.id.btn_login).performClick();
        TestSupport.waitUntil(() -> true);
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
        assertFalse(loginScreen.isFinishing());
        assertFalse(LoginChecker.isLoggedIn(loginScreen));
    }
}
