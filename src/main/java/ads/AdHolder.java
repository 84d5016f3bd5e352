package ads;

import com.heygame.jni.HeyGameSdkManager;
import com.heytap.msp.mobad.api.ad.NativeAd;
import com.heytap.msp.mobad.api.listener.INativeAdListener;
import com.shiny.config.AdConfig;
import sdk.callback.ad.AdCallback;
import sdk.game.log.Logger;

/** The session's native ad. A clicked ad is used up and the next one is loaded. */
public class AdHolder {
  private final NativeAd nativeAd;
  private String title;
  private AdCallback callback;

  public AdHolder() {
    nativeAd =
        new NativeAd(
            HeyGameSdkManager.mActivity,
            AdConfig.nativeAdId,
            new INativeAdListener() {
              @Override
              public void onAdSuccess(String adTitle) {
                title = adTitle;
                if (callback != null) {
                  callback.onRefresh();
                  callback.onReady();
                }
              }

              @Override
              public void onAdFailed(int code, String msg) {
                Logger.log("native onAdFailed:i=" + code + ";s=" + msg);
              }
            });
    nativeAd.loadAd();
  }

  /** The current ad's title, or null while there is no ad. */
  public String getTitle() {
    return title;
  }

  public void setCallback(AdCallback callback) {
    this.callback = callback;
  }

  public void onAdClick() {
    title = null;
    nativeAd.loadAd();
  }
}
