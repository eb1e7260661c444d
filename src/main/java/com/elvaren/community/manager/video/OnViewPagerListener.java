package com.elvaren.community.manager.video;

/**
 * Page lifecycle callbacks; isNext marks the direction of the page being released.
 */
public interface OnViewPagerListener {

    /**
     * 初始化完成
     */
    public void onInitComplete();

    /**
     * 释放的时候回调
     *
     * @param isNext        是否是下一个
     */
    public void onPageRelease(boolean isNext, int position);

    /**
     * 选中时回调
     *
     * @param isBottom 是否滑动到底部
     */
    public void onPageSelected(int position, boolean isBottom);

}
