/*
 * Wraps an ad layout's root view for an ad to bind into. Subclasses look up their child views in
 * initView.
 */
package adcore;

import android.view.View;

import nativead.NativeAdData;

/** The views of an ad layout; the ad binds itself into them. */
public abstract class AdViewHolder {
    public final View view;
    public NativeAdData adData;
    protected final AdListener adListener;

    public AdViewHolder(AdListener adListener, View view, boolean isNative) {
        this.adListener = adListener;
        this.view = view;
        // initView runs inside the base constructor, before a subclass's own field initializers.
        initView();
    }

    public abstract void initView();

    public View findViewById(int id) {
        return view.findViewById(id);
    }

    public void updateViews() {
    }

    public void recycle() {
        adData = null;
    }
}
