/*
 * Custom dialog made through DialogBuilder. build() resolves the theme's DialogStyle into a window
 * theme plus title, body and button style resources. setupViews then inflates view_dialog, fills
 * and styles the title, body and two buttons, copies the inverse and system-alert flags into the
 * dialog, and calls buildDialogInternal to size the window. Button clicks arrive in onClick, which
 * maps the pressed button to OK or cancel according to the inverse flag before calling the
 * OnButtonClickListener. setTitleText, setBodyText and setBodyLayout change the built layout
 * afterwards, so they need a dialog made by build().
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
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvifen.ui.R;

/**
 * 丰金对话框
 */
public class GarvifenDialog extends Dialog implements View.OnClickListener {

    /**
     * 在创建对话框时可以传入此接口的实现，来标示用户点击了那个按钮
     */
    public interface OnButtonClickListener {
        /**
         * OK按钮点击事件
         *
         * @param dialog GarvifenDialog对话框实例
         */
        public void onOKButtonClick(GarvifenDialog dialog);

        /**
         * 取消按钮点击事件
         *
         * @param dialog GarvifenDialog对话框实例
         */
        public void onCancelButtonClick(GarvifenDialog dialog);
    }

    /**
     * May be null; in that case clicks on either button do nothing, not even dismiss.
     */
    private OnButtonClickListener mOnButtonClickListener;
    /**
     * Root of the inflated layout, set in buildDialogInternal; it stays null for a dialog created
     * directly with a constructor.
     */
    protected View mDialogContentView;

    /**
     * 是否按钮反向
     */
    private boolean mButtonInverse;
    /**
     * 是否是系统级对话框
     */
    private boolean mUseSystemAlert;

    public GarvifenDialog(Context context) {
        super(context);
    }

    public GarvifenDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void onClick(View v) {
        // Without inverse, the positive button reports OK and the negative button reports cancel;
        // with inverse the roles swap. In both cases the cancel path dismisses the dialog, while
        // the OK path leaves dismissal to the listener.
        int id = v.getId();
        if (id == R.id.positiveButton) {
            if (mOnButtonClickListener != null) {
                if (mButtonInverse) {
                    mOnButtonClickListener.onCancelButtonClick(this);
                    dismiss();
                } else {
                    mOnButtonClickListener.onOKButtonClick(this);
                }
            }
        } else if (id == R.id.negativeButton) {
            if (mOnButtonClickListener != null) {
                if (mButtonInverse) {
                    mOnButtonClickListener.onOKButtonClick(this);
                } else {
                    mOnButtonClickListener.onCancelButtonClick(this);
                    dismiss();
                }
            }
        }
    }

    public void setOnButtonClickListener(OnButtonClickListener l) {
        this.mOnButtonClickListener = l;
    }

    /**
     * 设置对话框的标题
     *
     * @param text 对话框的标题
     */
    public void setTitleText(String text) {
        // Needs mDialogContentView from buildDialogInternal; null or empty text keeps the current
        // title.
        if (!TextUtils.isEmpty(text))
            ((TextView) mDialogContentView.findViewById(R.id.title)).setText(text);
    }

    /**
     * Must run after mUseSystemAlert is set, because the window type is chosen here from it.
     */
    private void buildDialogInternal(View v) {
        setContentView(v);
        mDialogContentView = v;

        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Width is the screen width minus 80dp. For example, 1080px at density 3.0 gives 1080 −
        // 240 = 840px.
        lp.width = dm.widthPixels - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, dm); // set_padding
        lp.height = -2;// WindowManager.LayoutParams.WRAP_CONTENT

        // On API 26 and up the overlay type must be TYPE_APPLICATION_OVERLAY; older releases use
        // TYPE_SYSTEM_ALERT. Both need the overlay permission.
        if (mUseSystemAlert)
            lp.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;

        /*
         * 丰金对话框至少118高度
         */
        int minHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 118, dm);
        // Measures at the exact window width with unbounded height to get the content's natural
        // height before the window is shown.
        v.measure(View.MeasureSpec.makeMeasureSpec(lp.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int currentHeight = v.getMeasuredHeight();

        // A short dialog is padded by stretching the body view. At density 3.0 the minimum is
        // 354px, so a measured 300px adds 54px to the subTitle view's measured height.
        if (currentHeight < minHeight) {
            View messageBodyView = v.findViewById(R.id.subTitle);
            messageBodyView.getLayoutParams().height = messageBodyView.getMeasuredHeight() + (minHeight - currentHeight);
        }
    }

    /**
     * 设置对话框的内容
     */
    public void setBodyText(String text) {
        // Same precondition as setTitleText; null or empty text keeps the current body.
        if (!TextUtils.isEmpty(text))
            ((TextView) mDialogContentView.findViewById(R.id.subTitle)).setText(text);
    }

    /**
     * 设置内容区域
     */
    public void setBodyLayout(View v) {
        // Appends after whatever the content container already holds; null is ignored.
        if (v != null)
            ((LinearLayout) mDialogContentView.findViewById(R.id.content)).addView(v);
    }

    @Override
    public void show() {
        // Exceptions from showing the window are printed and swallowed, so the caller sees no
        // error and the dialog simply does not appear.
        try {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Collects text, colors and flags; each build() call creates a new dialog from the current
     * field values.
     */
    public static class DialogBuilder {
        protected Context context;
        protected GarvifenDialog dialog;
        protected LayoutInflater mInflater;
        protected View dialogLayout;
        /**
         * Copied into GarvifenDialog.mButtonInverse so that onClick swaps the OK and cancel roles.
         */
        protected boolean buttonInverse;
        /**
         * Integer.MIN_VALUE leaves the body view's own gravity unchanged.
         */
        protected int bodyTextGravity = Gravity.CENTER;

        /**
         * Null or empty text hides that button in setupViews.
         */
        protected String positiveButtonText;
        protected String negativeButtonText;

        protected String titleText;
        protected String bodyText;
        private boolean useSystemAlert;

        /**
         * Color resource ids resolved through getResources().getColor; 0 means fall back to the
         * title or body style.
         */
        protected int titleColorResId;
        protected int bodyColorResId;
        /**
         * Color values passed straight to setTextColor, unlike the resource ids above; 0 falls
         * back to the button style.
         */
        protected int positiveButtonTextColor;
        protected int negativeButtonTextColor;

        /**
         * Style resources filled by applyDialogTheme, which build() calls before setupViews reads
         * them.
         */
        private int dialogButtonStyleID;
        private int dialogTextBodyStyleID;
        private int dialogTitleStyleID;

        /**
         * 使用系统外围层级的对话框 例如悬浮窗,在主屏幕上方悬浮
         */
        public DialogBuilder useSystemAlert() {
            // Makes buildDialogInternal give the window a system-level overlay type instead of a
            // normal dialog window.
            this.useSystemAlert = true;
            return this;
        }

        public DialogBuilder(Context context) {
            this.context = context;
            mInflater = LayoutInflater.from(context);
        }

        public DialogBuilder setPositiveButtonText(String text) {
            this.positiveButtonText = text;
            return this;
        }

        /**
         * textRes must name a string resource; getString throws Resources.NotFoundException for an
         * unknown id.
         */
        public DialogBuilder setPositiveButtonText(int textRes) {
            this.positiveButtonText = context.getString(textRes);
            return this;
        }

        public DialogBuilder setPositiveButtonTextColor(int positiveColor) {
            this.positiveButtonTextColor = positiveColor;
            return this;
        }

        public DialogBuilder setNegativeButtonText(String text) {
            this.negativeButtonText = text;
            return this;
        }

        public DialogBuilder setNegativeButtonText(int textRes) {
            this.negativeButtonText = context.getString(textRes);
            return this;
        }

        public DialogBuilder setNegativeButtonTextColor(int negativeColor) {
            this.negativeButtonTextColor = negativeColor;
            return this;
        }

        public DialogBuilder setTitleText(String title) {
            this.titleText = title;
            return this;
        }

        public DialogBuilder setTitleText(int titleRes) {
            this.titleText = context.getString(titleRes);
            return this;
        }

        public DialogBuilder setTitleColor(int titleColorId) {
            this.titleColorResId = titleColorId;
            return this;
        }

        public DialogBuilder setBodyColor(int bodyColorId) {
            this.bodyColorResId = bodyColorId;
            return this;
        }

        public DialogBuilder setBodyText(String bodyText) {
            this.bodyText = bodyText;
            return this;
        }

        /**
         * 设置内容字符串
         */
        public DialogBuilder setBodyText(int bodyTextResID) {
            this.bodyText = context.getString(bodyTextResID);
            return this;
        }

        /**
         * 设置文本的排版
         */
        public DialogBuilder setBodyTextGravity(int gravity) {
            this.bodyTextGravity = gravity;
            return this;
        }

        /**
         * 按钮反向
         */
        public DialogBuilder inverseButton() {
            this.buttonInverse = true;
            return this;
        }

        /**
         * Needs the dialog from build() and the style ids from applyDialogTheme. The window's
         * gravity is set on its attributes before any content is built.
         */
        protected void setupViews() {
            dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
            dialogLayout = mInflater.inflate(R.layout.view_dialog, null);

            TypedArray dialogButton = context.obtainStyledAttributes(dialogButtonStyleID, R.styleable.DialogButton);
            Button positiveButton = ((Button) dialogLayout.findViewById(R.id.positiveButton));
            // A button without text is hidden and gets no click listener, so it can never reach
            // onClick.
            if (!TextUtils.isEmpty(positiveButtonText)) {
                positiveButton.setOnClickListener(dialog);
                positiveButton.setText(positiveButtonText);
                // Color order: the explicit builder color first, then the style's
                // dialogPositiveTextColor, otherwise the layout's own color. Integer.MIN_VALUE
                // marks a style attribute that is absent.
                if (positiveButtonTextColor != 0) {
                    positiveButton.setTextColor(positiveButtonTextColor);
                } else {
                    int goodPostiveTextColor = dialogButton.getColor(R.styleable.DialogButton_dialogPositiveTextColor, Integer.MIN_VALUE);
                    if (goodPostiveTextColor != Integer.MIN_VALUE) {
                        positiveButton.setTextColor(goodPostiveTextColor);
                    }
                }
                // Null when the style defines no background, which keeps the layout's background.
                Drawable drawablePostive = dialogButton.getDrawable(R.styleable.DialogButton_dialogPositiveBg);
                if (drawablePostive != null) {
                    positiveButton.setBackgroundDrawable(drawablePostive);
                }
            } else {
                positiveButton.setVisibility(View.GONE);
            }

            Button negativeButton = ((Button) dialogLayout.findViewById(R.id.negativeButton));
            if (!TextUtils.isEmpty(negativeButtonText)) {
                negativeButton.setOnClickListener(dialog);
                negativeButton.setText(negativeButtonText);
                if (negativeButtonTextColor != 0) {
                    negativeButton.setTextColor(negativeButtonTextColor);
                } else {
                    int goodNegativeTextColor = dialogButton.getColor(R.styleable.DialogButton_dialogNegativeTextColor, Integer.MIN_VALUE);
                    if (goodNegativeTextColor != Integer.MIN_VALUE) {
                        negativeButton.setTextColor(goodNegativeTextColor);
                    }
                }
                Drawable drawableNegative = dialogButton.getDrawable(R.styleable.DialogButton_dialogNegativeBg);
                if (drawableNegative != null) {
                    negativeButton.setBackgroundDrawable(drawableNegative);
                }
            } else {
                negativeButton.setVisibility(View.GONE);
            }
            // Recycled only after both buttons have read from it.
            dialogButton.recycle();

            // The title and body style arrays are obtained and recycled even when their text is
            // empty and nothing is read from them.
            TypedArray dialogTitle = context.obtainStyledAttributes(dialogTitleStyleID, R.styleable.DialogTitle);
            // With no title text the title keeps its layout visibility and styling.
            if (!TextUtils.isEmpty(titleText)) {
                TextView titleTextView = ((TextView) dialogLayout.findViewById(R.id.title));
                titleTextView.setVisibility(View.VISIBLE);
                titleTextView.setText(titleText);
                if (titleColorResId != 0) {
                    titleTextView.setTextColor(context.getResources().getColor(titleColorResId));
                } else {
                    int goodTitleTextColor = dialogTitle.getColor(R.styleable.DialogTitle_android_textColor, Integer.MIN_VALUE);
                    if (goodTitleTextColor != Integer.MIN_VALUE) {
                        titleTextView.setTextColor(goodTitleTextColor);
                    }
                }
                // getDimension returns pixels, so the size is applied in COMPLEX_UNIT_PX to avoid
                // scaling it a second time.
                int textSize = (int) dialogTitle.getDimension(R.styleable.DialogTitle_android_textSize, Integer.MIN_VALUE);
                if (textSize != Integer.MIN_VALUE) {
                    titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                }
                int paddingLeft = (int) dialogTitle.getDimension(R.styleable.DialogTitle_android_paddingLeft, Integer.MIN_VALUE);
                int paddingTop = (int) dialogTitle.getDimension(R.styleable.DialogTitle_android_paddingTop, Integer.MIN_VALUE);
                int paddingRight = (int) dialogTitle.getDimension(R.styleable.DialogTitle_android_paddingRight, Integer.MIN_VALUE);
                int paddingBottom = (int) dialogTitle.getDimension(R.styleable.DialogTitle_android_paddingBottom, Integer.MIN_VALUE);

                // Each side falls back on its own, so a style may set only some paddings and keep
                // the layout's values for the rest.
                if (paddingLeft == Integer.MIN_VALUE)
                    paddingLeft = titleTextView.getPaddingLeft();
                if (paddingTop == Integer.MIN_VALUE)
                    paddingTop = titleTextView.getPaddingTop();
                if (paddingRight == Integer.MIN_VALUE)
                    paddingRight = titleTextView.getPaddingRight();
                if (paddingBottom == Integer.MIN_VALUE)
                    paddingBottom = titleTextView.getPaddingBottom();
                titleTextView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

            }
            dialogTitle.recycle();

            TypedArray dialogTextBody = context.obtainStyledAttributes(dialogTextBodyStyleID, R.styleable.DialogTextBody);
            if (!TextUtils.isEmpty(bodyText)) {
                TextView bodyTextView = ((TextView) dialogLayout.findViewById(R.id.subTitle));
                bodyTextView.setVisibility(View.VISIBLE);
                bodyTextView.setText(bodyText);
                // The default CENTER always applies unless the builder sets Integer.MIN_VALUE.
                if (bodyTextGravity != Integer.MIN_VALUE)
                    bodyTextView.setGravity(bodyTextGravity);
                // Same order as the title: the builder resource, then the DialogTextBody
                // textColor, then the layout default.
                if (bodyColorResId != 0) {
                    bodyTextView.setTextColor(context.getResources().getColor(bodyColorResId));
                } else {
                    int goodBodyTextColor = dialogTextBody.getColor(R.styleable.DialogTextBody_android_textColor, Integer.MIN_VALUE);
                    if (goodBodyTextColor != Integer.MIN_VALUE) {
                        bodyTextView.setTextColor(goodBodyTextColor);
                    }
                }
                int textSize = (int) dialogTextBody.getDimension(R.styleable.DialogTextBody_android_textSize, Integer.MIN_VALUE);
                if (textSize != Integer.MIN_VALUE) {
                    bodyTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                }
                int paddingLeft = (int) dialogTextBody.getDimension(R.styleable.DialogTextBody_android_paddingLeft, Integer.MIN_VALUE);
                int paddingTop = (int) dialogTextBody.getDimension(R.styleable.DialogTextBody_android_paddingTop, Integer.MIN_VALUE);
                int paddingRight = (int) dialogTextBody.getDimension(R.styleable.DialogTextBody_android_paddingRight, Integer.MIN_VALUE);
                int paddingBottom = (int) dialogTextBody.getDimension(R.styleable.DialogTextBody_android_paddingBottom, Integer.MIN_VALUE);

                if (paddingLeft == Integer.MIN_VALUE)
                    paddingLeft = bodyTextView.getPaddingLeft();
                if (paddingTop == Integer.MIN_VALUE)
                    paddingTop = bodyTextView.getPaddingTop();
                if (paddingRight == Integer.MIN_VALUE)
                    paddingRight = bodyTextView.getPaddingRight();
                if (paddingBottom == Integer.MIN_VALUE)
                    paddingBottom = bodyTextView.getPaddingBottom();
                bodyTextView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            }
            dialogTextBody.recycle();

            // The flags are copied before buildDialogInternal because it reads mUseSystemAlert to
            // pick the window type.
            dialog.mButtonInverse = buttonInverse;
            dialog.mUseSystemAlert = useSystemAlert;
            dialog.buildDialogInternal(dialogLayout);
        }

        /**
         * Resolves the theme attribute DialogStyle and reads the title, body and button style ids
         * from it, using the built-in styles for any that are missing. Returns the window theme;
         * when the theme lacks DialogStyle, resourceId is 0 and DialogDefault is returned instead.
         */
        protected int applyDialogTheme() {
            TypedValue ta = new TypedValue();
            context.getTheme().resolveAttribute(R.attr.DialogStyle, ta, true);
            int resID = ta.resourceId;

            TypedArray dialogStyle = context.obtainStyledAttributes(resID, R.styleable.Dialog);
            dialogTitleStyleID = dialogStyle.getResourceId(R.styleable.Dialog_dialogTitleStyle, R.style.DialogText_Title);
            dialogTextBodyStyleID = dialogStyle.getResourceId(R.styleable.Dialog_dialogTextBodyStyle, R.style.DialogText_Body);
            dialogButtonStyleID = dialogStyle.getResourceId(R.styleable.Dialog_dialogButtonStyle, R.style.DialogButton);
            dialogStyle.recycle();

            return resID == 0 ? R.style.DialogDefault : resID;
        }

        /**
         * The order matters: applyDialogTheme supplies the window theme and fills the style ids
         * before setupViews uses them.
         */
        public GarvifenDialog build() {
            dialog = new GarvifenDialog(context, applyDialogTheme());
            setupViews();
            return dialog;
        }
    }
}
