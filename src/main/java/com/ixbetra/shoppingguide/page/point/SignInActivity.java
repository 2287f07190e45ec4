/*
 * Sign-in screen that sends a user/sign request as soon as it opens and shows the outcome in one
 * text view. On success it shows the points from the response, and on failure the throwable's
 * message. There is no button, so every opening of the screen sends the request again.
 */
package com.ixbetra.shoppingguide.page.point;

import android.os.Bundle;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1154959.R;
import com.ixbetra.shoppingguide.model.UserBean;
import com.ixbetra.shoppingguide.network.ApiClientFactory;
import com.ixbetra.shoppingguide.network.ApiParamUtil;
import com.ixbetra.shoppingguide.ui.activity.base.BaseActivity;

import rx.functions.Action1;

/**
 * 每日签到：打开即签到，显示积分；今天已签到时显示服务器的提示
 */
public class SignInActivity extends BaseActivity {

    private TextView tvResult;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sign_in;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvResult = (TextView) findViewById(R.id.tv_sign_in_result);
    }

    @Override
    protected void initData() {
        ApiClientFactory.request(ApiClientFactory.create().getUser(ApiParamUtil.buildParams(this, "user/sign")),
                new Action1<UserBean>() {
                    @Override
                    public void call(UserBean user) {
                        // The returned point value is formatted into the sign_in_success string.
                        tvResult.setText(getString(R.string.sign_in_success, user.getPoint()));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        tvResult.setText(throwable.getMessage());
                    }
                });
    }
}
