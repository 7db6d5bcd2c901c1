/*
 * Shows a fixed reservation-change dialog built from a layout and closes it when the back text is
 * tapped. The constructor inflates the content, disables cancel on outside touch, then finds the
 * view and attaches the listener, in that order.
 */
package com.valretor.adtapp.order.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valretor.adtapp.R;

public class ChangeReservationDialog extends Dialog {

    private Context mContext;

    private TextView tvBack;


    public ChangeReservationDialog(@NonNull Context context) {
        // Falls back to the shared currency_dialog theme.
        this(context, R.style.currency_dialog);
    }

    public ChangeReservationDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        // Content must be set before initViews, because findViewById searches this layout and
        // tvBack would otherwise be null in registerListener.
        setContentView(R.layout.dialog_change_reservation);
        initDialog();
        initViews();
        registerListener();
    }

    private void initDialog() {
        setCanceledOnTouchOutside(false);
    }

    private void initViews() {
        tvBack = findViewById(R.id.tvBack);
    }

    private void registerListener() {
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

}
