package com.daltedex.smartinput5.ui;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.daltedex.smartinput5.engine.Engine;
import com.daltedex.smartinput5.ui.keystyle.KeyAttributes;
import com.daltedex.smartinput5.ui.keystyle.KeyStyle;
import com.daltedex.smartinput5.ui.schema.KeySchema;

public class NumberKey  extends BaseKey{
	Drawable numberIcon;
	Drawable previewIcon;
public NumberKey(Resources res, Keyboard keyboard, int x, int y, KeySchema schema)
{
	super(res, keyboard, x, y, schema);

}

public NumberKey(Resources res, Keyboard keyboard, int x, int y,
		KeySchema schema, KeyStyle keyStyle, KeyAttributes keyAttributes) {
	super(res, keyboard, x, y, schema, keyStyle, keyAttributes);

}




	/**
	 * Remembers the key's original icons once; while the editor's input type
	 * is 8 the icons are hidden and the title is printed instead, otherwise
	 * the original icons are restored.
	 */
	@Override
	protected void updateKeyInfo() {
		super.updateKeyInfo();

		// Captures the originals only while either is null. Later calls that null the icons
		// therefore do not overwrite the saved ones.
		if(numberIcon == null || previewIcon == null)
		{
			numberIcon = this.icon;
			previewIcon = this.iconPreview;
		}
		
		// Before the engine is initialized, the icons stay as super.updateKeyInfo left them.
		if (Engine.isInitialized()) {

			if (Engine.getInstance().getEditor().getInputType() == 8) {
				mSoftKeyInfo.printTitle = 1;
				this.icon = null;
				this.iconPreview = null;
			} else {
				mSoftKeyInfo.printTitle = 0;
				this.icon = numberIcon;
				this.iconPreview = previewIcon;
			}
		}
	}

}
