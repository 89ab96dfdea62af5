package com.fenrovo.flowers;

import android.graphics.Bitmap;

import com.fenrovo.opengl.Image;
import com.fenrovo.opengl.OpenGLEngine;
import com.fenrovo.opengl.Plane;
import com.fenrovo.opengl.Sprite;

import javax.microedition.khronos.opengles.GL10;

/**
 * A meadow of flowers and grass on a ground that rises toward the horizon, under flying birds.
 * Levels (horizonLevel, birdsMinY) are fractions of the view's height from its bottom.
 */
public class FlowerEngine extends OpenGLEngine
{
	public Helper helper;
	public FlowerSettings fs;
	public float horizonLevel, maxHorizonLevel = .5f, birdsMinY, flowerSlideFactor = -.3f, flowerSlideSpeed = .02f;
	public float plantMaxDistance = 10, startZ = 0;
	public boolean rearranging;
	float slide, slideStep;
	int model = -1;

	public void registerHelper(Helper helper)
	{
		this.helper = helper;
	}

	@Override
	public void init(GL10 gl)
	{
		super.init(gl);
		for (Image i : helper.getGrassImages())
			drawables.add(Grass.class, plane(gl, i, 1));
		drawables.add(Bird.class, plane(gl, new Image(R.drawable.crow1, .5f, .25f, Bitmap.Config.ARGB_4444), 1));
		for (int i = 0; i < 3; i++)
			sprites.add(new Bird());
		loadFlowers(gl);
	}

	/** Loads the planes of the chosen set and its background, then plants them. */
	void loadFlowers(GL10 gl)
	{
		model = fs.flowerModel;
		drawables.remove(Flower.class);
		for (Image i : helper.getFlowerImages(model))
			drawables.add(Flower.class, plane(gl, i, 1));
		drawables.remove(Background.class);
		removeSprites(Background.class);
		Image b = helper.getBackgroundImage(model);
		if (b != null)
		{
			// Its size is as seen from one unit away, so it is scaled by its distance.
			drawables.add(Background.class, plane(gl, b, 2 * fs.maxDistance));
			for (int i = -1; i < 2; i++)
				sprites.add(new Background(b, i));
		}
		plantFlowers();
	}

	Plane plane(GL10 gl, Image i, float scale)
	{
		Bitmap b = loadBitmap(i.resId, 1, i.config);
		Plane p = new Plane(gl, b, i.width * scale, i.height * scale, 1, 1);
		b.recycle();
		p.resId = i.resId;
		return p;
	}

	public void plantFlowers()
	{
		removeSprites(Flower.class);
		for (int i = 0; i < 100; i++)
			sprites.add(new Flower());
		for (int i = 0; i < 30; i++)
			sprites.add(new Grass());
	}

	public void initFlowerDraw()
	{
		// The wider the view, the lower the horizon, so the sky keeps its share.
		horizonLevel = Math.min(maxHorizonLevel, 1 / (1 + aspect));
		birdsMinY = horizonLevel + .1f;
	}

	@Override
	public void setSize(GL10 gl, int width, int height)
	{
		super.setSize(gl, width, height);
		initFlowerDraw();
	}

	/** The y that a level of the view has at depth z. */
	public float levelY(float level, float z)
	{
		return (2 * level - 1) * Math.abs(z) * .414f;
	}

	/** The ground: a plane one unit below the eye whose far end meets the horizon. */
	public float getPlantY(Sprite s)
	{
		return levelY(horizonLevel, s.z) - 1;
	}

	public void rearrangeFlowers()
	{
		rearranging = true;
		slideStep = flowerSlideSpeed;
	}

	@Override
	public void drawFrame(GL10 gl)
	{
		if (model != fs.flowerModel)
			loadFlowers(gl);
		if (rearranging)
		{
			slide += slideStep;
			if (slide >= 1)
			{
				slideStep = -flowerSlideSpeed;
				plantFlowers();
			}
			else if (slide <= 0)
			{
				slide = 0;
				rearranging = false;
			}
		}
		super.drawFrame(gl);
	}

	public class Flower extends Sprite
	{
		float baseX, phase = rand.nextFloat() * 7;

		public Flower()
		{
			super(FlowerEngine.this);
			generateRandomPlane();
			z = -startZ - rand.nextFloat() * plantMaxDistance;
			x = baseX = realOffsetX + (rand.nextFloat() * 2 - 1) * halfWidth(z);
		}

		@Override
		public void tick()
		{
			// Flowers that scroll out on one side come back on the other.
			if (!isVisible(this))
				baseX += Math.signum(realOffsetX - x) * (2 * halfWidth(z) + plane.width);
			phase += .05f;
			x = baseX + (float) Math.sin(phase) * fs.swayLevel * .005f;
			y = getPlantY(this) + slide * flowerSlideFactor * Math.abs(z);
		}
	}

	public class Grass extends Flower
	{
	}

	public class Bird extends Sprite
	{
		float speed, height;

		public Bird()
		{
			super(FlowerEngine.this);
			generateRandomPlane();
			z = -fs.maxDistance / 2f;
			fly();
		}

		void fly()
		{
			x = realOffsetX + halfWidth(z);
			height = rand.nextFloat();
			speed = .02f + rand.nextFloat() * .04f;
		}

		@Override
		public void tick()
		{
			x -= speed;
			if (!isVisible(this))
				fly();
			// Its height is a share of the sky above birdsMinY, whatever the view.
			y = levelY(birdsMinY + height * (1 - birdsMinY), z);
		}
	}

	public class Background extends Sprite
	{
		Image image;
		int place;

		public Background(Image image, int place)
		{
			super(FlowerEngine.this);
			this.image = image;
			this.place = place;
			generateRandomPlane();
			z = -2 * fs.maxDistance;
		}

		@Override
		public void tick()
		{
			// It keeps to the view, side by side with the others, standing on the far ground.
			x = realOffsetX + image.x + place * plane.width;
			y = getPlantY(this) + image.y;
		}
	}
}
