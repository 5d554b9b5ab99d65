/*
 * Shows a login form whose button trims the typed name, refuses an empty one with a toast, and
 * otherwise hands it to GuideApi.login. The screen closes when the call succeeds and stays open,
 * showing the server's message, when it fails.
 */
package com.garratia.shoppingguide.page.personal.login;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.dataoke.shoppingguide.app797400.R;
import com.garratia.shoppingguide.api.GuideApi;

/**
 * 登录: a name and a button; the server's token is stored by GuideApi.login, then the screen closes.
 */
public class UserLoginActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_login);
        final EditText name = (EditText) findViewById(R.id.edit_login_name);
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = name.getText().toString().trim();
                // Trimming first means a name of only spaces counts as empty and never reaches the
                // server.
                if (text.isEmpty()) {
                    Toast.makeText(UserLoginActivity.this, R.string.login_name_empty, Toast.LENGTH_SHORT).show();
                    return;
                }
                GuideApi.login(UserLoginActivity.this, text, new GuideApi.Callback<String>() {
                    @Override
                    public void onSuccess(String token) {
                        // The token argument is not read here; finishing once the call succeeds is
                        // all this screen does.
                        finish();
                    }

                    @Override
                    public void onFailure(String message) {
                        // The screen stays open so the user can change the name and tap again.
                        Toast.makeText(UserLoginActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }
}
