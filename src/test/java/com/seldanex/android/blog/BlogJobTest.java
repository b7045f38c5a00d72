/*
 * Robolectric tests that follow the blog screens of several members against the stub server.
 * AppDriver logs members in and starts the app, and BrowseJobTest.call makes server calls as
 * another member, so one test can play both the writer and the reader. The tests share the server
 * store within a run, so a later test can see blogs an earlier one left. For that reason they call
 * AppDriver.closeAll first, clear cached listings, or remove their own blogs at the end. Lists are
 * forced to a fixed layout before rows are looked up, since unmeasured lists bind none. Private
 * reply-right fields are read by reflection so a send is only tried once the screen knows whether
 * it may reply.
 */
package com.seldanex.android.blog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.seldanex.android.AppDriver;
import com.seldanex.android.Popups;
import com.seldanex.android.R;
import com.seldanex.android.browse.BrowseJobTest;
import com.seldanex.android.content.activity.blog.BlogAddActivity;
import com.seldanex.android.content.activity.blog.BlogDetailViewActivity;
import com.seldanex.android.content.activity.blog.BlogFirstTabViewContainerFragment;
import com.seldanex.android.content.activity.blog.BlogListContainerActivity;
import com.seldanex.android.content.activity.blog.blogreply.likeview.BlogLikeListActivity;
import com.seldanex.android.content.activity.blog.blogreply.inner.BlogReplyInnerListActivity;
import com.seldanex.android.content.activity.blog.blogreply.outer.BlogReplyListActivity;
import com.seldanex.android.content.activity.bottomview.MainContentActivity;
import com.seldanex.android.content.activity.member.ViewProfile.MemberProfileActivity;
import com.seldanex.android.content.activity.sms.SmsBasicActivity;
import com.seldanex.android.content.helper.BadgeReloadHelper;
import com.seldanex.android.request.DataLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import stubserver.BlogController;
import stubserver.Store;

/**
 * Blogs: one member writes; another finds it on her profile, verifies his phone to reply, replies
 * and likes it; the writer reads the notices and removes it.
 */
@RunWith(RobolectricTestRunner.class)
public class BlogJobTest {
    /**
     * Measures and lays out the view at exactly 1080 by 5000 pixels, so a list binds view holders
     * for the rows that fit in that height. Without it findViewHolderForAdapterPosition can stay
     * null.
     */
    private static View laidOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 5000);
        return view;
    }

    /**
     * Clicks the child view with the given id in the row at the given adapter position, re-laying
     * out the list on each check until that row is bound.
     */
    private static void click(RecyclerView list, int position, int id) throws Exception {
        AppDriver.waitUntil("row " + position, () -> {
            laidOut(list);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        // The row is known to be bound here, because the wait above returned only once it was.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
    }

    /**
     * One long story: Ann writes, Bob verifies his phone, replies twice and likes, then Ann reads
     * the notices and removes the blog.
     */
    @Test
    public void aMemberWritesABlogAnotherRepliesAndLikesIt() throws Exception {
        // Name and gender are set on the server member before the app starts, so the app loads
        // them.
        Store.Member author = AppDriver.loggedIn("author@example.com");
        author.set("name", "Ann");
        author.set("gender", "female");
        MainContentActivity main = AppDriver.start(MainContentActivity.class);

        // An empty blog: the server refuses it and the app shows why.
        main.onOptionsItemSelected(new RoboMenuItem(R.id.action_add_blog));
        // The add screen was opened by the main screen's add-blog menu item, invoked directly.
        BlogAddActivity add = AppDriver.follow(BlogAddActivity.class);
        add.findViewById(R.id.btnSubmit).performClick();
        // Submitting with no content is sent to the server, whose refusal appears in the app's
        // alert popup.
        AppDriver.waitUntil("refusal", () -> Popups.alertText().contains("Please write something"));

        ((EditText) add.findViewById(R.id.etBlogContent)).setText("Sunny day at the lake");
        add.findViewById(R.id.btnSubmit).performClick();
        // With text, the app shows its own success alert string.
        AppDriver.waitUntil("blog added", () -> Popups.alertText().contains(add.getString(R.string.blog_add_success_alert)));
        // Dismissing the success popup is what lets the add screen close.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        // The add screen's own isFinishing is the wait condition.
        AppDriver.waitUntil("add screen closed", add::isFinishing);
        // The add screen offers no private choice; the app's own request adds one.
        new com.seldanex.android.request.BlogRequest(main).addBlog("Only for me", "", true, null);

        Store.Member reader = AppDriver.loggedIn("reader@example.com");
        reader.set("name", "Bob");
        reader.set("gender", "male");
        reader.set("country", "HK");
        // Restarting under Bob's login switches the app to the reader.
        MainContentActivity readerMain = AppDriver.start(MainContentActivity.class);

        // Bob opens Ann's profile, as a listing opens it: her latest blog shows on it, and its
        // card opens the blog's detail.
        readerMain.startActivity(new Intent(readerMain, MemberProfileActivity.class).putExtra("userKey", author.pkey).putExtra("randomKey", author.randomKey));
        // The profile is opened with Ann's key and random key, the two extras it is given here.
        MemberProfileActivity profile = AppDriver.follow(MemberProfileActivity.class);
        // Only once the profile shows her latest blog are its list and card ready.
        AppDriver.waitUntil("latest blog", () -> ((TextView) profile.findViewById(R.id.tvNewBlog)).getText().toString().equals("Sunny day at the lake"));
        // Row 0 of the profile's blog list is the public blog; its description opens the detail
        // page.
        click(profile.findViewById(R.id.memberBlogRecyclerView), 0, R.id.tvBlogDesc);
        BlogDetailViewActivity blogDetail = AppDriver.follow(BlogDetailViewActivity.class);
        AppDriver.waitUntil("blog detail", () -> Popups.texts(blogDetail.getWindow().getDecorView()).contains("Sunny day at the lake"));
        // Finishing the detail by hand does not move AppDriver back, so the profile is made
        // current again below.
        blogDetail.finish();
        AppDriver.current = profile;
        // The latest-blog card opens the reply screen, a second way into the same blog.
        profile.findViewById(R.id.cvNewBlog).performClick();
        BlogReplyListActivity detail = AppDriver.follow(BlogReplyListActivity.class);
        // In this list row 0 is the blog itself and the replies follow from row 1.
        RecyclerView replies = detail.findViewById(R.id.recyclerView);
        AppDriver.waitUntil("blog shown", () -> Popups.texts(detail.getWindow().getDecorView()).contains("Sunny day at the lake"));

        // Bob's phone is not verified: his reply takes him to verify it by SMS first.
        replyRightKnown(detail, "mReplyBlogRightRedirectAction", 3);
        // Typed with the space a keyboard adds after a word: it is sent all the same.
        ((TextView) detail.findViewById(R.id.etChatInput)).setText("Looks lovely ");
        // While the reply right asks for phone verification, send leads to the SMS screen instead
        // of posting; the trailing space in the text must not stop it.
        detail.findViewById(R.id.ivChatBtn).performClick();
        SmsBasicActivity sms = AppDriver.follow(SmsBasicActivity.class);
        AppDriver.waitUntil("phone screen", () -> Popups.texts(sms.getWindow().getDecorView()).contains("Verify your phone number"));
        ((EditText) sms.findViewById(R.id.etPhone)).setText("91234567");
        sms.findViewById(R.id.btnNext).performClick();
        Store store = AppDriver.server().store;
        // Reader's country is HK, so the eight typed digits reach the outbox with the +852 prefix.
        AppDriver.waitUntil("the code sent", () -> store.outbox.size() > 0 && store.outbox.get(store.outbox.size() - 1).optString("to").equals("+85291234567"));
        // The newest outbox mail is the SMS. Its last six characters are taken as the code: a text
        // ending 482913 gives 482913.
        String text = store.outbox.get(store.outbox.size() - 1).optString("text");
        // The code field exists only after the number step has moved on.
        AppDriver.waitUntil("code screen", () -> sms.findViewById(R.id.etCodeInput) != null);
        ((EditText) sms.findViewById(R.id.etCodeInput)).setText(text.substring(text.length() - 6));
        AppDriver.waitUntil("verified", () -> Popups.text().contains("Your phone number has been verified."));
        Popups.click(Popups.popup(), sms.getString(R.string.general_confirm));
        // Confirming the verification popup closes the SMS screen.
        assertTrue(sms.isFinishing());

        // Back on the blog, verified, the reply goes through.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(detail);
        // The blog screen was resumed by hand so it checks the reply right again, and it is made
        // AppDriver's current screen.
        AppDriver.current = detail;
        // The value 1 is what the field holds once the phone is verified; the first send is only
        // made after that.
        replyRightKnown(detail, "mReplyBlogRightStatus", 1);
        detail.findViewById(R.id.ivChatBtn).performClick();
        // More than one row means the blog row plus at least one reply.
        AppDriver.waitUntil("reply listed", () -> replies.getAdapter().getItemCount() > 1);
        // Row 1 is Bob's reply; its inner-reply icon opens the reply thread.
        click(replies, 1, R.id.ivBlogInnerReply);
        BlogReplyInnerListActivity inner = AppDriver.follow(BlogReplyInnerListActivity.class);
        AppDriver.waitUntil("outer reply shown", () -> Popups.texts(inner.getWindow().getDecorView()).contains("Looks lovely"));
        // The inner screen checks the right on its own, so it is awaited again.
        replyRightKnown(inner, "mReplyBlogRightStatus", 1);
        ((TextView) inner.findViewById(R.id.etChatInput)).setText("Is it the north shore? ");
        inner.findViewById(R.id.ivChatBtn).performClick();
        // The inner reply is listed, still matched despite the trailing space.
        AppDriver.waitUntil("inner reply listed", () -> Popups.texts(inner.getWindow().getDecorView()).contains("north shore"));
        inner.finish();
        AppDriver.current = detail;
        // Row 0 is the blog row; its like button sends a like.
        click(replies, 0, R.id.llBlogLike);
        // Three unread notices for Ann: the reply, the inner reply and the like.
        AppDriver.waitUntil("like sent", () -> BlogController.unreadCount(author) == 3);

        // From the blog, Ann's blog listing: her public blog only.
        click(replies, 0, R.id.llBlogMore);
        // The blog row's more link opens Ann's blog listing as Bob sees it.
        BlogListContainerActivity listing = AppDriver.follow(BlogListContainerActivity.class);
        RecyclerView list = listing.findViewById(R.id.fragment_recycler_view);
        AppDriver.waitUntil("listing", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // Exactly one row: the private blog added through BlogRequest is not listed to Bob.
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(Popups.texts(laidOut(list)).contains("Sunny day at the lake"));

        // The author: the like list, the replies, the notices (read, so no longer unread), then removal.
        AppDriver.signIn(author);
        // The app is started as Ann now.
        main = AppDriver.start(MainContentActivity.class);
        // The badge helper shows the same three unread notices the server counted.
        AppDriver.waitUntil("unread notices", () -> BadgeReloadHelper.SharedHelper().mBlogLikeNoticeUnreadCount == 3);
        // Ann's own listing is built straight from its newIntent and set up by Robolectric, so it
        // never passes through follow and is made current by hand.
        ActivityController<BlogListContainerActivity> ownScreen = Robolectric.buildActivity(BlogListContainerActivity.class, BlogListContainerActivity.newIntent(main,
                false, false, false, false, true, "Mine", author.randomKey, false, false, "")).setup();
        BlogListContainerActivity own = ownScreen.get();
        AppDriver.current = own;
        RecyclerView ownList = own.findViewById(R.id.fragment_recycler_view);
        // The own listing has loaded Ann's blog.
        AppDriver.waitUntil("own listing", () -> Popups.texts(ownList).contains("Sunny day"));
        // On her own listing the like control opens the list of who liked it.
        click(ownList, 0, R.id.llBlogLike);
        BlogLikeListActivity likes = AppDriver.follow(BlogLikeListActivity.class);
        // Bob appears in the like list by name.
        AppDriver.waitUntil("like list", () -> Popups.texts(likes.getWindow().getDecorView()).contains("Bob"));
        likes.finish();

        // The blog tab's notices, opened as the main screen opens them for a blog notification.
        BlogFirstTabViewContainerFragment blogTab = BlogFirstTabViewContainerFragment.newInstance(MainContentActivity.Function_Type_Blog);
        AppDriver.current = main;
        main.switchFragment(blogTab, MainContentActivity.Function_Type_Blog);
        // The pager exists only once the fragment's view is created.
        AppDriver.waitUntil("blog tab", () -> blogTab.getViewPager() != null);
        // Page 2 of the tab holds the notices.
        blogTab.getViewPager().setCurrentItem(2);
        // The tab view is laid out so the notice list binds its rows before its texts are read.
        AppDriver.waitUntil("notices", () -> Popups.texts(laidOut(blogTab.getView())).contains("Bob replied to a reply"));
        String shown = Popups.texts(blogTab.getView());
        // All three notices are shown, with the reply text; the full text is the failure message.
        assertTrue(shown, shown.contains("Bob replied to your blog") && shown.contains("Looks lovely") && shown.contains("Bob liked your blog"));
        // Showing the notices marks them read, so the badge count drops to zero.
        AppDriver.waitUntil("notices read", () -> BadgeReloadHelper.SharedHelper().mBlogLikeNoticeUnreadCount == 0);

        // Back on the own listing, the author removes the blog.
        ownScreen.pause().resume();
        // The own listing is resumed and current again for removal.
        AppDriver.current = own;
        // The row's close icon asks for confirmation in a popup window.
        click(ownList, 0, R.id.ivClose);
        clickButton(own.getString(R.string.general_confirm));
        // Re-laid out until the blog row is gone.
        AppDriver.waitUntil("removed", () -> !Popups.texts(laidOut(ownList)).contains("Sunny day"));
        blogTab.getViewPager().setCurrentItem(0);
        // Page 0, every member's listing, now shows its empty public text, so no public blog is
        // left.
        AppDriver.waitUntil("all listing", () -> Popups.texts(laidOut(blogTab.getView())).contains(own.getString(R.string.blog_empty_all_listing_public)));
    }

    /**
     * The first page of a listing is loaded before Cleo gives her birthday; the row from the next
     * page must show her age.
     */
    @Test
    public void aRowScrolledIntoViewShowsTheAgeTheOlderPageCarries() throws Exception {
        // Closes everything so this case starts without screens from the last one.
        AppDriver.closeAll();
        // Cleo, with no birthday yet, has written a page of 20 blogs and one more from her phone.
        Store.Member cleo = AppDriver.server().store.addMember("cleo@example.com", "secret1");
        cleo.set("name", "Cleo");
        cleo.set("gender", "female");
        // Twenty-one blogs: the first page holds 20, so the oldest, Walk 1, is the only one on
        // page two.
        for (int i = 1; i <= 21; i++) {
            // BrowseJobTest.call makes the server call as Cleo, with the route and then key and
            // value pairs.
            BrowseJobTest.call(cleo, "Blog/Add", "BlogContent", "Walk " + i, "image1", "", "stickerPkey", "", "isPrivate", "False");
        }
        Store.Member dan = AppDriver.loggedIn("dan@example.com");
        dan.set("name", "Dan");
        dan.set("gender", "male");
        MemberProfileActivity profile = openProfile(cleo, "Walk 21");
        profile.findViewById(R.id.cvNewBlog).performClick();
        BlogReplyListActivity detail = AppDriver.follow(BlogReplyListActivity.class);
        AppDriver.waitUntil("blog shown", () -> Popups.texts(detail.getWindow().getDecorView()).contains("Walk 21"));
        click(detail.findViewById(R.id.recyclerView), 0, R.id.llBlogMore);
        BlogListContainerActivity listing = AppDriver.follow(BlogListContainerActivity.class);
        RecyclerView list = listing.findViewById(R.id.fragment_recycler_view);
        // Newest first, positions 0 to 19 hold Walk 21 down to Walk 2.
        AppDriver.waitUntil("first page", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 20);

        // Cleo gives her birthday; the last blog comes on the next page, as Dan scrolls down to it.
        cleo.set("birthday", "1996-01-02");
        // Each check swipes up once, until position 20 is bound and shows Walk 1.
        AppDriver.waitUntil("the oldest blog", () -> {
            AppDriver.swipeUp(list);
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(20);
            return row != null && ((TextView) row.itemView.findViewById(R.id.tvBlogDesc)).getText().toString().equals("Walk 1");
        });
        TextView age = list.findViewHolderForAdapterPosition(20).itemView.findViewById(R.id.tvAge);
        // The age must be visible and end in years old, from the birthday the second page carried.
        assertTrue(age.getText().toString(), age.isShown() && age.getText().toString().endsWith("years old"));

        // Cleo removes her blogs again, so that no other case finds them among every member's blogs.
        for (org.json.JSONObject latest; (latest = BrowseJobTest.call(cleo, "Blog/getLatestBlog", "randomKey", cleo.randomKey).optJSONObject("blogData")) != null; ) {
            // Removes the latest blog until getLatestBlog returns no blogData.
            BrowseJobTest.call(cleo, "Blog/Remove", "blogPkey", latest.getString("pkey"));
        }
    }

    /**
     * A like is sent; the app is left and another member likes a blog removed meanwhile; the
     * server's refusal must show as an alert.
     */
    @Test
    public void aLikeThatFailsAfterTheAppWasLeftKeepsTheAppRunning() throws Exception {
        // Start with no open screens.
        AppDriver.closeAll();
        Store.Member eva = AppDriver.server().store.addMember("eva@example.com", "secret1");
        eva.set("name", "Eva");
        eva.set("gender", "female");
        // Eva's one blog, added on the server, not through the app.
        BrowseJobTest.call(eva, "Blog/Add", "BlogContent", "Picnic by the river", "image1", "", "stickerPkey", "", "isPrivate", "False");

        // Finn likes the blog on its page, then leaves the app.
        Store.Member finn = AppDriver.loggedIn("finn@example.com");
        finn.set("name", "Finn");
        finn.set("gender", "male");
        MemberProfileActivity profile = openProfile(eva, "Picnic by the river");
        // Row 0 is the picnic blog; its text opens the blog page.
        click(profile.findViewById(R.id.memberBlogRecyclerView), 0, R.id.tvBlogDesc);
        BlogDetailViewActivity page = AppDriver.follow(BlogDetailViewActivity.class);
        AppDriver.waitUntil("blog page", () -> Popups.texts(page.getWindow().getDecorView()).contains("Picnic by the river"));
        page.findViewById(R.id.viewLike).performClick();
        // One unread notice for Eva confirms Finn's like reached the server.
        AppDriver.waitUntil("like sent", () -> BlogController.unreadCount(eva) == 1);
        // Finn leaves the app with everything closed.
        AppDriver.closeAll();

        // Gil, on this device now, opens Eva's profile; she removes the blog before he likes it.
        Store.Member gil = AppDriver.loggedIn("gil@example.com");
        // Gil's profile data is set before the app starts for him.
        gil.set("name", "Gil");
        gil.set("gender", "male");
        MemberProfileActivity gilsProfile = openProfile(eva, "Picnic by the river");
        // The blog's key is read back from the server, since the app never held it.
        String pkey = BrowseJobTest.call(eva, "Blog/getLatestBlog", "randomKey", eva.randomKey).getJSONObject("blogData").getString("pkey");
        BrowseJobTest.call(eva, "Blog/Remove", "blogPkey", pkey);
        // The row still shows the removed blog, so its like goes to a blog the server no longer
        // has.
        click(gilsProfile.findViewById(R.id.memberBlogRecyclerView), 0, R.id.llBlogLike);
        // The refusal text appears in the alert popup.
        AppDriver.waitUntil("the refusal", () -> Popups.alertText().contains("This blog no longer exists."));
    }

    @Test
    public void aLikeListThatCannotLoadEndsItsLoading() throws Exception {
        // A new start: the like list that an earlier case left is forgotten, as a new process would.
        DataLoader.SharedLoader(RuntimeEnvironment.getApplication()).clearDataWithKey(DataLoader.kType_BlogListing_Member_Like);
        // Hana writes a blog that Ivo likes, so it has a like to list.
        Store.Member hana = AppDriver.loggedIn("hana@example.com");
        hana.set("name", "Hana");
        hana.set("gender", "female");
        BrowseJobTest.call(hana, "Blog/Add", "BlogContent", "Kites on the beach", "image1", "", "stickerPkey", "", "isPrivate", "False");
        String pkey = BrowseJobTest.call(hana, "Blog/getLatestBlog", "randomKey", hana.randomKey).getJSONObject("blogData").getString("pkey");
        // Ivo is a new member who likes Hana's blog directly on the server.
        BrowseJobTest.call(AppDriver.server().store.addMember("ivo@example.com", "secret1"), "BlogLike/Add", "blogPkey", pkey);

        // On her own listing she taps the likes of a blog she has just removed from her other phone.
        MainContentActivity main = AppDriver.start(MainContentActivity.class);
        // The own listing is built directly, as in the first test, and made current by hand.
        BlogListContainerActivity own = Robolectric.buildActivity(BlogListContainerActivity.class, BlogListContainerActivity.newIntent(main,
                false, false, false, false, true, "Mine", hana.randomKey, false, false, "")).setup().get();
        AppDriver.current = own;
        RecyclerView ownList = own.findViewById(R.id.fragment_recycler_view);
        AppDriver.waitUntil("own listing", () -> Popups.texts(ownList).contains("Kites on the beach"));
        // Removed on the server after the listing has shown it, so the row is stale.
        BrowseJobTest.call(hana, "Blog/Remove", "blogPkey", pkey);
        click(ownList, 0, R.id.llBlogLike);
        BlogLikeListActivity likes = AppDriver.follow(BlogLikeListActivity.class);
        // The like list's request fails, and the progress overlay must stop showing.
        AppDriver.waitUntil("loading ended", () -> !likes.findViewById(R.id.progress_layout).isShown());
    }

    /** Starts the app and opens the author's profile, as a listing opens it, once it shows her latest blog. */
    private static MemberProfileActivity openProfile(Store.Member author, String latest) throws Exception {
        // A fresh app start for whoever is logged in.
        MainContentActivity main = AppDriver.start(MainContentActivity.class);
        // Started with the same two extras a listing passes.
        main.startActivity(new Intent(main, MemberProfileActivity.class).putExtra("userKey", author.pkey).putExtra("randomKey", author.randomKey));
        MemberProfileActivity profile = AppDriver.follow(MemberProfileActivity.class);
        // Waits until the latest-blog text equals the given one, so the profile has loaded.
        AppDriver.waitUntil("latest blog", () -> ((TextView) profile.findViewById(R.id.tvNewBlog)).getText().toString().equals(latest));
        return profile;
    }

    /** A finger drawn up the list, from near its foot to near its top. */

    /** Waits for the screen's answer to its reply-right check (a send before it only alerts). */
    private static void replyRightKnown(android.app.Activity screen, String field, int value) throws Exception {
        // getDeclaredField looks only at the screen's own class, so the field must be declared
        // there, not in a superclass.
        java.lang.reflect.Field status = screen.getClass().getDeclaredField(field);
        // The field is private, so access is opened first.
        status.setAccessible(true);
        AppDriver.waitUntil(field, () -> {
            try {
                return status.getInt(screen) == value;
            } catch (IllegalAccessException e) {
                // An access failure ends the wait as a test failure.
                throw new AssertionError(e);
            }
        });
    }

    /**
     * Clicks the view in the latest popup window whose text matches, or its nearest parent that
     * has a click listener.
     */
    private static void clickButton(String text) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Depth first through the popup's content.
        View button = findText(popup.getContentView(), text);
        while (!button.hasOnClickListeners()) button = (View) button.getParent();
        button.performClick();
    }

    /**
     * Depth-first search for the first TextView whose text equals the given text, in child order;
     * null when none matches.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
