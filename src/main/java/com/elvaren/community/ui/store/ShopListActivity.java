/*
 * Shows a paged, searchable list of stores loaded from the server. getStoreList builds its query
 * from shared state: curPage, the search box text, the isSale sort flag and the type picked in the
 * popup. Each trigger (keyboard search, pull-to-refresh, load-more, the sort buttons, dismissing
 * the type popup) first changes that state and then reloads, directly or through autoRefresh. A
 * page-1 result replaces the list and resets the no-more-data flag, while later pages are
 * appended. A failed load steps curPage back, so the next load-more asks for the same page again.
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

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.elvaren.community.R;
import com.elvaren.community.adapter.ShopListAdapter;
import com.elvaren.community.base.BaseActivity;
import com.elvaren.community.bean.store.StoreListBean;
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

/**
 * 店铺列表界面
 */
public class ShopListActivity extends BaseActivity<ActivityShopListBinding>  implements View.OnClickListener {
    /**
     * Assigned in initView and used only by hideKeyboard, so hideKeyboard must not run before
     * initView.
     */
    InputMethodManager mManager;
    /**
     * Rows gathered across pages; cleared only when a page-1 load succeeds, then handed whole to
     * the adapter after every successful load.
     */
    private List<StoreListBean> list = new ArrayList<>();
    private ShopListAdapter adapter;
    private List<String> sortList = new ArrayList<>();
    /**
     * A value of 1 makes onSuccess replace the list; anything larger makes it append.
     */
    private int curPage = 1;//当前加载到的页
    /**
     * false sends sortType 1 and true sends sortType 2; only the two sort buttons in onClick flip
     * it.
     */
    private boolean isSale = false;
    /**
     * Created lazily on the first sort-by tap and kept after dismissal, so later taps reuse the
     * same popup and its selection.
     */
    private StoreCommodityPopView storeCommodityPopView;
    /**
     * Store type filter; while it keeps its initial value, getStoreList sends no storeType. It
     * changes only when the popup closes with a different selection.
     */
    private String type = "全部类型";

    @Override
    protected void initData() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Cached for hideKeyboard; the flContent click handler gets its own instance instead.
        mManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        vb.headView.tvTitle.setText("店铺列表");
        initAdapter();
        // First load; curPage is still 1, so the result fills an empty list.
        getStoreList();
    }

    @Override
    protected void initListener() {
        vb.ivDel.setOnClickListener(this);
        //监听键盘是否回车
        vb.edittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Search reloads from page 1, the same as pull-to-refresh.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    curPage = 1;
                    getStoreList();
                    hideKeyboard();
                }
                // Returning false does not consume the action, so the editor's default handling
                // still runs after the reload starts.
                return false;
            }
        });

        //空白区域的点击事件
        vb.flContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing focus also hides the delete icon, through the focus listener below.
                vb.edittext.clearFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(vb.edittext.getWindowToken(), 0);
            }
        });

        //输入框焦点监听
        vb.edittext.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus shows the delete icon only when text is already present; losing
                // focus always hides it.
                if (hasFocus) {
                    if (vb.edittext.getText() != null && !vb.edittext.getText().toString().equals("")) {
                        vb.ivDel.setVisibility(View.VISIBLE);
                    }
                } else {
                    vb.ivDel.setVisibility(View.GONE);
                }
            }
        });

        //删除按钮的监听状态
        vb.edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Empty text hides the icon and drops focus; afterTextChanged runs the same check,
                // so both callbacks end in the same state.
                if (vb.edittext.getText() != null && !vb.edittext.getText().toString().equals("")) {
                    vb.ivDel.setVisibility(View.VISIBLE);
                } else {
                    vb.ivDel.setVisibility(View.GONE);
                    vb.edittext.clearFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (vb.edittext.getText() != null && !vb.edittext.getText().toString().equals("")) {
                    vb.ivDel.setVisibility(View.VISIBLE);
                } else {
                    vb.edittext.clearFocus();
                    vb.ivDel.setVisibility(View.GONE);
                }
            }
        });
        vb.refreshLayout.setRefreshHeader(new HTRefreshHeader(this));//传入自定义Header
        vb.refreshLayout.setRefreshFooter(new HTRefreshFooter(this));//传入自定义Footer
        // With auto load-more on, reaching the end of the list calls onLoadMore without a pull
        // gesture.
        vb.refreshLayout.setEnableAutoLoadMore(true);
        //下拉刷新监听
        vb.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reset before the request so onSuccess takes the replace branch.
                curPage = 1;
                getStoreList();
                // Schedules the header to close after 2000 ms whatever the response; a successful
                // page-1 load also calls finishRefresh(true).
                refreshLayout.finishRefresh(2000);
            }
        });
        //上拉加载监听
        vb.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Page advanced before the request; both failure paths roll it back, e.g. on page
                // 3 it goes to 4 and returns to 3 if that load fails.
                curPage++;
                getStoreList();
                refreshLayout.finishLoadMore(2000);
            }
        });
        vb.llSortBy.setOnClickListener(this);
        vb.tvSort.setOnClickListener(this);
        vb.tvSortBySell.setOnClickListener(this);
    }

    /**
     * 隐藏键盘方法
     */
    private void hideKeyboard() {
        // Does nothing when the window's soft input mode equals SOFT_INPUT_STATE_HIDDEN; otherwise
        // it hides the keyboard from the focused view, if there is one, and clears the box's
        // focus.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null)
                mManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            vb.edittext.clearFocus();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_search_off:
                onBackPressed();
                break;
            case R.id.iv_del:
                // Clears only the query text; the list keeps its rows until the next reload.
                vb.edittext.setText(null);
                vb.edittext.clearFocus();
                vb.ivDel.setVisibility(View.GONE);
                break;
            case R.id.ll_sort_by:
                showPartShadow(v);
                break;
            case R.id.tv_sort:
                // Acts only when the sort actually changes, so tapping the active button does not
                // reload. autoRefresh fires the refresh listener, which resets curPage to 1 and
                // reloads with the new sortType.
                if(isSale){
                    isSale = !isSale;
                    vb.tvSortBySell.setBackgroundResource(R.drawable.border_gray);
                    vb.tvSortBySell.setTextColor(Color.parseColor("#FF666666"));
                    vb.tvSort.setBackgroundResource(R.drawable.background_blue_button);
                    vb.tvSort.setTextColor(Color.parseColor("#FF2778FF"));
                    vb.refreshLayout.autoRefresh();
                }
                break;
            case R.id.tv_sort_by_sell:
                // Mirror of the branch above for switching to sort by sales.
                if(!isSale){
                    isSale = !isSale;
                    vb.tvSort.setBackgroundResource(R.drawable.border_gray);
                    vb.tvSort.setTextColor(Color.parseColor("#FF666666"));
                    vb.tvSortBySell.setBackgroundResource(R.drawable.background_blue_button);
                    vb.tvSortBySell.setTextColor(Color.parseColor("#FF2778FF"));
                    vb.refreshLayout.autoRefresh();
                }
                break;
        }
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // titleBar pads the header below the transparent status bar, and keyboardEnable(true) lets
        // the layout adjust when the soft keyboard opens.
        ImmersionBar.with(this)
                .titleBar(vb.headView.flNav)
                .keyboardEnable(true)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.white)
                .init();
    }

    protected void initAdapter() {
        // Starts with no data; rows arrive later through notifyData in getStoreList.
        adapter = new ShopListAdapter(this, null);
        vb.rcyList.setLayoutManager(new LinearLayoutManager(this));
        vb.rcyList.setAdapter(adapter);

    }

    public void getStoreList() {
        IdeaApiService apiService = RetrofitHelper.getApiService();
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", curPage);
        map.put("pageSize", 20);
        // Example: with type at its initial value and an empty box, the map holds only pageNum,
        // pageSize 20 and sortType.
        if(!"全部类型".equals(type)) map.put("storeType", type);
        map.put("sortType", isSale? 2 : 1);//1最新发布,2销量最高
        // Blank search text adds no storeName, so no name filter is sent.
        if (vb.edittext.getText() != null && !vb.edittext.getText().toString().equals("")) map.put("storeName", vb.edittext.getText().toString());
        // The request runs on the io scheduler and its result comes back on the main thread, where
        // the views are updated.
        apiService.getStoreList(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<BasicResponse<StoreListBean>>() {
            @Override
            public void onSuccess(BasicResponse<StoreListBean> response) {
                // A failed response, or one with neither data nor rows, counts as a failure:
                // curPage steps back (never below 1) and the server message is shown as a toast.
                if (!response.isSuccess() || (response.getData() == null && response.getRows() == null)) {
                    if (curPage > 1) curPage--;
                    ToastUtils.showShort(response.getMsg());
                } else {
                    // Page 1 replaces the list and clears any earlier no-more-data state on the
                    // footer.
                    if (curPage == 1) {
                        vb.refreshLayout.resetNoMoreData();
                        list.clear();
                        list.addAll(response.getRows());
                        vb.refreshLayout.finishRefresh(true);
                    } else {
                        list.addAll(response.getRows());
                        // totalPage is compared as a string, e.g. curPage 5 against "5" marks no
                        // more data, so further load-more stops until the next refresh.
                        if (String.valueOf(curPage).equals(response.getTotalPage())) {
                            vb.refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            vb.refreshLayout.finishLoadMore(true);
                        }
                    }
                    // The empty-state view depends on the accumulated list, not only on the page
                    // just loaded.
                    if(list.size()<=0){
                        vb.llNothing.setVisibility(View.VISIBLE);
                    }else {
                        vb.llNothing.setVisibility(View.GONE);
                    }
                    adapter.notifyData(list);
                    // The first-load indicator is hidden only on success; the failure branch
                    // leaves it as it is.
                    vb.givFirLoading.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Same rollback as the failure branch in onSuccess; the base observer then handles
                // the error.
                if (curPage > 1) curPage--;
                super.onError(e);
            }
        });
    }

    //区域阴影
    private void showPartShadow(View v) {
        // Built once; isDestroyOnDismiss(false) keeps the popup alive between showings.
        if (storeCommodityPopView == null) {
            storeCommodityPopView = (StoreCommodityPopView) new XPopup.Builder(this).atView(v).hasStatusBarShadow(true)
                    .isDestroyOnDismiss(false) //对于只使用一次的弹窗，设置true为好
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onShow(BasePopupView popupView) {
                        }
                        @Override
                        public void onDismiss(BasePopupView popupView) {
                            // Reloads only when the selection differs from the current type;
                            // autoRefresh goes through the refresh listener, so the new filter
                            // starts at page 1.
                            if(!type.equals(storeCommodityPopView.getSelectType())){
                                type = storeCommodityPopView.getSelectType();
                                vb.refreshLayout.autoRefresh();
                            }
                        }
                    })
                    .asCustom(new StoreCommodityPopView(this));
        }
        // Shows the same instance each time, so the previous selection stays in place.
        storeCommodityPopView.show();
    }


}
