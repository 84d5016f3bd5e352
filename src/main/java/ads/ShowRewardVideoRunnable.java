package ads;

/** Shows the reward video when it is loaded, else loads it again. */
class ShowRewardVideoRunnable implements Runnable {
  private final AdManager adManager;

  ShowRewardVideoRunnable(AdManager adManager) {
    this.adManager = adManager;
  }

  @Override
  public void run() {
    if (adManager.rewardVideoAd.isReady()) {
      adManager.rewardVideoAd.showAd();
    } else {
      adManager.loadRewardVideoAd();
    }
  }
}
