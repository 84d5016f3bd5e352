/*
 * Stand-in for the ad SDK's interstitial (an ad service, not rebuilt here): shows a dialog with a
 * plain placeholder.
 */
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.widget.TextView;
import com.heytap.msp.mobad.api.listener.IAdListener;
import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;

public class InterstitialAd extends PlatformAd {
  private final Activity activity;

  public InterstitialAd(Activity activity, String posId) {
    super(posId);
    this.activity = activity;
  }

  public void setAdListener(IInterstitialAdListener listener) {
    this.listener = listener;
  }

  public void showAd() {
    TextView placeholder = new TextView(activity);
    placeholder.setText("Interstitial ad");
    placeholder.setTextColor(Color.WHITE);
    placeholder.setBackgroundColor(Color.rgb(0x00, 0x69, 0x5C));
    placeholder.setPadding(96, 96, 96, 96);
    Dialog dialog = new Dialog(activity);
    dialog.setContentView(placeholder);
    IAdListener shown = listener;
    dialog.setOnDismissListener(d -> shown.onAdClose());
    dialog.show();
    shown.onAdShow();
  }
}
