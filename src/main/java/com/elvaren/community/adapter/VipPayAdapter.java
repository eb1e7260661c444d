/*
 * Lists VIP plan specifications as selectable cards in a RecyclerView. Each card's background
 * follows the bean's select flag, and a tap passes the plan id to VipPayActivity.setListSelect.
 * The adapter never changes the flags itself, so a new selection shows only after notifyData is
 * called with updated beans.
 */
package com.elvaren.community.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elvaren.community.R;
import com.elvaren.community.bean.store.SpecificationsBean;
import com.elvaren.community.databinding.AdapterVipItemBinding;
import com.elvaren.community.ui.mine.vip.VipPayActivity;

import java.util.List;

public class VipPayAdapter extends RecyclerView.Adapter<VipPayAdapter.VipPayAdapterViewHolder> {
    private VipPayActivity activity;
    private List<SpecificationsBean> data;

    public VipPayAdapter(VipPayActivity activity, List<SpecificationsBean> data) {
        this.activity = activity;
        this.data = data;
    }

    @NonNull
    @Override
    public VipPayAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AdapterVipItemBinding itemBinding = AdapterVipItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new VipPayAdapterViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull VipPayAdapterViewHolder holder, int position) {
        SpecificationsBean specificationsBean = data.get(position);
        // Both branches set a background because rows are recycled. Without the else, a reused row
        // could keep the gold card of a plan that was selected earlier.
        if (specificationsBean.isSelect()) {
            holder.binding.llContent.setBackgroundResource(R.drawable.background_card_gold);
        } else {
            holder.binding.llContent.setBackgroundResource(R.drawable.background_radius_white);

        }
        // The listener is rebound on each bind so the id sent matches the plan this row currently
        // shows.
        holder.binding.llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.setListSelect(specificationsBean.getId());
            }
        });

        holder.binding.tvName.setText(specificationsBean.getSpecificationName());
        // The line price gets a leading yuan sign, while the unit price is shown as its bare
        // string value.
        holder.binding.tvLinePrice.setText("¥" + specificationsBean.getLinePrice());
        holder.binding.tvUnitPrice.setText(String.valueOf(specificationsBean.getUnitPrice()));
        // The per-day figure is the unit price divided by equityNum, formatted to two decimals in
        // the default locale. For example, a unit price of 30 over an equityNum of 31 gives about
        // 0.9677, shown as 平均每天0.97元.
        holder.binding.tvIntro.setText("平均每天"
                + String.format("%.2f", specificationsBean.getUnitPrice().doubleValue() / specificationsBean.getEquityNum()) + "元");
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public void notifyData(List<SpecificationsBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    static class VipPayAdapterViewHolder extends RecyclerView.ViewHolder {
        AdapterVipItemBinding binding;

        public VipPayAdapterViewHolder(AdapterVipItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
