/*
 * Partial-shadow dropdown for choosing a store commodity type. onCreate requests up to 20 type
 * names from the first page and builds the adapter. The reply becomes a list headed by a selected
 * "全部类型" entry, followed by one unselected entry per name. selectType marks the matching entry,
 * stores it in keyword and closes the dropdown; getSelectType returns keyword, which starts as the
 * same all-types label.
 */
package com.elvaren.community.ui.xpop;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.elvaren.community.R;
import com.elvaren.community.adapter.StoreSortAdapter;
import com.elvaren.community.bean.store.StoreSortBean;
import com.elvaren.community.network.IdeaApiService;
import com.elvaren.community.network.RetrofitHelper;
import com.elvaren.network.rxJava.DefaultObserver;
import com.elvaren.network.rxJava.entity.BasicResponse;
import com.lxj.xpopup.impl.PartShadowPopupView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StoreCommodityPopView extends PartShadowPopupView {
    RecyclerView recyclerView;
    public StoreSortAdapter adapter;
    private List<StoreSortBean> sortBeans = new ArrayList<>();
    /**
     * Changes only when selectType finds an entry with the same label, so unmatched text keeps the
     * previous keyword.
     */
    public String keyword = "全部类型";

    public StoreCommodityPopView(Context context) {
        super(context);
    }

    public void getSortList() {
        IdeaApiService apiService = RetrofitHelper.getApiService();
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", 1);
        map.put("pageSize", 20);
        apiService.getStoreTypeList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<String>>() {
                    @Override
                    public void onSuccess(BasicResponse<String> response) {
                        // A reply is accepted when it succeeds and carries data or rows; otherwise
                        // the old list stays and the server message is shown.
                        if (response.isSuccess() && (response.getData() != null || response.getRows() != null)) {
                            List<StoreSortBean> list = new ArrayList<>();
                            // The leading all-types entry is always present and selected, even
                            // when rows is null.
                            list.add(new StoreSortBean("全部类型", true, 1));
                            if (response.getRows() != null) {
                                for (String name : response.getRows()) {
                                    list.add(new StoreSortBean(name, false, 1));
                                }
                            }
                            // Replaces any earlier selection state, so a reload starts again at
                            // the all-types entry.
                            sortBeans = list;
                            adapter.notifyData(sortBeans);
                        } else {
                            ToastUtils.showShort(response.getMsg());
                        }
                    }
                });
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The request starts before the adapter exists. Its reply is delivered through the
        // main-thread scheduler, after onCreate has returned and initAdapter has run.
        getSortList();
        recyclerView = findViewById(R.id.rcy_list);
        initAdapter();
    }

    public void selectType(String text) {
        // Every entry is updated, so at most the entries whose label equals text stay selected.
        // Before the list arrives sortBeans is empty, and the call only refreshes and closes.
        for (StoreSortBean storeSortBean : sortBeans) {
            if (text.equals(storeSortBean.getDictLabel())) {
                storeSortBean.setSelect(true);
                keyword = text;
            } else {
                storeSortBean.setSelect(false);
            }
        }
        adapter.notifyData(sortBeans);
        dismiss();
    }

    public String getSelectType() {
        return keyword;
    }

    protected void initAdapter() {
        // Starts with no data; the list comes from getSortList.
        adapter = new StoreSortAdapter(getActivity(), null, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.xpop_store_sort;
    }
}
