/*
 * Static helpers for number formatting, bitmap rotation and sleeping, plus reading and writing
 * values in the private "riverblast" preferences file that the screens use for settings such as
 * sound and vibrate.
 */
package com.android.RiverBlastLite;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.Log;

import java.text.NumberFormat;

public class Util {
	public static String formatNumber(double number, int decimalPlaces) {
		// Returned unchanged if formatting throws. With an English default locale,
		// formatNumber(1234.567, 2) gives "1,234.57", because the default format groups digits and
		// rounds to the fraction limit.
		String str = "0";
		try {
			NumberFormat formatter = NumberFormat.getInstance();
			formatter.setMaximumFractionDigits(decimalPlaces);
			str = formatter.format(number);
		} catch (Exception e) {
		}
		return str;
	}

	public static Bitmap rotate(Bitmap bitmapOrg, int angle) {
		int width = bitmapOrg.getWidth();
		int height = bitmapOrg.getHeight();
		Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		// rotate the Bitmap
		Bitmap newBitmap = Bitmap.createBitmap(bitmapOrg, 0, 0, width, height,
				matrix, true);
		return newBitmap;
	}

	public static void putStringPreference(Context context, String key,
			String value) {
		SharedPreferences settings = context.getSharedPreferences("riverblast",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(key, value);
		// commit writes to storage before it returns.
		editor.commit();
	}

	public static String getStringPreference(Context context, String key) {
		SharedPreferences settings = context.getSharedPreferences("riverblast",
				Context.MODE_PRIVATE);
		// A missing key reads as "", which callers treat the same as "on" for sound and vibrate.
		return settings.getString(key, "");
	}

	public static void putIntPreference(Context context, String key, int value) {
		SharedPreferences settings = context.getSharedPreferences("riverblast",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt(key, value);
		editor.commit();
	}

	public static int getIntPreference(Context context, String key) {
		SharedPreferences settings = context.getSharedPreferences("riverblast",
				Context.MODE_PRIVATE);
		// A missing key reads as 0.
		return settings.getInt(key, 0);
	}

	public static void sleep(long time) {
		try {
			Thread.sleep(time);
		} catch (Exception e) {
			// An interrupted sleep is logged and ends early.
			Log.w("Uil", e);
		}
	}
}
