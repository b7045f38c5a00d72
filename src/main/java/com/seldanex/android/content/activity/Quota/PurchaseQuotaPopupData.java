/*
 * Holds the contents of the quota-purchase popup: texts, an image, the functionKey that identifies
 * the paid feature, and a list of tappable actions. It is built from a JSON object and then passed
 * between screens as a Parcelable. Inside the parcel, actions travel as strings of the form
 * type::title::desc::icon and are parsed back on the other side. getPointSource maps the
 * functionKey to a numeric source code used for point purchases.
 */
package com.seldanex.android.content.activity.Quota;

import android.os.Parcel;
import android.os.Parcelable;

import com.seldanex.android.content.global.AppBuildInType;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PurchaseQuotaPopupData implements Parcelable {
    /**
     * Not read from JSON, so it stays null unless set directly; it is still carried through the
     * parcel.
     */
    public String paymentMethod;
    public String functionKey;
    public String title = "";
    public String subTitle = "";
    public String desc = "";
    public String subDesc = "";
    public String hint = "";
    public String photo = "";
    public ArrayList<Action> actions = new ArrayList<>();

    /**
     * An inner, non-static class, so each Action is created through a PurchaseQuotaPopupData
     * instance, as both outer constructors do.
     */
    public class Action {
        public final static String splitString = "::";
        /**
         * -1 marks an action with no type; the JSON constructor drops such actions.
         */
        public int type = -1;
        public String title = "";
        public String desc = "";
        public String icon = "";

        /**
         * Parses the toString form. For example, "14::Buy::Uses points" gives type 14, title Buy
         * and desc "Uses points", and icon keeps its empty default. split drops trailing empty
         * strings, so "10::Plans::::" yields only two parts. A non-numeric first part makes
         * parseInt throw NumberFormatException.
         */
        public Action(String actionString) {
            if (actionString == null) {
                return;
            }

            String[] parts = actionString.split(splitString);
            if (parts.length > 0) {
                type = Integer.parseInt(parts[0]);
            }
            if (parts.length > 1) {
                title = parts[1];
            }
            if (parts.length > 2) {
                desc = parts[2];
            }
            if (parts.length > 3) {
                icon = parts[3];
            }
        }

        public Action(JSONObject jObj) {
            if (jObj == null) {
                return;
            }

            // Each opt call falls back to the field's current default when the key is missing.
            type = jObj.optInt("type", type);
            title = jObj.optString("title", title);
            desc = jObj.optString("desc", desc);
            icon = jObj.optString("icon", icon);
        }

        @Override
        public String toString() {
            // Must stay in step with the string constructor, using the same order and separator,
            // because this is how actions cross the parcel.
            return type + "::" + title + "::" + desc + "::" + icon;
        }
    }

    /**
     * Checks run in order and the first case-insensitive match wins. For example, a key equal to
     * the YesNo item id returns 2, while a null or unmatched key returns 1.
     */
    public int getPointSource() {
        if (functionKey != null) {
            if (functionKey.equalsIgnoreCase(AppBuildInType
                    .SharedBuildType()
                    .getPointItemIdByName("RequestContact"))) {
                return 3;
            }

            if (functionKey.equalsIgnoreCase(AppBuildInType
                    .SharedBuildType()
                    .getPointItemIdByName("YesNo"))) {
                return 2;
            }

            if (functionKey.equalsIgnoreCase(AppBuildInType
                    .SharedBuildType()
                    .getPointItemIdByName("Stickers"))) {
                return 5;
            }

            if (functionKey.equalsIgnoreCase(AppBuildInType
                    .SharedBuildType()
                    .getPointItemIdByName("SuperMessage"))) {
                return 4;
            }
        }

        return 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here fixes the indexes read back in the Parcel constructor, and the count of
        // eight must match that constructor's array length.
        dest.writeStringArray(new String[]{
                paymentMethod,
                functionKey,
                title, subTitle, desc, subDesc, hint,
                photo
        });

        ArrayList<String> actionsString = new ArrayList<>();

        for (int i = 0; i < actions.size(); i++) {
            actionsString.add(actions.get(i).toString());
        }
        // Actions are written as a serialized list of their string forms, not as Parcelables.
        dest.writeSerializable(actionsString);
    }

    public PurchaseQuotaPopupData(Parcel parcel) {
        // readStringArray fills a pre-sized array, so its length must equal the eight strings
        // written.
        String[] stringArray = new String[8];
        parcel.readStringArray(stringArray);

        this.paymentMethod = stringArray[0];
        this.functionKey = stringArray[1];
        this.title = stringArray[2];
        this.subTitle = stringArray[3];
        this.desc = stringArray[4];
        this.subDesc = stringArray[5];
        this.hint = stringArray[6];
        this.photo = stringArray[7];

        // Each string is parsed back through Action(String), which reads the type from the first
        // part.
        ArrayList<String> actionsString = (ArrayList<String>) parcel.readSerializable();
        for(int i = 0; i < actionsString.size(); i++) {
            actions.add(new Action(actionsString.get(i)));
        }
    }

    /**
     * Used by getParcelableExtra in the popup to rebuild the data from the intent.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public PurchaseQuotaPopupData createFromParcel(Parcel parcel) {
            return new PurchaseQuotaPopupData(parcel);
        }

        @Override
        public PurchaseQuotaPopupData[] newArray(int i) {
            return new PurchaseQuotaPopupData[i];
        }
    };

    public PurchaseQuotaPopupData(JSONObject jObj) {
        if (jObj == null) {
            return;
        }

        // Fields keep their defaults when keys are missing, and the photo is read from the image
        // key.
        functionKey = jObj.optString("functionKey", functionKey);
        title = jObj.optString("title", title);
        subTitle = jObj.optString("subTitle", subTitle);
        desc = jObj.optString("desc", desc);
        subDesc = jObj.optString("subDesc", subDesc);
        hint = jObj.optString("hint", hint);
        photo = jObj.optString("image", photo);

        JSONArray jsonArray = jObj.optJSONArray("actions");
        // A missing actions array leaves the list empty. An entry that is not an object reaches
        // Action as null, which keeps type at -1, so it is skipped along with entries that have no
        // type.
        for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
            Action action = new Action(jsonArray.optJSONObject(i));
            if (action.type != -1) {
                actions.add(action);
            }
        }
    }
}
