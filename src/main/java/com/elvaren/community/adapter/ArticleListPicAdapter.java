/*
 * RecyclerView adapter for an article's picture strip: each URL is drawn center-cropped with
 * rounded corners, and tapping any picture opens ArticleDetailsActivity for the article whose id
 * was given at construction. The URL list can be swapped through notifyData.
 */
package com.elvaren.community.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.elvaren.basiclib.utils.JumpItent;
import com.elvaren.community.R;
import com.elvaren.community.databinding.AdapterArticleListPicItemBinding;
import com.elvaren.community.ui.home.discover.ArticleDetailsActivity;

import java.util.List;

public class ArticleListPicAdapter extends RecyclerView.Adapter<ArticleListPicAdapter.ArticleListPicAdapterViewHolder> {

    private Activity activity;
    private List<String> data;
    /**
     * One article id for the whole adapter, so every picture in the strip leads to the same
     * article.
     */
    private String id;

    public ArticleListPicAdapter(Activity activity, List<String> data, String id) {
        this.activity = activity;
        this.data = data;
        this.id = id;
    }

    @NonNull
    @Override
    public ArticleListPicAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AdapterArticleListPicItemBinding binding = AdapterArticleListPicItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ArticleListPicAdapterViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ArticleListPicAdapterViewHolder holder, int position) {
        String url = data.get(position);

        // Glide is scoped to the ImageView itself; CenterCrop runs before RoundedCorners so the
        // corners are cut from the cropped image, and the 10 dp radius is converted to pixels,
        // about 30 px on a screen of density 3.
        Glide.with(holder.binding.image)
                .load(url)
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(ConvertUtils.dp2px(10))))
                .error(R.mipmap.pic_placeholder)
                .into(holder.binding.image);

        // The listener is set again on each bind, so a recycled view always opens the article for
        // this adapter's id.
        holder.binding.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The id travels in a Bundle under the key articleId, and the activity passed at
                // construction is the starting context for the jump.
                bundle.putSerializable("articleId", id);
                JumpItent.jump(activity, ArticleDetailsActivity.class, bundle);


            }
        });

    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public void notifyData(List<String> list) {
        data = list;
        notifyDataSetChanged();
    }


    static class ArticleListPicAdapterViewHolder extends RecyclerView.ViewHolder {
        AdapterArticleListPicItemBinding binding;

        public ArticleListPicAdapterViewHolder(@NonNull AdapterArticleListPicItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
