/*
 * Shows coupons in one of two modes chosen by type. In mode 1 (the card wallet), a tap opens
 * DiscountDetailActivity with the coupon as JSON. With any other value (order checkout), a tap
 * hands the coupon id and value back to SelectDiscountActivity. Each row hides used coupons,
 * labels store coupons with the store name, and shows the value as a discount or as an amount
 * depending on the coupon type.
 */
package com.elvaren.community.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elvaren.basiclib.utils.JumpItent;
import com.elvaren.community.bean.store.DiscountBean;
import com.elvaren.community.databinding.AdapterDiscountItemBinding;
import com.elvaren.community.ui.store.DiscountDetailActivity;
import com.elvaren.community.ui.store.SelectDiscountActivity;
import com.elvaren.community.utils.GsonHel;

import java.util.List;

public class DiscountListAdapter extends RecyclerView.Adapter<DiscountListAdapter.DiscountListAdapterViewHolder> {

    private Activity activity;
    private List<DiscountBean> data;

    private int type;//1是卡包使用，其他是下订单使用

    /**
     * Only the SelectDiscountActivity constructor sets this field, and only the non-1 tap path
     * uses it.
     */
    private SelectDiscountActivity selectDiscountActivity;

    /**
     * 卡包使用
     */
    public DiscountListAdapter(Activity activity, List<DiscountBean> list, int type) {

        this.activity = activity;
        this.data = list;
        this.type = type;

    }

    /**
     * 下订单
     */
    public DiscountListAdapter(SelectDiscountActivity activity, List<DiscountBean> list, int type) {

        this.activity = activity;
        this.selectDiscountActivity = activity;
        this.data = list;
        this.type = type;
    }

    @NonNull
    @Override
    public DiscountListAdapter.DiscountListAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AdapterDiscountItemBinding binding = AdapterDiscountItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new DiscountListAdapterViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull DiscountListAdapter.DiscountListAdapterViewHolder holder, int position) {
        DiscountBean discountBean = data.get(position);

        // Coupons with isUse 1 hide their content while still taking a slot in the list.
        if (discountBean.getIsUse() == 1) {
            holder.binding.llContent.setVisibility(View.GONE);
        } else {
            holder.binding.llContent.setVisibility(View.VISIBLE);
        }

        // A coupon is labelled as a store coupon only when both store name and store id are
        // present; otherwise its own name is shown.
        if (discountBean.getStoreName() != null && discountBean.getStoreId() != null) {
            holder.binding.tvDiscountName.setText("【店铺券】" + discountBean.getStoreName());

        } else {
            holder.binding.tvDiscountName.setText(discountBean.getCouponName());
        }

        holder.binding.llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (type == 1) {
                    Bundle bundle = new Bundle();
                    // The coupon is passed as a JSON string under the key "DiscountBean".
                    bundle.putSerializable("DiscountBean", GsonHel.toJson(discountBean));
                    JumpItent.jump(activity, DiscountDetailActivity.class, bundle);
                } else {
                    selectDiscountActivity.selectDiscount(discountBean.getCouponId(), discountBean.getCouponDetails());
                }


            }
        });


        holder.binding.tvDiscountDes.setText(discountBean.getCouponInfo());
        holder.binding.tvDiscountTime.setText("有效期至：" + discountBean.getDeadline());


        // Coupon type 1 holds a fraction that is shown in tenths, for example 0.8 × 10.0 gives
        // "8.0折". Other types show the raw value with tvCountIcon visible.
        if (discountBean.getCouponType() == 1) {
            //折扣券
            holder.binding.tvCount.setText(String.valueOf(discountBean.getCouponDetails().doubleValue() * 10.0) + "折");
            holder.binding.tvCountIcon.setVisibility(View.GONE);
        } else {
            holder.binding.tvCount.setText(String.valueOf(discountBean.getCouponDetails()));
            holder.binding.tvCountIcon.setVisibility(View.VISIBLE);
        }
        // The minimum order value for using the coupon is shown as-is.
        holder.binding.tvMinUse.setText("满" + discountBean.getUseMinValue() + "可用");


    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public void notifyData(List<DiscountBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    static class DiscountListAdapterViewHolder extends RecyclerView.ViewHolder {

        AdapterDiscountItemBinding binding;

        public DiscountListAdapterViewHolder(AdapterDiscountItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }


}
