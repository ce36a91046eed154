/*
 * Fetches weather for a location and publishes the city name and the result entries as LiveData.
 * `requestWeatherResult` passes its strings unchanged to `WeatherRepository` together with a
 * success lambda and a failure lambda. A non-null result updates `cityName` and then `rsList`. A
 * null result leaves every value as it was. A failure shows a short toast and changes no value.
 */
package com.garrilix.smzs.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.model.scan.ToolWeatherResultModel
import com.garrilix.common.network.WeatherRepository
import com.garrilix.common.utils.ToastUtil
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ResultCallback

class ToolWeatherResultViewModel : BaseViewModel() {

    private val rsList = MutableLiveData<MutableList<ToolWeatherResultModel.Result.Rs>>()
    private val cityName = MutableLiveData<String>()
    private val tipText = MutableLiveData<String>()
    private val weatherTip = MutableLiveData<String>()
    private val extraText = MutableLiveData<String>()

    /**
     * The getters return the same MutableLiveData objects, not copies.
     */
    val rsListLiveData: MutableLiveData<MutableList<ToolWeatherResultModel.Result.Rs>> get() = rsList

    val cityNameLiveData: MutableLiveData<String> get() = cityName

    val tipTextLiveData: MutableLiveData<String> get() = tipText

    val weatherTipLiveData: MutableLiveData<String> get() = weatherTip

    val extraTextLiveData: MutableLiveData<String> get() = extraText

    fun requestWeatherResult(lonLat: String, adCode: String) {
        WeatherRepository.get(this).requestWeather(
            lonLat,
            adCode,
            ResultCallback(
                { result ->
                    result?.let {
                        // Assigning value is only allowed on the main thread. Observers receive
                        // the list and the city name as separate updates.
                        // The city first: the list's observer titles the page with it.
                        cityName.value = it.cityName
                        // `toMutableList` stores a new list, so changes made through this LiveData
                        // do not reach the repository's result object.
                        rsList.value = it.rsList.toMutableList()
                    }
                },
                {
                    ToastUtil.showShort("获取结果错误")
                }
            )
        )
    }
}
