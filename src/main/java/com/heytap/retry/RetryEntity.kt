package com.heytap.retry

/** One host's retry count from the cloud config, as configured (it may not be a number). */
data class RetryEntity(val retryUrl: String, val retryCount: String)
