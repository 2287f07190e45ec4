/*
 * Shows the personal center tab: it inflates its own layout, binds its widgets, creates a
 * presenter and hands that presenter itself as a PersonalCenterView, so the presenter fills the
 * page through the getters. Each time the page becomes visible to the user, it asks the presenter
 * to reload user, point and sign data and records a page view. Scrolling feeds the vertical
 * offsets to TitleAlphaHelper to fade the title bar, and tapping the settings entry opens the
 * settings screen. The view fields hold views only between ButterKnife.bind in onCreateView and
 * ButterKnife.unbind in releaseViews.
 */
package com.ixbetra.shoppingguide.page.index.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1154959.R;
import com.ixbetra.shoppingguide.page.index.personal.presenter.PersonalCenterPresenter;
import com.ixbetra.shoppingguide.page.index.personal.presenter.PersonalCenterPresenterImpl;
import com.ixbetra.shoppingguide.page.personal.setting.UserSettingNewActivity;
import com.ixbetra.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.ixbetra.shoppingguide.ui.widget.MyGridView;
import com.ixbetra.shoppingguide.ui.widget.NotifyingScrollView;
import com.ixbetra.shoppingguide.util.TitleAlphaHelper;
import com.ixbetra.shoppingguide.util.stat.PageStatUtil;

/**
 * The fields are package-private so that IndexPersonalCenterFragment$$ViewBinder in the same
 * package can assign and clear them.
 */
public class IndexPersonalCenterFragment extends BaseChildFragment implements View.OnClickListener,
        PersonalCenterView {
    /** Layout */
    @Bind(R.id.linear_personal_title_base)
    LinearLayout linear_personal_title_base;
    /**
     * The only widget this class registers a click listener on.
     */
    @Bind(R.id.linear_personal_to_setting)
    LinearLayout linear_personal_to_setting;
    /**
     * Sends the scroll events that set the title bar's transparency; it must be a
     * NotifyingScrollView because initScrollListener uses its setOnScrollChangedListener.
     */
    @Bind(R.id.scroll_personal)
    NotifyingScrollView scrollPersonal;
    @Bind(R.id.img_personal_user_logo)
    ImageView img_personal_user_logo;
    @Bind(R.id.tv_personal_login_register)
    TextView tv_personal_login_register;
    @Bind(R.id.relative_sign_base)
    RelativeLayout relative_sign_base;
    @Bind(R.id.linear_personal_sign_in)
    LinearLayout linear_personal_sign_in;
    @Bind(R.id.tv_sign_remind)
    TextView tv_sign_remind;
    @Bind(R.id.linear_not_sign_remind)
    LinearLayout linear_not_sign_remind;
    @Bind(R.id.tv_not_sign_remind)
    TextView tv_not_sign_remind;
    @Bind(R.id.linear_personal_point_info)
    LinearLayout linear_personal_point_info;
    @Bind(R.id.linear_personal_module_point_info_rules)
    LinearLayout linear_personal_module_point_info_rules;
    @Bind(R.id.tv_personal_module_point_info_num)
    TextView tv_personal_module_point_info_num;
    @Bind(R.id.linear_personal_module_point_info_withdraw)
    LinearLayout linear_personal_module_point_info_withdraw;
    @Bind(R.id.linear_personal_module_point_info_store)
    LinearLayout linear_personal_module_point_info_store;
    @Bind(R.id.tv_personal_module_point_info_estimate_this_month)
    TextView tv_personal_module_point_info_estimate_this_month;
    @Bind(R.id.tv_personal_module_point_info_estimate_today)
    TextView tv_personal_module_point_info_estimate_today;
    @Bind(R.id.linear_personal_goods_status)
    LinearLayout linear_personal_goods_status;
    @Bind(R.id.linear_to_my_order)
    LinearLayout linear_to_my_order;
    @Bind(R.id.linear_to_collect)
    LinearLayout linear_to_collect;
    @Bind(R.id.linear_to_footprint)
    LinearLayout linear_to_footprint;
    @Bind(R.id.linear_personal_center_tk_tools_base)
    LinearLayout linear_personal_center_tk_tools_base;
    @Bind(R.id.grid_personal_center_tk_tools)
    MyGridView grid_personal_center_tk_tools;
    @Bind(R.id.linear_personal_center_activity_base)
    LinearLayout linear_personal_center_activity_base;
    @Bind(R.id.grid_personal_center_activity)
    MyGridView grid_personal_center_activity;
    @Bind(R.id.linear_personal_center_tools_base)
    LinearLayout linear_personal_center_tools_base;
    @Bind(R.id.grid_personal_center_tools)
    MyGridView grid_personal_center_tools;
    /** Presenter */
    private PersonalCenterPresenter presenter;

    //************************************************ LifeCycle Start ************************************************//

    /**
     * 创建视图并绑定注解控件
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding comes after the super call because the view to search is the one that call
        // returns; bind throws if any @Bind id is missing from that view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * 处理Intent
     */
    @Override
    public void handleIntent(Intent intent) {

    }

    /**
     * 懒加载回调
     */
    @Override
    protected void lazyLoad() {
        // Returns while the view is not yet created and once isDataLoaded is true; initViews sets
        // isViewCreated and then calls this method.
        if (isDataLoaded || !isViewCreated)
            return;
        try {
            // Setting the flag makes each later call return at the guard above while the flag
            // stays true.
            isDataLoaded = true;
        } catch (Exception e) {

        }
    }

    /**
     * 视图可见
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        // The base method runs first in every case; the loads below happen only when the fragment
        // is really visible to the user.
        if (!isVisibleToUser)
            return;
        // presenter is null until createPresenter has run, and the check skips loading in that
        // window. Once it is set, user, point and sign info are requested on every visible
        // transition, not just the first.
        if (presenter != null) {
            presenter.loadUserInfo();
            presenter.loadPointInfo();
            presenter.loadSignInfo();
        }
        // A page view is recorded on each visible transition, even while presenter is still null.
        PageStatUtil.recordPageView(getBaseActivity(), "");
    }

    /**
     * 视图不可见
     */
    @Override
    protected void onHidden() {
        super.onHidden();
        if (!isVisibleToUser)
            return;
    }

    /**
     * Fragment界面暂停
     */
    @Override
    public void onPaused() {
        super.onPaused();
    }

    /**
     * Fragment界面显示
     */
    @Override
    public void onShown() {
        super.onShown();
        if (!isVisibleToUser)
            return;
    }

    /**
     * 释放界面空间
     */
    @Override
    public void releaseViews() {
        // Base cleanup runs before the fields are nulled. After unbind every view getter returns
        // null, so the presenter must not touch the view after this point.
        super.releaseViews();
        ButterKnife.unbind(this);
    }

    //************************************************  LifeCycle End  ************************************************//

    /**
     * 初始化Views
     */
    @Override
    protected void initViews() {
        // initViews dereferences the bound settings layout and presenter, so binding and
        // createPresenter must both have happened before it runs.
        linear_personal_to_setting.setOnClickListener(this);
        presenter.init();
        initScrollListener();
        // isViewCreated is set just before lazyLoad so that lazyLoad's guard lets the first load
        // through.
        isViewCreated = true;
        lazyLoad();
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the container only supplies layout parameters; the inflated
        // view is kept in rootView.
        rootView = inflater.inflate(R.layout.fragment_index_personal_center, container, false);
    }

    @Override
    public void createPresenter() {
        // The fragment passes itself as the view, so the presenter reaches widgets only through
        // the getters below.
        presenter = new PersonalCenterPresenterImpl(this);
    }


    /**
     *  非返回键时返回true
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        // Returns false only for KEYCODE_BACK; for example, the menu key code gives true and the
        // back key gives false.
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    /**
     * 监听ScrollView滚动顶部透明度变化
     */
    private void initScrollListener() {
        scrollPersonal.setOnScrollChangedListener(new NotifyingScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt) {
                // t and oldt are the new and previous vertical offsets. The horizontal l and oldl
                // are not passed on, so the title's alpha follows vertical scrolling only.
                TitleAlphaHelper.updateAlpha(getBaseActivity(), t, oldt, linear_personal_title_base);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only the settings entry is handled; any other view id falls through the switch and does
        // nothing.
        switch (view.getId()) {
            case R.id.linear_personal_to_setting:
                openUserSetting();
                break;
        }
    }

    /**
     * 打开用户设置界面
     */
    private void openUserSetting() {
        // Runs only from a click on a visible, bound view, so the fragment is attached and
        // getActivity() returns the host activity.
        Intent intent = new Intent(getActivity(), UserSettingNewActivity.class);
        getActivity().startActivity(intent);
    }

    /**
     * 获取Fragment 实例(传递参数)
     */
    public static IndexPersonalCenterFragment newInstance(String tag) {
        Bundle bundle = new Bundle();
        // The tag is stored under the key "tag" in the arguments, and setArguments is called
        // before the instance is returned and attached.
        bundle.putString("tag", tag);
        IndexPersonalCenterFragment fragment = new IndexPersonalCenterFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Activity getHostActivity() {
        // mActivity is a field of the base fragment class.
        return mActivity;
    }

    @Override
    public LinearLayout getToolsBaseLayout() {
        // Each getter below returns the bound field as is, so all of them return null before
        // binding and after releaseViews.
        return linear_personal_center_tools_base;
    }

    @Override
    public MyGridView getToolsGrid() {
        return grid_personal_center_tools;
    }

    @Override
    public TextView getPointNumText() {
        return tv_personal_module_point_info_num;
    }

    @Override
    public TextView getEstimateMonthText() {
        return tv_personal_module_point_info_estimate_this_month;
    }

    @Override
    public LinearLayout getActivityBaseLayout() {
        return linear_personal_center_activity_base;
    }

    @Override
    public MyGridView getActivityGrid() {
        return grid_personal_center_activity;
    }

    @Override
    public ImageView getUserLogo() {
        return img_personal_user_logo;
    }

    @Override
    public TextView getLoginRegisterText() {
        return tv_personal_login_register;
    }

    @Override
    public RelativeLayout getSignBaseLayout() {
        return relative_sign_base;
    }

    @Override
    public TextView getSignRemindText() {
        return tv_sign_remind;
    }

    @Override
    public LinearLayout getSignInLayout() {
        return linear_personal_sign_in;
    }

    @Override
    public LinearLayout getNotSignLayout() {
        return linear_not_sign_remind;
    }

    @Override
    public TextView getNotSignText() {
        return tv_not_sign_remind;
    }

    @Override
    public LinearLayout getPointInfoLayout() {
        return linear_personal_point_info;
    }

    @Override
    public LinearLayout getPointRulesLayout() {
        return linear_personal_module_point_info_rules;
    }

    @Override
    public LinearLayout getPointWithdrawLayout() {
        return linear_personal_module_point_info_withdraw;
    }

    @Override
    public LinearLayout getPointStoreLayout() {
        return linear_personal_module_point_info_store;
    }

    @Override
    public TextView getEstimateTodayText() {
        return tv_personal_module_point_info_estimate_today;
    }

    @Override
    public LinearLayout getGoodsStatusLayout() {
        return linear_personal_goods_status;
    }

    @Override
    public LinearLayout getMyOrderLayout() {
        return linear_to_my_order;
    }

    @Override
    public LinearLayout getCollectLayout() {
        return linear_to_collect;
    }

    @Override
    public LinearLayout getFootprintLayout() {
        return linear_to_footprint;
    }

    @Override
    public LinearLayout getTkToolsBaseLayout() {
        return linear_personal_center_tk_tools_base;
    }

    @Override
    public MyGridView getTkToolsGrid() {
        return grid_personal_center_tk_tools;
    }
}
