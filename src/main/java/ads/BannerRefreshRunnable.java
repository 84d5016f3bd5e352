/*
 * Wraps the static AdManager.reloadNativeAds call for the given manager as a Runnable task.
 */
package ads;

class BannerRefreshRunnable implements Runnable {
  private final AdManager adManager;

  BannerRefreshRunnable(AdManager adManager) {
    this.adManager = adManager;
  }

  @Override
  public void run() {
    AdManager.reloadNativeAds(adManager);
  }
}
