/*
 * Wraps the given manager's loadInterstitialAd call as a Runnable task.
 */
package ads;

class InterstitialRunnable implements Runnable {
  private final AdManager adManager;

  InterstitialRunnable(AdManager adManager) {
    this.adManager = adManager;
  }

  @Override
  public void run() {
    adManager.loadInterstitialAd();
  }
}
