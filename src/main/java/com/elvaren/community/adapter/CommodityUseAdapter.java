/*
 * Lists benefit-usage records, each showing its use count and time plus one content block chosen
 * by getBenefitsType: 1 is text, 2 is an image, 3 is a video thumbnail that opens
 * VideoDetailActivity, and 4 is a voice clip played through MediaManager. Every bind first hides
 * all four blocks, so a recycled row never keeps the block of its previous record, and types
 * outside 1 to 4 show none. Image and video blocks span the screen width minus 10 dp on each side,
 * with a fixed proportion. voiceUrl remembers the last clip started, so tapping the same row again
 * stops it.
 */
package com.elvaren.community.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.elvaren.basiclib.utils.JumpItent;
import com.elvaren.community.R;
import com.elvaren.community.bean.store.BenefitsLogBean;
import com.elvaren.community.databinding.AdapterCommodityUseItemBinding;
import com.elvaren.community.ui.home.video.VideoDetailActivity;
import com.elvaren.community.utils.DensityUtils;
import com.elvaren.community.utils.MediaManager;

import java.util.List;

public class CommodityUseAdapter extends RecyclerView.Adapter<CommodityUseAdapter.CommodityUseAdapterViewHolder> {

    private Activity activity;
    private List<BenefitsLogBean> data;

    /**
     * URL of the clip most recently started from any row. It is shared by all rows and compared on
     * each tap to decide between stopping and switching.
     */
    String voiceUrl;

    public CommodityUseAdapter(Activity activity, List<BenefitsLogBean> data) {
        this.activity = activity;
        this.data = data;
    }

    @NonNull
    @Override
    public CommodityUseAdapter.CommodityUseAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AdapterCommodityUseItemBinding binding = AdapterCommodityUseItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new CommodityUseAdapterViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull CommodityUseAdapter.CommodityUseAdapterViewHolder holder, int position) {
        BenefitsLogBean bean = data.get(position);
        // Concatenating with an empty string turns the count into text before it is shown.
        holder.binding.tvUseNum.setText("" + bean.getIsUseNum());
        holder.binding.tvUseTime.setText("（使用时间：" + bean.getCreateTime() + "）");

        // All optional blocks are reset to hidden before the switch below reveals the one for this
        // record.
        holder.binding.tvUseText.setVisibility(View.GONE);
        holder.binding.oneimg.setVisibility(View.GONE);
        holder.binding.flPlayRecord.setVisibility(View.GONE);
        holder.binding.flUserVideo.setVisibility(View.GONE);

        // Screen metrics are read on every bind to size the image and video blocks.
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);


        switch (bean.getBenefitsType()) {
            case 1:

                holder.binding.tvUseText.setVisibility(View.VISIBLE);
                holder.binding.tvUseText.setText(bean.getReceiverMsg());

                break;
            case 2:

                holder.binding.oneimg.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams params = holder.binding.oneimg.getLayoutParams();
                // The width-to-height proportion is kept at 348.33 : 198.33. For example, a 1080
                // px screen at density 3 has 30 px margins, so the width is 1020 and the height is
                // 1020 / 348.33 × 198.33 ≈ 580.76, truncated to 580 px.
                int width = dm.widthPixels - DensityUtils.dp2px(activity, 10) * 2;
                params.width = width;
                float x = (float) 348.33;
                double y = 198.33;
                int height = (int) (width / x * y);

                params.height = height;

                holder.binding.oneimg.setLayoutParams(params);

                // The error image shows only when loading the URL fails. No placeholder is set for
                // the loading period.
                Glide.with(holder.binding.oneimg)
                        .load(bean.getReceiverMsgJSON().getUrl())
                        .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(ConvertUtils.dp2px(10))))
                        .error(R.mipmap.pic_placeholder)
                        .into(holder.binding.oneimg);

                break;
            case 3:


                holder.binding.flUserVideo.setVisibility(View.VISIBLE);
                // The size is applied to the inner thumbnail ivUserVideo, while the tap is handled
                // on the surrounding flUserVideo frame.
                ViewGroup.LayoutParams params2 = holder.binding.ivUserVideo.getLayoutParams();
                int width2 = dm.widthPixels - DensityUtils.dp2px(activity, 10) * 2;
                params2.width = width2;
                float x2 = (float) 348.33;
                double y2 = 198.33;
                int height2 = (int) (width2 / x2 * y2);

                params2.height = height2;

                holder.binding.ivUserVideo.setLayoutParams(params2);

                Glide.with(holder.binding.ivUserVideo)
                        .load(bean.getReceiverMsgJSON().getUrl())
                        .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(ConvertUtils.dp2px(10))))
                        .error(R.mipmap.pic_placeholder)
                        .into(holder.binding.ivUserVideo);

                holder.binding.flUserVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Bundle bundle = new Bundle();
                        // The video URL is handed to VideoDetailActivity under the key "url".
                        bundle.putSerializable("url", bean.getReceiverMsgJSON().getUrl());
                        JumpItent.jump(activity, VideoDetailActivity.class, bundle);

                    }
                });


                break;
            case 4:
                holder.binding.flPlayRecord.setVisibility(View.VISIBLE);
                holder.binding.flPlayRecord.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // While something is playing, a tap on the same clip pauses and releases
                        // it, and a tap on a different clip releases the current one and starts
                        // this one. When nothing is playing, the tap starts this clip. voiceUrl is
                        // kept after stopping, so a later tap on that row starts it again.
                        if (MediaManager.isPlaying()) {
                            if (voiceUrl != null && voiceUrl.equals(bean.getReceiverMsgJSON().getVoiceUrl())) {
                                MediaManager.pause();
                                MediaManager.release();
                            } else {
                                MediaManager.release();
                                voiceUrl = bean.getReceiverMsgJSON().getVoiceUrl();
                                MediaManager.playSound(voiceUrl, null);
                            }
                        } else {
                            voiceUrl = bean.getReceiverMsgJSON().getVoiceUrl();
                            MediaManager.playSound(voiceUrl, null);
                        }

                    }
                });
                break;
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return data == null ? 0 : data.size();
    }

    public void notifyData(List<BenefitsLogBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    static class CommodityUseAdapterViewHolder extends RecyclerView.ViewHolder {

        AdapterCommodityUseItemBinding binding;

        public CommodityUseAdapterViewHolder(AdapterCommodityUseItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }


}
