/*
 * Assigns RightEditItemView's etMsg by id from a source view and clears it on unbind. The
 * one-argument constructor searches the row itself, while the row's own bind passes bottomView as
 * the source. A missing or differently typed etMsg throws at bind time, and a second unbind
 * throws.
 */
package com.valretor.adtapp.widget;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valretor.adtapp.R;

public class RightEditItemView_ViewBinding implements Unbinder
{
    private RightEditItemView target;

    @UiThread
    public RightEditItemView_ViewBinding(RightEditItemView target)
    {
        this(target, target);
    }

    @UiThread
    public RightEditItemView_ViewBinding(RightEditItemView target, View source)
    {
        this.target = target;

        target.etMsg = Utils.findRequiredViewAsType(source, R.id.etMsg, "field 'etMsg'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        RightEditItemView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etMsg = null;
    }
}
