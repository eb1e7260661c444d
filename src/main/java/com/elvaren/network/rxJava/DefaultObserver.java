package com.elvaren.network.rxJava;

import com.blankj.utilcode.util.ToastUtils;
import com.elvaren.basiclib.base.BaseApplication;
import com.elvaren.network.rxJava.entity.BasicResponse;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Observer of one API call. Callers observe on the main thread, so onSuccess and the token-invalid
 * handling run there.
 */
public abstract class DefaultObserver<T extends BasicResponse<?>> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T response) {
        // 401: the login is no longer valid; the answer still reaches the caller.
        if ("401".equals(response.getCode())) {
            ((BaseApplication) BaseApplication.getContext()).onTokenInvalid();
        }
        onSuccess(response);
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        ToastUtils.showShort("网络请求失败：" + e.getMessage());
    }

    @Override
    public void onComplete() {
    }

    public abstract void onSuccess(T response);
}
