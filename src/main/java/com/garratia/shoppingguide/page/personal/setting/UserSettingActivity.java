/*
 * Settings screen with two rows: back closes it, and logout clears the stored user preferences
 * before closing.
 */
package com.garratia.shoppingguide.page.personal.setting;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.dataoke.shoppingguide.app797400.R;
import com.garratia.shoppingguide.cache.prefs.UserPrefs;

/**
 * 设置
 */
public class UserSettingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_setting);
        findViewById(R.id.linear_setting_back).setOnClickListener(v -> finish());
        findViewById(R.id.linear_setting_logout).setOnClickListener(v -> {
            // The prefs are cleared before finish, so they are already empty by the time this
            // screen is gone.
            UserPrefs.clear(this); // 退出登录
            finish();
        });
    }
}
