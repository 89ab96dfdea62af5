/*
 * Supplies the names of the plant sets and, for a chosen set index, the images to plant, along
 * with the grass images and an optional background. Set indexes follow the order of
 * getFlowerStrings, so index 0, Forest, is also the only set with a background.
 */
package com.fenrovo.redbarn;

import android.graphics.Bitmap.Config;

import com.fenrovo.flowers.Helper;
import com.fenrovo.flowers.R;
import com.fenrovo.opengl.Image;

public class FinalHelper extends Helper
{
	@Override
	public String[] getFlowerStrings()
	{
		return new String[] { "Forest", "Cowslips", "Dandelions", "Just Flowers" };
	}

	@Override
	public Image[] getFlowerImages(int pos)
	{
		// Indexes past the end fall back to the last set, so 7 becomes 3; negative indexes are not
		// clamped and reach the empty array at the end.
		if (pos >= getFlowerStrings().length)
			pos = getFlowerStrings().length - 1;

		// Repeated entries give a plane several places in the array; the single 2 by 2 spruce is
		// one of eleven entries.
		if (pos == 0)
			return new Image[] {
					new Image(R.drawable.spruce, 2, 2, Config.ARGB_4444),

					new Image(R.drawable.geranium, .4f, .8f, Config.ARGB_4444),
					new Image(R.drawable.geranium, .4f, .8f, Config.ARGB_4444),
					new Image(R.drawable.geranium, .4f, .8f, Config.ARGB_4444),
					new Image(R.drawable.geranium, .4f, .8f, Config.ARGB_4444),

					new Image(R.drawable.bluebell1, .2f, .8f, Config.ARGB_4444),
					new Image(R.drawable.bluebell1, .2f, .8f, Config.ARGB_4444),
					new Image(R.drawable.bluebell1, .2f, .8f, Config.ARGB_4444),
					new Image(R.drawable.bluebell1, .2f, .8f, Config.ARGB_4444),

					new Image(R.drawable.stichwort1, .225f, .9f, Config.ARGB_4444),
					new Image(R.drawable.stichwort2, .225f, .9f, Config.ARGB_4444)

			};

		// The three cowslip entries differ only in their size arguments.
		if (pos == 1)
			return new Image[] {
					new Image(R.drawable.cowslip, .265f, .7f, Config.ARGB_4444),
					new Image(R.drawable.cowslip, .225f, .5f, Config.ARGB_4444),
					new Image(R.drawable.cowslip, .235f, .6f, Config.ARGB_4444)
			};

		if (pos == 2)
			return new Image[] {
					new Image(R.drawable.dandelion, .25f, .5f, Config.ARGB_4444)
			};

		// Every plane from the other sets except the spruce, with two entries each.
		if (pos == 3)
			return new Image[] {
					new Image(R.drawable.stichwort1, .225f, .9f, Config.ARGB_4444),
					new Image(R.drawable.stichwort2, .225f, .9f, Config.ARGB_4444),

					new Image(R.drawable.cowslip, .265f, .7f, Config.ARGB_4444),
					new Image(R.drawable.cowslip, .265f, .7f, Config.ARGB_4444),

					new Image(R.drawable.dandelion, .25f, .5f, Config.ARGB_4444),
					new Image(R.drawable.dandelion, .25f, .5f, Config.ARGB_4444),

					new Image(R.drawable.geranium, .4f, .8f, Config.ARGB_4444),
					new Image(R.drawable.geranium, .4f, .8f, Config.ARGB_4444),

					new Image(R.drawable.bluebell1, .2f, .8f, Config.ARGB_4444),
					new Image(R.drawable.bluebell1, .2f, .8f, Config.ARGB_4444),

			};
		return new Image[] {};
	}

	@Override
	public Image getBackgroundImage(int pos)
	{
		if (pos == 0)
			return new Image(0, 0, R.drawable.forest, 1f, .25f);

		// Every set other than 0 has no background.
		return null;
	}

	@Override
	public Image[] getGrassImages()
	{
		// The grass images do not depend on the chosen set.
		return new Image[] {
				new Image(R.drawable.grass2, 1.1f, .65f, Config.ARGB_4444),
				new Image(R.drawable.grass3, 1.1f, .65f, Config.ARGB_4444)
		};
	}
}
