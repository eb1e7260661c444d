package com.elvaren.community.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.elvaren.community.databinding.LayoutTabBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab strip over a ViewPager: one tab (layout_tab) per title, the selected one in bold dark text
 * with a short line under it that follows the pager while it scrolls. A tap on a tab turns the
 * pager to it.
 */
public class SlidingTabLayout extends LinearLayout implements ViewPager.OnPageChangeListener {

    private final List<LayoutTabBinding> tabs = new ArrayList<>();
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private View.OnClickListener imgTabListener;
    private int position;
    private float positionOffset;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setWillNotDraw(false);
        indicatorPaint.setColor(Color.parseColor("#FF2778FF"));
    }

    public void setViewPager(ViewPager viewPager, String[] titles) {
        this.viewPager = viewPager;
        removeAllViews();
        tabs.clear();
        for (int i = 0; i < titles.length; i++) {
            final int index = i;
            LayoutTabBinding tab = LayoutTabBinding.inflate(LayoutInflater.from(getContext()), this, false);
            tab.tvTabTitle.setText(titles[i]);
            tab.getRoot().setOnClickListener(v -> viewPager.setCurrentItem(index));
            addView(tab.getRoot(), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            tabs.add(tab);
        }
        showImgTab();
        viewPager.addOnPageChangeListener(this);
        position = viewPager.getCurrentItem();
        positionOffset = 0;
        updateTabs();
    }

    /**
     * Shows the small image on the first tab; a tap on it goes to listener instead of turning the
     * pager. It may be set before setViewPager builds the tabs.
     */
    public void setImgTabListener(View.OnClickListener listener) {
        this.imgTabListener = listener;
        showImgTab();
    }

    private void showImgTab() {
        if (imgTabListener == null || tabs.isEmpty()) {
            return;
        }
        tabs.get(0).tvTabImage.setVisibility(VISIBLE);
        tabs.get(0).tvTabImage.setOnClickListener(imgTabListener);
    }

    private void updateTabs() {
        int selected = viewPager == null ? 0 : viewPager.getCurrentItem();
        for (int i = 0; i < tabs.size(); i++) {
            boolean isSelected = i == selected;
            // Both colours read on the white (发现) and the black (视频) page.
            tabs.get(i).tvTabTitle.setTextColor(Color.parseColor(isSelected ? "#FF2778FF" : "#FF888888"));
            tabs.get(i).tvTabTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, isSelected ? 17 : 15);
            tabs.get(i).tvTabTitle.setTypeface(isSelected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (position >= getChildCount()) {
            return;
        }
        // The line sits under the tab centre and slides towards the next tab by the scroll offset.
        View tab = getChildAt(position);
        float center = (tab.getLeft() + tab.getRight()) / 2f;
        if (positionOffset > 0 && position + 1 < getChildCount()) {
            View next = getChildAt(position + 1);
            center += positionOffset * ((next.getLeft() + next.getRight()) / 2f - center);
        }
        float density = getResources().getDisplayMetrics().density;
        float halfWidth = 8 * density;
        canvas.drawRoundRect(center - halfWidth, getHeight() - 5 * density, center + halfWidth,
                getHeight() - 2 * density, 2 * density, 2 * density, indicatorPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        this.position = position;
        this.positionOffset = 0;
        updateTabs();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
