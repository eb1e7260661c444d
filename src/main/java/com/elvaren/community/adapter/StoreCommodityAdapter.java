/*
 * Shows a grid of commodity cards and, on a tap, opens the uni-app mini program attached to the
 * tapped commodity through the DCUniMP SDK. A tap stores the item in the shared commodityBean
 * field, then searchUniapp checks the local database for a stored copy of that program at the same
 * version. On a match it unpacks the existing .wgt file and opens it. Otherwise downloadUniapp
 * fetches the .wgt file with FileDownloader, records the program in the database, and then unpacks
 * and opens it the same way. Both paths open a page built from the commodity's app URL and id, and
 * pass the user's token.
 */
package com.elvaren.community.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.elvaren.community.R;
import com.elvaren.community.base.App;
import com.elvaren.community.bean.db.UniappInfoBean;
import com.elvaren.community.bean.db.UniappInfoBeanDao;
import com.elvaren.community.bean.store.CommodityBean;
import com.elvaren.community.manager.DbController;
import com.elvaren.community.widget.MySplashView;
import com.elvaren.community.widget.StrikethroughTextView;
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
import java.util.List;

/**
 * The base adapter's data-change notification redraws the list, so a new list must go through
 * notifyData rather than being changed in place.
 */
public class StoreCommodityAdapter extends BaseAdapter {

    private Activity activity;
    private List<CommodityBean> data;
    /**
     * The commodity whose card was tapped last. Both the click handler and the download path read
     * it, so it holds only one pending tap at a time.
     */
    private CommodityBean commodityBean;


    public StoreCommodityAdapter(Activity activity, List<CommodityBean> data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid shows no cells and never calls getItem or
        // getView.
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
        CommodityBean item = data.get(position);
        com.elvaren.community.adapter.StoreCommodityAdapter.GridCommodityViewHolder holder = null;
        holder = new com.elvaren.community.adapter.StoreCommodityAdapter.GridCommodityViewHolder();

        // Each call inflates a fresh layout and ignores convertView, so the holder is new every
        // time and is never stored as a view tag.
        convertView = LayoutInflater.from(activity).inflate(R.layout.adapter_store_commodity_item, null);
        holder.ll_item = (LinearLayout) convertView.findViewById(R.id.ll_item);
        holder.iv_commodity_img = (ImageView) convertView.findViewById(R.id.iv_commodity_img);
        holder.tv_commodity_name = (TextView) convertView.findViewById(R.id.tv_commodity_name);
        holder.tv_commodity_des = (TextView) convertView.findViewById(R.id.tv_commodity_des);
        holder.tv_commodity_lineprice = (StrikethroughTextView) convertView.findViewById(R.id.tv_commodity_lineprice);
        holder.tv_commodity_unitprice = (TextView) convertView.findViewById(R.id.tv_commodity_unitprice);


        Glide.with(activity).load(item.getProductPicture()).placeholder(R.mipmap.pic_placeholder).into(holder.iv_commodity_img);
        holder.tv_commodity_name.setText(item.getProductName());
        holder.tv_commodity_des.setText(item.getDescription());
        // Only the line price gets the "¥" prefix. The unit price is shown as a bare number, for
        // example 12.5 shows as "12.5".
        holder.tv_commodity_lineprice.setText("¥"+item.getLinePrice());
        holder.tv_commodity_unitprice.setText(String.valueOf(item.getUnitPrice()));

        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item must be stored before searchUniapp runs, because the open step later
                // builds its page path from this field rather than from a parameter.
                commodityBean = item;
                searchUniapp(item.getAiProgram());
            }
        });
        return convertView;
    }

   /**
    * Created on the first download progress callback and cleared to null on completion or error,
    * so at most one loading popup is shown per adapter.
    */
   LoadingPopupView loadingPopup;

    /**
     * Holds the views of a single cell. Since getView builds a new one on each call, it only
     * groups the lookups and is never reused.
     */
    class GridCommodityViewHolder {
        public LinearLayout ll_item = null;
        public ImageView iv_commodity_img = null;
        public TextView tv_commodity_name = null;
        public TextView tv_commodity_des = null;

        public StrikethroughTextView tv_commodity_lineprice = null;
        public TextView tv_commodity_unitprice = null;
    }

    /**
     * Replaces the list reference and redraws every cell. Passing null leaves the grid empty.
     */
    public void notifyData(List<CommodityBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    private void searchUniapp(UniappInfoBean uniappInfoBean) {

        // Downloading is the default. An empty query result, or no stored row with a matching
        // version, leads to a fresh download.
        boolean isDownload = true;

        List<UniappInfoBean> dbUniapps = DbController.getInstance().getUniappInfoBeanDao().queryBuilder().where(UniappInfoBeanDao.Properties.Id.eq(uniappInfoBean.getId())).list();
        for (UniappInfoBean dbUniapp : dbUniapps) {
            // Any stored row with the same id and an equal currentVersion string counts as a
            // match, even when duplicate rows exist for that id.
            if (dbUniapp.getCurrentVersion().equals(uniappInfoBean.getCurrentVersion())) {
                isDownload = false;
            }
        }

        if (isDownload) {
            downloadUniapp(uniappInfoBean);
        } else {
            UniMPReleaseConfiguration configuration = new UniMPReleaseConfiguration();
            // This path must be built exactly as in downloadUniapp, because this branch unpacks
            // the file that the download step wrote there.
            configuration.wgtPath = App.getInstance().getFilesDir().getAbsoluteFile() + "uniapp/" + uniappInfoBean.getAppId() + ".wgt";
            DCUniMPSDK.getInstance().releaseWgtToRunPath(uniappInfoBean.getAppId(), configuration, new IUniMPReleaseCallBack() {
                @Override
                public void onCallBack(int pCode, Object pData) {
                    // Only a callback code of 1 continues on to open the program. Any other code
                    // ends without a message to the user.
                    if (pCode == 1) {
                        /**
                         * 接下来，调用sdk封装的openUniMP方法打开指定页面组件。
                         */
                        try {
                            UniMPOpenConfiguration configuration = new UniMPOpenConfiguration();
                            configuration.splashClass = MySplashView.class;
                            // The program opens at the commodity's app URL with the product id
                            // appended. For example, an app URL of "pages/detail" and id 7 give
                            // "pages/detail?productId=7".
                            configuration.path = commodityBean.getAppUrl()+"?productId="+commodityBean.getId();
                            configuration.extraData.put("token", App.getInstance().token.getToken());
                            DCUniMPSDK.getInstance().openUniMP(activity, uniappInfoBean.getAppId(), configuration);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showShort("加载失败，稍后重试");
                        }
                    }
                }
            });

        }
    }

    private void downloadUniapp(UniappInfoBean uniappInfoBean) {

        // Same file name as in searchUniapp: the app id followed by ".wgt".
        String path = App.getInstance().getFilesDir().getAbsoluteFile() + "uniapp/" + uniappInfoBean.getAppId() + ".wgt";
        // Copies the tapped commodity into a local, so the open step after the download uses the
        // item that started this download.
        final CommodityBean bean = commodityBean;
        // Deletes any older .wgt at this path so the downloaded file replaces it.
        FileUtils.delete(path);
        File file = new File(path);
        // Creates the target folder if it is missing, so the downloader has a place to write the
        // file.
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

                        // The popup appears only once progress is reported. A download that
                        // finishes without any progress callback shows no popup.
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

                        // Records the program only after the file has arrived, so a failed
                        // download leaves no database row. On a later tap, the version check then
                        // finds this row and skips the download.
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
                                        configuration.path = bean.getAppUrl()+"?productId="+bean.getId();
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
                        // Dismisses the popup and resets it, so the next download can show a new
                        // one.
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
