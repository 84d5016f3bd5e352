/* Stand-in for the ad SDK (an ad service, not rebuilt here). */
package com.heytap.msp.mobad.api.listener;

public interface IInterstitialAdListener extends IAdListener {}
