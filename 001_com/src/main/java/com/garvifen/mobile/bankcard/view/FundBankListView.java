/*
 * Builds the body of a bank-card dialog. setData adds one FundBankListItemView per card to the
 * inflated container. setDialog gives it the DialogPlus that the close image dismisses. The close
 * image has no listener from this class until setDialog is called, because the listener is
 * attached only there.
 */
package com.garvifen.mobile.bankcard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.orhanobut.dialogplus.DialogPlus;
import com.garvifen.mobile.R;
import com.garvifen.mobile.fund.datamodel.DMfundBuyCardInfo;

import java.util.List;

public class FundBankListView extends LinearLayout {

    private Context context;

    private LinearLayout container;

    private ImageView closeButton;

    /**
     * This is the dialog that the close image dismisses, and it stays null until setDialog is
     * called.
     */
    private DialogPlus dialogCallback;

    public FundBankListView(Context context) {
        this(context, null);
    }

    public FundBankListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FundBankListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(context);

        inflater.inflate(R.layout.layout_fund_bank_list_dialog, this, true);

        container = (LinearLayout) findViewById(R.id.layout_container);

        closeButton = (ImageView) findViewById(R.id.img_close);
    }

    /**
     * Rows are appended, not replaced, so calling this twice lists every card twice. A null list
     * throws a NullPointerException in the loop, while a null element still produces an empty row.
     */
    public void setData(List<DMfundBuyCardInfo> data) {
        for (DMfundBuyCardInfo aData : data) {
            addItem(aData);
        }
    }

    private void addItem(DMfundBuyCardInfo cardInfo) {
        // Each row gets this view's context, so a tapped row opens the card screen only when that
        // context is an Activity.
        FundBankListItemView item = new FundBankListItemView(context);

        if (cardInfo != null) {
            item.setData(cardInfo);
        }

        container.addView(item);
    }

    /**
     * The listener reads the field when the image is clicked, so a later call with another dialog
     * changes which dialog gets dismissed.
     */
    public void setDialog(DialogPlus dialogCallback) {
        this.dialogCallback = dialogCallback;

        closeButton.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                if (FundBankListView.this.dialogCallback != null) {
                    FundBankListView.this.dialogCallback.dismiss();
                }
            }
        });
    }
}
