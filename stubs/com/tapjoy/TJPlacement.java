/*
 * Stand-in for Tapjoy's placement (the Tapjoy SDK is not part of this project).
 * Requesting content succeeds for any placement (request success, then content ready); showing it
 * shows and then dismisses the content. The listener is called on the main looper, as the SDK does.
 */
package com.tapjoy;

import android.os.Handler;
import android.os.Looper;

public class TJPlacement {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TJPlacementListener listener;

    TJPlacement(TJPlacementListener listener) {
        this.listener = listener;
    }

    public void requestContent() {
        // This succeeds even before Tapjoy.connect() finishes, unlike the Tapjoy SDK.
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onRequestSuccess(TJPlacement.this);
                listener.onContentReady(TJPlacement.this);
            }
        });
    }

    public void showContent() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onContentShow(TJPlacement.this);
                listener.onContentDismiss(TJPlacement.this);
            }
        });
    }
}
