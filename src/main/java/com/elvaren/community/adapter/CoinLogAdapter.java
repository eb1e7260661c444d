/*
 * Shows coin balance changes in a RecyclerView, one row per CoinLogBean with its remark, change
 * amount, resulting balance and trading time. The caller's list is held by reference, and
 * notifyData swaps in a new one and rebinds every row.
 */
package com.elvaren.community.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elvaren.community.bean.pay.CoinLogBean;
import com.elvaren.community.databinding.AdapterCionLogItemBinding;

import java.util.List;

public class CoinLogAdapter extends RecyclerView.Adapter<CoinLogAdapter.CoinLogAdapterViewHolder> {

    private Activity activity;

    private List<CoinLogBean> data;

    public CoinLogAdapter(Activity activity, List<CoinLogBean> data) {
        this.activity = activity;
        this.data = data;
    }

    @NonNull
    @Override
    public CoinLogAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AdapterCionLogItemBinding viewBinding = AdapterCionLogItemBinding
                .inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new CoinLogAdapterViewHolder(viewBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull CoinLogAdapterViewHolder holder, int position) {
        // Both amounts are turned to text with String.valueOf, and the balance gets a fixed label
        // prefix. The remark and trading time are shown as given.
        CoinLogBean item = data.get(position);
        holder.binding.tvUserAction.setText(item.getRemark());
        holder.binding.tvCoinDetail.setText(String.valueOf(item.getChangeCoinAmount()));
        holder.binding.tvCoinNow.setText("当前余额 ："+String.valueOf(item.getNowCoinAmount()));
        holder.binding.tvTime.setText(item.getTradingHour());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can exist before any log entries are loaded.
        return data == null ? 0 : data.size();
    }

    static class CoinLogAdapterViewHolder extends RecyclerView.ViewHolder {

        AdapterCionLogItemBinding binding;

        public CoinLogAdapterViewHolder(AdapterCionLogItemBinding viewBinding) {
            super(viewBinding.getRoot());
            binding = viewBinding;
        }
    }

    /**
     * Keeps the given list by reference, not copied, and rebinds every row through
     * notifyDataSetChanged.
     */
    public void notifyData(List<CoinLogBean> list) {
        this.data = list;
        notifyDataSetChanged();
    }
}
