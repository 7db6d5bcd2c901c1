package cn.selrizo.commonlibrary.util;

import android.widget.Toast;

import cn.selrizo.overallsituationlibrary.OverAllsituationConstants;

/**
 * Shows toasts through one reused Toast, so a new message replaces the one on screen.
 */
public class SingletonToastUtil {

    private static Toast sToast;

    public static void showToast(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    private static void show(String msg, int duration) {
        if (sToast == null) {
            sToast = Toast.makeText(OverAllsituationConstants.sAppContext, msg, duration);
        } else {
            sToast.setText(msg);
            sToast.setDuration(duration);
        }
        sToast.show();
    }
}
