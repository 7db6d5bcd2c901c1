/*
 * Fills WelcomeActivity's three view fields by id from a source view and clears them again on
 * unbind. The one-argument constructor searches from the window's decor view, so it must run after
 * the content view is set. findRequiredViewAsType throws if an id is missing or the view has
 * another type.
 */
package com.valretor.adtapp.welcome;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valretor.adtapp.R;

public class WelcomeActivity_ViewBinding implements Unbinder
{
    private WelcomeActivity target;

    @UiThread
    public WelcomeActivity_ViewBinding(WelcomeActivity target)
    {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WelcomeActivity_ViewBinding(WelcomeActivity target, View source)
    {
        this.target = target;

        target.flContainer = Utils.findRequiredViewAsType(source, R.id.flContainer, "field 'flContainer'", FrameLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.tvSkip = Utils.findRequiredViewAsType(source, R.id.tvSkip, "field 'tvSkip'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        WelcomeActivity target = this.target;
        // unbind works once; a second call throws because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flContainer = null;
        target.viewPager = null;
        target.tvSkip = null;
    }
}
