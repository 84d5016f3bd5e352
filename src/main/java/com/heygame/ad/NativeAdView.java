/*
 * Places a native ad layout in the game's window as its own non-focusable, translucent window of
 * the given size. show binds the holder's current title into the child tagged "title" and marks
 * the view VISIBLE. It then hands the view to the manager's showView, which in BaseAdManager first
 * removes the view shown before, and only then calls onShow. A click reports onClick and then uses
 * up the holder's ad, so the next one loads. A child tagged "close", when present, reports
 * onClose.
 */
package com.heygame.ad;

import ads.AdHolder;
import android.app.Activity;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import com.shiny.base.BaseAdManager;
import com.shiny.config.AD_TYPE;
import sdk.callback.ad.NativeAdListener;

/** A self-rendered native ad: its layout, shown at the bottom centre of the game's window. */
public class NativeAdView {
  /** VISIBLE from show until the ads are hidden or the insert closes. */
  public int visibility = View.GONE;

  private final Activity activity;
  private final View view;
  private final WindowManager.LayoutParams params;
  private final NativeAdListener listener;
  private AdHolder adHolder;
  private boolean manual;

  public NativeAdView(
      Activity activity, View view, AD_TYPE type, int width, int height, NativeAdListener listener) {
    this.activity = activity;
    this.view = view;
    this.listener = listener;
    params =
        new WindowManager.LayoutParams(
            width,
            height,
            WindowManager.LayoutParams.TYPE_APPLICATION,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT);
    params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    view.setOnClickListener(
        v -> {
          listener.onClick(v);
          adHolder.onAdClick();
        });
    View close = view.findViewWithTag("close");
    if (close != null) {
      close.setOnClickListener(v -> listener.onClose());
    }
  }

  public void show(BaseAdManager adManager, AdHolder adHolder) {
    this.adHolder = adHolder;
    reload();
    visibility = View.VISIBLE;
    adManager.showView(view, params);
    listener.onShow();
  }

  /** Binds the holder's current ad again. */
  public void reload() {
    if (adHolder != null) {
      ((TextView) view.findViewWithTag("title")).setText(adHolder.getTitle());
    }
  }

  public void setHeight(int height) {
    params.height = height;
    // WindowManager.updateViewLayout throws for a view that is not attached, so a detached view
    // just keeps the new height until its next show adds it.
    if (view.getParent() != null) {
      activity.getWindowManager().updateViewLayout(view, params);
    }
  }

  public void setManual(boolean manual) {
    this.manual = manual;
  }
}
