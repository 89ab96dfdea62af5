/*
 * Robolectric tests that call the renderer's surface and frame callbacks themselves on a GL10
 * proxy, since no GL thread runs. They then check the engine's sprites, settings and scroll state.
 * start gives each test a new activity and runs one frame so sprites have ticked positions.
 */
package com.fenrovo.redbarn;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Spinner;

import com.fenrovo.flowers.R;
import com.fenrovo.opengl.Sprite;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GLActivityTest
{
	GL10 gl = StubGL.create();

	GLActivity start(boolean shown)
	{
		// setup takes the activity through resume and layout, while create stops after onCreate.
		GLActivity a = shown ? Robolectric.buildActivity(GLActivity.class).setup().get() : Robolectric.buildActivity(GLActivity.class).create().get();
		a.renderer.onSurfaceCreated(gl, null);
		a.renderer.onSurfaceChanged(gl, 480, 800);
		frames(a, 1);
		return a;
	}

	void frames(GLActivity a, int n)
	{
		for (int i = 0; i < n; i++)
			a.renderer.onDrawFrame(gl);
	}

	List<Sprite> of(GLActivity a, Class<?> c)
	{
		// Matches the exact class, so subclasses are left out.
		return a.engine.sprites.stream().filter(s -> s.getClass() == c).collect(Collectors.toList());
	}

	Set<Integer> flowerIds(GLActivity a)
	{
		// A TreeSet keeps each distinct resource id once, so the result compares with Set.of.
		return of(a, FinalEngine.Flower.class).stream().map(s -> s.plane.resId).collect(Collectors.toCollection(TreeSet::new));
	}

	void touch(GLActivity a, int action, float x, float y, long time)
	{
		a.findViewById(R.id.glview).dispatchTouchEvent(MotionEvent.obtain(0, time, action, x, y, 0));
	}

	@Test
	public void startShowsTheScene()
	{
		GLActivity a = start(true);
		assertTrue(a.fs instanceof CustomSettings);
		List<Sprite> barns = of(a, FinalEngine.Barn.class);
		assertEquals(1, barns.size());
		assertEquals(-20, barns.get(0).z, 0);
		assertEquals(a.engine.getPlantY(barns.get(0)), barns.get(0).y, 1e-5);
		assertEquals(100, of(a, FinalEngine.Flower.class).size());
		assertEquals(3, of(a, FinalEngine.Background.class).size());
		for (Sprite b : of(a, FinalEngine.Bird.class))
			assertTrue(b.y >= a.engine.levelY(a.engine.birdsMinY, b.z));
	}

	@Test
	public void choosingASetReplantsAndIsKept()
	{
		GLActivity a = start(true);
		((Spinner) a.findViewById(R.id.spnFlowerModels)).setSelection(1);
		// Idling the main looper delivers the selection callback, and the next frame sees the
		// changed model and reloads.
		shadowOf(Looper.getMainLooper()).idle();
		frames(a, 1);
		assertEquals(Set.of(R.drawable.cowslip), flowerIds(a));
		assertTrue(of(a, FinalEngine.Background.class).isEmpty());
		assertEquals(Set.of(R.drawable.cowslip), flowerIds(start(true)));
	}

	@Test
	public void aStoredSetPastTheEndPlantsTheLastSet()
	{
		// commit writes synchronously, so 9 is stored before onCreate loads it.
		RuntimeEnvironment.getApplication().getSharedPreferences("redbarn", Context.MODE_PRIVATE).edit().putInt("flowerModel", 9).commit();
		GLActivity a = start(false);
		assertEquals(Set.of(R.drawable.bluebell1, R.drawable.cowslip, R.drawable.dandelion, R.drawable.geranium, R.drawable.stichwort1, R.drawable.stichwort2), flowerIds(a));
		assertTrue(of(a, FinalEngine.Background.class).isEmpty());
	}

	@Test
	public void forestKeepsAtMostNineSprucesAtTheBack()
	{
		GLActivity a = start(true);
		for (int i = 0; i < 20; i++)
		{
			a.engine.plantFlowers();
			List<Sprite> spruces = of(a, FinalEngine.Flower.class).stream().filter(s -> s.plane.resId == R.drawable.spruce).collect(Collectors.toList());
			assertTrue(spruces.size() <= 9);
			for (Sprite s : spruces)
				assertTrue(s.z >= -10 && s.z <= -2);
		}
	}

	@Test
	public void aHorizontalDragScrollsAndAVerticalOneDoesNot()
	{
		GLActivity a = start(true);
		touch(a, MotionEvent.ACTION_DOWN, 200, 400, 0);
		touch(a, MotionEvent.ACTION_MOVE, 200, 200, 10);
		touch(a, MotionEvent.ACTION_UP, 200, 200, 20);
		// A vertical drag gives distanceX 0, so offsetX stays put.
		assertEquals(0, a.engine.offsetX, 0);
		touch(a, MotionEvent.ACTION_DOWN, 400, 400, 1000);
		touch(a, MotionEvent.ACTION_MOVE, 200, 400, 1010);
		// Moving from x 400 to 200 gives onScroll a distanceX of 200, and swipe adds 200 × .01.
		assertEquals(2, a.engine.offsetX, 0);
		frames(a, 10);
		// Each frame closes a tenth of the gap, so after 10 frames realOffsetX is 2 × (1 − .9^10),
		// about 1.30.
		assertTrue(a.engine.travelling && a.engine.realOffsetX > 1 && a.engine.realOffsetX < 2);
		frames(a, 100);
		assertFalse(a.engine.travelling);
		// After 110 frames the gap is about 2e-5, below the .01 that ends travelling.
		assertEquals(2, a.engine.realOffsetX, .01);
	}

	@Test
	public void theBarnJumpsPastTheEdgeTheViewMovesToward()
	{
		GLActivity a = start(true);
		Sprite barn = of(a, FinalEngine.Barn.class).get(0);
		// With aspect .6, halfWidth(20) is 20 × .6 × .415 = 4.98, so edge is 11.48.
		float edge = 20 * a.engine.aspect * .415f + 6.5f;
		barn.x = 100;
		// realOffsetX is 0 here, so the sign of offsetX gives the direction the view moves.
		a.engine.offsetX = .001f;
		barn.tick();
		assertEquals(edge, barn.x, 1e-4);
		barn.x = 100;
		a.engine.offsetX = -.001f;
		barn.tick();
		assertEquals(-edge, barn.x, 1e-4);
		a.engine.travelling = true;
		barn.x = 100;
		barn.tick();
		assertEquals(100, barn.x, 0);
	}

	@Test
	public void aDoubleTapRearrangesTheFlowersOnce()
	{
		GLActivity a = start(true);
		List<Sprite> before = of(a, FinalEngine.Flower.class);
		long t = SystemClock.uptimeMillis();
		touch(a, MotionEvent.ACTION_DOWN, 100, 100, t);
		touch(a, MotionEvent.ACTION_UP, 100, 100, t + 50);
		touch(a, MotionEvent.ACTION_DOWN, 100, 100, t + 150);
		// The second down comes 100 ms after the first up, inside GestureDetector's double-tap
		// timeout.
		touch(a, MotionEvent.ACTION_UP, 100, 100, t + 200);
		assertTrue(a.engine.rearranging);
		// slide climbs .02 a frame, so the replant comes after about 50 frames and the slide back
		// has begun.
		frames(a, 60);
		List<Sprite> replanted = of(a, FinalEngine.Flower.class);
		assertTrue(replanted.stream().noneMatch(before::contains));
		a.engine.doubleTap(0, 0);
		// Expects a double tap during the slide to change nothing: slide, near .8, returns to 0
		// within these 60 frames without replanting.
		frames(a, 60);
		assertFalse(a.engine.rearranging);
		assertEquals(replanted, of(a, FinalEngine.Flower.class));
	}

	@Test
	public void turningTheViewRebuildsTheBarn()
	{
		GLActivity a = start(true);
		Sprite barn = of(a, FinalEngine.Barn.class).get(0);
		// 600 by 1000 is still portrait, so orientationChanged stays false and the barn is kept;
		// 800 by 480 turns the view.
		a.renderer.onSurfaceChanged(gl, 600, 1000);
		assertSame(barn, of(a, FinalEngine.Barn.class).get(0));
		a.renderer.onSurfaceChanged(gl, 800, 480);
		assertNotSame(barn, of(a, FinalEngine.Barn.class).get(0));
		assertEquals(1, of(a, FinalEngine.Barn.class).size());
	}

	@Test
	public void theButtonOpensTheFullVersion()
	{
		GLActivity a = start(true);
		a.findViewById(R.id.btnUnlockSettings).performClick();
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		assertEquals("market://details?id=com.fenrovo.redbarnfull", i.getDataString());
	}
}
