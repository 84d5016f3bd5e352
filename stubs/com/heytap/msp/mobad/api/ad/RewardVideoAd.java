/*
 * Stand-in for the ad SDK's reward video (an ad service, not rebuilt here): loads on the main
 * looper, fails for an empty position id, and plays at once when shown.
 */
package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;

public class RewardVideoAd {
  private final String posId;
  private IRewardVideoAdListener listener;
  private boolean ready;

  public RewardVideoAd(Context context, String posId, IRewardVideoAdListener listener) {
    this.posId = posId;
    this.listener = listener;
  }

  public void loadAd(RewardVideoAdParams params) {
    new Handler(Looper.getMainLooper()).post(() -> {
      if (listener == null) {
        return;
      }
      if (posId.isEmpty()) {
        listener.onAdFailed(-1, "no position id");
      } else {
        ready = true;
        listener.onAdSuccess();
      }
    });
  }

  public boolean isReady() {
    return ready;
  }

  public void showAd() {
    IRewardVideoAdListener playing = listener;
    ready = false;
    playing.onVideoPlayStart();
    playing.onReward();
    playing.onVideoPlayComplete();
    playing.onVideoPlayClose(0);
  }

  public void destroyAd() {
    ready = false;
    listener = null;
  }
}
