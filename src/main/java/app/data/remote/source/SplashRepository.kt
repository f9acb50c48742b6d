/*
 * Receives a remote data source only as a plain constructor parameter, not a property.
 */
package app.data.remote.source

import app.data.remote.source.network.RemoteDataSource

class SplashRepository(
    splashSJRemoteDataSource: RemoteDataSource
)
