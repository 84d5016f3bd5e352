/*
 * As a task, shows the manager's insert ad view bound to the manager's native ad holder.
 */
package ads;

class ShowInsertRunnable implements Runnable {
  private final AdManager adManager;

  ShowInsertRunnable(AdManager adManager) {
    this.adManager = adManager;
  }

  @Override
  public void run() {
    adManager.insertAdView.show(adManager, adManager.adHolder);
  }
}
