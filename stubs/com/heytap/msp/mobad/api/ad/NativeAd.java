/*
 * Stand-in for the ad SDK's native ad loader (an ad service, not rebuilt here): each load brings
 * one numbered ad on the main looper, or fails for an empty position id.
 */
package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.heytap.msp.mobad.api.listener.INativeAdListener;

public class NativeAd {
  private final String posId;
  private final INativeAdListener listener;
  private int loaded;

  public NativeAd(Context context, String posId, INativeAdListener listener) {
    this.posId = posId;
    this.listener = listener;
  }

  public void loadAd() {
    new Handler(Looper.getMainLooper()).post(() -> {
      if (posId.isEmpty()) {
        listener.onAdFailed(-1, "no position id");
      } else {
        listener.onAdSuccess("Native ad " + ++loaded);
      }
    });
  }
}
