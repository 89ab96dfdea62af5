/*
 * Activity that sets the full-version store address and the engine class before the base onCreate
 * runs, then keeps a typed reference to the renderer's FinalEngine.
 */
package com.fenrovo.redbarn;

import android.os.Bundle;

import com.fenrovo.flowers.FlowerActivity;

public class GLActivity extends FlowerActivity
{
	public FinalEngine engine;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		fullVersionURL = "market://details?id=com.fenrovo.redbarnfull";
		engineClass = FinalEngine.class;
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initRenderer()
	{
		super.initRenderer();
		engine = (FinalEngine) renderer.engine;
	}

}
