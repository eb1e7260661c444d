/*
 * Shows store rows and opens a store's mini program when a row is tapped. Binding fills name,
 * type, sales count, up to three product thumbnails in a nested grid and a row of star markers. A
 * tap records the store in storeBean and passes its program info to searchUniapp, which checks the
 * local database for that id and version. On a match it releases the stored .wgt package and opens
 * it; otherwise downloadUniapp fetches the package, records it, then releases and opens it. Both
 * open paths read storeBean for the start path.
 */
package com.elvaren.community.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.elvaren.community.R;
import com.elvaren.community.base.App;
import com.elvaren.community.bean.db.UniappInfoBean;
import com.elvaren.community.bean.db.UniappInfoBeanDao;
import com.elvaren.community.bean.store.CommodityBean;
import com.elvaren.community.bean.store.StoreListBean;
import com.elvaren.community.databinding.AdapterShopItemBinding;
import com.elvaren.community.manager.DbController;
import com.elvaren.community.manager.FullyGridLayoutManager;
import com.elvaren.community.widget.MySplashView;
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

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShopListAdapter extends RecyclerView.Adapter<ShopListAdapter.ShopListAdapterViewHolder> {

    private List<StoreListBean> data;
    private Activity activity;
    /**
     * Shared by the download callbacks: progress creates it once, and completed and error dismiss
     * it and set it back to null so the next download builds a fresh popup.
     */
    LoadingPopupView loadingPopup;
    /**
     * Set to the tapped store just before searchUniapp and read later inside the release
     * callbacks, so they use whichever store was tapped most recently when the callback runs.
     */
    private StoreListBean storeBean;

    public ShopListAdapter(Activity activity, List<StoreListBean> data) {
        this.activity = activity;
        this.data = data;
    }

    @NonNull
    @Override
    public ShopListAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AdapterShopItemBinding binding = AdapterShopItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ShopListAdapterViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ShopListAdapterViewHolder holder, int position) {
        StoreListBean item = data.get(position);
        Glide.with(activity)
                .load(item.getStoreImg())
                .placeholder(R.mipmap.profilephoto_placeholder)
                .into(holder.binding.ciShopImg);
        holder.binding.tvShopName.setText(item.getStoreName());
        holder.binding.tvShopType.setText(item.getStoreType());
        holder.binding.tvBuyCount.setText(item.getSaleNum() + "人购买");
        // Only the first three products are shown: five products give subList(0, 3), indices 0–2,
        // while three or fewer are used as they are. subList returns a view of the store's list,
        // not a copy.
        List<CommodityBean> beans = item.getAiProducts().size() > 3 ? item.getAiProducts().subList(0, 3) : item.getAiProducts();
        //商品列表
        holder.binding.recyclerView.setVisibility(View.VISIBLE);
        // A new three-column grid manager and product adapter are built on each bind, so a
        // recycled row shows only the current store's products. Nested scrolling is off so the
        // inner grid does not scroll on its own inside the outer list.
        FullyGridLayoutManager mLayoutManager = new FullyGridLayoutManager(activity, 3, GridLayoutManager.VERTICAL, false);
        holder.binding.recyclerView.setLayoutManager(mLayoutManager);
        holder.binding.recyclerView.setNestedScrollingEnabled(false);
        holder.binding.recyclerView.setAdapter(new StoreCommodityPicAdapter(activity, beans, item.getId()));
        holder.binding.llContent.setOnClickListener(v -> {
            storeBean = item;
            searchUniapp(item.getAiProgram());
        });
        //店铺星级，至少显示两颗
        List<String> datalist2 = new ArrayList<>();
        datalist2.add(" ");
        datalist2.add(" ");
        List<String> datalist3 = new ArrayList<>();
        // One marker is added per sale level, so saleLv 4 gives four entries. With saleLv 1 or 0
        // the list has fewer than two entries, so the two-entry fallback list is used instead.
        for (int i = 0; i < item.getSaleLv(); i++) {
            datalist3.add(" ");
        }
        StoreStarAdapter typeListAdapter = new StoreStarAdapter(activity, datalist3.size() >= 2 ? datalist3 : datalist2);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        holder.binding.rcyList.setLayoutManager(linearLayoutManager);
        holder.binding.rcyList.setAdapter(typeListAdapter);

    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public void notifyData(List<StoreListBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }


    static class ShopListAdapterViewHolder extends RecyclerView.ViewHolder {
        AdapterShopItemBinding binding;

        public ShopListAdapterViewHolder(AdapterShopItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private void searchUniapp(final UniappInfoBean uniappInfoBean) {
        boolean downloadFlag = true;
        // Fetches every stored record with the tapped program's id. Any record whose
        // currentVersion equals the tapped program's clears downloadFlag, so having no record or
        // only other versions leads to a download.
        List<UniappInfoBean> uniappInfoBeanlist = DbController.getInstance().getUniappInfoBeanDao().queryBuilder().where(UniappInfoBeanDao.Properties.Id.eq(uniappInfoBean.getId())).list();
        for (final UniappInfoBean uniappInfo : uniappInfoBeanlist) {
            if (uniappInfo.getCurrentVersion().equals(uniappInfoBean.getCurrentVersion())) {
                downloadFlag = false;
            }
        }

        //启动程序
        if (downloadFlag) {
            downloadUniapp(uniappInfoBean);
        } else {
            final UniMPReleaseConfiguration configuration = new UniMPReleaseConfiguration();
            // The package path is built the same way as in downloadUniapp, so the release reads
            // the file that an earlier download wrote.
            configuration.wgtPath = App.getInstance().getFilesDir().getAbsoluteFile() + "uniapp/" + uniappInfoBean.getAppId() + ".wgt";
            DCUniMPSDK.getInstance().releaseWgtToRunPath(uniappInfoBean.getAppId(), configuration, new IUniMPReleaseCallBack() {
                @Override
                public void onCallBack(int code, Object o) {
                    // Any other code does nothing, with no message to the user.
                    if (code == 1) {
                        //启动标识 表示释放成功
                        try {
                            UniMPOpenConfiguration uniMPOpenConfiguration = new UniMPOpenConfiguration();
                            uniMPOpenConfiguration.splashClass = MySplashView.class;
                            // The start path is the store's appUrl with its id as a query
                            // parameter: appUrl "pages/index" and id 7 give
                            // "pages/index?storeId=7".
                            uniMPOpenConfiguration.path = storeBean.getAppUrl() + "?storeId=" + storeBean.getId();

                            // The current login token is passed to the mini program as "token" in
                            // extraData. Any exception from these lookups or from opening the
                            // program is caught and shown as a toast.
                            uniMPOpenConfiguration.extraData.put("token", App.getInstance().token.getToken());
                            DCUniMPSDK.getInstance().openUniMP(activity, uniappInfoBean.getAppId(), uniMPOpenConfiguration);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showShort("加载失败，稍后重试");
                        }

                    }
                }
            });
        }
    }

    private void downloadUniapp(final UniappInfoBean uniappInfoBean) {
        String filePath = App.getInstance().getFilesDir().getAbsoluteFile() + "uniapp/" + uniappInfoBean.getAppId() + ".wgt";

        // Removes any earlier package at this path before downloading, and creates the parent
        // directory if it is missing so the download has somewhere to write.
        FileUtils.delete(filePath);
        File file = new File(filePath);
        if (!file.exists()) {
            if (!file.getParentFile().exists()) {
                File dir = file.getParentFile();
                dir.mkdirs();
            }
        }
        Logger.e("开始下载" + filePath);
        FileDownloader.getImpl().create(uniappInfoBean.getDownUrl()).setPath(filePath).setListener(new FileDownloadListener() {
            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                // progress can fire many times; the null check means only the first call builds
                // and shows the popup.
                if (loadingPopup == null) {
                    loadingPopup = (LoadingPopupView) new XPopup.Builder(activity)
                            .dismissOnBackPressed(false)
                            .isLightNavigationBar(true)
                            .asLoading("正在加载所需资源", LoadingPopupView.Style.ProgressBar)
                            .show();
                }
                Log.e("progress", "下载进度：" + soFarBytes + "/" + totalBytes);
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                // progress may not have been reported, so the popup may never have been created
                if (loadingPopup != null) {
                    loadingPopup.dismiss();
                    loadingPopup = null;
                }
                // Recording the id and version lets the next searchUniapp find a match and skip
                // the download. The insert happens before release, whether or not the release
                // succeeds.
                DbController.getInstance().getUniappInfoBeanDao().insert(uniappInfoBean);
                final UniMPReleaseConfiguration configuration = new UniMPReleaseConfiguration();
                // The release reads the file that this download just wrote.
                configuration.wgtPath = filePath;
                DCUniMPSDK.getInstance().releaseWgtToRunPath(uniappInfoBean.getAppId(), configuration, new IUniMPReleaseCallBack() {
                    @Override
                    public void onCallBack(int code, Object o) {
                        if (code == 1) {
                            //启动标识 表示释放成功
                            try {
                                UniMPOpenConfiguration uniMPOpenConfiguration = new UniMPOpenConfiguration();
                                uniMPOpenConfiguration.splashClass = MySplashView.class;
                                // Same open sequence as in searchUniapp, using the store held in
                                // storeBean.
                                uniMPOpenConfiguration.path = storeBean.getAppUrl() + "?storeId=" + storeBean.getId();

                                uniMPOpenConfiguration.extraData.put("token", App.getInstance().token.getToken());
                                DCUniMPSDK.getInstance().openUniMP(activity, uniappInfoBean.getAppId(), uniMPOpenConfiguration);
                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtils.showShort("加载失败，稍后重试");
                            }
                        }
                    }
                });
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                // No database record is written on error, so the next tap on this store tries the
                // download again.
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
