/*
 * Shows the articles tagged with one topic label, whose name arrives in the launching intent under
 * "labelName" and also becomes the page title. initView reads that name before calling
 * getTopicArticleList, because the request body is built from it. getTopicArticleList sends paging
 * values as one map and a body holding a labelList with a single labelName entry. It then merges
 * the returned rows into articleList and passes the whole list to the adapter. curPage is only
 * ever 1 in this class, so the page-1 branch is the one taken.
 */
package com.elvaren.community.ui.topic;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.elvaren.community.R;
import com.elvaren.community.adapter.BehaviorListAdapter;
import com.elvaren.community.base.BaseActivity;
import com.elvaren.community.bean.article.ArticleBean;
import com.elvaren.community.databinding.ActivityMessageMoreBinding;
import com.elvaren.community.network.IdeaApiService;
import com.elvaren.community.network.RetrofitHelper;
import com.elvaren.network.rxJava.DefaultObserver;
import com.elvaren.network.rxJava.entity.BasicResponse;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 话题下的文章列表
 *
 */
public class TopicArticleListActivity extends BaseActivity<ActivityMessageMoreBinding> implements View.OnClickListener {


  private BehaviorListAdapter adapter;
  private String id;
  private int curPage = 1;
  private String title;
  /**
   * Articles shown for this label. It is cleared and refilled whenever a page-1 response with data
   * arrives.
   */
  private List<ArticleBean> articleList=new ArrayList();

  @Override
  protected void initData() {

  }

  @Override
  protected void initView(Bundle savedInstanceState) {

    // The extra is read as a Serializable and cast to String, so it must be present and must be a
    // String. getExtras returns null when the intent carries no extras.
    title=(String) getIntent().getExtras().getSerializable("labelName");
    vb.headView.tvTitle.setText(title);
    initAdapter();
    getTopicArticleList();
    // Every branch of the response handler hides this indicator again, whether the response
    // succeeds or fails.
    vb.givFirLoading.setVisibility(View.VISIBLE);
  }


  @Override
  protected void initListener() {

  }
  @Override
  public void initImmersionBar() {
    //设置共同沉浸式样式
    super.initImmersionBar();
    ImmersionBar.with(this)
        .titleBar(vb.headView.flNav)
        .keyboardEnable(true)
        .transparentStatusBar() //透明状态栏，不写默认透明色
        .statusBarDarkFont(true)//状态栏字体是深色，不写默认为亮色
        .navigationBarColor(R.color.white)
        .init();
  }
  protected void initAdapter() {
    adapter = new BehaviorListAdapter(this, null);
    LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this,RecyclerView.HORIZONTAL,false);
    vb.rcyList.setLayoutManager(new LinearLayoutManager(this));
    vb.rcyList.setAdapter(adapter);
  }


  //话题文章
  public void getTopicArticleList() {

    IdeaApiService apiService = RetrofitHelper.getApiService();
    // The body takes the shape {"labelList": [{"labelName": title}]}. condition3 carries pageNum
    // and pageSize separately as the first argument.
    List condition1 = new ArrayList();
    Map condition2 = new HashMap<>();
    condition2.put("labelName", title);
    condition1.add(condition2);
    Map<String, Object> condition = new HashMap<>();
    condition.put("labelList",condition1);
    Map<String, Object> condition3 = new HashMap<>();
    condition3.put("pageNum", curPage);
    condition3.put("pageSize", 20);
    apiService.getArticleListData(condition3, condition)
        .compose(bindToLifecycle())//加入生命周期管理，避免内存泄漏
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new DefaultObserver<BasicResponse<ArticleBean>>() {
          @Override
          public void onSuccess(BasicResponse<ArticleBean> response) {

            if (response.isSuccess()) {
              // No data and no rows: the refresh ends as failed, the indicator is hidden and the
              // server message is shown.
              if (response.getData() == null && response.getRows() == null) {
                vb.refreshLayout.finishRefresh(false);
                vb.givFirLoading.setVisibility(View.GONE);
                showSnake(response.getMsg());
              } else {
                if (curPage == 1){
                  vb.refreshLayout.resetNoMoreData();
                  articleList.clear();
                  // Rows are null-checked because this branch is also reached when only data is
                  // non-null, leaving nothing to add.
                  if (response.getRows() != null) articleList.addAll(response.getRows());
                  vb.refreshLayout.finishRefresh(true);
                }else{
                  if (response.getRows() != null) articleList.addAll(response.getRows());
                  if (String.valueOf(curPage).equals(response.getTotalPage())) {
                    vb.refreshLayout.finishLoadMoreWithNoMoreData();
                  } else {
                    vb.refreshLayout.finishLoadMore(true);
                  }

                }
                // llNothing appears whenever the merged list is empty, whether the page held no
                // rows or rows was null.
                if (articleList.size()<=0) {
                  vb.llNothing.setVisibility(View.VISIBLE);
                } else {
                  vb.llNothing.setVisibility(View.GONE);
                }
                vb.givFirLoading.setVisibility(View.GONE);
                adapter.notifyData(articleList);
              }
            } else {
              // On a failed status, articleList and the adapter are left as they were; only the
              // refresh state, the indicator and the message change.
              vb.refreshLayout.finishRefresh(false);
              vb.givFirLoading.setVisibility(View.GONE);
              showSnake(response.getMsg());

            }
          }
        });
  }

  @Override
  public void onClick(View view) {

  }
}
