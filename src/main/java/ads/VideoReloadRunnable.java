package ads;

/**
 * Shows the reward video when it is loaded. Else loads it again and flips videoReload, so that a
 * failed load is retried once through onAdFailed and then stops.
 */
class VideoReloadRunnable implements Runnable {
  private final AdManager adManager;

  VideoReloadRunnable(AdManager adManager) {
    this.adManager = adManager;
  }

  @Override
  public void run() {
    if (adManager.rewardVideoAd.isReady()) {
      adManager.videoReload = false;
      adManager.rewardVideoAd.showAd();
    } else {
      adManager.videoReload = !adManager.videoReload;
      adManager.loadRewardVideoAd();
    }
  }
}
