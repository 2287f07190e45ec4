/*
 * Login screen that checks both fields are filled and sends them to user/login. On success it
 * stores the returned token and nickname through LoginUtil and closes itself. On failure the error
 * message shows as a toast and the form stays open for another try.
 */
package com.ixbetra.shoppingguide.page.personal.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.dataoke.shoppingguide.app1154959.R;
import com.ixbetra.shoppingguide.model.UserBean;
import com.ixbetra.shoppingguide.network.ApiClientFactory;
import com.ixbetra.shoppingguide.network.ApiParamUtil;
import com.ixbetra.shoppingguide.ui.activity.base.BaseActivity;
import com.ixbetra.shoppingguide.util.common.LoginUtil;

import rx.functions.Action1;

/**
 * 登录：成功后保存token与昵称并关闭
 */
public class UserLoginActivity extends BaseActivity {

    private EditText etName;
    private EditText etPassword;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_login;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        etName = (EditText) findViewById(R.id.et_login_name);
        etPassword = (EditText) findViewById(R.id.et_login_password);
        // The activity itself is the click listener and only this button is wired to it, so
        // onClick doesn't check the view id.
        findViewById(R.id.btn_login).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The name is trimmed but the password is sent exactly as typed, including spaces.
        String name = etName.getText().toString().trim();
        String password = etPassword.getText().toString();
        // A whitespace-only name is empty after trim; for example, "  " gives the login_empty
        // toast and no request.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(password)) {
            Toast.makeText(this, R.string.login_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        ApiClientFactory.request(ApiClientFactory.create().getUser(
                ApiParamUtil.buildParams(this, "user/login", "name", name, "password", password)),
                new Action1<UserBean>() {
                    @Override
                    public void call(UserBean user) {
                        // Stored before finish, so anything reading LoginUtil after this screen
                        // closes sees the user as logged in.
                        LoginUtil.login(UserLoginActivity.this, user.getToken(), user.getNickname());
                        finish();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Shows the throwable's message; the filled form stays for a retry.
                        Toast.makeText(UserLoginActivity.this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
