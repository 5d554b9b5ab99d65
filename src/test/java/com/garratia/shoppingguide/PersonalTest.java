/*
 * Robolectric tests of the personal tab, the fourth bottom tab of IndexActivity, run against a
 * GuideServer whose port forms the page URLs that the rows must open. Before each test, setUp
 * starts the server, builds the activity and opens that tab. The main test starts logged out, logs
 * in through the API, and pauses and resumes the activity to refresh the tab. It then checks every
 * row's target, the update download, the title bar fade, the favorites shortcut and logout from
 * the settings screen. The helpers find views by id, click them, and wait for and take the intent
 * of the next started activity.
 */
package com.garratia.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app797400.R;
import com.garratia.shoppingguide.api.GuideApi;
import com.garratia.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.garratia.shoppingguide.page.index.aindex.IndexActivity;
import com.garratia.shoppingguide.page.personal.login.UserLoginActivity;
import com.garratia.shoppingguide.page.personal.setting.UserSettingActivity;
import com.garratia.shoppingguide.server.GuideServer;
import com.garratia.shoppingguide.util.common.LoginChecker;

import java.io.File;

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
public class PersonalTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private GuideServer server;
    private ActivityController<IndexActivity> controller;
    private IndexActivity activity;

    @Before
    public void setUp() {
        server = TestSupport.startServer(context);
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        activity = controller.get();
        tab(3);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void personalTabFromIndexActivity() {
        // Base URL of the server's pages; each row opens this base plus a page name, for example
        // .../page/orders.
        String page = "http://127.0.0.1:" + server.port() + "/page/";
        TextView login = find(R.id.tv_personal_login_register);
        TextView name = find(R.id.tv_personal_user_name);
        assertTrue(login.isShown() && !name.isShown());
        // Showing the tab while logged out starts the login screen.
        assertEquals(UserLoginActivity.class.getName(), opened());
        tab(0);
        tab(3);
        assertNull(shadowOf(activity).getNextStartedActivity()); // the login screen opens once
        click(R.id.linear_to_my_car); // login gate
        assertEquals(UserLoginActivity.class.getName(), opened());

        GuideApi.login(context, "demo", null);
        TestSupport.waitUntil(() -> LoginChecker.isLoggedIn(context));
        // Pausing and then resuming makes the tab reload the user data now that a token is stored.
        controller.pause().resume();
        TextView saving = find(R.id.tv_personal_save_money_value);
        TestSupport.waitUntil(saving::isShown);
        // For the user demo, the saving is shown as ¥35.
        assertEquals("¥35", saving.getText().toString());
        assertEquals("demo", name.getText().toString());
        assertTrue(name.isShown() && !login.isShown());

        int[] rows = {R.id.linear_to_my_order, R.id.linear_to_my_car, R.id.linear_personal_suggestion,
                R.id.linear_personal_service, R.id.linear_personal_about_us, R.id.linear_personal_help};
        // Row i must open page pages[i], so the two arrays are kept in the same order.
        String[] pages = "orders cart feedback service about help".split(" ");
        for (int i = 0; i < rows.length; i++) {
            click(rows[i]);
            Intent intent = next();
            // The action and the URL are joined so that one assert checks both, for example
            // ACTION_VIEW followed by base + "orders".
            assertEquals(Intent.ACTION_VIEW + page + pages[i], intent.getAction() + intent.getDataString());
        }
        click(R.id.linear_personal_foot);
        assertEquals(BrowseGoodsActivity.class.getName(), opened());
        click(R.id.linear_personal_share);
        Intent sent = next().getParcelableExtra(Intent.EXTRA_INTENT); // a chooser's
        // The shared text is a fixed phrase followed by the URL of the share page.
        assertEquals("领券再买 省钱购物 " + page + "share", sent.getStringExtra(Intent.EXTRA_TEXT));

        click(R.id.linear_personal_update_pro);
        TextView status = find(R.id.tv_personal_app_update_download_status);
        // The update row downloads the new version into the files directory as app-1.2.0.apk and
        // shows its version name 1.2.0.
        TestSupport.waitUntil(() -> "新版本已下载".contentEquals(status.getText()));
        assertTrue(status.isShown() && new File(context.getFilesDir(), "app-1.2.0.apk").exists());
        assertEquals("1.2.0", ((TextView) find(R.id.tv_personal_version_name_pro)).getText().toString());

        activity.findViewById(R.id.scroll_personal).scrollTo(0, 2000); // title bar fades in
        // The scroll goes far past the fade range, so the alpha reaches 255 and the title
        // background is opaque white.
        assertEquals(Color.WHITE,
                ((ColorDrawable) activity.findViewById(R.id.linear_personal_title_base).getBackground()).getColor());

        click(R.id.linear_personal_favorite);
        // The favorites shortcut moves the index pager to page 2, the favorites tab.
        assertEquals(2, ((ViewPager) find(R.id.index_viewpager)).getCurrentItem());
        tab(3);

        click(R.id.linear_personal_to_setting);
        // The settings screen is built from the intent that the settings row started, and logging
        // out there finishes it.
        UserSettingActivity setting = Robolectric.buildActivity(UserSettingActivity.class, next()).setup().get();
        setting.findViewById(R.id.linear_setting_logout).performClick();
        assertTrue(setting.isFinishing());
        controller.pause().resume();
        // After resume the tab is back in its logged-out state, with the saving value hidden as
        // well.
        assertTrue(login.isShown() && !name.isShown() && !saving.isShown());
    }

    @Test
    public void updateSaysNewestWhenNotNewer() {
        // With the installed versionCode set to 12, the offered update is expected not to be
        // newer, so the "已是最新版本" toast appears.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).versionCode = 12;
        click(R.id.linear_personal_update_old);
        TestSupport.waitUntil(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
    }

    private void tab(int position) {
        ((ViewGroup) find(R.id.linear_index_tabs)).getChildAt(position).performClick();
        TestSupport.waitUntil(() -> true);
    }

    private <V> V find(int id) {
        // Unchecked cast to whatever view type the caller assigns the result to.
        return (V) activity.findViewById(id);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    private String opened() {
        return next().getComponent().getClassName();
    }

    private Intent next() {
        // Polls until a start is recorded, then takes it, so the next call sees the start after
        // it.
        TestSupport.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }
}
