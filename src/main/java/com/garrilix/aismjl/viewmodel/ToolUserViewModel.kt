/*
 * Exposes the current user's info and logout state as LiveData. Network calls go through
 * RequestLauncher, and each takes a CallbackPair of success and failure handlers. User info is
 * wrapped in ApiResponse loading, success and error states. During logout, a loading flag is
 * raised before the request and lowered whichever way it ends.
 */
package com.garrilix.aismjl.viewmodel

import androidx.lifecycle.MutableLiveData

import com.garrilix.common.bean.smzs.ToolUserBean
import com.garrilix.common.network.ApiResponse
import com.garrilix.common.network.RequestLauncher

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

import unnamed.CallbackPair

class ToolUserViewModel : BaseViewModel() {
    private val _userInfo = MutableLiveData<ApiResponse<ToolUserBean>>()
    val userInfo: MutableLiveData<ApiResponse<ToolUserBean>> get() = _userInfo

    private val _logoutSuccess = MutableLiveData<Boolean>()
    val logoutSuccess: MutableLiveData<Boolean> get() = _logoutSuccess

    private val _exitLoading = MutableLiveData(false)

    val exitLoading: MutableLiveData<Boolean> get() = _exitLoading



    //获取新用户信息
    fun requestNewUser() {
        // The loading state is set only when no user data is held yet. A refresh therefore keeps
        // showing the earlier info instead of blanking it.
        if (_userInfo.value?.data == null) {
            _userInfo.value = ApiResponse.loading(null)
        }
        RequestLauncher.from(this).launchNewUser(
            CallbackPair(
                {
                    userInfo.value = ApiResponse.success(it)
                },
                {
                    // An error replaces the state only when there is no earlier data. If a
                    // previous success exists, a failed refresh leaves it shown.
                    if (userInfo.value?.data == null) {
                        userInfo.value = ApiResponse.error(it.errMsg)
                    }
                }
            )
        )
    }

    fun exitLogin() {
        // The flag is raised before the request, and both callbacks reset it to false, so it
        // clears on success and on failure.
        _exitLoading.value = true

        RequestLauncher.from(this).launchExit(
            CallbackPair(
                {
                    logoutSuccess.value = true
                    exitLoading.value = false
                },
                {
                    // On failure logoutSuccess is set to false, so observers get a definite result
                    // for both outcomes.
                    logoutSuccess.value = false
                    exitLoading.value = false
                }
            )
        )
    }

}
