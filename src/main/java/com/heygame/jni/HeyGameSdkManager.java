package com.heygame.jni;

import android.app.Activity;

public class HeyGameSdkManager {
  /** The game's activity, which the ads run on. */
  public static Activity mActivity;
}
