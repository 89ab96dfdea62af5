/*
 * A scene item whose generateRandomPlane picks a plane registered under its exact runtime class
 * and throws if none is; tick moves it and draw defers to the engine.
 */
package com.fenrovo.opengl;

import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public class Sprite
{
	public OpenGLEngine engine;
	public float x, y, z;
	public Plane plane;

	public Sprite(OpenGLEngine engine)
	{
		this.engine = engine;
	}

	public void tick()
	{
	}

	public void draw(GL10 gl)
	{
		engine.customDraw(gl, this);
	}

	public void generateRandomPlane()
	{
		List<Plane> planes = engine.drawables.get(getClass());
		plane = planes.get(engine.rand.nextInt(planes.size()));
	}
}
