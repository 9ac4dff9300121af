package com.garvifen.mobile.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.validation.ValidateListener;

/**
 * The content of the dialog that asks for an SMS verification code: the code field, a button to
 * send the code again (locked during a countdown), confirm and close. What the user does goes to
 * the {@link SmsDialogListener}.
 */
public class SmsDialogPlusView extends LinearLayout {
    public static final int CODE_LENGTH = 6;
    private static final long COUNTDOWN_MILLIS = 60 * 1000L;

    /** Told what the user does in the dialog; each callback does nothing unless overridden. */
    public static class SmsDialogListener {
        /** The close button; by default the same as {@link #onCancel()}. */
        public void onClose() {
            onCancel();
        }

        public void onCancel() {
        }

        /** The confirm button, with the code typed. */
        public void onConfirm(String captcha) {
        }

        /** The code field holds a whole code. */
        public void onInputComplete(String captcha) {
        }

        /** The user asks for a new code. */
        public void onResend() {
        }
    }

    private final EditText codeInput;
    private final TextView message;
    private final Button resendButton;
    private SmsDialogListener listener = new SmsDialogListener();
    private ValidateListener validatorListener;
    private CountDownTimer countDown;

    public SmsDialogPlusView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        int padding = dp(16);
        setPadding(padding, padding, padding, padding);
        setBackgroundColor(0xffffffff);

        TextView title = new TextView(context);
        title.setText(R.string.mobile_captcha);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout codeRow = new LinearLayout(context);
        codeRow.setOrientation(HORIZONTAL);
        codeRow.setGravity(Gravity.CENTER_VERTICAL);
        codeInput = new EditText(context);
        codeInput.setHint(R.string.please_input_captcha);
        codeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        codeInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        codeRow.addView(codeInput, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        resendButton = new Button(context);
        resendButton.setText(R.string.get_sms_captcha);
        codeRow.addView(resendButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        LayoutParams rowParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        rowParams.topMargin = dp(12);
        addView(codeRow, rowParams);

        message = new TextView(context);
        message.setTextColor(0xffe64a19);
        message.setVisibility(GONE);
        addView(message, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(HORIZONTAL);
        Button close = new Button(context);
        close.setText(android.R.string.cancel);
        Button confirm = new Button(context);
        confirm.setText(android.R.string.ok);
        buttons.addView(close, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(confirm, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        LayoutParams buttonParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        buttonParams.topMargin = dp(12);
        addView(buttons, buttonParams);

        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                message.setVisibility(GONE);
                if (s.length() == CODE_LENGTH) {
                    listener.onInputComplete(s.toString());
                }
            }
        });
        resendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onResend();
            }
        });
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                stopCountDown();
                listener.onClose();
            }
        });
        confirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = codeInput.getText().toString().trim();
                boolean valid = code.length() == CODE_LENGTH;
                if (validatorListener != null) {
                    if (valid) {
                        validatorListener.onSuccess();
                    } else {
                        validatorListener.onFailed();
                    }
                }
                if (valid) {
                    listener.onConfirm(code);
                } else {
                    showMessage(getContext().getString(R.string.please_input_captcha));
                }
            }
        });
    }

    public void setIsmsDialogListener(SmsDialogListener listener) {
        this.listener = listener == null ? new SmsDialogListener() : listener;
    }

    /** Told whether the code is complete each time the user confirms. */
    public void setSmsDialogValidatorListener(ValidateListener validatorListener) {
        this.validatorListener = validatorListener;
    }

    /** Locks the resend button for a minute, showing the seconds left. */
    public void startCountDown() {
        stopCountDown();
        resendButton.setEnabled(false);
        countDown = new CountDownTimer(COUNTDOWN_MILLIS, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                resendButton.setText(String.valueOf(millisUntilFinished / 1000L) + "s");
            }

            @Override
            public void onFinish() {
                resendButton.setEnabled(true);
                resendButton.setText(R.string.get_sms_captcha);
            }
        }.start();
    }

    /** A code was sent: the countdown starts and the user is told. */
    public void onCodeSent() {
        startCountDown();
        showMessage(getContext().getString(R.string.sms_captcha_sended));
    }

    /** The code was refused: the field is cleared for another try. */
    public void onVerifyFailed() {
        codeInput.setText("");
        showMessage(getContext().getString(R.string.error_invalid_mobile_captcha));
    }

    public void resetInput() {
        codeInput.setText("");
    }

    public void resetCaptcha() {
        resetInput();
    }

    private void stopCountDown() {
        if (countDown != null) {
            countDown.cancel();
            countDown = null;
        }
        resendButton.setEnabled(true);
        resendButton.setText(R.string.get_sms_captcha);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (countDown != null) {
            countDown.cancel();
            countDown = null;
        }
        super.onDetachedFromWindow();
    }

    private void showMessage(String text) {
        message.setText(text);
        message.setVisibility(VISIBLE);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
