package et.android.library.customview.recyclerView;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Reports a single tap on the view it is set on (for a RecyclerView: a tap that no row took, such
 * as on the empty space below the rows). Scrolls and flings are not taps, and the touch is never
 * consumed.
 */
public class RecyclerOnTouchListener implements View.OnTouchListener {

    public interface OnTapListener {
        void onTap(View view);
    }

    private final OnTapListener mListener;
    private final GestureDetector mGestureDetector;

    public RecyclerOnTouchListener(Context context, OnTapListener listener) {
        mListener = listener;
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (mGestureDetector.onTouchEvent(event) && mListener != null) {
            mListener.onTap(view);
        }
        return false;
    }
}
