/*
 * Holds the intro flow's state in a StateFlow. Each method copies the current NewIntroState with
 * one field changed, so collectors receive a new value for every change.
 */
package com.norbedex.cast.ui.new_intro

import androidx.lifecycle.ViewModel
import com.connectsdk.device.ConnectableDevice
import com.norbedex.cast.ui.connecttv.TVObject
import com.norbedex.cast.utils.convertToListTVObject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class NewIntroViewModel : ViewModel() {
    private val _state = MutableStateFlow(NewIntroState())
    val state: StateFlow<NewIntroState> = _state
    var showListDevice = true

    fun addDevice(device: ConnectableDevice) {
        // Copies the list so the previous state's list is never mutated; duplicate devices are not
        // checked.
        val newList = _state.value.listDevice.toMutableList()
        newList.add(device)
        _state.update {
            // The selection resets to the first device after every add, replacing any earlier
            // choice.
            it.copy(listDevice = newList, selectedDevice = newList.convertToListTVObject().firstOrNull())
        }
    }

    fun removeDevice(device: ConnectableDevice) {
        val newList = _state.value.listDevice.toMutableList()
        // Removes only the first equal entry, and selectedDevice stays as it was.
        newList.remove(device)
        _state.update {
            it.copy(listDevice = newList)
        }
    }

    fun clearDevice() {
        _state.update {
            it.copy(listDevice = emptyList())
        }
    }

    fun doneProgress() {
        _state.update {
            it.copy(doneProgress = true)
        }
    }

    fun selectDevice(tvObject: TVObject) {
        _state.update {
            it.copy(selectedDevice = tvObject)
        }
    }
}
