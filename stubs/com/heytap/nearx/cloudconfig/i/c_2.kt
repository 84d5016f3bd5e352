/* Stand-in for the cloud config client's observable (a server that can't be had here). */
package com.heytap.nearx.cloudconfig.i

class c_2<T>(private val data: T) {
  fun subscribe(subscriber: (T) -> Unit) = subscriber(data)
}
