/*
 * Builds its layout in code: a tab bar, a divider, and a frame that stacks the content, a dimming
 * mask and a popup container. setDropDownMenu must be called once after construction to fill them.
 * Tabs and popups are matched by index, so both lists need the same length and order. mCurrentTab
 * is the only state that switchMenu and closeMenu share.
 */
package com.bririvia.lovehostel.utils.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * 下拉筛选菜单：顶部一行标签，点击第i个标签在内容上方展开第i个弹出视图，再点或点遮罩收起
 */
public class DropDownMenu extends LinearLayout {
    private static final int COLOR_NORMAL = 0xff333333;
    private static final int COLOR_SELECTED = 0xfff44336;
    private final LinearLayout mTabBar;
    private final FrameLayout mContainer;
    private final View mMask;
    private final FrameLayout mPopupContainer;
    /**
     * -1 while closed; otherwise the index of the visible popup and of the highlighted tab.
     */
    private int mCurrentTab = -1;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        float density = context.getResources().getDisplayMetrics().density;
        mTabBar = new LinearLayout(context);
        mTabBar.setOrientation(HORIZONTAL);
        mTabBar.setBackgroundColor(0xffffffff);
        // Sizes in dp are converted with the screen density: 44 dp at a density of 3.0 gives 132
        // px.
        addView(mTabBar, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (44 * density)));
        View line = new View(context);
        line.setBackgroundColor(0xffe5e5e5);
        // The divider is at least 1 px, even when the density is below 1 and the cast would give
        // 0.
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, Math.max(1, (int) density)));
        mContainer = new FrameLayout(context);
        addView(mContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mMask = new View(context);
        mMask.setBackgroundColor(0x88888888);
        mMask.setVisibility(GONE);
        // The mask covers the content while a popup is open, and tapping it closes the menu.
        mMask.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });
        mPopupContainer = new FrameLayout(context);
        mPopupContainer.setBackgroundColor(0xffffffff);
        // The mask and popup container start hidden and unattached; setDropDownMenu adds them to
        // mContainer.
        mPopupContainer.setVisibility(GONE);
    }

    public void setDropDownMenu(List<String> tabTexts, List<View> popupViews, View contentView) {
        for (int i = 0; i < tabTexts.size(); i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(tabTexts.get(i));
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setTextColor(COLOR_NORMAL);
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    switchMenu(index);
                }
            });
            // Width 0 with weight 1 splits the bar's width equally among the tabs.
            mTabBar.addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Add order sets the stacking: content at the bottom, the mask above it, and the popup
        // container on top. The popup sits at the top edge, and the mask dims the rest.
        mContainer.addView(contentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mContainer.addView(mMask, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Every popup starts hidden, and switchMenu shows exactly one at a time.
        for (View popup : popupViews) {
            popup.setVisibility(GONE);
            mPopupContainer.addView(popup, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mContainer.addView(mPopupContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void switchMenu(int index) {
        // Tapping the tab that is already open closes the menu, so each tab toggles.
        if (mCurrentTab == index) {
            closeMenu();
            return;
        }
        // Loops over the popup count and expects a tab at each same index. Tapping a different tab
        // while one is open switches directly, without closing first.
        for (int i = 0; i < mPopupContainer.getChildCount(); i++) {
            mPopupContainer.getChildAt(i).setVisibility(i == index ? VISIBLE : GONE);
            ((TextView) mTabBar.getChildAt(i)).setTextColor(i == index ? COLOR_SELECTED : COLOR_NORMAL);
        }
        mPopupContainer.setVisibility(VISIBLE);
        mMask.setVisibility(VISIBLE);
        mCurrentTab = index;
    }

    public boolean isShowing() {
        // True while any popup is open.
        return mCurrentTab != -1;
    }

    /**
     * Resetting mCurrentTab to -1 lets the same tab open again on its next tap.
     */
    public void closeMenu() {
        for (int i = 0; i < mPopupContainer.getChildCount(); i++) {
            mPopupContainer.getChildAt(i).setVisibility(GONE);
            ((TextView) mTabBar.getChildAt(i)).setTextColor(COLOR_NORMAL);
        }
        mPopupContainer.setVisibility(GONE);
        mMask.setVisibility(GONE);
        mCurrentTab = -1;
    }
}
