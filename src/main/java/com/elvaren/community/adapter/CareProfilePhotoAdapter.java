/*
 * Binds a list of CareUserBean entries to RecyclerView rows showing a name, an avatar and an
 * unread dot, and tapping the avatar opens OwnPageActivity for that user. The page mode in type,
 * set only through notifyData, picks the extra controls: mode 2 shows follow buttons that call
 * careUser, and mode 1 shows a "more" entry on the last row. careUser posts the follow change,
 * then toggles the row's buttons and reports the new state to CareManager. Until notifyData runs,
 * type stays 0, so neither the buttons nor the "more" entry appear.
 */
package com.elvaren.community.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.elvaren.basiclib.utils.JumpItent;
import com.elvaren.community.R;
import com.elvaren.community.base.App;
import com.elvaren.community.bean.cares.CareUserBean;
import com.elvaren.community.databinding.AdapterCareProfilephotoBinding;
import com.elvaren.community.manager.CareManager;
import com.elvaren.community.network.IdeaApiService;
import com.elvaren.community.network.RetrofitHelper;
import com.elvaren.community.ui.mine.OwnPageActivity;
import com.elvaren.community.ui.mine.fans.CaresActivity;
import com.elvaren.network.rxJava.DefaultObserver;
import com.elvaren.network.rxJava.entity.BasicResponse;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CareProfilePhotoAdapter extends RecyclerView.Adapter<CareProfilePhotoAdapter.CareProfilePhotoAdapterViewHolder> {
    private Activity activity;
    private List<CareUserBean> data;
    /**
     * Page mode: 2 shows follow buttons, 1 shows the "more" entry; any other value shows neither.
     */
    private int type;

    public CareProfilePhotoAdapter(Activity activity, List<CareUserBean> data) {
        this.activity = activity;
        this.data = data;
    }

    @NonNull
    @Override
    public CareProfilePhotoAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AdapterCareProfilephotoBinding binding = AdapterCareProfilephotoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new CareProfilePhotoAdapterViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull CareProfilePhotoAdapterViewHolder holder, @SuppressLint("RecyclerView") int position) {
        CareUserBean item = data.get(position);
        // Rows are recycled, so the "more" entry is hidden first and shown again below only for
        // the row that qualifies.
        holder.binding.llMore.setVisibility(View.GONE);
        if (item.isHaveNoRead()) {
            holder.binding.vDot.setVisibility(View.VISIBLE);
        } else {
            holder.binding.vDot.setVisibility(View.GONE);
        }
        holder.binding.tvCareName.setText(item.getUsername());
        Glide.with(activity).load(item.getProfilePhoto()).placeholder(R.mipmap.profilephoto_placeholder).into(holder.binding.ciCareImg);
        holder.binding.ciCareImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // OwnPageActivity receives the id under the key "userId".
                bundle.putSerializable("userId", item.getId());
                JumpItent.jump(activity, OwnPageActivity.class, bundle);
            }
        });
        // Both buttons start hidden so a recycled row does not keep buttons from another row or
        // mode.
        holder.binding.tvAddCare.setVisibility(View.GONE);
        holder.binding.tvCared.setVisibility(View.GONE);
        // Only tvAddCare is made visible here; tvCared appears only after a successful follow
        // request in careUser.
        if (type == 2) {
            holder.binding.tvAddCare.setVisibility(View.VISIBLE);
            holder.binding.tvAddCare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // "0" is the follow request and "1" the unfollow request; careUser uses the
                    // same strings to choose which button to show afterwards.
                    careUser(item.getId(), "0", holder);
                }
            });
            holder.binding.tvCared.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    careUser(item.getId(), "1", holder);
                }
            });
        }
        // When the list has fewer than 10 entries, the "more" entry stays hidden from the reset
        // above. With 12 entries, only position 11 shows it.
        if (type == 1) {
            if (data.size() >= 10) {
                if (position == data.size() - 1) {
                    holder.binding.llMore.setVisibility(View.VISIBLE);
                    holder.binding.llMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            // The id comes from the user info held by App, not from the row's
                            // item.
                            bundle.putSerializable("userId", App.getInstance().userBean.getUserInfo().getId());
                            JumpItent.jump(activity, CaresActivity.class, bundle);
                        }
                    });
                } else {
                    holder.binding.llMore.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Sends isFollow and followUserId to addFollow on the io scheduler and handles the response on
     * the main thread, because the callback changes views.
     */
    public void careUser(String userId, String isFollow, CareProfilePhotoAdapterViewHolder holder) {
        IdeaApiService ideaApiService = RetrofitHelper.getApiService();
        Map<String, Object> map = new HashMap<>();
        map.put("isFollow", isFollow);
        map.put("followUserId", userId);
        ideaApiService.addFollow(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<String>>() {
                    @Override
                    public void onSuccess(BasicResponse<String> response) {
                        if (response.isSuccess()) {
                            // The holder may have been rebound to another row before the response
                            // arrives, so its buttons change only if it still shows this user.
                            boolean bound = isBoundTo(holder, userId);
                            if (isFollow.equals("0")) {
                                if (bound) {
                                    holder.binding.tvAddCare.setVisibility(View.GONE);
                                    holder.binding.tvCared.setVisibility(View.VISIBLE);
                                }
                                // CareManager is told 1 after a follow even when the row is no
                                // longer bound, so other listeners still learn the new state.
                                CareManager.getInstance().sendChange(userId, 1);
                            }
                            if (isFollow.equals("1")) {
                                if (bound) {
                                    holder.binding.tvAddCare.setVisibility(View.VISIBLE);
                                    holder.binding.tvCared.setVisibility(View.GONE);
                                }
                                // After an unfollow, CareManager is told 0 and the row goes back
                                // to showing tvAddCare.
                                CareManager.getInstance().sendChange(userId, 0);
                            }
                        } else {
                            // If the server reports failure, its message is shown as a toast and
                            // the buttons stay as they were.
                            ToastUtils.showShort(response.getMsg());
                        }
                    }
                });
    }

    /**
     * Returns true only when the holder has a valid adapter position inside the current list and
     * the item there has the same id.
     */
    private boolean isBoundTo(CareProfilePhotoAdapterViewHolder holder, String userId) {
        int pos = holder.getAdapterPosition();
        return pos != RecyclerView.NO_POSITION && data != null && pos < data.size()
                && userId.equals(data.get(pos).getId());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so notifyData may pass null.
        return data == null ? 0 : data.size();
    }

    /**
     * 刷新数据
     */
    @SuppressLint("NotifyDataSetChanged")
    public void notifyData(List<CareUserBean> list, int pageType) {
        // The adapter keeps the given list reference instead of copying it, then redraws every row
        // in the new mode.
        this.data = list;
        this.type = pageType;
        this.notifyDataSetChanged();
    }

    /**
     * Holds the generated view binding so onBindViewHolder and careUser can reach the row's views
     * directly.
     */
    static class CareProfilePhotoAdapterViewHolder extends RecyclerView.ViewHolder {
        AdapterCareProfilephotoBinding binding;

        public CareProfilePhotoAdapterViewHolder(@NonNull AdapterCareProfilephotoBinding Binding) {
            super(Binding.getRoot());
            binding = Binding;
        }
    }
}
