/*
 * Bank card screen whose add_card button starts the card-binding flow through CardFlowManager.
 */
package com.garvifen.mobile.act.impl;

import android.os.Bundle;
import android.view.View;

import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.bank.CardFlowManager;
import com.garvifen.mobile.bank.CardFlowType;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.act_bind_card)
public class BindNewCardActivity extends Base {
    @ViewById
    View add_card_layout;//新增

    @ViewById
    View mycard_layout;//我的绑定卡

    @ViewById
    View add_card;

    CardFlowManager cardFlowManager;

    @AfterViews
    void init() {
        resetActionbar(R.string.title_nav_my_bank, R.drawable.ic_plus, 4);
        // The manager is obtained once in init and reused by every click.
        cardFlowManager = CardFlowManager.getInstance(this);
        add_card.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, then add_card starts the flow.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.add_card:
                // The flow type is set to TYPE_BIND before startFlow, and the bundle marks the
                // origin with from=bind.
                Bundle bundle = new Bundle();
                bundle.putString("from", "bind");
                cardFlowManager.setFlowType(CardFlowType.TYPE_BIND);
                cardFlowManager.startFlow(bundle);
                break;
            default:
                break;
        }
    }

}
