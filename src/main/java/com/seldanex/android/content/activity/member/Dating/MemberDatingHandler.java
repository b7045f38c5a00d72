/*
 * Holds at most one dating event in a list: setDatingEvent replaces any earlier event,
 * clearDatingEvent empties it, and getDatingEvent returns that event or null.
 */
package com.seldanex.android.content.activity.member.Dating;

import androidx.appcompat.app.AppCompatActivity;

import com.seldanex.android.content.module.DatingEvent;

import java.util.ArrayList;

@SuppressWarnings("deprecation")
public class MemberDatingHandler {

    private ArrayList<DatingEvent> datingDatas;

    private AppCompatActivity activity;

    public MemberDatingHandler(AppCompatActivity activiy) {
        datingDatas = new ArrayList<>();
        this.activity = activiy;
    }

    public void setDatingEvent(DatingEvent data) {
        datingDatas.clear();
        datingDatas.add(data);
    }

    public void clearDatingEvent() {
        datingDatas.clear();
    }

    public DatingEvent getDatingEvent() {
        if (datingDatas.size() > 0)
            return datingDatas.get(0);
        else
            return null;
    }

    /**
     * Returns the live list, so later set or clear calls show through to whoever holds it.
     */
    public ArrayList<DatingEvent> getDatingDatas() {
        return datingDatas;
    }

}
