package com.garvifen.mobile.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * Pressed look of LoanGuaranteeView's organization area: dimmed while a finger is down. The touch is not consumed,
 * so the area's click listener still runs.
 */
class GuaranteeTouchListener implements View.OnTouchListener {
    private final LoanGuaranteeView view;

    GuaranteeTouchListener(LoanGuaranteeView view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                v.setAlpha(0.6f);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                v.setAlpha(1f);
                break;
        }
        return false;
    }
}
