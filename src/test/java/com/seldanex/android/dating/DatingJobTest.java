package com.seldanex.android.dating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.seldanex.android.AppDriver;
import com.seldanex.android.Popups;
import com.seldanex.android.R;
import com.seldanex.android.browse.BrowseJobTest;
import com.seldanex.android.content.activity.bottomview.MainContentActivity;
import com.seldanex.android.content.activity.chat.ChatDetailActivity;
import com.seldanex.android.content.activity.chat.ChatDetailAdapter;
import com.seldanex.android.content.activity.dating.DatingCreateActivity;
import com.seldanex.android.content.activity.dating.DatingEditTemplateMsgActivity;
import com.seldanex.android.content.activity.dating.DatingListingViewFragment;
import com.seldanex.android.content.activity.dating.DatingSearchActivity;
import com.seldanex.android.content.activity.member.Component.edit.TypeSelectionActivity;
import com.seldanex.android.content.activity.member.ViewProfile.MemberProfileActivity;
import com.seldanex.android.content.activity.scene.create.SceneCreateActivity;
import com.seldanex.android.content.activity.story.StoryListingFragment;
import com.seldanex.android.content.helper.CheckViewDatingRightHelper;
import com.seldanex.android.content.activity.chat.chatdetailview.ChatDetailMessageDatingItem;
import com.seldanex.android.content.activity.chat.chatdetailview.ChatDetailMessageDatingReplyItem;
import com.seldanex.android.content.module.Chat;
import com.seldanex.android.content.module.DatingEvent;

import java.lang.reflect.Field;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import stubserver.Store;

/** Dating events between two members, through the app's own screens. */
@RunWith(RobolectricTestRunner.class)
public class DatingJobTest {

    @Test
    public void anEventIsCreatedFoundJoinedWithATemplateMessageAndTheCreatorReplies() throws Exception {
        Store.Member ann = member(AppDriver.loggedIn("ann@example.com"), "Ann");
        Store.Member tom = member(AppDriver.server().store.addMember("tom@example.com", "secret1"), "Tom");
        // Others' dates, each unlike Ann's in one way: in Kowloon, on weekday evenings, a Dinner
        String[][] others = {{"Zoe", "3", "2", "2"}, {"Yan", "3", "1", "5"}, {"Xia", "1", "2", "5"}};
        for (String[] other : others) {
            assertEquals("1", BrowseJobTest.call(member(AppDriver.server().store.addMember(other[0] + "@example.com", "secret1"), other[0]), "Dating/Create",
                    "eventID", other[1], "time", other[2], "location", other[3]).getString("result"));
        }

        // Ann creates a Coffee date (the third type of the server's list) at the weekend in Taipei
        MainContentActivity main = AppDriver.start(MainContentActivity.class);
        datingTab(main).onOptionsItemSelected(new RoboMenuItem(R.id.action_add));
        DatingCreateActivity create = AppDriver.follow(DatingCreateActivity.class);
        bound(create.findViewById(R.id.fragment_recycler_view), 3).findViewById(R.id.layoutItem).performClick();
        choose(create, R.id.rlTimeContainer, "Weekend");
        choose(create, R.id.rlLocationContainer, "Taipei");
        create.findViewById(R.id.btnJoinEvent).performClick();
        AppDriver.waitUntil("created", create::isFinishing);

        // Tom finds it in the listing, and searching for Coffee dates at the weekend in Taipei finds it alone
        AppDriver.signIn(tom);
        MainContentActivity tomMain = AppDriver.start(MainContentActivity.class);
        DatingListingViewFragment dating = datingTab(tomMain);
        RecyclerView listing = page(tomMain, dating, 0).findViewById(R.id.fragment_recycler_view);
        AppDriver.waitUntil("all dates listed", () -> rows(listing).contains("Ann") && rows(listing).contains("Zoe") && rows(listing).contains("Xia"));
        search(dating, "Coffee", "Weekend", "Taipei");
        AppDriver.waitUntil("found by search", () -> rows(listing).contains("Ann") && !rows(listing).contains("Zoe")
                && !rows(listing).contains("Yan") && !rows(listing).contains("Xia"));

        // ... and joins it, choosing the second message to send with the join
        bound(listing, 0).findViewById(R.id.btnJoinEvent).performClick();
        DatingEditTemplateMsgActivity template = AppDriver.follow(DatingEditTemplateMsgActivity.class);
        bound(template.findViewById(R.id.type_recycler_view), 1).performClick();
        AppDriver.waitUntil("joined", () -> rows(listing).contains(tomMain.getString(R.string.DatingEventList_CellJoined)));

        // Ann, on this device now, sees Tom's message in her chat with him as a dating row with its
        // reply buttons, and accepts the join with the tick
        AppDriver.signIn(ann);
        ChatDetailActivity chat = openChat(tomMain, tom);
        AppDriver.waitUntil("Ann sees the join", () -> messages(chat).contains("Count me in, when suits you?") && replyRow(chat) >= 0);
        RecyclerView rows = chat.findViewById(R.id.fragment_recycler_view);
        RecyclerView.ViewHolder reply = rows.getAdapter().createViewHolder(rows, rows.getAdapter().getItemViewType(replyRow(chat)));
        rows.getAdapter().bindViewHolder(reply, replyRow(chat));
        reply.itemView.findViewById(R.id.cvTick).performClick();
        AppDriver.waitUntil("accepted", () -> Popups.alertText().contains("You accepted the dating request."));

        // Tom's chat with Ann shows the answer
        AppDriver.signIn(tom);
        ChatDetailActivity tomChat = openChat(tomMain, ann);
        AppDriver.waitUntil("Tom sees the answer", () -> messages(tomChat).endsWith("Your dating request was accepted."));
    }

    @Test
    public void aSearchConfirmedBeforeTheRightIsKnownStopsWaitingAndTheNextConfirmSearches() throws Exception {
        member(AppDriver.loggedIn("kay@example.com"), "Kay");
        // A new start of the app, which has not asked yet for her right to view dates (the JVM keeps
        // the class's earlier tests' answer, which the app holds in memory only).
        Field shared = CheckViewDatingRightHelper.class.getDeclaredField("sCheckViewDatingRightHelper");
        shared.setAccessible(true);
        shared.set(null, null);
        MainContentActivity main = AppDriver.start(MainContentActivity.class);
        datingTab(main).requestSearchOption();
        DatingSearchActivity search = AppDriver.follow(DatingSearchActivity.class);

        // Her first confirm comes before the answer: the search screen stops waiting; once the answer
        // is in, her next confirm searches.
        search.onOptionsItemSelected(new RoboMenuItem(R.id.action_confirm));
        assertEquals(View.GONE, search.findViewById(R.id.progress_layout).getVisibility());
        AppDriver.waitUntil("the answer", () -> CheckViewDatingRightHelper.getSharedHelper(search).hasRight);
        search.onOptionsItemSelected(new RoboMenuItem(R.id.action_confirm));
        AppDriver.waitUntil("searched", search::isFinishing);
    }

    @Test
    public void anEventIsJoinedFromItsCreatorsProfileWithThePickedMessage() throws Exception {
        Store.Member ted = member(AppDriver.loggedIn("ted@example.com"), "Ted");
        Store.Member eve = member(AppDriver.server().store.addMember("eve@example.com", "secret1"), "Eve");
        assertEquals("1", BrowseJobTest.call(eve, "Dating/Create", "eventID", "2", "time", "1", "location", "3").getString("result"));

        // Ted taps Eve's photo in the dating listing; her profile, loaded, shows her Movie date, which he joins.
        // (The JVM keeps the class's earlier tests' dating search, which the app holds in memory only, and
        // cached listings: he starts with no search, as a new app does, and pulls the listing to refresh.)
        DatingEvent.DatingSearchInfo.clear(RuntimeEnvironment.getApplication());
        MainContentActivity main = AppDriver.start(MainContentActivity.class);
        DatingListingViewFragment dating = datingTab(main);
        RecyclerView listing = page(main, dating, 0).findViewById(R.id.fragment_recycler_view);
        dating.refresh();
        shown(listing, "Eve").findViewById(R.id.ivMemberPhoto).performClick();
        MemberProfileActivity profile = AppDriver.follow(MemberProfileActivity.class);
        AppDriver.waitUntil("Eve's profile", () -> ((TextView) profile.findViewById(R.id.tvName)).getText().toString().startsWith("Eve"));
        shown(profile.findViewById(R.id.memberDatingRecyclerView), "Movie").findViewById(R.id.btnJoinEvent).performClick();

        // ... with the second message, which Eve gets
        DatingEditTemplateMsgActivity template = AppDriver.follow(DatingEditTemplateMsgActivity.class);
        shown(template.findViewById(R.id.type_recycler_view), "Count me in, when suits you?").performClick();
        AppDriver.waitUntil("Eve gets the message", () -> BrowseJobTest.call(eve, "Chat/Listing", "randomKey", ted.randomKey)
                .optJSONArray("chatDatas").toString().contains("\"message\":\"Count me in, when suits you?\""));
    }

    @Test
    public void aSceneMadeFromTheStoriesIsListedThenEditedAndDeletedInEveryListing() throws Exception {
        member(AppDriver.loggedIn("bea@example.com"), "Bea");
        Store.Member max = member(AppDriver.server().store.addMember("max@example.com", "secret1"), "Max");
        Store.Member bea = AppDriver.server().store.memberByEmail("bea@example.com");

        // Bea makes a Movie scene at the weekend in the New Territories from the stories' add button; no time: refused
        MainContentActivity main = AppDriver.start(MainContentActivity.class);
        SceneCreateActivity scene = addScene(main);
        scene.findViewById(R.id.rlButton).performClick();
        assertTrue(Popups.alertText().contains(scene.getString(R.string.dating_create_missing_time)));
        assertTrue(Popups.click(Popups.popup(), scene.getString(R.string.general_confirm)));
        bound(scene.findViewById(R.id.recyclerViewTime), 1).performClick();
        bound(scene.findViewById(R.id.recyclerViewLocation), 2).performClick();
        bound(scene.findViewById(R.id.recyclerViewEvent), 1).findViewById(R.id.mcvItem).performClick();
        scene.findViewById(R.id.rlButton).performClick();
        AppDriver.waitUntil("created", () -> Popups.alertText().contains(scene.getString(R.string.dating_create_success_alert)));
        assertTrue(Popups.click(Popups.popup(), scene.getString(R.string.general_confirm)));

        // her own listing, pulled to refresh, shows it; she moves it to Taipei
        AppDriver.current = main;
        DatingListingViewFragment dating = datingTab(main);
        dating.mViewPager.setCurrentItem(1);
        RecyclerView own = page(main, dating, 1).findViewById(R.id.fragment_recycler_view);
        dating.refresh();
        AppDriver.waitUntil("own listing", () -> rows(own).startsWith("Movie\nNew Territories\nWeekend"));
        bound(own, 0).performClick();
        DatingCreateActivity edit = AppDriver.follow(DatingCreateActivity.class);
        choose(edit, R.id.rlLocationContainer, "Taipei");
        edit.findViewById(R.id.btnJoinEvent).performClick();
        AppDriver.waitUntil("edited", edit::isFinishing);
        dating.refresh();
        AppDriver.waitUntil("own listing edited", () -> rows(own).startsWith("Movie\nTaipei\nWeekend"));

        // Max (the test's JVM keeps the app's cached listings, so he pulls to refresh) sees the edited
        // event in the stories, the dating listing, and Bea among the scene's members
        AppDriver.signIn(max);
        MainContentActivity maxMain = AppDriver.start(MainContentActivity.class);
        StoryListingFragment storyTab = storiesTab(maxMain);
        storyTab.refresh();
        View stories = storyTab.getView();
        AppDriver.waitUntil("story listed", () -> Popups.texts(stories).contains("Bea") && Popups.texts(stories).contains("Taipei") && Popups.texts(stories).contains("Movie"));
        RecyclerView listing = page(maxMain, datingTab(maxMain), 0).findViewById(R.id.fragment_recycler_view);
        AppDriver.waitUntil("dating listed", () -> rows(listing).contains("Bea"));
        maxMain.gotoFragmentByPosition(MainContentActivity.Function_Type_Scene);
        View scenes = maxMain.mAdapter.getItem(MainContentActivity.Function_Type_Scene).getView();
        scenes.findViewById(R.id.tab2).performClick();
        Fragment members = maxMain.getSupportFragmentManager().findFragmentByTag("android:switcher:" + scenes.findViewById(R.id.pager2).getId() + ":1");
        ((com.seldanex.android.content.activity.base.BaseFragment) members).refresh();
        AppDriver.waitUntil("scene members", () -> allRows(members.getView()).contains("Bea"));
        // (the scene answers carry an image for each item, as StoryItemAdapter reads them)
        JSONObject sceneData = BrowseJobTest.call(max, "Scene/Listing").getJSONArray("sceneData").getJSONObject(0);
        assertEquals(sceneData.getString("items").split(",").length, sceneData.getJSONArray("itemsImage").length());

        // Bea, on this device now, deletes it as the stories' add button then offers; it leaves every listing
        AppDriver.signIn(bea);
        AppDriver.current = maxMain;
        SceneCreateActivity delete = addScene(maxMain);
        delete.onOptionsItemSelected(new RoboMenuItem(R.id.action_delete_scene));
        assertTrue(Popups.click(Popups.popup(), delete.getString(R.string.general_confirm)));
        AppDriver.waitUntil("deleted", () -> Popups.alertText().contains(delete.getString(R.string.dating_delete_success_alert)));
        AppDriver.signIn(max);
        DatingListingViewFragment maxDating = datingTab(maxMain);
        maxDating.refresh();
        AppDriver.waitUntil("gone from the listing", () -> !rows(listing).contains("Bea"));
        storyTab.refresh();
        AppDriver.waitUntil("gone from the stories", () -> !Popups.texts(stories).contains("Bea"));
    }

    // helpers

    static Store.Member member(Store.Member member, String name) {
        member.set("name", name);
        member.set("gender", name.startsWith("T") || name.startsWith("M") ? "male" : "female");
        member.emailConfirmed = true;
        return member;
    }

    static DatingListingViewFragment datingTab(MainContentActivity main) throws Exception {
        main.gotoFragmentByPosition(MainContentActivity.Function_Type_Dating);
        DatingListingViewFragment dating = (DatingListingViewFragment) main.mAdapter.getItem(MainContentActivity.Function_Type_Dating);
        AppDriver.waitUntil("dating tab", () -> dating.mViewPager != null && dating.mViewPager.getAdapter() != null);
        return dating;
    }

    /** Searches the dating listing for one event type, time and place, picked on the search screen. */
    static void search(DatingListingViewFragment dating, String event, String time, String place) throws Exception {
        Activity main = dating.getActivity();
        dating.requestSearchOption();
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        DatingSearchActivity search = AppDriver.follow(DatingSearchActivity.class);
        choose(search, R.id.rowEvent, event);
        choose(search, R.id.rowTime, time);
        choose(search, R.id.rowLocation, place);
        search.onOptionsItemSelected(new RoboMenuItem(R.id.action_confirm));
        AppDriver.waitUntil("searched", search::isFinishing);
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, null);
        AppDriver.current = main;
    }

    static SceneCreateActivity addScene(MainContentActivity main) throws Exception {
        main.gotoFragmentByPosition(MainContentActivity.Function_Type_Story);
        StoryListingFragment stories = storiesTab(main);
        stories.onOptionsItemSelected(new RoboMenuItem(R.id.action_add_scene));
        return AppDriver.follow(SceneCreateActivity.class);
    }

    static StoryListingFragment storiesTab(MainContentActivity main) throws Exception {
        main.gotoFragmentByPosition(MainContentActivity.Function_Type_Story);
        StoryListingFragment stories = (StoryListingFragment) main.mAdapter.getItem(MainContentActivity.Function_Type_Story);
        AppDriver.waitUntil("stories tab", () -> stories.getView() != null);
        return stories;
    }

    static View page(MainContentActivity main, DatingListingViewFragment dating, int position) throws Exception {
        String tag = "android:switcher:" + dating.mViewPager.getId() + ":" + position;
        AppDriver.waitUntil("page " + position, () -> main.getSupportFragmentManager().findFragmentByTag(tag) != null
                && main.getSupportFragmentManager().findFragmentByTag(tag).getView() != null);
        Fragment fragment = main.getSupportFragmentManager().findFragmentByTag(tag);
        return fragment.getView();
    }

    /** Picks value in the list screen (TypeSelectionActivity) the row opens, and hands its answer back. */
    static void choose(Activity activity, int row, String value) throws Exception {
        activity.findViewById(row).performClick();
        TypeSelectionActivity picker = AppDriver.follow(TypeSelectionActivity.class);
        RecyclerView list = picker.findViewById(R.id.type_recycler_view);
        int position = 0;
        while (!Popups.texts(bound(list, position)).contains(value + "\n")) position++;
        bound(list, position).performClick();
        picker.findViewById(R.id.btnSubmit).performClick();
        shadowOf(activity).receiveResult(picker.getIntent(), Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        AppDriver.current = activity;
    }

    /** Row position of the list as its adapter binds it (the plain layouts may give the list no room). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static View bound(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The row showing text, the list laid out on a tall screen. */
    static View shown(RecyclerView list, String text) throws Exception {
        View[] row = new View[1];
        AppDriver.waitUntil("a row showing " + text, () -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 5000);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (Popups.texts(list.getChildAt(i)).contains(text)) row[0] = list.getChildAt(i);
            }
            return row[0] != null;
        });
        return row[0];
    }

    /** The texts of every row, one a line. */
    static String rows(RecyclerView list) {
        StringBuilder text = new StringBuilder();
        if (list.getAdapter() == null) return "";
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) text.append(Popups.texts(bound(list, i)));
        return text.toString();
    }

    /** The rows of every list in view. */
    static String allRows(View view) {
        if (view instanceof RecyclerView) return rows((RecyclerView) view);
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) text.append(allRows(((ViewGroup) view).getChildAt(i)));
        }
        return text.toString();
    }

    static ChatDetailActivity openChat(MainContentActivity main, Store.Member other) throws Exception {
        AppDriver.current = main;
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

    /** The position of the row with the reply buttons under a dating row, or -1. */
    static int replyRow(ChatDetailActivity chat) {
        RecyclerView list = chat.findViewById(R.id.fragment_recycler_view);
        RecyclerView.Adapter adapter = list == null ? null : list.getAdapter();
        for (int i = 1; adapter != null && i < adapter.getItemCount(); i++) {
            if (adapter.createViewHolder(list, adapter.getItemViewType(i)) instanceof ChatDetailMessageDatingReplyItem
                    && adapter.createViewHolder(list, adapter.getItemViewType(i - 1)) instanceof ChatDetailMessageDatingItem) return i;
        }
        return -1;
    }

    static java.util.List<Chat> chats(ChatDetailActivity chat) {
        RecyclerView list = chat.findViewById(R.id.fragment_recycler_view);
        return list != null && list.getAdapter() instanceof ChatDetailAdapter ? ((ChatDetailAdapter) list.getAdapter()).mDataset : new java.util.ArrayList<>();
    }
}
