package et.android.library.helper.InstallReferrer;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

import et.android.library.connection.ETKeyValuePairList;

/**
 * Fetches the Play Store install referrer once and keeps it, so requests can send it as
 * "referrer". Until it is known (or where Play Store cannot tell), nothing is added.
 */
public class InstallReferrerHelper {
    private static final String TAG = "InstallReferrerHelper";
    private static final String PREF_NAME = "InstallReferrerHelper";
    private static final String KEY_Referrer = "referrer";

    /**
     * Asks Play Store for the referrer unless it is already stored. The answer arrives later, on
     * the client's callback, and is stored then.
     */
    public static void requestInstallReferrer(Context context) {
        final SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        if (pref.contains(KEY_Referrer)) return;

        final InstallReferrerClient client = InstallReferrerClient.newBuilder(context).build();
        client.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                    try {
                        ReferrerDetails details = client.getInstallReferrer();
                        String referrer = details.getInstallReferrer();
                        pref.edit().putString(KEY_Referrer, referrer == null ? "" : referrer).apply();
                    } catch (Exception e) {
                        Log.e(TAG, "getInstallReferrer: " + e.getMessage());
                    }
                } else {
                    Log.d(TAG, "install referrer not available: " + responseCode);
                }
                client.endConnection();
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {
            }
        });
    }

    /**
     * Adds the stored referrer as "referrer" when there is a non-empty one.
     */
    public static void addValue(Context context, ETKeyValuePairList list) {
        SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        String referrer = pref.getString(KEY_Referrer, "");
        if (!TextUtils.isEmpty(referrer)) {
            list.add(KEY_Referrer, referrer);
        }
    }
}
