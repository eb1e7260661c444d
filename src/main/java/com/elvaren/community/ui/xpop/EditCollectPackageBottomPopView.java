/*
 * Bottom sheet that takes a collect-folder name and either creates a folder or renames one,
 * depending on the type value. Type 3 renames the folder given by id and then refreshes the owning
 * list activity; every other type creates a folder first. After a create, type 1 re-collects the
 * article into the new folder: it deletes the article's collect record, then adds it again with
 * the new folder id. Any other type dismisses the sheet and refreshes the list. The title, the
 * hint and the click handler are all chosen in onCreate from this one type value.
 */
package com.elvaren.community.ui.xpop;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.elvaren.community.R;
import com.elvaren.community.network.IdeaApiService;
import com.elvaren.community.network.RetrofitHelper;
import com.elvaren.community.ui.mine.collect.CollectPackageListActivity;
import com.elvaren.network.rxJava.DefaultObserver;
import com.elvaren.network.rxJava.entity.BasicResponse;
import com.lxj.xpopup.core.BottomPopupView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class EditCollectPackageBottomPopView extends BottomPopupView {

    /**
     * 3 selects rename; 1 selects create and then collect the article; any other value creates a
     * folder and refreshes the list.
     */
    private int Type;
    private String id;
    private TextView textView;
    private EditText editText;
    private String articleId;
    private String beUserId;
    private CollectPackageListActivity collectPackageListActivity;

    /**
     * Used to collect an article into a new folder. Only articleId and beUserId are set and the
     * list activity stays null, so type 1 is the only path here that never calls it.
     */
    public EditCollectPackageBottomPopView(Context context, int type,String articleId,String beUserId) {
        super(context);
        this.Type = type;
        this.articleId = articleId;
        this.beUserId = beUserId;

    }

    public EditCollectPackageBottomPopView(CollectPackageListActivity context, int type) {
        super(context);
        this.Type = type;
        this.collectPackageListActivity = context;

    }

    /**
     * id names the folder to rename; editCollectPackage sends it with the new name.
     */
    public EditCollectPackageBottomPopView(CollectPackageListActivity context, int type,String id) {
        super(context);
        this.Type = type;
        this.id = id;
        this.collectPackageListActivity = context;

    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.xpop_edit_collect_package;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        textView = findViewById(R.id.title);
        editText = findViewById(R.id.et_text_msg);
        // The create wording is the default and is replaced only for type 3.
        textView.setText("新建收藏夹");
        if (Type == 3) {
            textView.setText("编辑收藏夹");
        }
        editText.setHint("新建收藏夹名称");
        if (Type == 3)
            editText.setHint("编辑收藏夹名称");
        findViewById(R.id.tv_go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Type == 3)
                    editCollectPackage();
                else
                    addCollectPackage();
            }
        });
    }

    /**
     * Deletes the article's collect record and, once that succeeds, re-adds it with favoriteId set
     * to packageId. flatMap starts the add only after a successful delete; a failed delete becomes
     * an error carrying the server message.
     */
    public void removeCollectPackage(String packageId){

        Map map = new HashMap<>();
        map.put("articleId", articleId);
        map.put("beUserId",beUserId);

        IdeaApiService apiService = RetrofitHelper.getApiService();
        apiService.articleDeleteCollect(map)
                .flatMap(new Function<BasicResponse<String>, ObservableSource<BasicResponse<String>>>() {

                    @Override
                    public ObservableSource<BasicResponse<String>> apply(BasicResponse<String> basicResponse) throws Throwable {
                        if (basicResponse.isSuccess()) {
                            // The same map is reused, so the add request carries articleId and
                            // beUserId along with the new favoriteId.
                            map.put("favoriteId", packageId);
                            return apiService.articleAddCollect(map);
                        }
                        return Observable.error(new Throwable(basicResponse.getMsg()));

                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<String>>() {

                    @Override
                    public void onSuccess(BasicResponse<String> response) {
                        if (response.isSuccess()) {
                            ToastUtils.showShort("收藏成功");
                            dismiss();
                        } else
                            ToastUtils.showShort(response.getMsg());

                    }


                    // A failed delete or add shows its message and leaves the popup open.
                    @Override
                    public void onError(Throwable e) {
                        if (e.getMessage() != null)
                            ToastUtils.showShort(e.getMessage());
                        else
                            super.onError(e);
                    }
                });
    }



    public void addCollectPackage() {
        // Only an empty field is rejected; a name made of spaces is sent unchanged.
        if (editText.getText().toString().isEmpty()) {
            ToastUtils.showShort("请输入收藏夹名称");
            return;
        }
        IdeaApiService apiService = RetrofitHelper.getApiService();
        HashMap<String, Object> map = new HashMap<>();
        map.put("name", editText.getText().toString());

        apiService.addCollectPackage(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<String>>() {

                    @Override
                    public void onSuccess(BasicResponse<String> response) {
                        // Success alone is not enough: the response must also carry data or rows.
                        // Otherwise the server message is shown and the popup stays open.
                        if (response.isSuccess() && (null != response.getData() || null != response.getRows())) {
                            if (Type == 1){
                                // The response data is taken as the new folder's id and passed on
                                // as a string.
                                removeCollectPackage(String.valueOf(response.getData()));//收藏
                            }
                            else{
                                dismiss();
                                collectPackageListActivity.refresh();
                            }
                        } else
                            ToastUtils.showShort(response.getMsg());

                    }
                });


    }

    /**
     * Sends the new name with the folder id. On success the popup closes and the list activity
     * reloads; on failure the message is shown and the popup stays open.
     */
    public void editCollectPackage() {
        if (editText.getText().toString().isEmpty()) {
            ToastUtils.showShort("请输入收藏夹名称");
            return;
        }
        IdeaApiService apiService = RetrofitHelper.getApiService();
        HashMap<String, Object> map = new HashMap<>();
        map.put("name", editText.getText().toString());
        map.put("id", id);
        apiService.editCollectPackage(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<String>>() {

                    @Override
                    public void onSuccess(BasicResponse<String> response) {
                        if (response.isSuccess()) {
                            dismiss();
                            collectPackageListActivity.refresh();
                        } else
                            ToastUtils.showShort(response.getMsg());

                    }
                });

    }


}
