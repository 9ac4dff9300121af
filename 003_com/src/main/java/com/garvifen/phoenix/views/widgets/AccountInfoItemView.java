/*
 * Lays out a labelled input row: a left TextView shows a label and a right ExtEditText takes
 * input. Both are filled from styled attributes that the constructor reads and onFinishInflate
 * applies. Focus changes and text-change events drive a right-hand delete icon, which appears only
 * while the field has focus and text and showCancel is true; tapping it clears the field. The
 * setters act on rightEditText, which is null until onFinishInflate has run, so they must be
 * called after inflation.
 */
package com.garvifen.phoenix.views.widgets;

import com.garvifen.mobile.common.widget.ExtEditText;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.NumberKeyListener;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvifen.phoenix.R;

public class AccountInfoItemView extends RelativeLayout implements ExtEditText.OnDrawableClickListener {

    private TextView leftText;
    private ExtEditText rightEditText;
    private String leftLabel;
    private String hintText;
    private EditFocusListener focusChangeListener;
    /**
     * Gates the delete icon: when false, neither the focus handler nor the text handler ever shows
     * it.
     */
    private boolean showCancel = true;
    /**
     * Key listener that accepts only ASCII digits and letters; setEnglishAndNum installs it in
     * place of the field's current key listener.
     */
    NumberKeyListener englishAndNumListener = new NumberKeyListener() {
        public int getInputType() {
            return android.text.InputType.TYPE_CLASS_TEXT;
        }

        @Override
        protected char[] getAcceptedChars() {
            char[] numberChars = "1234567890qwertyuiopasdfghjklzxcvbnmQWERTYUIOPASDFGHJKLZXCVBNM".toCharArray();
            return numberChars;
        }
    };
    /**
     * Like englishAndNumListener but accepts letters only, no digits; setEnglish installs it.
     */
    NumberKeyListener englishListener = new NumberKeyListener() {
        public int getInputType() {
            return android.text.InputType.TYPE_CLASS_TEXT;
        }

        @Override
        protected char[] getAcceptedChars() {
            char[] numberChars = "qwertyuiopasdfghjklzxcvbnmQWERTYUIOPASDFGHJKLZXCVBNM".toCharArray();
            return numberChars;
        }
    };

    public AccountInfoItemView(Context cxt, AttributeSet attrs) {
        super(cxt, attrs);
        // Indices 0 and 1 of the stockInfoItem styleable are stored as label and hint rather than
        // applied, because the child views exist only after inflation and are bound in
        // onFinishInflate.
        TypedArray ta = cxt.obtainStyledAttributes(attrs, R.styleable.stockInfoItem);
        leftLabel = ta.getString(0);
        hintText = ta.getString(1);
        ta.getString(2);
        ta.recycle();
        LayoutInflater.from(cxt).inflate(R.layout.stock_layout_account_info_item, this);
    }

    /**
     * Maps both null and "" to "", so setEditText never hands null to the field.
     */
    private String nullToEmpty(final String input) {
        if (TextUtils.isEmpty(input)) {
            return "";
        } else {
            return input;
        }
    }


    /**
     * Losing focus notifies the listener and always hides the icon. Gaining focus shows the icon
     * only if the field already has text and showCancel is true.
     */
    void onFocusChanged(View v, boolean hasFocus) {
        if (!hasFocus) {
            if (null != this.focusChangeListener) {
                focusChangeListener.foucusChange();
            }
            rightEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            return;
        }
        String text = rightEditText.getText().toString();
        if(text.length()>0&&showCancel){
            rightEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_delete, 0);
        }


    }

    /**
     * Runs on each text change after the first, because onFinishInflate skips one event. Text with
     * showCancel true shows the icon only while the field has focus; without focus nothing
     * changes. Text with showCancel false, or empty text, removes the icon.
     */
    void updateClearIcon(com.jakewharton.rxbinding.widget.TextViewTextChangeEvent event) {
        String editStr = event.text().toString();
        if(!TextUtils.isEmpty(editStr)){
            if(editStr.length()>0&&showCancel){
                    if(rightEditText.hasFocus()){
                        rightEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_delete, 0);
                    }
            }else{
                rightEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        }else{//no text
            //情况为空
            rightEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    @Override
    public void onClick(View v, ExtEditText.OnDrawableClickListener.DrawablePosition side) {
        if (side == DrawablePosition.RIGHT) {
            this.rightEditText.setText("");
        }
    }

    public String getEditText() {
        return this.rightEditText.getText().toString();
    }

    public EditText getRightEditText() {
        return this.rightEditText;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.leftText = (TextView) this.findViewById(R.id.left_text);
        this.leftText.setText(leftLabel);
        this.rightEditText = (ExtEditText) this.findViewById(R.id.right_text);
        this.rightEditText.setHint(hintText);
        rightEditText.setOnDrawableClickListener(this);
        rightEditText.setOnFocusChangeListener((v, hasFocus) -> onFocusChanged(v, hasFocus));
        // textChangeEvents emits the current text as soon as it is subscribed, and skip(1) drops
        // that initial event so only later edits reach updateClearIcon. observeOn keeps the icon
        // updates on the main thread.
        com.jakewharton.rxbinding.widget.RxTextView.textChangeEvents(rightEditText).skip(1).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(event -> updateClearIcon(event));
    }

    public void setEditFocusChangeListener(EditFocusListener onFocusChangeListener) {
        this.focusChangeListener = onFocusChangeListener;
    }

    public void setEditText(String text) {
        rightEditText.setText(nullToEmpty(text));
    }
 public void setEnglish(){
        rightEditText.setKeyListener(englishListener);
    }
    public void setEnglishAndNum() {
        rightEditText.setKeyListener(englishAndNumListener);
    }

    /**
     * Replaces every existing filter with a single length cap, so earlier filters are lost;
     * setInputLength(6) stops input at six characters.
     */
    public void setInputLength(int length) {
        InputFilter[] filters = {new InputFilter.LengthFilter(length)};
        rightEditText.setFilters(filters);
    }

    public void setInputPassword() {
        rightEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    public void setInputType(int inputType) {
        rightEditText.setInputType(inputType);
        rightEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    public void setNumber() {
        rightEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    /**
     * Disabling blocks focus, touch focus and clicks, so the user cannot edit and the delete icon
     * never appears. setEditText can still change the text.
     */
    public void setRightEnable(boolean enable) {
        this.rightEditText.setFocusable(enable);
        this.rightEditText.setFocusableInTouchMode(enable);
        this.rightEditText.setClickable(enable);
    }

    public void setShowCancel(boolean show) {
        this.showCancel = show;
    }

    public void setSingleLine(boolean singleLine) {
        this.rightEditText.setSingleLine(singleLine);
    }

    /**
     * onFocusChanged calls this each time the field loses focus. It passes no arguments, so a
     * listener reads the value through getEditText.
     */
    public interface EditFocusListener {

        void foucusChange();
    }
}
