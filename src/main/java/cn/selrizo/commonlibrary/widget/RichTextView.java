/*
 * Turns an HTML string into styled text and lets the user tap its links; every constructor chains
 * to the three-argument one, which installs the link handling.
 */
package cn.selrizo.commonlibrary.widget;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.text.HtmlCompat;

/**
 * A TextView that shows HTML as styled text, with its links tappable.
 */
public class RichTextView extends AppCompatTextView {

    public RichTextView(Context context) {
        this(context, null);
    }

    public RichTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RichTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Without LinkMovementMethod the link spans made by fromHtml would be drawn but would not
        // respond to taps.
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Shows the HTML; null shows nothing.
     */
    public void setRichTextData(String html) {
        // Legacy mode separates block elements such as paragraphs with two newlines.
        setText(html == null ? "" : HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY));
    }
}
