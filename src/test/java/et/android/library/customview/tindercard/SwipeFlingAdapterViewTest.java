/*
 * Builds a card stack over a four-item list and checks that two programmatic flings and one
 * dragged swipe reach the fling listener as left A, right B, right C, leaving only D. The
 * listener's removal callback drops the list head and notifies the adapter, so each exit brings
 * the next card up. settle() runs a second of looper time so exit animations finish, then lays the
 * view out again for the new top card. touch() sends single-pointer events that vary only in x.
 */
package et.android.library.customview.tindercard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The card stack tells its listener which way each top card left. */
@RunWith(RobolectricTestRunner.class)
public class SwipeFlingAdapterViewTest {
    private final List<String> mEvents = new ArrayList<>();

    @Test
    public void cardsFlungLeftAndRightReachTheListenerAsSuch() {
        ArrayList<String> members = new ArrayList<>(Arrays.asList("A", "B", "C", "D"));
        ArrayAdapter<String> adapter = new ArrayAdapter<>(RuntimeEnvironment.getApplication(), android.R.layout.simple_list_item_1, members);
        SwipeFlingAdapterView stack = new SwipeFlingAdapterView(RuntimeEnvironment.getApplication());
        stack.setAdapter(adapter);
        stack.setFlingListener(new SwipeFlingAdapterView.onFlingListener() {
            // Removing the head and notifying the adapter is what puts the next card on top;
            // without it the same card would stay there.
            public void removeFirstObjectInAdapter() { members.remove(0); adapter.notifyDataSetChanged(); }
            public void onLeftCardExit(Object card) { mEvents.add("left " + card); }
            public void onRightCardExit(Object card) { mEvents.add("right " + card); }
            public void onAdapterAboutToEmpty(int left) { }
            public void onScroll(float progress) { }
        });
        layout(stack);

        stack.getTopCardListener().selectLeft();
        settle(stack);
        stack.getTopCardListener().selectRight();
        settle(stack);
        // The drag runs from x=500 to x=900 on a 1000-wide stack, which must count as a right exit
        // of card C.
        touch(stack, MotionEvent.ACTION_DOWN, 500);
        touch(stack, MotionEvent.ACTION_MOVE, 600);
        touch(stack, MotionEvent.ACTION_MOVE, 900);
        touch(stack, MotionEvent.ACTION_UP, 900);
        settle(stack);

        assertEquals(Arrays.asList("left A", "right B", "right C"), mEvents);
        assertEquals(Arrays.asList("D"), members);
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1000, 1500);
    }

    private static void settle(View view) {
        // One second of virtual time lets the exit animations queued on the main looper run to the
        // end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        layout(view);
    }

    private static void touch(View view, int action, float x) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, y is fixed at 20 and meta state 0, so only x
        // differs between the steps.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, 20, 0);
        view.dispatchTouchEvent(event);
        // Events from obtain come from a shared pool and are returned once dispatched.
        event.recycle();
    }
}
