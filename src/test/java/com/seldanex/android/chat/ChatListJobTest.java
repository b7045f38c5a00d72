package com.seldanex.android.chat;

import static com.seldanex.android.chat.ChatJobTest.member;
import static com.seldanex.android.chat.ChatJobTest.openChat;
import static com.seldanex.android.chat.ChatJobTest.shown;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seldanex.android.AppDriver;
import com.seldanex.android.R;
import com.seldanex.android.content.activity.bottomview.MainContentActivity;
import com.seldanex.android.content.activity.chat.ChatDetailActivity;
import com.seldanex.android.content.activity.chat.ChatDetailAdapter;
import com.seldanex.android.content.activity.chat.ChatSelectFragment;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.module.Chat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.Store;

/** The chat list on the main screen's chat tab, read flags, paging back, removal and super messages. */
@RunWith(RobolectricTestRunner.class)
public class ChatListJobTest {

    @Test
    public void theReceiversListShowsTheLastMessageAndUnreadCountAndReadingTicksItForTheSender() throws Exception {
        Store.Member tom = member(AppDriver.loggedIn("tom@example.com"), "Tom", "male");
        Store.Member ann = member(AppDriver.server().store.addMember("ann@example.com", "secret1"), "Ann", "female");
        ChatDetailActivity tomChat = openChat(ann);
        send(tomChat, "Hello Ann");
        send(tomChat, "How are you?");

        switchTo(ann);
        RecyclerView list = chatList(AppDriver.start(MainContentActivity.class));
        AppDriver.waitUntil("Tom in Ann's list", () -> list.getAdapter().getItemCount() == 1);
        View row = row(list, 0);
        assertEquals("Tom", ((TextView) row.findViewById(R.id.member_name)).getText().toString());
        assertEquals("How are you?", ((TextView) row.findViewById(R.id.tvMessage)).getText().toString());
        assertEquals("2", ((TextView) row.findViewById(R.id.tvUnreadNum)).getText().toString());
        row.performClick();
        ChatDetailActivity annChat = AppDriver.follow(ChatDetailActivity.class);
        AppDriver.waitUntil("Ann reads", () -> shown(annChat).equals("text:Hello Ann\ntext:How are you?"));

        switchTo(tom);
        ChatDetailActivity again = openChat(ann);
        RecyclerView messages = again.findViewById(R.id.fragment_recycler_view);
        AppDriver.waitUntil("Tom's messages", () -> shown(again).endsWith("How are you?"));
        ImageView tick = row(messages, messages.getAdapter().getItemCount() - 1).findViewById(R.id.ivMsgReadTick);
        assertEquals(R.drawable.ic_chat_tick_read, shadowOf(tick.getDrawable()).getCreatedFromResId());
    }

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
        messages.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        messages.layout(0, 0, 480, 800);
        messages.scrollToPosition(0);
        messages.scrollBy(0, -10);
        AppDriver.waitUntil("the older page", () -> shown(again).split("\n").length == 25);
        assertEquals("text:Message 1", shown(again).split("\n")[0]);
    }

    /** The member on the device logs out and other logs in. */
    static void switchTo(Store.Member other) throws Exception {
        AppGlobal.Logout(RuntimeEnvironment.getApplication());
        AppDriver.signIn(other);
    }

    /** The chat list of the main screen's chat tab, as the tab shows it. */
    static RecyclerView chatList(MainContentActivity main) throws Exception {
        ((ViewGroup) main.mBottomNavigation.getChildAt(0)).getChildAt(4).performClick();
        ChatSelectFragment chats = (ChatSelectFragment) main.mCurrentFragment;
        AppDriver.waitUntil("the chat list", () -> chats.chatMemberListAllMsg.getView() != null);
        return chats.chatMemberListAllMsg.getView().findViewById(R.id.fragment_recycler_view);
    }

    static void send(ChatDetailActivity chat, String text) throws Exception {
        ((EditText) chat.findViewById(R.id.etChatInput)).setText(text);
        chat.findViewById(R.id.ivChatOrCameraBtn).performClick();
        AppDriver.waitUntil("sent " + text, () -> {
            java.util.List<Chat> list = ((ChatDetailAdapter) ((RecyclerView) chat.findViewById(R.id.fragment_recycler_view)).getAdapter()).mDataset;
            Chat last = list.get(list.size() - 1);
            return last != null && text.equals(last.mMessage) && last.mPkey != null && !last.mPkey.isEmpty();
        });
    }

    /** Row position of the list as its adapter binds it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder.itemView;
    }
}
