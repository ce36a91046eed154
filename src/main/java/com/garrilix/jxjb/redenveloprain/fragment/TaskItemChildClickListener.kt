/*
 * Reacts to taps on child views of the task list by reading the Renwu at the tapped position and
 * acting on its status and task id through RedEnvelopRainViewModel. A finished task claims its
 * reward; an unfinished one is reported, then sign-in tasks open the SignInHelper dialog with a
 * SignInDialogCallback, and the other known ids start the task and show a rewarded video ad.
 */
package com.garrilix.jxjb.redenveloprain.fragment

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.garrilix.common.bean.Renwu
import com.garrilix.common.event.LoginConstants
import com.garrilix.jxjb.redenveloprain.viewmodel.RedEnvelopRainViewModel
import unnamed.ItemChildClickListener
import unnamed.TaskClickTrace

/**
 * 任务列表子控件点击监听
 */
class TaskItemChildClickListener internal constructor(
    private val fragment: RedEnvelopRainFragment
) : ItemChildClickListener {

    @TaskClickTrace
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        // Reads from fragment.taskAdapter, not the adapter parameter, so position i must index
        // that adapter's data; an item that is not a Renwu throws ClassCastException.
        val task = fragment.taskAdapter.data[i] as Renwu

        // Statuses other than "0" and "1", including null, fall through with no action.
        if (task.getStatus() == "0" || task.getStatus() == "1") {
            if (task.getStatus() == "1") {
                // 已完成， 去领取
                (fragment.getMViewModel() as RedEnvelopRainViewModel).receiveTaskReward(task.getId()!!)
            } else {
                // 未完成，去完成
                (fragment.getMViewModel() as RedEnvelopRainViewModel).reportTask(
                    task.getRenWuId().toString()
                )
                // reportTask has already run for every unfinished task here, so ids other than 5
                // to 8 stop after reporting.
                when (task.getRenWuId()) {
                    5 -> {       // 签到
                        val signInBean =
                            (fragment.getMViewModel() as RedEnvelopRainViewModel).signInLiveData.value
                        if (signInBean != null) {
                            // Copies is_zf from the red-info data onto the sign-in bean before the
                            // dialog opens; a null bean skips this and is passed on as null.
                            signInBean.setBind_ali((fragment.getMViewModel() as RedEnvelopRainViewModel).redInfoLiveData.value?.is_zf)
                        }
                        fragment.signInHelper.showSignInDialog(
                            fragment.getLifecycleActivity(),
                            fragment,
                            signInBean,
                            true,
                            SignInDialogCallback(fragment)
                        )
                    }
                    // Id 6 passes 0 as the last showVideoAd argument while ids 7 and 8 pass 1; all
                    // three use LUCKY_WHEEL_AD.
                    6 -> {       // 幸运任务
                        (fragment.getMViewModel() as RedEnvelopRainViewModel).startTask(task.getRenWuId().toString())
                        (fragment.getMViewModel() as RedEnvelopRainViewModel).showVideoAd(
                            fragment.requireActivity(),
                            LoginConstants.LUCKY_WHEEL_AD,
                            0
                        )
                    }
                    7 -> {       // 群任务
                        (fragment.getMViewModel() as RedEnvelopRainViewModel).startTask(task.getRenWuId().toString())
                        (fragment.getMViewModel() as RedEnvelopRainViewModel).showVideoAd(
                            fragment.requireActivity(),
                            LoginConstants.LUCKY_WHEEL_AD,
                            1
                        )
                    }
                    8 -> {      // 视频任务
                        (fragment.getMViewModel() as RedEnvelopRainViewModel).startTask(task.getRenWuId().toString())
                        (fragment.getMViewModel() as RedEnvelopRainViewModel).showVideoAd(
                            fragment.requireActivity(),
                            LoginConstants.LUCKY_WHEEL_AD,
                            1
                        )
                    }
                }
            }
        }
    }
}

/** The name RedEnvelopRainFragment uses. */
internal typealias InitAdapterCallback = TaskItemChildClickListener
