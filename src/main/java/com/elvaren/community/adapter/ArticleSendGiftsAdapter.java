/*
 * BaseAdapter for a grid of gift amounts in the send-gifts pop-up. Each cell shows its number in
 * one of two text views: a selected style, or an unselected style that reports a tap back to
 * SendGiftsBottomPopView.select with that amount. Data arrives only through notifyData, so the
 * grid is empty until it is called.
 */
package com.elvaren.community.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elvaren.community.R;
import com.elvaren.community.bean.article.SendGiftBean;
import com.elvaren.community.ui.xpop.SendGiftsBottomPopView;

import java.util.List;

public class ArticleSendGiftsAdapter extends BaseAdapter {

    private Activity activity;
    private List<SendGiftBean> data;
    /**
     * Set only by the two-argument constructor; it receives the amount of a tapped unselected
     * cell.
     */
    private SendGiftsBottomPopView sendGiftsBottomPopView;

    public ArticleSendGiftsAdapter(Activity activity) {
        this.activity = activity;
    }

    public ArticleSendGiftsAdapter(Activity activity, SendGiftsBottomPopView sendGiftsBottomPopView) {
        this.activity = activity;
        this.sendGiftsBottomPopView = sendGiftsBottomPopView;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int arg0) {
        return data.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    class GridRechargeViewHolder {
        public TextView tv_unselect_item = null;
        public TextView tv_select_item = null;
    }

    @Override
    public View getView(int index, View view, ViewGroup arg2) {

        // A fresh layout and holder are built on every call, and the view handed in for recycling
        // is replaced rather than reused.
        GridRechargeViewHolder gridholder = new GridRechargeViewHolder();

        view = LayoutInflater.from(activity).inflate(R.layout.adapter_send_gifits_item, null);
        gridholder.tv_unselect_item = (TextView) view.findViewById(R.id.tv_unselect_item);
        gridholder.tv_select_item = (TextView) view.findViewById(R.id.tv_select_item);


        final SendGiftBean item = data.get(index);
        // Both views are hidden first and then exactly one is shown, so a cell never displays both
        // styles at once.
        gridholder.tv_unselect_item.setVisibility(View.GONE);
        gridholder.tv_select_item.setVisibility(View.GONE);
        if (item.isSelect()) {
            gridholder.tv_select_item.setVisibility(View.VISIBLE);
            // The amount is cast to int before printing, so a value such as 10.0 shows as 10.
            gridholder.tv_select_item.setText(String.valueOf((int) item.getNum()));
        } else {
            gridholder.tv_unselect_item.setVisibility(View.VISIBLE);
            gridholder.tv_unselect_item.setText(String.valueOf((int) item.getNum()));
            gridholder.tv_unselect_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    sendGiftsBottomPopView.select(item.getNum());

                }
            });
        }


        return view;
    }

    public void notifyData(List<SendGiftBean> list) {
        data = list;
        notifyDataSetChanged();
    }


}
