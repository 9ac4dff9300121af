/*
 * The operation guide screen: init labels seven rows from string resources and routes their clicks
 * to onClick. onClick opens WebInfo_ with a WebPageType code that matches the tapped row. The
 * views come from the act_operation layout through the @ViewById fields, and init runs once they
 * are bound.
 */
package com.garvifen.mobile.act.impl;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.common.WebPageType;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(value =R.layout.act_operation )
public class OperationStrategyActivity extends Base {

    @ViewById
    View operation_register,operation_bind,operation_deposite,operation_llc;

    @ViewById
    View  operation_funding,operation_transfer,operation_withdraw;




    @AfterViews
    void init() {
        // After the title is set, the labels use string resources rather than literals, and each
        // lookup is scoped to its row because every row shares the left child id.
        resetActionbar(R.string.title_nav_operation);
        ((TextView)operation_register.findViewById(R.id.left)).setText(R.string.title_nav_oper_register);
        ((TextView)operation_bind.findViewById(R.id.left)).setText(R.string.title_nav_oper_bind);
        ((TextView)operation_deposite.findViewById(R.id.left)).setText(R.string.title_nav_oper_deposite);
        ((TextView)operation_llc.findViewById(R.id.left)).setText(R.string.title_nav_oper_llc);
        ((TextView)operation_funding.findViewById(R.id.left)).setText(R.string.title_nav_oper_funding);
        ((TextView)operation_transfer.findViewById(R.id.left)).setText(R.string.title_nav_oper_transfer);
        ((TextView)operation_withdraw.findViewById(R.id.left)).setText(R.string.title_nav_oper_withdraw);
        // Passing this as the listener compiles only because Base is a View.OnClickListener; this
        // class declares no such interface, and its onClick overrides Base's.
        operation_register.setOnClickListener(this);
        operation_bind.setOnClickListener(this);
        operation_deposite.setOnClickListener(this);
        operation_llc.setOnClickListener(this);
        operation_funding.setOnClickListener(this);
        operation_transfer.setOnClickListener(this);
        operation_withdraw.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        // Base's click handling runs before the row is matched.
        super.onClick(v);
        // All seven rows open WebInfo_ and differ only in the code put under KEY_WEBINFO_TYPE; an
        // id that matches no case builds the intent but starts nothing.
        Intent intent=new Intent(getBaseContext(),WebInfo_.class);
        switch (v.getId()) {
            case R.id.operation_register:
                intent.putExtra(WebInfo.KEY_WEBINFO_TYPE, WebPageType.TYPE_REGISTER.getCode());
                startActivity(intent);
                break;
            case R.id.operation_bind:
                intent.putExtra(WebInfo.KEY_WEBINFO_TYPE, WebPageType.TYPE_BIND.getCode());
                startActivity(intent);
                break;
            case R.id.operation_deposite:
                intent.putExtra(WebInfo.KEY_WEBINFO_TYPE, WebPageType.TYPE_DEPOSITE.getCode());
                startActivity(intent);
                break;
            case R.id.operation_llc:
                intent.putExtra(WebInfo.KEY_WEBINFO_TYPE, WebPageType.TYPE_LLC.getCode());
                startActivity(intent);
                break;
            case R.id.operation_funding:
                intent.putExtra(WebInfo.KEY_WEBINFO_TYPE, WebPageType.TYPE_FUNDING.getCode());
                startActivity(intent);
                break;
            case R.id.operation_transfer:
                intent.putExtra(WebInfo.KEY_WEBINFO_TYPE, WebPageType.TYPE_TRANSFER.getCode());
                startActivity(intent);
                break;
            case R.id.operation_withdraw:
                intent.putExtra(WebInfo.KEY_WEBINFO_TYPE, WebPageType.TYPE_WITHDRAW.getCode());
                startActivity(intent);
                break;
        }
    }
}
