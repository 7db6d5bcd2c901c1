/*
 * A row with a check box in its left view, read as an invoice choice with inverted meaning:
 * checked means no invoice is needed. The check box is found in viewFinished, so the other methods
 * work only after that call.
 */
package com.valretor.adtapp.evaluation.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.Nullable;

import cn.selrizo.commonlibrary.widget.defaultitemview.DefaultItemView;

import com.valretor.adtapp.R;

public class InvoiceItemView extends DefaultItemView {
    private CheckBox cbInvoice;

    public InvoiceItemView(Context context) {
        super(context);
    }

    public InvoiceItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public InvoiceItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void viewFinished(View leftView, View centerView, View rightView) {
        super.viewFinished(leftView, centerView, rightView);
        cbInvoice=leftView.findViewById(R.id.cbInvoice);
    }

    /**
     * Inverted: returns true when the box is unchecked.
     */
    public boolean  isNeedInvoice(){
        return !cbInvoice.isChecked();
    }

    /**
     * Inverted as well; setNeedInvoice(true) unchecks the box, and isNeedInvoice then returns
     * true.
     */
    public void setNeedInvoice(boolean needInvoice){
        cbInvoice.setChecked(!needInvoice);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        // Keeps the check box enabled state in step with the row; this throws if called before
        // viewFinished has set cbInvoice.
        cbInvoice.setEnabled(enabled);
    }
}
