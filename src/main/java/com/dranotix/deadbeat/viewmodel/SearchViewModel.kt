/*
 * Runs a filtered feed search through MainRepository and exposes its progress as APIState on
 * LiveData, keeping the running coroutine so the screen can cancel it. getSearch posts Loading,
 * then Success for each emitted result, or Error on failure. cancelJob stops the search that was
 * started most recently.
 */
package com.dranotix.deadbeat.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dranotix.deadbeat.model.DeadbeatFeedsModel
import com.dranotix.deadbeat.repository.MainRepository
import com.dranotix.deadbeat.utils.APIState
import com.dranotix.deadbeat.utils.CommonUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import retrofit2.HttpException

@HiltViewModel
class SearchViewModel @Inject constructor(private val repository: MainRepository) : ViewModel() {

    /**
     * Holds only the latest search. A new getSearch call replaces it without cancelling the
     * previous one, so both may still write to getSearchData.
     */
    private var apiJob: Job? = null

    private val getSearchData = MutableLiveData<APIState<DeadbeatFeedsModel>>()
    val getSearchObserver: LiveData<APIState<DeadbeatFeedsModel>> get() = getSearchData

    fun getSearch(
        token: String, search: String, latitude: String, longitude: String, min: String, max: String
    ) {
        apiJob = viewModelScope.launch {
            getSearchData.value = APIState.Loading

            try {
                // All six arguments reach the repository unchanged as strings. HTTP failures are
                // mapped by CommonUtils, and other failures become Error with the message, or with
                // Unit's string form when there is none.
                repository.getSearch(token, search, latitude, longitude, min, max).catch { e ->
                    if (e is HttpException) {
                        getSearchData.value = CommonUtils.manageErrorMessage(e)
                    } else {
                        e.printStackTrace()
                        if (e.message != null) {
                            getSearchData.value = APIState.Error(e.message!!)
                        } else {
                            e.printStackTrace()
                            getSearchData.value = APIState.Error(Unit.toString())
                        }
                    }
                }.collect {
                    getSearchData.value = APIState.Success(it)
                }
            } catch (e: Exception) {
                // Errors raised in collect or in the catch handler are only logged, and the
                // LiveData keeps its last state.
                e.printStackTrace()
            }
        }
    }

    fun cancelJob() {
        // getSearch must run first, because apiJob starts as null and is asserted non-null here.
        apiJob!!.cancel()
    }
}
