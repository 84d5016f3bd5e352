/*
 * Manages a platform banner, an interstitial, a reward video and five native ad views, placing the
 * banner view through the activity's WindowManager. initNativeAds must run first: it builds the
 * banner, every native view and the reward video, then after two seconds asks showNativeAd for a
 * native banner. showNativeAd asks AdSessionManager for an AdHolder and posts a runnable for the
 * requested native view, or posts ShowBannerAdRunnable when there is no holder. Insert ads go
 * through loadNativeAdDelayed, which reloads the reward video when no holder exists. The fields
 * nativeAdType, adHolder and rewardCallback are shared between game calls, SDK listeners and
 * runnables posted to the UI thread.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.heygame.ad.NativeAdView;
import com.heygame.jni.CompletionHandler;
import com.heygame.jni.HeyGameSdkManager;
import com.heytap.a.b$m;
import com.heytap.msp.mobad.api.ad.BannerAd;
import com.heytap.msp.mobad.api.ad.InterstitialAd;
import com.heytap.msp.mobad.api.ad.RewardVideoAd;
import com.heytap.msp.mobad.api.listener.IBannerAdListener;
import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;
import com.shiny.base.BaseAdManager;
import com.shiny.config.AD_TYPE;
import com.shiny.config.AdConfig;
import sdk.callback.ad.AdCallback;
import sdk.callback.ad.NativeAdListener;
import sdk.game.log.Logger;
import sdk.game.util.AdUtils;
import session.ad.AdSessionManager;

/**
 * windowManager, layoutParams, shownView, rewardCallback and removeShownView are used throughout
 * but not declared in this class.
 */
public class AdManager extends BaseAdManager {
  private InterstitialAd interstitialAd;
  RewardVideoAd rewardVideoAd;
  BannerAd bannerAd;
  NativeAdView bannerAdView;
  NativeAdView bannerTwoAdView;
  NativeAdView miniBigAdView;
  NativeAdView bigAdView;
  NativeAdView insertAdView;
  AdHolder adHolder;
  /**
   * Set by the banner listener: true on onAdReady, false on either onAdFailed overload.
   */
  public boolean bannerReady = false;
  /**
   * Starts true so the first failed reward video load shows no toast; every failure then sets it
   * false.
   */
  boolean videoIsAlready = true;
  /**
   * When true, a failed reward video load posts reloadVideoAd and shows no toast.
   */
  boolean videoReload;
  View bannerView = null;
  /**
   * The native type last requested of showNativeAd. refreshCallback and insertListener reuse it to
   * show that type again, and the null set by hideAllAds makes those calls return early.
   */
  private AD_TYPE nativeAdType = AD_TYPE.NATIVE_BANNER;

  /**
   * Shared by the four non-insert native views; it only logs clicks and shows.
   */
  private NativeAdListener nativeAdListener =
      new NativeAdListener() {
        @Override
        public void onClick(View view) {
          Logger.log("原生广告点击");
        }

        @Override
        public void onShow() {
          Logger.log("原生广告展示");
        }

        @Override
        public void onClose() {}
      };

  /**
   * Installed on the AdHolder by showNativeAd. onRefresh reloads the four non-insert views, and
   * onReady shows the last requested native type again.
   */
  private final AdCallback refreshCallback =
      new AdCallback() {
        @Override
        public void onRefresh() {
          reloadNativeAds(AdManager.this);
        }

        @Override
        public void onReady() {
          showNativeAd(nativeAdType);
        }
      };
  /**
   * Installed on the AdHolder by loadNativeAdDelayed. onRefresh reloads only the insert view, and
   * onReady starts another insert attempt with no delay.
   */
  private final AdCallback insertCallback =
      new AdCallback() {
        @Override
        public void onRefresh() {
          reloadInsertAd(AdManager.this);
        }

        @Override
        public void onReady() {
          loadNativeAdDelayed(0);
        }
      };
  /**
   * Closing the insert view posts its close runnable first, then asks showNativeAd for the last
   * requested native type.
   */
  private final NativeAdListener insertListener =
      new NativeAdListener() {
        @Override
        public void onClick(View view) {
          Logger.log("原生广告点击");
        }

        @Override
        public void onClose() {
          handleInsertClose(AdManager.this);
          showNativeAd(nativeAdType);
        }

        @Override
        public void onShow() {
          Logger.log("原生广告展示-InsertAd");
        }
      };

  /**
   * Every call creates a new BannerAd and replaces the field. A click on the banner calls this
   * method again, and closing it posts BannerRefreshRunnable to the UI thread.
   */
  private void loadBannerAd() {
    bannerAd = new BannerAd(HeyGameSdkManager.mActivity, AdConfig.bannerAdId);
    bannerAd.setAdListener(
        new IBannerAdListener() {
          @Override
          public void onAdFailed(String msg) {
            bannerReady = false;
          }

          @Override
          public void onAdFailed(int code, String msg) {
            Logger.log("banner onAdFailed:i=" + code + ";s=" + msg);
            bannerReady = false;
          }

          @Override
          public void onAdReady() {
            bannerReady = true;
          }

          @Override
          public void onAdShow() {
            Logger.log("banner onAdShow");
          }

          @Override
          public void onAdClick() {
            loadBannerAd();
          }

          @Override
          public void onAdClose() {
            HeyGameSdkManager.mActivity.runOnUiThread(new BannerRefreshRunnable(AdManager.this));
          }
        });
    // When getAdView returns null, bannerView keeps its previous value, so addAdViewToWindow works
    // with the last non-null view.
    View adView = bannerAd.getAdView();
    if (adView != null) {
      bannerView = adView;
    }
    bannerAd.loadAd();
  }

  /**
   * Reloads the four non-insert native views, so initNativeAds must already have created each of
   * them.
   */
  static void reloadNativeAds(AdManager adManager) {
    adManager.bigAdView.reload();
    adManager.bannerAdView.reload();
    adManager.bannerTwoAdView.reload();
    adManager.miniBigAdView.reload();
  }

  static void reloadInsertAd(AdManager adManager) {
    adManager.insertAdView.reload();
  }

  /**
   * Does nothing until initNativeAds has created insertAdView. It posts to the UI thread because
   * callers such as loadNativeAdDelayed run on a background thread.
   */
  static void handleInsertClose(AdManager adManager) {
    if (adManager.insertAdView != null) {
      HeyGameSdkManager.mActivity.runOnUiThread(new InsertCloseRunnable(adManager));
    }
  }

  static void showInsertAd(AdManager adManager) {
    if (adManager.insertAdView != null) {
      HeyGameSdkManager.mActivity.runOnUiThread(new ShowInsertRunnable(adManager));
    }
  }

  /**
   * On the UI thread, sets every native view to GONE, clears nativeAdType so later reshow requests
   * stop, and removes the view shown in the window.
   */
  public void hideAllAds() {
    HeyGameSdkManager.mActivity.runOnUiThread(
        new Runnable() {
          public void run() {
            bannerAdView.visibility = View.GONE;
            bannerTwoAdView.visibility = View.GONE;
            miniBigAdView.visibility = View.GONE;
            bigAdView.visibility = View.GONE;
            insertAdView.visibility = View.GONE;
            nativeAdType = null;
            removeShownView();
          }
        });
  }

  public void refreshNativeAds() {
    HeyGameSdkManager.mActivity.runOnUiThread(new BannerRefreshRunnable(this));
  }

  /**
   * Order matters: windowManager and AdSessionManager come first, then the banner, all five native
   * views and the reward video. The delayed show starts last, so every field it touches already
   * exists.
   */
  public void initNativeAds(Activity mainActivity) {
    windowManager = (WindowManager) mainActivity.getSystemService(Context.WINDOW_SERVICE);
    AdSessionManager.init();
    this.loadBannerAd();
    View bigLayout =
        LayoutInflater.from(mainActivity)
            .inflate(b$m.G(mainActivity, "native_big_ad"), null);
    // Converts dp to px and truncates. For example, 60 dp at density 2.0 gives 120 px.
    int sizeInPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, AdConfig.nativeBigHeight, mainActivity.getResources().getDisplayMetrics());
    bigAdView = new NativeAdView(mainActivity, bigLayout, AD_TYPE.NATIVE_BIG, WindowManager.LayoutParams.MATCH_PARENT, sizeInPx, nativeAdListener);

    View miniLayout =
        LayoutInflater.from(mainActivity)
            .inflate(b$m.G(mainActivity, "native_banner_ad_mini"), null);
    // The mini view takes both its width and its height from config, converted from dp in the same
    // way as the big view, yet it keeps the NATIVE_BIG type.
    int miniWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, AdConfig.nativeMiniWidth, mainActivity.getResources().getDisplayMetrics());
    int miniHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, AdConfig.nativeMiniHeight, mainActivity.getResources().getDisplayMetrics());
    miniBigAdView =
        new NativeAdView(mainActivity, miniLayout, AD_TYPE.NATIVE_BIG, miniWidth, miniHeight, nativeAdListener);

    View bannerLayout =
        LayoutInflater.from(mainActivity)
            .inflate(b$m.G(mainActivity, "native_banner_ad"), null);
    int bannerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, AdConfig.nativeBannerHeight, mainActivity.getResources().getDisplayMetrics());
    bannerAdView =
        new NativeAdView(
            mainActivity, bannerLayout, AD_TYPE.NATIVE_BANNER, WindowManager.LayoutParams.MATCH_PARENT, bannerHeight, nativeAdListener);

    View bannerTwoLayout =
        LayoutInflater.from(mainActivity)
            .inflate(b$m.G(mainActivity, "native_banner_ad_two"), null);
    // The second banner view also takes its width and height in dp from config.
    bannerTwoAdView =
        new NativeAdView(
            mainActivity,
            bannerTwoLayout,
            AD_TYPE.NATIVE_BANNER,
            (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, AdConfig.nativeBannerTwoWidth, mainActivity.getResources().getDisplayMetrics()),
            (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, AdConfig.nativeBannerTwoHeight, mainActivity.getResources().getDisplayMetrics()),
            nativeAdListener);

    View insertLayout =
        LayoutInflater.from(mainActivity)
            .inflate(b$m.G(mainActivity, "native_insert_ad"), null);
    // The insert view fills the screen in both directions and reports to insertListener instead of
    // nativeAdListener.
    this.insertAdView =
        new NativeAdView(
            mainActivity,
            insertLayout,
            AD_TYPE.NATIVE_INSERT,
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT,
            insertListener);
    this.loadRewardVideoAd();
    // Sleeps two seconds on a new thread, then requests a native banner. showNativeAd posts its
    // view work to the UI thread itself. An interrupt skips the show.
    new Thread() {
      public void run() {
        try {
          Thread.sleep(2000);
          AdManager.this.showNativeAd(AD_TYPE.NATIVE_BANNER);
        } catch (InterruptedException ignored) {
        }
      }
    }.start();
  }

  /** 加载插屏广告 */
  public void loadInterstitialAd() {
    // Each call builds a new InterstitialAd that shows itself as soon as onAdReady fires. Load
    // failures are only logged.
    interstitialAd = new InterstitialAd(HeyGameSdkManager.mActivity, AdConfig.interstitialAdId);
    interstitialAd.setAdListener(
        new IInterstitialAdListener() {
          @Override
          public void onAdFailed(String msg) {}

          @Override
          public void onAdFailed(int code, String msg) {
            Logger.log("insert onAdFailed:i=" + code + ";s=" + msg);
          }

          @Override
          public void onAdReady() {
            interstitialAd.showAd();
          }

          @Override
          public void onAdShow() {}

          @Override
          public void onAdClick() {}

          @Override
          public void onAdClose() {}
        });
    interstitialAd.loadAd();
  }

  public void loadRewardVideoAd() {
    Logger.log("initVideoAd");

    // Destroys the previous instance before creating the next, so at most one reward video is
    // held.
    if (rewardVideoAd != null) {
      rewardVideoAd.destroyAd();
      rewardVideoAd = null;
    }
    rewardVideoAd = new RewardVideoAd(HeyGameSdkManager.mActivity, AdConfig.rewardVideoAdId, rewardVideoListener);

    //加载广告
    RewardVideoAdParams rewardAdParam =
        new RewardVideoAdParams.Builder().setFetchTimeout(3 * 1000).build();
    // The request uses a fetch timeout of 3000 (3 * 1000).
    rewardVideoAd.loadAd(rewardAdParam);
  }

  /**
   * A pending rewardCallback completes with 0 on a reward, and with 1 on a play error or a failed
   * load. It is cleared after completing so it never fires twice.
   */
  private IRewardVideoAdListener rewardVideoListener = new IRewardVideoAdListener() {
    @Override
    public void onLandingPageClose() {

    }

    @Override
    public void onAdFailed(String msg) {
      Logger.log("video onAdFailed:"+msg);
    }

    @Override
    public void onReward(Object... args) {
      if(rewardCallback != null) {
        Logger.log("onVideoRewardCallBack");
        rewardCallback.complete(0);
        // Each request is reported once, so a failing preload doesn't report it again.
        rewardCallback = null;
      }
      // Preloads the next video after every reward, whether or not a request was waiting.
      loadRewardVideoAd();
    }

    @Override
    public void onLandingPageOpen() {

    }

    @Override
    public void onAdSuccess() {

    }

    @Override
    public void onVideoPlayStart() {

    }

    @Override
    public void onVideoPlayComplete() {

    }

    @Override
    public void onVideoPlayClose(long arg0) {
      Logger.log("onVideoPlayClose");
      // Closing the player also starts a fresh load, which destroys the closed instance first.
      loadRewardVideoAd();
    }

    @Override
    public void onVideoPlayError(String msg) {

      Logger.log("onVideoPlayError:"+msg);

      if(rewardCallback != null) {
        rewardCallback.complete(1);
        rewardCallback = null;
      }
    }

    @Override
    public void onAdClick(long arg0) {

    }

    @Override
    public void onAdFailed(int code, String msg) {
      Logger.log("video onAdFailed:i=" + code+";s="+msg);
      // Example: the first failure with videoReload false shows no toast, because videoIsAlready
      // is still true, and then sets it false. A second failure then shows the toast. With
      // videoReload true there is never a toast, and a reload is posted instead.
      if(!videoIsAlready && !videoReload) {
        Toast.makeText(b$m.a_4,"视频广告加载中请稍后再试",Toast.LENGTH_SHORT).show();
      }

      if(videoReload) {
        reloadVideoAd();
      }

      videoIsAlready = false;

      if(rewardCallback != null) {
        rewardCallback.complete(1);
        rewardCallback = null;
      }
    }
  };

  /**
   * Releases only the SDK ads that were created. The window view is removed only once
   * initNativeAds has set windowManager.
   */
  public void destroyAds() {
    if (bannerAd != null) {
      bannerAd.destroyAd();
    }
    if (interstitialAd != null) {
      interstitialAd.destroyAd();
    }
    if (rewardVideoAd != null) {
      rewardVideoAd.destroyAd();
    }
    if (windowManager != null) {
      removeShownView();
    }
  }

  /**
   * Covers the four non-insert types. Any other type, or a view that has not been created yet, is
   * ignored.
   */
  public void setAdHeight(AD_TYPE adType, int adHeight) {
    switch (adType) {
      case NATIVE_BANNER:
        if (bannerAdView != null) {
          bannerAdView.setHeight(adHeight);
        }
        break;
      case NATIVE_BANNER_TWO:
        if (bannerTwoAdView != null) {
          bannerTwoAdView.setHeight(adHeight);
        }
        break;
      case NATIVE_BIG:
        if (bigAdView != null) {
          bigAdView.setHeight(adHeight);
        }
        break;
      case NATIVE_BANNER_MINI:
        if (miniBigAdView != null) {
          miniBigAdView.setHeight(adHeight);
        }
        break;
    }
  }

  public void reloadVideoAd() {
    HeyGameSdkManager.mActivity.runOnUiThread(
        new VideoReloadRunnable(this));
  }

  /**
   * When AdUtils.hitChance(adType) is true, marks the insert view as manual and tries a native
   * insert after 500 ms. Otherwise it posts InterstitialRunnable.
   */
  public void handleAdRequest(int adType) {
    if (AdUtils.hitChance(adType)) {
      if (insertAdView != null) {
        insertAdView.setManual(true);
      }
      loadNativeAdDelayed(500);
    } else {
      HeyGameSdkManager.mActivity.runOnUiThread(
          new InterstitialRunnable(this));
    }
  }

  public void showNativeAd(AD_TYPE adType) {
    Logger.log("showNativeAdView--" + adType);
    // The type is recorded before the early returns, so a request skipped here can still be shown
    // later by the callbacks.
    this.nativeAdType = adType;
    if (adType == null) {
      return;
    }
    // While the insert ad is visible no native ad is requested; insertListener.onClose asks for
    // the recorded type again.
    if (insertAdView.visibility == View.VISIBLE) {
      return;
    }
    adHolder = AdSessionManager.getAdHolder();

    if (adHolder != null) {
      Logger.log("showNativeAdView1--" + adType);
      adHolder.setCallback(this.refreshCallback);
      switch (adType) {
        case NATIVE_BANNER:
          HeyGameSdkManager.mActivity.runOnUiThread(
              new ShowNativeBannerRunnable(this));
          break;
        case NATIVE_BANNER_TWO:
          this.nativeAdType = AD_TYPE.NATIVE_BANNER_TWO;
          HeyGameSdkManager.mActivity.runOnUiThread(
              new ShowNativeBannerTwoRunnable(this));
          break;
        case NATIVE_BIG:
          HeyGameSdkManager.mActivity.runOnUiThread(
              new ShowNativeBigRunnable(this));
          break;
        case NATIVE_BANNER_MINI:
          this.nativeAdType = AD_TYPE.NATIVE_BANNER_MINI;
          HeyGameSdkManager.mActivity.runOnUiThread(
              new ShowNativeBannerMiniRunnable(this));
          break;
      }
    } else {
      // Without a holder, the platform banner runnable is posted whatever adType was asked for.
      Logger.log("showBannerAd--105");

      HeyGameSdkManager.mActivity.runOnUiThread(
          new ShowBannerAdRunnable(this));
    }
  }

  public void checkInsertAd() {
    // Uses two draws: one decides whether anything is shown, the second chooses a native insert
    // over a reward video reload.
    if (InsertAdConfig.enabled && AdUtils.hitChance(InsertAdConfig.chance)) {
      if (AdUtils.hitChance(InsertAdConfig.nativeChance)) {
        // 播放插屏广告
        if (insertAdView != null) {
          insertAdView.setManual(false);
        }
        loadNativeAdDelayed(500);
      } else {
        reloadVideoAd();
      }
    }
  }

  /**
   * Runs on a new thread and sleeps the given number of milliseconds, so 0 from
   * insertCallback.onReady retries at once. A null holder falls back to reloadVideoAd.
   */
  public void loadNativeAdDelayed(long delayed) {
    new Thread() {
      public void run() {
        try {
          Thread.sleep(delayed);
          adHolder = AdSessionManager.getAdHolder();
          if (adHolder != null) {
            adHolder.setCallback(insertCallback);
            showInsertAd(AdManager.this);
          } else {
            reloadVideoAd();
          }
        } catch (InterruptedException ignored) {
        }
      }
    }.start();
  }

  /**
   * Replacing a callback that has not completed drops it without calling complete. The show itself
   * is posted to the UI thread.
   */
  public void setRewardCallback(CompletionHandler callback) {
    rewardCallback = callback;
    HeyGameSdkManager.mActivity.runOnUiThread(
        new ShowRewardVideoRunnable(this));
  }

  /**
   * Requires windowManager from initNativeAds and a non-null bannerView. The window is full width,
   * wraps its height and sits at the bottom centre, and FLAG_NOT_FOCUSABLE keeps it from taking
   * key input.
   */
  public void addAdViewToWindow() {
    // 设置LayoutParams(全局变量）相关参数
    layoutParams = new WindowManager.LayoutParams(); // 创建LayoutParams对象
    layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
    layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

    layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

    layoutParams.flags =
        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
            | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;

    // layoutInDisplayCutoutMode exists only from API 28, hence the version check; short-edge mode
    // lets the view extend into a cutout.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      this.layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }

    layoutParams.format = PixelFormat.TRANSLUCENT;

    // Removing the old view first keeps at most one ad view attached through shownView.
    removeShownView();

    shownView = bannerView;
    windowManager.addView(bannerView, layoutParams);
  }

  public void maybeShowInsertAd(int currentLevel) {
    // noinspection SimplifiableIfStatement
    if (!InsertAdConfig.enabled) {
      return;
    } else {
      // Example: with startLevel 3 and levelInterval 2, levels 3, 5 and 7 show an ad, level 4 does
      // not, and level 2 is below the start so it gives false. levelInterval must be non-zero,
      // because % by zero throws ArithmeticException.
      boolean isStart =
          currentLevel >= InsertAdConfig.startLevel
              ? (currentLevel - InsertAdConfig.startLevel) % InsertAdConfig.levelInterval == 0
              : false;
      if (isStart) {
        // 展示插屏广告
        HeyGameSdkManager.mActivity.runOnUiThread(
            new InterstitialRunnable(this));
      }
    }
  }
}
