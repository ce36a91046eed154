package com.garrilix.walk.home.view.binder

import com.garrilix.common.bean.walk.VideoTaskInfo
import org.greenrobot.eventbus.EventBus

/** The walk home's video row: the seconds until the next video, or a tap to watch one. */
class VideoTaskViewBinder : TextRowBinder<VideoTaskInfo>() {
    override fun text(item: VideoTaskInfo): CharSequence =
        if (item.data.remain_time > 0) "看视频领金币（${item.data.remain_time}秒后可看）" else "看视频领金币"

    override fun onClick(item: VideoTaskInfo): (() -> Unit)? =
        if (item.data.remain_time > 0) null else ({ EventBus.getDefault().post(HomeItemClickEvent(HomeItemClickEvent.VIDEO, item)) })
}
