/*
 * Goods search by keyword. The keyword box may start prefilled from a hot-search extra. The search
 * button sends the trimmed keyword to goods/list, and the response replaces the rows of a
 * GoodsListAdapter shown in a vertical RecyclerView. Empty input only shows a toast, and nothing
 * is searched until the button is pressed.
 */
package com.ixbetra.shoppingguide.page.search;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.dataoke.shoppingguide.app1154959.R;
import com.ixbetra.shoppingguide.model.GoodsBean;
import com.ixbetra.shoppingguide.model.db.Goods_Search_Hot_New;
import com.ixbetra.shoppingguide.network.ApiClientFactory;
import com.ixbetra.shoppingguide.network.ApiParamUtil;
import com.ixbetra.shoppingguide.ui.activity.base.BaseActivity;
import com.ixbetra.shoppingguide.ui.adapter.GoodsListAdapter;

import java.util.List;

import rx.functions.Action1;

/**
 * 搜索：关键词开始是传入的热门搜索词，搜索标题含关键词的商品
 */
public class SearchActivity extends BaseActivity {

    private EditText etKeyword;
    /**
     * Created with the activity and reused for every search; setData swaps its contents each time.
     */
    private final GoodsListAdapter adapter = new GoodsListAdapter();

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        etKeyword = (EditText) findViewById(R.id.et_search_keyword);
        // intent is filled by BaseActivity.onCreate before initView runs. The extra is optional: a
        // missing extra or a null name leaves the box empty.
        Goods_Search_Hot_New hotSearch = (Goods_Search_Hot_New) intent.getSerializableExtra("intent_hot_search");
        if (hotSearch != null && hotSearch.getName() != null) {
            etKeyword.setText(hotSearch.getName());
        }
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_search_result);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The activity is the button's listener, and onClick doesn't check which view was clicked.
        findViewById(R.id.btn_search).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Trimmed, so " shoes " searches "shoes" and whitespace alone counts as empty.
        String keyword = etKeyword.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            Toast.makeText(this, R.string.search_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        ApiClientFactory.request(ApiClientFactory.create().getGoodsList(
                ApiParamUtil.buildParams(this, "goods/list", "keyword", keyword)),
                new Action1<List<GoodsBean>>() {
                    @Override
                    public void call(List<GoodsBean> goods) {
                        // Replaces the previous results and also clears any checked ids held by
                        // the adapter.
                        adapter.setData(goods);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure the previous results stay on screen and only a toast is
                        // shown.
                        Toast.makeText(SearchActivity.this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
