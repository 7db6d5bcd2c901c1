package com.evvinia.sdkwallet.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.List;

/**
 * A one-line notice ticker: shows texts one after another, INTERVAL_MS each, looping.
 * currentIndex is the text on screen.
 */
public class TransTextView extends TextView {
    public static final long INTERVAL_MS = 3000;
    public List<String> texts;
    public int currentIndex;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (texts == null || texts.isEmpty()) {
                return;
            }
            currentIndex = (currentIndex + 1) % texts.size();
            setText(texts.get(currentIndex));
            postDelayed(this, INTERVAL_MS);
        }
    };

    public TransTextView(Context context) {
        super(context);
    }

    public TransTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTexts(List<String> texts) {
        this.texts = texts;
    }

    /**
     * Shows the first text again and starts the ticker; it moves on only with two or more texts.
     */
    public void restart() {
        removeCallbacks(next);
        currentIndex = 0;
        if (texts == null || texts.isEmpty()) {
            setText("");
            return;
        }
        setText(texts.get(0));
        if (texts.size() > 1) {
            postDelayed(next, INTERVAL_MS);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
