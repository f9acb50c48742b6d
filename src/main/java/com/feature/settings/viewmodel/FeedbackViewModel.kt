/*
 * Sends a feedback request through a repository backed by the remote data source and publishes the
 * outcome as one string. The coroutine runs in viewModelScope, so it is cancelled when the
 * ViewModel is cleared.
 */
package com.feature.settings.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.remote.source.FeedbackRepository
import app.data.remote.source.network.RemoteDataSource
import com.gfhsbd.hassjdj.psdojks.ApiResult
import com.gfhsbd.hassjdj.psdojks.FeedbackRequest
import kotlinx.coroutines.launch

class FeedbackViewModel : ViewModel() {
    private val repository = FeedbackRepository(RemoteDataSource())
    private val result = MutableLiveData<String>()

    /**
     * The server's reply text on success, the error's message on failure.
     */
    fun feedbackResult(): LiveData<String> = result

    fun submit(request: FeedbackRequest) {
        viewModelScope.launch {
            // An exception without a message sets null, so observers must accept a null value.
            result.value = when (val r = repository.feedback(request)) {
                is ApiResult.Success -> r.data
                is ApiResult.Error -> r.exception.message
            }
        }
    }
}
