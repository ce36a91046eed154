package com.garrilix.common.bean

import com.garrilix.common.model.scan.ToolScanMainModel

/** A scan-type group of the home config: the same JSON (type_title and its list) as the scan tool's Type. */
typealias TypeData = ToolScanMainModel.Result.Type
