/*
 * Builds the profile page: user details, recent scan records, a list of settings and links, a
 * WeChat login or logout button, and ads. onResume and onUserRefresh ask the view model for fresh
 * user data, and the userInfo observer stores it in toolUser, binds the views, fills both adapters
 * and may show an interstitial. The login tap starts WechatLoginPresenter; the code it needs
 * arrives as a BindWXEvent through EventBus, which is registered in initView and unregistered in
 * onDestroyView. The result comes back through onWxLoginSuccess or onWxLoginFailed. Logout goes
 * through exitLogin and the logoutSuccess and exitLoading observers, and bind_wx is kept the same
 * in the view model value, toolUser and AppConfig.bean.userData.
 */
package com.garrilix.aismjl.ui.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.garrilix.ad.msdk.presenter.AdPresenter2
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.aismjl.R
import com.garrilix.aismjl.databinding.ToolFragmentAiUserBinding
import com.garrilix.aismjl.ui.adapter.ToolScanRecordAdapter
import com.garrilix.aismjl.ui.adapter.ToolUserAdapter
import com.garrilix.aismjl.viewmodel.ToolUserViewModel
import com.garrilix.common.app.AnalyticsPages
import com.garrilix.common.bean.smzs.ScanRecordItemBean
import com.garrilix.common.bean.smzs.ToolUserBean
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.bean.walk.BindWXEvent
import com.garrilix.common.decoration.LinearSpacingItemDecoration
import com.garrilix.common.event.LoginConstants
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.model.scan.ToolScanResultModel
import com.garrilix.common.network.LoginStateListener
import com.garrilix.common.network.Status
import com.garrilix.common.utils.DateUtils
import com.garrilix.common.webview.WebActivity
import com.garrilix.jxjb.ui.activity.ScanRecordActivity
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.smzs.ui.fragment.ToolAllScanResultFragment
import com.garrilix.smzs.ui.fragment.ToolAnimalResultFragment
import com.garrilix.smzs.ui.fragment.ToolFoodResultFragment
import com.garrilix.smzs.ui.fragment.ToolLocationResultFragment
import com.garrilix.smzs.ui.fragment.ToolQRCodeResultFragment
import com.garrilix.smzs.ui.fragment.ToolTextResultFragment
import com.garrilix.walk.home.activity.AboutActivity
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppConfig
import unnamed.DpUtils
import unnamed.GsonUtil
import unnamed.SpUtils
import unnamed.StatusBarUtils
import unnamed.UserRefreshListener
import unnamed.WechatLoginPresenter
import unnamed.click

/**
 * The fragment itself is the listener: initView passes it to WechatLoginPresenter, and
 * onUserRefresh lets a caller force a reload.
 */
@SuppressLint("SetTextI18n")
@Route(path = "/b_scan_aismjl/ToolAISMJLUserFragment")
class ToolAIUserFragment : BaseDbFragment<ToolUserViewModel, ToolFragmentAiUserBinding>(),
    LoginStateListener, UserRefreshListener {

    // 获取 ToolUserAdapter 实例
    private val toolUserAdapter: ToolUserAdapter by lazy { ToolUserAdapter() }

    // 获取 ToolScanRecordAdapter 实例
    private val scanRecordAdapter: ToolScanRecordAdapter by lazy { ToolScanRecordAdapter() }

    /**
     * Holds the last non-null data from userInfo and stays null until the first response arrives.
     * Its bind_wx decides whether the login button logs in or logs out.
     */
    private var toolUser: ToolUserBean? = null

    /**
     * Created in initView. onBindWXEvent drops events while this is still null.
     */
    private var wxPresenter: WechatLoginPresenter? = null

    /**
     * Set only by the "look more" tap. onResume uses it once to decide on the return interstitial,
     * then clears it so ordinary resumes show no ad.
     */
    private var fromScanRecord = false

    override fun layoutId(): Int = R.layout.tool_fragment_ai_user

    override fun initData() {
        mDatabind.click = this
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The isRegistered guard matters because EventBus throws if the same subscriber registers
        // twice, and initView runs again each time the view is recreated.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        mDatabind.titleBar.root.setBackgroundColor(Color.WHITE)
        initRecyclerViews()
        initClickEvents()
        setupStatusBar()
        loadAd()

        wxPresenter = WechatLoginPresenter(lifecycleActivity, this)
    }

    private fun loadAd() {
        if (isInvalid()) return
        // VIP users get the container hidden and no ad request at all.
        if (AnalyticsPages.isVip()) {
            mDatabind.flAdContainer.gone()
            return
        }

        AdPresenter2.create(mActivity)
            .apply {
                setParams(false, "我的页面信息流", "")
                show(mActivity, mDatabind.flAdContainer)
            }
    }

    /**
     * 初始化 RecyclerView
     */
    private fun initRecyclerViews() {
        mDatabind.rvScanRecord.run {
            layoutManager = LinearLayoutManager(lifecycleActivity)
            addItemDecoration(
                LinearSpacingItemDecoration(
                    DpUtils.dp2px(8), 0, false
                )
            )
            adapter = scanRecordAdapter
        }


        mDatabind.rvToolUser.apply {
            layoutManager = LinearLayoutManager(lifecycleActivity)
            addItemDecoration(
                LinearSpacingItemDecoration(
                    DpUtils.dp2pxFloat(0.5f),
                    lifecycleActivity?.getColor(R.color.color_E8E8E8)!!,
                    false,
                    DpUtils.dp2px(17)
                )
            )
            adapter = toolUserAdapter
        }
    }

    /**
     * 设置状态栏样式
     */
    private fun setupStatusBar() {
        StatusBarUtils.transparentStatusBar(lifecycleActivity)
    }

    private fun refreshUserInfo() {
        mViewModel.requestNewUser()
    }

    private fun initClickEvents() {
        mDatabind.stvLogin.click {
            // While logged in, the tap is ignored; updateLoginButton also hides the button in that
            // state.
            if (AnalyticsPages.isLogin()) return@click

            // Only an explicit true takes the exit branch. A null bind_wx, or a null toolUser
            // before the first response, starts WeChat login, matching the button label.
            if (toolUser?.bind_wx != true) { // 未登录
                wxPresenter?.startWxLogin(LoginConstants.WX_POSITION.toString())
            } else { // 退出登录
                mViewModel.exitLogin()
            }
        }

        scanRecordAdapter.setOnItemClickListener { _, _, position ->
            val item = scanRecordAdapter.getItem(position)
            // A missing ai_type becomes 0, which matches no branch of the when below, so the tap
            // opens nothing.
            val type = item.ai_type ?: 0
            val id = item.id.toString()
            val model = ToolScanResultModel().apply {
                recordId = id
                text = item.name
                imgUrl = item.img_url
                this.type = type
                // ai_res is optional JSON. The model's list is replaced only when parsing gives a
                // non-empty list, so an empty string, or JSON with an empty or null list, leaves
                // the model's own default list.
                val ai_res = item.ai_res ?: ""
                if (!TextUtils.isEmpty(ai_res)) {
                    val aiResBean = GsonUtil.fromJson(
                        ai_res, ScanRecordItemBean.AIResBean::class.java
                    )
                    if (aiResBean?.list != null && aiResBean.list.isNotEmpty()) {
                        list = aiResBean.list
                    }
                }
            }

            when (type) {
                // Types 105 and 201–203 all open ToolLocationResultFragment and differ only by
                // model.type. For example, ai_type 202 sets model.type to 202 at both places.
                // Types 106 and 107 share ToolAnimalResultFragment and differ only by the label
                // passed to it.
                101 -> startFragment(ToolTextResultFragment.newInstance(id, model, 2))
                102 -> startFragment(ToolQRCodeResultFragment.newInstance(model))
                104 -> startFragment(ToolFoodResultFragment.newInstance(id, model, 2))
                105 -> startFragment(ToolLocationResultFragment.newInstance(id, model, 2))
                106 -> startFragment(ToolAnimalResultFragment.newInstance(id, "植物名", model, 2))

                107 -> startFragment(ToolAnimalResultFragment.newInstance(id, "动物名", model, 2))
                108 -> startFragment(ToolAllScanResultFragment.newInstance(id, model, 2))
                201 -> {
                    model.type = 201
                    startFragment(ToolLocationResultFragment.newInstance(id, model, 2))
                }

                202 -> {
                    model.type = 202
                    startFragment(ToolLocationResultFragment.newInstance(id, model, 2))
                }

                203 -> {
                    model.type = 203
                    startFragment(ToolLocationResultFragment.newInstance(id, model, 2))
                }
            }
        }

        toolUserAdapter.setOnItemClickListener { _, _, position ->
            val item = toolUserAdapter.getItem(position)
            // Type 1 opens the settings fragment inside BaseReplaceFragmentActivity and type 3
            // opens About. Every other type is treated as a web link.
            when (item.type) {
                1 -> {
                    BaseReplaceFragmentActivity.start(ToolAISettingFragment(), lifecycleActivity)
                }

                3 -> { // 关于我们
                    startActivity(Intent(context, AboutActivity::class.java))
                }

                else -> {
                    // A null or empty url stops here with a toast, so WebActivity is never opened
                    // without a url.
                    if (TextUtils.isEmpty(item.url)) {
                        ToastHelper.showToast("暂无链接")
                        return@setOnItemClickListener
                    }
                    val intent = Intent(context, WebActivity::class.java)
                    intent.putExtras(
                        bundleOf(
                            Pair("web_url", item.url),
                            Pair("web_title", item.title)
                        )
                    )
                    startActivity(intent)
                }
            }
        }

        mDatabind.tvLookMore.click {
            fromScanRecord = true
            startActivity(Intent(context, ScanRecordActivity::class.java))
        }
    }

    override fun createObserver() {
        // The binding gets every response, even when data is null. toolUser changes only when data
        // is present. Statuses other than SUCCESS update toolUser but leave the views as they
        // were.
        mViewModel.userInfo.observe(this) { response ->
            mDatabind.response = response
            if (isInvalid()) return@observe

            if (response?.data != null) {
                toolUser = response.data
                when (response.status) {
                    Status.SUCCESS -> {
                        // 缓存注销
                        val zx_url = toolUser?.zx_url ?: ""
                        // The value is stored even when zx_url is missing, in which case an empty
                        // string overwrites any earlier value.
                        SpUtils.put("注销", zx_url)

                        mDatabind.userPic = toolUser?.user_pic
                        mDatabind.tvId.text = "ID：" + toolUser?.user_id
                        mDatabind.tvName.text = toolUser?.user_name
                        updateLoginButton(toolUser?.bind_wx)

                        // 显示/隐藏扫描记录和空视图
                        val hasScanRecords = !toolUser?.sao_miao_ji_lu.isNullOrEmpty()
                        // For example, a null or empty sao_miao_ji_lu shows llEmpty and hides
                        // rvScanRecord, and the adapter then receives that null or empty list.
                        mDatabind.llEmpty.visibility = if (hasScanRecords) View.GONE else View.VISIBLE
                        mDatabind.rvScanRecord.visibility = if (hasScanRecords) View.VISIBLE else View.GONE
                        // 更新适配器数据
                        scanRecordAdapter.setList(toolUser?.sao_miao_ji_lu)
                        toolUserAdapter.setList(toolUser?.list_two)


                        // 每天首次进入 我的 页面
                        if (AppConfig.bean.mtscjrsy_cqp_switch == 1 && !DateUtils.isOverdue(64)
                            || TextUtils.isEmpty(SpUtils.get("KEY_MINE_PAGE", ""))
                        ) {
                            // && binds tighter than ||. So this runs when the switch is 1 and
                            // isOverdue(64) is false, or whenever KEY_MINE_PAGE was never stored.
                            // Storing the date below makes the second case false on later visits.
                            showInterstitialAd(10010)
                            val s = DateUtils.getCurrentDate()
                            SpUtils.put("KEY_MINE_PAGE", s)
                        }
                    }

                    else -> {}
                }
            }
        }

        // On success, bind_wx is cleared in all three copies so the next tap on the button starts
        // WeChat login again. The name and picture are then rebound from the server data held in
        // toolUser.
        mViewModel.logoutSuccess.observe(this) { success ->
            if (isInvalid()) return@observe

            val msg = if (success) "退出成功" else "退出失败"
            ToastHelper.showToast(message = msg)

            if (success) {
                mViewModel.userInfo.value?.data?.bind_wx = false
                toolUser?.bind_wx = false
                AppConfig.bean?.userData?.bind_wx = false
                updateLoginButton(toolUser?.bind_wx)
                mDatabind.tvName.text = toolUser?.user_name
                mDatabind.userPic = toolUser?.user_pic
            }
        }

        mViewModel.exitLoading.observe(this) { loading ->
            if (loading) {
                // While loading, the delayed call shows the dialog again with cancelable false
                // four seconds later, if exitLogin still runs; until then the dialog shown just
                // below can be cancelled, since cancelable follows loading.
                mDatabind.root.postDelayed(
                    {
                        if (mViewModel.exitLoading.value == true) showLoadingDialog(
                            message = "正在退出中", cancelable = false
                        )
                    }, 4 * 1000L
                )
            }
            // The dialog shows only while exitLogin runs: false (its start value and exitLogin's end) closes it.
            if (loading) showLoadingDialog(message = "正在退出中", cancelable = loading) else dismissLoadingDialog()
        }
    }

    /**
     * The argument is bind_wx, not the AnalyticsPages login state. true gives the red "退出登录"
     * style, and false or null gives the green "微信登录" style.
     */
    private fun updateLoginButton(isLoggedIn: Boolean?) {
        if (AnalyticsPages.isLogin()) { // 已登录
            mDatabind.stvLogin.gone()
            return
        }
        // Shown again after a login that hid it has ended.
        mDatabind.stvLogin.visible()
        with(mDatabind.stvLogin) {
            if (isLoggedIn == true) {
                text = "退出登录"
                setTextColor(context.getColor(R.color.color_FF2222))
                shapeDrawableBuilder.apply {
                    setSolidColor(context.getColor(R.color.color_14FF2222))
                }.intoBackground()
            } else {
                text = "微信登录"
                setTextColor(Color.WHITE)
                shapeDrawableBuilder.apply {
                    setSolidColor(context.getColor(R.color.color_1EC260))
                }.intoBackground()
            }
        }
    }

    private fun showInterstitialAd(position: Int) {
        if (isInvalid()) return
        // Both interstitial triggers in this fragment pass through here, so the isInvalid guard
        // covers each one.
        InterFullSinglePresenter.get(mActivity).show(position, mActivity)
    }

    /**
     * The refreshed data arrives asynchronously through the userInfo observer in createObserver.
     */
    override fun onUserRefresh() {
        refreshUserInfo()
    }

    /**
     * All three bind_wx copies become true, matching the logout branch above. The WeChat nickname
     * and avatar are shown until the next SUCCESS response rebinds the server name and picture
     * from toolUser.
     */
    override fun onWxLoginSuccess(user: WechatBean?) {
        if (isInvalid()) return
        ToastHelper.showToast("登录成功")
        mViewModel.userInfo.value?.data?.bind_wx = true
        toolUser?.bind_wx = true
        AppConfig.bean?.userData?.bind_wx = true
        updateLoginButton(toolUser?.bind_wx)
        mDatabind.tvName.text = user?.nickname
        mDatabind.userPic = user?.headimgurl
    }

    override fun onWxLoginFailed(msg: String?) {
        if (isInvalid()) return
        ToastHelper.showToast("登录失败")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindWXEvent(event: BindWXEvent?) {
        // Only events whose position equals the WX_POSITION string passed to startWxLogin reach
        // the presenter, so codes raised for other login entry points are ignored.
        if (isInvalid() || wxPresenter == null || event == null || TextUtils.isEmpty(event.code)) return
        // 微信绑定事件
        if (TextUtils.equals(event.position, "" + LoginConstants.WX_POSITION)) {
            wxPresenter?.handleLoginCode(event.code)
        }
    }

    override fun onDestroyView() {
        // Unregistering here pairs with the registration in initView, so the subscriber only lives
        // as long as the view.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        if (fromScanRecord) {
            if (AppConfig.bean.smjlyfh_cqp_switch == 1) { // 扫描记录页 返回
                showInterstitialAd(10011)
            }
            fromScanRecord = false
        }
        StatusBarUtils.refreshStatusBar(lifecycleActivity)
        // Every resume reloads, so returning from settings, a web page or the scan record list
        // refreshes the page.
        refreshUserInfo()
    }
}
