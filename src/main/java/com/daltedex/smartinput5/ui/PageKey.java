/*
 * Paging key that routes its actions through a PageKeyActionListener bound to itself. It can have
 * its main title replaced by a page hint, and for accessibility it speaks accessTitle rather than
 * its visible title.
 */
package com.daltedex.smartinput5.ui;

import android.content.res.Resources;

import com.daltedex.smartinput5.func.AppContext;
import com.daltedex.smartinput5.ui.keystyle.KeyAttributes;
import com.daltedex.smartinput5.ui.keystyle.KeyStyle;
import com.daltedex.smartinput5.ui.schema.KeySchema;

public class PageKey extends BaseKey{

	String accessTitle = "";
	 
    public PageKey(Resources res, Keyboard keyboard, int x, int y, KeySchema schema)
    {
        super(res, keyboard, x, y, schema);
    }
    public PageKey(Resources res, Keyboard keyboard, int x, int y, KeySchema schema, KeyStyle keyStyle, KeyAttributes keyAttributes) {
        super(res, keyboard, x, y, schema, keyStyle, keyAttributes);
    }
    
    @Override
    protected void updateActionListener(){
    	mActionListener = new PageKeyActionListener(this);
    }
    
    public void setPageHint(String hint){
    	mSoftKeyInfo.mainTitle = hint;
    	// Asks the keyboard's key handler to refresh this key so the new title is drawn at once.
    	mKeyboard.mKeyHandler.refreshKey(this);
    }
    
    @Override
	public void speakOut() {
		// Speaks only once the app context exists; before that the call does nothing.
		if(AppContext.isInitialized()){
			AppContext.getInstance().getSpeaker().speak(accessTitle);
		}
	}
}
