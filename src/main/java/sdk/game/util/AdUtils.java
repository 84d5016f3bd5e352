package sdk.game.util;

import java.util.Random;

public class AdUtils {
  private static final Random random = new Random();

  /** True with the given chance: 0 never, 100 always. */
  public static boolean hitChance(int percent) {
    return random.nextInt(100) < percent;
  }
}
