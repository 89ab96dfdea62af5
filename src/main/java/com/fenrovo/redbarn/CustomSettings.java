/*
 * Settings subclass whose load and save hooks only pass the preferences and editor straight
 * through to the flower settings base class.
 */
package com.fenrovo.redbarn;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenrovo.flowers.FlowerSettings;

public class CustomSettings extends FlowerSettings
{
	public CustomSettings(Context context)
	{
		super(context);
	}

	@Override
	public void loadCustom(SharedPreferences prefs)
	{
		super.loadCustom(prefs);
	}

	@Override
	public void saveCustom(SharedPreferences.Editor e)
	{
		super.saveCustom(e);
	}

}
