package com.daltedex.smartinput5.func;

/** Under accessibility, records the texts the user touches and speaks each new one. */
public class TextRecorder {
    private final Speaker mSpeaker;
    private String mLastText;

    public TextRecorder(Speaker speaker) {
        mSpeaker = speaker;
    }

    public void record(String text) {
        if (text != null && !text.equals(mLastText)) {
            mLastText = text;
            mSpeaker.speak(text);
        }
    }
}
