/*
 * Fills a list row with one inflated left/right text pair per alert item. createView receives a
 * view that already holds a container with id des_view, walks the entity's item list and appends
 * one row layout per item to that container, then returns the same view.
 */
package com.garvifen.mobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.common.datamodel.DMalertItemInfo;
import com.garvifen.mobile.common.datamodel.DMalertItemList;

/** Shows each item of an alert list as a left/right text row. */
public class AlertListAdapterView extends SerializableAdapterView<DMalertItemList> {

    public AlertListAdapterView(Context context, int viewId) {
        super(context, viewId);
    }

    public AlertListAdapterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AlertListAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlertListAdapterView(Context context) {
        super(context);
    }

    @Override
    protected View createView(View view, DMalertItemList entity) {
        // A null view is returned as null without inflating anything, and a null entity or null
        // item list leaves the container unchanged.
        if (view != null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());

            LinearLayout des_view = (LinearLayout) view.findViewById(R.id.des_view);
            if (entity != null && entity.getInfos() != null) {
                for (DMalertItemInfo infoitem : entity.getInfos()) {
                    View aview = inflater.inflate(R.layout.fund_alert_fee_item, null);
                    TextView fee_item_left = (TextView) aview.findViewById(R.id.left);
                    fee_item_left.setText(infoitem.getLeftText());
                    TextView fee_item_right = (TextView) aview.findViewById(R.id.right);
                    fee_item_right.setText(infoitem.getRightText());

                    // Rows are added after any children the container already holds, and nothing
                    // here removes earlier rows, so each call adds the full list again.
                    des_view.addView(aview);
                }
            }
        }
        return view;

    }

}
