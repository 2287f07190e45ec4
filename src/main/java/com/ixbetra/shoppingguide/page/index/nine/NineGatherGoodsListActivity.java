/*
 * Shows a titled, pull-to-refresh goods list with floating position and back-to-top controls and
 * loading and error panels. All of these views go to a NineGatherPresenter through the
 * NineGatherView getters. The starting intent supplies intent_title for the header and intent_tag
 * for tagSuffix. initData builds the list and loads the first page only while the RecyclerView has
 * no adapter, and a pull reloads with LOAD_REFRESH. The back button is the only click handled
 * here, and it finishes the activity.
 */
package com.ixbetra.shoppingguide.page.index.nine;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1154959.R;
import com.ixbetra.shoppingguide.page.index.nine.presenter.NineGatherListPresenter;
import com.ixbetra.shoppingguide.page.index.nine.presenter.NineGatherPresenter;
import com.ixbetra.shoppingguide.ui.activity.base.BaseActivity;
import com.ixbetra.shoppingguide.util.common.LoadViewHelper;
import com.ixbetra.shoppingguide.util.intent.IntentHelper;

/**
 * @des 9.9采集商品列表界面
 */
public class NineGatherGoodsListActivity extends BaseActivity implements
        NineGatherView, com.aspsine.swipetoloadlayout.OnRefreshListener {

    @Bind(R.id.swipe_target)
    RecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    @Bind(R.id.relative_float_btn)
    RelativeLayout relativeFloatBtn;//悬浮数字的RelativeLayout容器
    @Bind(R.id.linear_float_btn_num)
    LinearLayout linearFloatBtnNum;//悬浮数字的LinearLayout容器
    @Bind(R.id.tv_float_btn_num_current)
    TextView tvFloatBtnNumCurrent;//悬浮按钮当前位置
    @Bind(R.id.tv_float_btn_num_total)
    TextView tvFloatBtnNumTotal;//总数量
    @Bind(R.id.linear_float_btn_to_top)
    LinearLayout linearFloatBtnToTop;//悬浮回顶按钮

    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;//返回按钮

    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;

    @Bind(R.id.tv_goods_list_title)
    TextView tvGoodsListTitle;
    @Bind(R.id.custom_dialog_progress_message)
    TextView tvLoadingMessage;



    /**
     * initView overwrites this default with the intent_title extra.
     */
    private String title = "Title";

    /**
     * Typed as NineGatherPresenter, while initPresenter assigns a NineGatherListPresenter.
     */
    private NineGatherPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // intent is the base-class field holding the starting intent.
        title = intent.getStringExtra("intent_title");
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // The activity itself is the listener, so the back click arrives in onClick below.
        linearLeftBack.setOnClickListener(this);
        tvGoodsListTitle.setText(title);
        initNetSettingClick();
    }

    @Override
    protected void initData() {
        // The adapter check keeps the list from being set up and loaded twice. initList runs
        // before the first loadData.
        if (recyclerGoodsList.getAdapter() == null) {
            presenter.initList();
            presenter.loadData(LoadViewHelper.LOAD_FIRST);
        }
    }

    @Override
    protected void initTagSuffix() {
        // An intent_tag of "nine" gives tagSuffix "_nine". With no extra, string concatenation
        // yields "_null".
        tagSuffix = "_" + intent.getStringExtra("intent_tag");
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_nine_gather_goods_list;
    }

    @Override
    public void initPresenter() {
        presenter = new NineGatherListPresenter(this);
    }

    @Override
    public void onRefresh() {
        // Unlike the first load, a refresh calls loadData with LOAD_REFRESH and does not call
        // initList again.
        presenter.loadData(LoadViewHelper.LOAD_REFRESH);
    }

    // 无网络组件重新加载&网络异常处理组件

    /**
     * @des 网络异常界面点击无网络时前往设置页面
     */
    public void initNetSettingClick() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the activity itself as the context for opening network settings.
                IntentHelper.openNetworkSettings(NineGatherGoodsListActivity.this);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only linear_left_back is handled. Any other view id that reaches this listener is
        // ignored.
        switch (v.getId()) {
            case R.id.linear_left_back:
                finish();
                break;
        }
    }

    @Override
    public RecyclerView getGoodsRecyclerView() {
        // This getter and the ones below return the bound views and are null until ButterKnife
        // binding has run.
        return recyclerGoodsList;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    @Override
    public LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    @Override
    public TextView getTvFloatBtnNumCurrent() {
        return tvFloatBtnNumCurrent;
    }

    @Override
    public TextView getTvFloatBtnNumTotal() {
        return tvFloatBtnNumTotal;
    }

    @Override
    public LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    public Button getBtnErrorReload() {
        return btnErrorReload;
    }

    @Override
    public LinearLayout getLinearLoading() {
        return linearLoading;
    }

    @Override
    public TextView getTvLoadingMessage() {
        return tvLoadingMessage;
    }
}
