package com.daltedex.smartinput5.configuration;

/** The configuration values read by type; each is stored under its name. */
public enum ConfigurationType {
    DOWNLOAD_LAN_ON_CHANGE_LOACAL_SHOW_DIALOG,
    NETWORK_CONNECT_WARNING_LEVEL,
    ONLINE_SHOP,
    GOOGLE_IAB
}
