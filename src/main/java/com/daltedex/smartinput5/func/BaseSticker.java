package com.daltedex.smartinput5.func;

/** A sticker set whose images are resources of a host package (the app or a sticker app). */
public class BaseSticker {
    public String packageName;

    public HostContext getHostContext() {
        return new HostContext(AppContext.getContext(), packageName);
    }
}
