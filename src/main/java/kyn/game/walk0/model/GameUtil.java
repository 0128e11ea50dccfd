/*
 * Keeps three integers (play count, furthest stage and high score) in the private
 * shared-preferences file PreferencesEx, through static helpers that each take a Context. The
 * stage and score setters read the stored value first and write only when the new one is larger,
 * so these two never go down through this class.
 */
package kyn.game.walk0.model;

import android.content.Context;
import android.content.SharedPreferences;

public class GameUtil {

	private final static String SAVE_KEY_PLAY = "walk0_playCnt";
	private final static String SAVE_KEY_STAGE = "walk0_stage";
	private final static String SAVE_KEY_SCORE = "walk0_highScore";
	
	public final static boolean DEBUG = false; 
	
	/**
	 * Reads the count, which is 0 if it was never saved, and stores count plus one with a
	 * synchronous commit. It returns the new value, so the first call ever returns 1.
	 */
	public static int setPlayCnt(Context context){
		
        SharedPreferences prefs = context.getSharedPreferences("PreferencesEx", Context.MODE_PRIVATE);
		int oldNo = prefs.getInt(SAVE_KEY_PLAY, 0);
		int newNo = oldNo+1;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(SAVE_KEY_PLAY, newNo);
        editor.commit();
        
    	return newNo;
	}

	public static int getLastStage(Context context){
		
        SharedPreferences prefs = context.getSharedPreferences("PreferencesEx", Context.MODE_PRIVATE);
    	return prefs.getInt(SAVE_KEY_STAGE, 0);
	}

	public static void setLastStage(Context context, int stage){

		int oldStage = getLastStage(context);
		// The test is strictly greater, so an equal or lower stage is ignored. Because the default
		// is 0, a stage of 0 or below is never written.
		if(stage > oldStage){
	        SharedPreferences prefs = context.getSharedPreferences("PreferencesEx", Context.MODE_PRIVATE);
	        SharedPreferences.Editor editor = prefs.edit();
	        editor.putInt(SAVE_KEY_STAGE, stage);
	        editor.commit();
		}
	}
	
	public static int getHighScore(Context context){
		
        SharedPreferences prefs = context.getSharedPreferences("PreferencesEx", Context.MODE_PRIVATE);
    	return prefs.getInt(SAVE_KEY_SCORE, 0);
	}

	public static void setHighScore(Context context, int score){

		int oldScore = getHighScore(context);
		// The same strictly-greater rule as the stage setter applies, so a score of 0 or below is
		// never stored.
		if(score > oldScore){
	        SharedPreferences prefs = context.getSharedPreferences("PreferencesEx", Context.MODE_PRIVATE);
	        SharedPreferences.Editor editor = prefs.edit();
	        editor.putInt(SAVE_KEY_SCORE, score);
	        editor.commit();
		}
	}

}
