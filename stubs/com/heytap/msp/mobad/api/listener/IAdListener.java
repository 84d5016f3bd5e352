/* Stand-in for the ad SDK (an ad service, not rebuilt here): what the banner and interstitial tell. */
package com.heytap.msp.mobad.api.listener;

public interface IAdListener {
  void onAdFailed(String msg);

  void onAdFailed(int code, String msg);

  void onAdReady();

  void onAdShow();

  void onAdClick();

  void onAdClose();
}
