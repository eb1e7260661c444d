/*
 * Renders relation request notices as rows whose message text carries clickable spans, and handles
 * accepting a request. Every row shows a fixed icon and title. When isAgree is "0", both the
 * requester's name and the trailing "#点击处理" action can be tapped; when it is "1", only the name
 * can. Tapping the name opens OwnPageActivity with the item's id. Tapping the action opens a
 * confirm popup whose accept button calls addRelation, which posts that id and, on success, calls
 * the hosting activity's getReceiverFrienas.
 */
package com.elvaren.community.adapter;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SnackbarUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.elvaren.basiclib.utils.JumpItent;
import com.elvaren.community.R;
import com.elvaren.community.bean.relation.RequestRelationBean;
import com.elvaren.community.databinding.AdapterRequestRelationItemBinding;
import com.elvaren.community.network.IdeaApiService;
import com.elvaren.community.network.RetrofitHelper;
import com.elvaren.community.ui.message.RequestRelationListActivity;
import com.elvaren.community.ui.mine.OwnPageActivity;
import com.elvaren.community.utils.span.CustomLinkMovementMethod;
import com.elvaren.network.rxJava.DefaultObserver;
import com.elvaren.network.rxJava.entity.BasicResponse;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RequestRelationListAdapter extends RecyclerView.Adapter<RequestRelationListAdapter.RequestRelationListAdapterViewHolder> {


    /**
     * Typed as the concrete activity because addRelation calls its getReceiverFrienas after a
     * successful accept; it is also the context for navigation and for the popup.
     */
    private RequestRelationListActivity activity;
    private List<RequestRelationBean> data;

    public RequestRelationListAdapter(RequestRelationListActivity activity, List<RequestRelationBean> data) {
        this.activity = activity;
        this.data = data;
    }

    @NonNull
    @Override
    public RequestRelationListAdapter.RequestRelationListAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AdapterRequestRelationItemBinding binding = AdapterRequestRelationItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new RequestRelationListAdapter.RequestRelationListAdapterViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RequestRelationListAdapter.RequestRelationListAdapterViewHolder holder, final int position) {
        // Final because the span callbacks below capture it, so each click acts on the request
        // bound to this row at bind time.
        final RequestRelationBean item = data.get(position);
        holder.binding.ivHead.setImageResource(R.mipmap.msg_relation);
        holder.binding.tvName.setText("关系申请通知");

        // Spans are placed by offsets into this string: the name covers [0, name length) and the
        // five-character suffix "#点击处理" covers the last five characters. For a 3-character name
        // and a 20-character string, the name span is 0–3 and the action span is 15–20.
        String str = item.getUsername() + "申请与你成为朋友关系，#点击处理";
        // A new movement method is built on each bind and installed on the TextView after the
        // text, so taps on the ClickableSpans are dispatched.
        CustomLinkMovementMethod customLinkMovementMethod = new CustomLinkMovementMethod();
        SpannableStringBuilder builder = new SpannableStringBuilder(str);
        // Values other than "0" and "1" match no case and set no message text for the row.
        switch (item.getIsAgree()) {
            case "0":
                //设置局部文本点击事件
                builder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        Bundle bundle = new Bundle();
                        // The item's id is passed under the key "userId" to the profile screen.
                        bundle.putSerializable("userId", item.getId());
                        JumpItent.jump(activity, OwnPageActivity.class, bundle);
                    }
                }, 0, item.getUsername() != null ? item.getUsername().length() : 0, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                //设置局部文本下划线
                builder.setSpan(new UnderlineSpan() {
                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setColor(Color.parseColor("#2778FF"));//设置文字颜色
                        ds.setUnderlineText(false);//去掉下划线
                    }
                }, 0, item.getUsername() != null ? item.getUsername().length() : 0, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                //设置局部文本点击事件
                builder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        // The name shown in the dialog and the id sent on acceptance both come
                        // from the item captured at bind time.
                        popConfirm(item.getUsername(), item.getId());
                    }
                }, str.length() - 5, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                //设置局部文本下划线
                builder.setSpan(new UnderlineSpan() {
                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setColor(Color.parseColor("#2778FF"));//设置文字颜色
                        ds.setUnderlineText(false);//去掉下划线
                    }
                }, str.length() - 5, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                holder.binding.tvMsgText.setText(builder);
                holder.binding.tvMsgText.setMovementMethod(customLinkMovementMethod);
                break;
            // For "1", only the name link is added; the action suffix gets no span, so no
            // confirmation can be opened from this row.
            case "1":
                //设置局部文本点击事件
                builder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("userId", item.getId());
                        JumpItent.jump(activity, OwnPageActivity.class, bundle);
                    }
                }, 0, item.getUsername().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                //设置局部文本下划线
                builder.setSpan(new UnderlineSpan() {
                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setColor(Color.parseColor("#2778FF"));//设置文字颜色
                        ds.setUnderlineText(false);//去掉下划线
                    }
                }, 0, item.getUsername().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // Same text and movement-method setup as the "0" branch, so the name link stays
                // tappable.
                holder.binding.tvMsgText.setText(builder);
                holder.binding.tvMsgText.setMovementMethod(customLinkMovementMethod);
                break;
        }
    }

    /**
     * 添加关系
     */
    public void addRelation(String id) {
        // Sends the id under the key "id". Results are observed on the main thread because the
        // callback shows toasts and calls into the activity.
        IdeaApiService ideaApiService = RetrofitHelper.getApiService();
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        ideaApiService.addRelation(params).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<String>>() {
                    @Override
                    public void onSuccess(BasicResponse<String> basicResponse) {
                        // Both outcomes show the server's message. Only a successful response also
                        // calls the activity's getReceiverFrienas.
                        if (basicResponse.isSuccess()) {
                            activity.getReceiverFrienas();
                            ToastUtils.showShort(basicResponse.getMsg());
                        } else {
                            ToastUtils.showShort(basicResponse.getMsg());
                        }
                    }

                });
    }

    //弹出二次确认框
    private void popConfirm(String name, String userId) {
        // A new dialog is built on each tap and destroyed when it is dismissed. Confirm calls
        // addRelation with the id and then dismisses any Snackbar; cancel only dismisses the
        // Snackbar.
        new XPopup.Builder(activity)
                .isDestroyOnDismiss(true)
                .asConfirm("关系申请通知", name + "申请成为您的朋友，是否同意", "取消", "同意",
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                addRelation(userId);
                                SnackbarUtils.dismiss();
                            }
                        }, new OnCancelListener() {
                            @Override
                            public void onCancel() {
                                SnackbarUtils.dismiss();
                            }
                        }, false)
                .show();

    }

    @Override
    public int getItemCount() {
        // A null list is reported as zero rows.
        return data == null ? 0 : data.size();
    }

    public void notifyData(List<RequestRelationBean> data) {
        // Replaces the list reference and rebinds every row through a full data-set change.
        this.data = data;
        notifyDataSetChanged();
    }

    static class RequestRelationListAdapterViewHolder extends RecyclerView.ViewHolder {
        AdapterRequestRelationItemBinding binding;

        public RequestRelationListAdapterViewHolder(AdapterRequestRelationItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
