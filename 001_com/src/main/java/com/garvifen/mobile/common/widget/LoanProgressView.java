/*
 * Draws a loan's state as a ring inside a square view: a sweeping progress arc while open, a
 * rotating tick arc with the remaining amount while scheduled, and a grey ring with a fixed label
 * once the loan is finished, settled or cleared. setLoan maps the loan's status string to
 * statusIndex, and onDraw branches on that index. For a scheduled loan, a repeating one-minute
 * CountDownTimer recomputes timeLoss from timeOpen each second. When that time runs out, the timer
 * switches the loan to OPENED in place and notifies the ScheduledListener. The attach and detach
 * hooks pause and resume that timer.
 */
package com.garvifen.mobile.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;

import com.garvifen.mobile.R;
import com.garvifen.mobile.common.Formatter;
import com.garvifen.model.Loan;
import com.garvifen.model.enums.LoanStatus;

import java.util.Calendar;

public class LoanProgressView extends View {

    Paint dotPaint;
    private float strokeWidth;
    private Paint arcPaint;
    private Paint textPaint;
    private ScheduledListener scheduledListener;

    /**
     * Callback fired from the countdown timer on the main thread when a scheduled loan's open time
     * passes and the view has already switched itself to the opened state.
     */
    public interface ScheduledListener {
        void onLoanOpened(View v);
    }

    private int textSize = 48;

    /**
     * Index 0 to 4 in the order SCHEDULED, OPENED, FINISHED, SETTLED, CLEARED; it selects the
     * onDraw branch and also indexes statusLabels and, in the opened branch, colors.
     */
    private int statusIndex = 1;
    private CountDownTimer countDownTimer;
    /**
     * Set only when a running timer is cancelled by detaching, so reattaching restarts the
     * countdown only for a view that was actually counting down.
     */
    private boolean countdownPaused;

    /**
     * Positions used by onDraw: 1 for the scheduled tick arc and the opened progress arc, 4 for
     * all text and the opened base ring, 5 for the scheduled outer ring.
     */
    private int[] colors = {
            0xffffce7f,
            0xffee7700,
            0xff77c940,
            0xff1181b1,
            0xffffffff,//white
            0xefa090,
            0xffffffff
    };

    /**
     * Parallel to statusIndex; updateCountdownText reads the label at the current index when the
     * open time is more than 15 days away.
     */
    private int[] statusLabels = {
            R.string.loan_status_scheduled,
            R.string.loan_status_opened,
            R.string.loan_status_finished,
            R.string.loan_status_settled,
            R.string.loan_status_cleared
    };

    private Loan loan = new Loan();
    private String text = "投标";

    public LoanProgressView(Context context) {
        super(context);
        initPaints();
    }

    public LoanProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public LoanProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints();
    }

    RectF outerRect;
    RectF innerRect;

    //灰色调
    String greyColor = "#d1d3d2";

    private void initPaints() {

        // Both rectangles are allocated once here and only re-set in onDraw, so drawing allocates
        // no new rectangles per frame.
        outerRect = new RectF();
        innerRect = new RectF();

        // strokeWidth insets the rectangles in onDraw and is the dot paint's stroke width; the arc
        // paint uses its own fixed width of 10.
        strokeWidth = getDimension2(R.dimen.cyclewith);

        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setStrokeWidth(10f);
        arcPaint.setStrokeCap(Paint.Cap.SQUARE);
        arcPaint.setStrokeJoin(Paint.Join.ROUND);
        arcPaint.setStyle(Paint.Style.STROKE);

        dotPaint = new Paint();
        dotPaint.setAntiAlias(true);
        dotPaint.setStrokeWidth(strokeWidth);
        dotPaint.setStrokeCap(Paint.Cap.ROUND);
        dotPaint.setStrokeJoin(Paint.Join.ROUND);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(Color.parseColor("#fff49c02"));


        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(getResources().getDimension(R.dimen.loanprogressview_text_size));
        // The resource size replaces the field's initial 48, so textSize matches the dimension
        // until setTextSize is called.
        textSize = Math.round(textPaint.getTextSize());
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
    }

    /**
     * Only stores the size; onDraw applies it to both paints on the next frame.
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
        invalidate();
    }

    /**
     * Any previous timer is cancelled before the new loan is read, so a reused view never keeps
     * counting for an older loan. LoanStatus.valueOf throws if status is null or names no
     * constant. A valid status outside these five leaves statusIndex at its previous value.
     */
    public void setLoan(Loan loan) {

        this.loan = loan;
        countdownPaused = false;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        if (LoanStatus.SCHEDULED == LoanStatus.valueOf(loan.status)) {
            statusIndex = 0;
            // Milliseconds until opening; it is negative when the open time has already passed,
            // and then startCountdown flips the loan to OPENED immediately.
            loan.timeLoss = (loan.timeOpen - Calendar.getInstance().getTimeInMillis());
            updateCountdownText();
            startCountdown();
        } else if (LoanStatus.OPENED == LoanStatus.valueOf(loan.status)) {
            statusIndex = 1;
        } else if (LoanStatus.FINISHED == LoanStatus.valueOf(loan.status)) {
            statusIndex = 2;
        } else if (LoanStatus.SETTLED == LoanStatus.valueOf(loan.status)) {
            statusIndex = 3;
        } else if (LoanStatus.CLEARED == LoanStatus.valueOf(loan.status)) {
            statusIndex = 4;
        }
        invalidate();
    }

    public void setScheduledListener(ScheduledListener listener) {
        this.scheduledListener = listener;
    }

    /**
     * Picks the coarsest unit that fits. Days round up when there is a remainder: 2.5 days is
     * 216,000,000 ms, which gives 2 + 1 = 3 days, while exactly 2 days gives 2. Hours and minutes
     * truncate: 90 minutes gives 1 hour. For seconds, 30,500 ms gives 30. If timeLoss is zero or
     * negative, no branch matches and text keeps its previous value.
     */
    public void updateCountdownText() {
        if (loan.timeLoss > (15L * 24L * 60L * 60L * 1000L)) {
            text = getContext().getString(statusLabels[statusIndex]);
        } else if (loan.timeLoss > (1L * 24L * 60L * 60L * 1000L) && loan.timeLoss <= (15L * 24L * 60L * 60L * 1000L)) {
            if (loan.timeLoss % (24L * 60L * 60L * 1000L) > 0) {
                text = String.format("%1$d天", (loan.timeLoss / (24L * 60L * 60L * 1000L) + 1));
            } else {
                text = String.format("%1$d天", loan.timeLoss / (24L * 60L * 60L * 1000L));
            }
        } else if (loan.timeLoss > (60L * 60L * 1000L) && loan.timeLoss <= (1L * 24L * 60L * 60L * 1000L)) {
            text = String.format("%1$d小时", (loan.timeLoss / (60L * 60L * 1000L)));
        } else if (loan.timeLoss > (60L * 1000L) && loan.timeLoss <= (60L * 60L * 1000L)) {
            text = String.format("%1$d分钟", (loan.timeLoss / (60L * 1000L)));
        } else if (loan.timeLoss > 0L && loan.timeLoss <= (60L * 1000L)) {
            text = String.format("%1$d秒", (loan.timeLoss / (1000L)));
        }
    }

    /**
     * If no time is left, the loan is flipped to OPENED without a timer. Otherwise a 60-second
     * timer ticking each second is started, and its onFinish calls back here, so the countdown
     * repeats minute by minute until the open time.
     */
    private void startCountdown() {

        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        if (loan.timeLoss <= 0 && LoanStatus.valueOf(loan.status) == LoanStatus.SCHEDULED) {
            // The loan object shared with the caller is changed in place: the status becomes
            // OPENED and the invested share is reset to zero for the opened branch.
            loan.status = LoanStatus.OPENED.name();
            loan.investPercent = 0;
            statusIndex = 1;
            invalidate();
        } else {

            countDownTimer = new CountDownTimer(60L * 1000L, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (loan.timeLoss > 0L) {
                        // tickLoss is taken from timeLoss before it is refreshed; it is the
                        // position within the current minute that rotates the tick arc in onDraw.
                        loan.tickLoss = (loan.timeLoss % (60L * 1000L));
                        loan.timeLoss = (loan.timeOpen - Calendar.getInstance().getTimeInMillis());
                        updateCountdownText();

                        // At the transition, this timer is cancelled and startCountdown runs
                        // again. The status is no longer SCHEDULED there, so it starts a new timer
                        // whose callbacks skip their work while timeLoss stays at or below zero.
                        // The listener is then notified.
                        if (loan.timeLoss <= 0 && LoanStatus.valueOf(loan.status) == LoanStatus.SCHEDULED) {
                            loan.status = LoanStatus.OPENED.name();
                            loan.investPercent = 0;
                            statusIndex = 1;
                            countDownTimer.cancel();
                            countDownTimer = null;
                            startCountdown();
                            if (scheduledListener != null) {
                                scheduledListener.onLoanOpened(LoanProgressView.this);
                            }
                        }
                        invalidate();
                    }
                }

                @Override
                public void onFinish() {
                    // Does the same work as a tick, and then always restarts through
                    // startCountdown to begin the next minute.
                    if (loan.timeLoss > 0L) {
                        loan.tickLoss = (loan.timeLoss % (60L * 1000L));
                        loan.timeLoss = (loan.timeOpen - Calendar.getInstance().getTimeInMillis());
                        updateCountdownText();

                        if (loan.timeLoss <= 0 && LoanStatus.valueOf(loan.status) == LoanStatus.SCHEDULED) {
                            loan.status = LoanStatus.OPENED.name();
                            loan.investPercent = 0;
                            statusIndex = 1;
                            // The timer has already finished here, so the reference is only
                            // dropped and not cancelled.
                            countDownTimer = null;
                            if (scheduledListener != null) {
                                scheduledListener.onLoanOpened(LoanProgressView.this);
                            }
                        }
                        startCountdown();
                        invalidate();
                    }
                }
            };
            countDownTimer.start();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // Clearing with TRANSPARENT in the default SRC_OVER mode leaves the canvas unchanged.
        canvas.drawColor(Color.TRANSPARENT);

        // The arc paint gets the same size because every text measurement below is taken with it.
        arcPaint.setTextSize(textSize);//圆圈内字体
        textPaint.setTextSize(textSize);
        String amountText = "";
        float articleWidth = 0.0F;
        float textWidth = 0.0F;
        float articleX = 0.0F;
        float articleY = 0.0F;
        float textX = 0.0F;
        float textY = 0.0F;
        float outX = 0.0F;
        float outY = 0.0F;
        float textBottomX = 0.0F;

        // 外圆圈的偏移量
        float offset = getDimension2(R.dimen.loanprogressview_cycle_out);

        // The outer ring is inset by half the stroke plus padding and the offset, so the stroke's
        // outer edge stays inside the view. The inner disc is inset by the full stroke width and
        // is not offset.
        outerRect.set(strokeWidth / 2 + getPaddingLeft() + offset, strokeWidth / 2 + getPaddingTop() + offset, canvas.getWidth() - strokeWidth / 2 - getPaddingRight() - offset, canvas.getHeight() - strokeWidth / 2 - getPaddingBottom() - offset);
        innerRect.set(strokeWidth + getPaddingLeft(), strokeWidth + getPaddingTop(), canvas.getWidth() - strokeWidth - getPaddingRight(), canvas.getHeight() - strokeWidth - getPaddingBottom());

        arcPaint.setStyle(Paint.Style.STROKE);

        switch (statusIndex) {
            case 0://SCHEDULED
                // Shows the not-yet-invested amount: for amount 10000 and investPercent 0.25, it
                // formats 7500.
                amountText = Formatter.formatMoneyPlus((float) (loan.amount * (1.0f - loan.investPercent)));
                Paint.FontMetrics fm = arcPaint.getFontMetrics();
                float textHeight = fm.bottom - fm.top;
                articleWidth = this.arcPaint.measureText("剩余");
                float numberWidth = this.arcPaint.measureText(amountText);
                // The two lines are placed around the vertical centre, one text height apart:
                // articleY sits half a text height above the centred baseline and textY half a
                // text height below it.
                articleY = ((float) canvas.getHeight() - ((float) canvas.getHeight() - textHeight) / 2.0f - fm.bottom - textHeight / 2);
                textY = ((float) canvas.getHeight() - ((float) canvas.getHeight() - textHeight) / 2.0f - fm.bottom + textHeight / 2);
                articleX = (canvas.getWidth() - articleWidth) / 2;
                textX = (canvas.getWidth() - numberWidth) / 2;

                canvas.drawOval(innerRect, dotPaint);

                arcPaint.setColor(colors[1]);
                // Maps the position within the minute to degrees: a tickLoss of 15000 gives 90, so
                // the 30-degree arc starts at -170 degrees, measured from the 3 o'clock direction.
                float spr = 360L * loan.tickLoss / 60000.0F;
                canvas.drawArc(outerRect, -80.0F - spr, (float) 30, false, arcPaint);
                textPaint.setColor(colors[4]);
                // The horizontal correction depends on the formatted text's length: lengths 2 to 6
                // select cases 1 to 5, so "7500" selects the three-offset dimension. Any other
                // length, including a single character, uses the five-offset dimension.
                switch (amountText.length() - 1) {
                    case 1:
                        textBottomX = getDimension2(R.dimen.loanprogressview_text_x_bottom);
                        break;
                    case 2:
                        textBottomX = getDimension2(R.dimen.loanprogressview_text_x_bottom_two);
                        break;
                    case 3:
                        textBottomX = getDimension2(R.dimen.loanprogressview_text_x_bottom_three);
                        break;
                    case 4:
                        textBottomX = getDimension2(R.dimen.loanprogressview_text_x_bottom_four);
                        break;
                    case 5:
                        textBottomX = getDimension2(R.dimen.loanprogressview_text_x_bottom_five);
                        break;
                    default:
                        textBottomX = getDimension2(R.dimen.loanprogressview_text_x_bottom_five);
                        break;
                }

                canvas.drawText("剩余", articleX + getDimension2(R.dimen.loanprogressview_text_x), articleY + getDimension2(R.dimen.loanprogressview_text_y), textPaint);
                canvas.drawText(amountText, textX + textBottomX, textY - getDimension2(R.dimen.loanprogressview_text_y_bottom), textPaint);

                arcPaint.setColor(colors[5]);
                // The full outer ring is drawn last in this branch, over the tick arc drawn
                // earlier.
                canvas.drawOval(outerRect, arcPaint);
                break;
            case 1: //OPENED 招标中
                // The same remaining-amount formula as the scheduled branch; investPercent is
                // expected as a fraction from 0 to 1.
                amountText = Formatter.formatMoneyPlus((float) (loan.amount * (1.0f - loan.investPercent)));
                if (loan.investPercent < 0.001f) {
                }
                textPaint.setColor(colors[4]);
                Paint.FontMetrics fm1 = arcPaint.getFontMetrics();
                float textHeight1 = fm1.bottom - fm1.top;
                articleWidth = this.arcPaint.measureText("剩余");
                numberWidth = this.arcPaint.measureText(amountText);
                articleY = ((float) canvas.getHeight() - ((float) canvas.getHeight() - textHeight1) / 2.0f - fm1.bottom - textHeight1 / 2);
                textY = ((float) canvas.getHeight() - ((float) canvas.getHeight() - textHeight1) / 2.0f - fm1.bottom + textHeight1 / 2);
                articleX = (canvas.getWidth() - articleWidth) / 2;
                textX = (canvas.getWidth() - numberWidth) / 2;

                // The order matters: base ring, then the progress arc over it, then the filled
                // inner disc inside both.
                arcPaint.setColor(colors[4]);
                canvas.drawOval(outerRect, arcPaint);
                arcPaint.setColor(colors[statusIndex]);
                // The progress arc starts at the top (-90 degrees) and sweeps clockwise in
                // proportion to the invested share: 0.25 gives 90 degrees.
                canvas.drawArc(outerRect, -90.0F, (float) (360 * loan.investPercent), false, arcPaint);
                canvas.drawOval(innerRect, dotPaint);
                switch (amountText.length() - 1) {
                    case 1:
                        textBottomX = getDimension2(R.dimen.loanprogressview_text_x_bottom);
                        break;
                    case 2:
                        textBottomX = getDimension2(R.dimen.loanprogressview_text_x_bottom_two);
                        break;
                    case 3:
                        textBottomX = getDimension2(R.dimen.loanprogressview_text_x_bottom_three);
                        break;
                    case 4:
                        textBottomX = getDimension2(R.dimen.loanprogressview_text_x_bottom_four);
                        break;
                    case 5:
                        textBottomX = getDimension2(R.dimen.loanprogressview_text_x_bottom_five);
                        break;
                    default:
                        textBottomX = getDimension2(R.dimen.loanprogressview_text_x_bottom_five);
                        break;
                }


                canvas.drawText("剩余", articleX + getDimension2(R.dimen.loanprogressview_text_x), articleY + getDimension2(R.dimen.loanprogressview_text_y), textPaint);
                canvas.drawText(amountText, textX + textBottomX, textY - getDimension2(R.dimen.loanprogressview_text_y_bottom), textPaint);
                break;
            case 2: //FINISHED
                // The three closed states draw the same grey ring, the same filled disc and the
                // same single centred label; they differ only in the status they come from.
                Paint.FontMetrics fm2 = arcPaint.getFontMetrics();
                float textHeight2 = fm2.bottom - fm2.top;
                textWidth = this.arcPaint.measureText("卖光了!");
                // A single baseline centred vertically: the text's height is centred, and then its
                // bottom metric is subtracted.
                outY = ((float) canvas.getHeight() - ((float) canvas.getHeight() - textHeight2) / 2.0f - fm2.bottom);
                outX = (canvas.getWidth() - textWidth) / 2;

                arcPaint.setColor(Color.parseColor(greyColor));
                canvas.drawOval(outerRect, arcPaint);
                canvas.drawOval(innerRect, dotPaint);

                textPaint.setColor(colors[4]);
                canvas.drawText("卖光了!", outX + getDimension2(R.dimen.loanprogressview_text_x_center), outY - getDimension2(R.dimen.loanprogressview_text_y_center), textPaint);
                break;
            case 3: //SETTLED
                Paint.FontMetrics fm3 = arcPaint.getFontMetrics();
                float textHeight3 = fm3.bottom - fm3.top;
                textWidth = this.arcPaint.measureText("卖光了!");
                outY = ((float) canvas.getHeight() - ((float) canvas.getHeight() - textHeight3) / 2.0f - fm3.bottom);
                outX = (canvas.getWidth() - textWidth) / 2;

                arcPaint.setColor(Color.parseColor(greyColor));
                canvas.drawOval(outerRect, arcPaint);
                canvas.drawOval(innerRect, dotPaint);

                textPaint.setColor(colors[4]);
                canvas.drawText("卖光了!", outX + getDimension2(R.dimen.loanprogressview_text_x_center), outY - getDimension2(R.dimen.loanprogressview_text_y_center), textPaint);
                break;
            case 4: // CLEARED
                Paint.FontMetrics fm4 = arcPaint.getFontMetrics();
                float textHeight4 = fm4.bottom - fm4.top;
                textWidth = this.arcPaint.measureText("卖光了!");
                outY = ((float) canvas.getHeight() - ((float) canvas.getHeight() - textHeight4) / 2.0f - fm4.bottom);
                outX = (canvas.getWidth() - textWidth) / 2;

                arcPaint.setColor(Color.parseColor(greyColor));
                canvas.drawOval(outerRect, arcPaint);
                canvas.drawOval(innerRect, dotPaint);

                textPaint.setColor(colors[4]);
                canvas.drawText("卖光了!", outX + getDimension2(R.dimen.loanprogressview_text_x_center), outY - getDimension2(R.dimen.loanprogressview_text_y_center), textPaint);
                break;
        }
    }

    /**
     * Resolves the dimension resource in pixels on every call; onDraw calls it several times per
     * frame.
     */
    private float getDimension2(int dimenId) {
        return getResources().getDimension(dimenId);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling here keeps the timer from firing into a detached view; the paused flag
        // records that it should resume.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
            countdownPaused = true;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (countdownPaused) {
            countdownPaused = false;
            // Time elapsed while detached is recovered by recomputing timeLoss from timeOpen, not
            // by resuming from where the timer stopped.
            loan.timeLoss = (loan.timeOpen - Calendar.getInstance().getTimeInMillis());
            updateCountdownText();
            startCountdown();
            invalidate();
        }
    }

    /**
     * No size state is cached; onDraw recomputes both rectangles from the canvas size every frame,
     * so a resize needs no handling here.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }
}
