/*
 * Loads one river level from a raw text resource and holds what the game needs to play it: the
 * terrain objects, the level's edges, flow values and time limit, and the bitmaps for land,
 * obstacles and the guide arrow. The constructor reads the level id from a preference and parses a
 * fixed header followed by one terrain entry per line. It decodes the bitmaps for the map's
 * region, flipped 180 degrees when the flow value is negative, and turns each entry into a Terrain
 * subclass that shares those bitmap arrays. During play, getGameIndex gives a starting index into
 * the terrain array and getClosestGateDirection scans forward from it to pick a throttled
 * direction arrow. doAnimation advances a frame counter that getLandLeft and getLandRight read,
 * and reset restores the timer and gate flags for a replay. setToNull drops several bitmap and
 * text references, and the land and animation methods cannot be used after it.
 */
package com.android.RiverBlastLite;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Log;

import com.android.RiverBlastLite.terrrain.Arctic_DarkWater1;
import com.android.RiverBlastLite.terrrain.Arctic_DarkWater2;
import com.android.RiverBlastLite.terrrain.Arctic_Flake;
import com.android.RiverBlastLite.terrrain.Arctic_Island1;
import com.android.RiverBlastLite.terrrain.Arctic_Island2;
import com.android.RiverBlastLite.terrrain.Arctic_Rapid;
import com.android.RiverBlastLite.terrrain.Arctic_Rock1;
import com.android.RiverBlastLite.terrrain.Arctic_Rock2;
import com.android.RiverBlastLite.terrrain.Arctic_Rock3;
import com.android.RiverBlastLite.terrrain.Arctic_Rock4;
import com.android.RiverBlastLite.terrrain.Arctic_Rock5;
import com.android.RiverBlastLite.terrrain.Arctic_Rock6;
import com.android.RiverBlastLite.terrrain.Bouy1;
import com.android.RiverBlastLite.terrrain.Bouy2;
import com.android.RiverBlastLite.terrrain.Debris;
import com.android.RiverBlastLite.terrrain.FinishLine;
import com.android.RiverBlastLite.terrrain.Fish1;
import com.android.RiverBlastLite.terrrain.Fish2;
import com.android.RiverBlastLite.terrrain.Gate;
import com.android.RiverBlastLite.terrrain.MovingTerrain;
import com.android.RiverBlastLite.terrrain.Plains_DarkWater1;
import com.android.RiverBlastLite.terrrain.Plains_DarkWater2;
import com.android.RiverBlastLite.terrrain.Plains_Island;
import com.android.RiverBlastLite.terrrain.Plains_Log1;
import com.android.RiverBlastLite.terrrain.Plains_Log2;
import com.android.RiverBlastLite.terrrain.Plains_Rapid;
import com.android.RiverBlastLite.terrrain.Plains_Rock1;
import com.android.RiverBlastLite.terrrain.Plains_Rock2;
import com.android.RiverBlastLite.terrrain.Plains_Rock3;
import com.android.RiverBlastLite.terrrain.Plains_Rock4;
import com.android.RiverBlastLite.terrrain.Plains_Rock5;
import com.android.RiverBlastLite.terrrain.Rocky_DarkWater1;
import com.android.RiverBlastLite.terrrain.Rocky_DarkWater2;
import com.android.RiverBlastLite.terrrain.Rocky_DarkWater3;
import com.android.RiverBlastLite.terrrain.Rocky_Island1;
import com.android.RiverBlastLite.terrrain.Rocky_Island2;
import com.android.RiverBlastLite.terrrain.Rocky_Rapid1;
import com.android.RiverBlastLite.terrrain.Rocky_Rapid2;
import com.android.RiverBlastLite.terrrain.Rocky_Rock1;
import com.android.RiverBlastLite.terrrain.Rocky_Rock2;
import com.android.RiverBlastLite.terrrain.Rocky_Rock3;
import com.android.RiverBlastLite.terrrain.Rocky_Rock4;
import com.android.RiverBlastLite.terrrain.Rocky_Rock5;
import com.android.RiverBlastLite.terrrain.Rocky_Rock6;
import com.android.RiverBlastLite.terrrain.Rocky_Snake;
import com.android.RiverBlastLite.terrrain.Terrain;

import java.io.InputStream;
import java.util.Vector;

/**
 * Most state is kept in public fields that also have getter and setter pairs, so other classes can
 * change it either way.
 */
public class GameMap {
	/**
	 * Starts as a zero-length array so the constructor's toArray call can use it as the type
	 * template; it stays empty when nothing is parsed or when the no-argument constructor is used.
	 */
	Terrain[] terrain = new Terrain[0];

	/**
	 * Parsed from the level header; half of it, truncated to an int, becomes floatSpeed.
	 */
	public float maxSpeedY = 0;
	/**
	 * Flow value from the header. Its sign decides whether rotateToCurrent flips bitmaps and
	 * whether floatSpeed is positive or negative, and it is passed to every terrain object built.
	 * Changing it later does not re-rotate bitmaps that were already loaded.
	 */
	public float currentY = 0;
	/**
	 * Not read from the level file; it keeps this default unless setCurrentX is called.
	 */
	public float currentX = 0.015f;
	
	/**
	 * The constructor never assigns this field, because its local finishLine bitmap array shadows
	 * it, so the value stays 10000 unless setFinishLine is called.
	 */
	public int finishLine = 10000;
	/**
	 * Set to topEdge minus 480 during loading; for example, a topEdge of 5000 gives 4520.
	 */
	public int winTopEdge = 0;
	public int topEdge = 0;
	/**
	 * topEdge, leftEdge and rightEdge come from the header, and both side edges are then widened
	 * by 50. bottomEdge is never read from the file and stays 0 unless it is set.
	 */
	public int leftEdge = 0;
	public int rightEdge = 0;
	public int bottomEdge = 0;
	/**
	 * Time limit from the header; reset copies it back into timeRemaining.
	 */
	public long time = 0;
	public long timeRemaining = 0;
	/**
	 * Time of the last arrow recomputation. Because it starts at construction time,
	 * getClosestGateDirection returns the initial cachedArrow for about the first second.
	 */
	public long lastGateTime = System.currentTimeMillis();
	/**
	 * Time of the last land frame step, compared against a 200 ms interval in doAnimation.
	 */
	public long lastAnimationTime = System.currentTimeMillis();
	/**
	 * Whole raw text of the level file, kept after parsing until setToNull clears it.
	 */
	StringBuffer data;
	/**
	 * Compared against plains, arctic and rocky; any other value loads no land frames or region
	 * terrain and leaves waterColor at 0.
	 */
	String region;
	String mapName;
	/**
	 * Half of maxSpeedY truncated toward zero, carrying the sign of currentY. For example,
	 * maxSpeedY 7 gives 3 when currentY is positive, and -3 otherwise, including when currentY is
	 * exactly 0.
	 */
	public int floatSpeed;
	/**
	 * Set per region during loading; it stays 0 when the region matches none of the three names.
	 */
	int waterColor;
	
	/**
	 * Decoded without rotation; getClosestGateDirection chooses among arrowN, arrowNE and arrowNW.
	 */
	public Bitmap arrowN;
	public Bitmap arrowNE;
	public Bitmap arrowNW;
	public Bitmap arrowS;
	public Bitmap arrowSE;
	public Bitmap arrowSW;
	public Bitmap arrowE;
	public Bitmap arrowW;
	/**
	 * Last arrow picked by getClosestGateDirection, returned unchanged between recomputations; it
	 * is null when no unhit gate lies ahead.
	 */
	public Bitmap cachedArrow;

	// animation variables
	int animationSequence = 0;
	/**
	 * Step added to animationSequence, the index into land that stays within 0 to 2. It is +1
	 * while rising and -1 while falling, and doAnimation flips it at each end.
	 */
	int animationIncrement = 1;
	/**
	 * Orientation the land bitmaps are in now. They are decoded unrotated and counted as LEFT, so
	 * the first getLandRight call flips them.
	 */
	int landCurrentPosition = LEFT;
	/**
	 * Three frames of the region's shore, shared by getLandLeft and getLandRight, which rotate
	 * them in place when the side changes. The entries stay null if the region is unknown.
	 */
	Bitmap[] land = new Bitmap[3];
	
	/**
	 * Values held by landCurrentPosition.
	 */
	public static final int RIGHT = 0;
	public static final int LEFT = 1;
		
    /**
     * Leaves every field at its default: no bitmaps, an empty terrain array and no parsed level.
     */
    public GameMap () {}
	
	/**
	 * Any exception during reading, parsing or decoding is caught and logged, and the terrain
	 * parsed up to that point is still installed. A bad line therefore leaves a partial map
	 * instead of failing construction, and fields set before the failure keep their values.
	 */
	public GameMap (Context context) {
		// The preference holds a raw resource id, which is passed straight to openRawResource.
		int gameLevel = Util.getIntPreference(context, "gameLevel");
		// This local Vector shadows the field. Entries are appended in file order and copied into
		// the field after the try block.
		Vector<Terrain> terrain = new Vector<Terrain>();
        try {
        	System.gc();
            // If the id does not name a raw resource this call throws, and the catch leaves an
            // empty map.
            InputStream raw = context.getResources().openRawResource(gameLevel);
            data = new StringBuffer();
            int c;
 	        // Each byte is appended as one char, so the file is read as single-byte text; a
 	        // multi-byte character would become several chars.
 	        while ((c = raw.read()) != -1) {
		        data.append((char)c);
            }
	        raw.close();
	        // Lines must end in CRLF. A file using bare LF arrives as a single line, so lines[1]
	        // throws after region is set, and no terrain loads.
	        String lines[] = data.toString().split("\r\n");
	        // Header entries 0 to 7 are key=value lines. Only the text between the first and any
	        // second '=' is kept and trimmed, and the key is ignored, so the position of each line
	        // is what matters.
	        region = lines[0].split("=")[1].trim();
	        mapName = lines[1].split("=")[1].trim();
	        // Malformed numbers throw here, which stops loading before any terrain is added.
	        topEdge = Integer.parseInt(lines[2].split("=")[1].trim());
	        winTopEdge = (topEdge - 480);
			leftEdge = Integer.parseInt(lines[3].split("=")[1].trim());
			rightEdge = Integer.parseInt(lines[4].split("=")[1].trim());
			maxSpeedY = Float.parseFloat(lines[5].split("=")[1].trim());
			// currentY must be parsed here, before any bitmap is decoded, because rotateToCurrent
			// reads it to decide whether to flip each image.
			currentY =  Float.parseFloat(lines[6].split("=")[1].trim());
			time = Long.parseLong(lines[7].split("=")[1].trim());
			timeRemaining = time;
			if (currentY > 0) {
				floatSpeed = (int) (maxSpeedY / 2);
			} else {
				floatSpeed = (int) (-(maxSpeedY / 2));
			}
			// Widens the span by 50 on each side; for example, file values 100 and 700 become 50
			// and 750.
			leftEdge -= 50;
			rightEdge += 50;
			// The three checks are independent, so a region matching none of them leaves
			// waterColor at 0.
			if (region.equals("plains")) {
				waterColor = Color.rgb(126,196,217);
			} 
			if (region.equals("arctic")) {
				waterColor = Color.rgb(46,104,142);
			} 
			if (region.equals("rocky")) {
				waterColor = Color.rgb(113,197,191);
			} 
			// Logs, gates, the finish line and buoys load in every region and are flipped to match
			// the sign of the flow.
			Bitmap[] plains_log1 = null;
			Bitmap[] plains_log2 = null;
			// plains_log1
			plains_log1 = new Bitmap[3];
			plains_log1[0] = rotateToCurrent(BitmapFactory.decodeResource(context.getResources(), R.drawable.plains_log1_0));
			plains_log1[1] = rotateToCurrent(BitmapFactory.decodeResource(context.getResources(), R.drawable.plains_log1_1)); 
			plains_log1[2] = rotateToCurrent(BitmapFactory.decodeResource(context.getResources(), R.drawable.plains_log1_2)); 
			// plains_log2
			plains_log2 = new Bitmap[3];
			plains_log2[0] = rotateToCurrent(BitmapFactory.decodeResource(context.getResources(), R.drawable.plains_log2_0));
			plains_log2[1] = rotateToCurrent(BitmapFactory.decodeResource(context.getResources(), R.drawable.plains_log2_1)); 
			plains_log2[2] = rotateToCurrent(BitmapFactory.decodeResource(context.getResources(), R.drawable.plains_log2_2)); 
			// Gates
			Bitmap[] gate = new Bitmap[1];
			// Gate and finish line have one frame each, but they are still passed as arrays like
			// the animated terrain.
			gate[0] = rotateToCurrent(BitmapFactory.decodeResource(context.getResources(), R.drawable.gate));	
			// FinishLine
			Bitmap[] finishLine = new Bitmap[1];
			finishLine[0] = rotateToCurrent(BitmapFactory.decodeResource(context.getResources(), R.drawable.finishline));	
			// bouy1
			Bitmap[] bouy1 = new Bitmap[3];
			bouy1[0] = rotateToCurrent(BitmapFactory.decodeResource(context.getResources(), R.drawable.bouy1_0));
			bouy1[1] = rotateToCurrent(BitmapFactory.decodeResource(context.getResources(), R.drawable.bouy1_1)); 
			bouy1[2] = rotateToCurrent(BitmapFactory.decodeResource(context.getResources(), R.drawable.bouy1_2)); 
			// bouy2
			Bitmap[] bouy2 = new Bitmap[3];
			bouy2[0] = rotateToCurrent(BitmapFactory.decodeResource(context.getResources(), R.drawable.bouy2_0));
			bouy2[1] = rotateToCurrent(BitmapFactory.decodeResource(context.getResources(), R.drawable.bouy2_1)); 
			bouy2[2] = rotateToCurrent(BitmapFactory.decodeResource(context.getResources(), R.drawable.bouy2_2)); 
			// fish_n
			Bitmap[] fish_n = new Bitmap[3];
			// Fish bitmaps skip rotateToCurrent; each swimming direction has its own frame set
			// instead.
			fish_n[0] = BitmapFactory.decodeResource(context.getResources(), R.drawable.fish_n_0);
			fish_n[1] = BitmapFactory.decodeResource(context.getResources(), R.drawable.fish_n_1);
			fish_n[2] = BitmapFactory.decodeResource(context.getResources(), R.drawable.fish_n_2); 
			// fish_s
			Bitmap[] fish_s = new Bitmap[3];
			fish_s[0] = BitmapFactory.decodeResource(context.getResources(), R.drawable.fish_s_0);
			fish_s[1] = BitmapFactory.decodeResource(context.getResources(), R.drawable.fish_s_1);
			fish_s[2] = BitmapFactory.decodeResource(context.getResources(), R.drawable.fish_s_2);
			// fish_e
			Bitmap[] fish_e = new Bitmap[3];
			fish_e[0] = BitmapFactory.decodeResource(context.getResources(), R.drawable.fish_e_0);
			fish_e[1] = BitmapFactory.decodeResource(context.getResources(), R.drawable.fish_e_1);
			fish_e[2] = BitmapFactory.decodeResource(context.getResources(), R.drawable.fish_e_2);
			// fish_w
			Bitmap[] fish_w = new Bitmap[3];
			fish_w[0] = BitmapFactory.decodeResource(context.getResources(), R.drawable.fish_w_0);
			fish_w[1] = BitmapFactory.decodeResource(context.getResources(), R.drawable.fish_w_1);
			fish_w[2] = BitmapFactory.decodeResource(context.getResources(), R.drawable.fish_w_2);
			// Plant Debris
			Bitmap[] leaf1 = new Bitmap[1];
			Bitmap[] leaf2 = new Bitmap[1];
			Bitmap[] leaf3 = new Bitmap[1];
			Bitmap[] leaf4 = new Bitmap[1];
			Bitmap[] twig1 = new Bitmap[1];
			Bitmap[] twig2 = new Bitmap[1];
			Bitmap[] twig3 = new Bitmap[1];
			Bitmap[] twig4 = new Bitmap[1];
			Bitmap[] twig5 = new Bitmap[1];
			Bitmap[] twig6 = new Bitmap[1];
			// Debris bitmaps are not rotated. Each one-element array is shared by every Debris
			// built from the matching Leaf or Twig entry.
			leaf1[0] = BitmapFactory.decodeResource(context.getResources(), R.drawable.leaf1);
			leaf2[0] = BitmapFactory.decodeResource(context.getResources(), R.drawable.leaf2);
			leaf3[0] = BitmapFactory.decodeResource(context.getResources(), R.drawable.leaf3);
			leaf4[0] = BitmapFactory.decodeResource(context.getResources(), R.drawable.leaf4);
			twig1[0] = BitmapFactory.decodeResource(context.getResources(), R.drawable.twig1);
			twig2[0] = BitmapFactory.decodeResource(context.getResources(), R.drawable.twig2);
			twig3[0] = BitmapFactory.decodeResource(context.getResources(), R.drawable.twig3);
			twig4[0] = BitmapFactory.decodeResource(context.getResources(), R.drawable.twig4);
			twig5[0] = BitmapFactory.decodeResource(context.getResources(), R.drawable.twig5);
			twig6[0] = BitmapFactory.decodeResource(context.getResources(), R.drawable.twig6);
			// arrows
			arrowN = BitmapFactory.decodeResource(context.getResources(), R.drawable.arrown);
			arrowNE = BitmapFactory.decodeResource(context.getResources(), R.drawable.arrowne);
			arrowNW = BitmapFactory.decodeResource(context.getResources(), R.drawable.arrownw);
			arrowS = BitmapFactory.decodeResource(context.getResources(), R.drawable.arrows);
			arrowSE = BitmapFactory.decodeResource(context.getResources(), R.drawable.arrowse);
			arrowSW = BitmapFactory.decodeResource(context.getResources(), R.drawable.arrowsw);
			arrowE = BitmapFactory.decodeResource(context.getResources(), R.drawable.arrowe);
			arrowW = BitmapFactory.decodeResource(context.getResources(), R.drawable.arroww);
			// Seeds the arrow returned before the first recomputation in getClosestGateDirection.
			cachedArrow = arrowN;
			// Load the land 
			if (region.equals("plains")) {
				// Land frames skip rotateToCurrent; getLandLeft and getLandRight handle their
				// orientation later.
				land[0] = BitmapFactory.decodeResource(context.getResources(), R.drawable.plains_land_0);
				land[1] = BitmapFactory.decodeResource(context.getResources(), R.drawable.plains_land_1);
				land[2] = BitmapFactory.decodeResource(context.getResources(), R.drawable.plains_land_2);
			} 
			if (region.equals("arctic")) {
				land[0] = BitmapFactory.decodeResource(context.getResources(), R.drawable.arctic_land_0);
				land[1] = BitmapFactory.decodeResource(context.getResources(), R.drawable.arctic_land_1);
				land[2] = BitmapFactory.decodeResource(context.getResources(), R.drawable.arctic_land_2);
			} 
			if (region.equals("rocky")) {
				land[0] = BitmapFactory.decodeResource(context.getResources(), R.drawable.rocky_land_0);
				land[1] = BitmapFactory.decodeResource(context.getResources(), R.drawable.rocky_land_1);
				land[2] = BitmapFactory.decodeResource(context.getResources(), R.drawable.rocky_land_2);
			} 
			// Plains
			Bitmap[] plains_rock1 = null;
			Bitmap[] plains_rock2 = null;
			Bitmap[] plains_rock3 = null;
			Bitmap[] plains_rock4 = null;
			Bitmap[] plains_rock5 = null;
			Bitmap[] plains_rapid = null;
			Bitmap[] plains_island = null;
			Bitmap[] plains_darkwater1 = null;
			Bitmap[] plains_darkwater2 = null;
			// Region bitmaps load only for the map's own region. The arrays for other regions stay
			// null, and the entry loop reaches them only under the same region check.
			if (region.equals("plains")) {
				// plains_rock1
				plains_rock1 = new Bitmap[3];
				plains_rock1[0] = rotateToCurrent(BitmapFactory.decodeResource(context.getResources(), R.drawable.plains_rock1_0));
				plains_rock1[1] = rotateToCurrent(BitmapFactory.decodeResource(context.getResources(), R.drawable.plains_rock1_1)); 
				plains_rock1[2] = rotateToCurrent(BitmapFactory.decodeResource(context.getResources(), R.drawable.plains_rock1_2)); 
				// plains_rock2
				plains_rock2 = new Bitmap[3];
				plains_rock2[0] = rotateToCurrent(BitmapFactory.decodeResource(context.getResources(), R.drawable.plains_rock2_0));
				plains_rock2[1] = rotateToCurrent(BitmapFactory.decodeResource(context.getResources(), R.drawable.plains_rock2_1)); 
				plains_rock2[2] = rotateToCurrent(BitmapFactory.decodeResource(context.getResources(), R.drawable.plains_rock2_2)); 
				// plains_rock3
				plains_rock3 = new Bitmap[3];
				plains_rock3[0] = rotateToCurrent(BitmapFactory.decodeResource(context.getResources(), R.drawable.plains_rock3_0));
				plains_rock3[1] = rotateToCurrent(BitmapFactory.decodeResource(context.getResources(), R.drawable.plains_rock3_1)); 
				plains_rock3[2] = rotateToCurrent(BitmapFactory.decodeResource(context.getResources(), R.drawable.plains_rock3_2)); 
				// plains_rock4
				plains_rock4 = new Bitmap[3];
				plains_rock4[0] = rotateToCurrent(BitmapFactory.decodeResource(context.getResources(), R.drawable.plains_rock4_0));
				plains_rock4[1] = rotateToCurrent(BitmapFactory.decodeResource(context.getResources(), R.drawable.plains_rock4_1)); 
				plains_rock4[2] = rotateToCurrent(BitmapFactory.decodeResource(context.getResources(), R.drawable.plains_rock4_2)); 
				// plains_rock5
				plains_rock5 = new Bitmap[3];
				plains_rock5[0] = rotateToCurrent(BitmapFactory.decodeResource(context.getResources(), R.drawable.plains_rock5_0));
				plains_rock5[1] = rotateToCurrent(BitmapFactory.decodeResource(context.getResources(), R.drawable.plains_rock5_1)); 
				plains_rock5[2] = rotateToCurrent(BitmapFactory.decodeResource(context.getResources(), R.drawable.plains_rock5_2)); 
				// plains_rapid
				plains_rapid = new Bitmap[3];
				plains_rapid[0] = rotateToCurrent(BitmapFactory.decodeResource(context.getResources(), R.drawable.plains_rapid_0)); 
				plains_rapid[1] = rotateToCurrent(BitmapFactory.decodeResource(context.getResources(), R.drawable.plains_rapid_1)); 
				plains_rapid[2] = rotateToCurrent(BitmapFactory.decodeResource(context.getResources(), R.drawable.plains_rapid_2)); 
				// plains_island
				plains_island = new Bitmap[3];
				plains_island[0] = rotateToCurrent(BitmapFactory.decodeResource(context.getResources(), R.drawable.plains_island_0)); 
				plains_island[1] = rotateToCurrent(BitmapFactory.decodeResource(context.getResources(), R.drawable.plains_island_1)); 
				plains_island[2] = rotateToCurrent(BitmapFactory.decodeResource(context.getResources(), R.drawable.plains_island_2)); 
				// plains_darkwater1
				plains_darkwater1 = new Bitmap[1];
				plains_darkwater1[0] = rotateToCurrent(BitmapFactory.decodeResource(context.getResources(), R.drawable.plains_darkwater1)); 
				// plains_darkwater2
				plains_darkwater2 = new Bitmap[1];
				plains_darkwater2[0] = rotateToCurrent(BitmapFactory.decodeResource(context.getResources(), R.drawable.plains_darkwater2)); 
			}
			// Arctic
			Bitmap[] arctic_island1 = null;
			Bitmap[] arctic_island2 = null;
			Bitmap[] arctic_rock1 = null;
			Bitmap[] arctic_rock2 = null;
			Bitmap[] arctic_rock3 = null;
			Bitmap[] arctic_rock4 = null;
			Bitmap[] arctic_rock5 = null;
			Bitmap[] arctic_rock6 = null;
			Bitmap[] arctic_rapid = null;
			Bitmap[] arctic_flake1 = null;
			Bitmap[] arctic_flake2 = null;
			Bitmap[] arctic_flake3 = null;
			Bitmap[] arctic_flake4 = null;
			Bitmap[] arctic_darkwater1 = null;
			Bitmap[] arctic_darkwater2 = null;
			// Arctic islands, rocks and rapids load as three-frame arrays, while flakes and dark
			// water load as single frames. All four flake kinds become the one Arctic_Flake class
			// with different images.
			if (region.equals("arctic")) {
				// arctic_island1
				arctic_island1 = new Bitmap[3];
				arctic_island1[0] = rotateToCurrent(BitmapFactory.decodeResource(context.getResources(), R.drawable.arctic_island1_0)); 
				arctic_island1[1] = rotateToCurrent(BitmapFactory.decodeResource(context.getResources(), R.drawable.arctic_island1_1)); 
				arctic_island1[2] = rotateToCurrent(BitmapFactory.decodeResource(context.getResources(), R.drawable.arctic_island1_2)); 
				// arctic_island2
				arctic_island2 = new Bitmap[3];
				arctic_island2[0] = rotateToCurrent(BitmapFactory.decodeResource(context.getResources(), R.drawable.arctic_island2_0)); 
				arctic_island2[1] = rotateToCurrent(BitmapFactory.decodeResource(context.getResources(), R.drawable.arctic_island2_1)); 
				arctic_island2[2] = rotateToCurrent(BitmapFactory.decodeResource(context.getResources(), R.drawable.arctic_island2_2)); 	
				// arctic_rock1
				arctic_rock1 = new Bitmap[3];
				arctic_rock1[0] = rotateToCurrent(BitmapFactory.decodeResource(context.getResources(), R.drawable.arctic_rock1_0)); 
				arctic_rock1[1] = rotateToCurrent(BitmapFactory.decodeResource(context.getResources(), R.drawable.arctic_rock1_1)); 
				arctic_rock1[2] = rotateToCurrent(BitmapFactory.decodeResource(context.getResources(), R.drawable.arctic_rock1_2)); 	
				// arctic_rock2
				arctic_rock2 = new Bitmap[3];
				arctic_rock2[0] = rotateToCurrent(BitmapFactory.decodeResource(context.getResources(), R.drawable.arctic_rock2_0)); 
				arctic_rock2[1] = rotateToCurrent(BitmapFactory.decodeResource(context.getResources(), R.drawable.arctic_rock2_1)); 
				arctic_rock2[2] = rotateToCurrent(BitmapFactory.decodeResource(context.getResources(), R.drawable.arctic_rock2_2)); 	
				// arctic_rock3
				arctic_rock3 = new Bitmap[3];
				arctic_rock3[0] = rotateToCurrent(BitmapFactory.decodeResource(context.getResources(), R.drawable.arctic_rock3_0)); 
				arctic_rock3[1] = rotateToCurrent(BitmapFactory.decodeResource(context.getResources(), R.drawable.arctic_rock3_1)); 
				arctic_rock3[2] = rotateToCurrent(BitmapFactory.decodeResource(context.getResources(), R.drawable.arctic_rock3_2)); 				
				// arctic_rock4
				arctic_rock4 = new Bitmap[3];
				arctic_rock4[0] = rotateToCurrent(BitmapFactory.decodeResource(context.getResources(), R.drawable.arctic_rock4_0)); 
				arctic_rock4[1] = rotateToCurrent(BitmapFactory.decodeResource(context.getResources(), R.drawable.arctic_rock4_1)); 
				arctic_rock4[2] = rotateToCurrent(BitmapFactory.decodeResource(context.getResources(), R.drawable.arctic_rock4_2)); 				
				// arctic_rock5
				arctic_rock5 = new Bitmap[3];
				arctic_rock5[0] = rotateToCurrent(BitmapFactory.decodeResource(context.getResources(), R.drawable.arctic_rock5_0)); 
				arctic_rock5[1] = rotateToCurrent(BitmapFactory.decodeResource(context.getResources(), R.drawable.arctic_rock5_1)); 
				arctic_rock5[2] = rotateToCurrent(BitmapFactory.decodeResource(context.getResources(), R.drawable.arctic_rock5_2)); 				
				// arctic_rock6
				arctic_rock6 = new Bitmap[3];
				arctic_rock6[0] = rotateToCurrent(BitmapFactory.decodeResource(context.getResources(), R.drawable.arctic_rock6_0)); 
				arctic_rock6[1] = rotateToCurrent(BitmapFactory.decodeResource(context.getResources(), R.drawable.arctic_rock6_1)); 
				arctic_rock6[2] = rotateToCurrent(BitmapFactory.decodeResource(context.getResources(), R.drawable.arctic_rock6_2)); 
				// arctic_rapid
				arctic_rapid = new Bitmap[3];
				arctic_rapid[0] = rotateToCurrent(BitmapFactory.decodeResource(context.getResources(), R.drawable.arctic_rapid_0)); 
				arctic_rapid[1] = rotateToCurrent(BitmapFactory.decodeResource(context.getResources(), R.drawable.arctic_rapid_1)); 
				arctic_rapid[2] = rotateToCurrent(BitmapFactory.decodeResource(context.getResources(), R.drawable.arctic_rapid_2)); 
				// arctic_flake1
				arctic_flake1 = new Bitmap[1];
				// arctic_flake2
				arctic_flake2 = new Bitmap[1];
				// arctic_flake3														
				arctic_flake3 = new Bitmap[1];
				// arctic_flake4
				arctic_flake4 = new Bitmap[1];
				// Assign the bitmaps
				arctic_flake1[0] = rotateToCurrent(BitmapFactory.decodeResource(context.getResources(), R.drawable.arctic_flake1)); 
				arctic_flake2[0] = rotateToCurrent(BitmapFactory.decodeResource(context.getResources(), R.drawable.arctic_flake2)); 
				arctic_flake3[0] = rotateToCurrent(BitmapFactory.decodeResource(context.getResources(), R.drawable.arctic_flake3)); 
				arctic_flake4[0] = rotateToCurrent(BitmapFactory.decodeResource(context.getResources(), R.drawable.arctic_flake4)); 
				// arctic_darkwater1
				arctic_darkwater1 = new Bitmap[1];
				arctic_darkwater1[0] = rotateToCurrent(BitmapFactory.decodeResource(context.getResources(), R.drawable.arctic_darkwater1)); 
				// arctic_darkwater2
				arctic_darkwater2 = new Bitmap[1];
				arctic_darkwater2[0] = rotateToCurrent(BitmapFactory.decodeResource(context.getResources(), R.drawable.arctic_darkwater2)); 					
			}
			// rocky 
			Bitmap[] rocky_island1 = null;
			Bitmap[] rocky_island2 = null;
			Bitmap[] rocky_rock1 = null;
			Bitmap[] rocky_rock2 = null;
			Bitmap[] rocky_rock3 = null;
			Bitmap[] rocky_rock4 = null;
			Bitmap[] rocky_rock5 = null;
			Bitmap[] rocky_rock6 = null;
			Bitmap[] rocky_rapid1 = null;
			Bitmap[] rocky_rapid2 = null;
			Bitmap[] rocky_darkwater1 = null;
			Bitmap[] rocky_darkwater2 = null;
			Bitmap[] rocky_darkwater3 = null;
			Bitmap[] rocky_snake_n = null;
			Bitmap[] rocky_snake_s = null;
			// Snake frames come in north and south sets of five and skip rotateToCurrent, unlike
			// the other rocky bitmaps.
			if (region.equals("rocky")) {
				// rocky_island1
				rocky_island1 = new Bitmap[3];
				rocky_island1[0] = rotateToCurrent(BitmapFactory.decodeResource(context.getResources(), R.drawable.rocky_island1_0)); 
				rocky_island1[1] = rotateToCurrent(BitmapFactory.decodeResource(context.getResources(), R.drawable.rocky_island1_1)); 
				rocky_island1[2] = rotateToCurrent(BitmapFactory.decodeResource(context.getResources(), R.drawable.rocky_island1_2));
				// rocky_island2 
				rocky_island2 = new Bitmap[3];
				rocky_island2[0] = rotateToCurrent(BitmapFactory.decodeResource(context.getResources(), R.drawable.rocky_island2_0)); 
				rocky_island2[1] = rotateToCurrent(BitmapFactory.decodeResource(context.getResources(), R.drawable.rocky_island2_1)); 
				rocky_island2[2] = rotateToCurrent(BitmapFactory.decodeResource(context.getResources(), R.drawable.rocky_island2_2));
				// rocky_rock1 
				rocky_rock1 = new Bitmap[3];
				rocky_rock1[0] = rotateToCurrent(BitmapFactory.decodeResource(context.getResources(), R.drawable.rocky_rock1_0)); 
				rocky_rock1[1] = rotateToCurrent(BitmapFactory.decodeResource(context.getResources(), R.drawable.rocky_rock1_1)); 
				rocky_rock1[2] = rotateToCurrent(BitmapFactory.decodeResource(context.getResources(), R.drawable.rocky_rock1_2));
				// rocky_rock2 
				rocky_rock2 = new Bitmap[3];
				rocky_rock2[0] = rotateToCurrent(BitmapFactory.decodeResource(context.getResources(), R.drawable.rocky_rock2_0)); 
				rocky_rock2[1] = rotateToCurrent(BitmapFactory.decodeResource(context.getResources(), R.drawable.rocky_rock2_1)); 
				rocky_rock2[2] = rotateToCurrent(BitmapFactory.decodeResource(context.getResources(), R.drawable.rocky_rock2_2));
				// rocky_rock3 
				rocky_rock3 = new Bitmap[3];
				rocky_rock3[0] = rotateToCurrent(BitmapFactory.decodeResource(context.getResources(), R.drawable.rocky_rock3_0)); 
				rocky_rock3[1] = rotateToCurrent(BitmapFactory.decodeResource(context.getResources(), R.drawable.rocky_rock3_1)); 
				rocky_rock3[2] = rotateToCurrent(BitmapFactory.decodeResource(context.getResources(), R.drawable.rocky_rock3_2));
				// rocky_rock4 
				rocky_rock4 = new Bitmap[3];
				rocky_rock4[0] = rotateToCurrent(BitmapFactory.decodeResource(context.getResources(), R.drawable.rocky_rock4_0)); 
				rocky_rock4[1] = rotateToCurrent(BitmapFactory.decodeResource(context.getResources(), R.drawable.rocky_rock4_1)); 
				rocky_rock4[2] = rotateToCurrent(BitmapFactory.decodeResource(context.getResources(), R.drawable.rocky_rock4_2));
				// rocky_rock5 
				rocky_rock5 = new Bitmap[3];
				rocky_rock5[0] = rotateToCurrent(BitmapFactory.decodeResource(context.getResources(), R.drawable.rocky_rock5_0)); 
				rocky_rock5[1] = rotateToCurrent(BitmapFactory.decodeResource(context.getResources(), R.drawable.rocky_rock5_1)); 
				rocky_rock5[2] = rotateToCurrent(BitmapFactory.decodeResource(context.getResources(), R.drawable.rocky_rock5_2));
				// rocky_rock6 
				rocky_rock6 = new Bitmap[3];
				rocky_rock6[0] = rotateToCurrent(BitmapFactory.decodeResource(context.getResources(), R.drawable.rocky_rock6_0)); 
				rocky_rock6[1] = rotateToCurrent(BitmapFactory.decodeResource(context.getResources(), R.drawable.rocky_rock6_1)); 
				rocky_rock6[2] = rotateToCurrent(BitmapFactory.decodeResource(context.getResources(), R.drawable.rocky_rock6_2));
				// rocky_rapid1 
				rocky_rapid1 = new Bitmap[3];
				rocky_rapid1[0] = rotateToCurrent(BitmapFactory.decodeResource(context.getResources(), R.drawable.rocky_rapid1_0)); 
				rocky_rapid1[1] = rotateToCurrent(BitmapFactory.decodeResource(context.getResources(), R.drawable.rocky_rapid1_1)); 
				rocky_rapid1[2] = rotateToCurrent(BitmapFactory.decodeResource(context.getResources(), R.drawable.rocky_rapid1_2));
				// rocky_rapid2 
				rocky_rapid2 = new Bitmap[3];
				rocky_rapid2[0] = rotateToCurrent(BitmapFactory.decodeResource(context.getResources(), R.drawable.rocky_rapid2_0)); 
				rocky_rapid2[1] = rotateToCurrent(BitmapFactory.decodeResource(context.getResources(), R.drawable.rocky_rapid2_1)); 
				rocky_rapid2[2] = rotateToCurrent(BitmapFactory.decodeResource(context.getResources(), R.drawable.rocky_rapid2_2));
				// rocky_darkwater1 
				rocky_darkwater1 = new Bitmap[1];
				rocky_darkwater1[0] = rotateToCurrent(BitmapFactory.decodeResource(context.getResources(), R.drawable.rocky_darkwater1)); 
				// rocky_darkwater2 
				rocky_darkwater2 = new Bitmap[1];
				rocky_darkwater2[0] = rotateToCurrent(BitmapFactory.decodeResource(context.getResources(), R.drawable.rocky_darkwater2)); 
				// rocky_darkwater3 
				rocky_darkwater3 = new Bitmap[1];
				rocky_darkwater3[0] = rotateToCurrent(BitmapFactory.decodeResource(context.getResources(), R.drawable.rocky_darkwater3)); 
				// rocky_snake_n 	
				rocky_snake_n = new Bitmap[5];
				rocky_snake_n[0] = BitmapFactory.decodeResource(context.getResources(), R.drawable.rocky_snake_n_0);
				rocky_snake_n[1] = BitmapFactory.decodeResource(context.getResources(), R.drawable.rocky_snake_n_1);
				rocky_snake_n[2] = BitmapFactory.decodeResource(context.getResources(), R.drawable.rocky_snake_n_2);
				rocky_snake_n[3] = BitmapFactory.decodeResource(context.getResources(), R.drawable.rocky_snake_n_3);
				rocky_snake_n[4] = BitmapFactory.decodeResource(context.getResources(), R.drawable.rocky_snake_n_4);

				rocky_snake_s = new Bitmap[5];
				rocky_snake_s[0] = BitmapFactory.decodeResource(context.getResources(), R.drawable.rocky_snake_s_0);
				rocky_snake_s[1] = BitmapFactory.decodeResource(context.getResources(), R.drawable.rocky_snake_s_1);
				rocky_snake_s[2] = BitmapFactory.decodeResource(context.getResources(), R.drawable.rocky_snake_s_2);
				rocky_snake_s[3] = BitmapFactory.decodeResource(context.getResources(), R.drawable.rocky_snake_s_3);
				rocky_snake_s[4] = BitmapFactory.decodeResource(context.getResources(), R.drawable.rocky_snake_s_4);

			}		
			// Process the general objects
			for (int i=9; i < lines.length; i++) {
				// Terrain entries start at index 9, so index 8 is never read. The first blank line
				// ends the list, and anything after it is ignored.
				if (lines[i].trim().equals("")) {
					break;
				}
				// Each entry is Type,x,y with integer coordinates. Fewer than three fields or a
				// non-integer value throws, and the catch turns that into an early stop that keeps
				// the entries already added.
				String[] terrainItem = lines[i].split(",");
				String terrainType = terrainItem[0];
				int x = Integer.parseInt(terrainItem[1]);
				int y = Integer.parseInt(terrainItem[2]);
				// Type names are matched case-sensitively, and an unrecognised name adds nothing.
				// Each call passes currentY and the same bitmap array objects to every instance of
				// a type.
				if (terrainType.equals("Fish1")) {
					terrain.addElement(new Fish1(x,y,currentY,fish_n,fish_s));
				}
				if (terrainType.equals("Fish2")) {
					terrain.addElement(new Fish2(x,y,currentY,fish_e,fish_w));
				}
				if (terrainType.equals("Bouy1")) {
					terrain.addElement(new Bouy1(x,y,currentY,bouy1));
				}
				if (terrainType.equals("Bouy2")) {
					terrain.addElement(new Bouy2(x,y,currentY,bouy2));
				}
				if (terrainType.equals("Gate")) {
					terrain.addElement(new Gate(x,y,currentY,gate));
				}
				if (terrainType.equals("FinishLine")) {
					terrain.addElement(new FinishLine(x,y,currentY,finishLine));
				}
				if (terrainType.equals("Plains_Log1")) {
					terrain.addElement(new Plains_Log1(x,y,currentY,plains_log1));
				}
				if (terrainType.equals("Plains_Log2")) {
					terrain.addElement(new Plains_Log2(x,y,currentY,plains_log2));
				}
				// All ten Leaf and Twig kinds become the same Debris class, told apart only by the
				// image array they receive.
				if (terrainType.equals("Leaf1")) {
					terrain.addElement(new Debris(x,y,currentY,leaf1));
				}
				if (terrainType.equals("Leaf2")) {
					terrain.addElement(new Debris(x,y,currentY,leaf2));
				}
				if (terrainType.equals("Leaf3")) {
					terrain.addElement(new Debris(x,y,currentY,leaf3));
				}
				if (terrainType.equals("Leaf4")) {
					terrain.addElement(new Debris(x,y,currentY,leaf4));
				}
				if (terrainType.equals("Twig1")) {
					terrain.addElement(new Debris(x,y,currentY,twig1));
				}
				if (terrainType.equals("Twig2")) {
					terrain.addElement(new Debris(x,y,currentY,twig2));
				}
				if (terrainType.equals("Twig3")) {
					terrain.addElement(new Debris(x,y,currentY,twig3));
				}
				if (terrainType.equals("Twig4")) {
					terrain.addElement(new Debris(x,y,currentY,twig4));
				}
				if (terrainType.equals("Twig5")) {
					terrain.addElement(new Debris(x,y,currentY,twig5));
				}
				if (terrainType.equals("Twig6")) {
					terrain.addElement(new Debris(x,y,currentY,twig6));
				}				
				// Region-specific type names are recognised only inside their own region's block;
				// in any other region the same name is skipped.
				if (region.equals("plains")) {	
					// Plains Terrain
					if (terrainType.equals("Plains_Rock1")) {
						terrain.addElement(new Plains_Rock1(x,y,currentY,plains_rock1));
					}
					if (terrainType.equals("Plains_Rock2")) {
						terrain.addElement(new Plains_Rock2(x,y,currentY,plains_rock2));
					}
					if (terrainType.equals("Plains_Rock3")) {
						terrain.addElement(new Plains_Rock3(x,y,currentY,plains_rock3));
					}
					if (terrainType.equals("Plains_Rock4")) {
						terrain.addElement(new Plains_Rock4(x,y,currentY,plains_rock4));
					}
					if (terrainType.equals("Plains_Rock5")) {
						terrain.addElement(new Plains_Rock5(x,y,currentY,plains_rock5));
					}
					if (terrainType.equals("Plains_Rapid")) {
						terrain.addElement(new Plains_Rapid(x,y,currentY,plains_rapid));
					}
					if (terrainType.equals("Plains_Island")) {
						terrain.addElement(new Plains_Island(x,y,currentY,plains_island));
					}
					if (terrainType.equals("Plains_DarkWater1")) {
						terrain.addElement(new Plains_DarkWater1(x,y,currentY,plains_darkwater1));
					}
					if (terrainType.equals("Plains_DarkWater2")) {
						terrain.addElement(new Plains_DarkWater2(x,y,currentY,plains_darkwater2));
					}
				}
				if (region.equals("arctic")) {	
					// Arctic Terrain
					if (terrainType.equals("Arctic_Island1")) {
						terrain.addElement(new Arctic_Island1(x,y,currentY,arctic_island1));
					}
					if (terrainType.equals("Arctic_Island2")) {
						terrain.addElement(new Arctic_Island2(x,y,currentY,arctic_island2));
					}
					if (terrainType.equals("Arctic_Rock1")) {
						terrain.addElement(new Arctic_Rock1(x,y,currentY,arctic_rock1));
					}
					if (terrainType.equals("Arctic_Rock2")) {
						terrain.addElement(new Arctic_Rock2(x,y,currentY,arctic_rock2));
					}
					if (terrainType.equals("Arctic_Rock3")) {
						terrain.addElement(new Arctic_Rock3(x,y,currentY,arctic_rock3));
					}
					if (terrainType.equals("Arctic_Rock4")) {
						terrain.addElement(new Arctic_Rock4(x,y,currentY,arctic_rock4));
					}
					if (terrainType.equals("Arctic_Rock5")) {
						terrain.addElement(new Arctic_Rock5(x,y,currentY,arctic_rock5));
					}
					if (terrainType.equals("Arctic_Rock6")) {
						terrain.addElement(new Arctic_Rock6(x,y,currentY,arctic_rock6));
					}
					if (terrainType.equals("Arctic_Rapid")) {
						terrain.addElement(new Arctic_Rapid(x,y,currentY,arctic_rapid));
					}
					if (terrainType.equals("Arctic_Flake1")) {
						terrain.addElement(new Arctic_Flake(x,y,currentY,arctic_flake1));
					}
					if (terrainType.equals("Arctic_Flake2")) {
						terrain.addElement(new Arctic_Flake(x,y,currentY,arctic_flake2));
					}
					if (terrainType.equals("Arctic_Flake3")) {
						terrain.addElement(new Arctic_Flake(x,y,currentY,arctic_flake3));
					}
					if (terrainType.equals("Arctic_Flake4")) {
						terrain.addElement(new Arctic_Flake(x,y,currentY,arctic_flake4));
					}
					if (terrainType.equals("Arctic_DarkWater1")) {
						terrain.addElement(new Arctic_DarkWater1(x,y,currentY,arctic_darkwater1));
					}
					if (terrainType.equals("Arctic_DarkWater2")) {
						terrain.addElement(new Arctic_DarkWater2(x,y,currentY,arctic_darkwater2));
					}
				}
				if (region.equals("rocky")) {
					// Rocky_Snake is the only region type that takes two frame arrays, one per
					// direction.
					if (terrainType.equals("Rocky_Snake")) {
						terrain.addElement(new Rocky_Snake(x,y,currentY,rocky_snake_n,rocky_snake_s));
					}
					if (terrainType.equals("Rocky_Island1")) {
						terrain.addElement(new Rocky_Island1(x,y,currentY,rocky_island1));
					}
					if (terrainType.equals("Rocky_Island2")) {
						terrain.addElement(new Rocky_Island2(x,y,currentY,rocky_island2));
					}
					if (terrainType.equals("Rocky_Rock1")) {
						terrain.addElement(new Rocky_Rock1(x,y,currentY,rocky_rock1));
					}
					if (terrainType.equals("Rocky_Rock2")) {
						terrain.addElement(new Rocky_Rock2(x,y,currentY,rocky_rock2));
					}
					if (terrainType.equals("Rocky_Rock3")) {
						terrain.addElement(new Rocky_Rock3(x,y,currentY,rocky_rock3));
					}
					if (terrainType.equals("Rocky_Rock4")) {
						terrain.addElement(new Rocky_Rock4(x,y,currentY,rocky_rock4));
					}
					if (terrainType.equals("Rocky_Rock5")) {
						terrain.addElement(new Rocky_Rock5(x,y,currentY,rocky_rock5));
					}
					if (terrainType.equals("Rocky_Rock6")) {
						terrain.addElement(new Rocky_Rock6(x,y,currentY,rocky_rock6));
					}
					if (terrainType.equals("Rocky_Rapid1")) {
						terrain.addElement(new Rocky_Rapid1(x,y,currentY,rocky_rapid1));
					}
					if (terrainType.equals("Rocky_Rapid2")) {
						terrain.addElement(new Rocky_Rapid2(x,y,currentY,rocky_rapid2));
					}
					if (terrainType.equals("Rocky_DarkWater1")) {
						terrain.addElement(new Rocky_DarkWater1(x,y,currentY,rocky_darkwater1));
					}
					if (terrainType.equals("Rocky_DarkWater2")) {
						terrain.addElement(new Rocky_DarkWater2(x,y,currentY,rocky_darkwater2));
					}
					if (terrainType.equals("Rocky_DarkWater3")) {
						terrain.addElement(new Rocky_DarkWater3(x,y,currentY,rocky_darkwater3));
					}
				}	
			}
		} catch (Exception e) {
        	// Logged as a warning only, and construction continues with whatever was parsed.
        	Log.w(this.getClass().getName(), e);
        }	
		// The zero-length field array is too small to reuse, so toArray allocates a new Terrain
		// array sized to the vector and keeps file order.
		this.terrain = terrain.toArray(this.terrain);

	}
	
	/**
	 * Probes the array at halving indices (length/2, length/4, and so on) and returns the first
	 * probed index whose terrain is not a MovingTerrain and has a Y below gameY, or 0 when none
	 * qualifies. With 10 entries it checks 5, 2 and 1, then returns 0. The array must be
	 * non-empty, because terrain[0] is read first when the length is below 2.
	 */
	public int getGameIndex(float gameY) {
		int index = terrain.length / 2;
		while (true) {
			Terrain t = terrain[index];
			if (t.getY() < gameY && !(t instanceof MovingTerrain)) {
				return index;
			}
			index /= 2;
			if (index == 0) return index;
		}
	}
	
	/**
	 * Returns the live array, so a caller that changes its entries changes the map.
	 */
	public Terrain[] getTerrain() {
		return terrain;
	}
	/**
	 * getGameIndex, reset and getClosestGateDirection work on whatever array is set here.
	 */
	public void setTerrain(Terrain[] terrain) {
		this.terrain = terrain;
	}
	public float getCurrentY() {
		return currentY;
	}
	/**
	 * Only stores the value; bitmaps rotated during loading and floatSpeed are not recomputed.
	 */
	public void setCurrentY(float currentY) {
		this.currentY = currentY;
	}
	public float getCurrentX() {
		return currentX;
	}
	public void setCurrentX(float currentX) {
		this.currentX = currentX;
	}
	public int getFinishLine() {
		return finishLine;
	}
	public void setFinishLine(int finishLine) {
		this.finishLine = finishLine;
	}
	public int getLeftEdge() {
		return leftEdge;
	}
	/**
	 * Stores the value as given, without the 50 widening applied during loading.
	 */
	public void setLeftEdge(int leftEdge) {
		this.leftEdge = leftEdge;
	}
	
	public int getRightEdge() {
		return rightEdge;
	}
	public void setRightEdge(int rightEdge) {
		this.rightEdge = rightEdge;
	}
	public int getTopEdge() {
		return topEdge;
	}
	public void setTopEdge(int topEdge) {
		this.topEdge = topEdge;
	}
	public int getBottomEdge() {
		return bottomEdge;
	}
	public void setBottomEdge(int bottomEdge) {
		this.bottomEdge = bottomEdge;
	}
	
	/**
	 * Restores the timer and clears every gate's hit flag so the same map can be replayed. Other
	 * terrain, the arrow cache and the animation state are left as they are.
	 */
	public void reset() {
		timeRemaining = time;
		// Reset any changed terrain attribute in the game
        for (int i = 0 ; i < terrain.length; i++) {
        	Terrain t = terrain[i];
        	if (t instanceof Gate) {
        		Gate gate = (Gate) t;
        		gate.setHit(false);
        	}
        } 
	}
	
	// arrow pointing to the nearest unhit gate beyond gameY, searching from the given terrain index
	public Bitmap getClosestGateDirection(int gameIndex, float gameX, float gameY) {
		// recompute at most once per second, otherwise return the cached arrow
		if (System.currentTimeMillis() < lastGateTime + 1000) {
			// A call within 1000 ms of the last recomputation returns the previous result, even if
			// gates were hit or the player moved in the meantime.
			return cachedArrow;
		} else {
			// The timestamp is updated before the search, so the next second is throttled whether
			// or not a gate is found.
			lastGateTime = System.currentTimeMillis();
		}
		Gate closestGate = null;
		// Scans forward from gameIndex and takes the first gate in array order whose Y is greater
		// than gameY; the choice follows array order, not measured distance.
		for (int i = gameIndex; i < terrain.length; i++) {
			Terrain t = terrain[i];
			if (t instanceof Gate) {
				Gate gate = (Gate) t;
				// Gates already hit are passed over, so the arrow moves on to the next gate.
				if (gate.isHit()) continue;
				if (gameY < gate.getY()) {
					closestGate = gate;
					break;
				}
			}
		}
		if (closestGate != null) {
			// y is always N here, so the result is arrowN, arrowNE or arrowNW, chosen only by
			// horizontal position.
			String x = "";
			String y = "N";
			// check whether gameX lies within the gate's width
			if (gameX >= closestGate.getX() && gameX <= (closestGate.getX() + closestGate.getWidth())) {
			} else {
				// Reached only when gameX is outside the gate span. For a gate at x 100 with width
				// 50, gameX 170 gives W and arrowNW, gameX 80 gives E and arrowNE, and gameX 120
				// stays inside and gives arrowN.
				if (gameX > closestGate.getX()) {
					x = "W";
				} else {
					x = "E";
				}
			}
			if (y.equals("N") && x.equals("")) {
				cachedArrow = arrowN;
			}
			if (y.equals("N") && x.equals("E")) {
				cachedArrow = arrowNE;
			}
			if (y.equals("N") && x.equals("W")) {
				cachedArrow = arrowNW;
			}
		} else {
			// With no unhit gate ahead the cache becomes null, and that null is also returned for
			// the next second.
			cachedArrow = null;
		}
		return cachedArrow;
	}
	
	public long getTime() {
		return time;
	}
	/**
	 * Changes the limit used by the next reset; timeRemaining is not touched.
	 */
	public void setTime(long time) {
		this.time = time;
	}
	/**
	 * Nothing in this class counts it down; reset and setTimeRemaining are its only writers here.
	 */
	public long getTimeRemaining() {
		return timeRemaining;
	}
	public void setTimeRemaining(long timeRemaining) {
		this.timeRemaining = timeRemaining;
	}
	/**
	 * Raw level text, or null after setToNull.
	 */
	public StringBuffer getData() {
		return data;
	}
	public void setData(StringBuffer data) {
		this.data = data;
	}

	/**
	 * Returns the bitmap unchanged when currentY is zero or positive, and a 180-degree rotation
	 * from Util.rotate when it is negative. Its result depends on currentY at call time, so it
	 * must run after the header is parsed.
	 */
	public Bitmap rotateToCurrent(Bitmap bitmap) {
		if (currentY >= 0) {
			return bitmap;
		} else {
			return Util.rotate(bitmap, 180);
		}
	}
	
	/**
	 * Steps the land frame at most once per 200 ms and bounces it between 0 and land.length-1. An
	 * overshoot is clamped back in the same call, so with three frames the sequence runs
	 * 0,1,2,2,1,0,0,1 and so on, with each end frame shown for two steps. It must be called
	 * regularly for the land to animate, and it needs land, which setToNull clears.
	 */
	public void doAnimation() {
		if (lastAnimationTime + 200 < System.currentTimeMillis()) {
			animationSequence += animationIncrement;
			lastAnimationTime = System.currentTimeMillis();
		}
		if (animationSequence >= land.length) {
			animationIncrement = -1;
			animationSequence = (land.length-1);
		}
		if (animationSequence < 0) {
			animationIncrement = 1;
			animationSequence = 0;
		}
	}
	
	/**
	 * Rotates all three frames 180 degrees in place only when switching from RIGHT, then returns
	 * the current animation frame. Repeated calls for the same side do no rotation, but
	 * alternating with getLandRight rotates all three frames on every call.
	 */
	public Bitmap getLandLeft() {
		if (this.landCurrentPosition != LEFT) {
			land[0] = Util.rotate(land[0], 180);
			land[1] = Util.rotate(land[1], 180);
			land[2] = Util.rotate(land[2], 180);
			this.landCurrentPosition = LEFT;
		}
		return land[animationSequence];
	}

	/**
	 * Mirror of getLandLeft; because the frames start as LEFT, the first call here flips them.
	 */
	public Bitmap getLandRight() {
		if (this.landCurrentPosition != RIGHT) {
			land[0] = Util.rotate(land[0], 180);
			land[1] = Util.rotate(land[1], 180);
			land[2] = Util.rotate(land[2], 180);
			this.landCurrentPosition = RIGHT;
		}
		return land[animationSequence];

	}

	/**
	 * Clears the N, NE and NW arrows, the cached arrow, the raw text and the land frames; the
	 * other arrows, the terrain and the header values stay. doAnimation, getLandLeft and
	 * getLandRight read land, so they must not be called afterwards.
	 */
	public void setToNull() {
		arrowN = null;
		arrowNE = null;
		arrowNW = null;
		data = null;
		cachedArrow = null;
		land = null;
	}

	public String getMapName() {
		return mapName;
	}

	public void setMapName(String mapName) {
		this.mapName = mapName;
	}

	/**
	 * Whatever the header held; only plains, arctic and rocky select bitmaps and terrain during
	 * loading.
	 */
	public String getRegion() {
		return region;
	}

	/**
	 * Changing the region afterwards does not reload bitmaps, water color or terrain.
	 */
	public void setRegion(String region) {
		this.region = region;
	}

	public float getMaxSpeedY() {
		return maxSpeedY;
	}

	/**
	 * Stores only maxSpeedY; floatSpeed keeps the value computed during loading.
	 */
	public void setMaxSpeedY(float maxSpeedY) {
		this.maxSpeedY = maxSpeedY;
	}
	
}
