package com.seldanex.android.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.NumberPicker;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.seldanex.android.AppDriver;
import com.seldanex.android.Popups;
import com.seldanex.android.R;
import com.seldanex.android.content.activity.bottomview.MainContentActivity;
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.Store;

/** Searching members by age and height from the empty card deck. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobTest {
    private MainContentActivity main;

    @Test
    public void aSearchShowsOnlyTheMembersMeetingIt() throws Exception {
        Store.Member me = BrowseJobTest.member(AppDriver.loggedIn("ann@example.com"), "Ann", "1990-06-01");
        Store store = AppDriver.server().store;
        BrowseJobTest.member(store.addMember("bob@example.com", "x"), "Bob", "1985-01-01");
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
        search.finish();
        AppDriver.current = main;

        me.set("vipExpireDate", "2099-01-01 00:00");
        height(BrowseJobTest.member(store.addMember("cid@example.com", "x"), "Cid", "1992-01-01"), "160");
        height(BrowseJobTest.member(store.addMember("dan@example.com", "x"), "Dan", "2001-01-01"), "175");
        height(BrowseJobTest.member(store.addMember("eve@example.com", "x"), "Eve", "1991-01-01"), "180");

        applySearch(30, 40, 170, 190);
        AppDriver.waitUntil("only Eve", () -> cards().equals(List.of("Eve")));

        passAllCards();
        applySearch(50, 60, 150, 190);
        AppDriver.waitUntil("the deck reloaded", () -> {
            DataObject deck = DataLoader.SharedLoader(main).getDataWithKey("YesNoListing_Default");
            return deck.mIsLoaded && !deck.mIsRequesting;
        });
        assertEquals(List.of(), cards());
        AppDriver.waitUntil("the search button again", () -> main.mCurrentFragment.getView().findViewById(R.id.btnSearchAgain).getVisibility() == View.VISIBLE);
    }

    private void passAllCards() throws Exception {
        while (!cards().isEmpty()) {
            int left = cards().size();
            main.mCurrentFragment.getView().findViewById(R.id.left).performClick();
            AppDriver.waitUntil("card passed", () -> cards().size() < left);
        }
        AppDriver.waitUntil("search button", () -> main.mCurrentFragment.getView().findViewById(R.id.btnSearchAgain).getVisibility() == View.VISIBLE);
    }

    private SearchMemberActivity openSearch() throws Exception {
        main.mCurrentFragment.getView().findViewById(R.id.btnSearchAgain).performClick();
        return AppDriver.follow(SearchMemberActivity.class);
    }

    /** Picks the age and height ranges and applies them; the deck reloads with them. */
    private void applySearch(int ageFrom, int ageTo, int heightFrom, int heightTo) throws Exception {
        SearchMemberActivity search = openSearch();
        pickRange(search, 1, ageFrom - 17 + 1, ageTo - 17 + 1);
        pickRange(search, 4, heightFrom - 150 + 1, heightTo - 150 + 1);
        search.findViewById(R.id.tvApply).performClick();
        assertTrue(search.isFinishing());
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        AppDriver.current = main;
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

    private static Store.Member height(Store.Member member, String height) {
        member.set("height", height);
        return member;
    }

    private static List<String> cards() {
        List<String> names = new ArrayList<>();
        if (YesNoFragment.mCardAdapter != null) for (Member member : YesNoFragment.mCardAdapter.memberList) names.add(member.mName);
        return names;
    }}
