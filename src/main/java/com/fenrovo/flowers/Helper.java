package com.fenrovo.flowers;

import com.fenrovo.opengl.Image;

/** What an app's scene is made of: its flower sets, their backgrounds and its grass. */
public abstract class Helper
{
	public abstract String[] getFlowerStrings();

	public abstract Image[] getFlowerImages(int pos);

	public abstract Image getBackgroundImage(int pos);

	public abstract Image[] getGrassImages();
}
