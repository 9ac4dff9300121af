/*
 * Builds a confirm-style dialog from a fixed inflated layout that holds a title, body text, an
 * extra content area and up to two buttons. DialogBuilder collects texts, colors, gravity and
 * flags. Its create() then resolves the theme's dialog style, constructs the dialog, inflates and
 * styles the views, and hands the root view to the dialog, which sizes its window. Each style
 * attribute falls back on its own when it is absent, and explicit builder colors take precedence
 * over the style. Button presses go to a ButtonClickListener, and swapButtons exchanges which
 * callback each button fires.
 */
package com.garvifen.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvifen.ui.R2;

public class GarvifenDialog extends Dialog implements View.OnClickListener {

    /**
     * Set only by applyContentView, so the text and content setters below need a dialog made
     * through DialogBuilder.create().
     */
    protected View contentView;
    /**
     * Copied from the builder; when true, the two buttons exchange callbacks in onClick.
     */
    private boolean swapButtons;
    /**
     * Copied from the builder; when true, applyContentView switches the window to an overlay or
     * system-alert type.
     */
    private boolean systemAlert;
    private ButtonClickListener listener;

    public GarvifenDialog(Context context, int theme) {
        super(context, theme);
    }

    public GarvifenDialog(Context context) {
        super(context);
    }

    /**
     * With no listener set, a press does nothing and the dialog stays open. Without swapping, the
     * positive button calls onOKButtonClick and leaves dismissal to the listener, while the
     * negative button calls onCancelButtonClick and then dismisses. Swapping exchanges the
     * callbacks, and the dismiss still follows the cancel callback, which is now on the positive
     * button.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R2.Id.positiveButton) {
            if (this.listener != null) {
                if (swapButtons) {
                    this.listener.onCancelButtonClick(this);
                    dismiss();
                } else {
                    this.listener.onOKButtonClick(this);
                }
            }
        } else if (id == R2.Id.negativeButton) {
            if (this.listener != null) {
                if (swapButtons) {
                    this.listener.onOKButtonClick(this);
                } else {
                    this.listener.onCancelButtonClick(this);
                    dismiss();
                }
            }
        }
    }

    public void setButtonClickListener(ButtonClickListener l) {
        this.listener = l;
    }

    /**
     * Null or empty text is ignored and the old title is kept; this only sets text and never
     * changes the title's visibility.
     */
    public void setTitleText(String title) {
        if (!TextUtils.isEmpty(title)) {
            TextView t = (TextView) contentView.findViewById(R2.Id.title);
            t.setText(title);
        }
    }

    /**
     * Makes the window the screen width minus 80 dp and wraps its height, editing the window
     * attributes in place before the dialog is shown. It then measures the content at that exact
     * width with unbounded height; if the content is shorter than 118 dp, the body text view is
     * enlarged by the gap. Example at density 3: a 1080 px screen gives a width of 1080 - 240 =
     * 840. The minimum height is 354 px, so a measured 300 px with a 60 px body sets the body to
     * 354 - 300 + 60 = 114 px.
     */
    private void applyContentView(View contentView) {
        setContentView(contentView);
        this.contentView = contentView;

        Context ctx = getContext();
        DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = dm.widthPixels - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, dm);
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // From Android O, TYPE_APPLICATION_OVERLAY takes the place of TYPE_SYSTEM_ALERT; either
        // type needs the overlay permission to show.
        if (systemAlert) {
            p.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        int minHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 118, dm);
        contentView.measure(View.MeasureSpec.makeMeasureSpec(p.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int measureHeight = contentView.getMeasuredHeight();
        if (measureHeight < minHeight) {
            // stretch the body text so the dialog reaches its minimum height
            View v = contentView.findViewById(R2.Id.subTitle);
            ViewGroup.LayoutParams lp = v.getLayoutParams();
            lp.height = minHeight - measureHeight + v.getMeasuredHeight();
        }
    }

    public void setSubTitleText(String subTitle) {
        if (!TextUtils.isEmpty(subTitle)) {
            TextView t = (TextView) contentView.findViewById(R2.Id.subTitle);
            t.setText(subTitle);
        }
    }

    /**
     * Null is ignored; each view is appended after any views already in the content LinearLayout.
     */
    public void addContent(View view) {
        if (view != null) {
            LinearLayout content = (LinearLayout) contentView.findViewById(R2.Id.content);
            content.addView(view);
        }
    }

    /**
     * Any exception from showing, such as a window that cannot be added, is printed and swallowed,
     * so the caller gets no signal and no dialog appears.
     */
    @Override
    public void show() {
        try {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chained setters collect the settings, then create() builds a dialog from them. Each create()
     * call inflates a fresh layout into a new dialog, and the dialog field points at the latest
     * one.
     */
    public static class DialogBuilder {
        protected LayoutInflater inflater;
        protected View contentView;
        protected Context context;
        protected String positiveText;
        protected String negativeText;

        protected boolean swapButtons;
        protected boolean hideNegative;

        protected GarvifenDialog dialog;

        protected String titleText;
        /**
         * These two hold color resource ids, resolved with getColor in bindViews; 0 means unset
         * and falls back to the title or body style color.
         */
        protected int titleColor;
        protected int subTitleColor;
        protected String subTitleText;
        /**
         * Applied to the body text unless set to Integer.MIN_VALUE, which skips setGravity and
         * keeps the layout's gravity.
         */
        protected int gravity = Gravity.CENTER;
        private boolean systemAlert;
        /**
         * Style resource ids, filled by resolveStyle and read by bindViews, which is why create()
         * calls resolveStyle first.
         */
        private int titleStyle;
        private int textBodyStyle;
        private int buttonStyle;
        /**
         * These two hold color values that are used as given, not resource ids. Because 0 means
         * unset, fully transparent black cannot be chosen here, and the button style color is used
         * instead.
         */
        protected int positiveColor;
        protected int negativeColor;

        public DialogBuilder(Context ctx) {
            this.context = ctx;
            inflater = LayoutInflater.from(ctx);
        }

        public DialogBuilder enableSystemAlert() {
            this.systemAlert = true;
            return this;
        }

        public DialogBuilder setPositiveText(String text) {
            this.positiveText = text;
            return this;
        }

        public DialogBuilder setPositiveText(int id) {
            this.positiveText = context.getString(id);
            return this;
        }

        public DialogBuilder setPositiveColor(int color) {
            this.positiveColor = color;
            return this;
        }

        public DialogBuilder setNegativeText(String text) {
            this.negativeText = text;
            return this;
        }

        public DialogBuilder setNegativeText(int id) {
            this.negativeText = context.getString(id);
            return this;
        }

        public DialogBuilder setNegativeColor(int color) {
            this.negativeColor = color;
            return this;
        }

        public DialogBuilder setTitleText(String text) {
            this.titleText = text;
            return this;
        }

        public DialogBuilder setTitleText(int id) {
            this.titleText = context.getString(id);
            return this;
        }

        public DialogBuilder setTitleColor(int colorRes) {
            this.titleColor = colorRes;
            return this;
        }

        public DialogBuilder setSubTitleColor(int colorRes) {
            this.subTitleColor = colorRes;
            return this;
        }

        public DialogBuilder setSubTitleText(String text) {
            this.subTitleText = text;
            return this;
        }

        public DialogBuilder setSubTitleText(int id) {
            this.subTitleText = context.getString(id);
            return this;
        }

        public DialogBuilder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public DialogBuilder enableSwapButtons() {
            this.swapButtons = true;
            return this;
        }

        /**
         * Hides the negative button even when negativeText is set, since bindViews checks this
         * after the text.
         */
        public DialogBuilder setHideNegativeButton(boolean hide) {
            this.hideNegative = hide;
            return this;
        }

        /**
         * Needs dialog to exist already, because it sets that window's gravity and registers the
         * dialog as click listener. It inflates with no parent, then styles the buttons, title and
         * body in that order, each group from its own style with a TypedArray recycled before the
         * next.
         */
        protected void bindViews() {
            dialog.getWindow().getAttributes().gravity = Gravity.CENTER;

            contentView = inflater.inflate(R2.Layout2.view_dialog, null);

            // Integer.MIN_VALUE marks a missing attribute for every color and dimension read
            // below, and a missing value leaves the layout's own setting.
            TypedArray a = context.obtainStyledAttributes(buttonStyle, R2.Styleable.DialogButton);
            Button b = (Button) contentView.findViewById(R2.Id.positiveButton);
            // A button with empty or null text is hidden and gets no click listener.
            if (!TextUtils.isEmpty(positiveText)) {
                b.setOnClickListener(dialog);
                b.setText(positiveText);
                if (positiveColor != 0) {
                    b.setTextColor(positiveColor);
                } else {
                    int color = a.getColor(R2.Styleable.DialogButton_dialogPositiveTextColor, Integer.MIN_VALUE);
                    if (color != Integer.MIN_VALUE) {
                        b.setTextColor(color);
                    }
                }

                final Drawable positiveBg = a.getDrawable(R2.Styleable.DialogButton_dialogPositiveBg);
                if (positiveBg != null) {
                    b.setBackgroundDrawable(positiveBg);
                }

            } else {
                b.setVisibility(View.GONE);
            }
            b = (Button) contentView.findViewById(R2.Id.negativeButton);
            if (!TextUtils.isEmpty(negativeText)) {
                b.setOnClickListener(dialog);
                b.setText(negativeText);
                if (negativeColor != 0) {
                    b.setTextColor(negativeColor);
                } else {
                    int color = a.getColor(R2.Styleable.DialogButton_dialogNegativeTextColor, Integer.MIN_VALUE);
                    if (color != Integer.MIN_VALUE) {
                        b.setTextColor(color);
                    }
                }
                final Drawable negativeBg = a.getDrawable(R2.Styleable.DialogButton_dialogNegativeBg);
                if (negativeBg != null) {
                    b.setBackgroundDrawable(negativeBg);
                }
            } else {
                b.setVisibility(View.GONE);
            }
            // b still refers to the negative button here.
            if (hideNegative) {
                b.setVisibility(View.GONE);
            }
            a.recycle();

            // title
            a = context.obtainStyledAttributes(titleStyle, R2.Styleable.DialogTitle);
            TextView t;
            if (!TextUtils.isEmpty(titleText)) {
                t = (TextView) contentView.findViewById(R2.Id.title);
                t.setVisibility(View.VISIBLE);
                t.setText(titleText);
                if (titleColor != 0) {
                    t.setTextColor(context.getResources().getColor(titleColor));
                } else {
                    int color = a.getColor(R2.Styleable.DialogTitle_android_textColor, Integer.MIN_VALUE);
                    if (color != Integer.MIN_VALUE) {
                        t.setTextColor(color);
                    }
                }

                // getDimension returns pixels as a float, so the size is applied with
                // COMPLEX_UNIT_PX to avoid scaling it twice. The Integer.MIN_VALUE default
                // survives the float round trip exactly, so the comparison still works.
                final int textSize = (int) a.getDimension(R2.Styleable.DialogTitle_android_textSize, Integer.MIN_VALUE);
                if (textSize != Integer.MIN_VALUE) {
                    t.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                }


                int paddingLeft = (int) a.getDimension(R2.Styleable.DialogTitle_android_paddingLeft, Integer.MIN_VALUE);
                int paddingTop = (int) a.getDimension(R2.Styleable.DialogTitle_android_paddingTop, Integer.MIN_VALUE);
                int paddingRight = (int) a.getDimension(R2.Styleable.DialogTitle_android_paddingRight, Integer.MIN_VALUE);
                int paddingBottom = (int) a.getDimension(R2.Styleable.DialogTitle_android_paddingBottom, Integer.MIN_VALUE);
                // Each side uses the style padding when given and otherwise keeps the view's
                // current padding, so a style can override just one side.
                t.setPadding((paddingLeft == Integer.MIN_VALUE) ? t.getPaddingLeft() : paddingLeft,
                        (paddingTop == Integer.MIN_VALUE) ? t.getPaddingTop() : paddingTop,
                        (paddingRight == Integer.MIN_VALUE) ? t.getPaddingRight()
                                : paddingRight,
                        (paddingBottom == Integer.MIN_VALUE) ? t.getPaddingBottom () : paddingBottom);

            }
            a.recycle();

            // sub title
            a = context.obtainStyledAttributes(textBodyStyle, R2.Styleable.DialogTextBody);
            // Same lookups as the title, but read from the body style and with the builder gravity
            // added; with empty text, the body view is left as the layout has it.
            if (!TextUtils.isEmpty(subTitleText)) {
                t = (TextView) contentView.findViewById(R2.Id.subTitle);
                t.setVisibility(View.VISIBLE);
                t.setText(subTitleText);
                if (gravity != Integer.MIN_VALUE) {
                    t.setGravity(gravity);
                }
                if (subTitleColor != 0) {
                    t.setTextColor(context.getResources().getColor(subTitleColor));
                } else {
                    int color = a.getColor(R2.Styleable.DialogTextBody_android_textColor, Integer.MIN_VALUE);
                    if (color != Integer.MIN_VALUE) {
                        t.setTextColor(color);
                    }
                }

                final int textSize = (int) a.getDimension(R2.Styleable.DialogTextBody_android_textSize, Integer.MIN_VALUE);
                if (textSize != Integer.MIN_VALUE) {
                    t.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                }

                int paddingLeft = (int) a.getDimension(R2.Styleable.DialogTextBody_android_paddingLeft, Integer.MIN_VALUE);
                int paddingTop = (int) a.getDimension(R2.Styleable.DialogTextBody_android_paddingTop, Integer.MIN_VALUE);
                int paddingRight = (int) a.getDimension(R2.Styleable.DialogTextBody_android_paddingRight, Integer.MIN_VALUE);
                int paddingBottom = (int) a.getDimension(R2.Styleable.DialogTextBody_android_paddingBottom, Integer.MIN_VALUE);

                t.setPadding((paddingLeft == Integer.MIN_VALUE) ? t.getPaddingLeft() : paddingLeft,
                        (paddingTop == Integer.MIN_VALUE) ? t.getPaddingTop() : paddingTop,
                        (paddingRight == Integer.MIN_VALUE) ? t.getPaddingRight() : paddingRight,
                        (paddingBottom == Integer.MIN_VALUE) ? t.getPaddingBottom() : paddingBottom);

            }
            a.recycle();

            // Must precede applyContentView, which reads systemAlert to choose the window type.
            dialog.swapButtons = swapButtons;
            dialog.systemAlert = systemAlert;

            dialog.applyContentView(contentView);
        }

        /**
         * Resolves the theme's DialogStyle attribute to a style id and reads the title, body and
         * button style ids from it, with a built-in default for each one missing. Returns that
         * style for the dialog, or DialogDefault when the theme gives resource id 0.
         */
        protected int resolveStyle() {
            TypedValue tv = new TypedValue();
            context.getTheme().resolveAttribute(R2.Attr.DialogStyle, tv, true);
            final int themeId = tv.resourceId;
            TypedArray a = context.obtainStyledAttributes(themeId, R2.Styleable.Dialog);
            titleStyle = a.getResourceId(R2.Styleable.Dialog_dialogTitleStyle, R2.Style.DialogText_Title);
            textBodyStyle = a.getResourceId(R2.Styleable.Dialog_dialogTextBodyStyle, R2.Style.DialogText_Body);
            buttonStyle = a.getResourceId(R2.Styleable.Dialog_dialogButtonStyle, R2.Style.DialogButton);
            a.recycle();
            return themeId == 0 ? R2.Style.DialogDefault : themeId;
        }

        /**
         * The order matters: resolveStyle fills the style ids and picks the theme, and the dialog
         * must exist before bindViews uses it.
         */
        public GarvifenDialog create() {
            final int themeResId = resolveStyle();
            dialog = new GarvifenDialog(context, themeResId);
            bindViews();
            return dialog;
        }

    }

    /**
     * Both callbacks receive the dialog, so a handler can read its content or call dismiss itself.
     */
    public interface ButtonClickListener {
        public void onOKButtonClick(GarvifenDialog d);

        public void onCancelButtonClick(GarvifenDialog d);
    }
}
