/*
 * Uploads a bitmap into a new GL texture and builds two direct float buffers for its quad; draw
 * binds both and tints the quad by color. Build it on the GL thread with the context current. The
 * texture keeps its own copy of the pixels, so the caller may recycle the bitmap afterwards.
 */
package com.fenrovo.opengl;

import android.graphics.Bitmap;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * A textured quad, width by height world units, standing on its bottom centre; the texture
 * repeats repeatX by repeatY times across it.
 */
public class Plane
{
	public int resId, texture;
	public float width, height;
	float[] color = { 1, 1, 1, 1 };
	FloatBuffer vertices, texCoords;

	public Plane(GL10 gl, Bitmap bitmap, float width, float height, int repeatX, int repeatY)
	{
		this.width = width;
		this.height = height;
		int[] t = new int[1];
		gl.glGenTextures(1, t, 0);
		texture = t[0];
		gl.glBindTexture(GL10.GL_TEXTURE_2D, texture);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
		// The order bottom-left, bottom-right, top-left, top-right makes two triangles as a strip,
		// and y starts at 0 so the quad stands on its origin.
		vertices = buffer(-width / 2, 0, width / 2, 0, -width / 2, height, width / 2, height);
		// Bitmap row 0 is the top, so the top corners take v = 0.
		texCoords = buffer(0, repeatY, repeatX, repeatY, 0, 0, repeatX, 0);
	}

	static FloatBuffer buffer(float... values)
	{
		FloatBuffer b = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		b.put(values).position(0);
		return b;
	}

	public void setColor(float[] color)
	{
		this.color = color;
	}

	public void draw(GL10 gl)
	{
		gl.glColor4f(color[0], color[1], color[2], color[3]);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, texture);
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertices);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texCoords);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
	}
}
