package com.seldanex.android.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.slider.Slider;
import com.seldanex.android.AppDriver;
import com.seldanex.android.Popups;
import com.seldanex.android.R;
import com.seldanex.android.content.activity.bottomview.MainContentActivity;
import com.seldanex.android.content.activity.member.Component.edit.TypeSelectionActivity;
import com.seldanex.android.content.activity.search.SearchMemberActivity;
import com.seldanex.android.content.activity.search.SearchMemberActivityFragment;
import com.seldanex.android.content.activity.yesno.YesNoFragment;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.module.DataObject;
import com.seldanex.android.content.module.Member;
import com.seldanex.android.request.DataLoader;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.Store;

/** Searching members by age and place, and as a VIP by height, from the empty card deck. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobTest {
    private MainContentActivity main;

    @Test
    public void aSearchShowsExactlyTheMembersMeetingItAsTheirProfileEditsStoredThem() throws Exception {
        Store.Member me = BrowseJobTest.member(AppDriver.loggedIn("ann@example.com"), "Ann", "1990-06-01");
        member("bob", "1985-01-01");
        AppGlobal.notificationAction = "YesNo";
        main = AppDriver.start(MainContentActivity.class);
        AppDriver.waitUntil("Bob's card", () -> cards().equals(List.of("Bob")));
        passAllCards();

        // Height is a VIP criterion: a member without VIP is told so by the server's answer.
        SearchMemberActivity search = openSearch();
        View height = row(search, 4);
        String refusal = "Become a VIP to search by these criteria.";
        AppDriver.waitUntil("refusal", () -> {
            // While the right is still being checked the app says so; then it tells the answer.
            if (!Popups.alertText().contains(refusal)) {
                if (!Popups.alertText().isEmpty()) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
                height.performClick();
            }
            return Popups.alertText().contains(refusal);
        });
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();

        // Each member picks a place in their own profile edit: two places of its list.
        JSONObject here = choice("location", 0);
        JSONObject there = choice("location", 1);
        edit(member("cid", "1992-01-01"), "location", here);
        edit(member("dan", "1992-01-01"), "location", there);
        edit(member("eve", "2001-01-01"), "location", here);

        // Aged 30 to 40 and in the first place: Cid alone.
        pickRange(search, 1, 30 - 17 + 1, 40 - 17 + 1);
        pickPlaces(search, here.getString("description"));
        apply(search);
        AppDriver.waitUntil("only Cid", () -> cards().equals(List.of("Cid")));
        passAllCards();

        // As a VIP, 170 to 190 cm tall, and "Any" beside the place: any place. Heights are as the
        // profile edits stored them.
        me.set("vipExpireDate", "2099-01-01 00:00");
        Store.Member fay = member("fay", "1990-01-01");
        edit(fay, "location", there);
        edit(fay, "height", height("180 cm"));
        Store.Member gus = member("gus", "1990-01-01");
        edit(gus, "location", here);
        edit(gus, "height", height("160 cm"));
        search = openSearch();
        pickRange(search, 4, 170 - 150 + 1, 190 - 150 + 1);
        pickPlaces(search, search.getString(R.string.search_member_blank));
        apply(search);
        AppDriver.waitUntil("only Fay", () -> cards().equals(List.of("Fay")));
        passAllCards();

        // The age slider's thumb put on 37 makes the saved 30 to 40 read 37 to 40: Hal, not Ida.
        Store.Member hal = member("hal", "1988-01-01");
        edit(hal, "height", height("180 cm"));
        Store.Member ida = member("ida", "1994-01-01");
        edit(ida, "height", height("180 cm"));
        search = openSearch();
        Slider slider = row(search, 1).findViewById(R.id.slValue);
        AppDriver.tap(slider, slider.getTrackSidePadding() + slider.getTrackWidth() * (37.5f - 17) / (70 - 17), slider.getHeight() / 2f);
        String years = search.getString(R.string.general_age);
        assertEquals("37" + years + " - 40" + years, ((TextView) row(search, 1).findViewById(R.id.tvValue)).getText().toString());
        apply(search);
        AppDriver.waitUntil("only Hal", () -> cards().equals(List.of("Hal")));
    }

    /** Another member, named after the start of the e-mail address. */
    private static Store.Member member(String name, String birthday) throws Exception {
        String shown = Character.toUpperCase(name.charAt(0)) + name.substring(1);
        return BrowseJobTest.member(AppDriver.server().store.addMember(name + "@example.com", "x"), shown, birthday);
    }

    /** The index-th entry ({id, description}) of the choice list the app's pickers show for type. */
    private static JSONObject choice(String type, int index) throws Exception {
        JSONArray selections = AppDriver.server().store.selections;
        for (int i = 0; i < selections.length(); i++) {
            if (selections.getJSONObject(i).getString("type").equals(type) && index-- == 0) return selections.getJSONObject(i);
        }
        throw new AssertionError("no " + type + " choice");
    }

    /** The height entry the profile edit shows as description. */
    private static JSONObject height(String description) throws Exception {
        for (int i = 0; ; i++) {
            if (choice("height", i).getString("description").equals(description)) return choice("height", i);
        }
    }

    /** What the member's own profile edit sends when the entry is picked for field: its id. */
    private static void edit(Store.Member member, String field, JSONObject entry) throws Exception {
        assertEquals("1", BrowseJobTest.call(member, "Manage/Edit", field, entry.getString("id")).optString("result"));
    }

    private void passAllCards() throws Exception {
        while (!cards().isEmpty()) {
            int left = cards().size();
            main.mCurrentFragment.getView().findViewById(R.id.left).performClick();
            AppDriver.waitUntil("card passed", () -> cards().size() < left);
        }
        AppDriver.waitUntil("the deck reloaded", () -> {
            DataObject deck = DataLoader.SharedLoader(main).getDataWithKey("YesNoListing_Default");
            return deck.mIsLoaded && !deck.mIsRequesting;
        });
        AppDriver.waitUntil("search button", () -> main.mCurrentFragment.getView().findViewById(R.id.btnSearchAgain).getVisibility() == View.VISIBLE);
    }

    private SearchMemberActivity openSearch() throws Exception {
        main.mCurrentFragment.getView().findViewById(R.id.btnSearchAgain).performClick();
        return AppDriver.follow(SearchMemberActivity.class);
    }

    /** Applies the criteria picked: the deck reloads with them. */
    private void apply(SearchMemberActivity search) throws Exception {
        search.findViewById(R.id.tvApply).performClick();
        assertTrue(search.isFinishing());
        shadowOf(main).receiveResult(search.getIntent(), Activity.RESULT_OK, null);
        AppDriver.current = main;
    }

    /** Taps the place row, then in its list each place shown (one tap toggles it) and saves. */
    private void pickPlaces(SearchMemberActivity search, String... places) throws Exception {
        row(search, 2).performClick();
        TypeSelectionActivity picker = AppDriver.follow(TypeSelectionActivity.class);
        RecyclerView list = picker.findViewById(R.id.type_recycler_view);
        for (String place : places) {
            AppDriver.waitUntil(place, () -> {
                list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 480, 2000);
                return Popups.texts(list).contains(place + "\n");
            });
            assertTrue(Popups.click(list, place));
        }
        picker.findViewById(R.id.btnSubmit).performClick();
        assertTrue(picker.isFinishing());
        shadowOf(search).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        AppDriver.current = search;
    }

    private void pickRange(SearchMemberActivity search, int position, int fromRow, int toRow) throws Exception {
        SearchMemberActivityFragment fragment = (SearchMemberActivityFragment) search.getSupportFragmentManager().findFragmentById(R.id.searchMemberFragment);
        // The screen checks the search right when it shows; until the answer is in, a VIP row only says so.
        AppDriver.waitUntil("search right checked", () -> !checkingRight(fragment));
        row(search, position).performClick();
        AppDriver.waitUntil("picker", () -> fragment.getChildFragmentManager().findFragmentByTag("Dialog_Number_Picker") != null);
        View picker = ((DialogFragment) fragment.getChildFragmentManager().findFragmentByTag("Dialog_Number_Picker")).getDialog().findViewById(R.id.btnAlertConfirm).getRootView();
        ((NumberPicker) picker.findViewById(R.id.minNumPicker)).setValue(fromRow);
        ((NumberPicker) picker.findViewById(R.id.maxNumPicker)).setValue(toRow);
        picker.findViewById(R.id.btnAlertConfirm).performClick();
        AppDriver.waitUntil("picker closed", () -> fragment.getChildFragmentManager().findFragmentByTag("Dialog_Number_Picker") == null);
    }

    private static View row(SearchMemberActivity search, int position) throws Exception {
        RecyclerView list = search.findViewById(R.id.recyclerView);
        list.scrollToPosition(position);
        AppDriver.waitUntil("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static boolean checkingRight(SearchMemberActivityFragment fragment) {
        try {
            Field checking = SearchMemberActivityFragment.class.getDeclaredField("isChecking");
            checking.setAccessible(true);
            return checking.getBoolean(fragment);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static List<String> cards() {
        List<String> names = new ArrayList<>();
        if (YesNoFragment.mCardAdapter != null) for (Member member : YesNoFragment.mCardAdapter.memberList) names.add(member.mName);
        return names;
    }}
