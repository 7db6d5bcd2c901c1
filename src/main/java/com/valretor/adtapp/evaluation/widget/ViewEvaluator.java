/*
 * A row whose first view holds a check box that serves as both the label and the selection state.
 * EvaluatorListView sets the text and reads the state through this class.
 */
package com.valretor.adtapp.evaluation.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.Nullable;

import cn.selrizo.commonlibrary.widget.defaultitemview.DefaultItemView;

import com.valretor.adtapp.R;

public class ViewEvaluator extends DefaultItemView {
    private CheckBox checkbox;

    public ViewEvaluator(Context context) {
        super(context);
    }

    public ViewEvaluator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewEvaluator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void viewFinished(View view, View centerView, View bottomView) {
        super.viewFinished(view, centerView, bottomView);
        // The check box is found in the first view passed here, so setText and isChicked throw if
        // they run before viewFinished.
        checkbox=view.findViewById(R.id.checkbox);
    }

    public void setText(String text){
        checkbox.setText(text);
    }

    /**
     * Returns the check box state as it is at the moment of the call.
     */
    public boolean isChicked(){
        return checkbox.isChecked();
    }
}
