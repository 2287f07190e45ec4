/*
 * Fills the personal center screen from the login state and two server calls. init wires the
 * sign-in entry and requests the tools lists once, then passes each of the three lists to a grid
 * through setGrid. loadUserInfo, loadPointInfo and loadSignInfo each reset their part of the view
 * first. The point and sign sections are then filled from a user/info response through
 * requestUserInfo, but only when logged in, so the screen shows the logged-out state until a
 * response arrives. Every Activity access goes through view.getHostActivity(), including inside
 * the callbacks.
 */
package com.ixbetra.shoppingguide.page.index.personal.presenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import com.dataoke.shoppingguide.app1154959.R;
import com.ixbetra.shoppingguide.model.LinkBean;
import com.ixbetra.shoppingguide.model.PersonalToolsBean;
import com.ixbetra.shoppingguide.model.UserBean;
import com.ixbetra.shoppingguide.network.ApiClientFactory;
import com.ixbetra.shoppingguide.network.ApiParamUtil;
import com.ixbetra.shoppingguide.page.index.personal.PersonalCenterView;
import com.ixbetra.shoppingguide.page.personal.login.UserLoginActivity;
import com.ixbetra.shoppingguide.page.point.SignInActivity;
import com.ixbetra.shoppingguide.ui.widget.MyGridView;
import com.ixbetra.shoppingguide.util.common.LogUtil;
import com.ixbetra.shoppingguide.util.common.LoginUtil;
import com.ixbetra.shoppingguide.util.intent.IntentHelper;

import java.util.List;

import rx.functions.Action1;

/**
 * 个人中心：用户、积分与预估收益、签到状态、工具
 */
public class PersonalCenterPresenterImpl implements PersonalCenterPresenter {

    /**
     * Supplies every widget and the host Activity, and is kept for the presenter's whole lifetime.
     */
    private final PersonalCenterView view;

    public PersonalCenterPresenterImpl(PersonalCenterView view) {
        this.view = view;
    }

    @Override
    public void init() {
        view.getSignBaseLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login state is read at click time, not in init, so logging in later makes the
                // same click open sign-in instead of login.
                open(LoginUtil.isLogin(activity()) ? SignInActivity.class : UserLoginActivity.class);
            }
        });
        // Tools are requested once per init call. A failure is only logged, which leaves the three
        // sections as the layout first showed them.
        ApiClientFactory.request(ApiClientFactory.create().getPersonalTools(
                ApiParamUtil.buildParams(activity(), "personal/tools")),
                new Action1<PersonalToolsBean>() {
                    @Override
                    public void call(PersonalToolsBean tools) {
                        // Each list fills its own section, and a null or empty list hides that
                        // section.
                        setGrid(view.getToolsBaseLayout(), view.getToolsGrid(), tools.getTools());
                        setGrid(view.getActivityBaseLayout(), view.getActivityGrid(), tools.getActivity());
                        setGrid(view.getTkToolsBaseLayout(), view.getTkToolsGrid(), tools.getTk_tools());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.error("PersonalCenterPresenter-personal/tools-->" + throwable);
                    }
                });
    }

    private void setGrid(LinearLayout base, MyGridView grid, final List<LinkBean> items) {
        // Null and empty are both hidden. An empty list still gets an empty adapter below, while
        // null returns before the grid is touched, so the grid keeps any adapter it already had.
        base.setVisibility(items == null || items.isEmpty() ? View.GONE : View.VISIBLE);
        if (items == null) {
            return;
        }
        // The click handler indexes items by grid position, so LinkBean.names(items) must line up
        // one to one with items.
        grid.setAdapter(new ArrayAdapter<>(activity(), R.layout.item_text, LinkBean.names(items)));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The tapped cell opens the URL of the item at the same position.
                IntentHelper.openUrl(activity(), items.get(position).getUrl());
            }
        });
    }

    @Override
    public void loadUserInfo() {
        if (LoginUtil.isLogin(activity())) {
            view.getLoginRegisterText().setText(LoginUtil.getNickname(activity()));
            // Clears the listener that may remain from a logged-out pass, so a logged-in tap no
            // longer opens login.
            view.getLoginRegisterText().setOnClickListener(null);
        } else {
            view.getLoginRegisterText().setText(R.string.login_register);
            view.getLoginRegisterText().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    open(UserLoginActivity.class);
                }
            });
        }
    }

    @Override
    public void loadPointInfo() {
        // Hidden up front so that when logged out or on a failed request no stale points show; it
        // reappears only on a successful response.
        view.getPointInfoLayout().setVisibility(View.GONE);
        requestUserInfo(new Action1<UserBean>() {
            @Override
            public void call(UserBean user) {
                view.getPointInfoLayout().setVisibility(View.VISIBLE);
                view.getPointNumText().setText(String.valueOf(user.getPoint()));
                view.getEstimateMonthText().setText(user.getEstimate_month());
                view.getEstimateTodayText().setText(user.getEstimate_today());
            }
        });
    }

    @Override
    public void loadSignInfo() {
        // Defaults to not-signed and stays that way when logged out or when the request fails.
        showSigned(false);
        requestUserInfo(new Action1<UserBean>() {
            @Override
            public void call(UserBean user) {
                showSigned(user.isSigned());
            }
        });
    }

    private void showSigned(boolean signed) {
        // The two layouts are mutually exclusive. For example, signed=true shows the signed
        // layout, hides the not-signed one and sets the sign_done text.
        view.getSignInLayout().setVisibility(signed ? View.VISIBLE : View.GONE);
        view.getNotSignLayout().setVisibility(signed ? View.GONE : View.VISIBLE);
        view.getSignRemindText().setText(signed ? R.string.sign_done : R.string.sign_not);
    }

    /**
     * 已登录时请求 user/info
     */
    private void requestUserInfo(Action1<UserBean> onUser) {
        // When logged out there is no request and no callback, which is why callers set their
        // default state before calling.
        if (!LoginUtil.isLogin(activity())) {
            return;
        }
        // On failure only a log line is written and onUser is never called.
        ApiClientFactory.request(ApiClientFactory.create().getUser(
                ApiParamUtil.buildParams(activity(), "user/info")), onUser, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                LogUtil.error("PersonalCenterPresenter-user/info-->" + throwable);
            }
        });
    }

    private Activity activity() {
        return view.getHostActivity();
    }

    private void open(Class<? extends Activity> page) {
        // Plain explicit Intent with no extras or flags.
        activity().startActivity(new Intent(activity(), page));
    }
}
