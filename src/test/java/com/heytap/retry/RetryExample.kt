package com.heytap.retry

import com.heytap.nearx.cloudconfig.CloudConfigCtrl

/** Plays the HTTP caller: prints the retry count of each host given as host=count, and of one host not given. */
fun main(args: Array<String>) {
  val entities = args.map { it.split("=", limit = 2).let { (host, count) -> RetryEntity(host, count) } }
  val manager = RetryManagerFactory.getRetryManager("example")
  manager.subscribe(CloudConfigCtrl(mapOf(RetryEntityProvider::class.java to entities)))
  for (host in entities.map { it.retryUrl } + "other.example.com") {
    println("$host: ${manager.getRetryCount(host)}")
  }
}
