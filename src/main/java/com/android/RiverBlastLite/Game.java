/*
 * Hosts a game session. It creates GameView and a GameThread bound to the view's surface holder,
 * sets the thread to START and hands it to the view. The options menu toggles vibrate, sound,
 * chill mode and control help; each toggle saves its string preference and also pushes the value
 * into the running thread. On first play, when "helpMode" is empty, help is turned on and a dialog
 * explains it. Stopping resets help and chill mode to "off", stops the thread and finishes the
 * activity.
 */
package com.android.RiverBlastLite;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

public class Game extends Activity {
	
	private GameView gameView; // view that controls game and  where the action happens
	private static final int MENU_MAINMENU = 1;
	private static final int MENU_LOCATIONMENU = 2;
	private static final int MENU_VIBRATE = 3;
	private static final int MENU_SOUND = 4;
	private static final int MENU_CHILLMODE = 5;
	private static final int MENU_HELPMODE = 6;
	
	//Initializing Menu
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
			
			// Each label names the action a tap performs. Vibrate counts as on when empty or "on",
			// so in that case the label offers "Off".
			if(!Util.getStringPreference(this,"vibrate").equals("") && !Util.getStringPreference(this,"vibrate").equals("on")){
			menu.add(0,MENU_VIBRATE,0,"Turn Vibrate On");
			}
			else{
			menu.add(0,MENU_VIBRATE,0,"Turn Vibrate Off");
			}
			
			if(!Util.getStringPreference(this,"sound").equals("") && !Util.getStringPreference(this,"sound").equals("on")){
			menu.add(0,MENU_SOUND,0,"Turn Sound On");
			}
			else{
			menu.add(0,MENU_SOUND,0,"Turn Sound Off");
			}
			
			// Chill and help modes count as on only when exactly "on", so they default to off.
			if (Util.getStringPreference(this,"chillMode").equals("on")){
			menu.add(0,MENU_CHILLMODE,0,"Turn Regular Mode On");	
			}
			else{
			menu.add(0,MENU_CHILLMODE,0,"Turn Chill Mode On");
			}
			
			if (Util.getStringPreference(this,"helpMode").equals("on")){
			menu.add(0,MENU_HELPMODE,0,"Turn Control Help Off");	
			}
			else{
	 		menu.add(0,MENU_HELPMODE,0,"Turn Control Help On");
	 		}
		
		return true;
	}
	
	public boolean onOptionsItemSelected(MenuItem item) {
		// Returned to the framework; an id that no case matches leaves it false, meaning
		// unhandled.
		boolean Selected = false;
		switch(item.getItemId()) {
		case MENU_MAINMENU:
			Intent mainMenu = new Intent(Game.this,MainMenu.class);
			startActivity(mainMenu);
			Selected = true;
			break;
		
		case MENU_LOCATIONMENU:
			Intent locationMenu = new Intent(Game.this,RegionMenu.class);
			startActivity(locationMenu);
			Selected = true;
			break;
		
		case MENU_VIBRATE:
			//If menu is selected we need to check to see if vibrate is off or on and do the opposite of
			//that.
			if(Util.getStringPreference(this,"vibrate").equals("") || Util.getStringPreference(this,"vibrate").equals("on")){
				Util.putStringPreference(this,"vibrate", "off");
				item.setTitle("Turn Vibrate On");
				// The running thread is updated directly as well as the saved preference.
				gameView.getGameThread().setVibrateOn(false);
				}
			else{
				Util.putStringPreference(this,"vibrate", "on");
				item.setTitle("Turn Vibrate Off");
				gameView.getGameThread().setVibrateOn(true);
			}
			Selected = true;
			break;
			
		case MENU_SOUND:
			if(Util.getStringPreference(this,"sound").equals("") || Util.getStringPreference(this,"sound").equals("on")){
				Util.putStringPreference(this,"sound", "off");
				item.setTitle("Turn Sound On");
				gameView.getGameThread().getSoundManager().setSoundOn(false);
				}
			else{
				Util.putStringPreference(this,"sound", "on");
				item.setTitle("Turn Sound Off");
				gameView.getGameThread().getSoundManager().setSoundOn(true);
			}
			Selected = true;
			break;
			
		case MENU_CHILLMODE:
			if (Util.getStringPreference(this, "chillMode").equals("on")){
				Util.putStringPreference(this, "chillMode","off");
				item.setTitle("Turn Chill Mode On");
				// chillMode is a field set directly on the thread.
				gameView.getGameThread().chillMode = false;
			}
			else{
				Util.putStringPreference(this, "chillMode","on");
				item.setTitle("Turn Regular Mode On");
				gameView.getGameThread().chillMode = true;
			}
			Selected = true;
			break;
			
		case MENU_HELPMODE:	
			if (Util.getStringPreference(this, "helpMode").equals("on")){
				Util.putStringPreference(this, "helpMode","off");
				item.setTitle("Turn Control Help On");
				gameView.getGameThread().helpMode = false;
			}
			else{
				Util.putStringPreference(this, "helpMode","on");
				item.setTitle("Turn Control Help Off");
				gameView.getGameThread().helpMode = true;
			}
			Selected = true;
		}
		
		return Selected;
	}
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		gameView = new GameView(this);
		setContentView(gameView);
		
		// The thread draws through the view's SurfaceHolder. It is set to START and then attached
		// to the view.
		GameThread thread = new GameThread(gameView.getHolder(), this);
		thread.setState(GameThread.START);
		gameView.setGameThread(thread);
		
		// onStop always writes "off" here, so this first-time branch runs only until the game is
		// first stopped.
		if(Util.getStringPreference(this, "helpMode").equals("")){
			
			thread.helpMode = true;
			Util.putStringPreference(this, "helpMode", "on");
			
			AlertDialog.Builder ad = new AlertDialog.Builder(this);
			ad.setTitle("First Time");
			ad.setMessage("Since this is your very first time to play we have turned on control help, to turn it off or back on select MENU. It will automatically be turned off at the end of the river.");
			ad.setPositiveButton("Ok",null);
			ad.show();
		}
	}
	
	protected void onPause() {
		super.onPause();
		// Pausing only pauses the thread; teardown waits for onStop.
		gameView.getGameThread().pauseGame();
	}

	
	protected void onStop() {
		super.onStop();
		
		try {
			// Help and chill mode are reset on every stop, so each lasts a single session.
			Util.putStringPreference(this, "helpMode", "off");
			Util.putStringPreference(this, "chillMode", "off");
			gameView.getGameThread().running = false;
			// Clears the thread's running flag, then waits 250 ms so its loop can see the flag
			// before the thread's references are cleared.
			Util.sleep(250);

			gameView.getGameThread().setToNull();
            System.gc();
			
			if (!isFinishing()) {
				finish();
			}
			} 
			catch(Exception e) {
				// A failure during teardown is logged as a warning and not rethrown.
				Log.w(getClass().getName(),e);
			}
		System.gc();
	}
	}
