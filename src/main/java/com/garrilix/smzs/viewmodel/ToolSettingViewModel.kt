/*
 * Reads and clears the app cache through CacheUtils inside viewModelScope, then sets
 * totalCacheSize on the main dispatcher. Observers see the measured size after getTotalCache and 0
 * after clearTotalCache.
 */
package com.garrilix.smzs.viewmodel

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

class ToolSettingViewModel : BaseViewModel() {
    val totalCacheSize = MutableLiveData<Int>()

    fun getTotalCache(context: Context) {
        viewModelScope.launch {
            val cacheSizeNumber = CacheUtils.getCacheSize(context)
            withContext(Dispatchers.Main) {
                Log.d("缓存大小",cacheSizeNumber.toString())
                totalCacheSize.value = cacheSizeNumber
            }
        }
    }

    fun clearTotalCache(context: Context) {
        viewModelScope.launch {
            CacheUtils.clearCache(context)
            withContext(Dispatchers.Main) {
                // Set to 0 directly rather than measuring again after the clear.
                totalCacheSize.value = 0
                ToastHelper.showToast("清除成功")
            }
        }


    }
}
