/*
 * Shows a list of products and opens the tapped product's uni mini-program. Each row loads the
 * product and store images, names, description and price. A tap stores the product in
 * commodityBean and hands its program info to searchUniapp, which looks in the local database for
 * a row with the same id and version. On a match, the saved wgt package at wgtPath is released to
 * the run directory and opened. Otherwise downloadUniapp fetches the package, shows a loading
 * popup kept in loadingPopup, records the program in the database and then opens it the same way.
 */
package com.elvaren.community.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.elvaren.community.R;
import com.elvaren.community.base.App;
import com.elvaren.community.bean.db.UniappInfoBean;
import com.elvaren.community.bean.db.UniappInfoBeanDao;
import com.elvaren.community.bean.store.CommodityBean;
import com.elvaren.community.databinding.AdapterCommodityItemBinding;
import com.elvaren.community.manager.DbController;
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
import java.io.IOException;
import java.util.List;

public class CommodityListAdapter extends RecyclerView.Adapter<CommodityListAdapter.CommodityListAdapterViewHolder> {

    private Activity activity;
    private List<CommodityBean> data;
    /**
     * Product from the most recent tap. The release callback in searchUniapp reads this field when
     * the release finishes, and downloadUniapp copies it when a download starts.
     */
    private CommodityBean commodityBean;
    /**
     * Loading popup shared by the download callbacks. It is created on the first progress event
     * and set back to null on completion or error, so the next download builds a fresh one.
     */
    LoadingPopupView loadingPopup;

    public CommodityListAdapter(Activity activity, List<CommodityBean> data) {
        this.activity = activity;
        this.data = data;
    }

    @NonNull
    @Override
    public CommodityListAdapter.CommodityListAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AdapterCommodityItemBinding binding = AdapterCommodityItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new CommodityListAdapterViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull CommodityListAdapter.CommodityListAdapterViewHolder holder, int position) {
        CommodityBean bean = data.get(position);


        // The product picture is center-cropped first and then rounded with 10 dp corners. The
        // placeholder shows until the image arrives.
        RequestOptions requestOptions = new RequestOptions().placeholder(R.mipmap.profilephoto_placeholder)
                .transform(new CenterCrop(), new RoundedCorners(ConvertUtils.dp2px(10)));
        Glide.with(activity)
                .load(bean.getProductPicture())
                .apply(requestOptions)
                .into(holder.binding.ivCommodityImg);

        // The store avatar comes from the product's getAiStoreVO object, so every bound product
        // needs one.
        Glide.with(activity)
                .load(bean.getAiStoreVO().getStoreImg())
                .placeholder(R.mipmap.profilephoto_placeholder)
                .into(holder.binding.ciStoreImg);

        holder.binding.tvStoreName.setText(bean.getAiStoreVO().getStoreName());
        holder.binding.tvName.setText(bean.getProductName());
        holder.binding.tvIntro.setText(bean.getDescription());
        holder.binding.tvLinePrice.setText(String.valueOf(bean.getUnitPrice()));

        // The listener is set again on every bind, so a recycled holder always opens the product
        // it now shows.
        holder.binding.llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The product is saved in the field because the release callback in searchUniapp
                // reads commodityBean, not the local bean.
                commodityBean = bean;
                searchUniapp(bean.getAiProgram());
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before any data has been
        // loaded.
        return data == null ? 0 : data.size();
    }

    /**
     * Swaps in the whole list and redraws every row, with no per-item change tracking.
     */
    public void notifyData(List<CommodityBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    static class CommodityListAdapterViewHolder extends RecyclerView.ViewHolder {

        AdapterCommodityItemBinding binding;

        public CommodityListAdapterViewHolder(AdapterCommodityItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }

    /**
     * Decides between download and direct open. The package counts as already present only if some
     * stored row with this id has an equal currentVersion. For example, stored 1.0.1 against
     * server 1.0.2 finds no match and downloads again, and an empty query result also leads to a
     * download.
     */
    private void searchUniapp(UniappInfoBean uniappInfoBean) {

        //查询当前数据是否已存在
        List<UniappInfoBean> uniappInfoBeans = DbController.getInstance().getUniappInfoBeanDao().queryBuilder()
                .where(UniappInfoBeanDao.Properties.Id.eq(uniappInfoBean.getId()))
                .list();
        //先获取查看否有已下载的项目
        boolean isdownload = true;
        // One matching row is enough. The loop only ever turns the flag to false and never back.
        for (UniappInfoBean item : uniappInfoBeans) {
            if (item.getCurrentVersion().equals(uniappInfoBean.getCurrentVersion())) {
                //如果存在数据库中，此时做一次数据比对，如果版本号相同，认为已下载，否则就需要删除文件重新下载
                isdownload = false;
            }
        }
        if (isdownload) {
            downloadUniapp(uniappInfoBean);
        } else {
            // 打开离线应用
            String wgtPath = wgtPath(uniappInfoBean.getAppId());
            // wgtPath returns null when appId is null or the file would fall outside the uniapp
            // folder. In that case the user sees a failure toast and nothing opens.
            if (wgtPath == null) {
                ToastUtils.showShort("加载失败，稍后重试");
                return;
            }
            UniMPReleaseConfiguration configuration = new UniMPReleaseConfiguration();

            configuration.wgtPath = wgtPath;
            // The SDK unpacks the wgt into its run directory. Only result code 1 leads to opening
            // the mini-program, and any other code ends silently.
            DCUniMPSDK.getInstance().releaseWgtToRunPath(uniappInfoBean.getAppId(), configuration, new IUniMPReleaseCallBack() {
                @Override
                public void onCallBack(int i, Object o) {
                    if (i == 1) {
                        try {
                            UniMPOpenConfiguration options = new UniMPOpenConfiguration();
                            options.splashClass = MySplashView.class;
                            // The start page carries the product id, for example appUrl
                            // "pages/detail" with id 42 gives "pages/detail?productId=42". The
                            // login token is passed to the mini-program through extraData.
                            options.path = commodityBean.getAppUrl() + "?productId=" + commodityBean.getId();
                            options.extraData.put("token", App.getInstance().token.getToken());
                            DCUniMPSDK.getInstance().openUniMP(activity, uniappInfoBean.getAppId(), options);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }


    /**
     * Builds the local package path from the app files directory, "uniapp/", the appId and ".wgt".
     * It returns the path only when appId is non-null and the canonical path still starts with the
     * canonical base plus a separator. So an appId such as "../x", which resolves outside the
     * base, yields null. An IOException during canonicalisation also yields null, and both callers
     * treat null as a load failure.
     */
    private static String wgtPath(String appId) {
        String base = App.getInstance().getFilesDir().getAbsoluteFile() + "uniapp/";
        String path = base + appId + ".wgt";
        try {
            String baseDir = new File(base).getCanonicalPath() + File.separator;
            if (appId != null && new File(path).getCanonicalPath().startsWith(baseDir)) {
                return path;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 开始下载uniapp
     */
    private void downloadUniapp(UniappInfoBean uniappInfoBean) {

        // Downloads the package to the same path searchUniapp opens from, then opens it once the
        // download completes.
        String path = wgtPath(uniappInfoBean.getAppId());
        // The tapped product is copied before the asynchronous download. The completion callback
        // then opens this product even if another tap changes commodityBean in the meantime.
        final CommodityBean commodity = commodityBean;
        if (path == null) {
            ToastUtils.showShort("加载失败，稍后重试");
            return;
        }

        //先删除以前下载的
        FileUtils.delete(path);
        File file = new File(path);
        // Creates the parent folders on first use so the downloader has a directory to write into.
        if (!file.exists()) {
            file.getParentFile().mkdirs();
        }
        Logger.e("开始下载" + path);
        // The download goes from getDownUrl to path. The pending, paused and warn callbacks do
        // nothing.
        FileDownloader.getImpl().create(uniappInfoBean.getDownUrl())
                .setPath(path)
                .setListener(new FileDownloadListener() {

                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        // The popup is built once per download, on the first progress event.
                        // Back-press dismissal is disabled so it stays up until completed or error
                        // closes it.
                        if (loadingPopup == null) {
                            loadingPopup = (LoadingPopupView) new XPopup.Builder(activity).dismissOnBackPressed(false)
                                    .isLightNavigationBar(true)
                                    .asLoading("正在加载所需资源", LoadingPopupView.Style.ProgressBar)
                                    .show();

                        }
                        Log.e("progress", "下载进度：" + soFarBytes + "/" + totalBytes);
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        if (loadingPopup != null) {
                            loadingPopup.dismiss();
                            loadingPopup = null;
                        }
                        // The program is recorded only after the file is complete. The next
                        // searchUniapp for the same id and version then finds it and skips the
                        // download.
                        DbController.getInstance().getUniappInfoBeanDao().insert(uniappInfoBean);

                        // 打开离线应用
                        UniMPReleaseConfiguration configuration = new UniMPReleaseConfiguration();

                        configuration.wgtPath = path;
                        // Same release-and-open sequence as in searchUniapp, but using the freshly
                        // downloaded path and the captured commodity.
                        DCUniMPSDK.getInstance().releaseWgtToRunPath(uniappInfoBean.getAppId(), configuration, new IUniMPReleaseCallBack() {
                            @Override
                            public void onCallBack(int i, Object o) {
                                if (i == 1) {
                                    try {
                                        UniMPOpenConfiguration options = new UniMPOpenConfiguration();
                                        options.splashClass = MySplashView.class;
                                        options.path = commodity.getAppUrl() + "?productId=" + commodity.getId();
                                        options.extraData.put("token", App.getInstance().token.getToken());
                                        DCUniMPSDK.getInstance().openUniMP(activity, uniappInfoBean.getAppId(), options);
                                    } catch (Exception e) {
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
                        // On failure the popup closes and a toast shows. No database row is
                        // written, so the next tap attempts the download again.
                        if (loadingPopup != null) {
                            loadingPopup.dismiss();
                            loadingPopup = null;
                        }
                        ToastUtils.showShort("加载失败，稍后重试");
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                    }
                })
                .start();
    }


}
