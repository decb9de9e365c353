/*
 * Carries an old and a new value of setting 569 onto the thread of the Handler it is posted to.
 * Once the engine is initialized, it reapplies the ArrowBarConfig category when the two values
 * differ and otherwise refreshes the keyboard layout.
 */
package com.daltedex.smartinput5.func.undock;

import com.daltedex.smartinput5.engine.Engine;
import com.daltedex.smartinput5.engine.Settings;
import com.daltedex.smartinput5.ui.control.ArrowBarConfig;

final class KeyboardHeightRunnable implements Runnable{
	final int oldHeight;
	final int newHeight;

    KeyboardHeightRunnable(int oldH, int newH)
	{
		oldHeight = oldH;
		newHeight = newH;
	}
	
	@Override
	public void run() {
		if(Engine.isInitialized()){
			if(oldHeight != newHeight){
				int newCategory = Settings.getInstance().getIntSetting(569);
				ArrowBarConfig.applyCategory(newCategory);
			} else {
				Engine.getInstance().getWidgetManager().getKeyboardLayoutController().refreshLayout();
			}
		}
	}
}
