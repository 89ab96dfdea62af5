/*
 * Builds the screen and ties it to the engine. Settings and engine are created by reflection, and
 * the GL view gets a renderer that drives the engine. Drags and double taps reach swipe and
 * doubleTap. The set chooser writes to the settings object it shares with the engine, and the
 * engine's drawFrame checks that object on the GL thread.
 */
package com.fenrovo.flowers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.fenrovo.opengl.OpenGLRenderer;

/**
 * The screen: the scene in its GL view, the flower-set chooser and the full-version button.
 * Subclasses set fullVersionURL and engineClass before onCreate; the settings are the app's
 * own CustomSettings.
 */
public class FlowerActivity extends Activity
{
	public String fullVersionURL;
	public Class<? extends FlowerEngine> engineClass;
	public OpenGLRenderer renderer;
	public FlowerEngine flowerEngine;
	public FlowerSettings fs;
	GLSurfaceView glView;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		try
		{
			// The class must extend FlowerSettings and have a public constructor taking a Context;
			// a missing class or constructor is rethrown unchecked and fails onCreate.
			fs = (FlowerSettings) Class.forName(getPackageName() + ".CustomSettings").getConstructor(Context.class).newInstance(this);
			flowerEngine = engineClass.getConstructor().newInstance();
		}
		catch (ReflectiveOperationException e)
		{
			throw new RuntimeException(e);
		}
		fs.load();
		flowerEngine.fs = fs;
		flowerEngine.resources = getResources();
		glView = findViewById(R.id.glview);
		// Comes after fs and resources are set, because the engine's init, run from the renderer,
		// loads bitmaps and reads the settings.
		initRenderer();

		GestureDetector detector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener()
		{
			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
			{
				flowerEngine.swipe(distanceX, distanceY);
				return true;
			}

			@Override
			public boolean onDoubleTap(MotionEvent e)
			{
				flowerEngine.doubleTap(e.getX(), e.getY());
				return true;
			}
		});
		glView.setOnTouchListener((v, e) ->
		{
			detector.onTouchEvent(e);
			// Returning true keeps the view receiving the moves and ups that follow a down.
			return true;
		});

		// The engine replants with the chosen set at its next frame, on its own thread.
		Spinner spinner = findViewById(R.id.spnFlowerModels);
		// The engine's helper must already be set when the engine is constructed, or this throws.
		spinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, flowerEngine.helper.getFlowerStrings()));
		// Clamps a stored index past the end of the list; for example, 9 with four sets selects 3.
		spinner.setSelection(Math.min(fs.flowerModel, spinner.getCount() - 1));
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
			{
				fs.flowerModel = position;
				fs.save();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent)
			{
			}
		});

		findViewById(R.id.btnUnlockSettings).setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fullVersionURL))));
	}

	/**
	 * GLSurfaceView accepts setRenderer only once per view, so calling this again on the same
	 * glView throws.
	 */
	public void initRenderer()
	{
		renderer = new OpenGLRenderer(flowerEngine);
		glView.setRenderer(renderer);
	}
}
