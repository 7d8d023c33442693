/*
 * Keeps the discovered connectable devices in a StateFlow that observers collect, and each change
 * replaces the whole list atomically through update.
 */
package com.norbedex.cast.ui.connecttv

import androidx.lifecycle.ViewModel
import com.connectsdk.device.ConnectableDevice
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class ConnectViewModel() : ViewModel() {
    private val _listDevice = MutableStateFlow(listOf<ConnectableDevice>())
    val listDevice: StateFlow<List<ConnectableDevice>> = _listDevice

    /**
     * Duplicates are not filtered, so an equal device added twice appears twice.
     */
    fun addDevice(device: ConnectableDevice) {
        _listDevice.update { list -> list + device }
    }

    fun removeDevice(device: ConnectableDevice) {
        // Only the first entry equal to device is removed.
        _listDevice.update { list -> list - device }
    }

    fun clearDevice() {
        _listDevice.update { emptyList() }
    }
}
