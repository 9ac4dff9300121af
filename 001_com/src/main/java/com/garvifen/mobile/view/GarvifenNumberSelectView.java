/*
 * Quantity stepper with minus and plus buttons around an editable number field. Every change,
 * typed or from a button, goes through the field's text: the buttons only rewrite the text, and
 * the TextWatcher parses it and hands it to applyNumber. Values inside minNumber..maxNumber that
 * the listener validates are committed as both number and preNumber; anything else is replaced in
 * the field by the previous value or the listener's adjustNumber result, which passes through the
 * watcher again. The listener hears onNumberChanged after each commit.
 */
package com.garvifen.mobile.view;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.garvifen.mobile.R;
import com.garvifen.mobile.util.AppLog;

import java.util.concurrent.atomic.AtomicInteger;

public class GarvifenNumberSelectView extends RelativeLayout{

    public String TAG = getClass().getSimpleName();

    private Button minusButton;
    private Button plusButton;
    private EditText numberEditText;

    /**
     * Shown by initView at construction; number and preNumber also start at this value, so
     * changing it later does not alter what is displayed.
     */
    private int defaultNumber = 1;
    /**
     * Last accepted value; unparsable text and out-of-range input fall back to it.
     */
    private int preNumber = defaultNumber;
    private int number = defaultNumber;
    private int minNumber = 0;
    private int maxNumber = 100;

    /**
     * Set by updateButtons after each commit and read through isMinusEnabled and isPlusEnabled.
     */
    private boolean minusEnabled = false;
    private boolean plusEnabled = true;

    private boolean editable = true;

    private OnNumberChangeListener listener;

    private AtomicInteger counter = new AtomicInteger(0);

    /**
     * Both buttons share this listener and are told apart by view id; each only writes new text
     * and leaves the checks to the watcher.
     */
    private OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (id) {
                case R.id.plus:
                    increase();
                    break;
                case R.id.minus:
                    decrease();
                    break;
            }
        }
    };



    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // Runs for every text change, including those made by displayNumber, so programmatic and
        // typed values follow the same checks.
        @Override
        public void afterTextChanged(Editable s) {
            String numberText = s.toString();
            int number = parseNumber(numberText);
            AppLog.debug(TAG, "newNumber = " + number + " preNumber = " + getPreNumber());
            applyNumber(number);
        }
    };

    public GarvifenNumberSelectView(Context context) {
        super(context);
        init(null);
    }

    public GarvifenNumberSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public GarvifenNumberSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * Text that is not an int, such as an empty field, a lone minus sign or a number beyond the
     * int range, parses to preNumber instead of throwing out of the watcher.
     */
    private int parseNumber(String numberText){
        int preNumber = getPreNumber();
        int number = preNumber;
        try {
            number = Integer.valueOf(numberText);
        } catch (Exception e){
            e.printStackTrace();
            // 禁止用输入改变数字
            number = getPreNumber();
        }
        return number;
    }



    private void init(AttributeSet attrs) {
        if(attrs != null) {
            applyAttributes(attrs);
        }
        initView();
    }

    /**
     * The watcher is attached before the default is shown, so this first displayNumber already
     * runs applyNumber, commits the default and sets the button flags.
     */
    private GarvifenNumberSelectView initView(){
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated without a root and then added, so the container gets default layout params from
        // addView rather than the layout's root attributes.
        View container = inflater.inflate(R.layout.view_number_select, null);
        minusButton = (Button) container.findViewById(R.id.minus);
        plusButton = (Button) container.findViewById(R.id.plus);
        numberEditText = (EditText) container.findViewById(R.id.number);

        minusButton.setOnClickListener(clickListener);
        plusButton.setOnClickListener(clickListener);

        numberEditText.addTextChangedListener(textWatcher);
        displayNumber(getDefaultNumber());
        addView(container);
        return this;
    }

    private GarvifenNumberSelectView applyAttributes(AttributeSet attrs) {
        return this;
    }

    public OnNumberChangeListener getOnNumberChangeListener() {
        return listener;
    }

    public GarvifenNumberSelectView setOnNumberChangeListener(OnNumberChangeListener listener) {
        this.listener = listener;
        return this;
    }

    public int getDefaultNumber() {
        return defaultNumber;
    }

    public GarvifenNumberSelectView setDefaultNumber(int defaultNumber) {
        this.defaultNumber = defaultNumber;
        return this;
    }

    public int getPreNumber() {
        return preNumber;
    }

    public GarvifenNumberSelectView setPreNumber(int preNumber) {
        this.preNumber = preNumber;
        return this;
    }

    public int getNumber() {
        return number;
    }

    /**
     * Commits directly, without the range or listener checks and without writing the field;
     * preNumber follows too, so a later rejected value falls back to this one.
     */
    public GarvifenNumberSelectView setNumber(int number) {
        this.number = number;
        this.preNumber = number;
        notifyNumberChanged(number);
        return this;
    }

    public int getMinNumber() {
        return minNumber;
    }

    public GarvifenNumberSelectView setMinNumber(int minNumber) {
        this.minNumber = minNumber;
        return this;
    }

    public int getMaxNumer() {
        return maxNumber;
    }

    public GarvifenNumberSelectView setMaxNumber(int maxNumber) {
        this.maxNumber = maxNumber;
        return this;
    }

    public boolean isMinusEnabled() {
        return minusEnabled;
    }

    public GarvifenNumberSelectView setMinusEnabled(boolean minusEnabled) {
        this.minusEnabled = minusEnabled;
        return this;
    }

    public boolean isPlusEnabled() {
        return plusEnabled;
    }

    public GarvifenNumberSelectView setPlusEnabled(boolean plusEnabled) {
        this.plusEnabled = plusEnabled;
        return this;
    }

    public boolean isEditable() {
        return editable;
    }

    public GarvifenNumberSelectView setEditable(boolean editable) {
        this.editable = editable;
        return this;
    }

    /**
     * At or below the minimum disables minus; at or above the maximum disables plus. The minimum
     * test comes first, so with min and max both 5, the number 5 leaves plus enabled.
     */
    public GarvifenNumberSelectView updateButtons(int number) {
        int minNumber = getMinNumber();
        int maxNumber = getMaxNumer();
        if(number <= minNumber){
            // 已经是最小值, 禁止减按钮点击
            setMinusEnabled(false);
            setPlusEnabled(true);
        } else if(number >= maxNumber) {
            // 已经是最大值, 禁止加按钮点击
            setMinusEnabled(true);
            setPlusEnabled(false);
        } else {
            // 其他
            setPlusEnabled(true);
            setMinusEnabled(true);
        }
        return this;
    }

    /**
     * Returns true only when the value was committed. With range 0..100, 101 is out of range and
     * goes to correctNumber(preNumber); 50 refused by the listener goes to correctNumber(50),
     * where adjustNumber(pre, 50) chooses what is shown.
     */
    public boolean applyNumber(int number) {
        boolean applied = false;
        if(isInRange(number)) {
            applied = isAllowed(number);
            if(applied) {
                commitNumber(number);
            } else {
                correctNumber(number);
            }
        } else {
            correctNumber(getPreNumber());
        }
        return applied;
    }

    private boolean isInRange(int number) {
        int minNumber = getMinNumber();
        int maxNumber = getMaxNumer();
        return number <= maxNumber && number >= minNumber;
    }

    private boolean isAllowed(int number) {
        boolean allowed = true;
        if(listener != null) {
            allowed = listener.validateNumber(number);
        }
        return allowed;
    }

    private int commitNumber(int number) {
        setNumber(number);
        return number;
    }

    /**
     * Without a listener the previous value is restored; with one, adjustNumber(pre, rejected)
     * decides. Displaying the result re-enters the watcher, so the corrected value is itself
     * checked and committed.
     */
    private int correctNumber(int number){
        int correctedNumber = getPreNumber();
        if(listener != null) {
            correctedNumber = listener.adjustNumber(getPreNumber(), number);
        }
        displayNumber(correctedNumber);
        return correctedNumber;
    }

    private int displayNumber(int number){
        String numberText = String.valueOf(number);
        numberEditText.setText(numberText);
        Editable editable = numberEditText.getText();
        // Moves the cursor to the end of the new text so further typing continues after the last
        // digit.
        Selection.setSelection(editable, editable.length());
        return number;
    }

    /**
     * TextView.setText notifies the watcher before returning, so getNumber here already reflects
     * the outcome. At a maximum of 100, increasing from 100 writes 101, which is out of range, is
     * corrected back to 100, and 100 is returned.
     */
    public int increase() {
        int number = getNumber() ;
        number += 1;
        displayNumber(number);
        return getNumber();
    }

    /**
     * Same path as increase, one step down; at the minimum the lower value is written and then
     * replaced by correctNumber within the same call.
     */
    public int decrease(){
        int number = getNumber();
        number -= 1;
        displayNumber(number);
        return getNumber();
    }

    /**
     * Flags are updated before the listener is called, so inside onNumberChanged isMinusEnabled
     * and isPlusEnabled already match the new value.
     */
    protected GarvifenNumberSelectView notifyNumberChanged(int number) {
        updateButtons(number);
        if(listener != null) {
            listener.onNumberChanged(number);
        }
        return this;
    }

    /**
     * adjustNumber picks the value to show after a rejection, validateNumber may refuse an
     * in-range value, and onNumberChanged follows each commit.
     */
    public interface OnNumberChangeListener{
        int adjustNumber(int pre, int current);
        boolean validateNumber(int current);
        void onNumberChanged(int current);
    }
}
