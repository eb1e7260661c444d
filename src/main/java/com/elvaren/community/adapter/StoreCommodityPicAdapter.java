/*
 * Binds a list of commodities to RecyclerView cells that show a picture and a price.
 * onCreateViewHolder inflates the cell through view binding, and onBindViewHolder fills it from
 * the commodity at that position.
 */
package com.elvaren.community.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.elvaren.community.R;
import com.elvaren.community.bean.store.CommodityBean;
import com.elvaren.community.databinding.AdapterStoreCommodityPicBinding;

import java.util.List;

public class StoreCommodityPicAdapter extends RecyclerView.Adapter<StoreCommodityPicAdapter.StoreCommodityPicAdapterViewHolder> {

    private Activity activity;
    private List<CommodityBean> data;

    /**
     * Supplied by the constructor and kept as is. No method here reads it.
     */
    private Long id;

    public StoreCommodityPicAdapter(Activity activity, List<CommodityBean> data, Long id) {
        this.activity = activity;
        this.data = data;
        this.id = id;
    }

    @Override
    public StoreCommodityPicAdapter.StoreCommodityPicAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AdapterStoreCommodityPicBinding inflate = AdapterStoreCommodityPicBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new StoreCommodityPicAdapter.StoreCommodityPicAdapterViewHolder(inflate);
    }


    @Override
    public void onBindViewHolder(StoreCommodityPicAdapter.StoreCommodityPicAdapterViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        CommodityBean item = data.get(position);
        // The picture is first center-cropped and then given 10 dp rounded corners. A failed load
        // shows the placeholder image instead.
        Glide.with(holder.binding.ivCommodityImg).load(item.getProductPicture())
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(ConvertUtils.dp2px(10))))
                .error(R.mipmap.pic_placeholder)
                .into(holder.binding.ivCommodityImg);
        // The unit price is shown with a "¥" prefix, for example 30 shows as "¥30".
        holder.binding.tvPrice.setText("¥" + item.getUnitPrice());

        holder.binding.ivCommodityImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no cells are bound.
        return data == null ? 0 : data.size();
    }


    /**
     * Replaces the list reference and rebinds every cell.
     */
    public void notifyData(List<CommodityBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Keeps the binding for its cell so that each bind reads the views without looking them up
     * again.
     */
    static class StoreCommodityPicAdapterViewHolder extends RecyclerView.ViewHolder {
        AdapterStoreCommodityPicBinding binding;

        public StoreCommodityPicAdapterViewHolder(AdapterStoreCommodityPicBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

}
