/*
 * RecyclerView adapter for goods rows that can also act as a multi-select list. data holds the
 * rows and checkedIds holds the ids of the selected goods. setData, setCheckable and checkAll each
 * reset or rebuild the selection and then redraw every row. Each row's checkbox toggles its id in
 * checkedIds, then runs the optional onCheckedChanged callback so the owner can react.
 */
package com.ixbetra.shoppingguide.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1154959.R;
import com.ixbetra.shoppingguide.model.GoodsBean;
import com.ixbetra.shoppingguide.util.common.PicLoader;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 商品列表：图片、标题、价格、优惠券；管理模式下每项一个选择框
 */
public class GoodsListAdapter extends RecyclerView.Adapter<GoodsListAdapter.GoodsHolder> {

    private final List<GoodsBean> data = new ArrayList<>();
    /**
     * Selected goods ids in the order they were added. Selection is kept by id, not position, so
     * it follows a goods item to whichever row shows it.
     */
    private final Set<String> checkedIds = new LinkedHashSet<>();
    private boolean checkable;
    private Runnable onCheckedChanged;

    public void setData(List<GoodsBean> goods) {
        data.clear();
        // goods must not be null. Its elements are copied into data, so later changes to the
        // caller's list don't appear here.
        data.addAll(goods);
        // A new data set always starts with nothing selected.
        checkedIds.clear();
        notifyDataSetChanged();
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
        // Switching mode in either direction drops the selection.
        checkedIds.clear();
        notifyDataSetChanged();
    }

    public void setOnCheckedChanged(Runnable onCheckedChanged) {
        this.onCheckedChanged = onCheckedChanged;
    }

    public Set<String> getCheckedIds() {
        // Returns the live set rather than a copy, so the owner sees later toggles and any change
        // it makes shows up in the rows.
        return checkedIds;
    }

    public void checkAll(boolean checked) {
        checkedIds.clear();
        if (checked) {
            // Duplicate ids collapse to one entry in the set.
            for (GoodsBean goods : data) {
                checkedIds.add(goods.getId());
            }
        }
        // onCheckedChanged is not run here; only a user tap runs it.
        notifyDataSetChanged();
    }

    @Override
    public GoodsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(GoodsHolder holder, int position) {
        final GoodsBean goods = data.get(position);
        PicLoader.load(holder.pic, goods.getPic());
        holder.title.setText(goods.getTitle());
        // For example, price 9.9 shows as "¥9.90" and coupon 5.0 as "券 5元"; %.0f rounds rather
        // than truncates.
        holder.price.setText(String.format("¥%.2f", goods.getPrice()));
        holder.coupon.setText(String.format("券 %.0f元", goods.getCoupon()));
        // Visibility follows checkable, but the checked state below is restored either way.
        holder.check.setVisibility(checkable ? View.VISIBLE : View.GONE);
        holder.check.setOnCheckedChangeListener(null);
        // setChecked doesn't fire the click listener, so restoring the state on bind never toggles
        // checkedIds.
        holder.check.setChecked(checkedIds.contains(goods.getId()));
        // A new listener is attached on every bind and captures this row's goods, so a recycled
        // holder never toggles the previous row's id.
        holder.check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // remove returns false when the id wasn't present, so this single call toggles: a
                // selected id is removed, an unselected one is added.
                if (!checkedIds.remove(goods.getId())) {
                    checkedIds.add(goods.getId());
                }
                // The callback is optional and runs after every toggle.
                if (onCheckedChanged != null) {
                    onCheckedChanged.run();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class GoodsHolder extends RecyclerView.ViewHolder {
        final ImageView pic;
        final TextView title;
        final TextView price;
        final TextView coupon;
        final CheckBox check;

        GoodsHolder(View itemView) {
            super(itemView);
            pic = (ImageView) itemView.findViewById(R.id.img_goods_pic);
            title = (TextView) itemView.findViewById(R.id.tv_goods_title);
            price = (TextView) itemView.findViewById(R.id.tv_goods_price);
            coupon = (TextView) itemView.findViewById(R.id.tv_goods_coupon);
            check = (CheckBox) itemView.findViewById(R.id.checkbox_goods);
        }
    }
}
