/*
 * Checks the retry manager through its factory and a config client built from fixed RetryEntity
 * lists. Each product id gets one manager, only the first subscribed config counts, and counts are
 * kept between 0 and 2.
 */
package com.heytap.retry

import com.heytap.nearx.cloudconfig.CloudConfigCtrl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test

class RetryManagerTest {
  private fun config(vararg entities: RetryEntity) =
    CloudConfigCtrl(mapOf(RetryEntityProvider::class.java to entities.toList()))

  @Test
  fun factoryKeepsOneManagerPerProduct() {
    val manager = RetryManagerFactory.getRetryManager("factory")
    assertSame(manager, RetryManagerFactory.getRetryManager("factory"))
    assertNotSame(manager, RetryManagerFactory.getRetryManager("other"))
  }

  @Test(expected = IllegalArgumentException::class)
  fun factoryRejectsBlankProductId() {
    RetryManagerFactory.getRetryManager(" ")
  }

  @Test
  fun subscribeTakesTheFirstConfigOnly() {
    // Each test uses its own product id, because the factory keeps managers across tests.
    val manager = RetryManagerFactory.getRetryManager("subscribe")
    assertEquals(0, manager.getRetryCount("a.example.com"))
    manager.subscribe(config(RetryEntity("a.example.com", "1")))
    manager.subscribe(config(RetryEntity("a.example.com", "2")))
    assertEquals(1, manager.getRetryCount("a.example.com"))
  }

  @Test
  fun retryCountIsClampedWithDefaults() {
    val manager = RetryManagerFactory.getRetryManager("count")
    manager.subscribe(
      config(RetryEntity("high", "5"), RetryEntity("low", "-1"), RetryEntity("text", "two"))
    )
    // A count of 5 is capped to 2, -1 is raised to 0, and the non-number "two" falls back to 1; an
    // unlisted host gives 0.
    assertEquals(2, manager.getRetryCount("high"))
    assertEquals(0, manager.getRetryCount("low"))
    assertEquals(1, manager.getRetryCount("text"))
    assertEquals(0, manager.getRetryCount("unknown"))
  }
}
