package com.daltedex.smartinput5.func.smileypanel.resource;

/** A downloaded AR emoji character: its face model, its character data and the engine's type for it. */
public class SmileyResource {
    public int type;
    private final byte[] modelData;
    private final byte[] resourceData;

    public SmileyResource(byte[] modelData, byte[] resourceData, int type) {
        this.modelData = modelData;
        this.resourceData = resourceData;
        this.type = type;
    }

    public byte[] getModelData() {
        return modelData;
    }

    public byte[] getResourceData() {
        return resourceData;
    }
}
