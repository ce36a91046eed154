package com.garrilix.common.network

import androidx.lifecycle.ViewModel
import com.garrilix.common.model.scan.ToolWeatherResultModel
import unnamed.ResultCallback

/**
 * The weather at a location (a stand-in service: the server replacement derives it from the location sent).
 * Its requests end with the view model that asked.
 */
class WeatherRepository private constructor(viewModel: ViewModel) {

    companion object {
        @JvmStatic
        fun get(viewModel: ViewModel) = WeatherRepository(viewModel)
    }

    private val launcher = RequestLauncher.from(viewModel)

    /** [lonLat] is "longitude,latitude"; [adCode] the area code of the location. */
    fun requestWeather(lonLat: String, adCode: String, callback: ResultCallback<ToolWeatherResultModel.Result>) =
        launcher.post("weather", ToolWeatherResultModel.Result::class.java, callback, "lon_lat" to lonLat, "ad_code" to adCode)
}
