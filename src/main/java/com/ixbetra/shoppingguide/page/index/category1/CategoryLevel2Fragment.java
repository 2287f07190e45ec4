/*
 * Shows one first-level category as a grid. The page's CategoryLevel2Base arrives through the
 * fragment arguments, and each item's item_type picks both its layout and its width. Type 1 items
 * take one of three columns, and every other type spans the full row. The adapter is built inline
 * and binds only a title and a picture, skipping whichever view the chosen layout lacks.
 */
package com.ixbetra.shoppingguide.page.index.category1;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1154959.R;
import com.ixbetra.shoppingguide.page.index.category.bean.CategoryLevel2;
import com.ixbetra.shoppingguide.page.index.category1.bean.CategoryLevel2Base;
import com.ixbetra.shoppingguide.util.common.PicLoader;

import java.util.List;

/**
 * 一个一级分类的页面：分类名称（4）、海报（2），子分类（1）三列排列
 */
public class CategoryLevel2Fragment extends Fragment {

    /**
     * Columns per row; full-width rows span all of them.
     */
    private static final int SPAN_COUNT = 3;

    /**
     * The data travels in the arguments Bundle, which needs it to be Serializable, so a fragment
     * recreated by the system still has its data.
     */
    public static CategoryLevel2Fragment newInstance(CategoryLevel2Base data) {
        Bundle args = new Bundle();
        args.putSerializable("level2", data);
        CategoryLevel2Fragment fragment = new CategoryLevel2Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // newInstance sets the arguments; a fragment created any other way has none here.
        final List<CategoryLevel2> items = ((CategoryLevel2Base) getArguments().getSerializable("level2")).getCategoryLevel2();
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        GridLayoutManager layoutManager = new GridLayoutManager(inflater.getContext(), SPAN_COUNT);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // E.g. types 4, 2, 1, 1, 1, 1 give a name row, a poster row, a full row of three
                // sub items, and one more sub item starting the next row.
                return items.get(position).getItem_type() == 1 ? 1 : SPAN_COUNT;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public int getItemViewType(int position) {
                // The item type doubles as the view type, so a holder is reused only for items of
                // the same layout.
                return items.get(position).getItem_type();
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Any type other than 4 or 2, including 1, uses the sub-category layout.
                int layout = viewType == 4 ? R.layout.item_category_level2_name
                        : viewType == 2 ? R.layout.item_category_level2_poster : R.layout.item_category_level2_sub;
                // An empty anonymous subclass, because ViewHolder is abstract.
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                CategoryLevel2 item = items.get(position);
                TextView title = (TextView) holder.itemView.findViewById(R.id.tv_category_level2_title);
                ImageView pic = (ImageView) holder.itemView.findViewById(R.id.img_category_level2_pic);
                // A layout may lack either view, so each is filled only when found.
                if (title != null) {
                    title.setText(item.getTitle());
                }
                if (pic != null) {
                    PicLoader.load(pic, item.getPic());
                }
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        });
        return recyclerView;
    }
}
