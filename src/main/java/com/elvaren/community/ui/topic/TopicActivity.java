/*
 * Lets the user search topic labels page by page and pick one, returning its name and id to the
 * calling screen as a result. initView builds the list and fires the first request. Refresh,
 * load-more and the keyboard search action all re-run getTopicListData, which reads curPage and
 * the current search text, so each of those listeners sets curPage before calling it. Loaded
 * topics accumulate in TopicList and are handed to the adapter after each successful page. When
 * the list comes back empty, a new-topic row shows the typed text; tapping it creates that label
 * through addUserLabel and passes the returned item to selectTopic.
 */
package com.elvaren.community.ui.topic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.gyf.immersionbar.ImmersionBar;
import com.elvaren.community.R;
import com.elvaren.community.adapter.TopicListAdapter;
import com.elvaren.community.base.BaseActivity;
import com.elvaren.community.bean.topic.TopicListBean;
import com.elvaren.community.databinding.ActivityTopicBinding;
import com.elvaren.community.network.IdeaApiService;
import com.elvaren.community.network.RetrofitHelper;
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

/**
 * 搜索并选择话题
 *
 */
public class TopicActivity extends BaseActivity<ActivityTopicBinding> implements View.OnClickListener {


    private TopicListAdapter adapter;
    /**
     * Used by selectTopic as the result code for setResult, so the caller has to check for the
     * value 1 rather than RESULT_OK, which is -1.
     */
    private int TOPIC_FALG=1;
    /**
     * 1-based page number sent as pageNum. Load-more increments it before the request, and
     * getTopicListData decrements it again when a later page fails, so the next attempt asks for
     * the same page.
     */
    private int curPage = 1;
    /**
     * All topics loaded so far for the current search. It is cleared only when a page-1 response
     * with data arrives, so older rows stay in place until then.
     */
    private List<TopicListBean> TopicList=new ArrayList<>();


    @Override
    protected void initData() {


    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        initAdapter();
        // Shown before the first request. getTopicListData hides it once a response with data has
        // been applied.
        vb.givFirLoading.setVisibility(View.VISIBLE);
        getTopicListData();

    }

    @Override
    protected void initListener() {
        //添加新话题
        vb.llNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Creates a label named after the current search text. llNew is made visible by
                // getTopicListData only when the loaded list is empty.
                addUserLabel();

            }
        });
        vb.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Restarting at page 1 makes getTopicListData clear TopicList and reset the
                // no-more-data state instead of appending.
                curPage = 1;
                getTopicListData();
            }
        });
        vb.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request. The response handler rolls it back if
                // that page fails.
                curPage++;
                getTopicListData();
            }
        });
        vb.flSearchOff.setOnClickListener(this);
        vb.edittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action restarts from page 1 with the new text. Returning false
                // leaves the event unconsumed, so the editor's default action handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    curPage = 1;

                    getTopicListData();
                }


                return false;
            }
        });
        // Tapping the refresh area drops focus from the search field and hides the keyboard.
        vb.refreshLayout.setOnClickListener(v -> {
            vb.edittext.clearFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(vb.edittext.getWindowToken(), 0);  //强制隐藏键盘
        });
        vb.edittext.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On focus, the clear button appears only if there is text. Its click listener
                // empties the field, drops focus and hides itself; losing focus hides it in every
                // case.
                if (hasFocus) {
                    if (vb.edittext.getText() != null && !vb.edittext.getText().toString().equals("")) {
                        vb.ivPasswordDel.setVisibility(View.VISIBLE);
                        vb.ivPasswordDel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                vb.edittext.setText(null);
                                vb.edittext.clearFocus();
                                vb.ivPasswordDel.setVisibility(View.GONE);
                            }
                        });

                    }

                } else {
                    vb.ivPasswordDel.setVisibility(View.GONE);
                }
            }
        });

        vb.edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // onTextChanged and afterTextChanged both toggle the clear button on every edit.
                // When the field becomes empty, focus is also cleared, and the focus listener then
                // hides the button as well.
                if (vb.edittext.getText() != null && !vb.edittext.getText().toString().equals("")) {
                    vb.ivPasswordDel.setVisibility(View.VISIBLE);
                    vb.ivPasswordDel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            vb.edittext.setText(null);
                            vb.edittext.clearFocus();
                            vb.ivPasswordDel.setVisibility(View.GONE);
                        }
                    });
                } else {
                    vb.ivPasswordDel.setVisibility(View.GONE);
                    vb.edittext.clearFocus();
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (vb.edittext.getText() != null && !vb.edittext.getText().toString().equals("")) {
                    vb.ivPasswordDel.setVisibility(View.VISIBLE);
                } else {
                    vb.edittext.clearFocus();
                    vb.ivPasswordDel.setVisibility(View.GONE);
                }


            }
        });

    }

    protected void initAdapter() {
       // The adapter is built with a null second argument; rows are supplied later through
       // notifyData.
       adapter = new TopicListAdapter(this, null);
        vb.rcyList.setLayoutManager(new LinearLayoutManager(this));
        vb.rcyList.setAdapter(adapter);
    }
    @Override
    public void initImmersionBar() {
        //设置共同沉浸式样式
        super.initImmersionBar();
        ImmersionBar.with(this)
                .titleBar(vb.llSearchbar)
                .keyboardEnable(true)
                .transparentStatusBar() //透明状态栏，不写默认透明色
                .statusBarDarkFont(true)//状态栏字体是深色，不写默认为亮色
                .navigationBarColor(R.color.white)
                .init();
    }
    //话题
    public void getTopicListData() {

        // labelName is read from the field at call time. A load-more therefore uses whatever text
        // is present now, not the text that produced the earlier pages.
        IdeaApiService apiService = RetrofitHelper.getApiService();
        Map<String, Object> condition = new HashMap<>();
        condition.put("pageNum", curPage);
        condition.put("pageSize", 20);
        condition.put("labelName", vb.edittext.getText().toString());
        apiService.getTopicList(condition)
                .compose(bindToLifecycle())//加入生命周期管理，避免内存泄漏
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<TopicListBean>>() {
                    @Override
                    public void onSuccess(BasicResponse<TopicListBean> response) {

                        if (response.isSuccess()) {
                            // A successful status with neither data nor rows is treated like a
                            // failure. Page 1 ends the refresh as failed, while a later page
                            // undoes the curPage increment and ends the load-more as failed.
                            if (response.getData() == null && response.getRows() == null) {
                                if (curPage == 1) {
                                    vb.refreshLayout.finishRefresh(false);
                                } else {
                                    curPage--;
                                    vb.refreshLayout.finishLoadMore(false);
                                }
                                showSnake(response.getMsg());
                            } else {
                                if (curPage == 1){
                                    // Page 1 replaces the list. resetNoMoreData re-enables
                                    // load-more after an earlier search reached its last page, and
                                    // the totalPage check can switch the footer straight to
                                    // no-more-data when only one page exists.
                                    vb.refreshLayout.resetNoMoreData();
                                    TopicList.clear();
                                    TopicList.addAll(response.getRows());
                                    vb.refreshLayout.finishRefresh(true);
                                    if (String.valueOf(curPage).equals(response.getTotalPage())) {
                                        vb.refreshLayout.setNoMoreData(true);
                                    }
                                }else{
                                    TopicList.addAll(response.getRows());
                                    // totalPage is compared as text, e.g. curPage 3 and totalPage
                                    // "3" ends paging; page 1 makes the same check above.
                                    if (String.valueOf(curPage).equals(response.getTotalPage())) {
                                        vb.refreshLayout.finishLoadMoreWithNoMoreData();
                                    } else {
                                        vb.refreshLayout.finishLoadMore(true);
                                    }

                                }
                                // An empty result swaps the list for llNew and labels it with the
                                // search text, offering to create that topic.
                                if (TopicList.size() > 0) {
                                    vb.llNew.setVisibility(View.GONE);
                                    vb.rcyList.setVisibility(View.VISIBLE);
                                } else {
                                    vb.rcyList.setVisibility(View.GONE);
                                    vb.llNew.setVisibility(View.VISIBLE);
                                    vb.tvTopicName.setText(vb.edittext.getText().toString());
                                }
                                vb.givFirLoading.setVisibility(View.GONE);
                                // The whole accumulated list is handed to the adapter after every
                                // successful page, not just the new rows.
                                adapter.notifyData(TopicList);
                            }
                        } else {
                            // A failed status gets the same handling as the empty response: end
                            // the refresh on page 1, otherwise roll back curPage and end the
                            // load-more.
                            if (curPage == 1) {
                                vb.refreshLayout.finishRefresh(false);
                            } else {
                                curPage--;
                                vb.refreshLayout.finishLoadMore(false);
                            }
                            showSnake(response.getMsg());

                        }
                    }
                });
    }
    //添加话题
    public void addUserLabel() {

        IdeaApiService apiService = RetrofitHelper.getApiService();
        Map<String, Object> condition = new HashMap<>();

        condition.put("labelName", vb.edittext.getText().toString());
        apiService.addUserLabel(condition)
                .compose(bindToLifecycle())//加入生命周期管理，避免内存泄漏
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<TopicListBean>>() {
                    @Override
                    public void onSuccess(BasicResponse<TopicListBean> response) {

                        if (response.isSuccess()) {
                            // Neither data nor rows means no label came back, so the message is
                            // shown and the screen stays open.
                            if (response.getData() == null && response.getRows() == null) {
                                vb.refreshLayout.finishRefresh(false);
                                showSnake(response.getMsg());
                            } else {

                                 // selectTopic reads labelName and id from this object, so getData
                                 // must be non-null on this path.
                                 selectTopic(response.getData());
                            }
                        } else {
                            vb.refreshLayout.finishRefresh(false);
                            showSnake(response.getMsg());

                        }
                    }
                });
    }

    public void selectTopic(TopicListBean data){
        Intent intent=new Intent();
        intent.putExtra("topic",data.getLabelName());
        intent.putExtra("id",data.getId());
        // The result is set before onBackPressed closes the screen, so it is delivered to the
        // caller.
        setResult(TOPIC_FALG,intent);
        onBackPressed();
    }
    @Override
    public void onClick(View view) {

    }
}
