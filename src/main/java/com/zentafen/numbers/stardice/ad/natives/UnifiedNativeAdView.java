/*
 * FrameLayout subtype that NativeAdViewHolder uses as a cast target; its constructor passes a null
 * Context.
 */
package com.zentafen.numbers.stardice.ad.natives;

import android.widget.FrameLayout;

public class UnifiedNativeAdView extends FrameLayout {
    protected UnifiedNativeAdView() {
        super(null);
    }
}
