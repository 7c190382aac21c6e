/*
 * Holds the game's one-shot and looping sound players, created up front with fixed volumes.
 * Playback is gated by soundOn, which comes from the "sound" preference (empty or "on" means on).
 * The stream loop is tracked by streamOn so it can be paused and resumed. The rapid loop fades in
 * through repeated rapid() calls and out through repeated stopRapid() calls, with at most one step
 * per 200 ms.
 */
package com.android.RiverBlastLite;

import android.content.Context;
import android.media.MediaPlayer;

public class SoundManager {

	Context context;
	
	MediaPlayer hitgate;
	MediaPlayer paddle;
	MediaPlayer stream;
	MediaPlayer rapid;
	MediaPlayer backGroundMusic;
	boolean soundOn = true;
	boolean streamOn;
	boolean rapidOn;
	/**
	 * Current rapid loop volume, kept between 0.0 and 1.0.
	 */
	float rapidVolume = 0.0f;
	long rapidVolumeControlTime;

	public SoundManager(Context context){
		this.context = context;
		init();
		if (Util.getStringPreference(context, "sound").equals("") 
				|| Util.getStringPreference(context, "sound").equals("on")) {
			soundOn = true;
			streamOn = true;
		}
		else {
			soundOn = false;
			streamOn = false;
		}
	}
	
	public void init(){
		hitgate = MediaPlayer.create(context, R.raw.diamond);
		hitgate.setVolume(0.5f, 0.5f);
		paddle = MediaPlayer.create(context, R.raw.paddle);
		paddle.setVolume(.6f, .6f);
		stream = MediaPlayer.create(context, R.raw.stream);
		stream.setVolume(.1f, .1f);
		stream.setLooping(true);
		rapid = MediaPlayer.create(context, R.raw.rapid);
		rapid.setVolume(1.0f, 1.0f);
		rapid.setLooping(true);
	}
	
	public void splash(){
		if(soundOn){
			paddle.seekTo(0);
			paddle.start();
		}
	}
	
	public void hitGate(){
		if(soundOn){
			hitgate.seekTo(0);
			hitgate.start();
		}
	}
	
	public void stream(){
		if(soundOn){
			streamOn = true;
			stream.seekTo(0);
			stream.start();
		}
	}

	public void stopStream(){
		streamOn = false;
		if(soundOn){
			stream.pause();
			stopRapidImmediatelty();
		}
	}
	
	public void resumeStream(){
		if(!streamOn){
			stream();
		}
	}
	
	
	public void rapid(){
		//rapid
		if(rapidVolumeControlTime+200 < System.currentTimeMillis()){
			// Rises 0.1 per step, so about ten steps (over two seconds) reach full volume. The
			// clamp absorbs float drift past 1.0.
			if(rapidVolume < 1.0f)rapidVolume += .1f;
			if(rapidVolume > 1.0f)rapidVolume = 1.0f;					
			rapid.setVolume(rapidVolume, rapidVolume);
			rapidVolumeControlTime = System.currentTimeMillis();				
		}
		// The ramp above runs even while sound is off, but playback starts only once per rapidOn
		// cycle and only with sound on.
		if(!rapidOn && soundOn){
			rapidOn = true;				
			rapid.seekTo(0);
			rapid.start();
		}
	}
	
	public void stopRapidImmediatelty(){
		rapidOn = false;
		rapid.pause();		
		rapidVolume = 0.0f;
	}
	
	public void stopRapid(){		
		//rapid
		if(rapidOn){
			if(rapidVolumeControlTime+200 < System.currentTimeMillis()){
				// Falls 0.05 per step, so a fade from 1.0 takes about twenty steps (over four
				// seconds). The clamp makes the value exactly 0.0 so the check below can fire.
				if(rapidVolume > 0.0f)rapidVolume -= .05f;
				if(rapidVolume < 0.0f)rapidVolume = 0.0f;				
				rapid.setVolume(rapidVolume, rapidVolume);
				rapidVolumeControlTime = System.currentTimeMillis();		
			}
		}
		if(rapidOn && rapidVolume == 0.0f){
			rapidVolume = 0.0f;
			rapidOn = false;
			if(soundOn)rapid.pause();
		}
	}
	
	/**
	 * Stops and releases all four players and nulls them; the play methods dereference these
	 * fields, so they must not be called afterwards.
	 */
	public void setToNull(){
		
		hitgate.stop();
		paddle.stop();
		stream.stop();
		rapid.stop();
		
		hitgate.release();
		paddle.release();
		stream.release();
		rapid.release();
		
		hitgate = null;
		paddle = null;
		stream = null;
		rapid = null;
	}

	public boolean isSoundOn() {
		return soundOn;
	}

	public void setSoundOn(boolean soundOn) {
		// stopStream runs while soundOn is still true so the players actually pause. soundOn is
		// set before resumeStream so that stream() is allowed to start.
		if(!soundOn)stopStream();
		this.soundOn = soundOn;
		if(soundOn)resumeStream();
	}
	
}
