/*
 * Sends feedback and update-status requests to a remote service, each public method wrapping a
 * private call in runRequest. Each private call builds a new ApiClient and service for every
 * request and maps the response code to an ApiResult.
 */
package app.data.remote.source.network

import app.common.runRequest
import app.util.ApiClient
import com.gfhsbd.hassjdj.psdojks.ApiResult
import com.gfhsbd.hassjdj.psdojks.ConfigRequest
import com.gfhsbd.hassjdj.psdojks.ConfigResponse
import com.gfhsbd.hassjdj.psdojks.FeedbackRequest
import java.io.IOException

class RemoteDataSource {
    suspend fun feedback(request: FeedbackRequest): ApiResult<String> = runRequest {
        requestFeedback(request)
    }
    suspend fun getUpdateStatu(request: ConfigRequest): ApiResult<ConfigResponse> = runRequest {
        updateStatu(request)
    }
    /**
     * Only a response code of exactly 200 gives Success carrying response.data; any other code
     * gives an Error whose IOException message appends response.message.
     */
    private suspend fun requestFeedback(request: FeedbackRequest): ApiResult<String> {
        val client = ApiClient(2)
        val response = client.createService().requestFeedback(request)
        return if (response.code == 200) {
            ApiResult.Success(response.data)
        } else {
            ApiResult.Error(IOException("Failed to get feedback" + response.message))
        }
    }
    /**
     * Uses the same rule as requestFeedback: code 200 returns the data, and any other code returns
     * an Error.
     */
    private suspend fun updateStatu(request: ConfigRequest): ApiResult<ConfigResponse> {
        val client = ApiClient(2)
        val response = client.createService().getUpdateStatu(request)
        return if (response.code == 200) {
            ApiResult.Success(response.data)
        } else {
            ApiResult.Error(IOException("Failed to a" + response.message))
        }
    }
}
