/*
 * Shows a set of relation options as selectable chips. Each chip's look comes from its bean's
 * isSelect flag: blue background and blue text when selected, gray border and gray text otherwise.
 * A tap does not change selection itself; it passes the option's id to the owning
 * MakeRelationActivity through selectList. notifyData swaps in a new list and redraws.
 */
package com.elvaren.community.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elvaren.community.R;
import com.elvaren.community.bean.relation.RelationBean;
import com.elvaren.community.ui.mine.MakeRelationActivity;

import java.util.List;

public class MakeRelationAdapter extends BaseAdapter {
    private MakeRelationActivity activity;
    private List<RelationBean> data;

    public MakeRelationAdapter(MakeRelationActivity activity, List<RelationBean> data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridCommodityViewHolder gviewHolder = new MakeRelationAdapter.GridCommodityViewHolder();
        // Each call inflates a new row from the layout. With a null parent the root's XML layout
        // params are not applied.
        convertView = LayoutInflater.from(activity).inflate(R.layout.adapter_select_relation_item, null);
        gviewHolder.tv_relation = convertView.findViewById(R.id.tv_relation);
        RelationBean relationBean = data.get(position);
        gviewHolder.tv_relation.setText(relationBean.getRelationName());
        if (relationBean.isSelect()){
            gviewHolder.tv_relation.setBackgroundResource(R.drawable.background_blue_button);
            gviewHolder.tv_relation.setTextColor(Color.parseColor("#FF2778FF"));
        }else{
            gviewHolder.tv_relation.setBackgroundResource(R.drawable.border_gray);
            gviewHolder.tv_relation.setTextColor(Color.parseColor("#FF666666"));
        }
        gviewHolder.tv_relation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the option's id to the activity, which owns the selection state.
                activity.selectList(relationBean.getId());
            }
        });
        return convertView;
    }

    public void notifyData(List<RelationBean> data) {
        // Replaces the list reference before redrawing, so later getView calls read the new list.
        this.data = data;
        notifyDataSetChanged();
    }

    class GridCommodityViewHolder {
        public TextView tv_relation = null;
    }
}
