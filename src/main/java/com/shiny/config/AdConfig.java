package com.shiny.config;

/** The ad position ids and the native ad sizes in dp. */
public class AdConfig {
  public static String bannerAdId = "banner";
  public static String interstitialAdId = "interstitial";
  public static String rewardVideoAdId = "reward_video";
  public static String nativeAdId = "native";
  public static int nativeBigHeight = 200;
  public static int nativeMiniWidth = 160;
  public static int nativeMiniHeight = 60;
  public static int nativeBannerHeight = 60;
  public static int nativeBannerTwoWidth = 320;
  public static int nativeBannerTwoHeight = 80;
}
