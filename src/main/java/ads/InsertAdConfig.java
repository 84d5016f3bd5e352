package ads;

/** When the insert ads show: chances are percents, levels count from 1. */
public class InsertAdConfig {
  public static boolean enabled = true;
  public static int chance = 50;
  public static int nativeChance = 50;
  public static int startLevel = 3;
  public static int levelInterval = 2;
}
