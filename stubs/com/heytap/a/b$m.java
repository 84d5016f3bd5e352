/* Stand-in for the ad SDK's resource helper (an ad service, not rebuilt here). */
package com.heytap.a;

import android.content.Context;

public class b$m {
  /** The application context that G was first handed. */
  public static Context a_4;

  /** The id of the layout of that name in the context's package. */
  public static int G(Context context, String name) {
    if (a_4 == null) {
      a_4 = context.getApplicationContext();
    }
    return context.getResources().getIdentifier(name, "layout", context.getPackageName());
  }
}
