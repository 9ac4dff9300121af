/*
 * A row that pairs a title label with an editable field whose hint comes from XML attributes. The
 * constructor reads the title and hint and inflates the row layout into itself, and
 * onFinishInflate then binds the children and hooks up focus, text-change and drawable-click
 * handling. A right-hand ic_delete icon appears only while the field is focused, holds text and
 * showCancel is true; tapping it clears the field. Callers can adjust input type, masking, length
 * limit, single-line mode and editability, and they hear about focus loss through
 * EditFocusChangeListener.
 */
package com.garvifen.phoenix.views.widgets;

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

import com.c.a.c.cf;
import com.c.a.c.du;
import com.garvifen.mobile.AppStyleables;
import com.garvifen.mobile.R;

public class AccountInfoItemView extends RelativeLayout implements ExtEditText.OnDrawableClickListener {

    private TextView titleText;

    private ExtEditText editText;

    private EditFocusChangeListener focusListener;

    private String title;

    private String hint;
    private boolean showCancel = true;

    public AccountInfoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Index 0 of stockInfoItem is the title and index 1 is the hint.
        TypedArray a = context.obtainStyledAttributes(attrs, AppStyleables.Styleable.stockInfoItem);
        this.title = a.getString(0);
        this.hint = a.getString(1);
        a.getString(2);
        a.recycle();
        // The layout is inflated with this as its root, so the children that onFinishInflate looks
        // up become direct children of the row.
        LayoutInflater.from(context).inflate(R.layout.stock_layout_account_info_item, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.titleText = (TextView) findViewById(R.id.left_text);
        this.titleText.setText(title);

        this.editText = (ExtEditText) findViewById(R.id.right_text);
        this.editText.setHint(hint);
        this.editText.setOnDrawableClickListener(this);
        this.editText.setOnFocusChangeListener((v, hasFocus) -> onFocusChanged(v, hasFocus));
        // Every text-change event reaches onTextChanged, which keeps the clear icon in step with
        // the content.
        cf.d(editText).h(1).a(rx.a.b.a_2.a()).g(event -> onTextChanged(event));
    }


    /**
     * Losing focus always notifies focusListener and removes the icon. Gaining focus shows it only
     * when the field already has text and showCancel is true.
     */
    private void onFocusChanged(View v, boolean hasFocus) {
        if (!hasFocus) {
            if (focusListener != null) {
                focusListener.foucusChange();
            }
            editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            return;
        } else if (editText.getText().toString().length() > 0 && showCancel) {
            editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_delete, 0);
        }
    }


    /**
     * Empty text always removes the icon. Non-empty text shows it only with showCancel true and
     * focus held, and removes it when showCancel is false. With text "12", showCancel true and no
     * focus, the icon is left as it was; onFocusChanged handles that case.
     */
    private void onTextChanged(du textChangeEvent) {
        String editStr = textChangeEvent.a().toString();
        if (!TextUtils.isEmpty(editStr)) {
            if (editStr.length() > 0 && showCancel) {
                if (editText.hasFocus()) {
                    editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_delete, 0);
                }
            } else {
                editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }

        } else {
            editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }


    public void setEditText(String text) {
        // Null or empty input is written as "", so the field never receives null.
        this.editText.setText(emptyIfNull(text));
    }

    private String emptyIfNull(String test) {
        return TextUtils.isEmpty(test) ? "" : test;
    }

    public String getEditText() {
        return editText.getText().toString();
    }

    /**
     * Gives direct access to the inner field for settings this row does not wrap.
     */
    public EditText getRightEditText() {
        return editText;
    }


    NumberKeyListener digitKeyListener = new DigitKeyListener(this);
    NumberKeyListener textKeyListener = new TextKeyListener(this);

    public void setInputType(int variation) {
        // Applies the given type and also sets password masking, whatever type is passed.
        this.editText.setInputType(variation);
        this.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    public void setDigitKeyListener() {
        this.editText.setKeyListener(textKeyListener);
    }

    public void setTextKeyListener() {
        this.editText.setKeyListener(digitKeyListener);
    }

    public void setNumericInput() {
        this.editText.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    public void setPasswordMode() {
        editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    public void setInputLength(int length) {
        // Replaces any filters already on the field with a single length cap.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }


    public void setEditFocusChangeListener(EditFocusChangeListener listener) {
        this.focusListener = listener;
    }

    public void setSingleLine(boolean singleLine) {
        this.editText.setSingleLine(singleLine);
    }

    public void setRightEnable(boolean iseable) {
        // Focus and click are toggled together; while disabled the field cannot gain focus, so the
        // focus path never shows the clear icon.
        editText.setFocusable(iseable);
        editText.setFocusableInTouchMode(iseable);
        editText.setClickable(iseable);
    }

    public void setShowCancel(boolean showCancel) {
        // Takes effect on the next focus or text event and does not remove an icon that is already
        // showing.
        this.showCancel = showCancel;
    }

    /**
     * Called only when the field loses focus, never when it gains it.
     */
    public interface EditFocusChangeListener {
        void foucusChange();
    }

    @Override
    public void onDrawableClick(View view, ExtEditText.OnDrawableClickListener.DrawablePosition target) {
        // Only a tap on the right-hand drawable clears the text; other positions are ignored.
        if (target == ExtEditText.OnDrawableClickListener.DrawablePosition.RIGHT) {
            editText.setText("");
        }
    }

}
