/*
 * Sends a feedback request to the remote data source and returns its ApiResult as received,
 * without adding any work of its own.
 */
package app.data.remote.source

import app.data.remote.source.network.RemoteDataSource
import com.gfhsbd.hassjdj.psdojks.ApiResult
import com.gfhsbd.hassjdj.psdojks.FeedbackRequest

class FeedbackRepository(
    private val feedbackSJRemoteDataSource: RemoteDataSource
) {
    suspend fun feedback(feedbackRequest: FeedbackRequest): ApiResult<String> {

        val feedbackResult = feedbackSJRemoteDataSource.feedback(feedbackRequest)

        if (feedbackResult is ApiResult.Success) {

        }
        // Callers get the same result object for success or failure and must check it themselves.
        return feedbackResult
    }
}
