/* Stand-in for the ad SDK (an ad service, not rebuilt here): the reward video's load settings. */
package com.heytap.msp.mobad.api.params;

public class RewardVideoAdParams {
  public final long fetchTimeout;

  private RewardVideoAdParams(long fetchTimeout) {
    this.fetchTimeout = fetchTimeout;
  }

  public static class Builder {
    private long fetchTimeout;

    public Builder setFetchTimeout(long fetchTimeout) {
      this.fetchTimeout = fetchTimeout;
      return this;
    }

    public RewardVideoAdParams build() {
      return new RewardVideoAdParams(fetchTimeout);
    }
  }
}
