/*
 * Turns three repository calls (the user's feed, deleting a deadbeat profile and the deadbeat
 * feed) into UI state held as LiveData of APIState. Each call starts a coroutine in viewModelScope
 * and first posts Loading. It then collects the repository flow and posts one Success for each
 * emitted value. An upstream failure becomes an Error: an HttpException goes through
 * CommonUtils.manageErrorMessage, and any other failure uses its message. Views observe only the
 * read-only getters, so state changes only through these methods.
 */
package com.dranotix.deadbeat.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dranotix.deadbeat.model.CommonModel
import com.dranotix.deadbeat.model.DeadbeatFeedsModel
import com.dranotix.deadbeat.repository.MainRepository
import com.dranotix.deadbeat.utils.APIState
import com.dranotix.deadbeat.utils.CommonUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import retrofit2.HttpException

@HiltViewModel
class MyFeedViewModel @Inject constructor(private val repository: MainRepository) : ViewModel() {
    /**
     * Each operation has its own LiveData. The two feeds can therefore load at the same time
     * without replacing each other's state.
     */
    private val feedData = MutableLiveData<APIState<DeadbeatFeedsModel?>>()
    private val deleteData = MutableLiveData<APIState<CommonModel?>>()
    private val deadbeatFeedData = MutableLiveData<APIState<DeadbeatFeedsModel?>>()


    val feedDataObservable: LiveData<APIState<DeadbeatFeedsModel?>> get() {
        return feedData
    }

    val deleteObservable: LiveData<APIState<CommonModel?>> get() {
        return deleteData
    }

    /**
     * Runs on viewModelScope, whose main dispatcher allows direct assignment to value. If this is
     * called twice quickly, both coroutines write to feedData, so the one that finishes last sets
     * the final state.
     */
    fun getMyFeed(token: String) {
        viewModelScope.launch {
            feedData.value = APIState.Loading
            try {
                // The catch operator only handles exceptions from upstream of it. An exception
                // thrown inside the collect block skips it and goes to the outer try instead.
                repository.getMyFeed(token).catch {
                    if (it is HttpException) {
                        feedData.value = CommonUtils.manageErrorMessage(it)
                    } else {
                        it.printStackTrace()
                        feedData.value = it.message?.let { message -> APIState.Error(message) }
                            ?: kotlin.run {
                                it.printStackTrace()
                                APIState.Error(Unit.toString())
                            }
                    }
                }.collect {
                    feedData.value = APIState.Success(it)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Follows the same Loading, Success or Error sequence as getMyFeed, but sends the profile id
     * with the token and reports to deleteData.
     */
    fun deleteDeadbeatProfile(token: String, id: String) {
        viewModelScope.launch {
            deleteData.value = APIState.Loading
            try {
                repository.deleteDeadbeatProfile(token, id).catch {
                    if (it is HttpException) {
                        deleteData.value = CommonUtils.manageErrorMessage(it)
                    } else {
                        it.printStackTrace()
                        deleteData.value = it.message?.let { message -> APIState.Error(message) }
                            ?: kotlin.run {
                                it.printStackTrace()
                                APIState.Error(Unit.toString())
                            }
                    }
                }.collect {
                    deleteData.value = APIState.Success(it)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    val deadbeatFeedDataObservable: LiveData<APIState<DeadbeatFeedsModel?>> get() {
        return deadbeatFeedData
    }

    /**
     * Shares feedData's model type but writes only to deadbeatFeedData.
     */
    fun getDeadbeatFeed(token: String) {
        viewModelScope.launch {
            deadbeatFeedData.value = APIState.Loading
            try {
                repository.getDeadbeatFeed(token).catch {
                    if (it is HttpException) {
                        deadbeatFeedData.value = CommonUtils.manageErrorMessage(it)
                    } else {
                        it.printStackTrace()
                        deadbeatFeedData.value = it.message?.let { message -> APIState.Error(message) }
                            ?: kotlin.run {
                                it.printStackTrace()
                                APIState.Error(Unit.toString())
                            }
                    }
                }.collect {
                    deadbeatFeedData.value = APIState.Success(it)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
