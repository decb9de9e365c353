/*
 * Resolves configuration values with locale fallback, trying each key with the locale name
 * appended, then with the language name appended, then bare. getCurrentLanguage applies this to
 * setting id 10 and falls back to a string resource.
 */
package com.daltedex.smartinput5.engine;

import android.content.Context;
import android.text.TextUtils;

import com.daltedex.smartinput.utilities.LocaleUtils;
import com.daltedex.smartinput5.configuration.ConfigurationManager;
import com.daltedex.smartinput5.func.resource.ResourceHelper;
import com.emoji.keyboard.touchpal.oppo.R;

public class LocaleSettings
{
	/**
	 * With configKey "k" and locale name "n" the result is "k_n"; an empty or null name returns
	 * "k" unchanged.
	 */
	private static String getKeyByLocale(Context context, String configKey)
	{
		StringBuilder key = new StringBuilder(configKey);
		String localeName = LocaleUtils.getLocaleName(context);
		if (!TextUtils.isEmpty(localeName))
		{
			key.append("_");
			key.append(localeName);
		}
		return key.toString();
	}

	private static String getKeyByLanguage(Context context, String configKey)
	{
		StringBuilder key = new StringBuilder(configKey);
		String languageName = LocaleUtils.getLanguageName(context);
		if (!TextUtils.isEmpty(languageName))
		{
			key.append("_");
			key.append(languageName);
		}
		return key.toString();
	}

	public static boolean isLocaleSettings(int id)
	{
		return 10 == id;
	}

	/** Looks up the value for the locale-specific key first, then the language-specific key, then the plain key. */
	public static Object getValueFromConfig(Context context, String id)
	{
		ConfigurationManager conf = ConfigurationManager.getInstance(context
				.getApplicationContext());
		String[] retVal = { getKeyByLocale(context, id),
				getKeyByLanguage(context, id), id };
		Object value = null;
		// Stops at the first non-null value, so broader keys are consulted only when narrower ones
		// hold nothing; if all three are null, null is returned.
		for (int i = 0; i < retVal.length; i++)
		{
			value = conf.getValue(retVal[i]);
			if (null != value)
				break;
		}
		return value;
	}

	public static String getCurrentLanguage(Context context)
	{
		Object obj = getValueFromConfig(context,
				Settings.getKeyById(10));
		// Any non-String value, including null, falls back to the CURRENT_LANGUAGE resource
		// string.
		return obj instanceof String ? (String) obj : ResourceHelper.getString(context,
				R.string.CURRENT_LANGUAGE);
	}
}
