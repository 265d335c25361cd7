/*
 * Base for offerwall adapters. It holds the host activity and a single loading dialog, which
 * subclasses show before opening a wall and dismiss from their callbacks.
 */
package app.offerwall;

import android.app.Activity;
import android.app.Dialog;

import dialogs.DialogFactory;

public abstract class LoadingOfferwall {

    public LoadingOfferwall(Activity activity) {
        this.activity = activity;
    }

    public Activity activity;

    private Dialog mDialog;

    public void showLoading() {
        // Each call replaces the stored reference, so only the latest dialog can be dismissed
        // later.
        mDialog = createLoadingDialog();
    }

    public void hideLoading() {
        if (mDialog != null) {
            try {
                mDialog.dismiss();
            } catch (Exception e){

            }
        }
    }

    public void showOfferwall(){

    }

    private Dialog createLoadingDialog() {
        return DialogFactory.create(this.activity);
    }

}
