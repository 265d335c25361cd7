/*
 * Places an inflated banner layout along the bottom of a given RelativeLayout and fills it from an
 * AdLoader each time it is resumed. A shown flag tracks whether it is currently on screen.
 */
package app.ads.video;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zentafen.numbers.stardice.R;

import strings.StringDecoder;

import banner.AdLoader;

public class BannerAd {
	private RelativeLayout container;
	private View adView;

	private AdLoader adLoader;

	private boolean shown = false;

	public BannerAd(Activity activity, RelativeLayout container) {
		this.container = container;
		this.adView = LayoutInflater.from(activity).inflate(R.layout.stardice_ad_bottom_layout, null);
		
		attachView(container, adView);
		initView();
	}

	private void attachView(RelativeLayout container, View adView) {
		// Adds the view only when it has no parent, so onResume can re-attach it after onDestroy
		// without adding it twice.
		if (adView != null && adView.getParent() == null) {
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			container.addView(adView, layoutParams);
		}
	}

	private void initView() {
		adLoader = new AdLoader();
	}

	public void onResume() {
		attachView(container, adView);
		// Each resume starts a new load into the same view.
		adLoader.load(StringDecoder.decode(new byte[] {}, ""), false).showIn(adView);
		shown = true;
	}

	public void onDestroy() {
		shown = false;
		if (adView != null && adView.getParent() != null) {
			((ViewGroup) adView.getParent()).removeView(adView);
		}
	}

	public boolean isShown() {
		return shown;
	}
}
