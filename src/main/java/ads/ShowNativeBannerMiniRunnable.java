/*
 * As a task, shows the manager's mini native banner view bound to its native ad holder.
 */
package ads;

class ShowNativeBannerMiniRunnable implements Runnable {
  private final AdManager adManager;

  ShowNativeBannerMiniRunnable(AdManager adManager) {
    this.adManager = adManager;
  }

  @Override
  public void run() {
    adManager.miniBigAdView.show(adManager, adManager.adHolder);
  }
}
