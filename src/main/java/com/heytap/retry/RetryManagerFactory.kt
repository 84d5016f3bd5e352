/*
 * Hands out one RetryManager per non-blank productId, holding each through a weak reference so a
 * manager nobody holds can be garbage-collected.
 */
package com.heytap.retry

import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

object RetryManagerFactory {

  private val cache by lazy {
    ConcurrentHashMap<String, WeakReference<RetryManager>>()
  }

  fun getRetryManager(productId: String): RetryManager {
    if (productId.isBlank()) {
      throw IllegalArgumentException("productId can not be blank!")
    }

    var manager: RetryManager? = null
    cache[productId]?.let {
      manager = it.get()
    }

    // A missing entry, or one whose manager was collected, gets a new manager that replaces the
    // cached reference.
    return manager ?: RetryManager().also { cache[productId] = WeakReference(it) }
  }

}
