/*
 * Robolectric tests for editing one's own profile, each checked against the stub server's member
 * record and then read back after a fresh start of the app. openOwnProfile starts the app and
 * reaches the profile list. row, tap and rowValue find a list row by its title and then open it or
 * read its value. Each editor or picker finishes with a result, which is handed back by hand
 * through ProfileViewJobTest.answer, and that also makes the profile screen the front one again.
 * Partner criteria use their own screen, built directly, and their choices land both in the
 * profile and in ManageController.CHOICES.
 */
package com.seldanex.android.profile;

import static com.seldanex.android.profile.ProfileViewJobTest.answer;
import static com.seldanex.android.Popups.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CalendarView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seldanex.android.AppDriver;
import com.seldanex.android.R;
import com.seldanex.android.content.activity.bottomview.MainContentActivity;
import com.seldanex.android.content.activity.member.Component.edit.CalendarActivity;
import com.seldanex.android.content.activity.member.Component.edit.LoverCriteriaActivity;
import com.seldanex.android.content.activity.member.Component.edit.ProfileTextEditActivity;
import com.seldanex.android.content.activity.member.Component.edit.TypeSelectionActivity;
import com.seldanex.android.content.activity.member.ViewProfile.SelfProfileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import stubserver.ManageController;
import stubserver.Store;

/** One's own profile: each kind of edit is saved on the server and shows again after a restart. */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditJobTest {

    /**
     * Starts the app and opens the own profile from the side menu's header photo; waits until the
     * name row shows a name (the rows do not open their editors before the profile has loaded).
     */
    private static SelfProfileActivity openOwnProfile() throws Exception {
        // The own profile is opened the way a user opens it: by tapping the header photo in the
        // main screen's side menu.
        MainContentActivity main = AppDriver.start(MainContentActivity.class);
        main.findViewById(R.id.ivNavHeaderIcon).performClick();
        SelfProfileActivity self = AppDriver.follow(SelfProfileActivity.class);
        // The null check on the row comes first because rowValue dereferences the row and would
        // throw while the list is still empty.
        AppDriver.waitUntil("profile loaded", () -> row(self, self.getString(R.string.profile_name)) != null
                && !rowValue(self, R.string.profile_name).isEmpty());
        return self;
    }

    /** The row of the profile list titled title, null while it isn't shown. */
    private static View row(Activity self, String title) {
        // getChildCount counts only the rows the RecyclerView currently has attached, so a row
        // scrolled out of view is not found and row returns null.
        RecyclerView rows = self.findViewById(R.id.memberInfoRecyclerView);
        for (int i = 0; i < rows.getChildCount(); i++) {
            // A row matches only when its collected text ends with the title between line breaks,
            // so a row whose value merely contains the title text does not match.
            if (texts(rows.getChildAt(i)).endsWith("\n" + title + "\n")) return rows.getChildAt(i);
        }
        return null;
    }

    /** Taps the row titled title once it is shown. */
    private static void tap(Activity self, int title) throws Exception {
        // The row is looked up again after the wait rather than kept, since the lambda's result is
        // only a yes or no.
        AppDriver.waitUntil(self.getString(title), () -> row(self, self.getString(title)) != null);
        row(self, self.getString(title)).performClick();
    }

    private static String rowValue(Activity self, int title) {
        // Throws if the row isn't shown, so callers wait for it first.
        return ((TextView) row(self, self.getString(title)).findViewById(R.id.tvContent)).getText().toString();
    }

    /** Picks the given positions in the list screen the row opened and saves. */
    private static void pick(Activity from, int... positions) throws Exception {
        // Each given position is clicked in turn before submitting, so a multiple choice is made
        // by passing several positions.
        TypeSelectionActivity picker = AppDriver.follow(TypeSelectionActivity.class);
        for (int position : positions) picker.onItemClicked(position);
        picker.findViewById(R.id.btnSubmit).performClick();
        // The picker's result is delivered to the starting screen manually and that screen becomes
        // the front one again.
        answer(from, picker);
    }

    @Test
    public void nicknameChoicesBirthdayAndCriteriaAreSavedAndShownAfterARestart() throws Exception {
        Store.Member me = AppDriver.loggedIn("editor@example.com");
        me.set("name", "Old");
        me.set("birthday", "1996-01-02");
        me.emailConfirmed = true;
        SelfProfileActivity self = openOwnProfile();

        tap(self, R.string.profile_name);
        ProfileTextEditActivity nameEdit = AppDriver.follow(ProfileTextEditActivity.class);
        ((EditText) nameEdit.findViewById(R.id.txtEdit)).setText("Bella");
        nameEdit.findViewById(R.id.btnSave).performClick();
        // Waiting for the editor to finish means the save has gone through before its result is
        // handed back.
        AppDriver.waitUntil("name saved", nameEdit::isFinishing);
        answer(self, nameEdit);
        assertEquals("Bella", me.profile.getString("name"));

        tap(self, R.string.profile_occupation);
        // Position 2 in the occupation list is "Finance", as the next two checks expect.
        pick(self, 2);
        AppDriver.waitUntil("occupation shown", () -> rowValue(self, R.string.profile_occupation).equals("Finance"));
        assertEquals("Finance", me.profile.getString("occupation"));

        tap(self, R.string.profile_interest);
        // Positions 0 and 2 show as "Travel, Movies", and the server stores the same joined text.
        pick(self, 0, 2);
        AppDriver.waitUntil("interests shown", () -> rowValue(self, R.string.profile_interest).equals("Travel, Movies"));
        assertEquals("Travel, Movies", me.profile.getString("interest"));

        tap(self, R.string.profile_birthday);
        CalendarActivity calendar = AppDriver.follow(CalendarActivity.class);
        // The date listener is read from the CalendarView's delegate through reflection and then
        // called as a tap on a day would call it.
        CalendarView.OnDateChangeListener onDate = ReflectionHelpers.getField(
                ReflectionHelpers.getField(calendar.findViewById(R.id.calendarView), "mDelegate"), "mOnDateChangeListener");
        // CalendarView months count from zero, so 4 is May and the saved birthday reads
        // 1990-05-20.
        onDate.onSelectedDayChange(calendar.findViewById(R.id.calendarView), 1990, 4, 20);
        calendar.findViewById(R.id.btnSave).performClick();
        answer(self, calendar);
        AppDriver.waitUntil("birthday shown", () -> rowValue(self, R.string.profile_birthday).equals("1990-05-20"));
        assertEquals("1990-05-20", me.profile.getString("birthday"));

        // Partner criteria: the screen as it opens (nothing in the app starts it yet).
        LoverCriteriaActivity criteria = org.robolectric.Robolectric.buildActivity(LoverCriteriaActivity.class,
                new Intent(self, LoverCriteriaActivity.class)).setup().get();
        criteria.findViewById(R.id.tvAgeFrom).performClick();
        // Position 7 in the age list is shown and stored as "25".
        pick(criteria, 7);
        AppDriver.waitUntil("age from shown", () -> ((TextView) criteria.findViewById(R.id.tvAgeFrom)).getText().toString().equals("25"));
        assertEquals("25", me.profile.getString("ageFrom"));
        criteria.findViewById(R.id.tvOtherLoverCriteria).performClick();
        pick(criteria, 0, 3);
        AppDriver.waitUntil("criteria shown", () -> ((TextView) criteria.findViewById(R.id.tvOtherLoverCriteria)).getText().toString().equals("Non-smoker, Likes travel"));
        assertEquals("Non-smoker, Likes travel", me.profile.getString("loverCriteria"));
        // The profile keeps the labels, while CHOICES keeps the picks as numbers joined by "|".
        // Positions 0 and 3 are stored as "1|4", each one higher than its position.
        assertEquals("1|4", ManageController.CHOICES.get(me.pkey).getString("loverCriteria"));

        // A restart: the app starts again and reads the profile from the server.
        SelfProfileActivity again = openOwnProfile();
        // The restarted profile fills its rows after it opens, so the test waits for one value
        // before reading the rest straight away.
        AppDriver.waitUntil("occupation shown", () -> rowValue(again, R.string.profile_occupation).equals("Finance"));
        assertEquals("Bella", rowValue(again, R.string.profile_name));
        assertEquals("Travel, Movies", rowValue(again, R.string.profile_interest));
        assertEquals("1990-05-20", rowValue(again, R.string.profile_birthday));
        // Built with no intent at all, so the values it shows can only come from what was saved.
        LoverCriteriaActivity criteriaAgain = org.robolectric.Robolectric.buildActivity(LoverCriteriaActivity.class).setup().get();
        assertEquals("25", ((TextView) criteriaAgain.findViewById(R.id.tvAgeFrom)).getText().toString());
        assertEquals("Non-smoker, Likes travel", ((TextView) criteriaAgain.findViewById(R.id.tvOtherLoverCriteria)).getText().toString());
    }

    @Test
    public void anEmptyNicknameIsRefused() throws Exception {
        Store.Member me = AppDriver.loggedIn("blank@example.com");
        me.set("name", "Keep");
        me.set("birthday", "1996-01-02");
        me.emailConfirmed = true;
        SelfProfileActivity self = openOwnProfile();

        tap(self, R.string.profile_name);
        ProfileTextEditActivity nameEdit = AppDriver.follow(ProfileTextEditActivity.class);
        EditText text = nameEdit.findViewById(R.id.txtEdit);
        // A name made only of spaces must count as empty.
        text.setText("   ");
        nameEdit.findViewById(R.id.btnSave).performClick();

        // The refusal shows as an error on the field itself, with the required-field text.
        assertEquals(nameEdit.getString(R.string.error_field_required), String.valueOf(text.getError()));
        // The editor stays open and the stored name is untouched, so nothing was sent.
        assertFalse(nameEdit.isFinishing());
        assertEquals("Keep", me.profile.getString("name"));
    }
}
