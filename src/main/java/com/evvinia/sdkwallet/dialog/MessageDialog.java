package com.evvinia.sdkwallet.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.evvinia.sdkwallet.util.StringUtils;

/**
 * The wallet's message dialogs: a notice with one button, or a choice with two.
 */
public class MessageDialog {

    public interface DialogListener {
        void onOkListener();
    }

    public interface DialogClickListener {
        void onLeftBtnListener();

        void onRightBtnListener();
    }

    private final Activity activity;

    public MessageDialog(Activity activity) {
        this.activity = activity;
    }

    /**
     * A notice with an OK button that only closes it.
     */
    public static void show(Activity activity, String msg) {
        new MessageDialog(activity).show("", "", msg, "确定", null);
    }

    public static void showMessage(Activity activity, String msg) {
        show(activity, msg);
    }

    /**
     * A notice; the title and subtitle show only when not empty. OK closes it, then calls the
     * listener if there is one.
     */
    public void show(String title, String subTitle, String msg, String okText, final DialogListener listener) {
        if (activity.isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setMessage(StringUtils.isEmpty(subTitle) ? msg : subTitle + "\n" + msg)
                .setCancelable(false)
                .setPositiveButton(okText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (listener != null) {
                            listener.onOkListener();
                        }
                    }
                });
        if (!StringUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.show();
    }

    /**
     * A notice titled by its type: 1 the operation succeeded, any other it failed.
     */
    public void show(DialogListener listener, int type, String msg) {
        show(type == 1 ? "操作成功" : "操作失败", "", msg, "确定", listener);
    }

    /**
     * A choice: the left button is the negative one, the right the positive one.
     */
    public void showDialog(String title, String subTitle, String msg, String leftText, String rightText,
                           final DialogClickListener listener) {
        if (activity.isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setMessage(StringUtils.isEmpty(subTitle) ? msg : subTitle + "\n" + msg)
                .setNegativeButton(leftText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (listener != null) {
                            listener.onLeftBtnListener();
                        }
                    }
                })
                .setPositiveButton(rightText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (listener != null) {
                            listener.onRightBtnListener();
                        }
                    }
                });
        if (!StringUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.show();
    }
}
