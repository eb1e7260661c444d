/*
 * A ViewPager whose swipe handling can be switched off, and whose page changes can be vetoed by a
 * single listener. Touch handling is switched off by default.
 */
package com.elvaren.basiclib.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * FileName: NoScrollViewPager
 *
 *
 * **说明**<br>
 *     设置是否禁止滑动
 */
public class NoScrollViewPager extends ViewPager {

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The default is true, so swiping stays off until setNoScroll(false) is called.
     */
    private boolean noScroll = true;

    public ViewPager setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;

        return this;
    }

    @Override
    public void scrollTo(int x, int y) {
        // Only delegates to the base class and changes nothing.
        super.scrollTo(x, y);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false means the pager ignores touches, so swipes never turn pages.
        if (noScroll)
            return false;
        else
            return super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (noScroll){
            // Not intercepting lets child views still receive their touches.
            return false;
        } else
            return super.onInterceptTouchEvent(event);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (selectedTab != null) {
            // A listener that returns false cancels the page change, and the current item stays
            // the same.
            if (!selectedTab.setSelectTab(item)) {
                return;
            }
            super.setCurrentItem(item, smoothScroll);
            return;
        }
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public void setCurrentItem(int item) {
        if (selectedTab != null) {
            if (!selectedTab.setSelectTab(item)) {
                return;
            }
            super.setCurrentItem(item);
            return;
        }
        super.setCurrentItem(item);
    }

    /**
     * Only one listener is kept, and a later call replaces it.
     */
    public void addSelectTabListener(SelectedTab selectedTab) {
        this.selectedTab = selectedTab;
    }

    private SelectedTab selectedTab;

    public interface SelectedTab{
        boolean setSelectTab(int position);
    }

}
