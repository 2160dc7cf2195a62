/*
 * Abstract ViewModel base that turns the NetworkMonitor online stream into a StateFlow and a
 * subclass callback. Nothing is collected until initConnectionListener is called, which starts
 * collection in viewModelScope. Each distinct value reaches onConnectivityChange first and
 * isOnline afterwards. An upstream error ends collection after reporting online to both.
 */
package com.ralrevik.common

import androidx.annotation.Keep
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.common.NetworkMonitor
import timber.log.Timber

/**
 * Base ViewModel with network-aware behavior
 */
@Keep
abstract class ConnectionViewModel(private val networkMonitor: NetworkMonitor) : ViewModel() {
    /**
     * Holds true until the first distinct value arrives, so observers see online before any
     * report.
     */
    private val _isOnline = MutableStateFlow(true)  // Default to online

    fun initConnectionListener() {
        networkMonitor.observeOnline()
            .flowOn(Dispatchers.IO)
            .onEach { value ->
                Timber.d(
                    "Network Status %s",
                    "Status : ${value}"
                )
            }
            .distinctUntilChanged()
            .onEach { isConnected ->
                onConnectivityChange(isConnected)
                // Because of this pause, the subclass callback runs half a second before isOnline
                // changes.
                delay(500)
                _isOnline.emit(isConnected)
                Timber.d("Network Status $isConnected")
            }
            .catch { error ->
                // On failure, fall back to reporting the connection as online
                onConnectivityChange(true)
                _isOnline.emit(true)
                Timber.d("Network Status Error : ${error.message}")
            }
            .launchIn(viewModelScope)
    }

    /**
     * A StateFlow skips equal values, so collectors are not notified again for an unchanged
     * status.
     */
    fun isOnline(): StateFlow<Boolean> = _isOnline

    abstract fun onConnectivityChange(isConnected: Boolean)

}
