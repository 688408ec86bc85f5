// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry here serves: only the members this app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * A horizontally scrolling row of the adapter's title views (plus its indicator, if any). On
 * selection the selected title gets onSelected and entered fully, the others onDeselected and left
 * fully; while the pager scrolls, the current title is left and the next one entered by the offset.
 */
public class CommonNavigator extends FrameLayout implements IPagerNavigator {

    private CommonNavigatorAdapter adapter;
    private LinearLayout titleContainer;
    private HorizontalScrollView scrollView;

    public CommonNavigator(Context context) {
        super(context);
    }

    public CommonNavigatorAdapter getAdapter() {
        return adapter;
    }

    /**
     * This only stores the adapter, and the titles are built in onAttachToMagicIndicator. An
     * adapter set after attach therefore shows nothing until the next attach, whereas the library
     * rebuilds through a data-set observer.
     */
    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAttachToMagicIndicator() {
        removeAllViews();
        scrollView = new HorizontalScrollView(getContext());
        scrollView.setHorizontalScrollBarEnabled(false);
        FrameLayout layers = new FrameLayout(getContext());
        titleContainer = new LinearLayout(getContext());
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        layers.addView(titleContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        scrollView.addView(layers, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        addView(scrollView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = adapter.getTitleView(getContext(), i);
            if (title instanceof View) {
                titleContainer.addView((View) title, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
        IPagerIndicator indicator = adapter.getIndicator(getContext());
        if (indicator instanceof View) {
            layers.addView((View) indicator, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    private IPagerTitleView titleAt(int index) {
        if (titleContainer == null || index < 0 || index >= titleContainer.getChildCount()) {
            return null;
        }
        View child = titleContainer.getChildAt(index);
        return child instanceof IPagerTitleView ? (IPagerTitleView) child : null;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (titleContainer == null) {
            return;
        }
        int total = titleContainer.getChildCount();
        IPagerTitleView current = titleAt(position);
        IPagerTitleView next = titleAt(position + 1);
        if (positionOffset == 0f) {
            if (current != null) {
                current.onEnter(position, total, 1f, false);
            }
            return;
        }
        // Here the direction is always passed as left to right. The library works it out from
        // whether the scroll offset grows or shrinks.
        if (current != null) {
            current.onLeave(position, total, positionOffset, true);
        }
        if (next != null) {
            next.onEnter(position + 1, total, positionOffset, true);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (titleContainer == null) {
            return;
        }
        int total = titleContainer.getChildCount();
        for (int i = 0; i < total; i++) {
            IPagerTitleView title = titleAt(i);
            if (title == null) {
                continue;
            }
            if (i == position) {
                title.onSelected(i, total);
                title.onEnter(i, total, 1f, false);
            } else {
                title.onDeselected(i, total);
                title.onLeave(i, total, 1f, false);
            }
        }
        View selected = position >= 0 && position < total ? titleContainer.getChildAt(position) : null;
        if (selected != null && scrollView != null) {
            scrollView.smoothScrollTo(Math.max(0, selected.getLeft() - (getWidth() - selected.getWidth()) / 2), 0);
        }
    }

    /**
     * Here the state is dropped. The library hands it on to its navigator helper and its
     * indicator.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
