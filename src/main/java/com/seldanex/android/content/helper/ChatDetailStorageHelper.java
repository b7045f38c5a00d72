/*
 * Stores and reads a chat's saved messages in SharedPreferences, under one key per member and
 * chat: "AppChatDetail_<member pkey>_<chatId>". Adding and removing read the whole list, change it
 * and write it all back joined, so every call handles the full list. Reading parses each entry
 * back into a Chat.
 */
package com.seldanex.android.content.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.module.Chat;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;

/**
 * Keeps each chat's messages in SharedPreferences as one string: Chat JSON entries joined by "##".
 * A "##" inside an entry is written with a JSON unicode escape, so entries are not split apart on read.
 */
public class ChatDetailStorageHelper {

    private static final String SHARED_PREFERENCES_NAME = "chatMessageData";
    private static final String CHAT_MESSAGE_KEY = "AppChatDetail";


    public static void addChatDetail(Context context, String chatId, Chat data) {
        // The member's pkey keeps each account's messages apart; mode 0 below is MODE_PRIVATE.
        String key =  CHAT_MESSAGE_KEY + "_" + AppGlobal.mMember().mPkey + "_" + chatId;
        ArrayList<String> chatDetailList = getSharedPreferencesChatDetail(context, key);

        chatDetailList.add(data.toJSONString().replace("##", "#\\u0023"));

        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCES_NAME, 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, TextUtils.join("##", chatDetailList));
        // apply writes to disk in the background but updates the in-memory value at once, so a
        // read right after sees the new list.
        editor.apply();
    }

    public static void removeChatDetail(Context context, String chatId, Chat data) {
        if (data == null) {
            return;
        }
        String key =  CHAT_MESSAGE_KEY + "_" + AppGlobal.mMember().mPkey + "_" + chatId;
        ArrayList<String> chatDetailList = getSharedPreferencesChatDetail(context,key);
        // Matches on the serialized text rather than parsed JSON; only the first entry containing
        // it is removed, and the list is written back even when nothing matched.
        String match = "mLocalKey\":\"" + data.mLocalKey;
        for (int i = 0; i < chatDetailList.size(); i++) {
            if (chatDetailList.get(i).contains(match)) {
                chatDetailList.remove(i);
                break;
            }
        }
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCES_NAME, 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, TextUtils.join("##", chatDetailList));
        editor.apply();
    }

    // Get Chat Detail mesages
    public static ArrayList<Chat> getChatsDetail(Context context, String chatId) {
        String key = CHAT_MESSAGE_KEY + "_" + AppGlobal.mMember().mPkey + "_" + chatId;
        ArrayList<String> chatDetailList = getSharedPreferencesChatDetail(context,key);
        ArrayList<Chat> dataList = new ArrayList<>();
        Chat data;
        for (String chatString : chatDetailList) {
            try {
                // Entries whose Chat parse throws JSONException are skipped, so one bad entry does
                // not lose the rest.
                data = new Chat(chatString);
                dataList.add(data);
            } catch (JSONException e) {
            }
        }
        return dataList;
    }

    public static ArrayList<String> getSharedPreferencesChatDetail(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCES_NAME, 0);

        String existingValues = preferences.getString(key, "");
        // With nothing stored, split returns one empty string, so the list holds one empty entry;
        // the first add then stores a leading "##", and getChatsDetail passes that empty entry to
        // Chat's parser.
        return new ArrayList<>(Arrays.asList(existingValues.split("##")));
    }

    public static void removeAllChatDetailWithKey(Context context, String chatId) {
        String key =  CHAT_MESSAGE_KEY + "_" + AppGlobal.mMember().mPkey + "_" + chatId;
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCES_NAME, 0);
        SharedPreferences.Editor editor = preferences.edit();
        // Drops the whole conversation's key; other chats are untouched.
        editor.remove(key);
        editor.apply();
    }
}
