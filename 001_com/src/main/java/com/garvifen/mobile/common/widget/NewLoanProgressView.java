/*
 * Draws a circular loan-status badge with centred text: the unsold amount for scheduled and open
 * loans, and a single sold-out line for the other states. loadLoan maps the loan's status to
 * statusIndex, which picks the onDraw branch. For a scheduled loan it also computes the
 * milliseconds until opening and starts a chain of 60-second CountDownTimers that recompute that
 * gap every second. When the gap reaches zero the view changes the loan itself to OPENED with zero
 * invested and notifies the ScheduledListener. Detaching cancels the countdown, and reattaching
 * restarts it for a loan that is still scheduled.
 */
package com.garvifen.mobile.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;

import com.garvifen.mobile.R;
import com.garvifen.mobile.common.Formatter;
import com.garvifen.model.Loan;
import com.garvifen.model.enums.LoanStatus;

import java.util.Calendar;

public class NewLoanProgressView extends View {
    Paint fillPaint;
    private Paint strokePaint;
    private Paint textPaint;
    /**
     * Fixed at 10 px; it is the stroke width of both paints and the inset used for the rects in
     * onDraw.
     */
    private float strokeWidth = 10f;
    private int textSize = 48;
    /**
     * Runs 0 to 4 in the order SCHEDULED, OPENED, FINISHED, SETTLED, CLEARED; it indexes
     * statusLabelIds and selects the onDraw branch. The default of 1 gives the open layout before
     * any loan is loaded.
     */
    private int statusIndex = 1;
    /**
     * Case 1 of onDraw picks an entry by statusIndex, while cases 0 and 1 also use the fixed slots
     * 4 to 6.
     */
    private int colors[] = {0xffffce7f, 0xffee7700, 0xff77c940, 0xff1181b1, 0xffffffff, 0xefa090, 0xffffffff};
    private int statusLabelIds[] = {R.string.loan_status_scheduled, R.string.loan_status_opened, R.string.loan_status_finished, R.string.loan_status_settled, R.string.loan_status_cleared};

    /**
     * An empty Loan stands in until loadLoan, so onDraw and onAttachedToWindow have an object to
     * read instead of null.
     */
    private Loan loan = new Loan();

    private ScheduledListener scheduledListener;
    private String label = "投标";

    /**
     * The current 60-second link of the countdown; null when no countdown runs. Every path cancels
     * it before replacing it.
     */
    private CountDownTimer timer;

    public NewLoanProgressView(Context context) {
        super(context);
        initPaints();
    }

    public NewLoanProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public NewLoanProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints();
    }

    private void initPaints() {

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setStrokeCap(Paint.Cap.SQUARE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStyle(Paint.Style.STROKE);

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStrokeWidth(strokeWidth);
        fillPaint.setStrokeCap(Paint.Cap.ROUND);
        fillPaint.setStrokeJoin(Paint.Join.ROUND);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(0);


        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        // The dimension resource overrides the field default of 48; onDraw later copies the size
        // to both paints.
        textSize = getResources().getDimensionPixelSize(R.dimen.text_progress_view);
        textPaint.setTextSize(textSize);
    }

    /**
     * Only stores the size. It takes effect at the next onDraw, where it is set on strokePaint,
     * the paint used for measuring, and on textPaint, the paint that draws.
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
        this.invalidate();
    }

    /**
     * Cancels the previous loan's timer first so it stops rewriting that loan's fields.
     * Enum.valueOf throws on a null or unknown status, and a status other than the five below
     * leaves statusIndex unchanged.
     */
    public void loadLoan(Loan loan) {
        this.loan = loan;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (LoanStatus.SCHEDULED == LoanStatus.valueOf(loan.status)) {
            statusIndex = 0;
            // Milliseconds until opening, negative if the open time has passed; restartTimer then
            // switches the loan to OPENED at once.
            loan.timeLoss = loan.timeOpen - Calendar.getInstance().getTimeInMillis();
            refreshLabel();
            restartTimer();
        } else if (LoanStatus.OPENED == LoanStatus.valueOf(loan.status)) {
            statusIndex = 1;
        } else if (LoanStatus.FINISHED == LoanStatus.valueOf(loan.status)) {
            statusIndex = 2;
        } else if (LoanStatus.SETTLED == LoanStatus.valueOf(loan.status)) {
            statusIndex = 3;
        } else if (LoanStatus.CLEARED == LoanStatus.valueOf(loan.status)) {
            statusIndex = 4;
        }

        this.invalidate();
    }

    public void setScheduledListener(ScheduledListener scheduledListener) {
        this.scheduledListener = scheduledListener;
    }

    /**
     * Buckets the gap: over 15 days shows the status label, then days rounded up, hours, minutes,
     * or seconds truncated. A gap of zero or less leaves the label unchanged.
     */
    public void refreshLabel() {
        if (loan.timeLoss > 1296000000) {
            label = getContext().getString(statusLabelIds[statusIndex]);
        } else if (loan.timeLoss > 86400000 && loan.timeLoss <= 1296000000) {
            // Partial days round up: 90000000 ms (25 h) gives 1 with a remainder, so "2天". Exactly
            // 172800000 gives "2天".
            if ((loan.timeLoss % 86400000) > 0) {
                label = String.format("%1$d天", loan.timeLoss / 86400000 + 1);
            } else {
                label = String.format("%1$d天", loan.timeLoss / 86400000);
            }
        } else if (loan.timeLoss > 3600000 && loan.timeLoss <= 86400000) {
            // An exact 86400000 fails the day test (strictly greater) and lands here as "24小时";
            // 5400000 (1.5 h) truncates to "1小时".
            label = String.format("%1$d小时", loan.timeLoss / 3600000);
        } else if (loan.timeLoss > 60000 && loan.timeLoss <= 3600000) {
            label = String.format("%1$d分钟", loan.timeLoss / 60000);
        } else if (loan.timeLoss > 0 && loan.timeLoss <= 60000) {
            // 59999 ms shows "59秒" and 500 ms shows "0秒".
            label = String.format("%1$d秒", loan.timeLoss / 1000);
        }
    }

    private void restartTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // If the loan is already due, it switches straight to OPENED without starting a timer and
        // without calling the listener.
        if (loan.timeLoss <= 0 && LoanStatus.valueOf(loan.status) == LoanStatus.SCHEDULED) {
            loan.status = LoanStatus.OPENED.name();
            loan.investPercent = 0d;
            statusIndex = 1;
            invalidate();
        } else {
            // One timer covers at most 60 seconds with 1-second ticks; onFinish starts the next
            // link, so gaps longer than a minute are covered by chaining.
            timer = new CountDownTimer(60000, 1000) {
                public void onTick(long millisUntilFinished) {
                    if (loan.timeLoss > 0) {
                        // Keeps the previous gap's remainder within the current minute before the
                        // gap is recomputed.
                        loan.tickLoss = (loan.timeLoss) % 60000;
                        // The gap is recomputed from the wall clock rather than decremented, so
                        // delayed ticks do not add up to drift.
                        loan.timeLoss = loan.timeOpen - Calendar.getInstance().getTimeInMillis();

                        refreshLabel();
                        // Status, investPercent and statusIndex change before the listener runs,
                        // so the listener already sees the opened loan.
                        if (loan.timeLoss <= 0 && LoanStatus.valueOf(loan.status) == LoanStatus.SCHEDULED) {
                            loan.status = LoanStatus.OPENED.name();
                            loan.investPercent = 0d;
                            statusIndex = 1;
                            timer.cancel();
                            timer = null;
                            restartTimer();
                            if (scheduledListener != null) {
                                scheduledListener.onOpened(NewLoanProgressView.this);
                            }
                        }
                        invalidate();
                    }
                }

                public void onFinish() {
                    // At the end of a 60-second window it recomputes the gap and chains another
                    // window through restartTimer. If the gap was already zero or less, the chain
                    // stops here.
                    if (loan.timeLoss > 0) {
                        loan.tickLoss = (loan.timeLoss) % 60000;
                        loan.timeLoss = loan.timeOpen - Calendar.getInstance().getTimeInMillis();

                        refreshLabel();
                        if (loan.timeLoss <= 0 && LoanStatus.valueOf(loan.status) == LoanStatus.SCHEDULED) {
                            loan.status = LoanStatus.OPENED.name();
                            loan.investPercent = 0d;
                            statusIndex = 1;
                            timer = null;
                            if (scheduledListener != null) {
                                scheduledListener.onOpened(NewLoanProgressView.this);
                            }
                        }
                        restartTimer();
                        invalidate();
                    }
                }
            };
            timer.start();
        }
    }

    RectF outerRect = new RectF();
    RectF innerRect = new RectF();

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0);

        // Text is measured with strokePaint but drawn with textPaint, so both need the same size
        // for the centring arithmetic to match the drawn width.
        strokePaint.setTextSize(textSize);
        textPaint.setTextSize(textSize);

        // The outer rect is inset by half the stroke so a stroke centred on its edge stays inside
        // the padding: with width 200, no padding and stroke 10, outer spans 5..195 and inner
        // spans 10..190.
        outerRect.set(getPaddingLeft() + strokeWidth / 2, getPaddingTop() + strokeWidth / 2, canvas.getWidth() - strokeWidth / 2 - getPaddingRight(), canvas.getHeight() - strokeWidth / 2 - getPaddingBottom());
        innerRect.set(getPaddingLeft() + strokeWidth, getPaddingTop() + strokeWidth, canvas.getWidth() - strokeWidth - getPaddingRight(), canvas.getHeight() - strokeWidth - getPaddingBottom());

        strokePaint.setStyle(Paint.Style.STROKE);

        Paint.FontMetrics fontMetrics;
        float textHeight, baseLine1, baseLine2, textWidth1, textWidth2, startX1, startX2;

        switch (statusIndex) {
            case 0:
                // The unsold amount is amount × (1 − investPercent): 100000 at 0.25 invested
                // passes 75000 to the formatter.
                String yu = Formatter.formatMoneyCn((float) (loan.amount * (1 - loan.investPercent)));

                fontMetrics = strokePaint.getFontMetrics();
                textHeight = fontMetrics.bottom - fontMetrics.top;
                textWidth1 = strokePaint.measureText("剩余");
                textWidth2 = strokePaint.measureText(yu);
                // This simplifies to (H + th)/2 − bottom ∓ th/2, which stacks two lines around the
                // vertical centre. For H=300, th=60, bottom=12 the centred baseline is 168, so
                // line one sits at 138 and line two at 198.
                baseLine1 = canvas.getHeight() - (canvas.getHeight() - textHeight) / 2 - fontMetrics.bottom - textHeight / 2;
                baseLine2 = canvas.getHeight() - (canvas.getHeight() - textHeight) / 2 - fontMetrics.bottom + textHeight / 2;
                startX1 = (canvas.getWidth() - textWidth1) / 2;
                startX2 = (canvas.getWidth() - textWidth2) / 2;

                strokePaint.setColor(colors[4]);
                textPaint.setColor(Color.parseColor("#5e5e5e"));
                canvas.drawText("剩余", startX1, baseLine1, textPaint);
                canvas.drawText(yu, startX2, baseLine2, textPaint);

                strokePaint.setColor(colors[5]);
                break;
            case 1:
                String temp2 = Formatter.formatMoneyShort((float) (loan.amount * (1 - loan.investPercent)));

                textPaint.setColor(Color.parseColor("#5e5e5e"));

                fontMetrics = strokePaint.getFontMetrics();
                textHeight = fontMetrics.bottom - fontMetrics.top;
                textWidth1 = strokePaint.measureText("剩余");
                textWidth2 = strokePaint.measureText(temp2);
                baseLine1 = canvas.getHeight() - (canvas.getHeight() - textHeight) / 2 - fontMetrics.bottom - textHeight / 2;
                baseLine2 = canvas.getHeight() - (canvas.getHeight() - textHeight) / 2 - fontMetrics.bottom + textHeight / 2;
                startX1 = (canvas.getWidth() - textWidth1) / 2;
                startX2 = (canvas.getWidth() - textWidth2) / 2;

                if (loan.investPercent == 0) {
                    strokePaint.setColor(colors[4]);
                } else {
                    strokePaint.setColor(colors[6]);
                }
                strokePaint.setColor(colors[statusIndex]);
                canvas.drawText("剩余", startX1, baseLine1, textPaint);
                canvas.drawText(temp2, startX2, baseLine2, textPaint);

                break;
            case 2:
                fontMetrics = strokePaint.getFontMetrics();
                textHeight = fontMetrics.bottom - fontMetrics.top;
                textWidth1 = strokePaint.measureText("卖光了!");
                // With one line the ± th/2 term is dropped, so the text box is centred vertically.
                baseLine1 = canvas.getHeight() - (canvas.getHeight() - textHeight) / 2 - fontMetrics.bottom;
                startX1 = (canvas.getWidth() - textWidth1) / 2;

                textPaint.setColor(Color.parseColor("#5e5e5e"));
                canvas.drawText("卖光了!", startX1, baseLine1, textPaint);

                break;
            case 3:
                fontMetrics = strokePaint.getFontMetrics();
                textHeight = fontMetrics.bottom - fontMetrics.top;
                textWidth1 = strokePaint.measureText("卖光了!");
                baseLine1 = canvas.getHeight() - (canvas.getHeight() - textHeight) / 2 - fontMetrics.bottom;
                startX1 = (canvas.getWidth() - textWidth1) / 2;

                strokePaint.setColor(Color.parseColor("#5e5e5e"));
                textPaint.setColor(Color.parseColor("#5e5e5e"));
                canvas.drawText("卖光了!", startX1, baseLine1, textPaint);
                break;

            case 4:
                fontMetrics = strokePaint.getFontMetrics();
                textHeight = fontMetrics.bottom - fontMetrics.top;
                textWidth1 = strokePaint.measureText("卖光了!");
                baseLine1 = canvas.getHeight() - (canvas.getHeight() - textHeight) / 2 - fontMetrics.bottom;
                startX1 = (canvas.getWidth() - textWidth1) / 2;

                strokePaint.setColor(Color.parseColor("#5e5e5e"));
                textPaint.setColor(Color.parseColor("#5e5e5e"));
                canvas.drawText("卖光了!", startX1, baseLine1, textPaint);
                break;
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height always follows the measured width, so the badge is square whatever the height
        // spec asks for.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Comparing with name().equals tolerates a null status, unlike valueOf in loadLoan. The
        // restart is needed because detaching cancels the timer.
        if (LoanStatus.SCHEDULED.name().equals(loan.status)) {
            loan.timeLoss = loan.timeOpen - Calendar.getInstance().getTimeInMillis();
            refreshLabel();
            restartTimer();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelled before detaching so no tick can invalidate or notify after the view has left
        // the window.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDetachedFromWindow();
    }

    /**
     * onOpened receives this view. It is called only from the timer callbacks, not when
     * restartTimer finds the loan already due.
     */
    public interface ScheduledListener {
        public void onOpened(View view);
    }
}
