package com.garrilix.common.widget

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/** The lists' vertical linear layout manager. */
open class XLinearLayoutManager(context: Context?) : LinearLayoutManager(context)
