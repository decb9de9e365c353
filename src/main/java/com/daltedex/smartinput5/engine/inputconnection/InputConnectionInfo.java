/*
 * Reads a snapshot of the editor state from an InputConnection in a single constructor call: the
 * extracted text, up to 1024 characters on each side of the cursor, and the caps mode for the
 * requested modes. Two static fields, shared by every instance, hold the last package read and
 * whether that read was slow. While that flag is set, reads for the same package are skipped, and
 * the getters return the defaults: empty strings, null and 0.
 */
package com.daltedex.smartinput5.engine.inputconnection;

import android.text.TextUtils;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputConnection;

import com.daltedex.smartinput.utilities.Logger;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

/**
 * 保存InputConnection方法（如extractedText/beforeCursor/afterCursor）的返回值。
 *
 * 只从InputConnection保存光标前后最多1024个字符和extractText。
 */
public class InputConnectionInfo
{

    private static final String TAG = "InputConnectionInfo";
    private static final int MAX_TEXT_LENGTH = 1024;
    /**
     * If reading the data takes at least this long (ms), further reads for the same package are skipped.
     */
    private static final int MAX_WAIT_TIME = 1000;
    /**
     * The defaults stay when the connection is null, when the read is skipped, or when a call
     * throws before its field is set.
     */
    private final String EMPTY_STRING = "";
    private CharSequence mTextBeforeCursor = EMPTY_STRING;
    private CharSequence mTextAfterCursor = EMPTY_STRING;
    private ExtractedText mExtractedText = null;
    private int mCapsMode = 0;


    private static String sLastPkgName="";
    private static boolean sSkip=false;

    public InputConnectionInfo(InputConnection ic, int reqModes, String pkgName)
    {

        if(ic!=null)
        {
            if(allowToGetData(pkgName))
            {
                try
                {
                    // The timing covers all four calls, so a slow editor is judged by their total
                    // time.
                    long startTime=System.currentTimeMillis();
                    mExtractedText = ic.getExtractedText(new ExtractedTextRequest(), 0);
                    mTextBeforeCursor = ic.getTextBeforeCursor(MAX_TEXT_LENGTH, 0);
                    mTextAfterCursor = ic.getTextAfterCursor(MAX_TEXT_LENGTH, 0);

                    mCapsMode = ic.getCursorCapsMode(reqModes);

                    long waitTime=System.currentTimeMillis()-startTime;

                    // Reached only when no call threw, so a failing read leaves the shared skip
                    // state as it was.
                    checkSkip(waitTime,pkgName);
                }
                catch (Exception e)
                {
                    ThrowableExtension.printStackTrace(e);
                }
            }
        }

    }

    /**
     * A read is skipped only if the last timed read was slow and the package is the same. For
     * example, if package A takes 1200 ms, sSkip becomes true and later A reads are skipped. A
     * skipped read never resets it, so the flag lasts until a read for another package, say B
     * taking 50 ms, clears it. A null name is stored as "", and TextUtils.equals(null, "") is
     * false, so null never matches.
     */
    private boolean allowToGetData(String pakName)
    {
        return ((!sSkip)||(!TextUtils.equals(pakName,sLastPkgName)));
    }

    private void checkSkip(long waitTime,String pakName)
    {
        sLastPkgName=(null ==pakName)?"":pakName;

        if(waitTime>=MAX_WAIT_TIME)
        {
            sSkip=true;
        }else{
            sSkip=false;
        }
    }

    public int getCapsMode()
    {
        return mCapsMode;
    }

    public CharSequence getTextBeforeCursor()
    {
        return mTextBeforeCursor;
    }

    public CharSequence getTextAfterCursor()
    {
        return mTextAfterCursor;
    }

    public ExtractedText getExtractedText()
    {
        return mExtractedText;
    }

    /**
     * Logs each cached value; a null extracted text is printed as NULL.
     */
    public void dump()
    {
        Logger.d(TAG, "capsMode = " + mCapsMode);
        Logger.d(TAG, "textBeforeCursor = [" + mTextBeforeCursor + "]");
        Logger.d(TAG, "textAfterCursor = [" + mTextAfterCursor + "]");
        Logger.d(TAG, "extractedText = [" + (mExtractedText == null ? "NULL" : mExtractedText.text) + "]");
    }
}
