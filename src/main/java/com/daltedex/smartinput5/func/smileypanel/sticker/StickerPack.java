package com.daltedex.smartinput5.func.smileypanel.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import com.daltedex.smartinput5.func.BaseSticker;
import com.daltedex.smartinput5.func.HostContext;
import com.daltedex.smartinput5.func.ResourceImageLoader;

import java.util.List;

/**
 * Entries are addressed by index; the lookups below bound the index by count and by the size of
 * names.
 */
public class StickerPack extends BaseSticker
{
	public String folder;
	public String title;
	public int count;
	public int width;
	public List<String> names;

	private String resourcePrefix;
	private String previewName;


	public String getItemName(int index)
	{
		// An index outside the names list gives an empty string instead of an exception.
		if (index >= 0 && index < names.size()) {
			return names.get(index);
		}
		return "";
	}

	public BitmapDrawable loadDrawable(Context context, int position, boolean keepOriginSize)
	{
		BitmapDrawable image = null;
		// A position outside 0..count-1 returns null, so callers must handle a missing drawable.
		if (position >= 0 && position < count) {
			String name = getItemName(position);
			HostContext context1 = getHostContext();

			BitmapFactory.Options options = new BitmapFactory.Options();
			if(keepOriginSize) {
				float density = context.getResources().getDisplayMetrics().density;
				// The density is rounded up to a whole sample size, so 2.75 becomes 3 and the
				// image decodes at a third of each dimension.
				options.inSampleSize = (int) Math.ceil(density);
			}
			options.inPreferredConfig = Bitmap.Config.RGB_565;
			image = ResourceImageLoader.loadBitmapDrawable(context1.getResources(), context1.getPackageName(), "@drawable/" + name, options);
		}
		return image;
	}
}
