package com.fenrovo.redbarn;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.fenrovo.opengl.Sprite;

import java.io.FileOutputStream;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in its host, Robolectric, and does the device's part: the surface, a portrait
 * size and some frames on the stand-in GL. Prints the scene and saves target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch
{
	@Test
	public void launch() throws Exception
	{
		GLActivity a = Robolectric.buildActivity(GLActivity.class).setup().get();
		GL10 gl = StubGL.create();
		a.renderer.onSurfaceCreated(gl, null);
		a.renderer.onSurfaceChanged(gl, 1080, 1920);
		for (int i = 0; i < 30; i++)
			a.renderer.onDrawFrame(gl);
		for (Sprite s : a.engine.sprites)
			System.out.printf("%s %s x=%.2f y=%.2f z=%.2f%n", s.getClass().getSimpleName(),
					s.plane.resId == 0 ? "-" : a.getResources().getResourceEntryName(s.plane.resId), s.x, s.y, s.z);
		View v = a.getWindow().getDecorView();
		Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(b));
		try (FileOutputStream out = new FileOutputStream("target/screen.png"))
		{
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
