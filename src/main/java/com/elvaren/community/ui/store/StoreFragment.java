/*
 * Builds the store home tab: a one-item banner that opens an embedded mini program, plus a
 * commodity grid and a store grid, each filled by its own server request. initView wires the
 * banner and adapters and then starts both requests together. Both read the shared curPage, which
 * this class never changes from 1, so each result replaces its list and settles refreshLayout's
 * refresh and no-more-data state. Tapping the search bar opens CommodityListActivity.
 */
package com.elvaren.community.ui.store;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.gyf.immersionbar.ImmersionBar;
import com.elvaren.basiclib.utils.JumpItent;
import com.elvaren.community.R;
import com.elvaren.community.adapter.StoreCommodityAdapter;
import com.elvaren.community.adapter.StoreShopAdapter;
import com.elvaren.community.base.App;
import com.elvaren.community.base.BaseImmersionFragment;
import com.elvaren.community.bean.XBannerBean;
import com.elvaren.community.bean.store.CommodityBean;
import com.elvaren.community.bean.store.StoreBean;
import com.elvaren.community.databinding.FragmentStoreBinding;
import com.elvaren.community.network.IdeaApiService;
import com.elvaren.community.network.RetrofitHelper;
import com.elvaren.community.widget.MySplashView;
import com.elvaren.network.rxJava.DefaultObserver;
import com.elvaren.network.rxJava.entity.BasicResponse;
import com.stx.xhb.androidx.XBanner;

import io.dcloud.feature.sdk.DCUniMPSDK;
import io.dcloud.feature.unimp.config.IUniMPReleaseCallBack;
import io.dcloud.feature.unimp.config.UniMPOpenConfiguration;
import io.dcloud.feature.unimp.config.UniMPReleaseConfiguration;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StoreFragment extends BaseImmersionFragment<FragmentStoreBinding> {
    private StoreCommodityAdapter adapter;
    private StoreShopAdapter storeShopAdapter;
    /**
     * Never changed in this class, so both loaders always take their page-1 branch.
     */
    private int curPage = 1;//当前加载到的页
    /**
     * Commodity rows for the commodity grid, replaced on each successful load.
     */
    private List<CommodityBean> list = new ArrayList<>();
    /**
     * Store rows for the store grid, plus one empty entry that homePageStore appends at the end.
     */
    private List<StoreBean> storeBeans = new ArrayList<>();


    @Override
    public void initView(View view) {
        // Every banner item loads the same local image, whatever its model; the placeholder covers
        // both loading and failure.
        vb.xbanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                Glide.with(getActivity())
                        .load(R.mipmap.store_pet)
                        .transform(new CenterCrop())
                        .placeholder(R.mipmap.pic_placeholder)    //加载成功之前占位图
                        .error(R.mipmap.pic_placeholder)    //加载错误之后的错误图
                        .into((ImageView) view);
            }
        });
        // One empty bean gives the banner exactly one page, at position 0, which the click
        // listener maps to the mini program.
        List<XBannerBean> xBannerBeans = new ArrayList<>();
        xBannerBeans.add(new XBannerBean());
        vb.xbanner.setBannerData(xBannerBeans);
        initAdapter();
        vb.llSearchbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpItent.jump(getActivity(), CommodityListActivity.class);
            }
        });
        // Both requests run concurrently, and either one may be first to call finishRefresh on
        // refreshLayout.
        homePageCommodity();
        homePageStore();
        // Shown after the requests start; only homePageCommodity hides it, on success or failure.
        vb.givFirLoading.setVisibility(View.VISIBLE);

        vb.xbanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                if (position == 0) {
                    //跳转宠物uniapp
                    openPetUniapp();
                }
            }
        });
    }

    /**
     * Unpacks the mini program package and opens it once unpacking reports success.
     */
    public void openPetUniapp() {
        String appid = "__UNI__B530679";
        UniMPReleaseConfiguration configuration = new UniMPReleaseConfiguration();
        // The release call reads the package from this path under the app's files directory.
        configuration.wgtPath = App.getInstance().getFilesDir().getAbsoluteFile() + "uniapp/" + appid + ".wgt";
        // The release is asynchronous; opening waits for this callback, and any code other than 1
        // opens nothing.
        DCUniMPSDK.getInstance().releaseWgtToRunPath(appid, configuration, new IUniMPReleaseCallBack() {
            @Override
            public void onCallBack(int code, Object pArgs) {
                // 1: 释放成功后打开小程序
                if (code == 1) {
                    try {
                        UniMPOpenConfiguration configuration = new UniMPOpenConfiguration();
                        configuration.splashClass = MySplashView.class;
                        // The current login token reaches the mini program through extraData; any
                        // exception here, such as a missing token object, is printed and the open
                        // is skipped.
                        configuration.extraData.put("token", App.getInstance().token.getToken());
                        DCUniMPSDK.getInstance().openUniMP(getContext(), appid, configuration);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    /**
     * Both grids start empty and receive their rows through notifyData once the requests succeed.
     */
    protected void initAdapter() {
        adapter = new StoreCommodityAdapter(getActivity(), null);
        vb.grCommodity.setAdapter(adapter);
        storeShopAdapter = new StoreShopAdapter(getActivity(), null);
        vb.grShop.setAdapter(storeShopAdapter);
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(getActivity())
                .titleBar(vb.llSearchbar)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.white)
                .init();
    }


    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void onClick(View v) {

    }


    public void homePageCommodity() {
        IdeaApiService apiService = RetrofitHelper.getApiService();
        Map<String, Object> map = new HashMap<>();
        // Always page 1 with 20 items, since curPage stays at 1.
        map.put("pageNum", curPage);
        map.put("pageSize", 20);
        apiService.getHomePageCommodity(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<BasicResponse<CommodityBean>>() {
            @Override
            public void onSuccess(BasicResponse<CommodityBean> response) {
                // On failure the loading indicator is hidden as well, so it does not stay on
                // screen after a toast.
                if (!response.isSuccess() || (response.getData() == null && response.getRows() == null)) {
                    ToastUtils.showShort(response.getMsg());
                    vb.givFirLoading.setVisibility(View.GONE);
                } else {
                    if (curPage == 1) {
                        vb.refreshLayout.resetNoMoreData();
                        list.clear();
                        list.addAll(response.getRows());
                        vb.refreshLayout.finishRefresh(true);
                    } else {
                        list.addAll(response.getRows());
                        // totalPage is compared as text against curPage, e.g. "3" matches page 3
                        // and marks no more data.
                        if (String.valueOf(curPage).equals(response.getTotalPage())) {
                            vb.refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            vb.refreshLayout.finishLoadMore(true);
                        }
                    }

                    adapter.notifyData(list);
                    vb.givFirLoading.setVisibility(View.GONE);
                }
            }
        });
    }

    public void homePageStore() {
        IdeaApiService apiService = RetrofitHelper.getApiService();
        Map<String, Object> map = new HashMap<>();
        // A fixed first page of 7 stores that ignores curPage, although the branches below still
        // test it.
        map.put("pageNum", 1);
        map.put("pageSize", 7);
        apiService.getHomePageStore(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<BasicResponse<StoreBean>>() {
            @Override
            public void onSuccess(BasicResponse<StoreBean> response) {
                if (!response.isSuccess() || (response.getData() == null && response.getRows() == null)) {
                    ToastUtils.showShort(response.getMsg());
                } else {
                    if (curPage == 1) {
                        vb.refreshLayout.resetNoMoreData();
                        storeBeans.clear();
                        storeBeans.addAll(response.getRows());
                        vb.refreshLayout.finishRefresh(true);
                    } else {
                        storeBeans.addAll(response.getRows());
                        if (String.valueOf(curPage).equals(response.getTotalPage())) {
                            vb.refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            vb.refreshLayout.finishLoadMore(true);
                        }
                    }
                    // An empty StoreBean is added after the real rows, so the adapter gets one
                    // item more than the server sent, e.g. 7 stores become 8 entries.
                    storeBeans.add(new StoreBean());
                    storeShopAdapter.notifyData(storeBeans);
                }
            }
        });
    }
}
