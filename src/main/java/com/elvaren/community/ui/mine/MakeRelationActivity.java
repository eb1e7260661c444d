/*
 * Lets the user pick one relation type from a server-supplied list and send a relation request to
 * another user. initView reads the target user's id, binds the grid adapter and loads the list
 * with getRelationList. selectList marks exactly the matching entries as selected and remembers
 * the pick in relationBean. The confirm button calls makeRelation, which posts the target id with
 * the picked relation type and leaves the screen on success.
 */
package com.elvaren.community.ui.mine;

import android.os.Bundle;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.elvaren.community.R;
import com.elvaren.community.adapter.MakeRelationAdapter;
import com.elvaren.community.base.BaseActivity;
import com.elvaren.community.bean.relation.RelationBean;
import com.elvaren.community.databinding.ActivityMakeRelationBinding;
import com.elvaren.community.network.IdeaApiService;
import com.elvaren.community.network.RetrofitHelper;
import com.elvaren.network.rxJava.DefaultObserver;
import com.elvaren.network.rxJava.entity.BasicResponse;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择关系
 */
public class MakeRelationActivity extends BaseActivity<ActivityMakeRelationBinding> implements View.OnClickListener {

    /**
     * Target user's id from the "id" extra, sent as beUserId.
     */
    private String id;
    private MakeRelationAdapter adapter;
    private List<RelationBean> list = new ArrayList<>();
    /**
     * Last entry matched by selectList; it stays null until a pick is made, and makeRelation does
     * nothing while it is null.
     */
    private RelationBean relationBean;

    @Override
    protected void initView(Bundle bundle) {
        id = (String) getIntent().getExtras().getSerializable("id");
        initAdapter();
        getRelationList();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        vb.headView.ibNavLeft.setOnClickListener(this);
        vb.tvYes.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // This local id is the clicked view's id and shadows the field holding the target user's
        // id.
        int id = v.getId();
        if (id == R.id.ib_nav_left) {
            onBackPressed();
        }else if(id == R.id.tv_yes){
            makeRelation();
        }
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).titleBar(vb.headView.flNav)
                .keyboardEnable(true).transparentStatusBar().statusBarDarkFont(true).navigationBarColor(R.color.white).init();
    }

    public void initAdapter(){
        adapter = new MakeRelationAdapter(this, null);
        vb.gridview.setAdapter(adapter);
    }

    /**
     * Clears every flag and sets it on entries whose id equals relationId. If none match, all
     * entries end up unselected but relationBean keeps the previous pick; with duplicate ids the
     * last match is kept.
     */
    public void selectList(String relationId){
        List<RelationBean> arrayList = new ArrayList<>();
        for (RelationBean relationBean : list) {
            relationBean.setSelect(false);
            if (relationId.equals(relationBean.getId())) {
                relationBean.setSelect(true);
                this.relationBean = relationBean;
            }
            arrayList.add(relationBean);
        }
        // The new list holds the same RelationBean objects, so the adapter is refreshed with the
        // updated flags.
        list = arrayList;
        adapter.notifyData(list);
    }

    public void makeRelation(){
        // nothing selected yet
        if (relationBean == null) {
            return;
        }
        IdeaApiService apiService = RetrofitHelper.getApiService();
        Map<String, Object> params = new HashMap<>();
        params.put("beUserId",id);
        params.put("relationType",relationBean.getRelationType());
        // Sends the relation type of the picked entry, not its id.
        apiService.addFriendRelation(params).compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<String>>() {
                    @Override
                    public void onSuccess(BasicResponse<String> formBasicResponse) {
                        if (formBasicResponse.isSuccess()) {
                            // Closes the screen first, then shows the confirmation.
                            onBackPressed();
                            showSnake("关系请求已发送");
                        } else {
                            showSnake(formBasicResponse.getMsg());
                        }
                    }
                });
    }

    /**
     * Appends the server rows to list without clearing it and starts every entry unselected;
     * initView calls it once.
     */
    public void getRelationList(){
        IdeaApiService apiService = RetrofitHelper.getApiService();
        apiService.getRelationList().compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<RelationBean>>() {
                    @Override
                    public void onSuccess(BasicResponse<RelationBean> formBasicResponse) {
                        if (formBasicResponse.isSuccess() && (formBasicResponse.getData() != null || formBasicResponse.getRows() != null)) {
                            for (RelationBean relationBean : formBasicResponse.getRows()) {
                                relationBean.setSelect(false);
                                list.add(relationBean);
                            }
                            adapter.notifyData(list);
                        } else {
                            showSnake(formBasicResponse.getMsg());
                        }
                    }
                });
    }
}
