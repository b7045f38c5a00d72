package et.android.library.customview.id;

import android.view.View;

/**
 * Ids for views made in code. They come from the framework's own counter, so they never clash
 * with resource ids nor with ids the framework or other libraries generate.
 */
public class ViewIDGenerater {

    public static int generateViewId() {
        return View.generateViewId();
    }
}
