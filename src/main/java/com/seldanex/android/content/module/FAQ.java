/*
 * Holds either a FAQ category or a FAQ question parsed from JSON; the isCategory flag picks which
 * three fields are filled, leaving the other three null.
 */
package com.seldanex.android.content.module;

import org.json.JSONException;
import org.json.JSONObject;

public class FAQ
{
	public String							mCategoryID;
	public String 							mCategory;
	public String 							mCategorySeq;
	
	public String 							mPkey;
	public String 							mQuestion;
	public String 							mSeq;
	
	// Constructors
	public									FAQ()
	{
		
	};
	
	public									FAQ(JSONObject jObject, boolean isCategory) throws JSONException
	{
		// A null object leaves all six fields null.
		if(jObject == null)
			return;
		
		if(isCategory)
		{
			this.mCategoryID = jObject.optString("categoryID",null);
			this.mCategory = jObject.optString("category",null);
			this.mCategorySeq = jObject.optString("categorySeq",null);
		}
		else
		{
			this.mPkey 									= jObject.optString("pkey",null);
			this.mSeq 									= jObject.optString("seq",null);
			this.mQuestion 								= jObject.optString("question",null);
		}
	}
}
