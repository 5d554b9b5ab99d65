/*
 * Runs the personal tab through IndexPersonalView. refreshData resets the page to its logged-out
 * look and, for a logged-in user, fills in the name and asks the server for the savings total.
 * Taps are routed by type codes to the login screen, the favorites tab of IndexActivity, the
 * browse history or a server link looked up by key. Update checks compare the server's version
 * code with the installed one and, in the pro variant, download the package. Every network answer
 * goes through answer, which ignores results once the view has no host activity and shows an error
 * toast on failure.
 */
package com.garratia.shoppingguide.page.index.personal.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.dataoke.shoppingguide.app797400.R;
import com.garratia.shoppingguide.api.GuideApi;
import com.garratia.shoppingguide.cache.prefs.UserPrefs;
import com.garratia.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.garratia.shoppingguide.page.index.aindex.IndexActivity;
import com.garratia.shoppingguide.page.index.home.bean.ResponseGetCouponTimes;
import com.garratia.shoppingguide.page.index.personal.IndexPersonalView;
import com.garratia.shoppingguide.page.personal.login.UserLoginActivity;
import com.garratia.shoppingguide.util.common.LoginChecker;

import java.io.File;
import java.util.function.Consumer;

public class IndexPersonalPresenterImpl implements IndexPersonalPresenter {

    // 20007..20010: 意见反馈, 客服咨询, 关于我们, 帮助中心 -> the server's links
    private static final String[] ITEM_LINKS = {"feedback", "service", "about", "help"};

    private final IndexPersonalView view;

    public IndexPersonalPresenterImpl(IndexPersonalView view) {
        this.view = view;
    }

    @Override
    public void init() {
        // init must run for the login text to react to taps.
        view.getLoginRegisterText().setOnClickListener(v -> open(UserLoginActivity.class));
    }

    @Override
    public void loadData() {
        // The first load and a refresh do the same work.
        refreshData();
    }

    @Override
    public void refreshData() {
        Activity activity = view.getHostActivity();
        boolean loggedIn = LoginChecker.isLoggedIn(activity);
        view.getLoginRegisterText().setVisibility(loggedIn ? View.GONE : View.VISIBLE);
        view.getUserNameText().setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        // The savings row is hidden and the logo reset before the login check, so a logout also
        // clears what an earlier refresh showed.
        view.getSaveMoneyBaseLayout().setVisibility(View.GONE);
        view.getUserLogoView().setImageResource(R.drawable.ic_user_logo);
        if (!loggedIn) {
            return;
        }
        view.getUserNameText().setText(UserPrefs.getName(activity));
        // The savings row appears only once the server answers; a failure keeps it hidden and
        // shows a toast.
        GuideApi.savings(activity, UserPrefs.getToken(activity), answer(data -> {
            view.getSaveMoneyValueText().setText("¥" + sumSavings(data));
            view.getSaveMoneyBaseLayout().setVisibility(View.VISIBLE);
        }));
    }

    // 累计节省: the coupon_num of every entry
    private static long sumSavings(ResponseGetCouponTimes response) {
        // Summed as a long; e.g. entries of 3 and 5 give 8, shown as ¥8.
        long sum = 0;
        for (ResponseGetCouponTimes.DataBean.TotalSavingBean bean : response.getData().getTotal_saving()) {
            sum += bean.getCoupon_num();
        }
        return sum;
    }

    @Override
    public void onOrderClick(int type) {
        // Logged-out users get the login screen instead of the link.
        if (!LoginChecker.isLoggedIn(view.getHostActivity())) {
            open(UserLoginActivity.class);
        } else {
            // 30002 opens the orders link; any other type opens the cart link.
            openLink(type == 30002 ? "orders" : "cart");
        }
    }

    @Override
    public void onItemClick(int type) {
        if (type == 20005) {
            ((IndexActivity) view.getHostActivity()).showTab(2); // 收藏 tab
        } else if (type == 20006) {
            open(BrowseGoodsActivity.class);
        } else {
            // Codes from 20007 pick ITEM_LINKS by offset, e.g. 20009 gives index 2, about.
            openLink(ITEM_LINKS[type - 20007]);
        }
    }

    @Override
    public void share() {
        final Activity activity = view.getHostActivity();
        GuideApi.links(activity, answer(links -> {
            Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, links.get("share_text") + " " + links.get("share_link"));
            // The chooser title comes from a string resource, and the user picks the app to send
            // with.
            activity.startActivity(Intent.createChooser(send, activity.getString(R.string.personal_share)));
        }));
    }

    @Override
    public void updateOld() {
        checkVersion(false);
    }

    @Override
    public void updatePro() {
        checkVersion(true);
    }

    private void checkVersion(final boolean download) {
        final Activity activity = view.getHostActivity();
        GuideApi.version(activity, answer(version -> {
            // A server code equal to the installed one also counts as newest.
            if (version.getVersion_code() <= installedVersion(activity)) {
                Toast.makeText(activity, R.string.personal_update_newest, Toast.LENGTH_SHORT).show();
                return;
            }
            (download ? view.getVersionNameRemindProText() : view.getVersionNameRemindOldText())
                    .setText(R.string.personal_update_remind);
            (download ? view.getVersionNameProText() : view.getVersionNameOldText()).setText(version.getVersion_name());
            (download ? view.getVersionNameNotificationProText() : view.getVersionNameNotificationOldText())
                    .setText(R.string.personal_update_notification);
            if (download) {
                view.getDownloadStatusLayout().setVisibility(View.VISIBLE);
                view.getAppUpdateDownloadStatusText().setText(R.string.personal_update_downloading);
                // Named by the version name in the app's files directory, e.g. a version name of
                // 2.1 gives app-2.1.apk.
                File target = new File(activity.getFilesDir(), "app-" + version.getVersion_name() + ".apk");
                GuideApi.download(activity, version.getUrl(), target, answer(file ->
                        view.getAppUpdateDownloadStatusText().setText(R.string.personal_update_downloaded)));
            }
        }));
    }

    private static int installedVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // 0 makes any positive server code count as an update.
            return 0;
        }
    }

    private void open(Class<?> target) {
        Activity activity = view.getHostActivity();
        activity.startActivity(new Intent(activity, target));
    }

    private void openLink(final String key) {
        final Activity activity = view.getHostActivity();
        GuideApi.links(activity, answer(links ->
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(links.get(key))))));
    }

    // An answer that is dropped once the page is gone; a failure shows the network message.
    private <T> GuideApi.Callback<T> answer(final Consumer<T> then) {
        return new GuideApi.Callback<T>() {
            @Override
            public void onSuccess(T data) {
                // A null host activity stands for a page that is gone; the then-block and the
                // toast both need the activity.
                if (view.getHostActivity() != null) {
                    then.accept(data);
                }
            }

            @Override
            public void onFailure(String message) {
                if (view.getHostActivity() != null) {
                    Toast.makeText(view.getHostActivity(), R.string.error_reminder, Toast.LENGTH_SHORT).show();
                }
            }
        };
    }
}
