/*
 * Fills an AdapterView with recharge amount options taken from SendGiftBean entries, drawing each
 * one as either a selected or an unselected block. Tapping an unselected block sends its amount to
 * MyWalletActivity.select. The adapter never changes the selection state itself, so a new choice
 * appears only after notifyData is called with updated beans. The data starts out null, so the
 * view stays empty until the first notifyData.
 */
package com.elvaren.community.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvaren.community.R;
import com.elvaren.community.bean.article.SendGiftBean;
import com.elvaren.community.ui.mine.accountinfo.MyWalletActivity;

import java.util.List;

public class WalletRechargeAdapter extends BaseAdapter {
    private MyWalletActivity activity;
    private List<SendGiftBean> data;

    public WalletRechargeAdapter(MyWalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int i) {
        // This is reached only for positions below getCount, which is zero while data is null.
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id names a slot in the list rather than a
        // particular bean.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        GridRechargeViewHolder holder = new GridRechargeViewHolder();
        // A new row is inflated on every call, so the holder is never stored as a view tag. It
        // only bundles the lookups below.
        view = LayoutInflater.from(activity).inflate(R.layout.adapter_wallet_recharge_item, null);
        holder.ll_unselect = view.findViewById(R.id.ll_unselect);
        holder.ll_select = view.findViewById(R.id.ll_select);
        holder.tv_select_num = view.findViewById(R.id.tv_select_num);
        holder.tv_select_pay = view.findViewById(R.id.tv_select_pay);
        holder.tv_unselect_num = view.findViewById(R.id.tv_unselect_num);
        holder.tv_unselect_pay = view.findViewById(R.id.tv_unselect_pay);

        SendGiftBean data = this.data.get(i);
        // Both blocks are hidden first and exactly one is then shown, so a row always shows a
        // single state.
        holder.ll_unselect.setVisibility(View.GONE);
        holder.ll_select.setVisibility(View.GONE);
        if (data.isSelect()) {
            holder.ll_select.setVisibility(View.VISIBLE);
            // getNum is cast to int for display, so a fractional value such as 6.5 shows as 6. The
            // count and pay texts show the same number.
            holder.tv_select_num.setText(String.valueOf((int) data.getNum()));
            holder.tv_select_pay.setText(String.valueOf((int) data.getNum()));
        } else {
            holder.ll_unselect.setVisibility(View.VISIBLE);
            holder.tv_unselect_num.setText(String.valueOf((int) data.getNum()));
            holder.tv_unselect_pay.setText(String.valueOf((int) data.getNum()));
            // Only the unselected block gets a listener, so tapping the selected block does
            // nothing.
            holder.ll_unselect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.select(data.getNum());
                }
            });
        }
        return view;
    }

    public void notifyData(List<SendGiftBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    class GridRechargeViewHolder {
        public LinearLayout ll_unselect = null;
        public LinearLayout ll_select = null;
        public TextView tv_unselect_num = null;
        public TextView tv_unselect_pay = null;
        public TextView tv_select_num = null;
        public TextView tv_select_pay = null;

    }
}
