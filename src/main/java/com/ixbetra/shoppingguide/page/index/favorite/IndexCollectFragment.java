/*
 * Shows the user's collected goods as a child page. It inflates its layout, lets ButterKnife fill
 * the view fields, and exposes those views to a favorite presenter through the FavoriteView
 * getters, so the presenter does the loading and list work. The presenter is created in
 * initPresenter and driven by initView, onRefresh and onVisible, each passing a LoadViewHelper
 * mode to loadData. Setup uses LOAD_FIRST; pull-to-refresh and each visible call as the current
 * page use LOAD_REFRESH. Becoming visible also checks login once per fragment instance and records
 * a page view.
 */
package com.ixbetra.shoppingguide.page.index.favorite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1154959.R;
import com.ixbetra.shoppingguide.page.favorite.FavoriteView;
import com.ixbetra.shoppingguide.page.personal.login.UserLoginActivity;
import com.ixbetra.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.ixbetra.shoppingguide.util.common.LoadViewHelper;
import com.ixbetra.shoppingguide.util.common.LogUtil;
import com.ixbetra.shoppingguide.util.common.LoginUtil;
import com.ixbetra.shoppingguide.util.stat.PageStatUtil;

import rx.subscriptions.CompositeSubscription;

public class IndexCollectFragment extends BaseChildFragment implements View.OnClickListener, OnRefreshListener, FavoriteView {

    /**
     * Puts the given tag into the arguments Bundle under the key "tag". Arguments survive fragment
     * re-creation, unlike constructor parameters. Nothing in this class reads the tag back.
     */
    public static IndexCollectFragment newInstance(String tag) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        IndexCollectFragment fragment = new IndexCollectFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * view
     */

    @Bind(R.id.tv_collect_manage)
    TextView tv_collect_manage;//按钮---管理
    @Bind(R.id.linear_collect_manage)
    LinearLayout linear_collect_manage;//base
    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;//返回按钮

    /*精选收藏相关*/
    //---非选择状态下-----------------
    @Bind(R.id.linear_invalid_base)
    LinearLayout linear_invalid_base;//---base
    //---有效宝贝or失效宝贝-----------
    @Bind(R.id.checkbox_collect_invalid)
    CheckBox checkbox_collect_invalid;//---check
    @Bind(R.id.linear_invalid_cbx)
    LinearLayout linear_invalid_cbx;//---check外的linear
    @Bind(R.id.tv_collect_invalid_remind)
    TextView tv_collect_invalid_remind;//---文本---有效宝贝/失效宝贝
    @Bind(R.id.tv_collect_invalid_bracket1)
    TextView tv_collect_invalid_bracket1;//---文本---（
    @Bind(R.id.tv_collect_invalid_num)
    TextView tv_collect_invalid_num;//---文本---数量
    @Bind(R.id.tv_collect_invalid_bracket2)
    TextView tv_collect_invalid_bracket2;//---文本---）
    //---选择状态下-------------------
    @Bind(R.id.linear_all_base)
    LinearLayout linear_all_base;//---base
    //---全选-------------------------
    @Bind(R.id.linear_all_cbx)
    LinearLayout linear_all_cbx;//---check（全选）外的linear
    @Bind(R.id.checkbox_collect_all)
    CheckBox checkbox_collect_all;//---check（全选）
    @Bind(R.id.tv_collect_all_remind)
    TextView tv_collect_all_remind;//---文本---全选
    @Bind(R.id.tv_collect_all_bracket1)
    TextView tv_collect_all_bracket1;//---文本---（
    @Bind(R.id.tv_collect_all_num)
    TextView tv_collect_all_num;//---文本---数量
    @Bind(R.id.tv_collect_all_bracket2)
    TextView tv_collect_all_bracket2;//---文本---）
    //---删除---------------------------
    @Bind(R.id.linear_collect_delete)
    LinearLayout linear_collect_delete;//---删除按钮


    @Bind(R.id.tv_goods_list_title)
    TextView tvGoodsListTitle;
    /**
     * Bound from the swipe_target id. This is the list view that getRecyclerGoodsList hands to the
     * presenter.
     */
    @Bind(R.id.swipe_target)
    RecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.relative_float_btn)
    RelativeLayout relativeFloatBtn;
    @Bind(R.id.linear_float_btn_num)
    LinearLayout linearFloatBtnNum;
    @Bind(R.id.tv_float_btn_num_current)
    TextView tvFloatBtnNumCurrent;
    @Bind(R.id.tv_float_btn_num_total)
    TextView tvFloatBtnNumTotal;
    @Bind(R.id.linear_float_btn_to_top)
    LinearLayout linearFloatBtnToTop;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.custom_dialog_progress_message)
    TextView tvLoadingMessage;
    @Bind(R.id.linear_not_login)
    LinearLayout linear_not_login;
    /**
     * Declared as TextView though named as a button. The binder's cast follows this declared type,
     * so changing it changes what the layout view must be.
     */
    @Bind(R.id.btn_to_login)
    TextView btn_to_login;
    /**
     * data
     */
    private String title = "Title";
    /**
     * Replaced with a new CompositeSubscription each time inflateView runs; it is protected so
     * subclasses can reach it.
     */
    protected CompositeSubscription helper;
    /**
     * presenter
     */
    private com.ixbetra.shoppingguide.page.favorite.presenter.FavoritePresenter favoritePresenter;


    /**
     * ----------------------------------------------生命周期start------------------------------------------------
     */
    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, so the view is returned unattached and kept in
        // rootView rather than added to container here.
        rootView = inflater.inflate(R.layout.fragment_index_collect, container, false);
        helper = new CompositeSubscription();
    }

    @Override
    protected void initView() {
        // isPrepared marks that the views and listener are ready. lazyLoad tests it together with
        // isVisible, so it must be set before the lazyLoad call at the end of this method.
        isPrepared = true;
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // title starts as "Title" but is reset to an empty string here, so the list header shows
        // no text.
        title = "";
        tvGoodsListTitle.setText(title);
        // favoritePresenter must already exist: initPresenter has to run before initView, or this
        // call throws a NullPointerException. initList is called before the first loadData with
        // LOAD_FIRST.
        favoritePresenter.initList();
        //精选收藏，数据加载
        favoritePresenter.loadData(LoadViewHelper.LOAD_FIRST);
        lazyLoad();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class builds the view, and ButterKnife.bind then fills every @Bind field from
        // it. Those fields stay null until bind returns.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        //绑定butterknife
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initPresenter() {
        /*精选收藏*/
        favoritePresenter = new com.ixbetra.shoppingguide.page.favorite.presenter.FavoritePresenterImpl(this);//与IndexCollectFragment绑定
    }

    /**
     * 查看是否登陆
     */
    private boolean loginChecked = false;

    /**
     * loginChecked becomes true in both branches, so only the first call per fragment instance
     * does anything. A user who is not logged in is sent to UserLoginActivity once; later calls
     * skip the check even if that user is still not logged in.
     */
    private void checkLogin() {
        if (!loginChecked) {
            if (!LoginUtil.isLogin(getContext())) {
                Intent intent = new Intent(getActivity(), UserLoginActivity.class);
                getActivity().startActivity(intent);
                loginChecked = true;
            } else {
                loginChecked = true;
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh on mSwipeToLoadLayout calls this, because initView registered the
        // fragment as its listener. It requests LOAD_REFRESH, the same mode onVisible uses.
        favoritePresenter.loadData(LoadViewHelper.LOAD_REFRESH);//精选收藏刷新请求
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView and nulls every bound field through the binder, so the
        // getters below return null from here on.
        ButterKnife.unbind(this);
    }


    /**
     * --------------绑定start-----------------
     */
    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        // These getters are how the presenter reaches the views. Each returns its bound field as
        // is, which is null before bind and after unbind.
        return mSwipeToLoadLayout;
    }

    @Override
    public RecyclerView getRecyclerGoodsList() {
        return recyclerGoodsList;
    }

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLinearLoading() {
        return linearLoading;
    }

    @Override
    public Button getBtnErrorReload() {
        return btnErrorReload;
    }

    @Override
    public TextView getTvLoadingMessage() {
        return tvLoadingMessage;
    }

    @Override
    public LinearLayout getLinearNotLogin() {
        return linear_not_login;
    }

    @Override
    public Activity getViewActivity() {
        // Returns getActivity(), which is null while the fragment is not attached to an activity.
        return getActivity();
    }

    /**
     * 管理按钮
     */
    @Override
    public TextView getTvCollectManage() {
        return tv_collect_manage;
    }

    /**
     * 管理按钮的base
     */
    @Override
    public LinearLayout getLinearCollectManage() {
        return linear_collect_manage;
    }

    /**
     * 有效宝贝/失效宝贝的base
     */
    @Override
    public LinearLayout getLinearInvalidBase() {
        return linear_invalid_base;
    }

    /**
     * 有效宝贝/失效宝贝的check外linear
     */
    @Override
    public LinearLayout getLinearInvalidCbx() {
        return linear_invalid_cbx;
    }

    /**
     * 有效宝贝/失效宝贝的check
     */
    @Override
    public CheckBox getCheckboxCollectInvalid() {
        return checkbox_collect_invalid;
    }

    /**
     * 有效宝贝/失效宝贝的 【有效宝贝】
     */
    @Override
    public TextView getTvCollectInvalidRemind() {
        return tv_collect_invalid_remind;
    }

    /**
     * 有效宝贝/失效宝贝的（
     */
    @Override
    public TextView getTvCollectInvalidBracket1() {
        return tv_collect_invalid_bracket1;
    }

    /**
     * 有效宝贝/失效宝贝的 【数量】
     */
    @Override
    public TextView getTvCollectInvalidNum() {
        return tv_collect_invalid_num;
    }

    /**
     * 有效宝贝/失效宝贝的 ）
     */
    @Override
    public TextView getTvCollectInvalidBracket2() {
        return tv_collect_invalid_bracket2;
    }

    /**
     * 全选部分的base
     */
    @Override
    public LinearLayout getLinearAllBase() {
        return linear_all_base;
    }

    /**
     * 全选部分的外面的linear
     */
    @Override
    public LinearLayout getLinearAllCbx() {
        return linear_all_cbx;
    }

    /**
     * 全选部分的选择框
     */
    @Override
    public CheckBox getCheckboxCollectAll() {
        return checkbox_collect_all;
    }

    /**
     * 全选部分的文字 全选
     */
    @Override
    public TextView getTvCollectAllRemind() {
        return tv_collect_all_remind;
    }

    /**
     * 全选部分的文字 （
     */
    @Override
    public TextView getTvCollectAllBracket1() {
        return tv_collect_all_bracket1;
    }

    /**
     * 全选部分的文字 【数量】
     */
    @Override
    public TextView getTvCollectAllNum() {
        return tv_collect_all_num;
    }

    /**
     * 全选部分的文字 ）
     */
    @Override
    public TextView getTvCollectAllBracket2() {
        return tv_collect_all_bracket2;
    }

    /**
     * 删除按钮
     */
    @Override
    public LinearLayout getLinearCollectDelete() {
        return linear_collect_delete;
    }


    @Override
    public void handleIntent(Intent intent) {

    }

    @Override
    public void onResume() {
        super.onResume();
        if (isCurrentPage) {
        }
        LogUtil.info("IndexPersonalFragment-onResume->");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.info("IndexPersonalFragment-onPause->");
    }

    /**
     * ----------------------------------------------生命周期end------------------------------------------------
     */


    /**
     * ----------------------------------------------可见和不可见方法的start 相关------------------------------------------------
     */
    @Override
    protected void lazyLoad() {
        if (isVisible && isPrepared) {
            try {
                isVisible = true;
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // isCurrentPage gates all work, so a visible page that is not the current one loads
        // nothing. Each qualifying call refreshes first, then checks login, then records
        // statistics. The refresh is therefore sent even when the user is not logged in and is
        // about to be sent to the login screen.
        if (isCurrentPage) {
            favoritePresenter.loadData(LoadViewHelper.LOAD_REFRESH);//精选收藏请求
            LogUtil.info("IndexPersonalFragment-onVisible->");
            checkLogin();
            //页面统计
            PageStatUtil.recordPageView(getContext(), "");
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // When the page is hidden it only logs, and only if it is the current page.
        if (isCurrentPage) {
            LogUtil.info("IndexPersonalFragment-onInvisible->");
        }
    }
    /*----------------------------------------------可见和不可见方法的end 相关------------------------------------------------*/


}
