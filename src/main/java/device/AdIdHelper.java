/*
 * Returns the Google advertising ID that AdvertisingIdClient reads for the given context.
 */
package device;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

public class AdIdHelper {
    public static String getGoogleAdId(Context context) {
        return AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
    }
}
