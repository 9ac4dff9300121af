/*
 * Shows a four-step progress bar (OPEN, CHECK, WITHDRAW, TRANSACTION) made of icons, labels and
 * connector lines inflated from a layout. The constructor reads a step code from the styled
 * attributes, and onFinishInflate turns it into a Step once the child views are found; setStep may
 * be called again later. Each setStep call first returns every element to the grey inactive style
 * and then colours every step up to and including the chosen one. Steps are therefore cumulative,
 * and a later call can move the marker backward as well as forward.
 */
package com.garvifen.phoenix.views.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvifen.phoenix.R;

public class AccountProgress extends RelativeLayout {
    private View contentView;
    private ImageView accountIcon;
    private ImageView checkIcon;
    private ImageView withdrawIcon;
    private ImageView transactionIcon;

    /**
     * Connector lines beside each icon. setStep joins reached steps by colouring the rightLine of
     * step n together with the leftLine of step n+1. resetStyles greys rightLine4 but setStep
     * never colours it, and neither method touches leftLine1.
     */
    private View leftLine1;
    private View rightLine1;
    private View leftLine2;
    private View rightLine2;
    private View leftLine3;
    private View rightLine3;
    private View leftLine4;
    private View rightLine4;

    private TextView accountText;
    private TextView checkText;
    private TextView withdrawText;
    private TextView transactionText;

    public enum Step {
        OPEN, CHECK, WITHDRAW, TRANSACTION
    }
    /**
     * Raw attribute value. "1" to "4" map to the four steps in order; any other value, or a
     * missing attribute (which leaves null), leaves the inflated look unchanged.
     */
    String stepCode="";
    public AccountProgress(Context context, AttributeSet attrs) {

        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AccountProgressStyle);
        stepCode=ta.getString(0);
        ta.recycle();
        // With a non-null root, inflate attaches the layout and returns the root itself, so
        // contentView is this view and lookups through it search the inflated children.
        contentView = inflate(context, R.layout.stock_view_account_progress, this);

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        accountIcon = (ImageView) contentView.findViewById(R.id.progress_account);
        checkIcon = (ImageView) contentView.findViewById(R.id.progress_check);
        withdrawIcon = (ImageView) contentView.findViewById(R.id.progress_withdraw);
        transactionIcon = (ImageView) contentView.findViewById(R.id.progress_transaction);

        leftLine1 = contentView.findViewById(R.id.left_line1);
        rightLine1 = contentView.findViewById(R.id.right_line1);
        leftLine2 = contentView.findViewById(R.id.left_line2);
        rightLine2 = contentView.findViewById(R.id.right_line2);
        leftLine3 = contentView.findViewById(R.id.left_line3);
        rightLine3 = contentView.findViewById(R.id.right_line3);
        leftLine4 = contentView.findViewById(R.id.left_line4);
        rightLine4 = contentView.findViewById(R.id.right_line4);

        accountText = (TextView) contentView.findViewById(R.id.progress_account_text);
        checkText = (TextView) contentView.findViewById(R.id.progress_check_text);
        withdrawText = (TextView) contentView.findViewById(R.id.progress_withdraw_text);
        transactionText = (TextView) contentView.findViewById(R.id.progress_transaction_text);
        // A stepCode of "3" becomes WITHDRAW, which colours the account, check and withdraw icons
        // and labels and the two joining line pairs between them.
        Step step=null;
        if(!TextUtils.isEmpty(stepCode)){
            if(stepCode.equals("1")){
                step=Step.valueOf("OPEN");
            }else if(stepCode.equals("2")){
                step=Step.valueOf("CHECK");
            }else if(stepCode.equals("3")){
                step=Step.valueOf("WITHDRAW");
            }else  if(stepCode.equals("4")){
                step=Step.valueOf("TRANSACTION");
            }
        }
        // An unknown or empty code leaves step null, and skipping setStep keeps the layout's own
        // default look without even the reset.
        if(null!=step) {
            setStep(step);
        }
    }

    /**
     * Needs the views bound by onFinishInflate. Reached icons get drawable level 1 and the rest
     * stay at level 0 from the reset. TRANSACTION, for example, sets all four icons to level 1,
     * all four labels blue and six lines, rightLine1 through leftLine4, blue.
     */
    public void setStep(Step step) {
        resetStyles();

        // A null step throws NullPointerException at this switch, after the reset has already run.
        switch (step) {
            case OPEN:
                accountIcon.setImageLevel(1);
                accountText.setTextColor(getResources().getColor(R.color.stock_blue5));
                break;
            case CHECK:
                accountIcon.setImageLevel(1);
                rightLine1.setBackgroundColor(getResources().getColor(R.color.stock_blue5));
                leftLine2.setBackgroundColor(getResources().getColor(R.color.stock_blue5));
                checkIcon.setImageLevel(1);
                accountText.setTextColor(getResources().getColor(R.color.stock_blue5));
                checkText.setTextColor(getResources().getColor(R.color.stock_blue5));
                break;
            case WITHDRAW:
                accountIcon.setImageLevel(1);
                rightLine1.setBackgroundColor(getResources().getColor(R.color.stock_blue5));
                leftLine2.setBackgroundColor(getResources().getColor(R.color.stock_blue5));
                checkIcon.setImageLevel(1);
                rightLine2.setBackgroundColor(getResources().getColor(R.color.stock_blue5));
                leftLine3.setBackgroundColor(getResources().getColor(R.color.stock_blue5));
                withdrawIcon.setImageLevel(1);
                accountText.setTextColor(getResources().getColor(R.color.stock_blue5));
                checkText.setTextColor(getResources().getColor(R.color.stock_blue5));
                withdrawText.setTextColor(getResources().getColor(R.color.stock_blue5));
                break;
            case TRANSACTION:
                accountIcon.setImageLevel(1);
                rightLine1.setBackgroundColor(getResources().getColor(R.color.stock_blue5));
                leftLine2.setBackgroundColor(getResources().getColor(R.color.stock_blue5));
                checkIcon.setImageLevel(1);
                rightLine2.setBackgroundColor(getResources().getColor(R.color.stock_blue5));
                leftLine3.setBackgroundColor(getResources().getColor(R.color.stock_blue5));
                withdrawIcon.setImageLevel(1);
                rightLine3.setBackgroundColor(getResources().getColor(R.color.stock_blue5));
                leftLine4.setBackgroundColor(getResources().getColor(R.color.stock_blue5));
                transactionIcon.setImageLevel(1);
                accountText.setTextColor(getResources().getColor(R.color.stock_blue5));
                checkText.setTextColor(getResources().getColor(R.color.stock_blue5));
                withdrawText.setTextColor(getResources().getColor(R.color.stock_blue5));
                transactionText.setTextColor(getResources().getColor(R.color.stock_blue5));
                break;
            default:
                break;

        }
    }

    /**
     * setStep depends on this reset, because its cases only colour elements blue and never grey
     * them back. It sets icons to level 0, labels to stock_gray_9 and lines to stock_gray_d.
     */
    private void resetStyles() {
        accountIcon.setImageLevel(0);
        checkIcon.setImageLevel(0);
        withdrawIcon.setImageLevel(0);
        transactionIcon.setImageLevel(0);

        accountText.setTextColor(getResources().getColor(R.color.stock_gray_9));
        checkText.setTextColor(getResources().getColor(R.color.stock_gray_9));
        withdrawText.setTextColor(getResources().getColor(R.color.stock_gray_9));
        transactionText.setTextColor(getResources().getColor(R.color.stock_gray_9));

        rightLine1.setBackgroundColor(getResources().getColor(R.color.stock_gray_d));
        leftLine2.setBackgroundColor(getResources().getColor(R.color.stock_gray_d));
        rightLine2.setBackgroundColor(getResources().getColor(R.color.stock_gray_d));
        leftLine3.setBackgroundColor(getResources().getColor(R.color.stock_gray_d));
        rightLine3.setBackgroundColor(getResources().getColor(R.color.stock_gray_d));
        leftLine4.setBackgroundColor(getResources().getColor(R.color.stock_gray_d));
        rightLine4.setBackgroundColor(getResources().getColor(R.color.stock_gray_d));
    }
}
