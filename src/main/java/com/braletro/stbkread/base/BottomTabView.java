/*
 * Horizontal bar of equal-width tabs, each an icon above a title, that tracks one selected tab and
 * reports changes to a listener. setTabItemViews replaces all children and marks tab 0 selected
 * without notifying anyone; after that, tab clicks and ViewPager page changes both go through
 * selectTab. selectTab repaints every tab and calls the listener only when the index really
 * changes, and it ignores all calls until setTabItemViews has supplied a list.
 */
package com.braletro.stbkread.base;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * 底部菜单栏，第一个 tab 默认选中
 */
public class BottomTabView extends LinearLayout {

    public interface OnTabItemSelectListener {
        void onTabItemSelect(int position);
    }

    private List<TabItemView> tabItemViews;
    private OnTabItemSelectListener onTabItemSelectListener;
    /**
     * Index of the highlighted tab; -1 until tabs have been set.
     */
    private int selectedIndex = -1;

    public BottomTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setOnTabItemSelectListener(OnTabItemSelectListener onTabItemSelectListener) {
        this.onTabItemSelectListener = onTabItemSelectListener;
    }

    public void setTabItemViews(List<TabItemView> tabItemViews) {
        this.tabItemViews = tabItemViews;
        removeAllViews();
        for (int i = 0; i < tabItemViews.size(); i++) {
            TabItemView item = tabItemViews.get(i);
            final int index = i;
            // index is a per-iteration final copy, so each click listener selects its own tab.
            item.setOnClickListener(v -> selectTab(index));
            // Tab 0 is selected directly here, so the listener is never told about this first
            // selection.
            item.setStatus(i == 0);
            // Width 0 with weight 1 gives every tab an equal share of the bar.
            addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        selectedIndex = 0;
    }

    /**
     * 滑动 ViewPager 时同步选中 tab
     */
    public void setUpWithViewPager(ViewPager viewPager) {
        // Only page changes feed into the tabs; a tab click reaches the pager only if the listener
        // moves it.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
    }

    private void selectTab(int index) {
        // Choosing the current tab again, such as tapping tab 2 while tab 2 is selected, does
        // nothing; so if the listener moves the ViewPager, the resulting page change does not
        // report the same tab twice.
        if (tabItemViews == null || index == selectedIndex) {
            return;
        }
        for (int i = 0; i < tabItemViews.size(); i++) {
            tabItemViews.get(i).setStatus(i == index);
        }
        selectedIndex = index;
        if (onTabItemSelectListener != null) {
            onTabItemSelectListener.onTabItemSelect(index);
        }
    }

    public static class TabItemView extends LinearLayout {
        private final ImageView iconView;
        private final TextView titleView;
        private final int color;
        private final int colorSelected;
        private final int icon;
        private final int iconSelected;

        public TabItemView(Context context, String title, int colorRes, int colorSelectedRes, int icon, int iconSelected) {
            super(context);
            this.color = ContextCompat.getColor(context, colorRes);
            this.colorSelected = ContextCompat.getColor(context, colorSelectedRes);
            this.icon = icon;
            this.iconSelected = iconSelected;
            setOrientation(VERTICAL);
            setGravity(Gravity.CENTER);
            // 5dp of padding and a 24dp icon are turned into pixels for the screen density; at
            // density 2.0, 24dp gives 48 px.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
            setPadding(0, padding, 0, padding);
            int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
            iconView = new ImageView(context);
            addView(iconView, new LayoutParams(size, size));
            titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            addView(titleView);
            // Each tab starts unselected; setTabItemViews then selects tab 0.
            setStatus(false);
        }

        public void setStatus(boolean selected) {
            iconView.setImageResource(selected ? iconSelected : icon);
            titleView.setTextColor(selected ? colorSelected : color);
            // Also sets the view's selected state, which state-based drawables and colors follow.
            setSelected(selected);
        }
    }
}
