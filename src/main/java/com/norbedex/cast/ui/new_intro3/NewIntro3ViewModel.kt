/*
 * Keeps a single NewIntro3UiState in a MutableStateFlow and exposes it read-only as state. Every
 * mutator swaps in a copy with one field changed, so collectors get a new snapshot per change. The
 * device list starts empty and is rebuilt on each add or remove.
 */
package com.norbedex.cast.ui.new_intro3

import androidx.lifecycle.ViewModel
import com.connectsdk.device.ConnectableDevice
import com.norbedex.cast.ui.connecttv.TVObject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class NewIntro3ViewModel : ViewModel() {

    private val _state = MutableStateFlow(NewIntro3UiState())
    val state: StateFlow<NewIntro3UiState> = _state

    fun addDevice(device: ConnectableDevice){
        // The new list comes from state.value before update runs; plus always appends, so adding
        // an already-listed device stores it twice.
        val list = state.value.listDevice.plus(device)
        _state.update { it.copy(listDevice = list) }
    }

    fun removeDevice(device: ConnectableDevice){
        // minus drops only the first element equal to device; a device that is not listed leaves
        // the list unchanged.
        val list = state.value.listDevice.minus(device)
        _state.update { it.copy(listDevice = list) }
    }

    fun clearDevice(){
        _state.update { it.copy(listDevice = listOf()) }
    }

    /**
     * Only ever sets the flag to true; nothing here clears it.
     */
    fun doneProgress(){
        _state.update { it.copy(doneProgress = true) }
    }

    fun setMonthlyPrice(price: String) {
        _state.update { it.copy(monthlyPrice = price) }
    }

    fun setLifeTimePrice(price: String) {
        _state.update { it.copy(lifeTimePrice = price) }
    }

    fun setWeeklyPrice(price: String) {
        _state.update { it.copy(weeklyPrice = price) }
    }

    fun selectDevice(tvObject: TVObject) {
        _state.update { it.copy(selectedDevice = tvObject) }
    }

    fun selectProductId(productId: String) {
        _state.update { it.copy(selectedProductId = productId) }
    }

    /**
     * Stores any Int as given, with no check against the companion plan codes.
     */
    fun selectPlan(plan: Int) {
        _state.update { it.copy(selectedPlan = plan) }
    }
}
