/*
 * Decides whether the grace-period alert should show. checkGracePeriod fetches grace-period data
 * in viewModelScope, passes it to the availability check, and publishes the answer through uiState
 * for observers.
 */
package com.lanvodex.swingtrader.android.activity.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanvodex.swingtrader.android.grace_period.domain.usecase.CheckGracePeriodAvailability
import com.lanvodex.swingtrader.android.grace_period.domain.usecase.GetGracePeriod
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class MainViewModel @Inject constructor(
    private val getGracePeriod: GetGracePeriod,
    private val checkGracePeriodAvailability: CheckGracePeriodAvailability,
): ViewModel() {

    /**
     * Starts with the alert hidden. Because the value is never set to null, each ?.copy below
     * always yields a new state.
     */
    private val _uiState = MutableLiveData(UiState())
    val uiState: LiveData<UiState> = _uiState

    fun checkGracePeriod(){
        viewModelScope.launch {
            val result = getGracePeriod()

            // A failed fetch hides the alert rather than leaving an earlier true value in place.
            if(result.isFailure){
                _uiState.value = _uiState.value?.copy(shouldShowGracePeriodAlert = false)
                return@launch
            }

            val data = result.getOrThrow()

            val shouldShow = checkGracePeriodAvailability(data)

            // Both the availability check and the response's allowMosaicGracePeriod flag must be
            // true; for example, true and false hides the alert.
            _uiState.value = _uiState.value?.copy(shouldShowGracePeriodAlert = shouldShow && data.allowMosaicGracePeriod)
        }
    }
}
