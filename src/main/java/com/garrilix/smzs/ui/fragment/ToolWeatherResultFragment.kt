/*
 * Shows weather scan results as a three-column grid with one item selected, and copies the
 * selected item's values into view-model LiveData fields that the bound layout displays. initView
 * reads the city, coordinates and area code from the arguments and sets up the grid; initData asks
 * the view model for results, which arrive through rsListLiveData. onWeatherResults selects the
 * first item and sets span sizes, and each later click moves the selection and refreshes the
 * header. Selecting an item with id 2 to 7 may show an interstitial ad, at most once per id for
 * this fragment instance.
 */
package com.garrilix.smzs.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.garrilix.ad.msdk.presenter.AdContainerPresenter
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.common.model.scan.ToolWeatherResultModel
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.init
import com.garrilix.smzs.ui.adapter.ToolWeatherResultAdapter
import com.garrilix.smzs.viewmodel.ToolWeatherResultViewModel
import com.garrilix.tool.scan.databinding.ToolFragmentWeatherResultBinding

class ToolWeatherResultFragment :
    BaseDbFragment<ToolWeatherResultViewModel, ToolFragmentWeatherResultBinding>() {

    private val weatherResultAdapter: ToolWeatherResultAdapter by lazy {
        ToolWeatherResultAdapter()
    }

    /**
     * Stays empty for fragments built by newInstance, which puts no RECORD_ID, so initData then
     * always requests results.
     */
    private var recordId: String = "" // 记录id

    private var cityName: String = ""

    private var lonLat: String = ""

    private var adCode: String = ""

    override fun initData() {
        // Results are requested only when there is no record id; with one, this method only loads
        // the ad into frameLayout.
        if (TextUtils.isEmpty(recordId)) {
            // 设置城市名称
            if (cityName != "null" && cityName != "未知") {
                mDatabind.titleBar.titleBarView.setTitle(cityName)
            }
            // 没有recordId时，请求结果数据
            mViewModel.requestWeatherResult(lonLat, adCode)
        }

        val adPresenter = AdContainerPresenter.getInstance(mActivity)
        adPresenter.configure(false, "天气扫描结果页", "")
        adPresenter.loadAd(mActivity, mDatabind.frameLayout)
    }

    /**
     * Ids whose interstitial ad has already been shown; the list lives as long as the fragment, so
     * each id shows its ad at most once.
     */
    private val selectedIds = arrayListOf<Int>()

    /**
     * 通用插屏广告展示方法（同一ID只展示一次）
     * @param type 广告类型
     * @param id 用于去重的ID
     */
    private fun showInterAdOnce(type: Int, id: Int) {
        // A fast click returns before the id is recorded, so the same id can still show its ad on
        // a later call.
        if (isFastClick()) return
        // 检查当前id是否已经存在
        val isContains = selectedIds.any {
            it == id
        }
        if (isContains) return
        selectedIds.add(id)
        InterFullSinglePresenter.getInstance(mActivity)
            .showInterFullAd(type, mActivity)
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.apply {
            setViewModel(mViewModel)
            setHandler(BackClickHandler())
        }

        arguments?.let {
            recordId = it.getString("RECORD_ID", "") // 获取记录ID
            cityName = it.getString("CITY_NAME", "")
            lonLat = it.getString("LON_LAT", "")
            adCode = it.getString("AD_CODE", "")
        }
        mDatabind.titleBar.titleBarView.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                lifecycleActivity?.finish()
            }
        })
        setupRecyclerView()
    }

    inner class BackClickHandler {
        fun onBack() {
            lifecycleActivity?.finish()
        }
    }

    override fun createObserver() {
        super.createObserver()
        // Each emitted list replaces the grid content and resets the selection to its first item.
        mViewModel.rsListLiveData.observe(viewLifecycleOwner) { list ->
            onWeatherResults(list)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setupRecyclerView() {
        mDatabind.recyclerView.also {
            it.init(GridLayoutManager(context, 3), weatherResultAdapter, false)
        }
        weatherResultAdapter.setGridSpanSizeLookup { gridLayoutManager, viewType, position ->
            getSpanSize2(gridLayoutManager, viewType, position)
        }
        weatherResultAdapter.setOnItemClickListener { adapter, view, position ->
            onItemClick(adapter, view, position)
        }
    }

    private fun onWeatherResults(list: MutableList<ToolWeatherResultModel.Result.Rs>) {
        // 设置默认选中，并更新头部内容
        list[0].isSelect = true
        updateWeatherDisplay(list[0])

        // 动态设置 SpanSize（根据数据内容）
        for (i in list.indices) {
            if (list[i].id == 7) {
                list[i].spanSize = 3
                break
            }
        }

        weatherResultAdapter.setList(list)
        // Falls back to the view model's city name when initData left the title unset.
        if(TextUtils.isEmpty(mDatabind.titleBar.titleBarView.title)){
            mDatabind.titleBar.titleBarView.setTitle(mViewModel.cityNameLiveData.value)
        }
    }

    private fun getSpanSize2(
        gridLayoutManager: GridLayoutManager,
        viewType: Int,
        position: Int
    ): Int {
        // position indexes the adapter data directly, so the grid positions and the data list must
        // stay in step.
        val model = weatherResultAdapter.data[position]
        return model.spanSize
    }

    private fun updateWeatherDisplay(rs: ToolWeatherResultModel.Result.Rs) {
        // Each case fills the three header fields in its own way; id 1 shows no ad, and an id not
        // listed leaves the fields unchanged.
        when (rs.id) {
            1 -> {
                mViewModel.tipTextLiveData.value = rs.t1
                mViewModel.weatherTipLiveData.value = rs.danWei
                mViewModel.extraTextLiveData.value = "体感温度:${rs.t2}${rs.danWei}"
            }

            2 -> {
                mViewModel.tipTextLiveData.value = rs.t1
                mViewModel.weatherTipLiveData.value = rs.danWei
                mViewModel.extraTextLiveData.value = rs.name
                showInterAdOnce(11016, 2)
            }

            3 -> {
                mViewModel.tipTextLiveData.value = rs.t2
                mViewModel.weatherTipLiveData.value = ""
                mViewModel.extraTextLiveData.value = "相对湿度:${rs.t1}"
                showInterAdOnce(11016, 3)
            }

            4 -> {
                mViewModel.tipTextLiveData.value = rs.t2
                mViewModel.weatherTipLiveData.value = ""
                mViewModel.extraTextLiveData.value = rs.t1
                showInterAdOnce(11016, 4)
            }

            5 -> {
                mViewModel.tipTextLiveData.value = rs.t1
                mViewModel.weatherTipLiveData.value = ""
                mViewModel.extraTextLiveData.value = rs.name
                showInterAdOnce(11016, 5)
            }

            6 -> {
                if (TextUtils.isEmpty(rs.t1)) {
                    mViewModel.tipTextLiveData.value = "未知"
                } else {
                    // Integer division of a whole-number string, so t1 = 2500 shows 2; t1 must
                    // parse as an Int.
                    mViewModel.tipTextLiveData.value = (rs.t1.toInt() / 1000).toString()
                }
                mViewModel.weatherTipLiveData.value = ""
                mViewModel.extraTextLiveData.value = "能见度(KM/公里)"
                showInterAdOnce(11016, 6)
            }

            7 -> {
                mViewModel.tipTextLiveData.value = rs.t1
                mViewModel.weatherTipLiveData.value = ""
                mViewModel.extraTextLiveData.value = rs.t2
                showInterAdOnce(11016, 7)
            }

        }
    }

    private fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {

        val adapterList = weatherResultAdapter
        // Clears only the first selected item it finds, which relies on at most one item being
        // selected.
        for (i in 0 until adapterList.data.size) {
            if (adapterList.data[i].isSelect) {
                adapterList.data[i].isSelect = false
                break
            }
        }
        adapterList.data[position].isSelect = true
        // A full rebind makes convert repaint both the old and the new cell styles.
        adapterList.notifyDataSetChanged()
        // Clicking the already selected item refreshes the header again, but showInterAdOnce keeps
        // its ad from repeating.
        updateWeatherDisplay(adapterList.data[position])
    }

    companion object {
        /**
         * 实例化Fragment
         */
        fun newInstance(
            cityName: String,
            lonLat: String,
            adCode: String
        ): ToolWeatherResultFragment {
            // initView reads these arguments back under the same keys.
            val fragment = ToolWeatherResultFragment()
            val args = Bundle()
            args.putString("CITY_NAME", cityName)
            args.putString("LON_LAT", lonLat)
            args.putString("AD_CODE", adCode)
            fragment.arguments = args
            return fragment
        }
    }
}
