/*
 * Keeps the app's cache size in LiveData so a screen can observe it. The size is read with
 * CacheUtils in viewModelScope, and clearing the cache resets the value to 0.
 */
package com.garrilix.aismjl.viewmodel

import android.content.Context
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.utils.CacheUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class ToolSettingViewModel: BaseViewModel() {
    private val _totalCache = MutableLiveData<Int>()

    /**
     * The cache size is read inside viewModelScope, so the work is cancelled when the ViewModel is
     * cleared. The result is assigned on the main thread because LiveData.value may only be set
     * there.
     */
    fun loadTotalCache(context:Context){
        viewModelScope.launch {
            val result = CacheUtils.getCacheSize(context)
            withContext(Dispatchers.Main){
                Log.d("缓存大小", result.toString())
                _totalCache.value = result
            }
        }
    }

    fun clearTotalCache(context:Context){
        viewModelScope.launch {
            CacheUtils.clearCache(context)
            withContext(Dispatchers.Main){
                // The cache is not measured again after clearing. The value is simply set to 0,
                // which can differ from what a later loadTotalCache would report.
                _totalCache.value = 0
                ToastHelper.showToast("清除成功")
            }

        }
    }

    /**
     * The mutable LiveData itself is returned, so callers can also write to it.
     */
    fun getTotalCache():MutableLiveData<Int>{
        return _totalCache
    }
}
