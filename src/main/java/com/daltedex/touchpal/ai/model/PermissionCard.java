package com.daltedex.touchpal.ai.model;

/** Asks for a permission the assistant needs: 1 accessibility, 2 location. */
public class PermissionCard extends AiCard {
    private int permission;

    public PermissionCard() {
        super("permission");
    }

    public PermissionCard(int permission) {
        this();
        this.permission = permission;
    }

    public int getPermission() {
        return permission;
    }
}
