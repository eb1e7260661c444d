package com.elvaren.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elvaren.community.databinding.GvFilterImageBinding;
import com.elvaren.community.ui.xpop.CommentEditBottomPopView;
import com.elvaren.community.utils.GlideEngine;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the pictures picked for a comment. Each cell shows its picture with a delete button and
 * opens the full preview on a tap. While fewer than selectMax are picked, one more cell at the end
 * offers to pick another; the popup's notify calls count on that cell.
 */
public class CommentImageAdapter extends RecyclerView.Adapter<CommentImageAdapter.CommentImageAdapterViewHolder> {

    private Context context;
    private List<LocalMedia> data;
    private CommentEditBottomPopView popView;
    private int selectMax = 9;

    public CommentImageAdapter(Context context, List<LocalMedia> data, CommentEditBottomPopView popView) {
        this.context = context;
        this.data = data;
        this.popView = popView;
    }

    public List<LocalMedia> getData() {
        return data;
    }

    public int getSelectMax() {
        return selectMax;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void remove(int position) {
        data.remove(position);
    }

    @NonNull
    @Override
    public CommentImageAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        GvFilterImageBinding binding = GvFilterImageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new CommentImageAdapterViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull CommentImageAdapterViewHolder holder, int position) {
        // Only pictures are picked, so no cell shows a video duration.
        holder.binding.tvDuration.setVisibility(View.GONE);
        if (position == data.size()) {
            // The "add" cell.
            holder.binding.fiv.setImageResource(android.R.drawable.ic_input_add);
            holder.binding.ivDel.setVisibility(View.GONE);
            holder.binding.fiv.setOnClickListener(v -> popView.permissionStorage());
            return;
        }
        LocalMedia media = data.get(position);
        Glide.with(context).load(media.getAvailablePath()).centerCrop().into(holder.binding.fiv);
        holder.binding.ivDel.setVisibility(View.VISIBLE);
        holder.binding.ivDel.setOnClickListener(v -> {
            int index = holder.getAbsoluteAdapterPosition();
            if (index == RecyclerView.NO_POSITION) {
                return;
            }
            remove(index);
            notifyItemRemoved(index);
            if (data.size() == selectMax - 1) {
                // The grid was full, so the "add" cell comes back at the end.
                notifyItemInserted(data.size());
            }
            notifyItemRangeChanged(index, getItemCount());
            if (data.isEmpty()) {
                popView.rcyGone();
            }
        });
        holder.binding.fiv.setOnClickListener(v -> PictureSelector.create(context)
                .openPreview()
                .setImageEngine(GlideEngine.createGlideEngine())
                .setExternalPreviewEventListener(popView.new MyExternalPreviewEventListener())
                .startActivityPreview(holder.getAbsoluteAdapterPosition(), true, new ArrayList<>(data)));
    }

    @Override
    public int getItemCount() {
        return data.size() < selectMax ? data.size() + 1 : data.size();
    }

    static class CommentImageAdapterViewHolder extends RecyclerView.ViewHolder {
        GvFilterImageBinding binding;

        public CommentImageAdapterViewHolder(@NonNull GvFilterImageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
