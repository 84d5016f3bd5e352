/*
 * Keeps retry settings pushed through cloud configuration and answers how many retries a host
 * gets; until subscribe has delivered a list, every host gets zero.
 */
package com.heytap.retry

import com.heytap.nearx.cloudconfig.CloudConfigCtrl

class RetryManager {
  @Volatile
  private var subscribed: Boolean = false
  private var retryEntities: List<RetryEntity>? = null

  private fun setRetryEntities(retryEntities: List<RetryEntity>?) {
    this.retryEntities = retryEntities
  }

  fun getRetryCount(host: String): Int {
    var count = 0

    // A null list, or a host with no matching entry, leaves count at 0.
    retryEntities?.apply {

      for (item in this) {
        if (item.retryUrl == host) {
          // The value is parsed, then clamped to 0..2: "5" gives 2, "-1" gives 0, and an
          // unparsable value gives 1.
          count = try {
            item.retryCount.toInt().run {
              when {
                this < 0 -> 0
                this > 2 -> 2
                else -> this
              }
            }
          } catch (e: Exception) {
            1
          }
          break
        }
      }
    }
    return count
  }

  fun subscribe(cloudConfigCtrl: CloudConfigCtrl) {
    //只订阅一次
    if (subscribed) return

    // Checked again under the lock so that only one caller creates the provider subscription.
    synchronized(this) {
      if (subscribed) return
      subscribed = true
    }


    val providerAgg = cloudConfigCtrl.create(RetryEntityProvider::class.java)

    providerAgg.getRetryEntities().subscribe {
      setRetryEntities(it)
    }
  }
}
