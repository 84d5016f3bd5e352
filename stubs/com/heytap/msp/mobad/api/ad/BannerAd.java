/* Stand-in for the ad SDK's banner (an ad service, not rebuilt here): a plain placeholder view. */
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.graphics.Color;
import android.widget.TextView;
import com.heytap.msp.mobad.api.listener.IBannerAdListener;

public class BannerAd extends PlatformAd {
  private final TextView adView;

  public BannerAd(Activity activity, String posId) {
    super(posId);
    adView = new TextView(activity);
    adView.setText("Banner ad");
    adView.setTextColor(Color.WHITE);
    adView.setBackgroundColor(Color.rgb(0xC6, 0x28, 0x28));
    adView.setPadding(24, 24, 24, 24);
    adView.setOnClickListener(v -> {
      if (listener != null) {
        listener.onAdClick();
      }
    });
  }

  public void setAdListener(IBannerAdListener listener) {
    this.listener = listener;
  }

  public TextView getAdView() {
    return adView;
  }
}
