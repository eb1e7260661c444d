/*
 * Shows the articles saved in one favorites folder as a paged list with pull-to-refresh and
 * load-more. initView reads the folder's title and ID from the launching intent's extras, sets up
 * the adapter and requests page 1. The refresh and load-more listeners move curPage and then call
 * getArticleListData again. Each reply either replaces or extends articleList, depending on
 * curPage, and the whole list goes back to the adapter. Replies are observed on the main thread,
 * the same thread the listeners that change curPage run on.
 */
package com.elvaren.community.ui.mine.collect;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.gyf.immersionbar.ImmersionBar;
import com.elvaren.community.R;
import com.elvaren.community.adapter.BehaviorListAdapter;
import com.elvaren.community.base.BaseActivity;
import com.elvaren.community.bean.article.ArticleBean;
import com.elvaren.community.bean.article.CollectArticleBean;
import com.elvaren.community.databinding.ActivityMessageMoreBinding;
import com.elvaren.community.network.IdeaApiService;
import com.elvaren.community.network.RetrofitHelper;
import com.elvaren.community.widget.HTRefreshFooter;
import com.elvaren.community.widget.HTRefreshHeader;
import com.elvaren.network.rxJava.DefaultObserver;
import com.elvaren.network.rxJava.entity.BasicResponse;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectListActivity extends BaseActivity<ActivityMessageMoreBinding> implements View.OnClickListener{
    /**
     * 1-based page number sent as pageNum; the reply handler reads it to choose between replacing
     * and appending, so it must already hold the requested page when the reply arrives.
     */
    private int curPage = 1;
    private BehaviorListAdapter adapter;
    /**
     * Holds the article from each loaded row across pages; it is cleared only when page 1 loads
     * successfully.
     */
    private List<ArticleBean> articleList = new ArrayList<>();
    /**
     * Folder ID sent as favoriteId, taken from the "packageID" extra; the "package" extra supplies
     * the header title.
     */
    private String packageID;
    private String title;
    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        title = (String) getIntent().getExtras().getSerializable("package");
        packageID = (String) getIntent().getExtras().getSerializable("packageID");
        vb.headView.tvTitle.setText(title);
        initAdapter();
        getArticleListData();
    }

    @Override
    protected void initListener() {
        vb.headView.ibNavLeft.setOnClickListener(this);

        vb.refreshLayout.setRefreshHeader(new HTRefreshHeader(this));
        vb.refreshLayout.setRefreshFooter(new HTRefreshFooter(this));
        vb. refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Reset before fetching so the handler treats the reply as page 1 and clears the
                // list.
                curPage = 1;
                getArticleListData();
                // Closes the header after 2000 ms even if no reply arrives; a successful reply
                // closes it sooner through finishRefresh(true).
                refreshLayout.finishRefresh(2000);
            }
        });
        // 上拉加载
        vb.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advanced before the request, so a reply for page 2 is appended; the failure
                // branch steps it back.
                curPage++;
                getArticleListData();
                refreshLayout.finishLoadMore(2000);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ib_nav_left) {
            onBackPressed();
        }
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).titleBar(vb.headView.flNav).keyboardEnable(true)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.white)
                .init();
    }


    protected void initAdapter(){
        adapter = new BehaviorListAdapter(this,null);
        vb.rcyList.setLayoutManager(new LinearLayoutManager(CollectListActivity.this));
        vb.rcyList.setAdapter(adapter);
    }


    public void getArticleListData() {
        IdeaApiService apiService = RetrofitHelper.getApiService();
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum",curPage);
        map.put("pageSize",20);
        map.put("favoriteId",packageID);
        apiService.getFavoriteList(map).compose(bindToLifecycle())
                .subscribeOn(Schedulers.io()) //子线程访问网络
                .observeOn(AndroidSchedulers.mainThread())  //回调到主线程
                .subscribe(new DefaultObserver<BasicResponse<CollectArticleBean>>() {

                    @Override
                    public void onSuccess(BasicResponse<CollectArticleBean> model) {
                        // Accepts the reply when the server flags success and either data or rows
                        // is present; only rows is read below.
                        if (model.isSuccess()&&(model.getData()!=null||model.getRows()!=null)) {

                            if (curPage == 1) {
                                vb.refreshLayout.resetNoMoreData();
                                articleList.clear();
                                // Each row wraps an article; only its getAiArticle() value is kept
                                // for the adapter.
                                for (CollectArticleBean bean:model.getRows() ){
                                    articleList.add(bean.getAiArticle());
                                }
                                vb.refreshLayout.finishRefresh(true);
                            } else {
                                for (CollectArticleBean bean:model.getRows() ){
                                    articleList.add(bean.getAiArticle());
                                }
                                // totalPage is compared as text, so curPage 3 matching "3"
                                // switches the footer to no-more-data; any other value keeps
                                // load-more enabled.
                                if (String.valueOf(curPage).equals(model.getTotalPage())){
                                    vb.refreshLayout.finishLoadMoreWithNoMoreData();
                                }else {
                                    vb.refreshLayout.finishLoadMore(true);
                                }
                            }
                            // The empty-state view shows only when nothing has accumulated, for
                            // example when page 1 returned zero rows.
                            if (articleList.size() <= 0) {
                                vb.llNothing.setVisibility(View.VISIBLE);
                            }else{
                                vb.llNothing.setVisibility(View.GONE);
                            }
                            // Passes the full accumulated list, not just the newly loaded page.
                            adapter.notifyData(articleList);
                        }else{
                            // A failed response ends the refresh state and steps back from a page
                            // that did not load; the load-more footer is left to its 2000 ms timeout.
                            if (curPage > 1) {
                                curPage--;
                            }
                            vb.refreshLayout.finishRefresh(false);
                            showSnake(model.getMsg());
                        }
                    }
                });
    }
}
