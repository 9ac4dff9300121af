/*
 * Provides a search bar: it inflates a layout with a text field, a finish button and a clear
 * button, and reports what the user types to an EditInputListener. The clear button's visibility
 * follows every text change at once. The listener hears only the text that stays unchanged for 350
 * ms, and is called on the main thread. The text-change subscription is opened in the constructor,
 * dropped when the view leaves its window and reopened when it comes back, so no events arrive
 * while the view is detached.
 */
package com.garvifen.phoenix.views.widgets;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvifen.phoenix.R;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;

import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class StockSearchView extends RelativeLayout implements View.OnClickListener {

    private EditText searchEdit;
    private ImageView clearButton;

    private EditInputListener listener;

    private Subscription textChangeSubscription;

    public StockSearchView(Context context) {
        this(context, null);
    }

    public StockSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = inflate(context, R.layout.stock_layout_title_search, this);
        searchEdit = (EditText) view.findViewById(R.id.edit_search);
        searchEdit.setFocusable(true);
        searchEdit.setFocusableInTouchMode(true);
        searchEdit.requestFocus();

        TextView finishText = (TextView) view.findViewById(R.id.finish);
        finishText.setOnClickListener(v -> closeActivity(context, v));
        clearButton = (ImageView) view.findViewById(R.id.cancel);
        clearButton.setOnClickListener(this);

        subscribeTextChanges();
    }

    /**
     * RxTextView emits the current text as soon as it is subscribed, and skip(1) drops that first
     * event. The clear button is updated before debounce, so it reacts to every keystroke.
     * debounce in RxJava 1 emits on a background scheduler, which is why observeOn moves the
     * listener call back to the main thread.
     */
    private void subscribeTextChanges() {
        //@formatter:off
        textChangeSubscription = RxTextView.textChangeEvents(searchEdit)
                      .skip(1)
                      .doOnNext(this::updateClearVisibility)
                      .debounce(350, TimeUnit.MILLISECONDS)
                      .observeOn(AndroidSchedulers.mainThread())
                      .subscribe(this::notifyInputChanged);
        //@formatter:on
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The constructor has already subscribed, so this only resubscribes after
        // onDetachedFromWindow ended the earlier subscription. A second subscription is never
        // stacked on a live one.
        if (textChangeSubscription == null || textChangeSubscription.isUnsubscribed())
            subscribeTextChanges();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (textChangeSubscription != null)
            textChangeSubscription.unsubscribe();
        super.onDetachedFromWindow();
    }

    final void notifyInputChanged(TextViewTextChangeEvent event) {
        String content = event.text().toString();
        if (listener != null)
            listener.onInputChanged(content);
    }

    /**
     * The cast makes an Activity context a precondition; any other Context throws
     * ClassCastException when the finish text is tapped.
     */
    static void closeActivity(Context context, View v) {
        ((Activity) context).finish();
    }

    final void updateClearVisibility(TextViewTextChangeEvent event) {
        String content = event.text().toString();
        if (!TextUtils.isEmpty(content) && content.length() > 0) {
            clearButton.setVisibility(View.VISIBLE);
        } else {
            clearButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                // Emptying the field fires a normal text change, so the clear button hides at once
                // and the listener receives "" after the debounce.
                searchEdit.setText("");
                break;
        }
    }

    public void setEditInputListener(EditInputListener listener) {
        this.listener = listener;
    }

    public void setEditText(String text) {
        // Null or empty text is ignored, so this method cannot clear the field; only the clear
        // button does that.
        if (!TextUtils.isEmpty(text))
            searchEdit.setText(text);
    }

    public interface EditInputListener {
        void onInputChanged(String content);
    }
}
