/* Stand-in for the cloud config client (a server that can't be had here): serves the config data it is built with. */
package com.heytap.nearx.cloudconfig

import com.heytap.nearx.cloudconfig.i.c_2
import java.lang.reflect.Proxy

/** [configs] holds the config data of each service interface. */
class CloudConfigCtrl(private val configs: Map<Class<*>, Any?>) {
  /** Each method of the returned service hands out that service's config data. */
  @Suppress("UNCHECKED_CAST")
  fun <T> create(service: Class<T>): T =
    Proxy.newProxyInstance(service.classLoader, arrayOf(service)) { _, _, _ -> c_2(configs[service]) } as T
}
