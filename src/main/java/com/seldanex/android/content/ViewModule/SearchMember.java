package com.seldanex.android.content.ViewModule;

import android.content.Context;
import android.content.SharedPreferences;

import com.seldanex.android.R;
import com.seldanex.android.content.global.Constant;

import et.android.library.connection.ETKeyValuePairList;

import java.util.ArrayList;

/**
 * A row of the search criteria screen, and the shared criteria that the listings send.
 * Type 0 is a section header, 1 a list criterion (display text and "|"-joined keys from the type
 * picker), 2 a number range (age, height) edited with the number picker. Level 2 rows are the VIP
 * criteria.
 * Each criterion is kept in the "MyApp" preferences under "YesNoSearch_" + key, as two parts
 * joined by Constant.SEARCH_MEMBER_RANGE_SPLIT: from and to for a range, keys and display text for
 * a list. An unset criterion is stored as "".
 */
public class SearchMember {
    public static final int Type_Header = 0;
    public static final int Type_Text = 1;
    public static final int Type_Range = 2;

    private int type;
    private int level;
    private String key = "";
    private String title = "";

    // Type_Text
    private String txtValue = "";
    private String txtValueKey = "";

    // Type_Range
    private Context context;
    private int rangeMin;
    private int rangeMax;
    private int rangeValueFrom;
    private int rangeValueTo;
    private int initialValueFrom;
    private int initialValueTo;
    private int emptyValue;

    /**
     * Section header.
     */
    public SearchMember(String title, int level) {
        this.type = Type_Header;
        this.title = title;
        this.level = level;
    }

    /**
     * List criterion.
     */
    public SearchMember(String key, String title, String txtValue, String txtValueKey, int level) {
        this.type = Type_Text;
        this.key = key;
        this.title = title;
        this.txtValue = txtValue;
        this.txtValueKey = txtValueKey;
        this.level = level;
    }

    /**
     * Number range. The values given as from and to are the row's unset position: while the row
     * holds them (or the empty value, or the whole range) it is no criterion.
     */
    public SearchMember(Context context, String key, String title, int rangeMax, int rangeMin, int rangeValueFrom, int rangeValueTo, int emptyValue, int level) {
        this.type = Type_Range;
        this.context = context;
        this.key = key;
        this.title = title;
        this.rangeMax = rangeMax;
        this.rangeMin = rangeMin;
        this.rangeValueFrom = rangeValueFrom;
        this.rangeValueTo = rangeValueTo;
        this.initialValueFrom = rangeValueFrom;
        this.initialValueTo = rangeValueTo;
        this.emptyValue = emptyValue;
        this.level = level;
    }

    public int getType() {
        return type;
    }

    public int getLevel() {
        return level;
    }

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    public String getTxtValue() {
        return txtValue;
    }

    public void setTxtValue(String txtValue) {
        this.txtValue = txtValue;
    }

    public String getTxtValueKey() {
        return txtValueKey;
    }

    public void setTxtValueKey(String txtValueKey) {
        this.txtValueKey = txtValueKey;
    }

    public int getRangeMin() {
        return rangeMin;
    }

    public int getRangeMax() {
        return rangeMax;
    }

    public int getRangeValueFrom() {
        return rangeValueFrom;
    }

    public void setRangeValueFrom(int rangeValueFrom) {
        this.rangeValueFrom = rangeValueFrom;
    }

    public int getRangeValueTo() {
        return rangeValueTo;
    }

    public void setRangeValueTo(int rangeValueTo) {
        this.rangeValueTo = rangeValueTo;
    }

    public int getEmptyValue() {
        return emptyValue;
    }

    /**
     * Picker ids: the empty value first, then every number from rangeMin to rangeMax.
     */
    public ArrayList<Integer> getIdList() {
        ArrayList<Integer> idList = new ArrayList<>();
        idList.add(emptyValue);
        for (int i = rangeMin; i <= rangeMax; i++) {
            idList.add(i);
        }
        return idList;
    }

    /**
     * Picker labels, one per id of getIdList.
     */
    public ArrayList<String> getDisplayValues() {
        ArrayList<String> displayValues = new ArrayList<>();
        displayValues.add(context.getResources().getString(R.string.search_member_blank));
        for (int i = rangeMin; i <= rangeMax; i++) {
            displayValues.add(getRangeLabel(i));
        }
        return displayValues;
    }

    /**
     * "from - to" of a range, or the blank text while the range is unset.
     */
    public String getFormattedSliderValue(Context context) {
        if (isRangeUnset()) {
            return context.getResources().getString(R.string.search_member_blank);
        }
        if (rangeValueFrom == rangeValueTo) {
            return getRangeLabel(rangeValueFrom);
        }
        return getRangeLabel(rangeValueFrom) + " - " + getRangeLabel(rangeValueTo);
    }

    /**
     * Heights show "cm", with the two ends of the range read as "at most" and "at least". Ages
     * carry the age suffix.
     */
    private String getRangeLabel(int value) {
        if (key.equals(Constant.SEARCH_MEMBER_HEIGHT)) {
            if (value == rangeMin) return "<" + value + "cm";
            if (value == rangeMax) return ">" + value + "cm";
            return value + "cm";
        }
        if (key.equals(Constant.SEARCH_MEMBER_AGE)) {
            return value + context.getResources().getString(R.string.general_age);
        }
        return String.valueOf(value);
    }

    private boolean isRangeUnset() {
        return rangeValueFrom == emptyValue || rangeValueTo == emptyValue
                || (rangeValueFrom == initialValueFrom && rangeValueTo == initialValueTo)
                || (rangeValueFrom <= rangeMin && rangeValueTo >= rangeMax);
    }

    public String getValueForSaveToSP() {
        if (type == Type_Range) {
            if (isRangeUnset()) return "";
            return rangeValueFrom + Constant.SEARCH_MEMBER_RANGE_SPLIT + rangeValueTo;
        }
        if (txtValueKey == null || txtValueKey.length() == 0) return "";
        return txtValueKey + Constant.SEARCH_MEMBER_RANGE_SPLIT + (txtValue == null ? "" : txtValue);
    }

    /**
     * Takes a value written by getValueForSaveToSP; "" or an unreadable value resets the row.
     */
    public void setValueFromSP(String value) {
        String[] parts = value.split(Constant.SEARCH_MEMBER_RANGE_SPLIT, -1);
        if (value.length() == 0 || parts.length < 2) {
            reset();
            return;
        }
        if (type == Type_Range) {
            try {
                rangeValueFrom = Integer.parseInt(parts[0]);
                rangeValueTo = Integer.parseInt(parts[1]);
            } catch (NumberFormatException e) {
                reset();
            }
        } else {
            txtValueKey = parts[0];
            txtValue = parts[1];
        }
    }

    public void reset() {
        if (type == Type_Range) {
            rangeValueFrom = initialValueFrom;
            rangeValueTo = initialValueTo;
        } else {
            txtValue = "";
            txtValueKey = "";
        }
    }

    /**
     * The saved criteria as post values: ageFrom/ageTo and heightFrom/heightTo for the ranges, the
     * "|"-joined keys under the criterion's own key for the others. Unset criteria and the empty
     * choice ("0") are left out.
     */
    public static ETKeyValuePairList getSharedSearchCriteria(Context context) {
        ETKeyValuePairList list = new ETKeyValuePairList();
        SharedPreferences prefs = context.getSharedPreferences("MyApp", Context.MODE_PRIVATE);
        for (String key : Constant.SEARCH_MEMBER_KEY) {
            String value = prefs.getString(Constant.SEARCH_MEMBER_PREFIX_SAVE_KEY + key, "");
            String[] parts = value.split(Constant.SEARCH_MEMBER_RANGE_SPLIT, -1);
            if (value.length() == 0 || parts.length < 2) continue;

            if (key.equals(Constant.SEARCH_MEMBER_AGE) || key.equals(Constant.SEARCH_MEMBER_HEIGHT)) {
                list.add(key + "From", parts[0]);
                list.add(key + "To", parts[1]);
            } else if (parts[0].length() > 0 && !parts[0].equals("0")) {
                list.add(key, parts[0]);
            }
        }
        return list;
    }

    public static void clearSearchCriteria(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("MyApp", Context.MODE_PRIVATE).edit();
        for (String key : Constant.SEARCH_MEMBER_KEY) {
            editor.remove(Constant.SEARCH_MEMBER_PREFIX_SAVE_KEY + key);
        }
        editor.commit();
    }
}
