/*
 * Horizontal ruler picker that draws ticks and labels around a fixed centre arrow, and lets the
 * user drag or fling the scale to choose a value. The chosen value is currentValue, an index that
 * moves one step per tickSpacing pixels of scroll. scrollOffset holds the leftover pixel shift, so
 * ticks slide smoothly between steps. Touch events go to a FlingScrollHelper, whose callbacks feed
 * scrollBy while moving. When motion stops, the callbacks either pull an out-of-range value back
 * inside minValue..maxValue or settle on a tick. Labels are either the numbers themselves or, in
 * text mode, entries of a string list indexed by the value, and a ScrollingListener hears start,
 * label changes and stop.
 */
package com.garvifen.mobile.inscurrent.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.garvifen.mobile.ChartResources;
import com.garvifen.mobile.R;
import com.garvifen.mobile.util.AppLog;
import com.garvifen.mobile.util.ClientInfo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class RulerWheel extends View {

    /**
     * Values for tickStep. With 5, multiples of 10 get labelled major ticks and other multiples of
     * 5 get mid ticks. With 2, every even value gets a labelled major tick whose numeric label is
     * the value halved.
     */
    public static final int MODE_NUMBER_STEP_LARGE = 5;
    public static final int MODE_NUMBER_STEP_SMALL = 2;
    /**
     * Values for dataMode: MODE_NUMBER labels ticks with the value itself, MODE_TEXT with
     * labels.get(value).
     */
    public static final int MODE_NUMBER = 0;
    public static final int MODE_TEXT = 1;
    /**
     * Values for arrowPosition, which is read from attributes with ARROW_DOWN as the default.
     */
    public static final int ARROW_DOWN = 1;
    public static final int ARROW_UP = 0;
    /**
     * Attribute value that selects the small tick step; any other value selects the large one.
     */
    public static final int SCALE_SHOW_LABELS = 1;

    private int defaultMinValue = 0;
    private int defaultMaxValue = 100;
    private int defaultValue = 0;
    private int defaultTextSize = 30;
    private int defaultLineWidth = 4;
    /**
     * Zero means that resolveTickSpacing picks the spacing from the tick step.
     */
    private int defaultTickSpacing = 0;
    private int defaultLabelOffset = 10;
    private int majorLineWidth;
    private int midLineWidth;
    private int minLineWidth;
    private int labelOffset;
    private int majorLineColor;
    private int midLineColor;
    private int minLineColor;
    private int textColor;

    /**
     * Index of the value under the arrow. While scrolling it may pass minValue or maxValue;
     * getValue and the listener clamp it, and snapToBounds asks for a scroll back when motion
     * stops.
     */
    private int currentValue;
    private int minValue;
    private int maxValue;
    private int tickStep = MODE_NUMBER_STEP_LARGE;
    /**
     * Pixels between neighbouring ticks; one step of currentValue equals this many pixels of
     * scroll.
     */
    private int tickSpacing;
    private int dataMode;
    private boolean fadeEdges = false;
    private boolean fadeLabels = false;
    /**
     * True from onScrollStart until the first onScrollStop that needs no bounds correction, so the
     * stop notification fires once per gesture.
     */
    private boolean scrolling;
    private boolean showLabels;
    private int textSize = 36;
    private int lineWidth;
    /**
     * Pixel shift left over after whole steps are taken off. After scrollBy its magnitude is below
     * tickSpacing, and drawing adds it to every tick position.
     */
    private int scrollOffset;
    private Paint majorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint baselinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private FlingScrollHelper scroller;
    private Bitmap indicatorBitmap;
    /**
     * Width of "0" in the label font, used as a vertical gap between ticks and labels.
     */
    private float zeroWidth;
    private float downX;
    private float downY;
    /**
     * Set once a move is more horizontal than vertical, and cleared when the finger lifts.
     */
    private boolean dragging;
    private String tag = getClass().getSimpleName();
    private int arrowPosition = 1;
    /**
     * Texts for text mode, indexed by value; since minValue is 0 and maxValue is size-1, every
     * drawn index stays inside the list.
     */
    private List<String> labels;
    private ScrollingListener scrollingListener;
    private CharSequence[] labelArray;
    /**
     * Tick lengths computed in onSizeChanged. lineHeightMin stays 0 until a usable size is known,
     * and onDraw uses that as its readiness check.
     */
    private int lineHeightMax;
    private int lineHeightMid;
    private int lineHeightMin;

    public RulerWheel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public RulerWheel(Context context) {
        this(context, null);
    }

    public RulerWheel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads the styled attributes by position in the styleable array, so each index must match
     * that array's order. Step order matters: tickStep is set before resolveTickSpacing reads it,
     * and the text size and typeface are set before zeroWidth is measured from them.
     */
    public void init(Context context, AttributeSet attrs) {
        scroller = new FlingScrollHelper(context, scrollCallback);
        TypedArray a = context.obtainStyledAttributes(attrs, ChartResources.RulerWheelAttrs.RulerWheel);
        lineWidth = a.getDimensionPixelSize(9, defaultLineWidth);
        majorPaint.setStrokeWidth(lineWidth);
        majorLineColor = a.getColor(0, Color.BLACK);
        midLineColor = a.getColor(1, Color.BLACK);
        minLineColor = a.getColor(2, Color.BLACK);
        textSize = a.getDimensionPixelSize(11, defaultTextSize);
        currentValue = a.getInteger(13, defaultValue);
        maxValue = a.getInteger(14, defaultMaxValue);
        minValue = a.getInteger(15, defaultMinValue);
        // Only the lower bound is applied to the start value here; the upper bound is left to
        // getValue's clamp.
        if (currentValue < minValue) {
            currentValue = minValue;
        }

        tickStep = tickStepFor(a.getInteger(18, 0));
        arrowPosition = a.getInteger(21, ARROW_DOWN);

        int resId;
        // Picks the default arrow image by direction; an explicit attribute replaces either
        // default.
        if (arrowPosition == ARROW_UP) {
            resId = a.getResourceId(16, R.drawable.ruler_mid_arraw);
        } else {
            resId = a.getResourceId(16, R.drawable.ruler_mid_arraw_down);
        }

        indicatorBitmap = BitmapFactory.decodeResource(getResources(), resId);

        tickSpacing = resolveTickSpacing(a.getDimensionPixelSize(10, defaultTickSpacing));
        showLabels = a.getBoolean(7, true);

        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(ClientInfo.getInstance().getLightTypeface());

        zeroWidth = Layout.getDesiredWidth("0", textPaint);

        majorLineWidth = a.getDimensionPixelSize(3, lineWidth);
        midLineWidth = a.getDimensionPixelSize(4, lineWidth);
        minLineWidth = a.getDimensionPixelSize(6, lineWidth);
        labelOffset = a.getDimensionPixelSize(5, defaultLabelOffset);
        fadeEdges = a.getBoolean(8, false);
        fadeLabels = a.getBoolean(17, false);
        textColor = a.getColor(12, Color.BLACK);
        dataMode = a.getInteger(19, 0);
        // In text mode the range is replaced by the label count: three texts give min 0 and max 2,
        // whatever the numeric attributes said. Without a text array, 20 labels "0", "2" … "38"
        // are made, so the range is 0 to 19.
        if (dataMode == MODE_TEXT) {
            labelArray = a.getTextArray(20);
            labels = new ArrayList<>();

            if (labelArray != null) {
                for (int i = 0; i < labelArray.length; i++) {
                    labels.add(String.valueOf(labelArray[i]));
                }
                minValue = 0;
                maxValue = labelArray.length - 1;
            } else {
                for (int i = 0; i < 20; i++) {
                    labels.add(i * 2 + "");
                }
                minValue = 0;
                maxValue = 19;
            }
        }

        textPaint.setColor(textColor);
        // Frees the TypedArray; no attribute may be read after this point.
        a.recycle();
    }

    /**
     * Maps the attribute value to a tick step: 1 gives 2, anything else gives 5.
     */
    private int tickStepFor(int mode) {
        return mode == SCALE_SHOW_LABELS ? MODE_NUMBER_STEP_SMALL : MODE_NUMBER_STEP_LARGE;
    }

    /**
     * Returns the given spacing unless it is 0. In that case it picks 80 px for the small step or
     * 20 px for the large one, and also writes that value to the field.
     */
    private int resolveTickSpacing(int tickSpacing) {
        if (tickSpacing == 0) {
            if (tickStep == MODE_NUMBER_STEP_SMALL) {
                this.tickSpacing = 80;
            } else {
                this.tickSpacing = 20;
            }
            tickSpacing = this.tickSpacing;
        }
        return tickSpacing;
    }

    /**
     * Bridges FlingScrollHelper to the ruler. Each reported pixel delta goes through scrollBy, and
     * the two stop callbacks either pull the value back inside the range or settle on a tick.
     */
    FlingScrollHelper.ScrollListener scrollCallback = new FlingScrollHelper.ScrollListener() {

        @Override
        public void onScrollStart() {
            scrolling = true;
            notifyScrollStarted();
        }

        @Override
        public void onScrolled(int i) {
            scrollBy(i);
        }

        // The gesture ends only when no bounds correction was started. Listeners then hear the
        // stop once, the leftover shift is dropped so currentValue sits under the arrow, and the
        // view redraws.
        @Override
        public void onScrollStop() {
            if (!snapToBounds()) {
                if (scrolling) {
                    notifyScrollStopped();
                    scrolling = false;
                }
                scrollOffset = 0;
                invalidate();
            }
        }

        // Unless a bounds correction already started or the shift is at most 1 px, asks the helper
        // to scroll by an amount derived from the leftover shift. With tickSpacing 20 (half is
        // 10), offset -15 requests 5, offset 15 requests -5, and offset 6 requests 6.
        @Override
        public void onFlingStop() {
            if (!snapToBounds() && Math.abs(scrollOffset) > 1) {
                if (scrollOffset < -tickSpacing / 2) {
                    scroller.scrollBy(tickSpacing + scrollOffset, 0);
                } else if (scrollOffset > tickSpacing / 2) {
                    scroller.scrollBy(scrollOffset - tickSpacing, 0);
                } else {
                    scroller.scrollBy(scrollOffset, 0);
                }
            }
        }
    };

    /**
     * Adds the delta to the pixel shift and turns whole tickSpacing chunks into value steps,
     * truncating toward zero. With tickSpacing 20, a shift of 5 plus a delta of 37 gives 42: that
     * is 2 steps, currentValue drops by 2 and the shift becomes 2. A shift of -45 gives -2 steps,
     * so currentValue rises by 2 and the shift becomes -5; a positive shift therefore lowers the
     * value.
     */
    private void scrollBy(int i) {
        scrollOffset = scrollOffset + i;
        int steps = scrollOffset / tickSpacing;
        if (steps != 0) {
            // Old and new values are clamped only for the label lookup, so past either end the
            // listener receives the end label. currentValue itself stays unclamped.
            int t1 = Math.min(Math.max(minValue, currentValue), maxValue);
            currentValue = currentValue - steps;
            scrollOffset = scrollOffset - (steps * tickSpacing);
            if (scrollingListener != null) {
                // Reached only when at least one whole step was taken; smaller moves only redraw.
                // It reads labels, so labels must be set whenever a listener is attached.
                int t2 = Math.min(Math.max(minValue, currentValue), maxValue);
                scrollingListener.onValueChanged(this, "" + labels.get(t1), labels.get(t2));
            }
        }
        invalidate();
    }

    /**
     * If currentValue lies outside the range, starts a correction and returns true so callers skip
     * their own settling. The request is the overshoot in pixels, negated: with minValue 0,
     * currentValue -2 and tickSpacing 20, i is -40 and the helper is asked for 40. The shift is
     * cleared first so the correction starts from a tick.
     */
    private boolean snapToBounds() {
        int i = 0;
        if (currentValue < minValue) {
            i = (currentValue - minValue) * tickSpacing;
        } else if (currentValue > maxValue) {
            i = (currentValue - maxValue) * tickSpacing;
        }
        if (i != 0) {
            scrollOffset = 0;
            scroller.scrollBy(-i, 100);
            return true;
        }
        return false;
    }

    /**
     * Sets currentValue to the lower argument, raised to minValue if needed, and maxValue to the
     * upper argument, with a negative max replaced by 100. minValue itself is left unchanged: with
     * minValue 0, setBounds(-5, 50) puts the value at 0 and the range at 0 to 50.
     */
    public void setBounds(int min, int max) {
        if (min < minValue) {
            min = minValue;
        }
        if (max < 0) {
            max = 100;
        }
        currentValue = min;
        maxValue = max;
        invalidate();
    }

    /**
     * Value under the arrow, clamped into minValue..maxValue so an overshoot during scrolling
     * never leaks out.
     */
    public int getValue() {
        return Math.min(Math.max(minValue, currentValue), maxValue);
    }

    /**
     * Width follows the parent's spec; height is derived from the arrow image. For ARROW_DOWN it
     * adds two text sizes for labels: a 40 px image, 10 px top and bottom padding and text size 30
     * give 40 + 20 + 60 = 120. Without an image only the padding counts.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height;
        if (arrowPosition == ARROW_DOWN) {
            height = indicatorBitmap != null ? (int) (indicatorBitmap.getHeight() + getPaddingTop() + getPaddingBottom() + 2 * textPaint.getTextSize()) : getPaddingTop() + getPaddingBottom();
        } else {
            height = indicatorBitmap != null ? indicatorBitmap.getHeight() + getPaddingTop() + getPaddingBottom() : getPaddingTop() + getPaddingBottom();
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Tick lengths are fractions of the content height. Height 120 with 20 px of padding gives
        // 100, so the major tick is 33 px and the mid and minor ticks are both 14 px. A zero size
        // is skipped and keeps the previous lengths.
        if (w != 0 && h != 0) {
            int rHeight = h - getPaddingTop() - getPaddingBottom();
            lineHeightMax = rHeight / 3;
            lineHeightMid = rHeight / 7;
            lineHeightMin = rHeight / 7;
            AppLog.debug("ruler", "h: " + h + ",rHeight: " + rHeight + ",mLineHeighMax: " + lineHeightMax + ",mLineHeighMid: " + lineHeightMid + ",mLineHeighMin: " + lineHeightMin);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until onSizeChanged gives a nonzero minor tick length, which needs a
        // content height of at least 7 px. Ticks go first, so the baseline and then the arrow are
        // painted over them.
        if (lineHeightMin != 0) {
            int width = getWidth() - getPaddingLeft() - getPaddingRight();
            int height = getHeight() - getPaddingTop() - getPaddingBottom();
            drawTicks(canvas, width, height);
            drawBaseline(canvas, width, height);
            drawIndicator(canvas, width, height);
        }
    }

    /**
     * Centres the arrow horizontally in the content width. Pointing down, it sits half a text size
     * from the top; otherwise it is centred vertically. It expects indicatorBitmap to be set, as
     * init does.
     */
    private void drawIndicator(Canvas canvas, int w, int h) {
        int left;
        int top;

        if (arrowPosition == ARROW_DOWN) {
            left = (w - indicatorBitmap.getWidth()) / 2;
            top = (int) (textPaint.getTextSize() / 2);
        } else {
            left = (w - indicatorBitmap.getWidth()) / 2;
            top = (h - indicatorBitmap.getHeight()) / 2;
        }
        canvas.drawBitmap(indicatorBitmap, left, top, indicatorPaint);
    }

    private void drawTicks(Canvas canvas, int w, int h) {
        // Enough ticks per side to reach past half the width, plus two spare: width 300 and
        // tickSpacing 20 give ceil(7.5) + 2 = 10 per side.
        int j = (int) Math.ceil(w / 2f / tickSpacing) + 2;
        int offset = scrollOffset;
        int currentValue = this.currentValue;
        // Any arrowPosition other than ARROW_UP draws the downward tick layout.
        if (arrowPosition == ARROW_UP) {
            drawTicksUp(canvas, j, offset, currentValue, w, h);
        } else {
            drawTicksDown(canvas, j, offset, currentValue, w, h);
        }
    }

    /**
     * Draws a 2 px line across the content width at the same height the downward ticks start from.
     */
    private void drawBaseline(Canvas canvas, int w, int h) {
        baselinePaint.setColor(ContextCompat.getColor(getContext(), R.color.huoqi_home_invest_bg_line));
        baselinePaint.setStrokeWidth(2f);

        int up;
        up = (int) (h - zeroWidth - textPaint.getTextSize()) - getPaddingBottom();
        canvas.drawLine(0, up, w, up, baselinePaint);
    }

    // 画刻度
    private void drawTicksUp(Canvas canvas, int j, int offset, int currentValue, int w, int h) {

        int up;

        // Ticks start at this height and grow downward by their length. Numeric labels sit
        // zeroWidth above it, and text labels sit near the bottom of the content area.
        up = (int) (getPaddingTop() + (h - lineHeightMax) / 2 + textPaint.getTextSize());

        // Each pass draws the tick k steps right of the centre, then the one k steps left. A side
        // is skipped when it leaves the view or its value falls outside minValue..maxValue.
        for (int k = 0; k < j; k++) {
            // 画右侧刻度
            float right = offset + (w / 2f + tickSpacing * k);

            int right_current = currentValue + k;

            if (right <= w && right_current >= minValue && right_current <= maxValue) {
                // Tick classes: with step 2, even values get a long labelled tick and odd values a
                // mid tick. With step 5, multiples of 10 get a long labelled tick, other multiples
                // of 5 a mid tick, and the rest a short tick; for example 20 is long with "20", 25
                // is mid and 23 is short.
                if (right_current % tickStep == 0) {
                    if (tickStep == MODE_NUMBER_STEP_SMALL) {
                        // 刻度线
                        majorPaint.setColor(majorLineColor);
                        majorPaint.setStrokeWidth(majorLineWidth);
                        int alpha = alphaFor(j, k);
                        majorPaint.setAlpha(alpha);
                        canvas.drawLine(right, up, right, up + lineHeightMax, majorPaint);
                        if (showLabels) {
                            if (fadeLabels) {
                                textPaint.setAlpha(alphaFor(j, k));
                            }
                            if (dataMode == MODE_NUMBER) {
                                // With step 2 the numeric label is the value halved, so value 6
                                // shows "3" and two ticks make one labelled unit.
                                canvas.drawText(String.valueOf(right_current / 2), right, up - zeroWidth, textPaint);
                            } else {
                                // The bounds check above keeps right_current inside labels, since
                                // text mode sets minValue to 0 and maxValue to size-1.
                                canvas.drawText(String.valueOf(labels.get(right_current)), right, h - zeroWidth, textPaint);
                            }
                        }
                    } else if (tickStep == MODE_NUMBER_STEP_LARGE) {
                        if (right_current % 10 == 0) {
                            majorPaint.setColor(majorLineColor);
                            majorPaint.setStrokeWidth(majorLineWidth);
                            int alpha = alphaFor(j, k);
                            majorPaint.setAlpha(alpha);
                            canvas.drawLine(right, up, right, up + lineHeightMax, majorPaint);
                            if (showLabels) {

                                if (fadeLabels) {
                                    textPaint.setAlpha(alphaFor(j, k));
                                }
                                if (dataMode == MODE_NUMBER) {
                                    canvas.drawText(String.valueOf(right_current), right, up - zeroWidth, textPaint);
                                } else {
                                    canvas.drawText(String.valueOf(labels.get(right_current)), right, h - zeroWidth, textPaint);
                                }
                            }
                        } else {
                            majorPaint.setStrokeWidth(midLineWidth);
                            majorPaint.setColor(midLineColor);
                            int alpha = alphaFor(j, k);
                            majorPaint.setAlpha(alpha);
                            canvas.drawLine(right, up, right, up + lineHeightMid, majorPaint);
                        }
                    }
                } else {
                    // 右侧刻度线
                    if (tickStep == MODE_NUMBER_STEP_SMALL) {
                        majorPaint.setStrokeWidth(midLineWidth);
                        majorPaint.setColor(midLineColor);
                        int alpha = alphaFor(j, k);
                        majorPaint.setAlpha(alpha);
                        canvas.drawLine(right, up, right, up + lineHeightMid, majorPaint);
                    } else {
                        majorPaint.setColor(minLineColor);
                        majorPaint.setStrokeWidth(minLineWidth);
                        int alpha = alphaFor(j, k);
                        majorPaint.setAlpha(alpha);
                        canvas.drawLine(right, up, right, up + lineHeightMin, majorPaint);
                    }
                }
            }

            // 画左侧刻度
            float left = offset + (w / 2f - tickSpacing * k);
            int left_current = currentValue - k;

            // continue skips only the left tick; the right tick of this pass is already drawn.
            if (left <= getPaddingLeft() || (left_current < minValue || left_current > maxValue))
                continue;

            if (left_current % tickStep == 0) {
                if (tickStep == MODE_NUMBER_STEP_SMALL) {
                    // 刻度线
                    majorPaint.setColor(majorLineColor);
                    majorPaint.setStrokeWidth(majorLineWidth);
                    int alpha = alphaFor(j, k);
                    majorPaint.setAlpha(alpha);
                    canvas.drawLine(left, up, left, up + lineHeightMax, majorPaint);
                    if (showLabels) {
                        if (fadeLabels) {
                            textPaint.setAlpha(alphaFor(j, k));
                        }

                        if (dataMode == MODE_NUMBER) {
                            canvas.drawText(String.valueOf(left_current / 2), left, up - zeroWidth, textPaint);
                        } else {
                            canvas.drawText(String.valueOf(labels.get(left_current)), left, h - zeroWidth, textPaint);
                        }
                    }
                } else if (tickStep == MODE_NUMBER_STEP_LARGE) {
                    if (left_current % 10 == 0) {
                        majorPaint.setColor(majorLineColor);
                        majorPaint.setStrokeWidth(majorLineWidth);
                        int alpha = alphaFor(j, k);
                        majorPaint.setAlpha(alpha);
                        canvas.drawLine(left, up, left, up + lineHeightMax, majorPaint);
                        if (showLabels) {
                            if (fadeLabels) {
                                textPaint.setAlpha(alphaFor(j, k));
                            }

                            if (dataMode == MODE_NUMBER) {
                                canvas.drawText(String.valueOf(left_current), left, up - zeroWidth, textPaint);
                            } else {
                                canvas.drawText(String.valueOf(labels.get(left_current)), left, h - zeroWidth, textPaint);
                            }
                        }
                    } else {
                        majorPaint.setStrokeWidth(midLineWidth);
                        majorPaint.setColor(midLineColor);
                        int alpha = alphaFor(j, k);
                        majorPaint.setAlpha(alpha);
                        canvas.drawLine(left, up, left, up + lineHeightMid, majorPaint);
                    }
                }
            } else {
                if (tickStep == MODE_NUMBER_STEP_SMALL) {
                    majorPaint.setStrokeWidth(midLineWidth);
                    majorPaint.setColor(midLineColor);
                    int alpha = alphaFor(j, k);
                    majorPaint.setAlpha(alpha);
                    canvas.drawLine(left, up, left, up + lineHeightMid, majorPaint);
                } else {
                    majorPaint.setColor(minLineColor);
                    majorPaint.setStrokeWidth(minLineWidth);
                    int alpha = alphaFor(j, k);
                    majorPaint.setAlpha(alpha);
                    canvas.drawLine(left, up, left, up + lineHeightMin, majorPaint);
                }
            }
        }
    }

    /**
     * Uses the same tick rules as drawTicksUp, mirrored. Ticks rise from the baseline height,
     * numeric labels sit at the bottom of the content area, and text labels sit around mid-height.
     */
    private void drawTicksDown(Canvas canvas, int j, int offset, int currentValue, int w, int h) {

        // Text-mode label height is half the height minus labelOffset, with integer halving:
        // height 120 and offset 10 give 50.
        float text_down = (h / 2) - labelOffset;

        int up;
        up = (int) (h - zeroWidth - textPaint.getTextSize()) - getPaddingBottom();

        for (int k = 0; k < j; k++) {
            // 画右侧刻度
            float right = offset + (w / 2f + tickSpacing * k);

            int right_current = currentValue + k;

            if (right <= w && right_current >= minValue && right_current <= maxValue) {
                if (right_current % tickStep == 0) {
                    if (tickStep == MODE_NUMBER_STEP_SMALL) {
                        // 刻度线
                        majorPaint.setColor(majorLineColor);
                        majorPaint.setStrokeWidth(majorLineWidth);
                        int alpha = alphaFor(j, k);
                        majorPaint.setAlpha(alpha);
                        canvas.drawLine(right, up, right, up - lineHeightMax, majorPaint);
                        if (showLabels) {
                            if (fadeLabels) {
                                textPaint.setAlpha(alphaFor(j, k));
                            }
                            // 底部刻度
                            if (dataMode == MODE_NUMBER) {
                                canvas.drawText(String.valueOf(right_current / 2), right, h - zeroWidth, textPaint);
                            } else {
                                canvas.drawText(String.valueOf(labels.get(right_current)), right, text_down, textPaint);
                            }
                        }
                    } else if (tickStep == MODE_NUMBER_STEP_LARGE) {
                        if (right_current % 10 == 0) {
                            majorPaint.setColor(majorLineColor);
                            majorPaint.setStrokeWidth(majorLineWidth);
                            int alpha = alphaFor(j, k);
                            majorPaint.setAlpha(alpha);
                            canvas.drawLine(right, up, right, up - lineHeightMax, majorPaint);
                            if (showLabels) {

                                if (fadeLabels) {
                                    textPaint.setAlpha(alphaFor(j, k));
                                }
                                if (dataMode == MODE_NUMBER) {
                                    canvas.drawText(String.valueOf(right_current), right, h - zeroWidth, textPaint);
                                } else {
                                    canvas.drawText(String.valueOf(labels.get(right_current)), right, text_down, textPaint);
                                }
                            }
                        } else {
                            majorPaint.setStrokeWidth(midLineWidth);
                            majorPaint.setColor(midLineColor);
                            int alpha = alphaFor(j, k);
                            majorPaint.setAlpha(alpha);
                            canvas.drawLine(right, up, right, up - lineHeightMid, majorPaint);
                        }
                    }
                } else {
                    // 右侧刻度线
                    if (tickStep == MODE_NUMBER_STEP_SMALL) {
                        majorPaint.setStrokeWidth(midLineWidth);
                        majorPaint.setColor(midLineColor);
                        int alpha = alphaFor(j, k);
                        majorPaint.setAlpha(alpha);
                        canvas.drawLine(right, up, right, up - lineHeightMid, majorPaint);
                    } else {
                        majorPaint.setColor(minLineColor);
                        majorPaint.setStrokeWidth(minLineWidth);
                        int alpha = alphaFor(j, k);
                        majorPaint.setAlpha(alpha);
                        canvas.drawLine(right, up, right, up - lineHeightMin, majorPaint);
                    }
                }
            }
            // 画左侧刻度
            float left = offset + (w / 2f - tickSpacing * k);
            int left_current = currentValue - k;

            if (left <= getPaddingLeft() || (left_current < minValue || left_current > maxValue))
                continue;

            if (left_current % tickStep == 0) {
                if (tickStep == MODE_NUMBER_STEP_SMALL) {
                    // 刻度线
                    majorPaint.setColor(majorLineColor);
                    majorPaint.setStrokeWidth(majorLineWidth);
                    int alpha = alphaFor(j, k);
                    majorPaint.setAlpha(alpha);
                    canvas.drawLine(left, up, left, up - lineHeightMax, majorPaint);
                    if (showLabels) {
                        if (dataMode == MODE_NUMBER) {
                            if (fadeLabels) {
                                textPaint.setAlpha(alphaFor(j, k));
                            }
                            // 底部刻度
                            canvas.drawText(String.valueOf(left_current / 2), left, h - zeroWidth, textPaint);
                        } else {
                            canvas.drawText(String.valueOf(labels.get(left_current)), left, text_down, textPaint);
                        }
                    }
                } else if (tickStep == MODE_NUMBER_STEP_LARGE) {
                    if (left_current % 10 == 0) {
                        majorPaint.setColor(majorLineColor);
                        majorPaint.setStrokeWidth(majorLineWidth);
                        int alpha = alphaFor(j, k);
                        majorPaint.setAlpha(alpha);
                        canvas.drawLine(left, up, left, up - lineHeightMax, majorPaint);
                        if (showLabels) {
                            if (fadeLabels) {
                                textPaint.setAlpha(alphaFor(j, k));
                            }
                            if (dataMode == MODE_NUMBER) {
                                //底部刻度
                                canvas.drawText(String.valueOf(left_current), left, h - zeroWidth, textPaint);
                            } else {
                                canvas.drawText(String.valueOf(labels.get(left_current)), left, text_down, textPaint);
                            }
                        }
                    } else {
                        majorPaint.setStrokeWidth(midLineWidth);
                        majorPaint.setColor(midLineColor);
                        int alpha = alphaFor(j, k);
                        majorPaint.setAlpha(alpha);
                        canvas.drawLine(left, up, left, up - lineHeightMid, majorPaint);
                    }
                }
            } else {
                if (tickStep == MODE_NUMBER_STEP_SMALL) {
                    majorPaint.setStrokeWidth(midLineWidth);
                    majorPaint.setColor(midLineColor);
                    int alpha = alphaFor(j, k);
                    majorPaint.setAlpha(alpha);
                    canvas.drawLine(left, up, left, up - lineHeightMid, majorPaint);
                } else {
                    majorPaint.setColor(minLineColor);
                    majorPaint.setStrokeWidth(minLineWidth);
                    int alpha = alphaFor(j, k);
                    majorPaint.setAlpha(alpha);
                    canvas.drawLine(left, up, left, up - lineHeightMin, majorPaint);
                }
            }
        }
    }

    /**
     * With fadeEdges, ticks lose opacity with distance from the centre. With 10 ticks per side the
     * unit is 255 / 10 = 25, so k 0 gets 250 and k 9 gets 25; without fadeEdges every tick is
     * fully opaque.
     */
    private int alphaFor(int tickCount, int x) {
        return fadeEdges ? (255 / tickCount) * (tickCount - x) : 255;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled ruler consumes touches without scrolling.
        if (!isEnabled()) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(false);
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Claims the gesture once horizontal travel beats vertical travel, and asks the
                // parent not to intercept so a scrolling container does not take the drag. The
                // claim is released on up or cancel.
                if (!dragging && (Math.abs(event.getY() - downY) < Math.abs(event.getX() - downX))) {
                    dragging = true;
                    if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        // Every event, down and up included, goes to the fling helper, and its result is returned.
        return scroller.onTouchEvent(event);
    }

    /**
     * set data label
     */
    public void setData(List<String> list) {
        // Switches to text mode and sizes the range to the list: a list of 5 gives 0 to 4, and an
        // empty list gives max -1, so no tick passes the bounds check. The list itself is kept,
        // and currentValue is not reset.
        setDataModel(MODE_TEXT);
        minValue = 0;
        maxValue = list.size() - 1;
        labels = list;
        invalidate();
    }

    /**
     * 用于生成大步长刻度数据
     */
    public void setNumericRange(int min, int max, int step) {
        // Builds number labels in blocks of ten steps, each block starting at min; the inner loop
        // stops early only when a block start equals max. For min 0, max 100 and step 1, ten
        // blocks give "0" to "99", then the block at 100 adds just "100", for 101 labels. The list
        // then goes through setData.
        List list = new ArrayList<String>();
        while (min <= max) {
            list.add("" + min);
            int i = step;
            while (i < step * 10 && min != max) {
                list.add("" + (min + i));
                i += step;
            }
            min += step * 10;
        }
        setData(list);
    }

    /**
     * Only changes how labels are drawn; labels and range stay as they are.
     */
    public void setDataModel(int dataModel) {
        this.dataMode = dataModel;
    }

    public void setScrollingListener(ScrollingListener listener) {
        this.scrollingListener = listener;
    }

    public void clearScrollingListener() {
        this.scrollingListener = null;
    }

    /**
     * Calls the listener directly, so one must be set. It passes integer values, while scrollBy
     * passes label strings.
     */
    protected void notifyValueChanged(int oldValue, int newValue) {
        scrollingListener.onValueChanged(this, oldValue, newValue);
    }

    private void notifyScrollStarted() {
        if (scrollingListener != null) {
            scrollingListener.onScrollStarted(this);
        }
    }

    private void notifyScrollStopped() {
        if (scrollingListener != null) {
            scrollingListener.onScrollStopped(this);
        }
    }

    /**
     * Moves the arrow to the first label equal to selectValue, or to minValue if none matches;
     * labels "a", "b", "c" with "c" give 2. Outside text mode, or with a null list or value, it
     * does nothing. It neither notifies the listener nor clears the pixel shift.
     */
    public void setSelectedValue(String selectValue) {
        if (dataMode == MODE_TEXT) {
            if (labels != null && selectValue != null) {
                int index = labels.indexOf(selectValue);
                if (index == -1) {
                    currentValue = minValue;
                } else {
                    currentValue = index;
                }
                invalidate();
            }
        }

    }

    /**
     * Source-only retention, so the annotation is dropped at compile time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ScaleMode {
    }

    /**
     * Callbacks for scroll gestures. The wheel holds the listener as a raw type, so T must match
     * what is passed: label strings from scrolling, integers from notifyValueChanged.
     */
    public interface ScrollingListener<T> {

        void onScrollStarted(RulerWheel rulerWheel);

        void onValueChanged(RulerWheel rulerWheel, T oldValue, T newValue);

        void onScrollStopped(RulerWheel rulerWheel);
    }
}
