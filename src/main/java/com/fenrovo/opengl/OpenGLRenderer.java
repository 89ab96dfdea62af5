/*
 * Passes GLSurfaceView's callbacks, all run on its GL thread, to the engine: init when the surface
 * is created, setSize on each size change, and drawFrame every frame.
 */
package com.fenrovo.opengl;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class OpenGLRenderer implements GLSurfaceView.Renderer
{
	public OpenGLEngine engine;

	public OpenGLRenderer(OpenGLEngine engine)
	{
		this.engine = engine;
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config)
	{
		engine.init(gl);
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height)
	{
		engine.setSize(gl, width, height);
	}

	@Override
	public void onDrawFrame(GL10 gl)
	{
		engine.drawFrame(gl);
	}
}
