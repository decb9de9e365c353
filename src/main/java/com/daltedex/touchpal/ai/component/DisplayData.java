package com.daltedex.touchpal.ai.component;

/** What a component offers: items of a kind (SUBTYPE) shown in a form (TYPE). */
public class DisplayData {
    public enum TYPE { BUBBLE }

    public enum SUBTYPE { EMOJI }

    /** Called when the user picks an item. */
    public interface CommitCallback {
        void onCommit(Item item);
    }

    /** Called when an item is shown or dropped, with what happened. */
    public interface LogCallback {
        void onLog(Item item, String action);
    }

    public static class Item {
        private final BaseComponent component;
        private final SUBTYPE subtype;
        private final String text;
        private final CommitCallback commitCallback;
        private final LogCallback logCallback;

        public Item(BaseComponent component, SUBTYPE subtype, String text, CommitCallback commitCallback,
                LogCallback logCallback) {
            this.component = component;
            this.subtype = subtype;
            this.text = text;
            this.commitCallback = commitCallback;
            this.logCallback = logCallback;
        }

        public BaseComponent getComponent() {
            return component;
        }

        public SUBTYPE getSubtype() {
            return subtype;
        }

        public String getText() {
            return text;
        }

        public void commit() {
            commitCallback.onCommit(this);
        }

        public void log(String action) {
            logCallback.onLog(this, action);
        }
    }
}
