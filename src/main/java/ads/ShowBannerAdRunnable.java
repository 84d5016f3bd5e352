/*
 * Adds the manager's ad view to the window only when its banner is marked ready; otherwise does
 * nothing.
 */
package ads;

class ShowBannerAdRunnable implements Runnable {
  private final AdManager adManager;

  ShowBannerAdRunnable(AdManager adManager) {
    this.adManager = adManager;
  }

  @Override
  public void run() {
    if (adManager.bannerReady) {
      adManager.addAdViewToWindow();
    }
  }
}
