package com.garvifen.mobile.view.html;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * A text whose links (the {@code <a href>} of HTML text) are told to a {@link LinkClickListener}
 * instead of being opened; a tap elsewhere on the text is told too.
 */
public class TextViewWithLinks extends TextView {

    public interface LinkClickListener {
        /** @param link the link's href. */
        void onLinkClick(String link);

        void onTextViewClick();
    }

    private LinkClickListener linkClickListener;
    private int linkColor = Color.BLUE;
    private boolean linkClicked;

    public TextViewWithLinks(Context context) {
        super(context);
        init();
    }

    public TextViewWithLinks(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TextViewWithLinks(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setMovementMethod(LinkMovementMethod.getInstance());
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (linkClicked) {
                    linkClicked = false;
                } else if (linkClickListener != null) {
                    linkClickListener.onTextViewClick();
                }
            }
        });
    }

    public void setOnLinkClickListener(LinkClickListener listener) {
        this.linkClickListener = listener;
    }

    public void setLinkClickListener(LinkClickListener listener) {
        setOnLinkClickListener(listener);
    }

    /**
     * @param linkColor        the colour of the links.
     * @param pressedLinkColor the highlight behind a link while it is pressed.
     */
    public void setLinkColors(int linkColor, int pressedLinkColor) {
        this.linkColor = linkColor;
        setHighlightColor(pressedLinkColor);
        setText(getText());
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (text instanceof Spanned) {
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            for (final URLSpan span : builder.getSpans(0, builder.length(), URLSpan.class)) {
                int start = builder.getSpanStart(span);
                int end = builder.getSpanEnd(span);
                builder.removeSpan(span);
                builder.setSpan(new LinkSpan(span.getURL()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            text = builder;
            type = BufferType.SPANNABLE;
        }
        super.setText(text, type);
    }

    private class LinkSpan extends ClickableSpan {
        private final String link;

        LinkSpan(String link) {
            this.link = link;
        }

        @Override
        public void onClick(View widget) {
            linkClicked = true;
            if (linkClickListener != null) {
                linkClickListener.onLinkClick(link);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(linkColor);
            ds.setUnderlineText(false);
        }
    }
}
