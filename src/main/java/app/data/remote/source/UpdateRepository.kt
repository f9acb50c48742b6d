/*
 * Asks the remote data source for update status using a config request and returns the ApiResult
 * exactly as received.
 */
package app.data.remote.source

import app.data.remote.source.network.RemoteDataSource
import com.gfhsbd.hassjdj.psdojks.ApiResult
import com.gfhsbd.hassjdj.psdojks.ConfigRequest
import com.gfhsbd.hassjdj.psdojks.ConfigResponse

class UpdateRepository(
    private val mainDatasource: RemoteDataSource
) {

    suspend fun getUpdate(configRequest: ConfigRequest): ApiResult<ConfigResponse> {
        val updateDataResult = mainDatasource.getUpdateStatu(configRequest)

        if (updateDataResult is ApiResult.Success) {
        }

        // On success the result carries a ConfigResponse; callers must check which case they got.
        return updateDataResult
    }
}
