/*
 * Fragment that shows platform-wide statistics as animated counters. onCreateView binds the
 * counter views and posts a GlobleCountRequest on the default EventBus. The reply arrives as a
 * GlobalCountResponse in onEventMainThread, which checks for errors and unpacks the GlobleCount.
 * showDynamicDataViews then swaps the default image for the counter area and starts each counter.
 */
package com.garvifen.mobile.frag.impl;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garvifen.event.request.GlobleCountRequest;
import com.garvifen.event.response.GlobalCountResponse;
import com.garvifen.mobile.R;
import com.garvifen.mobile.frag.BaseFrag;
import com.garvifen.mobile.util.AppLog;
import com.garvifen.mobile.view.AutoRunTextView;
import com.garvifen.model.GlobleCount;
import com.garvifen.model.GlobleCountResult;
import com.garvifen.model.ProfitDataModel;
import com.garvifen.model.TurnoverDataModel;

import de.greenrobot.event.EventBus;

public class BrandStrengthFrag extends BaseFrag {

    private View root;

    private View dynamicDataContainer;

    private ImageView defaultImage;

    private AutoRunTextView autoRunTextView;

    private AutoRunTextView autoRunDayTextView;

    private AutoRunTextView autoRunIncomeTextView;

    private AutoRunTextView autoRunPeopleTextView;

    /**
     * Holds the last response payload; it stays set after the views have been updated.
     */
    private GlobleCountResult globleCountResult;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.frag_brand_strength, container, false);

        dynamicDataContainer = root.findViewById(R.id.dynamic_strength_area);
        autoRunTextView = (AutoRunTextView) root.findViewById(R.id.trading_total_value);
        defaultImage = (ImageView) root.findViewById(R.id.image_strength_default);

        autoRunDayTextView = (AutoRunTextView) root.findViewById(R.id.trading_total_days);
        autoRunIncomeTextView = (AutoRunTextView) root.findViewById(R.id.trading_total_income_value);
        autoRunPeopleTextView = (AutoRunTextView) root.findViewById(R.id.trading_total_people);
        // The request is posted on every view creation, so a recreated view fetches fresh figures
        // instead of reusing globleCountResult.
        requestGlobleCount();
        return root;
    }

    // 隐藏默认图片, 显示动态数据
    public void showDynamicDataViews(GlobleCount globleCount){
        // User count and bid days are always animated. Income and turnover are animated only when
        // their sub-models are present; a missing one leaves that counter untouched while the area
        // still becomes visible.
        defaultImage.setVisibility(View.GONE);
        dynamicDataContainer.setVisibility(View.VISIBLE);
        autoRunPeopleTextView.startRun2(globleCount.getUserCount());
        ProfitDataModel profit = globleCount.getProfit();
        if (profit != null ){
            autoRunIncomeTextView.startRun2(profit.getTotal());
        }
        autoRunDayTextView.startRun2(globleCount.getBidDays());
        TurnoverDataModel turnover = globleCount.getTurnover();

        if (turnover != null){
            autoRunTextView.startRun2(turnover.getTotal());
        }
    }

    public void requestGlobleCount(){
        AppLog.debug("BaseFrag", "=>start request globleCount");
        EventBus.getDefault().post(new GlobleCountRequest(getActivity()));
        AppLog.debug("BaseFrag", "=>send globleCount request end");
    }



    /**
     * EventBus delivers to this method on the main thread because of its name, so views can be
     * touched directly. Delivery only happens while this fragment is registered on the default
     * bus.
     */
    public void onEventMainThread(GlobalCountResponse event){
        AppLog.debug("BaseFrag", "=>onEventMainThread GlobleCountResponse returned");
        // handleError returns false for a failed response. Nothing is shown then, and the default
        // image stays visible.
        if (!handleError(event)) {
            AppLog.debug("BaseFrag", "=>onEventMainThread GlobleCountResponse error");
            return;
        }
        // A null payload and a null inner GlobleCount both leave the screen unchanged. The cast
        // assumes the payload is a GlobleCountResult.
        if (event.result.data == null) return;
        globleCountResult = (GlobleCountResult) event.result.data;
        if (globleCountResult != null){
            GlobleCount data = globleCountResult.getData();
            if (data != null){
                showDynamicDataViews(data);
            }
        }
    }

}
