/*
 * As a task, shows the manager's big native ad view bound to its native ad holder.
 */
package ads;

class ShowNativeBigRunnable implements Runnable {
  private final AdManager adManager;

  ShowNativeBigRunnable(AdManager adManager) {
    this.adManager = adManager;
  }

  @Override
  public void run() {
    adManager.bigAdView.show(adManager, adManager.adHolder);
  }
}
