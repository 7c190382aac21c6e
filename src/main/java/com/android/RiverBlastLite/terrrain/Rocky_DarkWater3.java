/*
 * Rocky dark-water piece that forwards position, current and frames to DarkWaterTerrrain
 * unchanged.
 */
package com.android.RiverBlastLite.terrrain;

import android.graphics.Bitmap;

public class Rocky_DarkWater3 extends DarkWaterTerrrain {


	public Rocky_DarkWater3(float x, float y, float current, Bitmap[] bitmaps) 
	{
		super(x, y, current, bitmaps);
	}

}
