/*
 * Loads the FAQ as a single flattened list and fetches answers one question at a time, both
 * through authenticated posts. getQuestion and getAnswer tag their connection with a type
 * constant. didConnectionFinished reads resultDict and uses that tag to build either the FAQ list
 * or the answer text for the Delegate. A reply without a result of "1", or one whose required
 * arrays are missing, goes to didFAQRequest_Error with the server's redirectActionType and
 * showPopUpType.
 */
package com.seldanex.android.request;

import android.content.Context;

import com.seldanex.android.R;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.module.FAQ;

import et.android.library.connection.ConnectionBase;
import et.android.library.connection.ETConnection;
import et.android.library.connection.ETKeyValuePairList;
import et.android.library.connection.ETUrlConnection;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FAQRequest extends ConnectionBase implements ETConnection.ETConnectionListener {
    public Delegate mDelegate;
    private Context mContext;

    public static final int FAQRequestType_GeQuestion =  1;
    public static final int FAQRequestType_GetAns =  2;

    public FAQRequest(Context context){
        mContext = context;
    }

    public interface Delegate{
        void didFAQRequest_GetQuestionFinished(FAQRequest request,final ArrayList<FAQ> faqList);
        void didFAQRequest_GetAnsFinished(String message,String ans);
        void didFAQRequest_Error(FAQRequest request, int connectionType, String message, int redirectActionType, int showPopUpType, ETConnection.ConnectionErrorType errorType, int responseCode);
    }

    public void getQuestion() {
        ETKeyValuePairList postList = new ETKeyValuePairList();
        // The question list needs no parameters, so the post body is empty.
        postRequestWithAuth(AppGlobal.Server_Api+"/api/FAQ/GetQuestion", postList,  FAQRequestType_GeQuestion);
    }

    public void getAnswer(String questionKey){
        ETKeyValuePairList postList = new ETKeyValuePairList();
        postList.add("questionKey",questionKey);

        postRequestWithAuth(AppGlobal.Server_Api+"/api/FAQ/GetAnswer", postList, FAQRequestType_GetAns);
    }

    @Override
    public void didConnectionFinished(ETConnection connection, JSONObject jsonObject) {
        int type = ((ETUrlConnection)connection).connectionType;
        // Unlike the failure path below, the default message here is empty rather than the
        // localized failure text. A reply without resultDict therefore reports an empty message.
        String message = "";
        int redirectActionType = 0;
        int showPopUpType = 0;
        try {
            if (jsonObject.has("resultDict")) {
                JSONObject data = jsonObject.getJSONObject("resultDict");
                String result = data.optString("result", "");
                message = data.optString("message", "");
                // Both values are read before the result check so the error callback can forward
                // them when result is not "1"; each defaults to 0.
                redirectActionType = data.optInt("redirectActionType", 0);
                showPopUpType = data.optInt("showPopUpType",0);

                if (result.equals("1")){
                    switch (((ETUrlConnection) connection).connectionType) {
                        case FAQRequestType_GeQuestion:{
                            // faqDatas is required. getJSONArray throws when it is missing or not
                            // an array, which turns the reply into an error.
                            JSONArray jAry = data.getJSONArray("faqDatas");
                            ArrayList<FAQ> faqList = new ArrayList<>();

                            // Builds one flat list in server order, with each outer entry followed
                            // by its own questions. For example, categories A (questions q1, q2)
                            // and B (q3) give [A, q1, q2, B, q3].
                            for(int i = 0; i < jAry.length(); i++){
                                JSONObject jFAQ = jAry.getJSONObject(i);
                                FAQ faq = new FAQ(jFAQ,true);

                                // An outer entry missing mCategory or mCategoryID is skipped
                                // together with all of its questions, because the continue comes
                                // before the inner loop.
                                if(faq.mCategory == null || faq.mCategoryID == null){
                                    continue;
                                }

                                faqList.add(faq);

                                // Every kept outer entry must carry a questions array; otherwise
                                // the whole list is abandoned and the error callback fires.
                                JSONArray jQuestions = jFAQ.getJSONArray("questions");
                                for(int j = 0; j < jQuestions.length(); j++){
                                    JSONObject jQuestion = jQuestions.getJSONObject(j);

                                    FAQ questionFaq = new FAQ(jQuestion,false);
                                    // Questions without mPkey or mQuestion are dropped one by one;
                                    // the rest of the category is still added.
                                    if(questionFaq.mPkey == null || questionFaq.mQuestion == null){
                                        continue;
                                    }
                                    faqList.add(questionFaq);
                                }
                            }


                            if(mDelegate != null) mDelegate.didFAQRequest_GetQuestionFinished(this,faqList);
                            return;
                        }

                        case FAQRequestType_GetAns:{
                            // A missing answer field yields an empty string rather than an error.
                            String ans = data.optString("answer","");
                            if(mDelegate !=null) mDelegate.didFAQRequest_GetAnsFinished(message,ans);
                            return;
                        }
                    }
                    // A success result with an unrecognised type tag returns without any callback.
                    return;
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //Send Error Callback
        if (mDelegate != null){
            mDelegate.didFAQRequest_Error(this, type, message, redirectActionType, showPopUpType,ETConnection.ConnectionErrorType.DataReturnZero, connection.connectionResponseCode);
        }

    }

    @Override
    public void didConnectionFailed(ETConnection connection, ETConnection.ConnectionErrorType errorType) {
        int type = ((ETUrlConnection)connection).connectionType;
        String message = mContext.getResources().getString(R.string.Connection_Fail_Message);

        if (mDelegate != null){
            // A transport failure has no reply to read, so redirectActionType and showPopUpType
            // are sent as 0 with the localized message.
            mDelegate.didFAQRequest_Error(this, type, message, 0, 0, errorType, connection.connectionResponseCode);
        }
    }
}
