/*
 * Runs the AI tool home page: initData fetches the main data and the free-use info, and
 * createObserver turns the view model's LiveData into two grids (scan tools and encyclopedia
 * entries), a free-use countdown banner and a choice of popups. Scan and thermometry pages are
 * started through BaseReplaceFragmentActivity with resultLauncher. Its callback keeps a persistent
 * count of returns and shows an interstitial each time that count reaches the configured interval.
 * isFirstEnter limits the startup popup to one showing per fragment instance. The launchers are
 * assigned in initView, before any click handler can start a page with them.
 */
package com.garrilix.aismjl.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import com.garrilix.ad.msdk.presenter.AdPresenter2
import com.garrilix.aismjl.databinding.ToolFragmentAiMainBinding
import com.garrilix.aismjl.ui.adapter.ToolMainBaikeAdapter
import com.garrilix.aismjl.ui.adapter.ToolMainScanAdapter
import com.garrilix.aismjl.viewmodel.ToolMainViewModel
import com.garrilix.common.app.AnalyticsPages
import com.garrilix.common.app.appViewModel
import com.garrilix.common.bean.HomeItemBean
import com.garrilix.common.event.LoginConstants
import com.garrilix.common.model.scan.ToolScanMainModel.Result.Type.MyList
import com.garrilix.common.utils.ClickThrottle
import com.garrilix.common.utils.DateUtils
import com.garrilix.common.utils.ToastUtils2
import com.garrilix.common.webview.WebActivity
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.jxjb.home.fragment.MeasureDistanceFragment
import com.garrilix.jxjb.ui.dialog.HomeFreeUseDialog
import com.garrilix.jxjb.ui.dialog.HomeFreeUseTipDialog
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.setupRecycler
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.smzs.dw.ToolThermometryFragment
import com.garrilix.smzs.ui.fragment.ToolScanFragment
import com.lxj.xpopup.XPopup
import me.hgj.jetpackmvvm.ext.view.visible
import unnamed.AppConfig
import unnamed.DelayedTask
import unnamed.ImageLoader
import unnamed.JsonUtils
import unnamed.MainThreadHandler
import unnamed.SpUtils
import unnamed.StatusBarUtils

class ToolAIMainFragment :
    BaseDbFragment<ToolMainViewModel, ToolFragmentAiMainBinding>() {

    /**
     * Counts onResume calls, so the feed ad in onResume is loaded only from the second resume
     * onward.
     */
    private var resumeCount = 0

    // region Adapters
    private val mainScanAdapter by lazy { ToolMainScanAdapter() }
    /**
     * Clicks on this grid read the URL by position from resultListData, the same list the adapter
     * is given, so the indices match.
     */
    private val baikeScanAdapter by lazy { ToolMainBaikeAdapter() }
    // endregion

    private var isFirstEnter = true

    /**
     * Passed to every scan and thermometry page start, so returning from any of them runs the
     * return-count check registered in initView.
     */
    private lateinit var resultLauncher: ActivityResultLauncher<Intent>

    /**
     * Used only by MoreLinkHandler, so the web page it opens gets its own return handling.
     */
    private lateinit var moreResultLauncher: ActivityResultLauncher<Intent>

    // region Popups

    private fun showHomeFreeTipDialog(type: Int) {
        // Returns without showing anything while ClickThrottle.ready() is false.
        if (!ClickThrottle.ready()) return
        // With no attached activity no dialog is built.
        val activity = lifecycleActivity ?: return
        val dialog = XPopup.Builder(activity)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asCustom(
                HomeFreeUseTipDialog(activity,
                    type ) {
                    // The dialog callback can run after the view is gone, so it does nothing in
                    // that case.
                    if (isFragmentGone()) return@HomeFreeUseTipDialog
                    // A choice of 0 shows an interstitial; any other value opens the scan page for
                    // the first type-list item, if the list has one.
                    if (it == 0) {
                        mViewModel.showInterstitialAd(requireActivity(), 10027)
                    } else {
                        val data = mViewModel.typeListData.value
                        if (!data.isNullOrEmpty()) {
                            // The "goToScanPage" key is shared with the grid and top-banner
                            // clicks, so one 800 ms window covers all of these ways into the scan
                            // page.
                            if (!ClickThrottle.check("goToScanPage", 800)) return@HomeFreeUseTipDialog
                            BaseReplaceFragmentActivity.start(
                                ToolScanFragment.newInstance(
                                    data[0].scanType, data[0], mViewModel.typeData.value),
                                lifecycleActivity,
                                resultLauncher
                            )
                        }
                    }
                },
            )
        dialog.show()
    }

    private fun showHomeFreeUseDialog() {
        if (!ClickThrottle.ready()) return
        // Uses the countdown's remaining seconds when set, else the cached free count (count 300
        // gives 300L); the !! throws if freeInfoData or its count is null at that point.
        val time = mViewModel.remainingSeconds.value ?: (mViewModel.freeInfoData.value?.count!! * 1L)
        val activity = lifecycleActivity ?: return
        val dialog = XPopup.Builder(activity)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asCustom(
                HomeFreeUseDialog(activity, time) {
                    if (isFragmentGone()) return@HomeFreeUseDialog
                    // 0 keeps the banner shown and shows an interstitial, 1 shows the unlock ad,
                    // and 2 hides the banner, zeroes the cached count and shows an interstitial.
                    when (it) {
                        0 -> {
                            mDatabind.freeUseGroup.visibility = View.VISIBLE
                            mViewModel.showInterstitialAd(requireActivity(), 10023)
                        }
                        1 -> {
                            mViewModel.showAd(requireActivity(), LoginConstants.TYPE_UNLOCK, 1)
                        }
                        2 -> {
                            mDatabind.freeUseGroup.visibility = View.GONE
                            // Changing the field does not emit a new value; it only means a later
                            // fallback time in this method starts from 0.
                            mViewModel.freeInfoData.value?.count = 0
                            mViewModel.showInterstitialAd(requireActivity(), 10023)
                        }
                    }
                },
            )
        dialog.show()
    }

    // endregion

    // region Setup

    /** Thermometry and measuring open their own pages; other kinds open the camera scan page (returns false). */
    private fun openOwnPage(item: MyList): Boolean {
        // Returns true once it has started a page; for MEASURE the item is converted to
        // HomeItemBean by a JSON round trip, and the !! throws if that conversion returns null.
        when (item.aiType) {
            MyList.THERMOMETRY -> BaseReplaceFragmentActivity.start(
                ToolThermometryFragment.newInstance(item), lifecycleActivity, resultLauncher)
            MyList.MEASURE -> MeasureDistanceFragment.open(
                lifecycleActivity, JsonUtils.fromJson(JsonUtils.toJson(item), HomeItemBean::class.java)!!)
            else -> return false
        }
        return true
    }

    private fun initRecyclerViews() {
        // Scan tools use a two-column grid and encyclopedia entries a three-column grid.
        mDatabind.rvScan.setupRecycler(GridLayoutManager(context, 2), mainScanAdapter, false)
        mDatabind.rvWiki.setupRecycler(GridLayoutManager(context, 3), baikeScanAdapter, false)
        baikeScanAdapter.setOnItemClickListener { adapter, view, position ->
            val url = mViewModel.resultListData.value?.getOrNull(position)?.url
            if (!url.isNullOrEmpty()) {
                val intent = Intent(baikeScanAdapter.context, WebViewActivity::class.java)
                intent.putExtras(bundleOf("Url" to url, "Title" to "识图百科"))
                startActivity(intent)
            }
        }
    }

    private fun showStartupPopup() {
        // VIP users and a destroyed view get no startup popup.
        if (AnalyticsPages.isVip() || isFragmentGone()) return
        // The qdapp switch wins. Otherwise the ad shows when the mtscjrsy switch is on and either
        // DateUtils.checkDay(66) is false or no date is stored yet. Storing the current date means
        // the empty-key case can only apply once.
        if (AppConfig.config.qdapp_cqp_switch == 1) {
            mViewModel.showInterstitialAd(requireActivity(), 10025)
        } else if (AppConfig.config.mtscjrsy_cqp_switch == 1 &&
            ((!DateUtils.checkDay(66)) || TextUtils.isEmpty(SpUtils.getString("KEY_HOME_PAGE","")))
            ) {
            mViewModel.showInterstitialAd(requireActivity(), 10026)
            val nowTime= DateUtils.getCurrentDate();
            SpUtils.putString("KEY_HOME_PAGE",nowTime)
        }
    }

    // endregion


    // region Lifecycle

    override fun createObserver() {
        super.createObserver()

        // Only a true login status changes the view; false leaves the main picture as it is.
        appViewModel().loginStatus.observeInFragment(this) {
            if (it) {
                mDatabind.ivMainPic.visibility = View.VISIBLE
            }
        }

        mViewModel.apply {

            // Each freeNum value is passed on as the tip dialog's type.
            mViewModel.freeNum.observe(this@ToolAIMainFragment) {
                showHomeFreeTipDialog(it)
            }
            // Free use info
            freeInfoData.observe(this@ToolAIMainFragment) { freeInfo ->
                val count = freeInfo?.count!!
                // Banner visibility: status 1 hides it, any other status shows it unless isFree is
                // false (status null and isFree null give VISIBLE; status 1 gives GONE).
                if (count > 0) {
                    mDatabind.freeUseGroup.visibility =
                        if (freeInfo.status == null || freeInfo.status != 1) {
                            if (freeInfo.isFree == false) View.GONE else View.VISIBLE
                        } else View.GONE

                    // Starts the view model countdown from the free count; its output comes back
                    // through timerText.
                    mViewModel.startCountDown(freeInfo.count!!)

                    // Status 1 with isFree true opens the free-use dialog on every emission. Any
                    // other case shows the startup popup, but only on the first emission. Both
                    // paths clear isFirstEnter.
                    if (freeInfo.status == null || freeInfo.status != 1 || freeInfo.isFree != true) {
                        if (isFirstEnter) {
                            isFirstEnter = false
                            showStartupPopup()
                        }
                    } else  {
                        isFirstEnter = false
                        showHomeFreeUseDialog()
                    }
                } else {
                    // A count of zero or less hides the banner and still allows the one-time
                    // startup popup.
                    mDatabind.freeUseGroup.visibility = View.GONE
                    if (isFirstEnter) {
                        isFirstEnter = false
                        showStartupPopup()
                    }
                }
            }

            // Timer text
            timerText.observe(this@ToolAIMainFragment) {
                // The timer text "-1" hides the banner and zeroes the cached count; any other text
                // is shown as the remaining time.
                if (it == "-1") {
                    mDatabind.freeUseGroup.visibility = View.GONE
                    mViewModel.freeInfoData.value?.count = 0
                } else {
                    mDatabind.timeTv.text = it
                }
            }

            // Type list
            typeListData.observe(viewLifecycleOwner) { data ->
                if (data.isEmpty()) return@observe
                val dataList = ArrayList<MyList>()
                // When the first item's scanType is 108, that item becomes the large top banner
                // and the rest fill the grid. With 5 items, data[0] is the banner and grid
                // positions 0..3 map to data[1..4] through dataList.
                if (data[0].scanType == 108) {
                    val scanBean = data[0]
                    mDatabind.topBigScan.visible()
                    ImageLoader.loadImage(requireContext(), scanBean.imageUrl, mDatabind.topBigScan)
                    mDatabind.topBigScan.setOnClickListener {
                        if (!ClickThrottle.check("goToScanPage", 800)) return@setOnClickListener
                        BaseReplaceFragmentActivity.start(
                            ToolScanFragment.newInstance(
                                scanBean.scanType,
                                scanBean,
                                typeData.value,
                            ),
                            lifecycleActivity,
                            resultLauncher
                        )
                    }

                    val size = data.size
                    for (i in 1 until size) {
                        dataList.add(data[i])
                    }
                    // Click listeners are replaced on each emission, so each one reads the list
                    // from the latest emission.
                    mainScanAdapter.setOnItemClickListener { adapter, view, position ->
                        if (!ClickThrottle.check("goToScanPage", 800)) return@setOnItemClickListener
                        if (openOwnPage(dataList[position])) return@setOnItemClickListener
                        BaseReplaceFragmentActivity.start(
                            ToolScanFragment.newInstance(
                                dataList[position].scanType,
                                dataList[position],
                                typeData.value
                            ),
                            lifecycleActivity,
                            resultLauncher
                        )
                    }
                    mainScanAdapter.setList(dataList)
                } else {
                    // Without a banner item, grid positions map straight onto data.
                    mainScanAdapter.setOnItemClickListener { adapter, view, position ->
                        if (!ClickThrottle.check("goToScanPage", 800)) return@setOnItemClickListener
                        if (openOwnPage(data[position])) return@setOnItemClickListener
                        BaseReplaceFragmentActivity.start(
                            ToolScanFragment.newInstance(
                                data[position].scanType,
                                data[position],
                                typeData.value
                            ),
                            lifecycleActivity,
                            resultLauncher
                        )
                    }
                    mainScanAdapter.setList(data)
                }
            }

            // Result list (baike)
            resultListData.observe(viewLifecycleOwner) { data ->
                baikeScanAdapter.setList(data)
            }

            // Status image
            statusData.observe(viewLifecycleOwner) { url ->
                ImageLoader.loadImage(mActivity, url, mDatabind.ivMainPic)
            }
        }
    }

    override fun initData() {
        // Both requests run once when the page is set up; setUserVisibleHint repeats the free-info
        // request on later visibility.
        mViewModel.requestMain()
        mViewModel.requestHomeFreeInfo()
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.run {
            // Gives the layout the view model and a MoreLinkHandler, so the layout can call
            // openMoreLink.
            setViewModel(mViewModel)
            setProxy(MoreLinkHandler())
        }
        StatusBarUtils.setup(mActivity)
        initRecyclerViews()

        // The check runs 200 ms after the return and skips if the view is gone by then.
        resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            MainThreadHandler.postDelayed(DelayedTask {
                if (isFragmentGone()) return@DelayedTask
                // The counter persists in SpUtils across sessions. With home_per_chapin 3, the
                // first two returns store 1 and 2; the third stores 3, resets it to 0 and shows
                // the interstitial. A value of 0 or less never shows it.
                val behind = AppConfig.config.home_per_chapin
                val current = SpUtils.getInt("tool_back_from_scan_count", 0) + 1
                SpUtils.putInt("tool_back_from_scan_count", current)
                if (behind > 0 && current == behind) {
                    SpUtils.putInt("tool_back_from_scan_count", 0)
                    mViewModel.showInterstitialAd(requireActivity(), 10024)
                }
            }, 200)
        }

        resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            MainThreadHandler.postDelayed(DelayedTask {
                if (isFragmentGone()) return@DelayedTask
                val behind = AppConfig.config.home_per_chapin
                val current = SpUtils.getInt("tool_back_from_scan_count", 0) + 1
                SpUtils.putInt("tool_back_from_scan_count", current)
                if (behind > 0 && current == behind) {
                    SpUtils.putInt("tool_back_from_scan_count", 0)
                    mViewModel.showInterstitialAd(requireActivity(), 10024)
                }
            }, 200)
        }

        moreResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                // After the web page returns, VIP users or a zero adCqpSwitch skip the
                // interstitial.
                if (AnalyticsPages.isVip() || AppConfig.config.adCqpSwitch == 0) return@registerForActivityResult
                mViewModel.showInterstitialAd(requireActivity(), 10029)
            }

        // Tapping the banner background hides the banner before opening the free-use dialog.
        // Choice 0 in that dialog shows the banner again.
        mDatabind.freeUseBgIv.setOnClickListener {
            mDatabind.freeUseGroup.visibility = View.GONE
            showHomeFreeUseDialog()
        }
    }

    override fun onResume() {
        super.onResume()
        StatusBarUtils.refresh(mActivity)
        // The pre-increment makes the first resume count as 1. The feed ad therefore needs a
        // second resume, the smjlsydt switch on and a non-VIP user. It also needs adXxlSwitch set
        // to 1.
        if (++resumeCount >= 2 && AppConfig.config.smjlsydt_switch == 1 && !AnalyticsPages.isVip()) {
            if (AppConfig.config.adXxlSwitch == 1) {
                // INVISIBLE keeps the main picture's space in the layout while flAd shows the ad.
                mDatabind.ivMainPic.visibility = View.INVISIBLE
                mDatabind.flAd.visibility = View.VISIBLE
                AdPresenter2.getInstance(mActivity).run {
                    loadAd(false, "识图页面", "")
                    showInto(lifecycleActivity, mDatabind.flAd)
                }
            }
        }
        // Every resume resets the shared scanPageFlag to false.
        appViewModel().scanPageFlag.value = false
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Free-use info is fetched again each time the page becomes visible (a page shown as it is
        // created, not yet added, fetches it in initData).
        if (isVisibleToUser && isAdded) mViewModel.requestHomeFreeInfo()
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    // endregion

    inner class MoreLinkHandler {
        fun openMoreLink() {
            // The link comes from messageData; a null or empty value shows a toast and opens
            // nothing.
            val url = mViewModel.messageData.value
            if (TextUtils.isEmpty(url)) {
                ToastUtils2.showShort("暂无链接")
                return
            }
            val intent = Intent(this@ToolAIMainFragment.context, WebActivity::class.java)
            intent.putExtras(bundleOf("web_url" to url, "web_hide_titlebar" to true))
            // Launched through moreResultLauncher, so returning from the page runs its
            // interstitial check.
            moreResultLauncher.launch(intent)
        }
    }
}
