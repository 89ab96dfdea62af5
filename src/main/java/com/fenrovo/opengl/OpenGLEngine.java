package com.fenrovo.opengl;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLU;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

/**
 * Runs a scene of sprites seen through a 45 degree vertical field of view; the view scrolls
 * sideways, gliding from realOffsetX to offsetX.
 */
public class OpenGLEngine
{
	/** The planes that each sprite class may show. */
	public static class Drawables extends HashMap<Class<?>, List<Plane>>
	{
		public void add(Class<?> c, Plane p)
		{
			computeIfAbsent(c, k -> new ArrayList<>()).add(p);
		}
	}

	public List<Sprite> sprites = new ArrayList<>();
	public Drawables drawables = new Drawables();
	public Random rand = new Random();
	public Resources resources;
	public boolean initialized, orientationChanged, travelling;
	public float aspect = 1, offsetX, realOffsetX;
	public float[] fgColor = { 1, 1, 1, 1 };
	int orientation;

	public void init(GL10 gl)
	{
		gl.glClearColor(.6f, .8f, 1, 1);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		initialized = true;
	}

	public void setSize(GL10 gl, int width, int height)
	{
		aspect = (float) width / height;
		int o = width < height ? 1 : 2;
		orientationChanged = o != orientation;
		orientation = o;
		gl.glViewport(0, 0, width, height);
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		GLU.gluPerspective(gl, 45, aspect, .1f, 100);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
	}

	/** Decodes a drawable; a scale below -1 shrinks it by that factor. */
	public Bitmap loadBitmap(int resId, int scale, Bitmap.Config config)
	{
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inPreferredConfig = config;
		o.inSampleSize = Math.max(1, -scale);
		return BitmapFactory.decodeResource(resources, resId, o);
	}

	public void removeSprites(Class<?> c)
	{
		sprites.removeIf(c::isInstance);
	}

	/** Half the width that the view shows at depth z. */
	public float halfWidth(float z)
	{
		return Math.abs(z) * aspect * .415f;
	}

	public boolean isVisible(Sprite s)
	{
		return Math.abs(s.x - realOffsetX) < halfWidth(s.z) + s.plane.width / 2;
	}

	/** Places and draws a sprite; the app's engine says how. */
	public void customDraw(GL10 gl, Sprite s)
	{
	}

	public void drawFrame(GL10 gl)
	{
		// The glide eases in and never quite lands, so the side it came from stays known.
		realOffsetX += (offsetX - realOffsetX) * .1f;
		travelling = Math.abs(offsetX - realOffsetX) > .01f;
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		sprites.sort((a, b) -> Float.compare(a.z, b.z));
		for (Sprite s : sprites)
		{
			s.tick();
			s.draw(gl);
		}
	}

	public void swipe(float deltaX, float deltaY)
	{
		offsetX += deltaX * .01f;
	}

	public void doubleTap(float x, float y)
	{
	}
}
