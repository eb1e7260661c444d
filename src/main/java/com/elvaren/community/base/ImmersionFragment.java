/*
 * Adds the ImmersionOwner contract to RxFragment by forwarding each lifecycle and visibility
 * callback to an ImmersionProxy, which decides when to call initImmersionBar. That method is left
 * to subclasses, since the class is abstract.
 */
package com.elvaren.community.base;

import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gyf.immersionbar.components.ImmersionOwner;
import com.gyf.immersionbar.components.ImmersionProxy;
import com.trello.rxlifecycle4.components.support.RxFragment;

/**
 * RxFragment (bindToLifecycle) that is also an ImmersionBar owner: the library's ImmersionProxy
 * calls initImmersionBar() when the fragment becomes visible, as its ImmersionFragment does.
 */
public abstract class ImmersionFragment extends RxFragment implements ImmersionOwner {

    /**
     * Built with this fragment at construction, so it exists before any callback is handed to it.
     */
    private final ImmersionProxy mImmersionProxy = new ImmersionProxy(this);

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each override calls super before the proxy, so the proxy sees the fragment already in
        // its new state.
        mImmersionProxy.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mImmersionProxy.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mImmersionProxy.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        mImmersionProxy.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mImmersionProxy.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mImmersionProxy.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        mImmersionProxy.onHiddenChanged(hidden);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mImmersionProxy.onConfigurationChanged(newConfig);
    }

    /**
     * The lazy-loading and visibility hooks of ImmersionOwner are empty here, and subclasses
     * override the ones they need.
     */
    @Override
    public void onLazyBeforeView() {
    }

    @Override
    public void onLazyAfterView() {
    }

    @Override
    public void onVisible() {
    }

    @Override
    public void onInvisible() {
    }

    @Override
    public boolean immersionBarEnabled() {
        // Returning true lets the proxy apply the bar; an override that returns false turns it off
        // for that fragment.
        return true;
    }
}
