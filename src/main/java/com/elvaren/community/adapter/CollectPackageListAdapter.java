/*
 * Binds favourites folders to swipeable RecyclerView rows for two screens, chosen by the
 * constructor and isSelect. With isSelect false, a tap opens CollectListActivity with the folder's
 * name and id, edit opens a rename popup, and delete calls the server and, on success, asks the
 * list activity to reload. With isSelect true, edit and delete are hidden and a tap hands the
 * folder id to the picker popup. The list is kept by reference and is replaced only through
 * notifyData.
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
import com.elvaren.basiclib.utils.JumpItent;
import com.elvaren.community.bean.article.CollectPackageBean;
import com.elvaren.community.databinding.AdapterCollectPackagelistItemBinding;
import com.elvaren.community.network.RetrofitHelper;
import com.elvaren.community.ui.mine.collect.CollectListActivity;
import com.elvaren.community.ui.mine.collect.CollectPackageListActivity;
import com.elvaren.community.ui.xpop.EditCollectPackageBottomPopView;
import com.elvaren.community.ui.xpop.SelectCollectPackageBottomPopView;
import com.elvaren.network.rxJava.DefaultObserver;
import com.elvaren.network.rxJava.entity.BasicResponse;
import com.lxj.xpopup.XPopup;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Favourites-folder rows: name and article count. On the folder list a row opens the folder, and
 * its swipe menu renames or deletes it. In the picker popup (isSelect) the menu is hidden and a
 * row moves the article into that folder.
 */
public class CollectPackageListAdapter extends RecyclerView.Adapter<CollectPackageListAdapter.CollectPackageListAdapterViewHolder> {

    private Activity activity;
    /**
     * Set only by the list-screen constructor and null in the picker. It is used by the edit and
     * delete paths, which start from buttons that are visible only when isSelect is false.
     */
    private CollectPackageListActivity listActivity;
    /**
     * Set only by the picker constructor and used only in the isSelect branch of a row tap.
     */
    private SelectCollectPackageBottomPopView selectPopView;
    private List<CollectPackageBean> data;
    private boolean isSelect;

    public CollectPackageListAdapter(CollectPackageListActivity activity, List<CollectPackageBean> data, boolean isSelect) {
        this.activity = activity;
        this.listActivity = activity;
        this.data = data;
        this.isSelect = isSelect;
    }

    public CollectPackageListAdapter(SelectCollectPackageBottomPopView popView, Activity activity, List<CollectPackageBean> data, boolean isSelect) {
        this.selectPopView = popView;
        this.activity = activity;
        this.data = data;
        this.isSelect = isSelect;
    }

    @NonNull
    @Override
    public CollectPackageListAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AdapterCollectPackagelistItemBinding binding = AdapterCollectPackagelistItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new CollectPackageListAdapterViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull CollectPackageListAdapterViewHolder holder, int position) {
        // The listeners below capture this bean, so a click acts on the folder bound to the row at
        // its last bind, not on a position read at click time.
        CollectPackageBean item = data.get(position);
        // A recycled row may still be swiped open.
        holder.binding.swipeMenuLayout.quickClose();
        holder.binding.tvPackageName.setText(item.getName());
        holder.binding.tvPackageNumb.setText(item.getArticleNum() + "篇");
        // Without visible buttons the row has nothing to reveal and does not swipe.
        holder.binding.btEdit.setVisibility(isSelect ? View.GONE : View.VISIBLE);
        holder.binding.btDel.setVisibility(isSelect ? View.GONE : View.VISIBLE);

        holder.binding.llDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSelect) {
                    // In the picker the popup handles the move, and returning skips the navigation
                    // below.
                    selectPopView.removeCollectPackage(item.getId());
                    return;
                }
                // Keys and Serializable values as CollectListActivity reads them.
                Bundle bundle = new Bundle();
                bundle.putSerializable("package", item.getName());
                bundle.putSerializable("packageID", item.getId());
                JumpItent.jump(activity, CollectListActivity.class, bundle);
            }
        });
        holder.binding.btEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the swipe menu first so the row is not left open behind the popup.
                holder.binding.swipeMenuLayout.quickClose();
                // Type 3 renames the folder with this id and refreshes the list when done.
                new XPopup.Builder(activity)
                        .moveUpToKeyboard(true)
                        .isViewMode(true)
                        .isDestroyOnDismiss(true)
                        .asCustom(new EditCollectPackageBottomPopView(listActivity, 3, item.getId()))
                        .show();
            }
        });
        holder.binding.btDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.binding.swipeMenuLayout.quickClose();
                removeCollectPackage(item.getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are drawn until data is set.
        return data == null ? 0 : data.size();
    }

    /**
     * Replaces the list reference instead of copying it and redraws every row; later changes to
     * the caller's list show only after another notify.
     */
    public void notifyData(List<CollectPackageBean> list) {
        this.data = list;
        notifyDataSetChanged();
    }

    /**
     * Deletes the folder on the server (its collects go with it) and reloads the list.
     */
    private void removeCollectPackage(String id) {
        // The server expects the folder id under the key id.
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        // The request runs on an IO thread and the result is handled on the main thread, where the
        // toast and the refresh must run.
        RetrofitHelper.getApiService().removeCollectPackage(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<String>>() {
                    @Override
                    public void onSuccess(BasicResponse<String> response) {
                        // The server message is shown whatever the outcome, but the list reloads
                        // only when the response reports success, so a failed delete leaves the
                        // rows as they were.
                        ToastUtils.showShort(response.getMsg());
                        if (response.isSuccess()) {
                            listActivity.refresh();
                        }
                    }
                });
    }

    static class CollectPackageListAdapterViewHolder extends RecyclerView.ViewHolder {
        /**
         * View binding of the row layout, holding the swipe layout, texts and buttons used in
         * onBindViewHolder.
         */
        AdapterCollectPackagelistItemBinding binding;

        public CollectPackageListAdapterViewHolder(@NonNull AdapterCollectPackagelistItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
