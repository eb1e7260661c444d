/*
 * Shows a grid of shop avatars and names whose final cell is a "more" entry that opens the full
 * shop list. Tapping a shop stores it in the storeBean field and runs the same open-or-download
 * sequence for the shop's uni-app mini program. searchUniapp compares the program's version with
 * the rows in the local database, then either unpacks the stored .wgt file or downloads it with
 * FileDownloader first. After a successful unpack, the program opens at the shop's app URL with
 * the store id and token.
 */
package com.elvaren.community.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.elvaren.basiclib.utils.JumpItent;
import com.elvaren.community.R;
import com.elvaren.community.base.App;
import com.elvaren.community.bean.db.UniappInfoBean;
import com.elvaren.community.bean.db.UniappInfoBeanDao;
import com.elvaren.community.bean.store.StoreBean;
import com.elvaren.community.manager.DbController;
import com.elvaren.community.ui.store.ShopListActivity;
import com.elvaren.community.widget.MySplashView;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.orhanobut.logger.Logger;

import de.hdodenhof.circleimageview.CircleImageView;

import io.dcloud.feature.sdk.DCUniMPSDK;
import io.dcloud.feature.sdk.Interface.IUniMP;
import io.dcloud.feature.unimp.config.IUniMPReleaseCallBack;
import io.dcloud.feature.unimp.config.UniMPOpenConfiguration;
import io.dcloud.feature.unimp.config.UniMPReleaseConfiguration;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class StoreShopAdapter extends BaseAdapter {

    private Activity activity;
    private List<StoreBean> data;
    /**
     * The shop tapped last. The open step in both the search and download paths reads this field
     * when its callback runs.
     */
    private StoreBean storeBean;


    public StoreShopAdapter(Activity activity, List<StoreBean> data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no cells are drawn.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        GridCommodityViewHolder holder = null;
        holder = new GridCommodityViewHolder();

        // A fresh layout is inflated on every call and convertView is ignored, so each cell's
        // visibility settings start from the layout defaults.
        convertView = LayoutInflater.from(activity).inflate(R.layout.adapter_store_shop, null);

        holder.ll_shop_item = (LinearLayout) convertView.findViewById(R.id.ll_shop_item);
        holder.ll_shop_more = (LinearLayout) convertView.findViewById(R.id.ll_shop_more);
        holder.ci_shop_img = (CircleImageView) convertView.findViewById(R.id.ci_shop_img);
        holder.tv_shop_name = (TextView) convertView.findViewById(R.id.tv_shop_name);

        // The last position always shows the "more" entry instead of a shop, so the StoreBean at
        // that index is never displayed. With a list of one item, only the "more" entry appears.
        if (position == (data.size() - 1)) {
            holder.ll_shop_item.setVisibility(View.GONE);
            holder.ll_shop_more.setVisibility(View.VISIBLE);
            holder.ll_shop_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 打开店铺列表
                    JumpItent.jump(activity, ShopListActivity.class);
                }
            });
        } else {
            final StoreBean item = data.get(position);
            Glide.with(activity).load(item.getStoreImg()).placeholder(R.mipmap.profilephoto_placeholder).into(holder.ci_shop_img);
            holder.tv_shop_name.setText(item.getStoreName());
            holder.ll_shop_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The shop must be stored before searchUniapp runs, because the open step
                    // builds its page path from this field.
                    storeBean = item;
                    searchUniapp(item.getAiProgram());

                }
            });
        }


        return convertView;
    }

    class GridCommodityViewHolder {
        public LinearLayout ll_shop_item = null;
        public LinearLayout ll_shop_more = null;
        public CircleImageView ci_shop_img = null;
        public TextView tv_shop_name = null;
    }

    /**
     * Replaces the list reference and redraws the grid. The new list's last element again becomes
     * the "more" entry.
     */
    public void notifyData(List<StoreBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    LoadingPopupView loadingPopup;
    private UniappInfoBean uniappInfoBean;
    HashMap<String, IUniMP> mUniMPCaches = new HashMap<>();

    private void searchUniapp(UniappInfoBean uniappInfoBean) {

        // Downloading is the default. The program is reused only when a stored row with the same
        // id has an equal currentVersion.
        boolean isDownload = true;

        List<UniappInfoBean> dbUniapps = DbController.getInstance().getUniappInfoBeanDao().queryBuilder().where(UniappInfoBeanDao.Properties.Id.eq(uniappInfoBean.getId())).list();
        for (UniappInfoBean dbUniapp : dbUniapps) {
            if (dbUniapp.getCurrentVersion().equals(uniappInfoBean.getCurrentVersion())) {
                isDownload = false;
            }
        }

        if (isDownload) {
            downloadUniapp(uniappInfoBean);
        } else {
            UniMPReleaseConfiguration configuration = new UniMPReleaseConfiguration();
            // This path must be built the same way as in downloadUniapp, so that this branch
            // unpacks the file written there.
            configuration.wgtPath = App.getInstance().getFilesDir().getAbsoluteFile() + "uniapp/" + uniappInfoBean.getAppId() + ".wgt";
            DCUniMPSDK.getInstance().releaseWgtToRunPath(uniappInfoBean.getAppId(), configuration, new IUniMPReleaseCallBack() {
                @Override
                public void onCallBack(int pCode, Object pData) {
                    // Only a callback code of 1 goes on to open the program. Any other code ends
                    // silently.
                    if (pCode == 1) {
                        /**
                         * 接下来，调用sdk封装的openUniMP方法打开指定页面组件。
                         */
                        try {
                            UniMPOpenConfiguration configuration = new UniMPOpenConfiguration();
                            configuration.splashClass = MySplashView.class;
                            // Appends the store id to the shop's app URL. For example,
                            // "pages/shop" with id 5 gives "pages/shop?storeId=5".
                            configuration.path = storeBean.getAppUrl() + "?storeId=" + storeBean.getId();
                            configuration.extraData.put("token", App.getInstance().token.getToken());
                            DCUniMPSDK.getInstance().openUniMP(activity, uniappInfoBean.getAppId(), configuration);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

        }
    }

    private void downloadUniapp(UniappInfoBean uniappInfoBean) {

        String path = App.getInstance().getFilesDir().getAbsoluteFile() + "uniapp/" + uniappInfoBean.getAppId() + ".wgt";
        // Removes any earlier file at this path before writing the new one.
        FileUtils.delete(path);
        File file = new File(path);
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }

        Logger.e("开始下载" + path);
        FileDownloader.getImpl().create(uniappInfoBean.getDownUrl())
                .setPath(path)
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                        // The loading popup is created on the first progress callback and kept for
                        // later ones. It is dismissed and set to null on completion or error.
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
                    protected void completed(BaseDownloadTask task) {

                        if (loadingPopup != null) {
                            loadingPopup.dismiss();
                            loadingPopup = null;
                        }

                        // The database row is written only after a completed download, so the next
                        // tap on this program can skip the download if its version still matches.
                        DbController.getInstance().getUniappInfoBeanDao().insert(uniappInfoBean);

                        UniMPReleaseConfiguration configuration = new UniMPReleaseConfiguration();
                        configuration.wgtPath = path;
                        DCUniMPSDK.getInstance().releaseWgtToRunPath(uniappInfoBean.getAppId(), configuration, new IUniMPReleaseCallBack() {
                            @Override
                            public void onCallBack(int pCode, Object pData) {
                                if (pCode == 1) {
                                    /**
                                     * 接下来，调用sdk封装的openUniMP方法打开指定页面组件。
                                     */
                                    try {
                                        UniMPOpenConfiguration configuration = new UniMPOpenConfiguration();
                                        configuration.splashClass = MySplashView.class;
                                        // Reads storeBean as it stands when this callback runs,
                                        // not the shop captured when the download started.
                                        configuration.path = storeBean.getAppUrl() + "?storeId=" + storeBean.getId();
                                        configuration.extraData.put("token", App.getInstance().token.getToken());
                                        DCUniMPSDK.getInstance().openUniMP(activity, uniappInfoBean.getAppId(), configuration);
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
