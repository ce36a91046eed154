/*
 * Loads the current user and logs out through RequestLauncher, exposing results as LiveData. A
 * refresh keeps any user data already in userResult, so a failed refresh leaves the last good data
 * on screen. requestExitLogin raises loading for the logout call and lowers it in both callbacks,
 * reporting the outcome in exitLoginSuccess.
 */
package com.garrilix.smzs.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.smzs.ToolUserBean
import com.garrilix.common.network.ApiResponse
import com.garrilix.common.network.RequestLauncher
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.CallbackPair

class ToolUserViewModel : BaseViewModel() {
    val userResult = MutableLiveData<ApiResponse<ToolUserBean>>()
    val exitLoginSuccess = MutableLiveData<Boolean>()
    /**
     * Starts false, so observers see no loading state before the first logout request.
     */
    val loading: MutableLiveData<Boolean> = MutableLiveData(false)

    fun requestToolNewUser() {
        // Only show the loading state when no user data has been loaded yet
        if (userResult.value?.data == null) {
            userResult.value = ApiResponse.loading(null)
        }
        RequestLauncher.from(this).execute(
             CallbackPair(
                 onSuccess ={
                     userResult.value = ApiResponse.success(it)
                 },
                 onError = {
                     if (userResult.value?.data == null) {
                         userResult.value = ApiResponse.error(it.errMsg)
                     }
                 }
             )
        )


    }
    fun requestExitLogin() {
        loading.value = true
        RequestLauncher.from(this).executeLogout(
            CallbackPair(
                onSuccess = {
                    exitLoginSuccess.value = true
                    loading.value = false
                },
                onError = {
                    exitLoginSuccess.value = false
                    loading.value = false
                }
            )
        )
    }
}
