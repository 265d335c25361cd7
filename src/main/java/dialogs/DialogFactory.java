/*
 * Builds a dialog holding only a progress bar, makes it non-cancelable and shows it at once; the
 * caller must dismiss the returned dialog.
 */
package dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ProgressBar;

/** The loading dialog shown while an offerwall opens. */
public class DialogFactory {
    public static Dialog create(Activity activity) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(new ProgressBar(activity));
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }
}
