/*
 * As a task, shows the manager's second native banner view bound to its native ad holder.
 */
package ads;

class ShowNativeBannerTwoRunnable implements Runnable {
  private final AdManager adManager;

  ShowNativeBannerTwoRunnable(AdManager adManager) {
    this.adManager = adManager;
  }

  @Override
  public void run() {
    adManager.bannerTwoAdView.show(adManager, adManager.adHolder);
  }
}
