/*
 * Settings screen that shows the nickname when logged in, or the login/register text otherwise.
 * The logout button is visible only when logged in. The login state is read once in initView, so
 * the screen reflects the moment it opened.
 */
package com.ixbetra.shoppingguide.page.personal.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1154959.R;
import com.ixbetra.shoppingguide.ui.activity.base.BaseActivity;
import com.ixbetra.shoppingguide.util.common.LoginUtil;

/**
 * 设置：显示登录的用户，退出登录
 */
public class UserSettingNewActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_setting;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        boolean login = LoginUtil.isLogin(this);
        TextView tvUser = (TextView) findViewById(R.id.tv_setting_user);
        View btnLogout = findViewById(R.id.btn_logout);
        if (login) {
            tvUser.setText(LoginUtil.getNickname(this));
        } else {
            tvUser.setText(R.string.login_register);
        }
        btnLogout.setVisibility(login ? View.VISIBLE : View.GONE);
        // Only the logout button is wired to onClick, so any click here means logout.
        btnLogout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clears the login through LoginUtil, then closes the screen.
        LoginUtil.logout(this);
        finish();
    }
}
