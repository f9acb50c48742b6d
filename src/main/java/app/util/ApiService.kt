/*
 * Declares the backend calls that ApiClient.createService turns into suspend functions; each path
 * is relative to the base URL ApiClient builds, which ends in app/ or jisu/.
 */
package app.util

import com.gfhsbd.hassjdj.psdojks.AgreementEntry
import com.gfhsbd.hassjdj.psdojks.BaseResponse
import com.gfhsbd.hassjdj.psdojks.ConfigRequest
import com.gfhsbd.hassjdj.psdojks.ConfigResponse
import com.gfhsbd.hassjdj.psdojks.FeedbackRequest
import com.gfhsbd.hassjdj.psdojks.StarSignResponse
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

interface ApiService {
    /**
     * RemoteDataSource calls this through ApiClient(2) and counts only a response code of 200 as
     * success.
     */
    @POST("feedback")
    suspend fun requestFeedback(@Body request: FeedbackRequest): BaseResponse<String>

    @POST("config/version")
    suspend fun getUpdateStatu(@Body request: ConfigRequest): BaseResponse<ConfigResponse>

    @GET("agreement/list")
    suspend fun getAgreementList(): BaseResponse<List<AgreementEntry?>>

    /**
     * Each map entry is sent as one form field, and the reply is a StarSignResponse itself, not
     * wrapped in BaseResponse.
     */
    @FormUrlEncoded
    @POST("astro/fortune")
    suspend fun postMap(@FieldMap map: HashMap<String, Any>): StarSignResponse
}
