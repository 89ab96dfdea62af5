/*
 * Holds the scene's settings and moves them to and from a private preferences file named by a
 * string resource. load and save wrap loadCustom and saveCustom, which subclasses can extend with
 * more keys.
 */
package com.fenrovo.flowers;

import android.content.Context;
import android.content.SharedPreferences;

public class FlowerSettings
{
	public int flowerModel, maxDistance = 20, swayLevel = 5;
	protected Context context;

	public FlowerSettings(Context context)
	{
		this.context = context;
	}

	SharedPreferences prefs()
	{
		return context.getSharedPreferences(context.getString(R.string.sharedPrefs), Context.MODE_PRIVATE);
	}

	public void load()
	{
		loadCustom(prefs());
	}

	public void save()
	{
		SharedPreferences.Editor e = prefs().edit();
		saveCustom(e);
		e.apply();
	}

	public void loadCustom(SharedPreferences prefs)
	{
		// Each field's current value is the default, so an absent key keeps it.
		flowerModel = prefs.getInt("flowerModel", flowerModel);
		maxDistance = prefs.getInt("maxDistance", maxDistance);
		swayLevel = prefs.getInt("swayLevel", swayLevel);
	}

	public void saveCustom(SharedPreferences.Editor e)
	{
		e.putInt("flowerModel", flowerModel).putInt("maxDistance", maxDistance).putInt("swayLevel", swayLevel);
	}
}
