/*
 * A lazily created singleton opens an InstallReferrerClient connection in init, and the setup
 * callback reads the referrer details. When either timestamp is positive and the referrer text is
 * non-empty, handleReferrer sends its campaign parameters to Analytics, saves the referrer to
 * PreferenceStore and notifies AdController.pageCallback. Each setup callback ends its connection
 * when it finishes. If the service disconnects before a referrer arrives, init runs again at once
 * up to 100 times, then every three minutes through a Handler until the shared retry count reaches
 * 120.
 */
package app.referrer;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

import device.Analytics;
import device.PreferenceStore;

import app.ads.video.AdController;
import app.globals.AppGlobals;

import strings.StringDecoder;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the Google Play install referrer, reports its campaign parameters and stores it.
 * Reconnects when the referrer service disconnects.
 */
public class InstallReferrerHelper {

    public static String TAG = StringDecoder.decode(new byte[]{}, "");

    /**
     * Bound to the Looper of the thread that first initializes this class, and the delayed retries
     * run on that thread.
     */
    private static final Handler handler = new Handler();

    // Client to establish a connection to the install referrer service.
    private InstallReferrerClient installReferrerClient;


    /**
     * Static and shared across every init call; it counts both immediate and delayed retries.
     */
    private static int retryCount = 0;
    /**
     * Kept so that one pending delayed retry can be cancelled; it captures the context from the
     * init call that first created it.
     */
    private Runnable runnable = null;
    /**
     * Becomes true only after a non-empty referrer has been handled, and it stops all further
     * retries.
     */
    private static boolean referrerReceived = false;


    /**
     * The JVM creates INSTANCE once, on the first getInstance call, as part of class
     * initialization.
     */
    private static class Holder {

        private static final InstallReferrerHelper INSTANCE = new InstallReferrerHelper();
    }

    public static InstallReferrerHelper getInstance() {
        return Holder.INSTANCE;
    }

    private InstallReferrerHelper() {

    }

    public void init(final Context context) {

        // A restricted context returns before any connection is opened, so no callback runs and no
        // retry is scheduled.
        if (context.isRestricted()) {
            return;
        }


        installReferrerClient = InstallReferrerClient.newBuilder(context.getApplicationContext()).build();


        installReferrerClient.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                switch (responseCode) {
                    case InstallReferrerClient.InstallReferrerResponse.OK:
                        /* Connection established */
                        Log.v(StringDecoder.decode(new byte[]{}, ""),
                              StringDecoder.decode(new byte[]{}, ""));
                        try {
                            ReferrerDetails referrerDetails = installReferrerClient.getInstallReferrer();
                            long installBeginTime = referrerDetails.getInstallBeginTimestampSeconds();
                            long referrerClickTime = referrerDetails.getReferrerClickTimestampSeconds();
                            // Both timestamps at 0 mean nothing is handled, and referrerReceived
                            // stays false, so later disconnects keep retrying.
                            if (installBeginTime > 0 || referrerClickTime > 0) {
                                String referrer = referrerDetails.getInstallReferrer();
                                Log.v(StringDecoder.decode(new byte[]{}, ""),
                                      StringDecoder.decode(new byte[]{}, "") + referrer);
                                if (!TextUtils.isEmpty(referrer)) {
                                    handleReferrer(context.getApplicationContext(), referrer);
                                    // Set only after handleReferrer returns normally; if it
                                    // throws, the catch below leaves the flag false.
                                    referrerReceived = true;
                                }
                            }

                        } catch (Exception e) {
                            // getInstallReferrer can throw RemoteException; any failure here is
                            // only printed, and the connection is still ended below.
                            e.printStackTrace();
                        }
                        break;
                    case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                        /* API not available on the current Play Store app. */
                        Log.v(StringDecoder.decode(new byte[]{}, ""),
                              StringDecoder.decode(new byte[]{}, ""));
                        break;
                    case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                        /* Connection couldn't be established. */
                        Log.v(StringDecoder.decode(new byte[]{}, ""),
                              StringDecoder.decode(new byte[]{}, ""));
                        break;
                }

                // Runs for every response code, so each connection serves a single read of the
                // referrer details.
                if (installReferrerClient != null) {
                    installReferrerClient.endConnection();
                }

            }

            @Override
            public void onInstallReferrerServiceDisconnected() {
                Log.v(StringDecoder.decode(new byte[]{}, ""),
                      StringDecoder.decode(new byte[]{}, ""));

                if (installReferrerClient != null) {
                    installReferrerClient.endConnection();
                }

                // Example: the first 100 disconnects without a referrer raise retryCount from 0 to
                // 100, each calling init immediately.
                if(!referrerReceived && retryCount < 100) {
                    retryCount++;
                    init(context.getApplicationContext());
                }else if (!referrerReceived) {
                    retryCount++;

                    // Example: later disconnects raise the count to 101 through 119, each posting
                    // a retry three minutes out; at 120 any pending retry is removed and retrying
                    // stops.
                    if(retryCount >= 120) {
                        if (runnable != null) {
                            handler.removeCallbacks(runnable);
                            runnable = null;
                        }

                        return;
                    }


                    // Reusing one Runnable lets removeCallbacks above drop every pending post of
                    // it at once.
                    if(runnable == null) {
                        runnable = new Runnable() {
                            @Override
                            public void run() {
                                init(context.getApplicationContext());
                            }
                        };
                    }

                    // 60 * 1000 * 3 = 180000 ms, a three-minute delay.
                    handler.postDelayed(runnable, 60 * 1000 * 3);
                }
            }
        });

    }

    /**
     * Analytics receives parameters parsed from the full referrer, and only the stored copy is
     * cut; a 1500-character referrer is parsed whole, then saved as its first 1024 characters.
     */
    private void handleReferrer(Context context, String referrer) {

        trackReferrerParams(context, referrer);

        if (referrer.length() > 1024) {
            referrer = referrer.substring(0, 1024);
        }

        PreferenceStore.saveString(context, AppGlobals.adwordsReferrerKey, referrer);

        // If no callback is registered, the referrer is only stored and no notification is sent.
        if (AdController.pageCallback != null) {
            AdController.pageCallback.onReceiveAdwords();
        }

    }

    /**
     * The referrer is appended to a fixed prefix from StringDecoder and parsed as a Uri so that
     * getQueryParameter can pull out five named parameters; the LinkedHashMap keeps them in list
     * order for logging and for the single analytics event.
     */
    private void trackReferrerParams(Context context, String referrer) {

        Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, "") + referrer);
        List<String> paramNames = Arrays.asList(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""),
                                                StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        Map<String, String> params = new LinkedHashMap<>();
        for (String paramName : paramNames) {
            extractParam(uri, paramName, params);
        }
        for (Map.Entry<String, String> entry : params.entrySet()) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + entry.getKey() + StringDecoder.decode(new byte[]{}, "") + entry.getValue());
        }

        Analytics.onEvent(context, StringDecoder.decode(new byte[]{}, ""), params);

    }

    /**
     * Missing or empty parameters are skipped, so the map and the event hold only present values;
     * getQueryParameter returns only the first value when a name repeats in the referrer.
     */
    private void extractParam(Uri uri, String paramName, Map<String, String> params) {
        String paramValue = uri.getQueryParameter(paramName);
        if (!TextUtils.isEmpty(paramValue)) {
            params.put(paramName, paramValue);
        }
    }

}
