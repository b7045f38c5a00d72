/*
 * Holds the data for an SMS verification pop-up: country codes, user country, text, provider and
 * whether to show a have-code button. Field initializers give non-null defaults, which the
 * no-argument constructor keeps.
 */
package com.seldanex.android.content.module;

import java.util.ArrayList;

public class PopupSmsData {
    public ArrayList<PhoneCountryCode> phoneCountryCodeArrayList = new ArrayList<>();
    public String userCountry = "";
    public String desc = "";
    public String smsProvider = "";
    public String smsFunction = "VerifyPhone";//default is verify phone
    public boolean showHaveCodeBtn = false;

    public PopupSmsData(){}

    /**
     * smsFunction is not a parameter, so it keeps its default and callers set the field afterwards
     * to change it. The list is stored by reference, not copied.
     */
    public PopupSmsData(ArrayList<PhoneCountryCode> phoneCountryCodeArrayList, String userCountry, String desc, String smsProvider, boolean showHaveCodeBtn){
        this.phoneCountryCodeArrayList = phoneCountryCodeArrayList;
        this.userCountry = userCountry;
        this.desc = desc;
        this.smsProvider = smsProvider;
        this.showHaveCodeBtn = showHaveCodeBtn;
    }
}
