// Stand-in for the app's server (part of WalkServer): app config, ad id config, home tab config and user info,
// answered from the config kept here and the shared user state.
package com.garrilix.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ConfigApi {
    /** Home tabs in order: id and name. */
    public final List<Map<String, Object>> tabs = new ArrayList<>();

    public ConfigApi(WalkServer server) {
        addTab(19, "首页");
        addTab(20, "红包雨");
        addTab(21, "答题");
        addTab(22, "赢千元");
        addTab(23, "扫描");
        addTab(24, "计数");
        addTab(25, "我的");
        server.on("home_tab", p -> tabs);
    }

    public void addTab(int id, String name) {
        Map<String, Object> tab = new LinkedHashMap<>();
        tab.put("id", id);
        tab.put("name", name);
        tabs.add(tab);
    }
}
