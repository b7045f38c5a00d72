/*
 * Sends one POST to the server's GetIP endpoint and hands the JSON reply, as text prefixed with
 * "Finished:" and a newline, to the delegate given at construction. The request goes out through
 * the inherited postRequest, and the reply comes back through the JSONObject form of
 * didConnectionFinished. The Bitmap and failure callbacks are empty, so a failed request never
 * reaches the delegate.
 */
package com.seldanex.android.request.webView.request;

import android.content.Context;
import android.graphics.Bitmap;

import com.seldanex.android.content.global.AppGlobal;

import et.android.library.connection.ConnectionBase;
import et.android.library.connection.ETConnection;
import et.android.library.connection.ETKeyValuePairList;
import et.android.library.helper.Device.DeviceInfo;

import org.json.JSONObject;

public class TestRequest extends ConnectionBase implements ETConnection.ETConnectionListener
{
    public interface TestRequestDelegate
    {
        void didTestRequestFinish(TestRequest testRequest, String response);
    }

    private static final int kRequestTest = 1;

    private TestRequestDelegate _delegate;

    public TestRequest(TestRequestDelegate delegate)
    {
        super();

        this._delegate = delegate;
    }

    public void doTestRequest(Context mContext)
    {
        ETKeyValuePairList pair = new ETKeyValuePairList();

        // ByNewApp is true only when the package name equals the literal "PackageName", ignoring
        // case.
        pair.add("ByNewApp", mContext.getPackageName().equalsIgnoreCase("PackageName"));
        pair.add("AppVersion", DeviceInfo.getVersionName(mContext));

        super.postRequest(AppGlobal.Server_Api + "/api/Account/GetIP", pair, kRequestTest);
    }

    @Override
    public void didConnectionFinished(ETConnection connection, JSONObject result)
    {
        this._delegate.didTestRequestFinish(this, "Finished:\n" + result.toString());
    }

    public void receiveResponse(JSONObject jObject, int connectionType)
    {

    }

    @Override
    public void didConnectionFinished(ETConnection connection, Bitmap result)
    {

    }

    @Override
    public void didConnectionFailed(ETConnection connection, ETConnection.ConnectionErrorType errorType)
    {
        
    }
}
