/*
 * Parses the scene choice lists and any saved scene from one JSON object into a single map of
 * mixed value types. getListTypeResult turns the time list, location list and each item category
 * into lists of SceneInfo, then copies the saved scene fields when present. The string constants
 * are the map keys and JSON keys shared with callers. SceneInfo can also travel in a Parcel,
 * written and read field by field in the same order.
 */
package com.seldanex.android.content.module;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Scene {
    // scene
    public final static String kResult_ScenePkey = "scenePkey";
    public final static String kResult_SceneTimeData = "time";
    public final static String kResult_SceneLocationData = "location";
    public final static String kResult_SceneItemsData = "items";
    public final static String kResult_SceneContent = "content";
    public final static String kResult_SceneContent_Approval = "contentApproved";
    public final static String kResult_AlreadyHaveScene = "alreadyHaveScene";

    //clothing / sextoy / vegetable / ball / other
    public final static String kResult_SceneClothingData = "clothing";
    public final static String kResult_SceneSexToyData = "sexToy";
    public final static String kResult_SceneVegetableData = "vegetable";
    public final static String kResult_SceneBallData = "ball";
    public final static String kResult_SceneOtherData = "other";


    //item 種類
    public final static String kSceneType_SceneTimeList = "sceneTimeList";
    public final static String kSceneType_SceneLocationList = "sceneLocationList";
    public final static String kSceneType_SceneItemList = "sceneItemList";

    public final static String kSceneType_SceneItemClothing = "sceneItemClothing";
    public final static String kSceneType_SceneItemSexToy = "sceneItemSexToy";
    public final static String kSceneType_SceneItemVegetable = "sceneItemVegetable";
    public final static String kSceneType_SceneItemBall = "sceneItemBall";
    public final static String kSceneType_SceneItemOthers = "sceneItemOthers";


    public Scene(){
    }

    /**
     * Throws JSONException when "sceneTimeList", "sceneLocationList" or "sceneItemList" is missing
     * or of the wrong type. Values are ArrayList of SceneInfo for lists, Boolean for
     * alreadyHaveScene, String for the scene fields and Integer for contentApproved, so callers
     * must cast by key.
     */
    public static HashMap<String, Object> getListTypeResult(JSONObject jObj) throws JSONException {
        HashMap<String, Object> result = new HashMap<>();
        result.put(kSceneType_SceneTimeList, Scene.SceneInfo.getList(jObj.getJSONArray(kSceneType_SceneTimeList)));
        result.put(kSceneType_SceneLocationList, Scene.SceneInfo.getList(jObj.getJSONArray(kSceneType_SceneLocationList)));

        // sceneItemList
        Iterator<String> keys = jObj.getJSONObject(kSceneType_SceneItemList).keys();
        while (keys.hasNext()){
            // get key
            String key = keys.next();
            // Each category is stored under its own JSON key, not a kSceneType constant; a value
            // that is not an array gives an empty list. Because the scene fields are put
            // afterwards, a category named like one of those keys would be overwritten.
            result.put(key, Scene.SceneInfo.getList(jObj.getJSONObject(kSceneType_SceneItemList).optJSONArray(key))); // key : Value  Ex. Clothing : [abc, mmm]
        }

        // get sceneData
        result.put(kResult_AlreadyHaveScene, jObj.optBoolean(kResult_AlreadyHaveScene, false));
        // Without a sceneData object the pkey, time, location, items, content and contentApproved
        // keys are absent from the map, so get returns null for them.
        if(jObj.has("sceneData") && jObj.optJSONObject("sceneData") != null) {
            result.put(kResult_ScenePkey, jObj.optJSONObject("sceneData").optString(kResult_ScenePkey, ""));
            result.put(kResult_SceneTimeData, jObj.optJSONObject("sceneData").optString(kResult_SceneTimeData, ""));
            result.put(kResult_SceneLocationData, jObj.optJSONObject("sceneData").optString(kResult_SceneLocationData, ""));
            result.put(kResult_SceneItemsData, jObj.optJSONObject("sceneData").optString(kResult_SceneItemsData, ""));
            result.put(kResult_SceneContent, jObj.optJSONObject("sceneData").optString(kResult_SceneContent, ""));
            result.put(kResult_SceneContent_Approval, jObj.optJSONObject("sceneData").optInt(kResult_SceneContent_Approval,0));
        }
        return result;
    }

    public static class SceneInfo implements Parcelable {
        public String id;
        public String description;
        public String image;
        public boolean isSelected = false;

        /**
         * Reads fields in the same order writeToParcel writes them; changing one side needs the
         * same change in the other.
         */
        protected SceneInfo(Parcel in) {
            id = in.readString();
            description = in.readString();
            image = in.readString();
            isSelected = in.readByte() != 0;
        }

        public static final Creator<SceneInfo> CREATOR = new Creator<SceneInfo>() {
            @Override
            public SceneInfo createFromParcel(Parcel in) {
                return new SceneInfo(in);
            }

            @Override
            public SceneInfo[] newArray(int size) {
                return new SceneInfo[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(id);
            parcel.writeString(description);
            parcel.writeString(image);
            parcel.writeInt(isSelected ? 1 : 0);
        }

        /**
         * A null object leaves id, description and image null. Missing keys also give null, since
         * the default passed is null. isSelected is never read from JSON and starts false.
         */
        public SceneInfo(JSONObject jObj) throws JSONException {
            if(jObj == null){
                return;
            }
            this.id = jObj.optString("id", null);
            this.description = jObj.optString("description", null);
            this.image = jObj.optString("image", null);
        }

        /**
         * A null array gives an empty list; an element that is not a JSON object makes
         * getJSONObject throw, aborting the whole list.
         */
        public static ArrayList<SceneInfo> getList(JSONArray jArr) throws JSONException{
            if(jArr == null){
                return new ArrayList<>();
            }
            ArrayList<SceneInfo> sceneInfos = new ArrayList<>();
            for(int i=0;i<jArr.length();i++){
                SceneInfo sceneInfo = new SceneInfo(jArr.getJSONObject(i));
                sceneInfos.add(sceneInfo);
            }

            return sceneInfos;
        }

    }


}
