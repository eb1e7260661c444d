/*
 * Shows a list of images, each center-cropped with 10dp rounded corners, and falls back to a
 * placeholder when loading fails. Each entry is handed to Glide as is, so any source Glide can
 * load works. With clickable set, tapping an image opens a full-screen XPopup viewer over the
 * whole list at that image's position. The viewer finds the matching thumbnail through the
 * RecyclerView's layout manager when it pages. Without clickable, the tap goes to the listener
 * given by the caller.
 */
package com.elvaren.community.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.elvaren.community.R;
import com.elvaren.community.databinding.AdapterImageBinding;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.util.SmartGlideImageLoader;

import java.util.List;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageAdapterViewHolder> {
    private Activity activity;
    /**
     * Untyped because each entry goes straight to Glide's load and to the image viewer, which
     * accept several source kinds.
     */
    private List<Object> data;
    private boolean clickable;
    private View.OnClickListener onClickListener;

    public ImageAdapter(Activity activity, List<Object> data, boolean clickable, View.OnClickListener onClickListener) {
        this.activity = activity;
        this.data = data;
        this.clickable = clickable;
        this.onClickListener = onClickListener;
    }

    /**
     * Leaves onClickListener null, so with clickable false images get no tap handler.
     */
    public ImageAdapter(Activity activity, List<Object> data, boolean clickable) {
        this.activity = activity;
        this.data = data;
        this.clickable = clickable;
    }

    @NonNull
    @Override
    public ImageAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AdapterImageBinding binding = AdapterImageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ImageAdapterViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageAdapterViewHolder holder, int position) {
        Object item = data.get(position);

        // Glide.with on the view ties the request to that view's lifecycle. Center crop runs
        // before the corner rounding, so the corners are cut from the already-cropped image.
        Glide.with(holder.binding.image).load(item).apply(new RequestOptions()
                        .transform(new CenterCrop(), new RoundedCorners(ConvertUtils.dp2px(10)))
        )
                .error(R.mipmap.pic_placeholder)
                .into(holder.binding.image);
        // The viewer gets the whole data list and the tapped position, so the user can swipe
        // through every image starting from this one.
        if (clickable) {
            holder.binding.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    (new XPopup.Builder(holder.itemView.getContext()))
                            .isTouchThrough(true)
                            .asImageViewer(holder.binding.image, position, data, false, true, -1, -1, ConvertUtils.dp2px(10)
                                    , true, Color.rgb(0, 0, 0), new OnSrcViewUpdateListener() {
                                        @Override
                                        public void onSrcViewUpdate(ImageViewerPopupView popupView, int position) {
                                            // When the viewer pages, it looks up the source view
                                            // for the exit animation by adapter position through
                                            // the layout manager. The cast needs each item's root
                                            // view to be the ImageView. A row that is not laid out
                                            // yields no view.
                                            popupView.updateSrcView((ImageView) ((RecyclerView) holder.itemView.getParent()).getLayoutManager().findViewByPosition(position));
                                        }
                                    }, new SmartGlideImageLoader(true, R.mipmap.pic_placeholder), null)
                            .show();
                }
            });

        } else {
            // Always reassigned, even when null, so a recycled holder drops a viewer listener left
            // from an earlier bind.
            holder.binding.image.setOnClickListener(onClickListener);
        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return data == null ? 0 : data.size();
    }

    /**
     * Replaces the list reference and redraws all rows. An open viewer keeps the list it was
     * given.
     */
    public void notifyData(List<Object> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    static class ImageAdapterViewHolder extends RecyclerView.ViewHolder {
        AdapterImageBinding binding;

        public ImageAdapterViewHolder(AdapterImageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
