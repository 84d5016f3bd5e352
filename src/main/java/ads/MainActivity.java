package ads;

import android.app.Activity;
import android.os.Bundle;
import com.heygame.jni.HeyGameSdkManager;

/** Plays the game's part: starts the ad layer on this activity. */
public class MainActivity extends Activity {
  public static AdManager adManager;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    HeyGameSdkManager.mActivity = this;
    adManager = new AdManager();
    adManager.initNativeAds(this);
  }

  @Override
  protected void onDestroy() {
    adManager.destroyAds();
    super.onDestroy();
  }
}
