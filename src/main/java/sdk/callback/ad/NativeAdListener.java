/*
 * Told when a native ad view is clicked, shown or closed.
 */
package sdk.callback.ad;

import android.view.View;

public interface NativeAdListener {
  void onClick(View view);

  void onShow();

  void onClose();
}
