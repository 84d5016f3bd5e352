/*
 * Exposes a single non-null source for the list of RetryEntity records.
 */
package com.heytap.retry;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface RetryEntityProvider {
  @NotNull
  com.heytap.nearx.cloudconfig.i.c_2<List<RetryEntity>> getRetryEntities();
}
