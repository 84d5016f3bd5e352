/*
 * As a task, shows the manager's native banner view bound to its native ad holder.
 */
package ads;

class ShowNativeBannerRunnable implements Runnable {
  private final AdManager adManager;

  ShowNativeBannerRunnable(AdManager adManager) {
    this.adManager = adManager;
  }

  @Override
  public void run() {
    adManager.bannerAdView.show(adManager, adManager.adHolder);
  }
}
