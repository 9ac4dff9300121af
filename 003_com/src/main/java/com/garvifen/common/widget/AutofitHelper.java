/*
 * Shrinks a TextView's font until its text fits the view's width and line limit, and grows it back
 * up to a maximum when there is room again. A text watcher and a layout listener call autofit()
 * whenever the text or the layout changes. Each fit copies the view's paint into a private
 * TextPaint and tests sizes with StaticLayout or measureText. The chosen size is then clamped to
 * the minimum and applied in pixels, and any registered listeners hear about the change. Turning
 * fitting off restores the size recorded as the original.
 */
package com.garvifen.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.Editable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.SingleLineTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.garvifen.common.R;

import java.util.ArrayList;

public class AutofitHelper {
    private TextView textView;
    private TextPaint textPaint;

    private float minTextSize;
    private float maxTextSize;
    /**
     * Width in pixels of the size range below which the search stops; a smaller value means more
     * layout passes and a closer fit.
     */
    private float precision;
    private float originalTextSize;
    /**
     * 1 means a single line measured with measureText; zero, negatives and Integer.MAX_VALUE make
     * applyTextSize return without changing anything.
     */
    private int maxLines;

    private boolean enabled;
    /**
     * True only while applyTextSize runs, so setOriginalTextSize can ignore the sizes that the fit
     * itself sets.
     */
    private boolean inAutofit;

    private TextWatcher textWatcher;
    private View.OnLayoutChangeListener layoutChangeListener;

    private ArrayList<OnTextSizeChangeListener> listeners;

    private AutofitHelper(TextView textView) {
        this.textWatcher = new TextChangeWatcher();
        this.layoutChangeListener = new LayoutChangeListener();

        float scaledDensity = textView.getContext().getResources().getDisplayMetrics().scaledDensity;

        this.textView = textView;
        textPaint = new TextPaint();
        setOriginalTextSizePx(textView.getTextSize());
        maxLines = readMaxLines(textView);
        // The default minimum is 4sp expressed in pixels, and the default maximum is the size the
        // view had when the helper was made.
        minTextSize = 4 * scaledDensity;
        maxTextSize = originalTextSize;
        precision = 0.5f;
    }

    /**
     * Recursive bisection over [low, high] in pixels that seeks the largest size at which the text
     * uses exactly maxLines lines and its widest line fits targetWidth; the paint is left at the
     * last size tried.
     */
    private static float binarySearchTextSize(final CharSequence source,
                                              final TextPaint paint,
                                              final float targetWidth,
                                              final int maxLines,
                                              float low,
                                              float high,
                                              float precision,
                                              DisplayMetrics displayMetrics) {
        float mid = (low + high) / 2f;
        // With COMPLEX_UNIT_PX, applyDimension returns mid unchanged, so the paint gets exactly
        // the probed size.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, mid, displayMetrics));
        int lineCount = 1;
        StaticLayout layout = null;
        // A single-line target skips the StaticLayout and treats the line count as 1, so only the
        // measured width decides.
        if (maxLines != 1) {
            layout = new StaticLayout(source, paint, (int) targetWidth, Layout.Alignment.ALIGN_NORMAL, 1, 0, true);
            lineCount = layout.getLineCount();
        }
        if (lineCount > maxLines) {
            if (high - low < precision) {
                return low;
            }
            // Too many lines means the size is too large, so the search continues in the lower
            // half.
            return binarySearchTextSize(source, paint, targetWidth, maxLines, low, mid, precision, displayMetrics);
        } else if (lineCount < maxLines) {
            // Too few lines means there is room to grow, so the search continues in the upper
            // half.
            return binarySearchTextSize(source, paint, targetWidth, maxLines, mid, high, precision, displayMetrics);
        } else {
            float maxLineWidth = 0f;
            if (maxLines == 1) {
                maxLineWidth = paint.measureText(source, 0, source.length());
            } else {
                for (int i = 0; i < lineCount; i++) {
                    if (layout.getLineWidth(i) > maxLineWidth) {
                        maxLineWidth = layout.getLineWidth(i);
                    }
                }
            }

            // In the single-line case with low 0 and high 40, the range halves 40, 20, 10, 5, 2.5,
            // 1.25, 0.625, 0.3125, so by the eighth call it is under 0.5 and the lower bound is
            // returned, which always fits.
            if ((high - low) < precision) {
                return low;
            } else if (maxLineWidth > targetWidth) {
                return binarySearchTextSize(source, paint, targetWidth, maxLines, low, mid, precision, displayMetrics);
            } else if (maxLineWidth < targetWidth) {
                return binarySearchTextSize(source, paint, targetWidth, maxLines, mid, high, precision, displayMetrics);
            } else {
                return mid;
            }
        }
    }

    /**
     * A SingleLineTransformationMethod forces 1; otherwise the view's own limit is used from API
     * 16, and -1 before that, which disables fitting.
     */
    private static int readMaxLines(TextView textView) {
        TransformationMethod method = textView.getTransformationMethod();
        if (method != null && method instanceof SingleLineTransformationMethod) {
            return 1;
        } else if (Build.VERSION.SDK_INT >= 16) {
            return textView.getMaxLines();
        }
        return -1;
    }

    /**
     * Sets the paint to size pixels and returns how many lines StaticLayout wraps the text into at
     * the given width.
     */
    private static int countLines(CharSequence source,
                                  TextPaint paint,
                                  float size,
                                  float width,
                                  DisplayMetrics displayMetrics) {
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, size, displayMetrics));
        StaticLayout layout = new StaticLayout(source, paint, (int) width, Layout.Alignment.ALIGN_NORMAL, 1, 0, true);
        return layout.getLineCount();
    }

    /**
     * Builds a helper for a view from its XML attributes: aft_sizeToFit switches fitting on,
     * aft_minTextSize is read as a pixel dimension, and aft_precision as a float, each falling
     * back to the helper's defaults.
     */
    public static AutofitHelper create(TextView textView, AttributeSet attrs, int defStyle) {
        AutofitHelper helper = new AutofitHelper(textView);

        boolean enabled = false;

        if (attrs != null) {
            Context ctx = textView.getContext();

            int minTextSize = (int) helper.getMinTextSize();
            // This local carries the precision value, not a size.
            float minTextSizeFloat = helper.getPrecision();
            TypedArray a = ctx.obtainStyledAttributes(attrs, R.styleable.AutofitTextView, defStyle, 0);

            enabled = a.getBoolean(R.styleable.AutofitTextView_aft_sizeToFit, false);

            minTextSize = a.getDimensionPixelSize(R.styleable.AutofitTextView_aft_minTextSize, minTextSize);

            minTextSizeFloat = a.getFloat(R.styleable.AutofitTextView_aft_precision, minTextSizeFloat);

            a.recycle();

            // Both setters refit only if the value read from XML differs from the default.
            helper.setMinTextSize(TypedValue.COMPLEX_UNIT_PX, minTextSize)
                    .setPrecision(minTextSizeFloat);
        }

        // The field starts out false, so passing false changes nothing, and true attaches the
        // listeners and runs the first fit.
        helper.setEnabled(enabled);

        return helper;
    }

    /**
     * Listeners are called in the order they were added, with the new size first.
     */
    private void notifyListeners(float textSize, float oldTextSize) {
        if (this.listeners != null) {
            for (OnTextSizeChangeListener listener : this.listeners) {
                listener.onTextSizeChange(textSize, oldTextSize);
            }
        }
    }

    private static void applyTextSize(TextView textView, TextPaint textPaint,
                                      float minTextSize,
                                      float maxTextSize,
                                      int maxLines,
                                      float precision) {
        if ((maxLines <= 0) || (maxLines == Integer.MAX_VALUE)) {
            return;
        }
        // Before the view has been laid out its width is 0, so the fit waits for the layout
        // listener.
        int targetWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        if (targetWidth <= 0) {
            return;
        }
        CharSequence text = textView.getText();

        // The displayed form of the text is measured, so for example a single-line
        // transformation's replacement characters are counted rather than the raw text.
        TransformationMethod method = textView.getTransformationMethod();
        if (method != null) {
            text = method.getTransformation(text, textView);
        }
        Context ctx = textView.getContext();
        Resources resources;
        if (ctx == null) {
            resources = Resources.getSystem();
        } else {
            resources = ctx.getResources();
        }
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        TextPaint paint = textPaint;
        // Copying the view's paint keeps typeface and style in the measurements; only the size is
        // then changed.
        paint.set(textView.getPaint());
        paint.setTextSize(maxTextSize);
        // The search only runs when the text overflows at the maximum size; otherwise the maximum
        // is applied, which is how text grows back after it gets shorter.
        if (    (maxLines == 1 && paint.measureText(text, 0, text.length()) > targetWidth) ||
                (countLines(text, paint, maxTextSize, targetWidth, displayMetrics) > maxLines)) {
            maxTextSize = binarySearchTextSize(text, paint, targetWidth, maxLines, 0, maxTextSize, precision, displayMetrics) ;
        }
        // The minimum wins over the search, so very long text can still overflow at the minimum
        // size.
        if (maxTextSize < minTextSize) {
            maxTextSize = minTextSize;
        }
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, maxTextSize);
    }

    private void setMinTextSizePx(float minTextSize) {
        if (minTextSize != this.minTextSize) {
            this.minTextSize = minTextSize;
            autofit();
        }
    }

    /**
     * Runs one fit and notifies listeners only when the view's pixel size actually changed.
     */
    private void autofit() {
        float oldTextSize = textView.getTextSize();

        this.inAutofit = true;
        applyTextSize(textView, textPaint, minTextSize, maxTextSize, maxLines, precision);
        this.inAutofit = false;

        float newTextSize = textView.getTextSize();
        if (newTextSize != oldTextSize) {
            notifyListeners(newTextSize, oldTextSize);
        }
    }

    /**
     * Refits only when the pixel value differs, so repeated calls with the same size are cheap.
     */
    private void setMaxTextSizePx(float maxTextSize) {
        if (maxTextSize != this.maxTextSize) {
            this.maxTextSize = maxTextSize;
            autofit();
        }
    }


    private void setOriginalTextSizePx(float originalTextSize) {
        if (this.originalTextSize != originalTextSize) {
            this.originalTextSize = originalTextSize;
        }
    }



    public float getPrecision() {
        return this.precision;
    }

    public AutofitHelper setPrecision(float precision) {
        if (this.precision != precision) {
            this.precision = precision;
            autofit();
        }
        return this;
    }

    /**
     * Stores the limit without refitting; the new value takes effect on the next text or layout
     * change.
     */
    public AutofitHelper setMaxLines(int maxLines) {
        if (this.maxLines != maxLines) {
            this.maxLines = maxLines;
        }

        return this;
    }

    /**
     * Converts size from the given unit to pixels with the view's display metrics, or the system's
     * if the view has no context, then refits if it changed.
     */
    public AutofitHelper setMinTextSize(int unit , float size) {
        Context ctx = textView.getContext();
        Resources resources;

        if (ctx == null) {
            resources = Resources.getSystem();
        } else {
            resources = ctx.getResources();
        }

        setMinTextSizePx(TypedValue.applyDimension(unit, size, resources.getDisplayMetrics()));

        return this;
    }

    public interface OnTextSizeChangeListener{
        public void onTextSizeChange(float textSize, float oldTextSize);
    }

    /**
     * The list is created on first use, and the same listener added twice is called twice.
     */
    public AutofitHelper addOnTextSizeChangeListener(OnTextSizeChangeListener listener) {
        if (listeners == null) {
            this.listeners = new ArrayList<OnTextSizeChangeListener>();
        }

        this.listeners.add(listener);

        return this;
    }

    /**
     * Enabling hooks the watcher and layout listener and fits at once; disabling unhooks them and
     * resets the view to originalTextSize. Calls that don't change the state do nothing.
     */
    @SuppressLint("NewApi")
    public AutofitHelper setEnabled(boolean enabled) {
        if (this.enabled != enabled ) {
            this.enabled = enabled;
            if (enabled) {
                this.textView.addTextChangedListener(textWatcher);
                this.textView.addOnLayoutChangeListener(layoutChangeListener);
                autofit();
            } else {
                this.textView.removeTextChangedListener(textWatcher);
                this.textView.removeOnLayoutChangeListener(layoutChangeListener);
                this.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, originalTextSize);
            }
        }
        return this;
    }

    public float getMinTextSize() {
        return minTextSize;
    }

    /**
     * The size is taken as sp.
     */
    public AutofitHelper setMaxTextSize(float size) {
        return setMaxTextSizeUnit(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public AutofitHelper setMaxTextSizeUnit(int unit, float size) {
        Context ctx = this.textView.getContext();
        Resources resources;

        if (ctx == null) {
            resources = Resources.getSystem();
        } else {
            resources = ctx.getResources();
        }

        setMaxTextSizePx(TypedValue.applyDimension(unit, size, resources.getDisplayMetrics()));

        return this;
    }

    public float getMaxTextSize() {
        return maxTextSize;
    }

    /**
     * Records the size to restore when fitting is turned off, except while a fit is in progress,
     * when the incoming size is the fitted one.
     */
    public void setOriginalTextSize(int unit, float size) {
        if (!inAutofit) {
            Context ctx = this.textView.getContext();
            Resources resources;

            if (ctx == null) {
                resources = Resources.getSystem();
            } else {
                resources = ctx.getResources();
            }

            setOriginalTextSizePx(TypedValue.applyDimension(unit, size, resources.getDisplayMetrics()));
        }
    }

    @SuppressLint("NewApi")
    private class LayoutChangeListener implements View.OnLayoutChangeListener {
        @Override
        public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            autofit();
        }
    }

    private class TextChangeWatcher implements TextWatcher {
        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            autofit();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
