/*
 * Exposes the undock keyboard switches and margin configs to other apps through four content URIs,
 * each mapped by URI_MATCHER to a match code that UndockKeyboardHandler resolves to an item. Both
 * query and update look up that item, serialize on one lock, make sure AppContext is initialized,
 * and delegate to the item. Update also passes a main-looper Handler, so keyboard refreshes are
 * posted to the main thread. Delete, insert and getType do nothing.
 */
package com.daltedex.smartinput5.func.undock;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.daltedex.smartinput.utilities.Logger;
import com.daltedex.smartinput5.func.AppContext;

public class UndockKeyboardContentProvider extends ContentProvider {
	/**
	 * Paths are matched exactly under AUTHORITY; any other URI yields NO_MATCH, for which
	 * getItemByMatchCode finds no item.
	 */
	private static final UriMatcher URI_MATCHER;
	private static final String AUTHORITY = "com.emoji.keyboard.touchpal.oppo.undockkeyboard.provider";
	private static final String PATH_SWITCH = "undock_switch";
	private static final String PATH_LAND_SWITCH = "undock_land_switch";
	private static final String PATH_CONFIG = "undock_config";
	private static final String PATH_LANDSCAPE_CONFIG = "undock_landscape_config";
	
	private static final String TAG = "c";
	
	private Handler handler;
	
	/**
	 * Shared by query and update, so a read never interleaves with a settings write coming from
	 * another binder thread.
	 */
	private Object lock = new Object();
	
	static {
		URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
		
		URI_MATCHER.addURI(AUTHORITY, PATH_SWITCH, UndockKeyboardHandler.SWITCH_MATCH_CODE);
		URI_MATCHER.addURI(AUTHORITY, PATH_LAND_SWITCH, UndockKeyboardHandler.SWITCH_LAND_MATCH_CODE);
		URI_MATCHER.addURI(AUTHORITY, PATH_CONFIG, UndockKeyboardHandler.CONFIG_MATCH_CODE);
		URI_MATCHER.addURI(AUTHORITY, PATH_LANDSCAPE_CONFIG, UndockKeyboardHandler.LANDSCAPE_CONFIG_MATCH_CODE);
	}

	@Override
	public boolean onCreate() {
        ensureConfigured();
		return false;
	}
	
	/**
	 * Created lazily on the first update and bound to the main looper, so runnables posted from
	 * doUpdate run on the UI thread rather than on the calling thread.
	 */
	private Handler getHandler(){
		if(handler == null){
			handler = new Handler(Looper.getMainLooper());
		}
		return handler;
	}

    /**
     * Makes sure the application context is initialized.
     */
    private void ensureConfigured()
    {
        if (!AppContext.isInitialized()) {
            AppContext.initialize(getContext(), false);
        }
    }

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		Logger.d(TAG, "query uri:" + uri);
		Cursor ret = null;
		UndockKeyboardHandler.UndockKeyboardItem item = UndockKeyboardHandler.getItemByMatchCode(URI_MATCHER.match(uri));
		if(item != null){
			synchronized (lock) {
				Context context = getContext();
				// Repeats the initialization check under the lock; once AppContext reports
				// initialized, this does nothing.
				ensureConfigured();
				ret = item.doQuery(context, projection);
			}
		}
		return ret;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		Logger.d(TAG, "update uri:" + uri);
		UndockKeyboardHandler.UndockKeyboardItem item = UndockKeyboardHandler.getItemByMatchCode(URI_MATCHER.match(uri));
		if(item != null){
			synchronized (lock) {
				Context context = getContext();
				ensureConfigured();
				item.doUpdate(context, values, getHandler());
			}
		}
		// Returns 0 whichever path ran, including when the URI matched and settings were written.
		return 0;
	}

}
