/*
 * Drives the ad layer through a Robolectric-built game activity and checks what ends up in the
 * game's window, in dialogs, in toasts and in the "HeyGame" log. Ad loads here answer through the
 * main looper, so tests idle or await after each request before they check. Native ads arrive
 * titled "Native ad N", and an empty position id makes a load fail.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import com.heytap.msp.mobad.api.ad.BannerAd;
import com.heytap.msp.mobad.api.ad.RewardVideoAd;
import com.shiny.config.AD_TYPE;
import com.shiny.config.AdConfig;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
  private ActivityController<MainActivity> game;
  private AdManager ads;

  /** Starts the game and waits for its first banner, which comes about 2 s later. */
  private void start() throws InterruptedException {
    // setup runs the activity up to resumed, so onCreate has already set MainActivity.adManager by
    // the time it is read on the next line.
    game = Robolectric.buildActivity(MainActivity.class).setup();
    ads = MainActivity.adManager;
    await(() -> !window().isEmpty());
  }

  @After
  public void restoreConfig() {
    // The config fields are static and outlive a test, so the ones tests change are set back after
    // each test.
    AdConfig.nativeAdId = "native";
    AdConfig.rewardVideoAdId = "reward_video";
    InsertAdConfig.enabled = true;
  }

  private static void await(BooleanSupplier condition) throws InterruptedException {
    // Checks up to 101 times, with a 50 ms sleep and a main-looper idle between checks; the final
    // assert fails the test if the condition never holds.
    for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
      Thread.sleep(50);
      idle();
    }
    assertTrue(condition.getAsBoolean());
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** The ad views in the game's window, without the activity's and dialogs' own windows. */
  private List<View> window() {
    ShadowWindowManagerImpl windowManager = Shadow.extract(game.get().getWindowManager());
    List<View> views = new ArrayList<>(windowManager.getViews());
    // Robolectric lists the activity's and the dialogs' DecorViews here too; they are matched by
    // simple class name.
    views.removeIf(view -> view.getClass().getSimpleName().equals("DecorView"));
    return views;
  }

  private View only() {
    // Exactly one ad view must be in the window, since showing an ad replaces the one shown
    // before.
    assertEquals(1, window().size());
    return window().get(0);
  }

  private static String title(View adView) {
    return ((TextView) adView.findViewWithTag("title")).getText().toString();
  }

  private void showInsert() throws InterruptedException {
    // With 100 the request gives the native insert; with 0 it gives an interstitial instead, as
    // handleAdRequestShowsInsertOrInterstitial checks.
    ads.handleAdRequest(100);
    await(() -> window().size() == 1 && "native_insert_ad".equals(only().getTag()));
  }

  private List<String> logs() {
    List<String> messages = new ArrayList<>();
    ShadowLog.getLogsForTag("HeyGame").forEach(item -> messages.add(item.msg));
    return messages;
  }

  @Test
  public void startPreloadsVideoAndShowsNativeBanner() throws InterruptedException {
    start();
    assertTrue(ads.rewardVideoAd.isReady());
    assertEquals("native_banner_ad", only().getTag());
    assertEquals("Native ad 1", title(only()));
  }

  @Test
  public void showNativeAdShowsEachTypeAlone() throws InterruptedException {
    start();
    // Each call replaces the previous view, so only() sees the new type alone.
    ads.showNativeAd(AD_TYPE.NATIVE_BANNER_TWO);
    assertEquals("native_banner_ad_two", only().getTag());
    ads.showNativeAd(AD_TYPE.NATIVE_BIG);
    assertEquals("native_big_ad", only().getTag());
    ads.showNativeAd(AD_TYPE.NATIVE_BANNER_MINI);
    assertEquals("native_banner_ad_mini", only().getTag());
    ads.showNativeAd(AD_TYPE.NATIVE_BANNER);
    assertEquals("native_banner_ad", only().getTag());

    // After a null type, closing the insert leaves the window empty, unlike
    // handleAdRequestShowsInsertOrInterstitial, where the banner comes back.
    ads.showNativeAd(null);
    showInsert();
    only().findViewWithTag("close").performClick();
    assertTrue(window().isEmpty());
  }

  @Test
  public void showNativeAdWithoutNativeAdShowsPlatformBanner() throws InterruptedException {
    // An empty id makes each native load fail, so the platform banner's own view is shown instead.
    AdConfig.nativeAdId = "";
    start();
    assertSame(ads.bannerView, only());
  }

  @Test
  public void setAdHeightResizesShownViewButNotInsert() throws InterruptedException {
    start();
    ads.setAdHeight(AD_TYPE.NATIVE_BANNER, 300);
    // The view is attached, so the new height reaches its window attributes at once.
    assertEquals(300, only().getViewRootImpl().mWindowAttributes.height);
    showInsert();
    ads.setAdHeight(AD_TYPE.NATIVE_INSERT, 10);
    // -1 is MATCH_PARENT: the insert keeps its full height, and a NATIVE_INSERT resize leaves it
    // unchanged.
    assertEquals(-1, only().getViewRootImpl().mWindowAttributes.height);
  }

  @Test
  public void clickShowsNextAdAndRefreshRebinds() throws InterruptedException {
    start();
    // A click uses up the ad and loads the next one; after idle, the shown view carries "Native ad
    // 2".
    only().performClick();
    idle();
    assertEquals("Native ad 2", title(only()));
    ((TextView) only().findViewWithTag("title")).setText("");
    // The title was blanked by hand; refresh rebinds the holder's current title without a new
    // load, so it is still 2.
    ads.refreshNativeAds();
    assertEquals("Native ad 2", title(only()));
  }

  @Test
  public void hideAllAdsKeepsBannersAway() throws InterruptedException {
    start();
    ads.hideAllAds();
    assertTrue(window().isEmpty());
    // After hiding, neither a refresh nor closing an insert may bring a banner back.
    ads.refreshNativeAds();
    showInsert();
    only().findViewWithTag("close").performClick();
    assertTrue(window().isEmpty());
  }

  @Test
  public void handleAdRequestShowsInsertOrInterstitial() throws InterruptedException {
    start();
    showInsert();
    only().findViewWithTag("close").performClick();
    assertEquals("native_banner_ad", only().getTag());
    ads.handleAdRequest(0);
    idle();
    assertTrue(ShadowDialog.getLatestDialog().isShowing());
  }

  @Test
  public void checkInsertAdFollowsConfig() throws InterruptedException {
    start();
    InsertAdConfig.enabled = false;
    ads.checkInsertAd();
    // The sleep and idle give any pending insert task time to run; with inserts off, the banner
    // stays.
    Thread.sleep(600);
    idle();
    assertEquals("native_banner_ad", only().getTag());

    InsertAdConfig.enabled = true;
    InsertAdConfig.chance = 100;
    InsertAdConfig.nativeChance = 100;
    ads.checkInsertAd();
    await(() -> "native_insert_ad".equals(only().getTag()));
    // With chance still 100 but nativeChance 0, the check plays the reward video instead, which
    // shows up as its "onVideoPlayClose" log entry.
    InsertAdConfig.nativeChance = 0;
    ads.checkInsertAd();
    idle();
    assertTrue(logs().contains("onVideoPlayClose"));
  }

  @Test
  public void maybeShowInsertAdAtStartLevelAndEveryInterval() throws InterruptedException {
    start();
    for (int level = 1; level <= 8; level++) {
      ads.maybeShowInsertAd(level);
    }
    idle();
    // A startLevel of 3 and a levelInterval of 2 pick levels 3, 5 and 7 out of 1..8, so 3
    // interstitial dialogs are shown.
    assertEquals(3, ShadowDialog.getShownDialogs().size());
  }

  @Test
  public void loadInterstitialAdShowsItOnceLoaded() throws InterruptedException {
    start();
    ads.loadInterstitialAd();
    // The load answers on the main looper, so the interstitial shows only after idle.
    assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    idle();
    assertTrue(ShadowDialog.getLatestDialog().isShowing());
  }

  @Test
  public void rewardVideoRewardsAndPreloadsNext() throws InterruptedException {
    start();
    RewardVideoAd played = ads.rewardVideoAd;
    List<Integer> results = new ArrayList<>();
    // A ready video plays as soon as the callback is set: the result is 0, and a fresh
    // RewardVideoAd is made and loaded.
    ads.setRewardCallback(results::add);
    idle();
    assertEquals(List.of(0), results);
    assertNotSame(played, ads.rewardVideoAd);
    assertTrue(ads.rewardVideoAd.isReady());

    // The empty id still rewards 0, since the video that is now ready was loaded under the old id.
    AdConfig.rewardVideoAdId = "";
    ads.setRewardCallback(results::add);
    idle();
    assertEquals(List.of(0, 0), results);
  }

  @Test
  public void failingRewardVideoReportsOneAndTellsPlayer() throws InterruptedException {
    // Set before start, so the preload fails without a toast; the request then reports 1 and shows
    // the toast.
    AdConfig.rewardVideoAdId = "";
    start();
    assertNull(ShadowToast.getLatestToast());
    List<Integer> results = new ArrayList<>();
    ads.setRewardCallback(results::add);
    idle();
    assertEquals(List.of(1), results);
    assertEquals("视频广告加载中请稍后再试", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void reloadVideoAdPlaysOrRetriesOnce() throws InterruptedException {
    start();
    ads.reloadVideoAd();
    idle();
    assertTrue(logs().contains("onVideoPlayClose"));

    AdConfig.rewardVideoAdId = "";
    ads.loadRewardVideoAd();
    idle();
    ads.reloadVideoAd();
    idle();
    // One failure comes from the plain load, then two from reload: its failed load is retried once
    // while videoReload is on, and the retry turns it off.
    assertEquals(3, logs().stream().filter(m -> m.startsWith("video onAdFailed:i=")).count());
  }

  @Test
  public void destroyAdsDestroysAdsAndRemovesView() throws InterruptedException {
    start();
    BannerAd banner = ads.bannerAd;
    // Destroying the activity runs destroyAds, which empties the window; the banner's listener is
    // then gone, so a click creates no new BannerAd.
    game.destroy();
    assertTrue(window().isEmpty());
    ads.bannerView.performClick();
    assertSame(banner, ads.bannerAd);
  }
}
