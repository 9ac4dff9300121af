/*
 * Shows a vertical run of progress steps, each with a status icon, a title, a description and a
 * connecting line, or in place of them a chargeback view. setData clears the flex container and
 * inflates one row per list entry. The status code picks the icon and text color, and the last row
 * drops its connecting line. The single-argument addView is redirected into the flex container.
 * release recycles the retained bitmap and empties the rows.
 */
package com.garvifen.mobile.common.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.fund.datamodel.DMtradingDetailProgress;

import java.util.List;

import org.springframework.util.CollectionUtils;

public class StateView extends FrameLayout {

    /**
     * Holds only the most recently decoded icon. Earlier rows' bitmaps are referenced only by
     * their ImageViews.
     */
    private Bitmap statusBitmap;
    private View chargebackView;
    private FlexboxLayout flexboxLayout;

    public StateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public StateView(Context context) {
        super(context);
        initViews();
    }

    public StateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        View view = inflate(getContext(), R.layout.common_state_view, this);
        flexboxLayout = (FlexboxLayout) view.findViewById(R.id.fund_tradingdetail_state_flexboxlayout);
        flexboxLayout.setFlexDirection(2);
        flexboxLayout.setFlexWrap(1);
        flexboxLayout.setJustifyContent(0);
        chargebackView = view.findViewById(R.id.fund_detail_chargeback);

    }

    public void setData(List<DMtradingDetailProgress> dmTradingDetailProgressList) {
        if (flexboxLayout != null)
            flexboxLayout.removeAllViews();
        // Spring's CollectionUtils.isEmpty is true for both null and empty lists, so either case
        // leaves the container empty.
        if (!CollectionUtils.isEmpty(dmTradingDetailProgressList)) {
            for (int i = 0; i < dmTradingDetailProgressList.size(); i++) {
                // Inflated without a parent, so layout parameters on the item's root element are
                // not applied when the row is added.
                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_state_progress, null);
                ImageView stateProgressImage = (ImageView) view.findViewById(R.id.state_progress_image);
                TextView stateProgressMessage = (TextView) view.findViewById(R.id.state_progress_message);
                TextView stateProgressSummary = (TextView) view.findViewById(R.id.state_progress_summary);
                LinearLayout stateLineLayout = (LinearLayout) view.findViewById(R.id.state_line_layout);
                if (dmTradingDetailProgressList.get(i).getStatus() == 1) {
                    // 1代表成功，2代表失败，其余为默认状态。
                    statusBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.sell_details_icon_success);
                    stateProgressMessage.setTextColor(getResources().getColor(R.color.fund_search_txt3));
                    stateProgressSummary.setTextColor(getResources().getColor(R.color.fund_search_txt3));
                } else if (dmTradingDetailProgressList.get(i).getStatus() == 2) {
                    statusBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.sell_details_icon_fail);
                    stateProgressMessage.setTextColor(getResources().getColor(R.color.fund_search_txt3));
                    stateProgressSummary.setTextColor(getResources().getColor(R.color.fund_search_txt3));
                } else {
                    statusBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.sell_details_icon_default);
                    stateProgressMessage.setTextColor(getResources().getColor(R.color.fund_record_time));
                    stateProgressSummary.setTextColor(getResources().getColor(R.color.fund_record_time));
                }
                stateProgressImage.setImageBitmap(statusBitmap);
                stateProgressMessage.setText(dmTradingDetailProgressList.get(i).getTitle());
                stateProgressSummary.setText(dmTradingDetailProgressList.get(i).getDesc());
                if (i == dmTradingDetailProgressList.size() - 1) // 如果是最后一个，不显示连线。
                    stateLineLayout.setVisibility(View.GONE);
                flexboxLayout.addView(view);
            }
        }
    }

    public FlexboxLayout getFlexboxLayout() {
        return flexboxLayout;
    }

    /**
     * Only this one-argument overload is redirected into the flex container. The other addView
     * overloads still add to this frame.
     */
    @Override
    public void addView(View child) {
        flexboxLayout.addView(child);
    }

    /**
     * @description:设置退票显示：隐藏流程进度，显示退票视图
     */
    public void showChargeback() {
        // Swaps the step list for the chargeback view. Each call below changes a view only if it
        // is not already in the target state.
        hideView(flexboxLayout);
        showView(chargebackView);
    }

    /**
     * @description:显示View
     */
    public void showView(View view){
        if (view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * @description:隐藏View
     */
    public void hideView(View view){
        if (view.getVisibility() == View.VISIBLE) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * 释放资源占用。
     */
    public void release() {
        // Only the last decoded icon is recycled here, before the rows holding the other icons are
        // removed.
        if (statusBitmap != null) {
            statusBitmap.recycle();
            statusBitmap = null;
        }
        // After release, setData can still rebuild the rows, because it decodes new bitmaps for
        // each row.
        flexboxLayout.removeAllViews();
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        return super.onSaveInstanceState();
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
    }
}
