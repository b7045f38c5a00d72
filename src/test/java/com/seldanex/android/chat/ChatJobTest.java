/*
 * Drives the chat screens end to end under Robolectric against the stub server's Store. Each test
 * creates members, signs one in through AppDriver, starts screens by intent, follows each newly
 * started activity and waits until the adapters hold the expected messages. The static helpers are
 * shared with ChatListJobTest. Some render a chat adapter as "type:message" lines; others bind
 * rows by hand, read the audio helper's recorder path and build a minimal MPEG-4 file, because
 * under Robolectric the plain layouts and shadows leave nothing to tap or play. Tests switch the
 * signed-in member midway, so which member the device holds changes as a test runs.
 */
package com.seldanex.android.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seldanex.android.AppDriver;
import com.seldanex.android.Popups;
import com.seldanex.android.R;
import com.seldanex.android.content.activity.bottomview.MainContentActivity;
import com.seldanex.android.content.activity.chat.ChatDetailActivity;
import com.seldanex.android.content.activity.chat.ChatDetailAdapter;
import com.seldanex.android.content.activity.chat.ChatMemberListAdapter;
import com.seldanex.android.content.activity.member.ViewProfile.MemberProfileActivity;
import com.seldanex.android.content.activity.messagerestricted.MessageRestrictedPopupActivity;
import com.seldanex.android.content.activity.userbcchat.UserBCChatActivity;
import com.seldanex.android.content.module.Chat;
import com.seldanex.android.content.module.Member;

import android.media.MediaRecorder;

import com.seldanex.android.content.helper.AudioHelper;

import java.io.File;
import java.nio.ByteBuffer;
import java.lang.reflect.Field;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import stubserver.Store;

/** Chat between two members, through the app's own screens. */
@RunWith(RobolectricTestRunner.class)
public class ChatJobTest {

    /**
     * Tom sends a text, a sticker and a gallery photo to Ann, and Ann must then see exactly the
     * three lines Tom saw.
     */
    @Test
    public void aMemberStartsAChatFromAProfileAndBothSidesSeeTheMessages() throws Exception {
        // Tom is the member signed in on the device; Ann exists only in the server's store until
        // the end of the test.
        Store.Member tom = member(AppDriver.loggedIn("tom@example.com"), "Tom", "male");
        Store.Member ann = member(AppDriver.server().store.addMember("ann@example.com", "secret1"), "Ann", "female");
        MainContentActivity main = AppDriver.start(MainContentActivity.class);
        // The profile screen is opened directly with both of Ann's keys, the way other screens
        // hand them over.
        main.startActivity(new Intent(main, MemberProfileActivity.class).putExtra("randomKey", ann.randomKey).putExtra("userKey", ann.pkey));
        MemberProfileActivity profile = AppDriver.follow(MemberProfileActivity.class);
        AppDriver.waitUntil("profile", () -> profile.findViewById(R.id.ivChat).isShown());
        profile.findViewById(R.id.ivChat).performClick();
        ChatDetailActivity chat = AppDriver.follow(ChatDetailActivity.class);

        // text
        ((EditText) chat.findViewById(R.id.etChatInput)).setText("Hello Ann");
        // With text in the input box this button sends it; with the box empty the same button
        // opens the camera and album choice used further down.
        chat.findViewById(R.id.ivChatOrCameraBtn).performClick();
        // Waits until the adapter holds the one message: shown returns "" until the chat adapter
        // is attached, so the check never throws while loading.
        AppDriver.waitUntil("text shown", () -> shown(chat).equals("text:Hello Ann"));

        // a sticker of the server's list
        chat.findViewById(R.id.ivSticker).performClick();
        RecyclerView stickers = chat.findViewById(R.id.scrollview_sticker_content);
        // The sticker list fills from the server, so the test waits for at least one item before
        // binding row 0.
        AppDriver.waitUntil("stickers", () -> stickers.getAdapter() != null && stickers.getAdapter().getItemCount() > 0);
        clickRow(stickers, 0);
        // The expected URL is built from the stub server's base URL; the first sticker row must
        // send the server's sticker1.png.
        String sticker = "sticker:" + AppDriver.server().baseUrl() + "/files/sticker1.png";
        AppDriver.waitUntil("sticker shown", () -> shown(chat).endsWith(sticker));

        // a photo from the gallery
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "beach.jpg");
        // A real 20 by 20 JPEG is written to the cache directory so the upload has a readable
        // image file to send.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The input box is empty after the text was sent, so this tap opens the popup with the
        // album entry.
        chat.findViewById(R.id.ivChatOrCameraBtn).performClick();
        // The popup is found as the application's latest popup window, and the click on the entry
        // labelled with the album string must report true.
        assertTrue(Popups.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), chat.getString(R.string.general_album)));
        // The gallery intent is taken from the shadow and answered by hand, since Robolectric
        // starts no gallery; the result carries the file URI of the JPEG.
        Intent gallery = shadowOf(chat).getNextStartedActivityForResult().intent;
        shadowOf(chat).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // (?s) lets .* cross line breaks; the last line must be an image on the server's /files/
        // path, so the local file has been replaced by the uploaded one.
        AppDriver.waitUntil("photo shown", () -> shown(chat).matches("(?s).*\nimage:http://[^\n]*/files/\\w+\\.jpg"));
        String tomSees = shown(chat);
        // Exactly three lines: the text, the sticker and the photo.
        assertEquals(3, tomSees.split("\n").length);

        // Ann, on this device now, opens the conversation as her chat list does: the same three, in order
        AppDriver.signIn(ann);
        // A fresh main screen is started after signing Ann in, so her chat screen opens from a
        // main screen of her own session.
        MainContentActivity annMain = AppDriver.start(MainContentActivity.class);
        // Unlike openChat, this intent also passes memberName, as Ann's chat list would.
        annMain.startActivity(new Intent(annMain, ChatDetailActivity.class).putExtra("randomKey", tom.randomKey).putExtra("memberKey", tom.pkey).putExtra("memberName", "Tom").putExtra("comefrom", "ChatListing"));
        ChatDetailActivity annChat = AppDriver.follow(ChatDetailActivity.class);
        // Ann's rendering must equal Tom's string as a whole: same types, same messages, same
        // order.
        AppDriver.waitUntil("Ann sees Tom's messages", () -> shown(annChat).equals(tomSees));
    }

    /**
     * A voice message recorded for four seconds must show 00:04 in the chat, in the result handed
     * back on leaving, and in each member's chat list row on two reopenings.
     */
    @Test
    public void aFourSecondVoiceMessageShowsItsLengthOnBothSidesAndBothLeaveAndReopenTheChat() throws Exception {
        // The chat screens earlier tests left open are closed: each open chat screen sends the voice message it hears uploaded.
        AppDriver.closeAll();
        // Una is only created on the server; Vic becomes the device's member through switchTo
        // below.
        Store.Member una = member(AppDriver.server().store.addMember("una@example.com", "secret1"), "Una", "female");
        // logged in afresh, so no chat list of an earlier test's member is kept
        Store.Member vic = member(AppDriver.server().store.addMember("vic@example.com", "secret1"), "Vic", "male");
        // switchTo logs the current member out before Vic signs in.
        ChatListJobTest.switchTo(vic);
        ChatDetailActivity chat = openChat(una);
        // The microphone appears only once the chat has loaded, hence the wait on isShown.
        View mic = chat.findViewById(R.id.ivMic);
        AppDriver.waitUntil("the microphone", mic::isShown);

        // held down on the microphone while the recorder records four seconds, then let go
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The press starts recording; the output path is read only after it, once the recorder has
        // been given one.
        mic.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, 5, 0));
        String recorded = lastRecording();
        // The recorder's shadow writes no file, so a 4000 ms MPEG-4 is written to its path for the
        // upload to send.
        Files.write(new File(recorded).toPath(), mp4(4000));
        // The metadata retriever's shadow reports duration only for registered sources;
        // registering "4000" for this path lets the app read the length it displays.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(recorded)), MediaMetadataRetriever.METADATA_KEY_DURATION, "4000");
        // Letting go ends the recording and sends it.
        mic.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        // sent once the server's copy, with its key, has replaced the local one
        AppDriver.waitUntil("voice sent", () -> shown(chat).matches("audio:http://[^\n]*/files/\\w+\\.m4a")
                && ChatListJobTest.last(chat).mPkey != null && !ChatListJobTest.last(chat).mPkey.isEmpty());
        // 4000 ms is shown as minutes and seconds: 00:04.
        assertEquals("00:04", voiceLength(chat));

        // the chat's options name what they do
        chat.findViewById(R.id.rlOptionButton).performClick();
        AppDriver.waitUntil("the options", () -> chat.findViewById(R.id.cvOptions).isShown());
        // Popups.texts joins the option labels with a newline after each, hence the trailing
        // newline.
        assertEquals("Delete all messages\nReport member\nRemove match\n", Popups.texts(chat.findViewById(R.id.cvOptions)));
        chat.findViewById(R.id.ivActionBack).performClick();
        // Leaving through the back button sets a result whose latestMessage for a voice message is
        // its length, the text the chat list row would show.
        assertEquals("00:04", shadowOf(chat).getResultIntent().getStringExtra("latestMessage"));
        // started again (the chat list the main screen may have preloaded before the message is dropped)
        ChatListJobTest.switchTo(vic);
        reopenFromTheChatList("Una");

        // The same reopening is checked from Una's side, whose chat list row is Vic's.
        ChatListJobTest.switchTo(una);
        reopenFromTheChatList("Vic");
    }

    /** Twice: opens the conversation with name from the chat list, sees the voice message's length, and leaves it. */
    static void reopenFromTheChatList(String name) throws Exception {
        // A fresh main screen of the member now signed in; chatList switches it to the chat tab.
        MainContentActivity main = AppDriver.start(MainContentActivity.class);
        RecyclerView list = ChatListJobTest.chatList(main);
        AppDriver.waitUntil(name + " listed", () -> listed(list, name) >= 0);
        for (int time = 0; time < 2; time++) {
            ChatListJobTest.row(list, listed(list, name)).performClick();
            // The intent is peeked before follow so the chat's result can later be delivered to
            // exactly this request.
            Intent opened = shadowOf(main).peekNextStartedActivityForResult().intent;
            ChatDetailActivity chat = AppDriver.follow(ChatDetailActivity.class);
            AppDriver.waitUntil("the voice message", () -> shown(chat).startsWith("audio:"));
            assertEquals("00:04", voiceLength(chat));
            chat.findViewById(R.id.ivActionBack).performClick();
            // The back button must finish the chat screen, not just hide it.
            assertTrue(chat.isFinishing());
            // Robolectric passes no results back by itself, so the chat's result intent is handed
            // to the main screen by hand.
            shadowOf(main).receiveResult(opened, Activity.RESULT_OK, shadowOf(chat).getResultIntent());
            AppDriver.current = main; // the chat list is in front again
            // After the result the row must show the voice length in its audio text view.
            assertEquals("00:04", ((TextView) ChatListJobTest.row(list, listed(list, name)).findViewById(R.id.tvAudioMessage)).getText().toString());
        }
    }

    /** The position of name's conversation in the chat list, or -1. */
    static int listed(RecyclerView list, String name) {
        // Reads the adapter's data set directly, so names not yet laid out as rows are found too.
        List<Member> members = ((ChatMemberListAdapter) list.getAdapter()).mDataset;
        for (int i = 0; i < members.size(); i++) {
            // Null entries are skipped, and the first match is returned.
            if (members.get(i) != null && name.equals(members.get(i).mName)) return i;
        }
        return -1;
    }

    /** The length the last row of the chat screen, a voice message, shows. */
    static String voiceLength(ChatDetailActivity chat) {
        // The message list's last adapter position is laid out and its duration view read, so the
        // voice message must be the newest row.
        RecyclerView messages = chat.findViewById(R.id.fragment_recycler_view);
        return ((TextView) ChatListJobTest.row(messages, messages.getAdapter().getItemCount() - 1).findViewById(R.id.txtDuration)).getText().toString();
    }

    /**
     * A recording as the device's recorder writes it (MPEG-4 with AAC): ftyp, the audio data, then
     * moov, whose movie header (mvhd, version 0, 1000 units a second) gives its length.
     */
    static byte[] mp4(int milliseconds) {
        // 164 bytes: a 24-byte ftyp box, a 24-byte mdat box with 16 zero bytes of data, and a
        // 116-byte moov box holding only the 108-byte mvhd box.
        ByteBuffer file = ByteBuffer.allocate(24 + 24 + 116);
        // ftyp: size, type, major brand mp42, minor version 0, then the compatible brands isom and
        // mp42.
        file.putInt(24).put("ftypmp42".getBytes()).putInt(0).put("isommp42".getBytes());
        file.putInt(24).put("mdat".getBytes()).put(new byte[16]);
        // moov is 8 header bytes plus the 108 bytes of mvhd.
        file.putInt(116).put("moov".getBytes()).putInt(108).put("mvhd".getBytes());
        // Version and flags, creation and modification times all 0, then a timescale of 1000 and
        // the duration; mp4(4000) therefore reads as 4000 / 1000 = 4 seconds.
        file.putInt(0).putInt(0).putInt(0).putInt(1000).putInt(milliseconds);
        // Rate 1.0 in 16.16 fixed point, volume 1.0 in 8.8, then zeros for the reserved bytes, the
        // 36-byte matrix and the 24 pre-defined bytes, and a next track ID of 2.
        file.putInt(0x00010000).putShort((short) 0x0100).put(new byte[10 + 36 + 24]).putInt(2);
        return file.array();
    }

    /**
     * Bea writes first; Max, a man without VIP who has never written to her, opening the chat must
     * be sent to the message restriction popup.
     */
    @Test
    public void aManWithoutVipWhoNeverWroteToHerGetsTheRestrictionPopup() throws Exception {
        Store.Member bea = member(AppDriver.loggedIn("bea@example.com"), "Bea", "female");
        Store.Member max = member(AppDriver.server().store.addMember("max@example.com", "secret1"), "Max", "male");
        ChatDetailActivity beaChat = openChat(max);
        ((EditText) beaChat.findViewById(R.id.etChatInput)).setText("Hi Max");
        beaChat.findViewById(R.id.ivChatOrCameraBtn).performClick();
        // Bea's message must be on the server before Max signs in.
        AppDriver.waitUntil("sent", () -> shown(beaChat).equals("text:Hi Max"));

        AppDriver.signIn(max);
        openChat(bea);
        // follow expects the restriction popup to be the next started activity; the test has no
        // other assertion.
        AppDriver.follow(MessageRestrictedPopupActivity.class);
    }

    /**
     * The broadcast chat screen must select the server's first template and report success when
     * saved.
     */
    @Test
    public void theBroadcastChatScreenListsTheTemplatesAndSavesTheChoice() throws Exception {
        member(AppDriver.loggedIn("cat@example.com"), "Cat", "female");
        MainContentActivity main = AppDriver.start(MainContentActivity.class);
        main.startActivity(new Intent(main, UserBCChatActivity.class).putExtra("comeFrom", "1"));
        UserBCChatActivity bc = AppDriver.follow(UserBCChatActivity.class);
        TextView chosen = bc.findViewById(R.id.ivSelectedValue);
        AppDriver.waitUntil("first template shown", () -> chosen.getText().toString().equals("Hi! Nice to meet you."));
        // Advances the main looper's clock by 1.1 seconds, so anything the screen posted with a
        // delay up to then has run before save is tapped.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
        bc.findViewById(R.id.btnSave).performClick();
        // Success is checked by the latest toast's text matching the save-success string.
        AppDriver.waitUntil("saved", () -> bc.getString(R.string.fate_msg_save_success).equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Opens the conversation with other as the chat list opens it. */
    static ChatDetailActivity openChat(Store.Member other) throws Exception {
        // A new main screen is started each call, so the chat opens above a main screen of
        // whichever member is signed in now.
        MainContentActivity main = AppDriver.start(MainContentActivity.class);
        // Passes both of other's keys and the comefrom value the chat list uses, without a member
        // name.
        main.startActivity(new Intent(main, ChatDetailActivity.class).putExtra("randomKey", other.randomKey).putExtra("memberKey", other.pkey).putExtra("comefrom", "ChatListing"));
        return AppDriver.follow(ChatDetailActivity.class);
    }


    /** The file the device's recorder (Robolectric's shadow, which writes none) records to now. */
    static String lastRecording() throws Exception {
        // AudioHelper keeps its recorder in a private field, so it is read by reflection from the
        // shared instance.
        Field recorder = AudioHelper.class.getDeclaredField("mRecorder");
        recorder.setAccessible(true);
        String path = shadowOf((MediaRecorder) recorder.get(AudioHelper.getInstance())).getOutputPath();
        // The parent directories are created so the test's Files.write to this path can succeed.
        new File(path).getParentFile().mkdirs();
        return path;
    }

    /** Clicks row position of the list as its adapter binds it (the plain layouts may give the list no room). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static void clickRow(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // The holder is created and bound straight from the adapter, without layout, so a list
        // that got no height still yields a clickable row.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        holder.itemView.performClick();
    }

    /**
     * Sets name and gender on the server record and marks the email confirmed, then returns the
     * same record so calls can nest.
     */
    static Store.Member member(Store.Member member, String name, String gender) {
        member.set("name", name);
        member.set("gender", gender);
        member.emailConfirmed = true;
        return member;
    }

    /** The messages the chat screen lists, "type:message" a line, the profile row left out. */
    static String shown(ChatDetailActivity chat) {
        // The message list of the chat screen, read from the view hierarchy each time.
        RecyclerView list = chat.findViewById(R.id.fragment_recycler_view);
        StringBuilder text = new StringBuilder();
        // Returns "" rather than throwing while the list or its chat adapter is not there yet, so
        // wait conditions can poll it from the start.
        if (list == null || !(list.getAdapter() instanceof ChatDetailAdapter)) return "";
        for (Chat message : ((ChatDetailAdapter) list.getAdapter()).mDataset) {
            // Null entries and the profile row, marked by the user key "profile", are skipped.
            if (message == null || "profile".equals(message.mUserPKey)) continue;
            // A newline is put only between lines: two texts give "text:Hello Ann\ntext:How are
            // you?".
            text.append(text.length() > 0 ? "\n" : "").append(message.mType).append(':').append(message.mMessage);
        }
        return text.toString();
    }
}
