/*
 * Extends the flower engine with one barn sprite set at the far planting depth, caps how many
 * spruce trees stay planted, and limits swipes to horizontal movement. init runs its setup once,
 * loading the barn plane and building the barn. setSize rebuilds the barn after an orientation
 * change. Each tick moves an off-screen barn just past the edge of the view.
 */
package com.fenrovo.redbarn;

import android.graphics.Bitmap;
import android.util.Log;

import com.fenrovo.flowers.FlowerEngine;
import com.fenrovo.flowers.R;
import com.fenrovo.opengl.OpenGLEngine;
import com.fenrovo.opengl.Plane;
import com.fenrovo.opengl.Sprite;

import javax.microedition.khronos.opengles.GL10;

public class FinalEngine extends FlowerEngine
{
	public FinalEngine()
	{
		registerHelper(new FinalHelper());
	}

	@Override
	public void init(GL10 gl)
	{
		if (!initialized)
		{
			super.init(gl);

			// barn
			Bitmap b = loadBitmap(R.drawable.redbarn, -2, Bitmap.Config.ARGB_4444);
			drawables.add(Barn.class, new Plane(gl, b, 13, 6.5f, 1, 1));
			b.recycle();

			fs.swayLevel = 10;
			maxHorizonLevel = 0.6f;
			flowerSlideFactor = -0.3f;
			flowerSlideSpeed = 0.024f;
			buildBarn();
		}
	}

	@Override
	public void plantFlowers()
	{
		super.plantFlowers();
		initFlowerDraw();

		// keep at most nine spruce trees, replace the rest with other plants
		int counter = 0;
		for (Sprite s : sprites)
			if (s instanceof Flower)
			{
				if (s.plane.resId == R.drawable.spruce)
				{
					counter++;
					// The counter reaches 10 at the tenth spruce, so the first nine keep their
					// plane and get a new depth; later ones redraw random planes until they get
					// one that is not a spruce.
					if (counter >= 10)
						do
							s.generateRandomPlane();
						while (s.plane.resId == R.drawable.spruce);
					else
					{
						// z falls between -startZ - plantMaxDistance and -startZ - 0.2 *
						// plantMaxDistance; with plantMaxDistance 10 and startZ 0 that is -10 to
						// -2.
						s.z = rand.nextFloat() * (-plantMaxDistance * .8f) - startZ - plantMaxDistance * .2f;
					}
				}
			}
	}

	@Override
	public void setSize(GL10 gl, int width, int height)
	{
		super.setSize(gl, width, height);
		if (orientationChanged)
			buildBarn();
	}

	public void buildBarn()
	{
		// build barn
		removeSprites(Barn.class);
		Barn b = new Barn(this);
		b.generateRandomPlane();
		b.x = realOffsetX;
		b.z = -Math.abs(fs.maxDistance);
		b.y = getPlantY(b);
		sprites.add(b);

	}

	@Override
	public void customDraw(GL10 gl, Sprite s)
	{
		gl.glLoadIdentity();
		// Subtracting realOffsetX draws the world x relative to the current scroll position.
		gl.glTranslatef(s.x - realOffsetX, s.y, s.z);
		s.plane.setColor(fgColor);
		s.plane.draw(gl);
	}

	@Override
	public void doubleTap(float x, float y)
	{
		if (!rearranging)
			rearrangeFlowers();
	}

	@Override
	public void swipe(float deltaX, float deltaY)
	{
		// The vertical delta is dropped, so swipes only scroll sideways.
		super.swipe(deltaX, 0);
	}

	@Override
	public void initFlowerDraw()
	{
		super.initFlowerDraw();

		birdsMinY = horizonLevel + .3f;
	}

	public class Barn extends Sprite
	{
		public Barn(OpenGLEngine engine)
		{
			super(engine);
		}

		@Override
		public void tick()
		{
			super.tick();
			// Taking |z| * aspect * .415 as the visible half-width at that depth, plus half the
			// plane width, puts the barn just outside the edge. With z -10, aspect 1.5 and width
			// 13, that is 12.725 from realOffsetX. It goes right when realOffsetX is below
			// offsetX, else left.
			if (!isVisible(this) && !travelling)
				if (realOffsetX < offsetX)
					x = realOffsetX + Math.abs(z) * aspect * .415f + plane.width * .5f;
				else
					x = realOffsetX - Math.abs(z) * aspect * .415f - plane.width * .5f;
		}

		@Override
		public void draw(GL10 gl)
		{
			// y is worked out again on every draw from the planting height at the barn's position.
			y = getPlantY(this);
			Log.d("redbarn", "y: " + y + ", z: " + z + "x: " + x);
			super.draw(gl);
		}

	}
}
