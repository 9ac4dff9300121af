/*
 * Draws a square view that shows a transfer loan's state as centred text. Every constructor calls
 * initPaints, which builds the paints once. setLoan maps the loan's status to progressState and
 * redraws. onDraw then chooses the text from that state. For an open loan it draws "剩余" above the
 * remaining amount, which is creditDealAmount minus bidDealAmount, formatted with its unit. For a
 * finished loan it draws "卖光了!". textSize is shared state: setTextSize writes it, and onDraw
 * applies it to both paints on every frame.
 */
package com.garvifen.mobile.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;

import com.garvifen.mobile.R;
import com.garvifen.mobile.common.Formatter;
import com.garvifen.model.TransferLoan;
import com.garvifen.model.enums.TransferLoanStatue;

public class TransferLoanProgress extends View {


    /**
     * Ring thickness in pixels, read from a dimen resource. It is fillPaint's stroke width, and
     * onDraw uses it to inset outerRect and innerRect.
     */
    private float cycleWidth;
    private ScheduledListener scheduledListener;
    private Paint strokePaint;
    private Paint textPaint;
    /**
     * Drawing state that onDraw switches on: 1 for an open loan, 2 for a finished one, 0
     * otherwise. Because it starts at 1, any draw before setLoan takes the open-loan branch. In
     * that branch it also indexes stateColors.
     */
    private int progressState = 1;

    /**
     * Must run before the first onDraw, since onDraw dereferences all three paints without
     * checking them.
     */
    private void initPaints() {
        cycleWidth = getDimension3(R.dimen.cyclewith);

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeWidth(10);
        strokePaint.setStrokeCap(Paint.Cap.SQUARE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStyle(Style.STROKE);

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStrokeWidth(cycleWidth);
        fillPaint.setStrokeCap(Paint.Cap.ROUND);
        fillPaint.setStrokeJoin(Paint.Join.ROUND);
        fillPaint.setStyle(Style.FILL);
        fillPaint.setColor(Color.TRANSPARENT);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(getResources().getDimension(R.dimen.transfer_loanprogressview_text_size));
        // Overwrites the default 48 with the dimen's pixel size, rounded because the field is an
        // int; for example 31.5px becomes 32.
        textSize = Math.round(textPaint.getTextSize());
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
    }


    /**
     * onDraw reads only index progressState of this array, in the open-loan branch, where it is 1
     * (the second entry).
     */
    private int[] stateColors = new int[]{
            0xffffce7f,
            0xffee7700,
            0xff77c940,
            0xff1181b1,
            0xffffffff,
            0x00efa090,
            0xffffffff};

    private int[] statusLabels = {
            R.string.loan_status_scheduled,
            R.string.loan_status_opened,
            R.string.loan_status_finished,
            R.string.loan_status_settled,
            R.string.loan_status_cleared

    };

    /**
     * Pixels, since Paint.setTextSize takes pixels. Starts at textPaint's dimension size; onDraw
     * sets it on strokePaint, for measuring, and on textPaint, for drawing.
     */
    private int textSize = 48;
    private CountDownTimer countDownTimer;

    /**
     * Takes pixels. invalidate makes onDraw apply the new size to both paints on the next frame.
     */
    public void setTextSize(int text) {
        this.textSize = text;
        invalidate();
    }

    private TransferLoan loan = new TransferLoan();
    private String label = "投标";

    public void setLoan(TransferLoan loan) {
        this.loan = loan;
        // Enum.valueOf throws on a null or unrecognised status string. Statuses other than OPEN
        // and FINISHED set progressState to 0, which draws no centre text.
        if (TransferLoanStatue.OPEN == TransferLoanStatue
                .valueOf(loan.status)) {
            progressState = 1;
        } else if (TransferLoanStatue.FINISHED == TransferLoanStatue
                .valueOf(loan.status)) {
            progressState = 2;
        } else {
            progressState = 0;
        }
        // A redraw is needed because onDraw reads both loan and progressState.
        invalidate();
    }


    public TransferLoanProgress(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints();
    }


    public TransferLoanProgress(Context context) {
        super(context);
        initPaints();
    }


    public TransferLoanProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    /**
     * Sets the measured height to the measured width, so the view is always square and the height
     * spec has no effect.
     */
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());

    }


    protected void onSizeChanged(int xnew, int ynew, int xold, int yold) {
        super.onSizeChanged(xnew, ynew, xold, yold);
    }

    public void setScheduledListener(ScheduledListener scheduledListener) {
        this.scheduledListener = scheduledListener;
    }

   String trackColor = "#d1d3d2";

    RectF outerRect = new RectF();
    RectF innerRect = new RectF();
    Paint fillPaint;

    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.TRANSPARENT);
        //文字
        strokePaint.setTextSize(textSize);
        textPaint.setTextSize(textSize);



        // The outer rectangle is inset by half the ring width plus padding plus delta0; the inner
        // one by the full ring width plus padding. For example, with a width of 200, cycleWidth
        // 10, no padding and delta0 4, outerRect spans x 9 to 191 and innerRect spans x 10 to 190.
        float delta0 = getDimension3(R.dimen.loanprogressview_cycle_out);
        outerRect.set(cycleWidth / 2 + getPaddingLeft() + +delta0, cycleWidth / 2 + getPaddingTop() + delta0, canvas.getWidth() - cycleWidth / 2 - getPaddingRight()  - delta0,
                canvas.getHeight() - cycleWidth / 2 - getPaddingBottom() - delta0);
        innerRect.set(cycleWidth + getPaddingLeft() , cycleWidth + getPaddingTop() , canvas.getWidth() - cycleWidth  - getPaddingRight() ,
                canvas.getHeight() - cycleWidth  - getPaddingBottom() );

        strokePaint.setStyle(Style.STROKE);//设置成空心
        switch (progressState) {
            case 1:
                //显示剩余金额
                String remainAmount = Formatter.formatMoneyWithUnit(loan.creditDealAmount - loan.bidDealAmount);

                textPaint.setColor(Color.parseColor("#5e5e5e"));
                // Metrics and widths come from strokePaint at textSize, the size textPaint draws
                // at.
                Paint.FontMetrics fontMetric = strokePaint.getFontMetrics();
                float height = (fontMetric.bottom - fontMetric.top);
                float labelWidth = strokePaint.measureText("剩余");
                float  textWidth = strokePaint.measureText(remainAmount);
                // (H+h)/2 - bottom would be the baseline that centres one line. This line
                // subtracts h/2 to move the label up one line, and the next line adds h/2 to put
                // the amount one line below. For example, with H=200, top=-40 and bottom=10, h is
                // 50, the centred baseline is 115, baseline1 is 90 and baseline is 140.
                float baseline1 = (canvas.getHeight() - (canvas.getHeight() - height ) / 2 - fontMetric.bottom - height / 2);
                float baseline = (canvas.getHeight() - (canvas.getHeight() - height ) / 2 - fontMetric.bottom + height / 2);
                float labelStart = (canvas.getWidth() - labelWidth) / 2;
                float textStart = (canvas.getWidth() - textWidth) / 2;

                 float textXOffset = 0;


                strokePaint.setColor(stateColors[progressState]);
                // The string length minus one chooses the horizontal nudge for the amount. A
                // 4-character amount gives 3 and uses the _three dimen. Lengths of 6 or more, and
                // lengths of 0 or 1 (which give 5+, -1 or 0), fall through to the _five dimen.
                int amountLength =remainAmount.length()-1;
                switch (amountLength) {
                    case 1:
                        textXOffset = getDimension3(R.dimen.loanprogressview_text_x_bottom);

                        break;
                    case 2:
                        textXOffset = getDimension3(R.dimen.loanprogressview_text_x_bottom_two);
                        break;
                    case 3:
                        textXOffset =getDimension3(R.dimen.loanprogressview_text_x_bottom_three);
                        break;
                    case 4:
                        textXOffset = getDimension3(R.dimen.loanprogressview_text_x_bottom_four);
                        break;
                    case 5:
                        textXOffset =getDimension3(R.dimen.loanprogressview_text_x_bottom_five);
                        break;
                    default:
                        textXOffset = getDimension3(R.dimen.loanprogressview_text_x_bottom_five);
                }
                // Each line is centred horizontally from its own measured width, then moved by
                // fixed dimen offsets.
                canvas.drawText("剩余", labelStart + getDimension3(R.dimen.loanprogressview_text_x), baseline1 + getDimension3(R.dimen.loanprogressview_text_y), textPaint);
                canvas.drawText(remainAmount, textStart+ textXOffset, baseline - getDimension3(R.dimen.loanprogressview_text_y_bottom), textPaint);

                break;
            // A finished loan gets a single line. Its baseline is the centred one, (H+h)/2 -
            // bottom, moved by the _center dimens.
            case 2:
                 fontMetric = strokePaint.getFontMetrics();
                 height = (fontMetric.bottom - fontMetric.top);
                String centerText = "卖光了!";
                 textWidth = strokePaint.measureText(centerText);
                 baseline = (canvas.getHeight() - (canvas.getHeight() - height ) / 2 - fontMetric.bottom);//这里就是垂直居中
                 textStart = (canvas.getWidth() - textWidth) / 2;
                textPaint.setColor(Color.parseColor("#5e5e5e"));

                canvas.drawText(centerText, textStart + getDimension3(R.dimen.loanprogressview_text_x_center), baseline - getDimension3(R.dimen.loanprogressview_text_y_center), textPaint);
                break;
            // Draws the same centred text as state 2, and also sets strokePaint's colour.
            case 3:
                fontMetric = strokePaint.getFontMetrics();
                height = (fontMetric.bottom - fontMetric.top);
                 centerText = "卖光了!";
                 textWidth = strokePaint.measureText(centerText);
                 baseline = (canvas.getHeight() - (canvas.getHeight() - height ) / 2 - fontMetric.bottom);//这里就是垂直居中
                 textStart = (canvas.getWidth() - textWidth) / 2;


                strokePaint.setColor(Color.parseColor("#5e5e5e"));
                textPaint.setColor(Color.parseColor("#5e5e5e"));
                canvas.drawText(centerText, textStart + getDimension3(R.dimen.loanprogressview_text_x_center), baseline - getDimension3(R.dimen.loanprogressview_text_y_center), textPaint);
                break;
            case 4:
                fontMetric = strokePaint.getFontMetrics();
                height = (fontMetric.bottom - fontMetric.top);
                 centerText = "卖光了!";
                 textWidth = strokePaint.measureText(centerText);
                 baseline = (canvas.getHeight() - (canvas.getHeight() - height ) / 2 - fontMetric.bottom);//这里就是垂直居中
                 textStart = (canvas.getWidth() - textWidth) / 2;

                strokePaint.setColor(Color.parseColor("#5e5e5e"));
                textPaint.setColor(Color.parseColor("#5e5e5e"));
                canvas.drawText(centerText, textStart + getDimension3(R.dimen.loanprogressview_text_x_center), baseline - getDimension3(R.dimen.loanprogressview_text_y_center), textPaint);
                break;
            // State 0, set for any status other than OPEN or FINISHED, draws nothing.
            default:

        }


    }


    /**
     * Returns the dimen resource as a float in pixels, already scaled for the screen density.
     */
    private float getDimension3(int tie) {
        return getResources().getDimension(tie);
    }

    public interface ScheduledListener {
        void onScheduled(View nowView);
    }


}
