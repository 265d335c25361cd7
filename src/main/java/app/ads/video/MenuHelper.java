package app.ads.video;

import android.app.Activity;

import app.offerwall.IronSourceOfferwall;
import app.offerwall.TapjoyOfferwall;

import strings.StringDecoder;

public class MenuHelper {
    private Activity activity;

    private IronSourceOfferwall leftMenu;
    private TapjoyOfferwall rightMenu;

    public MenuHelper(Activity activity){
        this.activity = activity;
        leftMenu = new IronSourceOfferwall(activity);
        rightMenu = new TapjoyOfferwall(activity);
    }

    public void dispatchAction(String targetId){
        if (targetId.equals(StringDecoder.decode(new byte[] {}, ""))) {
            if (leftMenu != null){
                leftMenu.showOfferwall();
            }
        } else if (targetId.equals(StringDecoder.decode(new byte[] {}, ""))) {
            if (rightMenu != null){
                rightMenu.showOfferwall();
            }
        }
    }
}
