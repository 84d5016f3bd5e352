/* Stand-in for the ad SDK (an ad service, not rebuilt here): what the native ad loader tells. */
package com.heytap.msp.mobad.api.listener;

public interface INativeAdListener {
  void onAdSuccess(String title);

  void onAdFailed(int code, String msg);
}
