/*
 * Parses sticker categories, each with its stickers, from JSON. getStickerCategories builds one
 * StickerCategory per array element, and each category's constructor parses its "content" array
 * into Sticker objects. Strings missing from the JSON stay null, while seq, type and isNew default
 * to 0, 0 and false.
 */
package com.seldanex.android.content.module;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StickerCategory {

    public String pkey, title, image, point;
    public Integer seq;
    public int type;
    public boolean isNew;
    /**
     * Never null after construction; stickers made here use the JSON-only constructor, so each has
     * index 0.
     */
    public ArrayList<Sticker> content;
    public boolean isSelected = false;

    public StickerCategory(JSONObject jObj) {
        this.pkey = jObj.optString("pkey", null);
        this.title = jObj.optString("title", null);
        this.seq = jObj.optInt("seq", 0);
        this.image = jObj.optString("image", null);
        this.point = jObj.optString("point", null);
        this.type = jObj.optInt("type", 0);
        this.isNew = jObj.optBoolean("isNew", false);
        content = new ArrayList<>();
        JSONArray contentJArr = jObj.optJSONArray("content");
        if (contentJArr != null) {
            for (int i = 0; i < contentJArr.length(); i++) {
                try {
                    // An element that is not an object throws here; the exception is logged and
                    // that element is skipped, so the rest of the category still loads.
                    JSONObject obj = contentJArr.getJSONObject(i);
                    if (obj != null) {
                        content.add(new Sticker(obj));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public String toString() {
        return "(" + pkey + " : " + title + " : " + seq + " : " + image + " : " + point + " : " + type + ")";
    }

    /**
     * A null array gives an empty list. Expects every element to be a JSON object, since
     * optJSONObject returns null otherwise and the constructor reads from it.
     */
    public static ArrayList<StickerCategory> getStickerCategories(JSONArray itemsArray) {
        ArrayList<StickerCategory> arrayList = new ArrayList<>();

        if (itemsArray != null) {
            for (int i = 0; i < itemsArray.length(); i++) {
                StickerCategory category = new StickerCategory(itemsArray.optJSONObject(i));
                arrayList.add(category);
            }
        }

        return arrayList;
    }
}
