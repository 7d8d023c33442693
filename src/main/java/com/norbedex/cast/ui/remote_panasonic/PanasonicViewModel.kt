/*
 * Sends Panasonic remote commands through the repository inside the view model's coroutine scope
 * and retries when a send fails. A failed send runs an NRC check on the same address. A passing
 * check sends the command again with one fewer try, and a failing check repeats the check with one
 * fewer try. The times argument, passed down both paths, limits how long the loop runs.
 */
package com.norbedex.cast.ui.remote_panasonic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.connectsdk.TVConnectController
import com.norbedex.cast.data.model.PanasonicCommand
import com.norbedex.cast.data.repository.PanasonicRepository

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch

@HiltViewModel
class PanasonicViewModel @Inject constructor(
    private val panasonicRepository: PanasonicRepository
) : ViewModel() {
    fun sendCommand(
        command: PanasonicCommand,
        ipAddress: String = TVConnectController.getInstance()?.connectableDevice?.ipAddress
            ?: "",
        times: Long = 3
    ) {
        viewModelScope.launch {
            panasonicRepository
                .sendCommand(command, ipAddress)
                .onOk {
                    // success
                }
                .onException {
                    // failure: verify the pairing, then retry
                    if (times > 0) checkNRC(command, ipAddress, times)
                }
        }
    }

    private fun checkNRC(
        command: PanasonicCommand,
        ipAddress: String,
        times: Long
    ) {
        viewModelScope.launch {
            panasonicRepository
                .checkNRC(ipAddress)
                .onOk {
                    // success
                    sendCommand(command, ipAddress, times - 1)
                }
                .onException {
                    // failure
                    if (times > 0) checkNRC(command, ipAddress, times - 1)
                }
        }
    }

    companion object {
        const val TIMES = 3L
    }
}
