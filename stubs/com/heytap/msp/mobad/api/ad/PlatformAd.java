/*
 * Stand-in for the ad SDK (an ad service, not rebuilt here): what the banner and the interstitial
 * share. They load on the main looper, and fail for an empty position id.
 */
package com.heytap.msp.mobad.api.ad;

import android.os.Handler;
import android.os.Looper;
import com.heytap.msp.mobad.api.listener.IAdListener;

abstract class PlatformAd {
  private final String posId;
  IAdListener listener;

  PlatformAd(String posId) {
    this.posId = posId;
  }

  public void loadAd() {
    new Handler(Looper.getMainLooper()).post(() -> {
      if (listener == null) {
        return;
      }
      if (posId.isEmpty()) {
        listener.onAdFailed(-1, "no position id");
      } else {
        listener.onAdReady();
      }
    });
  }

  public void destroyAd() {
    listener = null;
  }
}
