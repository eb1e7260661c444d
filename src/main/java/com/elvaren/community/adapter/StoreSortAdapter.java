/*
 * Shows a list of sort labels in which each row displays either a selected style with a tick or an
 * unselected style, chosen from the item's isSelect flag. Tapping a row passes its label to the
 * owning StoreCommodityPopView through selectType. The adapter never changes isSelect itself; it
 * only redraws from the list given to it through notifyData.
 */
package com.elvaren.community.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.elvaren.community.bean.store.StoreSortBean;
import com.elvaren.community.databinding.AdapterStoreSortBinding;
import com.elvaren.community.ui.xpop.StoreCommodityPopView;

import java.util.List;

public class StoreSortAdapter extends RecyclerView.Adapter<StoreSortAdapter.StoreSortAdapterViewHolder> {

    private Activity activity;
    private List<StoreSortBean> data;
    /**
     * The popup that receives each tapped label. It must be non-null, or a tap fails.
     */
    private StoreCommodityPopView popView;


    public StoreSortAdapter(Activity activity, List<StoreSortBean> data, StoreCommodityPopView popView) {
        this.activity = activity;
        this.data = data;
        this.popView = popView;
    }

    @Override
    public StoreSortAdapter.StoreSortAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AdapterStoreSortBinding inflate = AdapterStoreSortBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new StoreSortAdapter.StoreSortAdapterViewHolder(inflate);
    }


    @Override
    public void onBindViewHolder(StoreSortAdapter.StoreSortAdapterViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        StoreSortBean item = data.get(position);
        // Both text views get the same label, so switching the selected state changes only which
        // view is visible, not the text.
        holder.binding.tvItemnameOn.setText(item.getDictLabel());
        holder.binding.tvItemnameOff.setText(item.getDictLabel());

        // All three views are hidden first, because a recycled holder keeps the visibility from
        // its previous item. Without this, a row could show both styles or keep a stale tick.
        holder.binding.tvItemnameOn.setVisibility(View.GONE);
        holder.binding.ivItemTick.setVisibility(View.GONE);
        holder.binding.tvItemnameOff.setVisibility(View.GONE);
        if (item.isSelect()) {
            holder.binding.tvItemnameOn.setVisibility(View.VISIBLE);
            holder.binding.ivItemTick.setVisibility(View.VISIBLE);
        } else {
            holder.binding.tvItemnameOff.setVisibility(View.VISIBLE);
        }

        holder.binding.flItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the label, not the position, so two rows that share a label are treated
                // the same by the popup.
                popView.selectType(item.getDictLabel());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are bound.
        return data == null ? 0 : data.size();
    }


    /**
     * Replaces the list and rebinds every row. This is how a new selection state becomes visible.
     */
    public void notifyData(List<StoreSortBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    static class StoreSortAdapterViewHolder extends RecyclerView.ViewHolder {
        AdapterStoreSortBinding binding;

        public StoreSortAdapterViewHolder(AdapterStoreSortBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
