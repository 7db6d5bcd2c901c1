/*
 * Builds a full-width modal agreement prompt whose message holds two tappable, coloured,
 * non-underlined links, and reports each user choice to the IAgreemetnListener given at
 * construction. The layout, link spans and button handlers are all set up in the constructor, so
 * the caller only needs show(). The back key and outside touches cannot close it. The only exits
 * are the confirm button, which hands the dialog to onYes for the caller to dismiss, and the
 * finish button, which ends the whole process.
 */
package com.valretor.adtapp.welcome;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.valretor.adtapp.R;

/**
 * 用户协议和隐私政策弹框
 */

public class AgreementDialog extends Dialog
{
    private Context mContext;
    private TextView tvFinish, tvYes, tvMsg;
    private IAgreemetnListener mListener;

    public AgreementDialog(@NonNull Context context, IAgreemetnListener listener)
    {
        this(context, R.style.currency_dialog, listener);

    }

    public AgreementDialog(@NonNull Context context, int themeResId, IAgreemetnListener listener)
    {
        super(context, themeResId);
        this.mContext = context;
        this.mListener = listener;
        setContentView(R.layout.dialog_agreement);

        tvFinish = findViewById(R.id.tvFinish);
        tvYes = findViewById(R.id.tvYes);
        tvMsg = findViewById(R.id.tvMsg);

        tvMsg.setMovementMethod(LinkMovementMethod.getInstance());
        // A colour int with zero alpha is transparent, so tapping a link leaves no highlight
        // behind.
        tvMsg.setHighlightColor(0x0000000);
        // The span offsets below are character indexes into this exact text: 33 is the first 《 and
        // 39 is the 和 after the first 》, so [33,39) covers the first bracketed title and [40,46)
        // the second; editing the sentence means recomputing all four ranges.
        SpannableString textSpan = new SpannableString("请您务必审慎阅读、充分理解“用户协议和隐私协议”各项条款。您可阅读《用户协议》和《隐私政策》了解详细信息。");
        textSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.adtAppBlueFg)), 33, 39, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        textSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.adtAppBlueFg)), 40, 46, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ClickableSpan clickableSpan = new ClickableSpan()
        {
            @Override
            public void onClick(@NonNull View widget)
            {
                if (widget instanceof TextView)
                {
                    ((TextView) widget).setHighlightColor(0x0000000);
                }
                // The listener is called without a null check, so it must be non-null.
                mListener.onUserAgreementClicked();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds)
            {
                ds.setUnderlineText(false);  //去除超链接的下划线
            }
        };
        // The colour span and the clickable span share one range; since updateDrawState only drops
        // the underline and never sets a colour, the ForegroundColorSpan decides the link colour.
        textSpan.setSpan(clickableSpan, 33, 39, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        clickableSpan = new ClickableSpan()
        {
            @Override
            public void onClick(@NonNull View widget)
            {
                if (widget instanceof TextView)
                {
                    ((TextView) widget).setHighlightColor(0x0000000);
                }
                mListener.onPrivacyAgreementClicked();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds)
            {
                ds.setUnderlineText(false);  //去除超链接的下划线
            }
        };
        textSpan.setSpan(clickableSpan, 40, 46, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvMsg.setText(textSpan);


        //定义dialog大小
        Window window = getWindow();
        if (window != null)
        {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;

            window.setAttributes(attributes);
        }

        setCanceledOnTouchOutside(false);
        setOnKeyListener(new DialogInterface.OnKeyListener()
        {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
            {
                // Returning true consumes every key event, back included, so the dialog cannot be
                // cancelled from the keyboard.
                return true;
            }
        });

        tvFinish.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Declining ends the app outright: the dialog closes and the current process is
                // killed, so no listener callback is made.
                dismiss();
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }
        });

        tvYes.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The dialog is passed on still open; dismissing it is up to onYes.
                mListener.onYes(AgreementDialog.this);
            }
        });
    }

    /**
     * Callbacks for the two link taps and the confirm button, each invoked from a view click
     * handler on the UI thread.
     */
    public interface IAgreemetnListener
    {
        void onUserAgreementClicked();

        void onPrivacyAgreementClicked();

        void onYes(Dialog dialog);
    }

}
