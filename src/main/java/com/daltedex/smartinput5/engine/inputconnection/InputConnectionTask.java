package com.daltedex.smartinput5.engine.inputconnection;

import android.view.inputmethod.InputConnection;

import com.daltedex.smartinput5.engine.Engine;

/**
 * Refreshes the cached InputConnectionInfo of the owner and applies or discards the result.
 */
class InputConnectionTask implements TimeConsumingProcessor.ITimeConsumingTask
{
    final AdvancedInputConnection owner;
    final InputConnection inputConnection;
    InputConnectionTask(final AdvancedInputConnection owner, InputConnection ic){
        this.owner = owner;
        inputConnection = ic;
    }
    @Override
    public Object doCalculateInBackground()
    {
        // In async mode this runs on the handler thread.
        InputConnectionInfo info = new InputConnectionInfo(inputConnection,owner.mInputType,
                Engine.getInstance().getEditor().getEditorPackageName());
        return info;
    }

    @Override
    public void onCalculationFinished(Object result)
    {
        if(null != result && result instanceof InputConnectionInfo)
        {
            InputConnectionInfo info = (InputConnectionInfo)result;
            // The extracted buffer is rebuilt from the text around the cursor of the info this
            // refresh read, so it follows the edits made so far.
            if(null != info.getExtractedText())
            {
                owner.mExtractedData.updateWholeExtractedText(info
                        .getTextBeforeCursor(),info.getTextAfterCursor());
            }
            owner.mInputConnectionInfo = info;
            owner.updateCapsMode();
        }else{
            // A null or unexpected result falls back to the fake info with caps mode off.
            owner.mInputConnectionInfo = owner.mFakeInfo;
            owner.turnOffCapsMode();
        }
    }

    @Override
    public void onCalculationDiscarded()
    {
        // On discard the extracted buffer is emptied as well, not just the info and caps mode.
        owner.mInputConnectionInfo = owner.mFakeInfo;
        owner.turnOffCapsMode();
        owner.mExtractedData.clear();
    }
}
