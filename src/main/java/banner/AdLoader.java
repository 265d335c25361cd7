package banner;

import adcore.AdLoadListener;

/** Starts banner and native ad requests; each is kept by the AdManager. */
public class AdLoader {
    public AdLoadListener load(String placement, boolean isNative) {
        AdLoadListener request = new AdLoadListener(placement, isNative);
        // Added before load, so removeAll recycles it even if no ad was made.
        AdManager.getInstance().add(request);
        request.load();
        return request;
    }
}
