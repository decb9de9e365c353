/*
 * Keeps a local copy of the editor text, built up from commit, key and delete calls and rebuilt
 * from the text before the cursor on each refresh. The current composing string is tracked
 * separately so that it is neither kept twice nor left in a rebuilt buffer. Several edits also
 * report an action to the shared ExtractedStateProcessor.
 */
package com.daltedex.smartinput5.engine.inputconnection;

import android.text.TextUtils;

import com.daltedex.smartinput5.engine.extractedtext.ExtractedAction;
import com.daltedex.smartinput5.engine.extractedtext.ExtractedStateProcessor;

public class ExtractedTextData
{
    private static final String TAG = "ExtractedTextData";

    /**
     * Local copy of the editor text: each edit method changes it in place, and
     * updateWholeExtractedText replaces it entirely.
     */
    private StringBuffer mBuffer = new StringBuffer();

    /**
     * Last text given to setComposingText; it is reset to null once committed or once it is
     * stripped from a rebuilt buffer.
     */
    private String mComposingText = null;

    public String getExtractedText()
    {
        return mBuffer.toString();
    }

    public void updateWholeExtractedText(CharSequence beforeText, CharSequence afterText)
    {
        clear();

        if (beforeText != null)
        {
            mBuffer.append(beforeText);

            // 只有当mComposingText不空且位于mBuffer末尾时，才把它从mBuffer中去掉。
            if (!TextUtils.isEmpty(mComposingText) && isCacheEndWithText(mBuffer, mComposingText))
            {
                int posComposingTownEnd = mBuffer.lastIndexOf(mComposingText);
                mBuffer.delete(posComposingTownEnd, mBuffer.length());
                mComposingText = null;
            }
        }

        // The buffer ignores afterText; only the action depends on it: non-empty text after the
        // cursor reports DISTURB, null or empty reports UPDATE.
        if (!TextUtils.isEmpty(afterText))
        {
            ExtractedStateProcessor.getInstance().handleAction(ExtractedAction.DISTURB);
        }
        else
        {
            ExtractedStateProcessor.getInstance().handleAction(ExtractedAction.UPDATE);
        }
    }

    /**
     * True when the last occurrence of text sits exactly at the tail: buffer "hello" and text "lo"
     * give expectedPos 3 and lastIndexOf 3.
     */
    private static boolean isCacheEndWithText(StringBuffer buffer, CharSequence text)
    {
        if (buffer == null || text == null)
        {
            return false;
        }

        int expectedPos = buffer.length() - text.length();
        int currentPos = buffer.lastIndexOf(text.toString());

        return currentPos != -1 && currentPos == expectedPos;
    }

    /**
     * The trimmed text is used only for the duplicate check; the untrimmed text is what gets
     * written. A positive newCursorPosition appends and zero or less prepends. Example: composing
     * "ni" with buffer "abni" and committing "ni" leaves "abni" unchanged.
     */
    public void commitText(CharSequence text, int newCursorPosition)
    {
        ExtractedStateProcessor.getInstance().handleAction(ExtractedAction.PREPARE);
        if (text != null)
        {
            String committingText = text.toString().trim();
            // 如果提交的是组合文本且mBuffer已以它结尾，则不再重复添加。
            if (!TextUtils.equals(committingText, mComposingText) || !isCacheEndWithText(mBuffer, committingText))
            {
                if (newCursorPosition > 0)
                {
                    mBuffer.append(text);
                }
                else
                {
                    mBuffer.insert(0, text);
                }
            }
        }
        // Reset even when text is null, so a later rebuild does not strip an old composing string.
        mComposingText = null;
    }

    /**
     * Removes beforeLength characters from the end, e.g. "abcdef" with 2 gives "abcd". A buffer
     * shorter than beforeLength is left unchanged.
     */
    public void deleteSurroundingText(int beforeLength, int afterLength)
    {
        if (mBuffer.length() >= beforeLength)
        {
            mBuffer.delete(mBuffer.length() - beforeLength, mBuffer.length());
        }
    }

    public void sendKeyChar(char ch)
    {
        ExtractedStateProcessor.getInstance().handleAction(ExtractedAction.PREPARE);
        mBuffer.append(ch);
    }

    public void setComposingText(CharSequence text, int newCursorPosition)
    {
        // Only a non-empty text reports PREPARE, but an empty one still replaces mComposingText.
        if (!TextUtils.isEmpty(text))
        {
            ExtractedStateProcessor.getInstance().handleAction(ExtractedAction.PREPARE);
        }
        try
        {
            // On null, toString throws before the assignment, so the previous composing text
            // stays.
            mComposingText = text.toString();
        }
        catch (Exception e)
        {
            // text为null时忽略
        }
    }

    public void clear()
    {
        // Empties only the buffer; mComposingText is kept.
        mBuffer.delete(0, mBuffer.length());
    }
}
