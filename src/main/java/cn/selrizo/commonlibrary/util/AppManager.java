package cn.selrizo.commonlibrary.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracks the open activities. BaseActivity adds each one in onCreate and forgets it in onDestroy.
 */
public class AppManager {

    private static final AppManager sInstance = new AppManager();

    private final List<Activity> mActivities = new ArrayList<>();

    private AppManager() {
    }

    public static AppManager getInstance() {
        return sInstance;
    }

    public void addActivity(Activity activity) {
        mActivities.add(activity);
    }

    /**
     * Forgets the activity without finishing it.
     */
    public void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    /**
     * Finishes and forgets every tracked activity of the class.
     */
    public void remove(Class<? extends Activity> cls) {
        for (Activity activity : new ArrayList<>(mActivities)) {
            if (activity.getClass() == cls) {
                mActivities.remove(activity);
                activity.finish();
            }
        }
    }

    /**
     * Finishes and forgets every tracked activity except those of the class.
     */
    public void removeAllExcludeAppoint(Class<? extends Activity> cls) {
        for (Activity activity : new ArrayList<>(mActivities)) {
            if (activity.getClass() != cls) {
                mActivities.remove(activity);
                activity.finish();
            }
        }
    }
}
