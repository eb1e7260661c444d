/*
 * Shows a list of users, each with avatar, name and one follow-state button, and lets the viewer
 * follow or unfollow them in place. Each bind hides all four follow buttons, then shows one of
 * them according to the item's isFollow code. Tapping a row opens that user's page. Tapping a
 * follow button goes through careUser, which sends the request and, on success, changes the bean's
 * isFollow and swaps the visible button without rebinding. It then reports the new state through
 * CareManager, so the beans in the caller's list always carry the latest state.
 */
package com.elvaren.community.adapter;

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
import com.elvaren.community.databinding.AdapterSearchUserlistItemBinding;
import com.elvaren.community.manager.CareManager;
import com.elvaren.community.network.IdeaApiService;
import com.elvaren.community.network.RetrofitHelper;
import com.elvaren.community.ui.mine.OwnPageActivity;
import com.elvaren.network.rxJava.DefaultObserver;
import com.elvaren.network.rxJava.entity.BasicResponse;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FansListAdapter extends RecyclerView.Adapter<FansListAdapter.FansListAdapterViewHolder> {
    private Activity activity;
    /**
     * Held by reference and may be null, which getItemCount treats as an empty list; careUser
     * writes isFollow back into these same beans.
     */
    private List<CareUserBean> data;

    public FansListAdapter(Activity activity, List<CareUserBean> data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public FansListAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; attaching here would
        // add the view twice.
        AdapterSearchUserlistItemBinding binding = AdapterSearchUserlistItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new FansListAdapterViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(FansListAdapterViewHolder holder, int position) {
        // The click listeners below capture this bean and holder, so they are replaced on every
        // bind to keep a recycled holder from acting on its previous row.
        CareUserBean item = data.get(position);

        holder.binding.tvUserName.setText(item.getUsername());

        Glide.with(activity).load(item.getProfilePhoto())
                .placeholder(R.mipmap.profilephoto_placeholder).into(holder.binding.ciUserImg);

        holder.binding.llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // The profile screen receives the user id under the "userId" key.
                bundle.putSerializable("userId", item.getId());
                JumpItent.jump(activity, OwnPageActivity.class,bundle);
            }
        });
        // 是否关注
        holder.binding.tvAddCare.setVisibility(View.GONE);
        // Recycled holders keep the visibility set for their earlier row, so all four buttons are
        // cleared before the switch shows one.
        holder.binding.tvCared.setVisibility(View.GONE);
        holder.binding.tvCareEachother.setVisibility(View.GONE);
        holder.binding.tvCareBack.setVisibility(View.GONE);


        // The request type depends on which button was tapped: add-care and care-back send "0",
        // cared and mutual send "1". careUser's screen update instead follows the bean's current
        // isFollow.
        holder.binding.tvAddCare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                careUser(item.getId(), "0", item, holder);
            }
        });
        holder.binding.tvCared.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                careUser(item.getId(), "1", item, holder);
            }
        });
        holder.binding.tvCareEachother.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                careUser(item.getId(), "1", item, holder);
            }
        });
        holder.binding.tvCareBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                careUser(item.getId(), "0", item, holder);
            }
        });

        // Codes 1, 2 and 3 pick cared, follow-back and mutual; 0 and any unknown value fall to the
        // add button, so an isFollow of 7 shows add-care.
        switch (item.getIsFollow()) {
            case 1:
                //已关注
                holder.binding.tvCared.setVisibility(View.VISIBLE);
                break;
            case 2:
                // 回关
                holder.binding.tvCareBack.setVisibility(View.VISIBLE);
                break;
            case 3:
                //互关
                holder.binding.tvCareEachother.setVisibility(View.VISIBLE);
                break;
            case 0:
            default:
                holder.binding.tvAddCare.setVisibility(View.VISIBLE);
                break;
        }

    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so no bind runs before data arrives.
        return data == null ? 0 : data.size();
    }

    /**
     * Swaps in the new list and redraws every row; there is no diffing, so scroll-driven
     * animations are lost.
     */
    public void notifyData(List<CareUserBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * When not logged in, it opens login and sends nothing, leaving the bean and buttons
     * untouched.
     */
    public void careUser(String userId, String type, CareUserBean item, FansListAdapterViewHolder holder) {
        if (!App.getInstance().isLogin) {
            App.getInstance().toLogin();
            return;
        }
        IdeaApiService ideaApiService = RetrofitHelper.getApiService();
        Map<String, Object> map = new HashMap<>();
        //0关注 1取消关注
        map.put("isFollow", type);
        map.put("followUserId", userId);
        // The request runs on the IO scheduler and its result is delivered on the main thread,
        // which the view changes in onSuccess require.
        ideaApiService.addFollow(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<BasicResponse<String>>() {
            @Override
            public void onSuccess(BasicResponse<String> data) {

                if (data.isSuccess()) {
                    // The transitions are 1 to 0, 2 to 3, 3 to 2, and 0 or anything else to 1. For
                    // example, a bean at 2 whose follow-back button sent "0" becomes 3 on success,
                    // and the mutual button replaces the follow-back one.
                    switch (item.getIsFollow()) {
                        case 1:
                            //已关注  取消
                            holder.binding.tvCared.setVisibility(View.GONE);
                            holder.binding.tvAddCare.setVisibility(View.VISIBLE);
                            item.setIsFollow(0);
                            break;
                        case 2:
                            //回关
                            holder.binding.tvCareBack.setVisibility(View.GONE);
                            holder.binding.tvCareEachother.setVisibility(View.VISIBLE);
                            item.setIsFollow(3);

                            break;
                        case 3:
                            //互关
                            holder.binding.tvCareEachother.setVisibility(View.GONE);
                            holder.binding.tvCareBack.setVisibility(View.VISIBLE);
                            item.setIsFollow(2);
                            break;
                        case 0:
                            //未关注  添加关注
                            holder.binding.tvAddCare.setVisibility(View.GONE);
                            holder.binding.tvCared.setVisibility(View.VISIBLE);
                            item.setIsFollow(1);
                            break;
                        default:
                            holder.binding.tvAddCare.setVisibility(View.GONE);
                            holder.binding.tvCared.setVisibility(View.VISIBLE);
                            item.setIsFollow(1);
                            break;
                    }
                    // Runs only after a successful response, so listeners get the state already
                    // stored in the bean.
                    CareManager.getInstance().sendChange(userId, item.getIsFollow());
                } else {
                    // On a failed response the server message is shown and the bean keeps its old
                    // code.
                    ToastUtils.showShort(data.getMsg());
                }

            }
        });
    }

    static class FansListAdapterViewHolder extends RecyclerView.ViewHolder {
        AdapterSearchUserlistItemBinding binding;

        public FansListAdapterViewHolder(AdapterSearchUserlistItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

}
