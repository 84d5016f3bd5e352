package session.ad;

import ads.AdHolder;

/** Holds the session's native ad. */
public class AdSessionManager {
  private static AdHolder adHolder;

  public static void init() {
    adHolder = new AdHolder();
  }

  /** The holder while it holds an ad, else null. */
  public static AdHolder getAdHolder() {
    return adHolder != null && adHolder.getTitle() != null ? adHolder : null;
  }
}
