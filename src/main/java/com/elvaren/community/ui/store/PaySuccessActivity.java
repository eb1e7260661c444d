/*
 * Shows the payment-success screen for the order whose id is held in App.payOrderId. For some
 * order types it also lets the user launch the purchased mini program. initView notifies
 * PayManager, requests the order and sets up the commodity grid. The order response then decides,
 * by orderType, whether related commodities are loaded and what the use button does. Launching
 * goes through searchUniapp, which either releases a wgt package already recorded in the local
 * UniappInfoBean table or downloads it first with FileDownloader. Both paths open the package with
 * DCUniMPSDK at the product's benefits URL and pass the order id and login token.
 */
package com.elvaren.community.ui.store;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.elvaren.community.R;
import com.elvaren.community.adapter.StoreCommodityAdapter;
import com.elvaren.community.base.App;
import com.elvaren.community.base.BaseActivity;
import com.elvaren.community.bean.db.UniappInfoBean;
import com.elvaren.community.bean.db.UniappInfoBeanDao;
import com.elvaren.community.bean.store.CommodityBean;
import com.elvaren.community.bean.store.OrderBean;
import com.elvaren.community.databinding.ActivityPaySuccessBinding;
import com.elvaren.community.manager.DbController;
import com.elvaren.community.manager.PayManager;
import com.elvaren.community.network.IdeaApiService;
import com.elvaren.community.network.RetrofitHelper;
import com.elvaren.network.rxJava.DefaultObserver;
import com.elvaren.network.rxJava.entity.BasicResponse;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.orhanobut.logger.Logger;

import io.dcloud.feature.sdk.DCUniMPSDK;
import io.dcloud.feature.unimp.config.IUniMPReleaseCallBack;
import io.dcloud.feature.unimp.config.UniMPOpenConfiguration;
import io.dcloud.feature.unimp.config.UniMPReleaseConfiguration;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Activity bound to ActivityPaySuccessBinding; it handles its own back and wait clicks, and the
 * use button's handler is replaced once the order arrives.
 */
public class PaySuccessActivity extends BaseActivity<ActivityPaySuccessBinding> implements View.OnClickListener {


    private StoreCommodityAdapter adapter;
    /**
     * Order loaded by getOrderInfo; null until that response succeeds, and read by
     * getCommodityList and by both launch callbacks.
     */
    private OrderBean orderBean;
    /**
     * Commodities shown in the grid; replaced on the first page and appended to on later pages.
     */
    private List<CommodityBean> list = new ArrayList<>();
    /**
     * Page number sent as pageNum; nothing else in this class changes it, so each request asks for
     * page 1.
     */
    private int curPage = 1;


    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        vb.headView.tvTitle.setText("支付成功");
        PayManager.getInstance().sendChange();
        vb.headView.flNav.setBackgroundColor(getResources().getColor(R.color.transparent));
        // The commodity section stays hidden until the order response reports orderType "1".
        vb.llCommodity.setVisibility(View.GONE);
        // The request is asynchronous and its result is delivered on the main thread later, so
        // initAdapter below has already created the adapter by the time getCommodityList notifies
        // it.
        getOrderInfo();
        initAdapter();
    }

    @Override
    protected void initListener() {
        vb.headView.ibNavLeft.setOnClickListener(this);
        // The use button starts with this activity as its handler; getOrderInfo swaps in a new
        // handler for order types "1", "2" and "3".
        vb.tvUse.setOnClickListener(this);
        vb.tvWait.setOnClickListener(this);
    }


    protected void initAdapter() {
        // The adapter starts with no data; getCommodityList fills it through notifyData.
        adapter = new StoreCommodityAdapter(this, null);
        vb.grCommodity.setAdapter(adapter);


    }

    /**
     * Requests one page of 20 commodities with the same productType as the ordered benefit, using
     * sortType 1, and merges the returned rows into list.
     */
    public void getCommodityList() {
        IdeaApiService service = RetrofitHelper.getApiService();
        Map<String, Object> param = new HashMap<>();
        param.put("pageNum", curPage);
        param.put("pageSize", 20);

        Map<String, Object> param1 = new HashMap<>();
        // Reads the product type through the order's user-benefits object, so orderBean and that
        // chain must already be set.
        param1.put("productType", orderBean.getAiUserBenefits().getAiProduct().getProductType());
        param1.put("sortType", 1);
        service.getCommodityList(param, param1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<BasicResponse<CommodityBean>>() {
            @Override
            public void onSuccess(BasicResponse<CommodityBean> commodityBeanBasicResponse) {
                // A response is accepted only if it is flagged successful and carries data or
                // rows; only the rows are copied into list.
                if (commodityBeanBasicResponse.isSuccess() && (commodityBeanBasicResponse.getData() != null || commodityBeanBasicResponse.getRows() != null)) {
                    // The first page replaces the list and re-enables load-more; later pages
                    // append, and load-more stops once curPage equals the reported total.
                    if (curPage == 1) {
                        vb.refreshLayout.resetNoMoreData();
                        list.clear();
                        list.addAll(commodityBeanBasicResponse.getRows());
                        vb.refreshLayout.finishRefresh(true);
                    } else {
                        list.addAll(commodityBeanBasicResponse.getRows());
                        // The total page count arrives as a string, so curPage is converted before
                        // comparing; for example, curPage 3 with totalPage "3" ends loading with
                        // no more data, while "4" leaves it open.
                        if (String.valueOf(curPage).equals(commodityBeanBasicResponse.getTotalPage())) {
                            vb.refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            vb.refreshLayout.finishLoadMore(true);
                        }
                    }
                    adapter.notifyData(list);
                } else {
                    // A failed or empty response shows the server's message and leaves list and
                    // the grid unchanged.
                    ToastUtils.showShort(commodityBeanBasicResponse.getMsg());
                }
            }
        });
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ib_nav_left) {
            onBackPressed();
        }else if (id == R.id.tv_wait) {
            onBackPressed();
        }


    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Makes the status bar transparent with dark icons and pads the title bar beneath it, to
        // match the transparent nav background set in initView.
        ImmersionBar.with(this)
                .titleBar(vb.headView.flNav)
                .keyboardEnable(true)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.white)
                .init();
    }


    // 获取订单信息
    public void getOrderInfo() {
        // Sends the order id held in App.payOrderId; a successful response's data becomes
        // orderBean.
        IdeaApiService service = RetrofitHelper.getApiService();
        Map<String, Object> param = new HashMap<>();
        param.put("id", App.getInstance().payOrderId);
        service.getOrderInfo(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<BasicResponse<OrderBean>>() {
            @Override
            public void onSuccess(BasicResponse<OrderBean> basicResponse) {
                if (basicResponse.isSuccess() && (basicResponse.getData() != null || basicResponse.getRows() != null)) {
                    orderBean = basicResponse.getData();

                    // orderType is a string code: "1" loads related commodities and keeps the use
                    // button as a launcher; "2" and "3" relabel it and make it go back; any other
                    // value keeps the handler set in initListener.
                    switch (orderBean.getOrderType()) {
                        case "1":
                            getCommodityList();
                            vb.llCommodity.setVisibility(View.VISIBLE);

                            vb.tvUse.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The program comes from orderBean.getAiProduct(), not from
                                    // the user-benefits chain that the commodity request uses.
                                    searchUniapp(orderBean.getAiProduct().getAiProgram());

                                }
                            });
                            break;
                        case "2":
                            vb.tvUse.setText("返回");
                            vb.tvUse.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    onBackPressed();
                                }
                            });
                            break;
                        case "3":
                            vb.tvUse.setText("返回");
                            vb.tvUse.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    onBackPressed();
                                }
                            });
                            break;

                        default:
                            break;
                    }

                } else {
                    ToastUtils.showShort(basicResponse.getMsg());
                }
            }
        });
    }


    /**
     * Progress popup shared by the download callbacks; it is created on the first progress event
     * and reset to null on completion or error, so a later download builds a new one.
     */
    LoadingPopupView loadingPopup;


    /**
     * Downloads the package unless a stored row with the same id has exactly the same
     * currentVersion; for example, stored versions "1.0.2" and "1.0.3" with an incoming "1.0.3"
     * skip the download, while "1.0.2" alone triggers it.
     */
    private void searchUniapp(UniappInfoBean uniappInfoBean) {
        boolean downLoad = true;
        List<UniappInfoBean> list1 = DbController.getInstance().getUniappInfoBeanDao().queryBuilder().where(UniappInfoBeanDao.Properties.Id.eq(uniappInfoBean.getId())).list();
        for (UniappInfoBean uniappInfoBean1 : list1) {

            // Any single match clears downLoad; rows are not removed here, so older versions stay
            // in the table.
            if (uniappInfoBean1.getCurrentVersion().equals(uniappInfoBean.getCurrentVersion())) {
                downLoad = false;
            }

        }
        if (downLoad) {
            downloadUniapp(uniappInfoBean);
        } else {
            UniMPReleaseConfiguration configuration = new UniMPReleaseConfiguration();
            // The package path is built the same way as in downloadUniapp, so the release reads
            // the file that the download wrote.
            configuration.wgtPath = App.getInstance().getFilesDir().getAbsoluteFile() + "uniapp/" + uniappInfoBean.getAppId() + ".wgt";
            DCUniMPSDK.getInstance().releaseWgtToRunPath(uniappInfoBean.getAppId(), configuration, new IUniMPReleaseCallBack() {
                @Override
                public void onCallBack(int code, Object o) {
                    // The mini program is opened only when the release callback reports code 1;
                    // other codes are ignored without a message.
                    if (code == 1) {
                        try {
                            UniMPOpenConfiguration configuration = new UniMPOpenConfiguration();
                            // The start page is the product's benefits URL with the order id added
                            // as the orderId query parameter; for example, "pages/benefit" and id
                            // 42 give "pages/benefit?orderId=42".
                            configuration.path = orderBean.getAiProduct().getBenefitsUrl() + "?orderId=" + orderBean.getId();
                            Log.e("path", orderBean.getAiProduct().getBenefitsUrl() + "?orderId=" + orderBean.getId());
                            // Passes the current login token to the mini program through
                            // extraData.
                            configuration.extraData.put("token", App.getInstance().token.getToken());
                            DCUniMPSDK.getInstance().openUniMP(PaySuccessActivity.this, uniappInfoBean.getAppId(), configuration);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showShort("加载失败，稍后重试");
                        }
                    }
                }
            });
        }

    }

    /**
     * Fetches the package from getDownUrl to the fixed wgt path, then records the bean and
     * launches the package the same way searchUniapp does.
     */
    private void downloadUniapp(UniappInfoBean uniappInfoBean) {
        String downloaderPath = App.getInstance().getFilesDir().getAbsoluteFile() + "uniapp/" + uniappInfoBean.getAppId() + ".wgt";
        // Any old file at the path is deleted first, so the download writes a fresh package
        // instead of reusing a stale one.
        FileUtils.delete(downloaderPath);
        File file = new File(downloaderPath);
        // The file was just deleted, so the parent directory is created before FileDownloader
        // writes there.
        if (!file.exists()) {
            file.getParentFile().mkdirs();
        }
        Logger.e("开始下载" + downloaderPath);
        FileDownloader.getImpl().create(uniappInfoBean.getDownUrl())
                .setPath(downloaderPath)
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask baseDownloadTask, int i, int i1) {

                    }

                    @Override
                    protected void progress(BaseDownloadTask baseDownloadTask, int i, int i1) {

                        // The popup appears only once progress is reported, so a download that
                        // completes without any progress event shows none.
                        if (loadingPopup == null) {
                            loadingPopup = (LoadingPopupView) new XPopup.Builder(PaySuccessActivity.this)
                                    .dismissOnBackPressed(false)
                                    .isLightNavigationBar(true)
                                    .asLoading("正在加载所需资源", LoadingPopupView.Style.ProgressBar)
                                    .show();
                        }
                        Log.e("progress", "下载进度：" + i + "/" + i1);
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        if (loadingPopup != null) {
                            loadingPopup.dismiss();
                            loadingPopup = null;
                        }
                        // Inserting the bean lets the next searchUniapp call find this version and
                        // skip the download.
                        DbController.getInstance().getUniappInfoBeanDao().insert(uniappInfoBean);
                        UniMPReleaseConfiguration configuration = new UniMPReleaseConfiguration();
                        configuration.wgtPath = downloaderPath;
                        DCUniMPSDK.getInstance().releaseWgtToRunPath(uniappInfoBean.getAppId(), configuration, new IUniMPReleaseCallBack() {
                            @Override
                            public void onCallBack(int code, Object o) {
                                if (code == 1) {
                                    try {
                                        UniMPOpenConfiguration configuration = new UniMPOpenConfiguration();
                                        configuration.path = orderBean.getAiProduct().getBenefitsUrl() + "?orderId=" + orderBean.getId();
                                        Log.e("path", orderBean.getAiProduct().getBenefitsUrl() + "?orderId=" + orderBean.getId());
                                        configuration.extraData.put("token", App.getInstance().token.getToken());
                                        DCUniMPSDK.getInstance().openUniMP(PaySuccessActivity.this, uniappInfoBean.getAppId(), configuration);
                                    } catch (Exception e) {
                                        // Unlike the stored-package path, a failure here is only
                                        // logged, with no toast.
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        // A failed download closes the popup and shows a retry toast; nothing is
                        // written to the table.
                        if (loadingPopup != null) {
                            loadingPopup.dismiss();
                            loadingPopup = null;
                        }
                        ToastUtils.showShort("加载失败，稍后重试");
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {

                    }
                }).start();
    }


}
