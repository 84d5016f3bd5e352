/*
 * As a task, closes the insert: marks the insert view GONE, then has the manager remove its shown
 * view.
 */
package ads;

import android.view.View;

class InsertCloseRunnable implements Runnable {
  private final AdManager adManager;

  InsertCloseRunnable(AdManager adManager) {
    this.adManager = adManager;
  }

  @Override
  public void run() {
    adManager.insertAdView.visibility = View.GONE;
    adManager.removeShownView();
  }
}
