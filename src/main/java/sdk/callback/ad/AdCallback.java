package sdk.callback.ad;

/** Told when the native ad holder has a new ad: onRefresh, then onReady. */
public interface AdCallback {
  void onRefresh();

  void onReady();
}
