/*
 * Loads every audio item once, when the view model is created. It groups them into albums by
 * bucket name, with an all-audio album first, and publishes the lists and loading flag through a
 * state flow. Choosing an album swaps the shown list from the cached map. A failed load resets the
 * state to empty lists with loading off.
 */
package com.norbedex.cast.ui.audio

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.norbedex.cast.data.model.MediaItem
import com.norbedex.cast.data.repository.MediaRepository
import com.norbedex.cast.ui.photo.AlbumInfo
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class AudioViewModel @Inject constructor(
    private val mediaRepository: MediaRepository, private val application: Application
) : AndroidViewModel(application) {

    companion object {
        const val ALL_AUDIO = "All Audio"
    }

    private val _uiState = MutableStateFlow(AudioUiState.initialState())
    val uiState = _uiState.asStateFlow()
    /**
     * Album name to items; the load fills it and selectAlbum reads it, getting an empty list for
     * any unknown name.
     */
    private var albumAudio = mutableMapOf<String, List<MediaItem>?>()

    init {
        getAllAudios()
    }

    private fun getAllAudios() {
        viewModelScope.launch {
            _uiState.update {
                it.copy(
                    isLoading = true
                )
            }
            // Waits 1.5 seconds before querying, so loading stays true at least that long.
            delay(1500)
            mediaRepository.getAllAudios(application).let { list ->
                if (list.isOk) {
                    list.value.let {
                        albumAudio[ALL_AUDIO] = it
                        // The default mutable map keeps insertion order, so the all-audio entry
                        // gets index 0 and starts out selected. For example, two "Music" songs and
                        // one "Download" song give All Audio (3), Music (2), Download (1). A
                        // bucket named "All Audio" would replace that entry.
                        albumAudio.putAll(it.groupBy { media -> media.bucketName })
                        val albums = albumAudio.keys
                            .mapIndexed { index: Int, key: String ->
                                AlbumInfo(
                                    id = index,
                                    name = key,
                                    count = albumAudio[key]?.size ?: 0,
                                    uri = albumAudio[key]?.firstOrNull()?.path.orEmpty(),
                                    isSelected = index == 0
                                )
                            }
                        _uiState.update { state ->
                            state.copy(
                                listAudios = it, listAlbums = albums, isLoading = false
                            )
                        }
                    }
                } else {
                    list.error.let {
                        _uiState.update { state ->
                            AudioUiState.initialState().copy(isLoading = false)
                        }
                    }
                }
            }
        }
    }

    /**
     * Marks albums selected by id, which is the key's index in the map, and leaves the loading
     * flag unchanged.
     */
    fun selectAlbum(info: AlbumInfo) {
        _uiState.update { state ->
            state.copy(
                listAudios = albumAudio[info.name] ?: listOf(),
                listAlbums = state.listAlbums.map { it.copy(isSelected = it.id == info.id) }
            )
        }
    }
}
