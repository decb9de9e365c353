/*
 * Goods categories the daily plugin can request; each constant carries the trade-name string sent
 * to the server.
 */
package com.dornevan.ux.daily_plugin.daily;

public enum PluginType {
    SKIN("skin");

    private String mGoodsType;

    PluginType(String type) {
        this.mGoodsType = type;
    }

    public String getTypeName() {
        return this.mGoodsType;
    }
}
