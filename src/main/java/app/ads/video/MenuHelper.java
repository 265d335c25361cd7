/*
 * Opens one of two offerwalls, both built in the constructor, depending on which of two fixed
 * action ids is passed.
 */
package app.ads.video;

import android.app.Activity;

import app.offerwall.IronSourceOfferwall;
import app.offerwall.TapjoyOfferwall;

import strings.StringDecoder;

public class MenuHelper {
    private Activity activity;

    private IronSourceOfferwall ironSourceOfferwall;
    private TapjoyOfferwall tapjoyOfferwall;

    public MenuHelper(Activity activity){
        this.activity = activity;
        ironSourceOfferwall = new IronSourceOfferwall(activity);
        tapjoyOfferwall = new TapjoyOfferwall(activity);
    }

    public void dispatchAction(String targetId){
        // The first matching id wins; any other id does nothing, and a null id throws a
        // NullPointerException because equals is called on it.
        if (targetId.equals(StringDecoder.decode(new byte[] {}, ""))) {
            if (ironSourceOfferwall != null){
                ironSourceOfferwall.showOfferwall();
            }
        } else if (targetId.equals(StringDecoder.decode(new byte[] {}, ""))) {
            if (tapjoyOfferwall != null){
                tapjoyOfferwall.showOfferwall();
            }
        }
    }
}
