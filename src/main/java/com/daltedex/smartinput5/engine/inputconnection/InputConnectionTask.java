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
        // This reads the info from the previous refresh, before it is replaced, so the extracted
        // buffer is rebuilt from the last known text around the cursor. In async mode this runs on
        // the handler thread.
        if(null != owner.mInputConnectionInfo.getExtractedText())
        {
            owner.mExtractedData.updateWholeExtractedText(owner.mInputConnectionInfo
                    .getTextBeforeCursor(),owner.mInputConnectionInfo.getTextAfterCursor());
        }
        return new InputConnectionInfo(inputConnection,owner.mInputType,
                Engine.getInstance().getEditor().getEditorPackageName());
    }

    @Override
    public void onCalculationFinished(Object result)
    {
        if(null != result && result instanceof InputConnectionInfo)
        {
            owner.mInputConnectionInfo = (InputConnectionInfo)result;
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
