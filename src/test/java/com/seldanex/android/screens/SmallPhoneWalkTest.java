/*
 * Walks the app by simulated touches on a small phone, from the landing screen through log-in, the
 * bottom tabs, a member card, the side menu entries with the Settings pages, and a chat, running
 * check on each screen it reaches. touch finds the part of a view left on screen and taps the
 * window's decor view at its centre through AppDriver.tap. It then advances the main looper and
 * draws frames so that slides settle. check waits for layout and for the loading cover to go, then
 * gathers every visible view with a click listener through controls. Each such view is a fault if
 * it has zero size, lies outside the window with no scrolling ancestor, or is not the view target
 * finds at its centre. All rectangles are in window coordinates from getLocationInWindow.
 */
package com.seldanex.android.screens;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import androidx.core.view.GravityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.seldanex.android.AppDriver;
import com.seldanex.android.Popups;
import com.seldanex.android.R;
import com.seldanex.android.browse.BrowseJobTest;
import com.seldanex.android.content.activity.bottomview.MainContentActivity;
import com.seldanex.android.content.activity.chat.ChatDetailActivity;
import com.seldanex.android.content.activity.chat.ChatSelectFragment;
import com.seldanex.android.content.activity.linkupAcc.LinkUpAccountActivity;
import com.seldanex.android.content.activity.main.AboutUsActivity;
import com.seldanex.android.content.activity.main.ForgotPasswordActivity;
import com.seldanex.android.content.activity.main.LandingActivity;
import com.seldanex.android.content.activity.main.LoginActivity;
import com.seldanex.android.content.activity.main.SignupActivity;
import com.seldanex.android.content.activity.member.ViewProfile.MemberProfileActivity;
import com.seldanex.android.content.activity.member.ViewProfile.SelfProfileActivity;
import com.seldanex.android.content.activity.setting.SettingsActivity;
import com.seldanex.android.content.activity.userbcchat.UserBCChatActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubserver.Store;

/**
 * On a phone of 360 by 740 dp, from the start through the screens by touch: every control each
 * screen shows has a size, lies on the screen (or in a list that scrolls to it) and is the view a
 * finger on its centre reaches.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class SmallPhoneWalkTest {

    @Test
    public void fromTheStartEveryScreenByTouchShowsItsControlsWithinReach() throws Exception {
        // Two members on the stub server: ann logs in, and tom sends her a chat message so that
        // the chat tab later lists exactly one conversation.
        Store.Member ann = AppDriver.server().store.addMember("walk@example.com", "walkpass1");
        ann.set("gender", "female");
        ann.set("birthday", "1996-01-02");
        ann.emailConfirmed = true;
        Store.Member tom = AppDriver.server().store.addMember("tom@example.com", "secret1");
        tom.set("name", "Tom");
        tom.set("gender", "male");
        BrowseJobTest.call(tom, "Chat/Add", "randomKey", ann.randomKey, "message", "Hello");

        LandingActivity landing = AppDriver.start(LandingActivity.class);
        check(landing);
        touch(landing, landing.findViewById(R.id.action_login));
        LoginActivity login = AppDriver.follow(LoginActivity.class);
        check(login);
        touch(login, login.findViewById(R.id.tvForgotPassword));
        check(AppDriver.follow(ForgotPasswordActivity.class));
        // The forgot-password screen is not left by back; the log-in screen is made the current
        // one again before it is touched.
        AppDriver.current = login;
        touch(login, login.findViewById(R.id.btnLogin));
        SignupActivity signup = AppDriver.follow(SignupActivity.class);
        check(signup);
        touch(signup, signup.findViewById(R.id.btnLogin));
        login = AppDriver.follow(LoginActivity.class);
        ((EditText) login.findViewById(R.id.email)).setText("walk@example.com");
        ((EditText) login.findViewById(R.id.password)).setText("wrong");
        // A wrong password first: the wait ends when a popup appears, check runs on the popup's
        // own view, and OK dismisses it before the right password is typed.
        touch(login, login.findViewById(R.id.login_button));
        AppDriver.waitUntil("the server's message", () -> Popups.popup() != null);
        check("the log-in error", Popups.popup(), Popups.popup());
        Popups.click(Popups.popup(), "OK");
        ((EditText) login.findViewById(R.id.password)).setText("walkpass1");
        touch(login, login.findViewById(R.id.login_button));

        MainContentActivity main = AppDriver.follow(MainContentActivity.class);
        // The bottom navigation's first child holds the tab items. Tabs 1, 2 and 3 are touched and
        // then 0, so the walk ends back on the first tab.
        ViewGroup bar = (ViewGroup) main.mBottomNavigation.getChildAt(0);
        for (int tab : new int[] {1, 2, 3, 0}) {
            touch(main, bar.getChildAt(tab));
            check(main);
        }
        // a finger on the middle of Tom's card opens his profile
        ViewGroup cards = main.findViewById(R.id.frame);
        AppDriver.waitUntil("Tom's card", () -> cards.getChildCount() > 0);
        // The last child of frame is drawn last and so lies on top by default; its centre is where
        // the finger lands.
        touch(main, cards.getChildAt(cards.getChildCount() - 1));
        check(AppDriver.follow(MemberProfileActivity.class));
        AppDriver.current = main;
        // the side menu, and the screens its entries open
        List<Class<? extends Activity>> entries = Arrays.asList(SelfProfileActivity.class, SelfProfileActivity.class, null, SettingsActivity.class, LinkUpAccountActivity.class, AboutUsActivity.class);
        for (int i = 0; i < entries.size(); i++) {
            if (entries.get(i) == null) continue;
            // Each entry first opens the menu and checks the main screen with the drawer out,
            // where controls skips the content behind the drawer.
            touch(main, main.findViewById(R.id.ivMenu));
            check(main);
            RecyclerView menu = main.findViewById(R.id.leftMenuRecyclerView);
            touch(main, menu.getChildAt(i));
            Activity screen = AppDriver.follow(entries.get(i));
            check(screen);
            if (screen instanceof SettingsActivity) {
                // the settings' own pages: notifications, the greeting message, the other settings
                List<Class<? extends Activity>> pages = Arrays.asList(SettingsActivity.class, UserBCChatActivity.class, SettingsActivity.class);
                // The tags of the Settings rows to touch, paired by index with the screens they
                // open; two of them open further SettingsActivity pages. Each page is left through
                // its ivActionBack control.
                int[] rows = {1, 3, 4};
                for (int p = 0; p < rows.length; p++) {
                    AppDriver.current = main;
                    touch(screen, screen.findViewById(R.id.parentLayout).findViewWithTag(rows[p]));
                    Activity page = AppDriver.follow(pages.get(p));
                    check(page);
                    touch(page, page.findViewById(R.id.ivActionBack));
                }
            }
            AppDriver.current = main;
        }
        touch(main, bar.getChildAt(4));
        check(main);
        // The chat tab's list is reached through the current fragment's chatMemberListAllMsg; the
        // wait expects exactly one row, tom's chat.
        RecyclerView chats = ((ChatSelectFragment) main.mCurrentFragment).chatMemberListAllMsg.getView().findViewById(R.id.fragment_recycler_view);
        AppDriver.waitUntil("Tom in the chat list", () -> chats.getChildCount() == 1);
        touch(main, chats.getChildAt(0));
        ChatDetailActivity chat = AppDriver.follow(ChatDetailActivity.class);
        check(chat);
        touch(chat, chat.findViewById(R.id.rlOptionButton));
        // Only the controls inside cvOptions are checked, but hits are still resolved against the
        // whole decor view, so a covered option still fails.
        check(chat.getClass().getSimpleName(), chat.getWindow().getDecorView(), chat.findViewById(R.id.cvOptions));
    }

    /** A finger on the view's centre, handed to the screen as the window hands it. */
    private static void touch(Activity screen, View view) throws Exception {
        // Waits for isShown so that a view added late is tapped only once it is on screen.
        AppDriver.waitUntil("the view shown", view::isShown);
        // The centre of the part its parents leave visible, not of the whole view, so a view half
        // clipped by a list is hit where it shows.
        Rect r = shown(view);
        View root = screen.getWindow().getDecorView();
        AppDriver.tap(root, r.exactCenterX(), r.exactCenterY());
        // a second of frames, drawn as the screen draws them (the side menu slides as it is drawn)
        Canvas frame = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            root.draw(frame);
        }
    }

    /** Fails on a control the screen shows that is 0 px, off the screen, or not the view a finger on its centre reaches. */
    private static void check(Activity screen) throws Exception {
        check(screen.getClass().getSimpleName(), screen.getWindow().getDecorView(), screen.getWindow().getDecorView());
    }

    /** As above, for the controls in part of the window root. */
    private static void check(String screen, View root, View part) throws Exception {
        // Positions are read only once no layout is pending and the loading cover is gone, so they
        // are not stale.
        AppDriver.waitUntil("the screen loaded", () -> !root.isLayoutRequested() && !loading(root));
        Rect window = new Rect(0, 0, root.getWidth(), root.getHeight());
        List<String> faults = new ArrayList<>();
        for (View v : controls(part, new ArrayList<>())) {
            Rect r = shown(v);
            // The resource entry name when the view has an id, otherwise its toString.
            String name = v.getId() == View.NO_ID ? v.toString() : v.getResources().getResourceEntryName(v.getId());
            // Tested in order: zero size first, then off-screen, which counts only without a
            // scrolling ancestor. A button spanning x 300 to 420 in a window 360 wide with no
            // scroller fails as off the screen. A view fully clipped by a parent is excused only
            // inside a scroller; otherwise the hit test runs at its centre.
            if (v.getWidth() == 0 || v.getHeight() == 0) faults.add(name + " is 0 px");
            else if (!inScroller(v) && !window.contains(rect(v))) faults.add(name + " is off the screen at " + rect(v));
            else if (r.isEmpty()) {
                if (!inScroller(v)) faults.add(name + " lies outside its parent");
            } else {
                View reached = target(root, r.exactCenterX(), r.exactCenterY());
                // A touch reaching a descendant of v counts as reaching v, since a clickable child
                // inside a clickable row takes the touch on its behalf.
                if (reached != v && !isAncestor(v, reached)) faults.add(name + " is covered by " + reached);
            }
        }
        assertTrue(screen + ": " + faults, faults.isEmpty());
    }

    /** The shown views with a click listener, but those a list or pager holds out of its bounds. */
    private static List<View> controls(View v, List<View> out) {
        // Views that are invisible or gone are left out, along with everything beneath them.
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v.hasOnClickListeners()) out.add(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            Rect own = rect(g);
            // With the start drawer showing, children whose layout gravity is NO_GRAVITY, the
            // content rather than a drawer, are not gathered.
            boolean menuOpen = g instanceof DrawerLayout && ((DrawerLayout) g).isDrawerVisible(GravityCompat.START);
            for (int i = 0; i < g.getChildCount(); i++) {
                View child = g.getChildAt(i);
                // an open side menu covers the screen behind it
                if (menuOpen && ((DrawerLayout.LayoutParams) child.getLayoutParams()).gravity == Gravity.NO_GRAVITY) continue;
                // Inside a scroller, children lying outside its rectangle are skipped; other
                // groups are searched through every child.
                if (!isScroller(g) || Rect.intersects(own, rect(child))) controls(child, out);
            }
        }
        return out;
    }

    /** The view that takes a touch at x, y in the window: the topmost clickable one there, as ViewGroup hands touches on. */
    private static View target(View v, float x, float y) {
        // The (int) casts truncate, so x 99.9 tests pixel 99; a point outside v's rectangle rules
        // out v and all its children.
        if (v.getVisibility() != View.VISIBLE || !rect(v).contains((int) x, (int) y)) return null;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            List<View> children = new ArrayList<>();
            for (int i = 0; i < g.getChildCount(); i++) children.add(g.getChildAt(i));
            // List.sort is stable, so children of equal elevation keep child order; walking from
            // the end tries the highest z first and, among equals, the later child drawn on top.
            children.sort((a, b) -> Float.compare(a.getZ(), b.getZ()));
            for (int i = children.size() - 1; i >= 0; i--) {
                View found = target(children.get(i), x, y);
                if (found != null) return found;
            }
        }
        // No child took the touch: v takes it only if clickable or long-clickable, otherwise null
        // lets the parent's loop try the next child.
        return v.isClickable() || v.isLongClickable() ? v : null;
    }

    /** Whether the app's loading cover shows. */
    private static boolean loading(View v) {
        // The cover counts only while it is shown and not fully clipped by its parents.
        if (v.getId() == R.id.progress_layout && v.isShown() && !shown(v).isEmpty()) return true;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (loading(((ViewGroup) v).getChildAt(i))) return true;
        return false;
    }

    private static boolean isScroller(View v) {
        // DrawerLayout counts as a scroller because its drawers can lie outside the window while
        // closed; a direct child of a ViewPager2 counts too.
        return v instanceof ScrollView || v instanceof HorizontalScrollView || v instanceof NestedScrollView || v instanceof AbsListView
                || v instanceof RecyclerView || v instanceof ViewPager || v instanceof DrawerLayout || v.getParent() instanceof androidx.viewpager2.widget.ViewPager2;
    }

    private static boolean inScroller(View v) {
        // Climbs parents until one is not a View, which ends the walk above the window's root.
        for (Object p = v.getParent(); p instanceof View; p = ((View) p).getParent()) if (isScroller((View) p)) return true;
        return false;
    }

    private static boolean isAncestor(View ancestor, View v) {
        // A null view gives false, and the walk starts at v's parent, so no view is its own
        // ancestor.
        for (Object p = v == null ? null : v.getParent(); p instanceof View; p = ((View) p).getParent()) if (p == ancestor) return true;
        return false;
    }

    /** The part of the view its parents leave on the screen. */
    private static Rect shown(View v) {
        // intersect shrinks r to the overlap in place: a view spanning x 0 to 100 in a parent
        // spanning 50 to 200 becomes 50 to 100. No overlap with any parent gives an empty Rect.
        Rect r = rect(v);
        for (Object p = v.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (!r.intersect(rect((View) p))) return new Rect();
        }
        return r;
    }

    private static Rect rect(View v) {
        int[] at = new int[2];
        // Window coordinates, the same frame as the window rectangle check builds from the root's
        // size at 0, 0.
        v.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
    }
}
