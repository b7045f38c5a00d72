/*
 * Tests the main screen's chat tab and the conversations reached from it against the stub server.
 * These cover unread counts and read ticks, paging back to older messages, removing a conversation
 * and super messages. Each test sends messages as one member, signs another in with switchTo, then
 * reads rows from the chat list or the chat screen. Rows are read by scrolling to a position and
 * laying the RecyclerView out at a fixed 480 by 800, because the plain layouts can leave the list
 * with no size. The member, openChat and shown helpers come from ChatJobTest.
 */
package com.seldanex.android.chat;

import static com.seldanex.android.chat.ChatJobTest.member;
import static com.seldanex.android.chat.ChatJobTest.openChat;
import static com.seldanex.android.chat.ChatJobTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seldanex.android.AppDriver;
import com.seldanex.android.Popups;
import com.seldanex.android.R;
import com.seldanex.android.content.activity.bottomview.MainContentActivity;
import com.seldanex.android.content.activity.chat.ChatDetailActivity;
import com.seldanex.android.content.activity.chat.ChatDetailAdapter;
import com.seldanex.android.content.activity.chat.ChatDetailFragment;
import com.seldanex.android.content.activity.chat.ChatSelectFragment;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.module.Chat;
import com.seldanex.android.request.DataLoader;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.Store;

/** The chat list on the main screen's chat tab, read flags, paging back, removal and super messages. */
@RunWith(RobolectricTestRunner.class)
public class ChatListJobTest {

    /**
     * Tom sends two messages; Ann's list shows one row with his name, the newer message and an
     * unread count of 2; after Ann reads them, Tom's last message carries the read tick.
     */
    @Test
    public void theReceiversListShowsTheLastMessageAndUnreadCountAndReadingTicksItForTheSender() throws Exception {
        Store.Member tom = member(AppDriver.loggedIn("tom@example.com"), "Tom", "male");
        Store.Member ann = member(AppDriver.server().store.addMember("ann@example.com", "secret1"), "Ann", "female");
        ChatDetailActivity tomChat = openChat(ann);
        send(tomChat, "Hello Ann");
        send(tomChat, "How are you?");

        switchTo(ann);
        // The main screen is started for Ann after she signs in, so its chat list loads her
        // conversations.
        RecyclerView list = chatList(AppDriver.start(MainContentActivity.class));
        AppDriver.waitUntil("Tom in Ann's list", () -> list.getAdapter().getItemCount() == 1);
        View row = row(list, 0);
        assertEquals("Tom", ((TextView) row.findViewById(R.id.member_name)).getText().toString());
        assertEquals("How are you?", ((TextView) row.findViewById(R.id.tvMessage)).getText().toString());
        assertEquals("2", ((TextView) row.findViewById(R.id.tvUnreadNum)).getText().toString());
        row.performClick();
        ChatDetailActivity annChat = AppDriver.follow(ChatDetailActivity.class);
        // Opening the row shows both messages, which marks them read on the server.
        AppDriver.waitUntil("Ann reads", () -> shown(annChat).equals("text:Hello Ann\ntext:How are you?"));

        switchTo(tom);
        // Tom reopens the chat so its messages are loaded afresh, read flags included.
        ChatDetailActivity again = openChat(ann);
        RecyclerView messages = again.findViewById(R.id.fragment_recycler_view);
        AppDriver.waitUntil("Tom's messages", () -> shown(again).endsWith("How are you?"));
        ImageView tick = row(messages, messages.getAdapter().getItemCount() - 1).findViewById(R.id.ivMsgReadTick);
        // The drawable's source resource tells the read tick apart from the unread one.
        assertEquals(R.drawable.ic_chat_tick_read, shadowOf(tick.getDrawable()).getCreatedFromResId());
    }

    /**
     * 25 messages are sent; a reopened chat loads the newest 20, so the first line is Message 25 -
     * 20 + 1 = 6.
     */
    @Test
    public void olderMessagesLoadOnScrollingUp() throws Exception {
        member(AppDriver.loggedIn("kim@example.com"), "Kim", "female");
        Store.Member lee = member(AppDriver.server().store.addMember("lee@example.com", "secret1"), "Lee", "male");
        ChatDetailActivity chat = openChat(lee);
        for (int i = 1; i <= 25; i++) send(chat, "Message " + i);

        ChatDetailActivity again = openChat(lee);
        AppDriver.waitUntil("the newest page", () -> shown(again).split("\n").length == 20);
        assertEquals("text:Message 6", shown(again).split("\n")[0]);
        RecyclerView messages = again.findViewById(R.id.fragment_recycler_view);
        // The list is given a size first; without one the scroll below moves nothing.
        layOut(messages);
        messages.scrollToPosition(0);
        // At position 0 a further scroll upwards asks for the older page, which brings the total
        // to 25 and puts Message 1 first.
        messages.scrollBy(0, -10);
        AppDriver.waitUntil("the older page", () -> shown(again).split("\n").length == 25);
        assertEquals("text:Message 1", shown(again).split("\n")[0]);
    }

    /**
     * Eve removes her conversation with Bob; her list drops it at once, and after a fresh sign-in
     * the reloaded list is still empty.
     */
    @Test
    public void removingTheConversationTakesItOffTheList() throws Exception {
        member(AppDriver.loggedIn("bob@example.com"), "Bob", "male");
        Store.Member eve = member(AppDriver.server().store.addMember("eve@example.com", "secret1"), "Eve", "female");
        send(openChat(eve), "Hi Eve");

        switchTo(eve);
        MainContentActivity main = AppDriver.start(MainContentActivity.class);
        RecyclerView list = chatList(main);
        AppDriver.waitUntil("Bob in Eve's list", () -> list.getAdapter().getItemCount() == 1);
        row(list, 0).performClick();
        // The intent is peeked so the chat's result can be delivered back to this request later.
        Intent opened = shadowOf(main).peekNextStartedActivityForResult().intent;
        ChatDetailActivity chat = AppDriver.follow(ChatDetailActivity.class);
        AppDriver.waitUntil("the conversation", () -> shown(chat).equals("text:Hi Eve"));
        chat.findViewById(R.id.tvRemoveMsg).performClick();
        // Removal goes through a confirmation popup.
        assertTrue(Popups.click(Popups.popup(), chat.getString(R.string.general_confirm)));
        // The result intent is set once the removal is done, which is what the wait polls.
        AppDriver.waitUntil("removed", () -> shadowOf(chat).getResultIntent() != null);
        // A second popup then appears and is dismissed with cancel, after which the chat screen
        // must be finishing.
        assertTrue(Popups.click(Popups.popup(), chat.getString(R.string.general_cancel)));
        assertTrue(chat.isFinishing());
        // Robolectric delivers no results by itself; handing the chat's result to the main screen
        // is what empties the list here.
        shadowOf(main).receiveResult(opened, Activity.RESULT_OK, shadowOf(chat).getResultIntent());
        assertEquals(0, list.getAdapter().getItemCount());

        // Signing Eve in again and starting a new main screen makes the list come from the server.
        switchTo(eve);
        RecyclerView again = chatList(AppDriver.start(MainContentActivity.class));
        // Waits for the loader's chat listing to report loaded, so an empty list means the server
        // no longer has the conversation rather than that loading has not finished.
        AppDriver.waitUntil("the list loaded", () -> DataLoader.SharedLoader(main).getDataWithKey(DataLoader.kType_ChatListing_AllMember).mIsLoaded);
        assertEquals(0, again.getAdapter().getItemCount());
    }

    /**
     * Sam turns on super message before sending; Joy's copy of the message must carry the super
     * flag.
     */
    @Test
    public void aSuperMessageReachesTheOtherMember() throws Exception {
        Store.Member sam = member(AppDriver.loggedIn("sam@example.com"), "Sam", "male");
        Store.Member joy = member(AppDriver.server().store.addMember("joy@example.com", "secret1"), "Joy", "female");
        ChatDetailActivity chat = openChat(joy);
        AppDriver.waitUntil("the chat", () -> chat.findViewById(R.id.ivSuperMessage).isShown());
        chat.findViewById(R.id.ivSuperMessage).performClick();
        // The toggle is checked on the chat fragment's own flag, since the button alone shows
        // nothing testable.
        AppDriver.waitUntil("super message on", () -> ((ChatDetailFragment) chat.getSupportFragmentManager().findFragmentById(R.id.fragment_container)).mIsUseSuperMsg);
        send(chat, "You shine");

        switchTo(joy);
        ChatDetailActivity joyChat = openChat(sam);
        AppDriver.waitUntil("Joy sees it", () -> shown(joyChat).equals("text:You shine"));
        // last reads the newest message of Joy's chat, which must be flagged as a super message.
        assertTrue(last(joyChat).mIsSuperMsg);
    }

    /** The member on the device logs out and other logs in. */
    static void switchTo(Store.Member other) throws Exception {
        // Logging out first clears the current member's session before the other signs in.
        AppGlobal.Logout(RuntimeEnvironment.getApplication());
        AppDriver.signIn(other);
    }

    /** The chat list of the main screen's chat tab, as the tab shows it. */
    static RecyclerView chatList(MainContentActivity main) throws Exception {
        ((ViewGroup) main.mBottomNavigation.getChildAt(0)).getChildAt(4).performClick();
        // After the tap on the bottom navigation's item at index 4, the main screen's current
        // fragment is the chat selection fragment.
        ChatSelectFragment chats = (ChatSelectFragment) main.mCurrentFragment;
        // The all-messages list fragment gets its view only after the tab has settled, so the test
        // waits for it.
        AppDriver.waitUntil("the chat list", () -> chats.chatMemberListAllMsg.getView() != null);
        return chats.chatMemberListAllMsg.getView().findViewById(R.id.fragment_recycler_view);
    }

    /**
     * Types the text and taps the send button, then returns only after the server has confirmed
     * the message.
     */
    static void send(ChatDetailActivity chat, String text) throws Exception {
        // the input box shows once the conversation has loaded
        AppDriver.waitUntil("the input box", () -> chat.findViewById(R.id.rlInput).isShown());
        ((EditText) chat.findViewById(R.id.etChatInput)).setText(text);
        // With text in the box this button sends rather than opening the camera choice.
        chat.findViewById(R.id.ivChatOrCameraBtn).performClick();
        // sent once the server's copy, with its key, has replaced the local one
        AppDriver.waitUntil("sent " + text, () -> last(chat) != null && text.equals(last(chat).mMessage) && last(chat).mPkey != null && !last(chat).mPkey.isEmpty());
    }

    /**
     * The newest message in the chat adapter's data set, read directly rather than from a laid-out
     * row.
     */
    static Chat last(ChatDetailActivity chat) {
        List<Chat> messages = ((ChatDetailAdapter) ((RecyclerView) chat.findViewById(R.id.fragment_recycler_view)).getAdapter()).mDataset;
        return messages.get(messages.size() - 1);
    }

    /** Row position of the list, scrolled to and laid out on a screen of its own (the plain layouts may give the list no room). */
    static View row(RecyclerView list, int position) {
        // Scrolling first brings the position into the laid-out range; without it a far position
        // has no view holder.
        list.scrollToPosition(position);
        layOut(list);
        // The holder exists only after the layout above has bound the row at this position.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Exact measure specs force a 480 by 800 size whatever the parent layout gave the list, and
     * layout places it at the origin so rows get bound.
     */
    static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }
}
