/*
 * Bottom sheet that lists the user's collect packages and files an article into one of them. On
 * creation it requests the package list and binds an empty CollectPackageListAdapter, which is
 * handed this popup as a reference; the reply replaces the list and refreshes the adapter on the
 * main thread. removeCollectPackage takes the chosen favoriteId, deletes the article's current
 * collect and re-adds it under that package, closing the sheet on success. The add-package row
 * closes this sheet and opens EditCollectPackageBottomPopView for the same article and author.
 */
package com.elvaren.community.ui.xpop;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.elvaren.community.R;
import com.elvaren.community.adapter.CollectPackageListAdapter;
import com.elvaren.community.bean.article.CollectPackageBean;
import com.elvaren.community.network.IdeaApiService;
import com.elvaren.community.network.RetrofitHelper;
import com.elvaren.network.rxJava.DefaultObserver;
import com.elvaren.network.rxJava.entity.BasicResponse;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectCollectPackageBottomPopView extends BottomPopupView {
    /**
     * Sent with both the delete and the add request, and passed on to the edit popup together with
     * beUserId.
     */
    private String articleId;
    private String beUserId;
    /**
     * Replaced as a whole by the rows of each accepted list reply, not merged.
     */
    private List<CollectPackageBean> list = new ArrayList<>();
    private CollectPackageListAdapter adapter;

    public SelectCollectPackageBottomPopView(Context context, String articleId, String beUserId) {
        super(context);
        this.articleId = articleId;
        this.beUserId = beUserId;
    }

    @Override
    protected void onCreate() {
        // initView starts the request before initAdapter creates the adapter. This works because
        // the reply is delivered through the main-thread scheduler, so it is handled only after
        // onCreate has returned and the adapter exists.
        super.onCreate();
        initView();
        initAdapter();
    }

    public void initView() {
        getCollectPackageList();

        ((LinearLayout) findViewById(R.id.ll_add_package)).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popEditCollectPackage();
            }
        });
    }

    protected void initAdapter() {
        // Starts with no data; rows arrive later from getCollectPackageList.
        adapter = new CollectPackageListAdapter(this, getActivity(), null, true);
        RecyclerView recyclerView = findViewById(R.id.rcy_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
    }

    public void getCollectPackageList() {
        RetrofitHelper.getApiService()
                .getCollectPackageList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<CollectPackageBean>>() {
                    @Override
                    public void onSuccess(BasicResponse<CollectPackageBean> CollectPackageBeanBasicResponse) {
                        // A reply is accepted when it succeeds and carries either data or rows.
                        // Otherwise the current list stays as it is and the server message is
                        // shown.
                        if (CollectPackageBeanBasicResponse.isSuccess() && (CollectPackageBeanBasicResponse.getData() != null || CollectPackageBeanBasicResponse.getRows() != null)) {
                            list = CollectPackageBeanBasicResponse.getRows();
                            adapter.notifyData(list);
                        } else {
                            ToastUtils.showShort(CollectPackageBeanBasicResponse.getMsg());
                        }
                    }

                });
    }

    /**
     * Deletes the article's current collect first. Only if that succeeds does it add the collect
     * again under favoriteId. A failed delete ends the chain in onError, which shows the error
     * message and leaves the popup open.
     */
    public void removeCollectPackage(String favoriteId) {
        // The same map serves both requests. favoriteId is added only after the delete succeeds,
        // so the delete carries articleId and beUserId, and the add carries those two plus
        // favoriteId.
        Map<String, Object> map = new HashMap<>();
        map.put("articleId", articleId);
        map.put("beUserId", beUserId);
        IdeaApiService ideaApiService = RetrofitHelper.getApiService();
        ideaApiService.articleDeleteCollect(map)
                .flatMap(new Function<BasicResponse<String>, ObservableSource<BasicResponse<String>>>() {
                    @Override
                    public ObservableSource<BasicResponse<String>> apply(BasicResponse<String> s) throws Throwable {
                        if (s.isSuccess()) {
                            map.put("favoriteId", favoriteId);
                            return ideaApiService.articleAddCollect(map);
                        } else {
                            // Turning a failed delete into an error skips the add call and sends
                            // the chain straight to onError.
                            return Observable.error(new Throwable(s.getMsg()));
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<String>>() {
                    @Override
                    public void onSuccess(BasicResponse<String> stringBasicResponse) {
                        // The sheet closes only when the add itself succeeds; a failed add shows
                        // its message and keeps the sheet open so another package can be picked.
                        if (stringBasicResponse.isSuccess()) {
                            ToastUtils.showShort("收藏成功");
                            dismiss();
                        } else {
                            ToastUtils.showShort(stringBasicResponse.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors without a message fall back to DefaultObserver's own handling.
                        if (e.getMessage() != null)
                            ToastUtils.showShort(e.getMessage());
                        else
                            super.onError(e);
                    }
                });
    }

    private void popEditCollectPackage() {
        // This sheet closes before the edit popup is built from the same activity, article and
        // author.
        dismiss();
        EditCollectPackageBottomPopView editCollectPackageBottomPopView = new EditCollectPackageBottomPopView(
                getActivity(), 1, articleId, beUserId);
        // isDestroyOnDismiss releases the edit popup once it closes, so each tap builds a fresh
        // one.
        new XPopup.Builder(getActivity())
                .moveUpToKeyboard(true)
                .isViewMode(true)
                .isDestroyOnDismiss(true)
                .asCustom(editCollectPackageBottomPopView)
                .show();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.xpop_select_collect_package;
    }
}
