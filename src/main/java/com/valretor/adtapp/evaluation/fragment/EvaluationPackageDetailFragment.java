/*
 * Shows one rich-text introduction passed in at creation. getInstance stores the text in the
 * arguments Bundle, initParams reads it back into mDetailIntroduction, and initViews hands it to
 * viewRichText.
 */
package com.valretor.adtapp.evaluation.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import cn.selrizo.commonlibrary.widget.RichTextView;

import com.valretor.adtapp.R;
import com.valretor.adtapp.base.BaseAdtAppFragment;

public class EvaluationPackageDetailFragment extends BaseAdtAppFragment {
    private static final String PARAM_DETAIL_INTRODUCTION = "param_detail_introduction";
    @BindView(R.id.viewRichText)
    RichTextView viewRichText;


    private String mDetailIntroduction;

    /**
     * Putting the text in arguments instead of a field lets the framework restore it when it
     * recreates the fragment.
     */
    public static Fragment getInstance(String detailIntroduction) {
        Fragment fragment = new EvaluationPackageDetailFragment();
        Bundle args = new Bundle();
        args.putString(PARAM_DETAIL_INTRODUCTION, detailIntroduction);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int onLayoutInflater() {
        return R.layout.fragment_evaluation_package_detail;
    }

    @Override
    protected void initParams() {
        super.initParams();

        Bundle arguments = getArguments();
        // Without arguments, mDetailIntroduction stays null, and null is what initViews passes to
        // the rich-text view.
        if (arguments == null) {
            return;
        }
        mDetailIntroduction = arguments.getString(PARAM_DETAIL_INTRODUCTION);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        // Displays whatever initParams stored, so this only shows the text if initParams ran
        // before this method.
        viewRichText.setRichTextData(mDetailIntroduction);
    }

}
