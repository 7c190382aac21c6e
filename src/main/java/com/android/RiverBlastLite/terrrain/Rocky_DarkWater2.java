/*
 * Rocky dark-water piece with no behaviour beyond passing its arguments to DarkWaterTerrrain.
 */
package com.android.RiverBlastLite.terrrain;

import android.graphics.Bitmap;

public class Rocky_DarkWater2 extends DarkWaterTerrrain {


	public Rocky_DarkWater2(float x, float y, float current, Bitmap[] bitmaps) 
	{
		super(x, y, current, bitmaps);
	}

}
