package com.shiny.base;

import android.view.View;
import android.view.WindowManager;
import com.heygame.jni.CompletionHandler;

/** Keeps at most one ad view in the game's window. */
public abstract class BaseAdManager {
  protected WindowManager windowManager;
  protected WindowManager.LayoutParams layoutParams;
  protected View shownView;
  protected CompletionHandler rewardCallback;

  public void removeShownView() {
    if (shownView != null) {
      windowManager.removeViewImmediate(shownView);
      shownView = null;
    }
  }

  /** Replaces the shown view with this one. */
  public void showView(View view, WindowManager.LayoutParams params) {
    removeShownView();
    shownView = view;
    windowManager.addView(view, params);
  }
}
