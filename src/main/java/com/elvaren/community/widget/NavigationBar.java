package com.elvaren.community.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.elvaren.basiclib.views.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom bar of the main screen: one tab (icon over title) per page of the ViewPager and, in mode
 * 1, a round centre button between the middle tabs. It is set up with the chained calls below and
 * build(). A tab tap turns the pager unless the tab listener takes it; the bar follows the pager
 * when the page changes from elsewhere.
 */
public class NavigationBar extends LinearLayout {

    public interface OnCenterTabSelectListener {
        boolean onCenterTabSelectEvent(View view);
    }

    /**
     * onTabSelectEvent returns true when it handled the tap itself; the page then stays.
     */
    public interface OnTabClickListener {
        boolean onTabSelectEvent(View view, int position);

        boolean onTabReSelectEvent(View view, int position);
    }

    private String[] titleItems = new String[0];
    private int[] normalIconItems;
    private int[] selectIconItems;
    private int selectTextColor = Color.parseColor("#FF2778FF");
    private int normalTextColor = Color.parseColor("#FF666666");
    private boolean hasPadding;
    private ViewPager viewPager;
    private int centerImageRes;
    private int centerIconSize = 50;
    private int lineHeight;
    private OnCenterTabSelectListener onCenterTabSelectListener;
    private OnTabClickListener onTabClickListener;
    private boolean canScroll;
    private int mode;
    private final List<LinearLayout> tabs = new ArrayList<>();
    private final Paint linePaint = new Paint();
    private int current;

    public NavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        linePaint.setColor(Color.parseColor("#FFEEEEEE"));
    }

    public NavigationBar titleItems(String[] titleItems) {
        this.titleItems = titleItems;
        return this;
    }

    public NavigationBar selectTextColor(int selectTextColor) {
        this.selectTextColor = selectTextColor;
        return this;
    }

    public NavigationBar normalIconItems(int[] normalIconItems) {
        this.normalIconItems = normalIconItems;
        return this;
    }

    public NavigationBar selectIconItems(int[] selectIconItems) {
        this.selectIconItems = selectIconItems;
        return this;
    }

    /**
     * true keeps the pages clear of the bar (bottom padding on the pager); false lets the bar lie
     * over them.
     */
    public NavigationBar hasPadding(boolean hasPadding) {
        this.hasPadding = hasPadding;
        return this;
    }

    public NavigationBar setupWithViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        return this;
    }

    /** A colour or drawable resource for the bar's background. */
    public NavigationBar navigationBackground(int backgroundRes) {
        setBackgroundResource(backgroundRes);
        return this;
    }

    public NavigationBar centerImageRes(int centerImageRes) {
        this.centerImageRes = centerImageRes;
        return this;
    }

    /** Size of the centre button in dp. */
    public NavigationBar centerIconSize(int centerIconSize) {
        this.centerIconSize = centerIconSize;
        return this;
    }

    /** Height in dp of the line along the top of the bar; 0 draws none. */
    public NavigationBar lineHeight(int lineHeight) {
        this.lineHeight = lineHeight;
        return this;
    }

    /**
     * The pages come from the adapter the screen gives the ViewPager (built on this manager), so
     * the bar itself needs nothing from it.
     */
    public NavigationBar fragmentManager(FragmentManager fragmentManager) {
        return this;
    }

    public NavigationBar setOnCenterTabClickListener(OnCenterTabSelectListener listener) {
        this.onCenterTabSelectListener = listener;
        return this;
    }

    public NavigationBar setOnTabClickListener(OnTabClickListener listener) {
        this.onTabClickListener = listener;
        return this;
    }

    /** Whether the pages may also be changed by swiping the pager. */
    public NavigationBar canScroll(boolean canScroll) {
        this.canScroll = canScroll;
        return this;
    }

    /** 1 adds the centre button between the middle tabs; 0 shows the tabs only. */
    public NavigationBar mode(int mode) {
        this.mode = mode;
        return this;
    }

    public void build() {
        removeAllViews();
        tabs.clear();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < titleItems.length; i++) {
            if (mode == 1 && i == titleItems.length / 2) {
                // A centre button taller than the bar sits on its bottom edge and stands out above it.
                LayoutParams lp = new LayoutParams((int) (centerIconSize * density), (int) (centerIconSize * density));
                lp.gravity = Gravity.BOTTOM;
                addView(createCenter(), lp);
            }
            LinearLayout tab = createTab(i);
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            tabs.add(tab);
        }
        if (viewPager != null) {
            if (viewPager instanceof NoScrollViewPager) {
                ((NoScrollViewPager) viewPager).setNoScroll(!canScroll);
            }
            if (hasPadding) {
                post(() -> viewPager.setPadding(0, 0, 0, getHeight()));
            }
            viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    selectTab(position);
                }
            });
            current = viewPager.getCurrentItem();
        }
        setClipChildren(false);
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).setClipChildren(false);
        }
        setWillNotDraw(lineHeight <= 0);
        selectTab(current);
    }

    /**
     * Replaces the normal (normal true) or the selected icon of one tab and shows it at once.
     */
    public void updateNavigationIcon(int position, boolean normal, int iconRes) {
        (normal ? normalIconItems : selectIconItems)[position] = iconRes;
        selectTab(current);
    }

    private LinearLayout createTab(int position) {
        float density = getResources().getDisplayMetrics().density;
        LinearLayout tab = new LinearLayout(getContext());
        tab.setOrientation(VERTICAL);
        tab.setGravity(Gravity.CENTER);
        tab.setPadding(0, (int) (6 * density), 0, (int) (6 * density));
        ImageView icon = new ImageView(getContext());
        tab.addView(icon, new LayoutParams((int) (24 * density), (int) (24 * density)));
        TextView title = new TextView(getContext());
        title.setText(titleItems[position]);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        title.setPadding(0, (int) (2 * density), 0, 0);
        tab.addView(title);
        tab.setOnClickListener(v -> {
            if (position == current) {
                if (onTabClickListener != null) {
                    onTabClickListener.onTabReSelectEvent(v, position);
                }
                return;
            }
            if (onTabClickListener != null && onTabClickListener.onTabSelectEvent(v, position)) {
                return;
            }
            if (viewPager != null) {
                viewPager.setCurrentItem(position, false);
            }
            selectTab(position);
        });
        return tab;
    }

    private View createCenter() {
        // The round image with a "+" on it; a tap goes to the centre listener only.
        FrameLayout center = new FrameLayout(getContext());
        ImageView image = new ImageView(getContext());
        image.setImageResource(centerImageRes);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        center.addView(image, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        TextView plus = new TextView(getContext());
        plus.setText("+");
        plus.setTextColor(Color.WHITE);
        plus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
        center.addView(plus, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        center.setOnClickListener(v -> {
            if (onCenterTabSelectListener != null) {
                onCenterTabSelectListener.onCenterTabSelectEvent(v);
            }
        });
        return center;
    }

    private void selectTab(int position) {
        current = position;
        for (int i = 0; i < tabs.size(); i++) {
            boolean selected = i == position;
            ImageView icon = (ImageView) tabs.get(i).getChildAt(0);
            TextView title = (TextView) tabs.get(i).getChildAt(1);
            icon.setImageResource(selected ? selectIconItems[i] : normalIconItems[i]);
            title.setTextColor(selected ? selectTextColor : normalTextColor);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, 0, getWidth(), lineHeight * getResources().getDisplayMetrics().density, linePaint);
    }
}
