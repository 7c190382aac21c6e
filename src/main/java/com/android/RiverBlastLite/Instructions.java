/*
 * Shows the instructions view, which drives a demo thread, and opens the main menu on the first
 * touch. The first flag stops repeated touch events from starting MainMenu more than once. On
 * pause, the demo thread is stopped and given 250 ms, the view's references are cleared, and the
 * activity finishes.
 */
package com.android.RiverBlastLite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

public class Instructions extends Activity {
	
	private InstructionsView instructionsView;
	boolean first = true;
	
	public boolean onTouchEvent(MotionEvent me) {
		if(first) {
			Intent menu = new Intent(Instructions.this,MainMenu.class);
			startActivity(menu);
			first = false;
		}
		// Returning false reports every touch as unhandled.
		return false;
	}
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		instructionsView = new InstructionsView(this);
		// The view holds a reference to this activity.
		instructionsView.setActivity(this);
		setContentView(instructionsView);
		
	}
	
	protected void onPause() {
		super.onPause();
			try {
				// Teardown runs only while the view still has a demo thread.
				if(instructionsView.getDemoThread() != null) {
					instructionsView.getDemoThread().setRunning(false);
					Util.sleep(250);
					instructionsView.setToNull();
				}
				
				if (!isFinishing()) {
					finish();
				}
				System.gc();
				} 
				catch(Exception e) {
					Log.w(getClass().getName(),e);
				} 
	}
}
