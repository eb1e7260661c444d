/*
 * Shows a list of store orders. Each row is built from the order's first product, that product's
 * store and the order's benefits record, with action views chosen by the order's status string.
 * Pay opens PayActivity and history opens CommodityUseHistoryActivity. Use goes through
 * checkUniapp, which stores the order in orderBean and checks the local database for a saved
 * record with the same mini-program id and version. It then releases the saved wgt package, or
 * downloads a new copy first. Both paths end in a DCUniMPSDK release callback that opens the
 * order's benefits page with the user token.
 */
package com.elvaren.community.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.elvaren.basiclib.utils.JumpItent;
import com.elvaren.community.R;
import com.elvaren.community.base.App;
import com.elvaren.community.bean.db.UniappInfoBean;
import com.elvaren.community.bean.db.UniappInfoBeanDao;
import com.elvaren.community.bean.store.CommodityBean;
import com.elvaren.community.bean.store.OrderBean;
import com.elvaren.community.bean.store.UserServingBean;
import com.elvaren.community.databinding.AdapterOrderListItemBinding;
import com.elvaren.community.manager.DbController;
import com.elvaren.community.ui.store.CommodityUseHistoryActivity;
import com.elvaren.community.ui.store.PayActivity;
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

public class OrderItemListAdapter extends RecyclerView.Adapter<OrderItemListAdapter.OrderItemListAdapterViewHolder> {
    /**
     * Created on the first progress callback of a download and set back to null on completion or
     * error, so the next download builds a fresh dialog.
     */
    LoadingPopupView loadingPopup;

    private List<OrderBean> data;
    private Activity activity;
    /**
     * The order whose use button was tapped most recently. The asynchronous release callbacks read
     * the order from here, so it must be set before checkUniapp runs.
     */
    private OrderBean orderBean;

    public OrderItemListAdapter(Activity activity, List<OrderBean> data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public OrderItemListAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AdapterOrderListItemBinding binding = AdapterOrderListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new OrderItemListAdapterViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(OrderItemListAdapterViewHolder holder, final int position) {
        OrderBean item = data.get(position);
        // Each order must carry at least one product, because get(0) throws on an empty list. All
        // display fields come from this first product and its store.
        CommodityBean bean1 = item.getAiProducts().get(0);
        UserServingBean userServingBean = item.getAiUserBenefits();

        Glide.with(activity).load(bean1.getProductPicture()).placeholder(R.mipmap.profilephoto_placeholder).into(holder.binding.ivCommmodityPic);
        holder.binding.tvName.setText(bean1.getProductName());
        // Unit price and order total are shown in their String.valueOf form, with no currency
        // formatting.
        holder.binding.tvUnitPrice.setText(String.valueOf(bean1.getUnitPrice()));
        holder.binding.tvPrice.setText(String.valueOf(item.getOrderAmount()));
        Glide.with(activity).load(bean1.getAiStoreVO().getStoreImg()).placeholder(R.mipmap.profilephoto_placeholder).into(holder.binding.ciStorePic);
        holder.binding.tvStoreName.setText(bean1.getAiStoreVO().getStoreName());
        holder.binding.tvOrderTime.setText(item.getCreateTime());
        // Holders are recycled, so every action view is hidden first. Each status case then
        // reveals only what it needs, and a status not listed below leaves all four hidden.
        holder.binding.tvToUse.setVisibility(View.GONE);
        holder.binding.tvToPay.setVisibility(View.GONE);
        holder.binding.tvToHistory.setVisibility(View.GONE);
        holder.binding.tvText.setVisibility(View.GONE);
        switch (item.getStatus()) {
            case "待使用":
                holder.binding.tvToUse.setVisibility(View.VISIBLE);
                holder.binding.tvToUse.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stored before checkUniapp because the release callbacks read the order
                        // from this field, not from the item.
                        orderBean = item;
                        // The mini-program comes from getAiProduct(), the single product field,
                        // not from the first entry of getAiProducts() used for display.
                        checkUniapp(item.getAiProduct().getAiProgram());
                    }
                });
                // History and usage text appear only when the benefits record exists and maxNum
                // exceeds haveNum. For example, maxNum 5 and haveNum 2 give 3 and show "已使用3次",
                // while 5 and 5 give 0 and keep both hidden.
                if (userServingBean != null && userServingBean.getMaxNum() - userServingBean.getHaveNum() > 0) {
                    holder.binding.tvToHistory.setVisibility(View.VISIBLE);
                    holder.binding.tvToHistory.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("orderId", item.getId());
                            JumpItent.jump(activity, CommodityUseHistoryActivity.class, bundle);
                        }
                    });
                    holder.binding.tvText.setVisibility(View.VISIBLE);
                    holder.binding.tvText.setText("已使用" + (userServingBean.getMaxNum() - userServingBean.getHaveNum()) + "次");
                }
                break;
            case "待支付":
                holder.binding.tvToPay.setVisibility(View.VISIBLE);
                holder.binding.tvToPay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // PayActivity receives the amount, the payment deadline and the order id,
                        // and showCoin is always true from this list.
                        bundle.putSerializable("orderAmount", item.getOrderAmount());
                        bundle.putSerializable("payEndTime", item.getPayEndTime());
                        bundle.putSerializable("id", item.getId());
                        bundle.putSerializable("showCoin", true);
                        JumpItent.jump(activity, PayActivity.class, bundle);
                    }
                });
                break;
            case "已使用":
                // Here only the presence of the benefits record is checked, so the count text is
                // shown even when the difference is zero.
                if (userServingBean != null) {
                    holder.binding.tvToHistory.setVisibility(View.VISIBLE);
                    holder.binding.tvToHistory.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("orderId", item.getId());
                            JumpItent.jump(activity, CommodityUseHistoryActivity.class, bundle);
                        }
                    });

                    holder.binding.tvText.setVisibility(View.VISIBLE);
                    holder.binding.tvText.setText("已使用" + (userServingBean.getMaxNum() - userServingBean.getHaveNum()) + "次");
                }
                break;
            case "已取消":
                holder.binding.tvText.setVisibility(View.VISIBLE);
                holder.binding.tvText.setText("已取消");
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return data == null ? 0 : data.size();
    }

    /**
     * isNew stays true unless some stored row with this id has an equal currentVersion. For
     * example, a stored "1.0" and an incoming "1.1" give isNew true and a download, while matching
     * strings reuse the local package.
     */
    public void checkUniapp(UniappInfoBean uniappInfoBean) {
        boolean isNew = true;
        List<UniappInfoBean> list = DbController.getInstance().getUniappInfoBeanDao().queryBuilder().where(UniappInfoBeanDao.Properties.Id.eq(uniappInfoBean.getId())).list();
        for (UniappInfoBean bean : list) {
            // equals is called on the stored version, so a stored row with a null currentVersion
            // throws here.
            if (bean.getCurrentVersion().equals(uniappInfoBean.getCurrentVersion())) {
                isNew = false;
            }
        }
        if (isNew) {
            downloadUniapp(uniappInfoBean);
        } else {
            UniMPReleaseConfiguration releaseWgtConfig = new UniMPReleaseConfiguration();
            // This is the same file path that downloadUniapp writes, so the package released here
            // is the one saved by an earlier download.
            releaseWgtConfig.wgtPath = App.getInstance().getFilesDir().getAbsoluteFile() + "uniapp/" + uniappInfoBean.getAppId() + ".wgt";
            DCUniMPSDK.getInstance().releaseWgtToRunPath(uniappInfoBean.getAppId(), releaseWgtConfig, new IUniMPReleaseCallBack() {
                        @Override
                        public void onCallBack(int i, Object o) {
                            // 1 means the wgt was released successfully
                            if (i == 1) {
                                try {
                                    UniMPOpenConfiguration uniMPOpenConfiguration = new UniMPOpenConfiguration();
                                    // The order id is appended as a query parameter. For example,
                                    // benefitsUrl "pages/use" and id 42 give
                                    // "pages/use?orderId=42", and the token travels separately in
                                    // extraData.
                                    uniMPOpenConfiguration.path = orderBean.getAiProduct().getBenefitsUrl() + "?orderId=" + orderBean.getId();
                                    Log.e("path", orderBean.getAiProduct().getBenefitsUrl() + "?orderId=" + orderBean.getId());
                                    uniMPOpenConfiguration.extraData.put("token", App.getInstance().token.getToken());
                                    DCUniMPSDK.getInstance().openUniMP(activity, uniappInfoBean.getAppId(), uniMPOpenConfiguration);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    ToastUtils.showShort("加载失败，稍后重试");
                                }
                            }
                        }
                    }
            );
        }
    }

    /**
     * 下载uniapp文件，并且开始安装
     */
    private void downloadUniapp(UniappInfoBean uniappInfoBean) {
        // Any earlier package at this path is deleted first, so the file that gets released always
        // comes from this download.
        String path = App.getInstance().getFilesDir().getAbsoluteFile() + "uniapp/" + uniappInfoBean.getAppId() + ".wgt";
        FileUtils.delete(path);
        File downloadFile = new File(path);
        // Creates the parent folder when it is missing, because the downloader writes to this
        // exact path.
        if (!downloadFile.exists()) {
            if (!downloadFile.getParentFile().exists()) {
                downloadFile.getParentFile().mkdirs();
            }
        }
        FileDownloadListener listener = new FileDownloadListener() {
            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                // Progress fires repeatedly, and the null check limits it to one dialog, which
                // Back cannot dismiss.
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
                // The database row is written only after a complete download. An interrupted
                // download leaves no record, so checkUniapp downloads again on the next tap.
                DbController.getInstance().getUniappInfoBeanDao().insert(uniappInfoBean);
                UniMPReleaseConfiguration releaseWgtConfig = new UniMPReleaseConfiguration();
                releaseWgtConfig.wgtPath = path;
                // Runs the same release-then-open sequence as the cached branch of checkUniapp,
                // but on the file just downloaded.
                DCUniMPSDK.getInstance().releaseWgtToRunPath(uniappInfoBean.getAppId(), releaseWgtConfig, new IUniMPReleaseCallBack() {
                            @Override
                            public void onCallBack(int i, Object o) {
                                // 1 means the wgt was released successfully
                                if (i == 1) {
                                    try {
                                        UniMPOpenConfiguration uniMPOpenConfiguration = new UniMPOpenConfiguration();
                                        uniMPOpenConfiguration.path = orderBean.getAiProduct().getBenefitsUrl() + "?orderId=" + orderBean.getId();
                                        Log.e("path", orderBean.getAiProduct().getBenefitsUrl() + "?orderId=" + orderBean.getId());
                                        uniMPOpenConfiguration.extraData.put("token", App.getInstance().token.getToken());
                                        DCUniMPSDK.getInstance().openUniMP(activity, uniappInfoBean.getAppId(), uniMPOpenConfiguration);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        ToastUtils.showShort("加载失败，稍后重试");
                                    }
                                }
                            }
                        }
                );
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
        };

        Logger.e("开始下载" + path);
        // FileDownloader runs the task asynchronously, and the listener callbacks above drive the
        // rest of the flow.
        FileDownloader.getImpl().create(uniappInfoBean.getDownUrl()).setPath(path).setListener(
                listener
        ).start();
    }


    /**
     * 刷新数据
     */
    public void notifyData(List<OrderBean> list) {
        // The list reference is swapped, not copied, and every visible row is redrawn.
        this.data = list;
        this.notifyDataSetChanged();
    }


    /**
     * Holds the binding inflated in onCreateViewHolder so onBindViewHolder can reach the row
     * views.
     */
    static class OrderItemListAdapterViewHolder extends RecyclerView.ViewHolder {
        AdapterOrderListItemBinding binding;

        public OrderItemListAdapterViewHolder(AdapterOrderListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
