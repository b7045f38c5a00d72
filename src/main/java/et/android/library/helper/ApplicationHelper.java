package et.android.library.helper;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/**
 * Process-wide record of the app's foreground state, fed by the application's activity
 * lifecycle callbacks. Only the class name of the current screen is kept, so no activity is held.
 */
public class ApplicationHelper {
    private static final String TAG = "ApplicationHelper";
    private static ApplicationHelper sApplicationHelper;

    private String mCurrentScreen = "";
    private boolean mIsForeground;

    private ApplicationHelper() {
    }

    public static synchronized ApplicationHelper SharedHelper() {
        if (sApplicationHelper == null) {
            sApplicationHelper = new ApplicationHelper();
        }
        return sApplicationHelper;
    }

    /**
     * Every resumed activity becomes the current screen.
     */
    public void onActivityResumed(Context context, Activity activity) {
        mCurrentScreen = activity.getClass().getSimpleName();
    }

    /**
     * The app came (back) to the foreground with this activity on top.
     */
    public void didApplicationOnResumed(Context context, Activity activity) {
        mIsForeground = true;
        Log.d(TAG, "foreground: " + activity.getClass().getSimpleName());
    }

    /**
     * The app left the foreground from this activity.
     */
    public void didApplicationOnPaused(Context context, Activity activity) {
        mIsForeground = false;
        Log.d(TAG, "background from: " + activity.getClass().getSimpleName());
    }

    /**
     * Saving the current screen's state while in the foreground is logged, since that is where the
     * app may be stopped and restored later.
     */
    public void onActivitySaveInstanceState(Context context, Activity activity) {
        if (mIsForeground && mCurrentScreen.equals(activity.getClass().getSimpleName())) {
            Log.d(TAG, "state saved: " + mCurrentScreen);
        }
    }
}
