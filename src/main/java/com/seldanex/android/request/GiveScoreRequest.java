package com.seldanex.android.request;

import android.content.Context;

import et.android.library.connection.ConnectionBase;

/**
 * Request class of the give-score screen. The first commit names it only where error codes are
 * mapped (AppGlobal.getRequestErrorCode), and calls nothing on it.
 */
public class GiveScoreRequest extends ConnectionBase {
    private Context mContext;

    public GiveScoreRequest(Context context) {
        mContext = context;
    }
}
