/*
 * Fetches and saves the member's emergency contact (email, phone and country code) through two
 * authenticated posts. fillEmergencyContact loads the current contact together with the list of
 * selectable phone country codes, and updateEmergencyContact sends edited values. Both replies
 * come back to didConnectionFinished, which dispatches on the connection's type tag to the
 * matching Delegate callback. Parse problems, non-success results and transport failures all go to
 * didEmergencyContactRequest_Error.
 */
package com.seldanex.android.request;

import android.content.Context;
import android.text.TextUtils;

import com.seldanex.android.R;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.module.PhoneCountryCode;

import et.android.library.connection.ConnectionBase;
import et.android.library.connection.ETConnection;
import et.android.library.connection.ETKeyValuePairList;
import et.android.library.connection.ETUrlConnection;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EmergencyContactRequest extends ConnectionBase implements ETConnection.ETConnectionListener {
    public Delegate mDelegate;
    private Context mContext;

    public static final int EmergencyContactType_FillEmergencyContact =  1;
    public static final int EmergencyContactType_UpdateEmergencyContact =  2;

    public EmergencyContactRequest(Context context){
        mContext = context;
    }

    public interface Delegate{
        default void didEmergencyContactRequest_GetContactFinished(int showPopupType, String email, String phone, String countryCode, ArrayList<PhoneCountryCode> phoneCountryCodeArrayList){};
        default void didEmergencyContactRequest_UpdateContactFinished(){};
        void didEmergencyContactRequest_Error(EmergencyContactRequest request, int connectionType, String message, ETConnection.ConnectionErrorType errorType, int responseCode);
    }

    /**
     * fromSetting is sent only when true. A false argument leaves the field out of the post rather
     * than sending false.
     */
    public void fillEmergencyContact(boolean fromSetting) {
        ETKeyValuePairList postList = new ETKeyValuePairList();
        if(fromSetting){
            postList.add("fromSetting",true);
        }

        postRequestWithAuth(AppGlobal.Server_Api+"/api/Member/FillEmergencyContact", postList,  EmergencyContactType_FillEmergencyContact);
    }

    /**
     * Null or empty fields are left out of the post, so a call with only a phone sends just phone.
     * With all three empty the post carries no fields at all.
     */
    public void updateEmergencyContact(String email, String phone, String countryCode) {
        ETKeyValuePairList postList = new ETKeyValuePairList();
        if(!TextUtils.isEmpty(email)){
            postList.add("email",email);
        }
        if(!TextUtils.isEmpty(phone)){
            postList.add("phone",phone);
        }
        if(!TextUtils.isEmpty(countryCode)){
            postList.add("countryCode",countryCode);
        }

        postRequestWithAuth(AppGlobal.Server_Api+"/api/Member/UpdateEmergencyContact", postList,  EmergencyContactType_UpdateEmergencyContact);
    }

    @Override
    public void didConnectionFinished(ETConnection connection, JSONObject jsonObject) {
        int type = ((ETUrlConnection)connection).connectionType;
        // The localized failure text is kept only when resultDict is absent; otherwise the
        // server's message, possibly empty, is used.
        String message = mContext.getResources().getString(R.string.Connection_Fail_Message);
        int redirectActionType = 0;
        int showPopUpType = 0;
        // The list is created up front so the fill callback receives an empty list, not null, when
        // countryCodeList is missing from the reply.
        ArrayList<PhoneCountryCode> countryCodeList = new ArrayList<>();
        try {
            if (jsonObject.has("resultDict")) {
                JSONObject data = jsonObject.getJSONObject("resultDict");
                String result = data.optString("result", "");
                message = data.optString("message", "");
                redirectActionType = data.optInt("redirectActionType", 0);
                // showPopUpType defaults to 0 when missing and is handed to the fill callback.
                showPopUpType = data.optInt("showPopUpType",0);
                if (result.equals("1")){
                    switch (((ETUrlConnection) connection).connectionType) {
                        case EmergencyContactType_FillEmergencyContact:{
                            String phone = data.optString("phone","");
                            String email = data.optString("email","");
                            String countryCode = data.optString("countryCode","");
                            JSONArray jAry = data.optJSONArray("countryCodeList");
                            if(jAry != null){
                                // Each array entry must be a JSON object. A non-object entry
                                // throws JSONException, which sends the whole reply to the error
                                // callback instead of a partial list.
                                for(int i = 0; i < jAry.length(); i++){
                                    JSONObject jCountry = jAry.getJSONObject(i);
                                    PhoneCountryCode phoneCountryCode = new PhoneCountryCode(jCountry);
                                    countryCodeList.add(phoneCountryCode);
                                }
                            }

                            if(mDelegate != null){
                                mDelegate.didEmergencyContactRequest_GetContactFinished(showPopUpType, email, phone, countryCode, countryCodeList);
                            }
                            // Returning here skips the error callback below, even when no delegate
                            // is set to receive the success.
                            return;
                        }
                        case EmergencyContactType_UpdateEmergencyContact:{
                            if(mDelegate != null){
                                mDelegate.didEmergencyContactRequest_UpdateContactFinished();
                            }
                            return;
                        }
                    }
                    // A success result with an unrecognised type tag returns without notifying the
                    // delegate.
                    return;
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //Send Error Callback
        if (mDelegate != null){
            mDelegate.didEmergencyContactRequest_Error(this, type, message, ETConnection.ConnectionErrorType.DataReturnZero, connection.connectionResponseCode);
        }

    }

    @Override
    public void didConnectionFailed(ETConnection connection, ETConnection.ConnectionErrorType errorType) {
        // Transport failures pass the library's errorType and the localized failure message.
        int type = ((ETUrlConnection)connection).connectionType;
        String message = mContext.getResources().getString(R.string.Connection_Fail_Message);

        if (mDelegate != null){
            mDelegate.didEmergencyContactRequest_Error(this, type, message, errorType, connection.connectionResponseCode);
        }
    }

}
