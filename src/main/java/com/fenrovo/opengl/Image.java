package com.fenrovo.opengl;

import android.graphics.Bitmap;

/**
 * A picture to load: its drawable, its size in world units and the config it is decoded in;
 * x and y shift the sprite that shows it from its place.
 */
public class Image
{
	public int x, y, resId;
	public float width, height;
	public Bitmap.Config config = Bitmap.Config.ARGB_8888;

	public Image(int resId, float width, float height, Bitmap.Config config)
	{
		this(0, 0, resId, width, height);
		this.config = config;
	}

	public Image(int x, int y, int resId, float width, float height)
	{
		this.x = x;
		this.y = y;
		this.resId = resId;
		this.width = width;
		this.height = height;
	}
}
