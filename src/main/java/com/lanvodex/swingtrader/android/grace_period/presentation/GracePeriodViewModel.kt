/*
 * Gives the dialog one action that stores the current time as the last-shown date, launched in
 * viewModelScope so the write is cancelled if the view model is cleared first; the returned Job
 * lets callers wait on it.
 */
package com.lanvodex.swingtrader.android.grace_period.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import com.lanvodex.swingtrader.android.grace_period.domain.usecase.SetGracePeriodLastDateShowed

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@HiltViewModel
class GracePeriodViewModel @Inject constructor(
    private val setGracePeriodLastDateShowed: SetGracePeriodLastDateShowed
) : ViewModel() {

    fun hideGracePeriodAlert(): Job = viewModelScope.launch {
        setGracePeriodLastDateShowed.invoke()
    }
}
