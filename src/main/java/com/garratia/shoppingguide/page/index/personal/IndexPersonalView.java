package com.garratia.shoppingguide.page.index.personal;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Lets the presenter read and update this page's widgets without depending on the fragment. In
 * IndexPersonalFragment the getters return null before binding and after onDestroyView, and
 * getHostActivity returns null while detached.
 */
public interface IndexPersonalView {

    // 获得父容器
    Activity getHostActivity();

    // 登录|注册
    TextView getLoginRegisterText();

    // 用户名
    TextView getUserNameText();

    // 头像
    ImageView getUserLogoView();

    // 累计节省的布局
    LinearLayout getSaveMoneyBaseLayout();

    // 累计节省的值
    TextView getSaveMoneyValueText();

    // 分享APP
    LinearLayout getShareLayout();

    // 检查更新布局 (old)
    LinearLayout getUpdateOldLayout();

    // 检查更新 ~ 提示 (old)
    TextView getVersionNameRemindOldText();

    // 检查更新 ~ 版本号名 (old)
    TextView getVersionNameOldText();

    // 检查更新 ~ 通知提示 (old)
    TextView getVersionNameNotificationOldText();

    // 检查更新布局 (pro)
    LinearLayout getUpdateProLayout();

    // 检查更新 ~ 版本号布局 (pro)
    LinearLayout getVersionNameProLayout();

    // 检查更新 ~ 提示 (pro)
    TextView getVersionNameRemindProText();

    // 检查更新 ~ 版本号名 (pro)
    TextView getVersionNameProText();

    // 检查更新 ~ 通知提示 (pro)
    TextView getVersionNameNotificationProText();

    // 检查更新 ~ 下载状态布局
    LinearLayout getDownloadStatusLayout();

    // 检查更新 ~ 下载状态
    TextView getAppUpdateDownloadStatusText();

}
