/*
 * Compound view for a goods search bar. Every constructor inflates the same layout into this view
 * and collects the DownUpIndicatorView children of its indicator container, in layout order.
 * setData then labels those indicators by position from a list of search-condition models.
 * setSelect marks one indicator as selected and clears the rest. Both methods work only on the
 * list built at construction time.
 */
package com.garvifen.mobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.garvifen.mobile.R;
import com.garvifen.mobile.mall.viewmodel.MallGoodSearchConditionViewModel;

import java.util.LinkedList;
import java.util.List;

public class MallGoodsSearchBar extends RelativeLayout {

    private View inflatedView;
    private LinearLayout indicatorContainer;

    /**
     * Filled once by initView. Its index order matches child order in the container, which is the
     * order setData and setSelect use.
     */
    private List<DownUpIndicatorView> indicators = new LinkedList<>();

    public MallGoodsSearchBar(Context context) {
        super(context);
        initView(context);
    }

    public MallGoodsSearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MallGoodsSearchBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Pairs items with indicators by index and stops at the shorter of the two. With 3 conditions
     * and 4 indicators, the fourth keeps its previous text and value. A null list changes nothing.
     */
    public void setData(List<MallGoodSearchConditionViewModel> list) {
        if (null == list) return;
        for (int i = 0; i < list.size() && i < indicators.size(); i++) {
            MallGoodSearchConditionViewModel data = list.get(i);
            DownUpIndicatorView view = indicators.get(i);
            view.setText(data.getName());
            view.setValue(data.getId());
        }
    }

    private void initView(Context context) {
        // Passing this as the root attaches the layout to this view, and inflate then returns that
        // root. The lookup below therefore searches this view's own tree.
        inflatedView = LayoutInflater.from(context).inflate(R.layout.templet_search_bar, this);
        indicatorContainer = (LinearLayout) inflatedView.findViewById(R.id.down_up_indicator_container);
        int childCount = indicatorContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = indicatorContainer.getChildAt(i);
            // Only direct children of the container are checked, and any other view type there is
            // skipped. Indicators nested deeper are not collected.
            if (view instanceof DownUpIndicatorView) {
                indicators.add((DownUpIndicatorView) view);
            }
        }

    }

    /**
     * If pos is at or past the end, nothing changes. A negative pos matches no index, so the loop
     * clears every indicator.
     */
    public void setSelect(int pos) {
        if (pos < indicators.size()) {

            for (int i = 0; i < indicators.size(); i++) {
                if (i == pos)
                    indicators.get(i).setSelected(true);
                else
                    indicators.get(i).setSelected(false);

            }
        }
    }
}
