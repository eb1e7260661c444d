/*
 * Shows store products as a list that can be searched, sorted and filtered by type, loaded 20 per
 * page. getCommodityList builds its query from curPage, isSale, type and the search box text. Its
 * handler replaces the list for page 1 and appends for later pages. Search submit,
 * pull-to-refresh, the two sort buttons and a type change in the popup all reload page 1; the
 * buttons and the popup do it through autoRefresh, which fires the refresh listener. Load-more
 * advances curPage. The clear button beside the search box is shown only while the box has text
 * and, on focus, only if text is present.
 */
package com.elvaren.community.ui.store;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.elvaren.community.R;
import com.elvaren.community.adapter.CommodityListAdapter;
import com.elvaren.community.base.BaseActivity;
import com.elvaren.community.bean.store.CommodityBean;
import com.elvaren.community.databinding.ActivityShopListBinding;
import com.elvaren.community.network.IdeaApiService;
import com.elvaren.community.network.RetrofitHelper;
import com.elvaren.community.ui.xpop.StoreCommodityPopView;
import com.elvaren.community.widget.HTRefreshFooter;
import com.elvaren.community.widget.HTRefreshHeader;
import com.elvaren.network.rxJava.DefaultObserver;
import com.elvaren.network.rxJava.entity.BasicResponse;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommodityListActivity extends BaseActivity<ActivityShopListBinding> implements View.OnClickListener {


    private CommodityListAdapter adapter;

    private List<String> sortList = new ArrayList<>();
    /**
     * Products from every loaded page, handed to the adapter after each successful response.
     */
    private List<CommodityBean> list = new ArrayList<>();
    private int curPage = 1;
    /**
     * Sent as sortType 2 when true and 1 when false.
     */
    private boolean isSale = false;          //  true---按销量排序
    /**
     * This label means no type filter. Any other value chosen in the popup is sent as productType.
     */
    private String type = "全部类型";
    InputMethodManager mManager;
    @Override
    protected void initView(Bundle savedInstanceState) {
        // Kept for hideKeyboard, so the service is looked up once.
        mManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        vb.headView.tvTitle.setText("商品列表");

        vb.givFirLoading.setVisibility(View.VISIBLE);

        initAdapter();
        // The first page loads right away with the default sort and no filter. The loading
        // indicator stays visible until a successful response hides it.
        getCommodityList();
    }
    private void hideKeyboard() {
        // Hides the keyboard only when the window is not already in the hidden soft-input state. A
        // focused view is needed for the window token. Clearing focus also hides the clear button
        // through the focus listener.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null)
                mManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            vb.edittext.clearFocus();
        }
    }
    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {


        vb.ivDel.setOnClickListener(this);
        vb.edittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search key triggers a reload; typing alone does not. Returning false
                // lets the default editor handling continue.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 点击搜索执行的回调
                    curPage = 1;
                    getCommodityList();
                    hideKeyboard();
                }
                // The search runs from page 1, so results from the old text are replaced, not
                // appended.
                return false;
            }
        });

        vb.flContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the content area drops focus and closes the keyboard. Losing focus also
                // hides the clear button.
                vb.edittext.clearFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(vb.edittext.getWindowToken(), 0);
            }
        });
        vb.edittext.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // On focus, the clear button comes back only if the box already holds text.
                    if (vb.edittext.getText() != null && !vb.edittext.getText().toString().equals(""))
                        vb.ivDel.setVisibility(View.VISIBLE);
                } else {
                    vb.ivDel.setVisibility(View.GONE);
                }
            }
        });

        vb.edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (vb.edittext.getText() != null && !vb.edittext.getText().toString().equals(""))
                    vb.ivDel.setVisibility(View.VISIBLE);
                else {
                    // When the box becomes empty it also loses focus, so clearing the text ends
                    // editing as well as hiding the button.
                    vb.ivDel.setVisibility(View.GONE);
                    vb.edittext.clearFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (vb.edittext.getText() != null && !vb.edittext.getText().toString().equals(""))
                    vb.ivDel.setVisibility(View.VISIBLE);
                else {
                    vb.edittext.clearFocus();
                    vb.ivDel.setVisibility(View.GONE);
                }
            }
        });
        vb.refreshLayout.setRefreshHeader(new HTRefreshHeader(this));
        vb.refreshLayout.setRefreshFooter(new HTRefreshFooter(this));
        vb.refreshLayout.setEnableAutoLoadMore(true);
        vb.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resets to page 1 before the request. The header closes after two seconds whether
                // or not the response has arrived.
                curPage = 1;
                getCommodityList();
                refreshLayout.finishRefresh(2000);
            }
        });

        vb.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request, and the handler appends that page's
                // rows.
                curPage++;
                getCommodityList();
                refreshLayout.finishLoadMore(2000);
            }
        });

        vb.llSortBy.setOnClickListener(this);
        vb.tvSort.setOnClickListener(this);
        vb.tvSortBySell.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_search_off:
                onBackPressed();
                break;
            case R.id.iv_del:
                // Setting null text fires the text watcher, which also clears focus and hides the
                // button. The list is not reloaded until the next search, refresh or sort.
                vb.edittext.setText(null);
                vb.edittext.clearFocus();
                vb.ivDel.setVisibility(View.GONE);
                break;
            case R.id.tv_sort:
                // Each sort button acts only when it switches the mode; tapping the active one
                // does nothing. The highlight moves to the tapped button, and autoRefresh reloads
                // page 1 with the new sortType.
                if (isSale) {
                    isSale = !isSale;
                    vb.tvSortBySell.setBackgroundResource(R.drawable.border_gray);
                    vb.tvSortBySell.setTextColor(Color.parseColor("#FF666666"));
                    vb.tvSort.setBackgroundResource(R.drawable.background_blue_button);
                    vb.tvSort.setTextColor(Color.parseColor("#FF2778FF"));
                    vb.refreshLayout.autoRefresh();
                }
                break;
            case R.id.tv_sort_by_sell:  //  按销量排序
                if (!isSale) {
                    isSale = !isSale;
                    vb.tvSort.setBackgroundResource(R.drawable.border_gray);
                    vb.tvSort.setTextColor(Color.parseColor("#FF666666"));
                    vb.tvSortBySell.setBackgroundResource(R.drawable.background_blue_button);
                    vb.tvSortBySell.setTextColor(Color.parseColor("#FF2778FF"));
                    vb.refreshLayout.autoRefresh();
                }

                break;
            case R.id.ll_sort_by:
                // Opens the type filter popup anchored to the tapped row.
                showPartShadow(v);
                break;
            default:
                break;
        }
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // titleBar pads the header below the transparent status bar. keyboardEnable lets the
        // layout adjust when the keyboard opens.
        ImmersionBar.with(this)
                .titleBar(vb.headView.flNav) // 解决状态栏和布局重叠问题
                .keyboardEnable(true)
                .transparentStatusBar()
                .statusBarDarkFont(true) // 状态栏字体深色
                .navigationBarColor(R.color.white)
                .init();
    }

    protected void initAdapter() {
        adapter = new CommodityListAdapter(this, null);
        vb.rcyList.setLayoutManager(new LinearLayoutManager(this));
        vb.rcyList.setAdapter(adapter);
    }

    public void getCommodityList() {
        IdeaApiService apiService = RetrofitHelper.getApiService();
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", curPage);
        map.put("pageSize", 20);
        Map<String, Object> map1 = new HashMap<>();
        // With the default label, map1 holds only sortType, plus productName when the box has
        // text. Choosing another type adds productType.
        if (!"全部类型".equals(type)) {
            map1.put("productType", type);
        }
        map1.put("sortType", isSale ? 2 : 1);
        // The box text is read when each request is made. Refresh and load-more therefore use
        // whatever text is present, even if it was never submitted.
        if (vb.edittext.getText() != null && !vb.edittext.getText().toString().equals("")) {
            map1.put("productName", vb.edittext.getText().toString());
        }
        // The request runs on the IO scheduler and the result is delivered on the main thread for
        // the view updates.
        apiService.getCommodityList(map, map1)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<CommodityBean>>() {
                    @Override
                    public void onSuccess(BasicResponse<CommodityBean> bean) {
                        // 请求成功且数据不为空
                        if (bean.isSuccess() && (bean.getData() != null || bean.getRows() != null)) {
                            // 刷新成功
                            if (curPage == 1) {
                                // Re-enables load-more in case an earlier query ended with no more
                                // data.
                                vb.refreshLayout.resetNoMoreData();
                                list.clear();
                                list.addAll(bean.getRows());
                                vb.refreshLayout.finishRefresh(true);
                            } else {// 加载更多成功
                                list.addAll(bean.getRows());
                                // The total is compared as text, e.g. curPage 4 matches "4" and
                                // load-more stops; an empty page also stops it. Page 1 never checks.
                                if (String.valueOf(curPage).equals(bean.getTotalPage()) || bean.getRows().isEmpty()) {
                                    vb.refreshLayout.finishLoadMoreWithNoMoreData();
                                } else {
                                    vb.refreshLayout.finishLoadMore(true);
                                }
                            }
                            // The placeholder shows only when no products are loaded at all, e.g.
                            // a search or filter that matches nothing on page 1.
                            if (list.size() > 0) {
                                vb.llNothing.setVisibility(View.GONE);
                            } else {
                                vb.llNothing.setVisibility(View.VISIBLE);
                            }
                            adapter.notifyData(list);
                            vb.givFirLoading.setVisibility(View.GONE);// 加载完成
                        } else {
                            // 弹出toast
                            ToastUtils.showShort(bean.getMsg());
                        }
                    }
                });
    }


    /**
     * Built once and reused, so the popup keeps its selection between openings.
     */
    private StoreCommodityPopView storeCommodityPopView;
    private StoreCommodityPopView popupView;

    private void showPartShadow(View view) {
        // Built lazily on the first tap. isDestroyOnDismiss(false) keeps the same view alive so
        // its selected type is still there the next time.
        if (storeCommodityPopView == null) {
            storeCommodityPopView = (StoreCommodityPopView) new XPopup.Builder(this)
                    .atView(view)
                    .hasStatusBarShadow(true)
                    .isDestroyOnDismiss(false)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onShow(BasePopupView popupView) {
                        }

                        @Override
                        public void onDismiss(BasePopupView popupView) {
                            // Reloads only when the selection changed, e.g. closing the popup on
                            // the current type sends no request.
                            if (!type.equals(storeCommodityPopView.getSelectType())) {
                                type = storeCommodityPopView.getSelectType();
                                vb.refreshLayout.autoRefresh();
                            }
                        }
                    })
                    .asCustom(new StoreCommodityPopView(this));
        }
        // Shows the cached popup each time, whether it was just built or already existed.
        storeCommodityPopView.show();
    }
}
