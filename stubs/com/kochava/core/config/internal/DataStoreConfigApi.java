// Stand-in for Kochava core's DataStoreConfigApi (the data store options handed to storage; none are read here).
package com.kochava.core.config.internal;

public interface DataStoreConfigApi {
}
