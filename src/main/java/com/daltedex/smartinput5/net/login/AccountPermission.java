package com.daltedex.smartinput5.net.login;

/** What the signed-in account may use: a guest, a normal account, a VIP account. */
public final class AccountPermission {
    public static final int GUEST = 0;
    public static final int NORMAL = 1;
    public static final int VIP = 2;

    private AccountPermission() {
    }
}
