// Stand-in for MagicIndicator's CommonNavigator: equal-width titles in a row, an indicator behind them.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import java.util.ArrayList;
import java.util.List;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/** Java, so that callers may use both `adapter = x` and `setAdapter(x)`. */
public class CommonNavigator extends FrameLayout {
    private final List<IPagerTitleView> titles = new ArrayList<>();
    private IPagerIndicator indicator;
    private CommonNavigatorAdapter adapter;
    private float scrollPivotX = 0.5f;
    private int selected = -1;

    public CommonNavigator(Context context) {
        super(context);
    }

    /** Kept for callers; the titles share the width, so there is nothing to scroll. */
    public float getScrollPivotX() {
        return scrollPivotX;
    }

    public void setScrollPivotX(float scrollPivotX) {
        this.scrollPivotX = scrollPivotX;
    }

    public CommonNavigatorAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        titles.clear();
        selected = -1;
        indicator = adapter == null ? null : adapter.getIndicator(getContext());
        if (indicator instanceof View) addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The library puts the titles in a HorizontalScrollView unless adjust mode is on. This
        // stub always gives each title an equal share of the width, as adjust mode does.
        LinearLayout row = new LinearLayout(getContext());
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            IPagerTitleView title = adapter.getTitleView(getContext(), i);
            if (title == null) continue;
            titles.add(title);
            row.addView((View) title, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void onPageSelected(int position) {
        selected = position;
        for (int i = 0; i < titles.size(); i++) {
            if (i == position) titles.get(i).onSelected(i, titles.size());
            else titles.get(i).onDeselected(i, titles.size());
        }
        if (indicator != null) indicator.onPageScrolled(position, 0f, titles.size());
    }

    /**
     * The library's navigator also takes a pixel offset here and has onPageScrollStateChanged;
     * this stub has neither.
     */
    public void onPageScrolled(int position, float positionOffset) {
        if (indicator != null) indicator.onPageScrolled(position, positionOffset, titles.size());
        if (positionOffset == 0f || selected < 0 || selected >= titles.size()) return;
        // Swiping right: page `position` is current and the next one enters; swiping left: `position` enters.
        boolean toRight = position == selected;
        int enter = toRight ? position + 1 : position;
        float percent = toRight ? positionOffset : 1 - positionOffset;
        titles.get(selected).onLeave(selected, titles.size(), percent, toRight);
        if (enter < titles.size()) titles.get(enter).onEnter(enter, titles.size(), percent, toRight);
    }
}
