package com.seldanex.android.dating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.seldanex.android.AppDriver;
import com.seldanex.android.R;
import com.seldanex.android.content.activity.bottomview.MainContentActivity;
import com.seldanex.android.content.activity.chat.ChatDetailActivity;
import com.seldanex.android.content.activity.chat.ChatDetailAdapter;
import com.seldanex.android.content.activity.dating.DatingCreateActivity;
import com.seldanex.android.content.activity.dating.DatingEditTemplateMsgActivity;
import com.seldanex.android.content.activity.dating.DatingListingViewFragment;
import com.seldanex.android.content.activity.dating.DatingSearchActivity;
import com.seldanex.android.content.helper.DatingEventHelper;
import com.seldanex.android.content.module.Chat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import et.android.library.connection.authorization.TokenHelper;
import et.android.library.connection.authorization.TokenInfo;
import stubserver.Store;

/** Dating events between two members, through the app's own screens. */
@RunWith(RobolectricTestRunner.class)
public class DatingJobTest {

    @Test
    public void anEventIsCreatedFoundJoinedWithATemplateMessageAndTheCreatorReplies() throws Exception {
        Store.Member ann = member(AppDriver.loggedIn("ann@example.com"), "Ann");
        Store.Member tom = member(AppDriver.server().store.addMember("tom@example.com", "secret1"), "Tom");

        // Ann creates a Coffee date (the third type of the server's list) at the weekend in Taipei
        MainContentActivity main = AppDriver.start(MainContentActivity.class);
        datingTab(main).onOptionsItemSelected(new RoboMenuItem(R.id.action_add));
        DatingCreateActivity create = AppDriver.follow(DatingCreateActivity.class);
        bound(create.findViewById(R.id.fragment_recycler_view), 3).findViewById(R.id.layoutItem).performClick();
        choose(create, R.id.rlTimeContainer, "dating_time", "2", "Weekend");
        choose(create, R.id.rlLocationContainer, "dating_location", "1", "Taipei");
        create.findViewById(R.id.btnJoinEvent).performClick();
        AppDriver.waitUntil("created", create::isFinishing);

        // Tom finds it in the listing, and by searching for Coffee dates
        signIn(tom);
        MainContentActivity tomMain = AppDriver.start(MainContentActivity.class);
        DatingListingViewFragment dating = datingTab(tomMain);
        RecyclerView listing = page(tomMain, dating, 0).findViewById(R.id.fragment_recycler_view);
        AppDriver.waitUntil("Ann's date listed", () -> rows(listing).contains("Ann"));
        dating.requestSearchOption();
        DatingSearchActivity search = AppDriver.follow(DatingSearchActivity.class);
        choose(search, R.id.rowEvent, DatingSearchActivity.kSearchType_DatingEvent, "3", "Coffee");
        search.onOptionsItemSelected(new RoboMenuItem(R.id.action_confirm));
        AppDriver.waitUntil("searched", search::isFinishing);
        AppDriver.waitUntil("found by search", () -> rows(listing).contains("Ann"));

        // ... and joins it, choosing the message he sends with the join
        bound(listing, 0).findViewById(R.id.btnJoinEvent).performClick();
        DatingEditTemplateMsgActivity template = AppDriver.follow(DatingEditTemplateMsgActivity.class);
        bound(template.findViewById(R.id.type_recycler_view), 0).performClick();
        AppDriver.waitUntil("joined", () -> rows(listing).contains(tomMain.getString(R.string.DatingEventList_CellJoined)));

        // Ann, on this device now, sees Tom's message in her chat with him and accepts the join, as
        // the dating row of her chat does
        signIn(ann);
        ChatDetailActivity chat = openChat(tomMain, tom);
        AppDriver.waitUntil("Ann sees the join", () -> messages(chat).contains("I'd love to join you!"));
        DatingEventHelper.SharedHelper(chat).requestReplyDating(tom.randomKey, lastKey(chat).split("_")[0], "1", 0);
        AppDriver.waitUntil("accepted", () -> alertText().contains("You accepted the dating request."));

        // Tom's chat with Ann shows the answer
        signIn(tom);
        ChatDetailActivity tomChat = openChat(tomMain, ann);
        AppDriver.waitUntil("Tom sees the answer", () -> messages(tomChat).endsWith("Your dating request was accepted."));
    }

    // helpers

    static Store.Member member(Store.Member member, String name) {
        member.set("name", name);
        member.set("gender", name.equals("Tom") ? "male" : "female");
        member.emailConfirmed = true;
        return member;
    }

    static void signIn(Store.Member member) throws Exception {
        org.json.JSONObject tokens = AppDriver.server().store.newSession(member).putTokens(new org.json.JSONObject());
        TokenInfo token = new TokenInfo();
        token.mAccessToken = tokens.getString("access_token");
        token.mRefreshToken = tokens.getString("refresh_token");
        token.mTokenType = "Bearer";
        token.mAccessToken_expires = tokens.getString("expires_in");
        TokenHelper.setSelected_TokenInfo(token);
        TokenHelper.SaveSelectedToken(RuntimeEnvironment.getApplication());
    }

    static DatingListingViewFragment datingTab(MainContentActivity main) throws Exception {
        main.gotoFragmentByPosition(MainContentActivity.Function_Type_Dating);
        DatingListingViewFragment dating = (DatingListingViewFragment) main.mAdapter.getItem(MainContentActivity.Function_Type_Dating);
        AppDriver.waitUntil("dating tab", () -> dating.mViewPager != null && dating.mViewPager.getAdapter() != null);
        return dating;
    }

    static View page(MainContentActivity main, DatingListingViewFragment dating, int position) throws Exception {
        String tag = "android:switcher:" + dating.mViewPager.getId() + ":" + position;
        AppDriver.waitUntil("page " + position, () -> main.getSupportFragmentManager().findFragmentByTag(tag) != null
                && main.getSupportFragmentManager().findFragmentByTag(tag).getView() != null);
        Fragment fragment = main.getSupportFragmentManager().findFragmentByTag(tag);
        return fragment.getView();
    }

    /** Picks a value as TypeSelectionActivity hands it back. */
    static void choose(Activity activity, int row, String typeName, String key, String value) {
        activity.findViewById(row).performClick();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("typeName", typeName).putExtra("typeKey", key).putExtra("typeVal", value));
    }

    /** Row position of the list as its adapter binds it (the plain layouts may give the list no room). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static View bound(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The texts of every row, one a line. */
    static String rows(RecyclerView list) {
        StringBuilder text = new StringBuilder();
        if (list.getAdapter() == null) return "";
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) collect(bound(list, i), text);
        return text.toString();
    }

    static void collect(View view, StringBuilder text) {
        if (view instanceof TextView) text.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), text);
        }
    }

    static ChatDetailActivity openChat(MainContentActivity main, Store.Member other) throws Exception {
        main.startActivity(new Intent(main, ChatDetailActivity.class).putExtra("randomKey", other.randomKey).putExtra("memberKey", other.pkey)
                .putExtra("memberName", other.profile.optString("name")).putExtra("comefrom", "ChatListing"));
        return AppDriver.follow(ChatDetailActivity.class);
    }

    /** The chat's messages, one a line. */
    static String messages(ChatDetailActivity chat) {
        StringBuilder text = new StringBuilder();
        for (Chat message : chats(chat)) {
            if (message != null && message.mMessage != null) text.append(message.mMessage).append('\n');
        }
        return text.toString().trim();
    }

    static String lastKey(ChatDetailActivity chat) {
        String key = "";
        for (Chat message : chats(chat)) {
            if (message != null && message.mPkey != null && message.mMessage != null && !message.mMessage.isEmpty()) key = message.mPkey;
        }
        return key;
    }

    static java.util.List<Chat> chats(ChatDetailActivity chat) {
        RecyclerView list = chat.findViewById(R.id.fragment_recycler_view);
        return list != null && list.getAdapter() instanceof ChatDetailAdapter ? ((ChatDetailAdapter) list.getAdapter()).mDataset : new java.util.ArrayList<>();
    }

    static String alertText() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        StringBuilder text = new StringBuilder();
        if (popup != null) collect(popup.getContentView(), text);
        return text.toString();
    }
}
