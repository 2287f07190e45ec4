/*
 * Runs the favorites screen. It loads the user's whole collection through the inherited loadGoods,
 * keeps it in allGoods, and shows either the valid or the invalid items depending on a checkbox.
 * Manage mode makes the rows checkable and adds select-all and delete; the delete route's reply
 * list replaces allGoods in the same way a load does. initList must run before loadData, because
 * it installs the adapter and the listeners that later calls rely on.
 */
package com.ixbetra.shoppingguide.page.favorite.presenter;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.dataoke.shoppingguide.app1154959.R;
import com.ixbetra.shoppingguide.model.GoodsBean;
import com.ixbetra.shoppingguide.network.ApiParamUtil;
import com.ixbetra.shoppingguide.page.favorite.FavoriteView;
import com.ixbetra.shoppingguide.page.personal.login.UserLoginActivity;
import com.ixbetra.shoppingguide.ui.presenter.GoodsListPresenter;
import com.ixbetra.shoppingguide.util.common.LoadViewHelper;
import com.ixbetra.shoppingguide.util.common.LoginUtil;
import com.ixbetra.shoppingguide.util.recycler.FloatBtnHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

/**
 * 收藏：有效 / 失效宝贝，管理模式下选择、全选、删除
 */
public class FavoritePresenterImpl extends GoodsListPresenter implements FavoritePresenter {

    private final FavoriteView view;
    /**
     * Full collection from the last reply; showGoods filters it, so switching the invalid checkbox
     * needs no new request.
     */
    private final List<GoodsBean> allGoods = new ArrayList<>();
    /**
     * True while the list is in manage mode; the manage text view toggles it.
     */
    private boolean managing;

    public FavoritePresenterImpl(FavoriteView view) {
        this.view = view;
    }

    @Override
    public void initList() {
        view.getRecyclerGoodsList().setLayoutManager(new LinearLayoutManager(view.getViewActivity()));
        // The adapter field comes from GoodsListPresenter.
        view.getRecyclerGoodsList().setAdapter(adapter);
        View floatParent = (View) view.getSwipeToLoadLayout().getParent();
        // The floating buttons live in the parent of the swipe layout, so they are looked up there
        // rather than in the list.
        FloatBtnHelper.attach(view.getRecyclerGoodsList(), floatParent.findViewById(R.id.relative_float_btn),
                (LinearLayout) floatParent.findViewById(R.id.linear_float_btn_num),
                (LinearLayout) floatParent.findViewById(R.id.linear_float_btn_to_top), null);
        // Keeps the selected count in step when rows are checked one by one.
        adapter.setOnCheckedChanged(new Runnable() {
            @Override
            public void run() {
                updateCheckedNum();
            }
        });
        view.getLinearNotLogin().findViewById(R.id.btn_to_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.getViewActivity().startActivity(new Intent(view.getViewActivity(), UserLoginActivity.class));
            }
        });
        view.getTvCollectManage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setManaging(!managing);
            }
        });
        // Refilters the cached list only; no request is made.
        view.getCheckboxCollectInvalid().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGoods();
            }
        });
        view.getCheckboxCollectAll().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the box after the click has toggled it, then checks or clears every shown
                // row.
                adapter.checkAll(view.getCheckboxCollectAll().isChecked());
                updateCheckedNum();
            }
        });
        view.getLinearCollectDelete().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteChecked();
            }
        });
        // Starts outside manage mode, so the labels, rows and adapter agree with managing being
        // false.
        setManaging(false);
    }

    @Override
    public void loadData(int loadType) {
        // Without login, this shows the not-logged-in panel, stops any refresh spinner and hides
        // the loading and error panels, leaving the current list content as it is.
        if (!LoginUtil.isLogin(view.getViewActivity())) {
            view.getLinearNotLogin().setVisibility(View.VISIBLE);
            view.getSwipeToLoadLayout().setRefreshing(false);
            LoadViewHelper.showContent(view.getLinearLoading(), view.getLinearErrorReload());
            return;
        }
        view.getLinearNotLogin().setVisibility(View.GONE);
        // The route carries no other parameters; buildParams adds the token because the user is
        // logged in.
        request(ApiParamUtil.buildParams(view.getViewActivity(), "user/collect"), loadType);
    }

    private void deleteChecked() {
        // Nothing is sent when no row is checked.
        if (adapter.getCheckedIds().isEmpty()) {
            return;
        }
        // Checked ids are joined with commas, e.g. ids 12 and 15 become 12,15; the reply then
        // replaces allGoods through request, like a normal load.
        request(ApiParamUtil.buildParams(view.getViewActivity(), "user/collect-del",
                "ids", TextUtils.join(",", adapter.getCheckedIds())), LoadViewHelper.LOAD_FIRST);
    }

    private void request(Map<String, String> params, int loadType) {
        loadGoods(params, loadType, view.getLinearLoading(), view.getLinearErrorReload(), view.getBtnErrorReload(),
                view.getSwipeToLoadLayout(), new Action1<List<GoodsBean>>() {
                    @Override
                    public void call(List<GoodsBean> goods) {
                        // The list is replaced rather than appended, so every reply is treated as
                        // the full collection.
                        allGoods.clear();
                        allGoods.addAll(goods);
                        showGoods();
                    }
                });
    }

    /**
     * 按选择框显示有效或失效的宝贝
     */
    private void showGoods() {
        // Filtering example: three items with invalid values 0, 1, 0 show two rows when the box is
        // unchecked and one when it is checked, and the count text shows that number.
        boolean invalid = view.getCheckboxCollectInvalid().isChecked();
        List<GoodsBean> shown = new ArrayList<>();
        for (GoodsBean goods : allGoods) {
            if (goods.isInvalid() == invalid) {
                shown.add(goods);
            }
        }
        adapter.setData(shown);
        view.getTvCollectInvalidRemind().setText(invalid ? R.string.collect_invalid : R.string.collect_valid);
        view.getTvCollectInvalidNum().setText(String.valueOf(shown.size()));
        // Select-all is reset because the shown set changed.
        view.getCheckboxCollectAll().setChecked(false);
        updateCheckedNum();
    }

    /**
     * Entering or leaving manage mode resets select-all; manage mode hides the invalid filter row
     * and shows the select-all row, and leaving it does the reverse.
     */
    private void setManaging(boolean managing) {
        this.managing = managing;
        view.getTvCollectManage().setText(managing ? R.string.collect_done : R.string.collect_manage);
        view.getLinearInvalidBase().setVisibility(managing ? View.GONE : View.VISIBLE);
        view.getLinearAllBase().setVisibility(managing ? View.VISIBLE : View.GONE);
        view.getCheckboxCollectAll().setChecked(false);
        adapter.setCheckable(managing);
        updateCheckedNum();
    }

    private void updateCheckedNum() {
        // The count comes from the adapter, the single record of which rows are checked.
        view.getTvCollectAllNum().setText(String.valueOf(adapter.getCheckedIds().size()));
    }
}
