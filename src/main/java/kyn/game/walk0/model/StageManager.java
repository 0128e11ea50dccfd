/*
 * Builds the moving walk buttons for a stage and picks that stage's background image. Stages 1 to
 * 16 are set up one by one with a fixed type, size and speed. Every other stage is computed from
 * parallel 50-entry tables indexed by stage minus one, with one more walker every 25 stages. The
 * Activity passed in is the Context for each WalkObject and is also where the top layout is found
 * for the background.
 */
package kyn.game.walk0.model;

import android.app.Activity;
import android.widget.AbsoluteLayout;

import kyn.game.walk0.R;

public class StageManager {

	/**
	 * Holds an x and a y speed per index. SPEED_TBL.length sets the upper clamp for every table
	 * index below, so every table here must have at least that many entries; each has 50.
	 */
	private static int[][] SPEED_TBL = {
		{ 7, 4}, { 6, 7}, { 8, 7}, { 7, 9}, { 9, 9},
		{10,10}, { 9,11}, {12, 8}, { 9,11}, {10,10},
		{11,11}, {11,11}, {13, 9}, {12,10}, { 9,10},
		{12,12}, { 9,13}, {13,13}, {13,13}, {11,15},
		{14,14}, {11,17}, {15,14}, {15,15}, {15,15},
		{14,18}, {16,16}, {12,20}, {16,16}, {17,16},
		{19,15}, {17,17}, {18,18}, {18,19}, {18,20},
		{19,19}, {19,20}, 

		{ 5, 5}, { 7, 5}, { 7,10}, {12, 8},			{ 5,15}, 
		
		{ 5, 5}, { 7, 5}, { 7,10}, {12, 8},			
		
		{ 5, 5}, { 7, 5}, { 7,10}, {12, 8},			
	
	};
	
	/**
	 * Only the y column is read, and only for walkers after the first; their x speed still comes
	 * from SPEED_TBL.
	 */
	private static int[][] SPEED_TBL2 = {
		{ 7, 4}, { 6, 7}, { 8, 7}, { 7, 9}, { 9, 9},
		{10,10}, { 9,11}, {12, 8}, { 9,11}, {10,10},
		{11,11}, {11,11}, {13, 9}, {12,10}, { 9,13},
		{12,12}, {11,13}, {13,13}, {13,13}, {11,15},
		{14,14}, {11,17}, {15,14}, {15,15}, {15,15},
		{14,18}, {16,16}, {12,20}, {16,16}, {17,16},
		{19,15}, {17,17}, {18,18}, {18,19}, {18,20},
		{19,19}, {19,20}, {20,20}, {19,22}, {21,20},
		{23,19}, {20,22}, {21,21}, {23,20}, {21,22},
		         {20,24}, {23,21}, {22,22}, {22,20}, 
		{20,22},
	};
	
	/**
	 * Holds the type given to the first walker as WalkObject's type argument.
	 */
	private static int[] TYPE_TBL = {
                                    0,0,0,0,0,0,0,0,0,0,
                                    1,1,1,1,2,1,3,1,2,3,
                                    1,1,2,2,2,2,2,3,3,3,
                                    3,3,4,4,4,4,4,5,5,5,
                                    5,5,6,6,6,6,7,7,7,7, };

	/**
	 * Holds the type for every walker after the first; its values stay within 0 to 3.
	 */
	private static int[] TYPE_TBL2= {
                                    0,0,0,0,0,0,0,0,0,0,
                                    1,1,1,1,1,1,1,1,1,1,
                                    1,1,1,1,1,2,2,2,2,2,
                                    2,2,2,2,2,2,2,2,2,2,
                                    3,3,3,3,3,3,3,3,3,3, };
		
	/**
	 * Holds the movement mode for each index and is used by all walkers. A value of 1 turns on the
	 * random speed bursts in WalkObject.move, which for the first walker starts at index 40, that
	 * is stage 41.
	 */
	private static int[] MODE_TBL= {
                                    0,0,0,0,0,0,0,0,0,0,
                                    0,0,0,0,0,0,0,0,0,0,
                                    0,0,0,0,0,0,0,0,0,0,
                                    0,0,0,0,0,0,0,0,0,0,
                                    1,1,1,1,1,1,1,1,1,1, };
	
	
	/**
	 * Holds the value passed to setSize for each computed walker; 0 gives the longest padded
	 * label.
	 */
	private static int[] SIZE_TBL= {
                                    0,0,0,0,0,0,0,0,0,0,
                                    0,0,0,1,1,1,1,1,1,1,
                                    1,1,1,1,1,1,1,1,1,1,
                                    1,1,1,1,2,2,2,2,2,2,
                                    2,2,2,2,2,2,2,2,2,2, };

	
	/**
	 * Returns a new array of new buttons with speed and size set but no position or display size.
	 * Stages 1 to 16 take the fixed branches, and every other stage, including 0 and below, takes
	 * the table branch.
	 */
	public static WalkObject[] getWalkObject(int stage, Activity act){
    	
		WalkObject[] walk;
		if(stage == 1){
    		walk = new WalkObject[1];
    		walk[0] = new WalkObject(act, 0, 0);
    		walk[0].setSize(0);	
    		walk[0].setSpeed(5, 5);
    		
    	}else if(stage == 2){
    		walk = new WalkObject[1];
    		walk[0] = new WalkObject(act, 0, 0);
    		walk[0].setSize(0);	
    		walk[0].setSpeed(9, 6);
    			
    	}else if(stage == 3){
    		walk = new WalkObject[2];
    		walk[0] = new WalkObject(act, 0, 0);
    		walk[0].setSize(0);	
    		walk[0].setSpeed(5, 5);
    		walk[1] = new WalkObject(act, 0, 0);
    		walk[1].setSize(0);	
    		walk[1].setSpeed(5, 7);
    			
    	}else if(stage == 4){
    		walk = new WalkObject[1];
    		walk[0] = new WalkObject(act, 1, 0);
    		walk[0].setSize(0);	
    		walk[0].setSpeed(14, 6);
    		
    	}else if(stage == 5){
    		walk = new WalkObject[1];
    		walk[0] = new WalkObject(act, 2, 0);
    		walk[0].setSize(0);	
    		walk[0].setSpeed(7, 13);
    			
    	}else if(stage == 6){
    		walk = new WalkObject[1];
    		walk[0] = new WalkObject(act, 3, 0);
    		walk[0].setSize(0);	
    		walk[0].setSpeed(8, 12);
    		
    	}else if(stage == 7){
    		walk = new WalkObject[1];
    		walk[0] = new WalkObject(act, 4, 0);
    		walk[0].setSize(0);	
    		walk[0].setSpeed(11, 9);
    		
    	}else if(stage == 8){
    		walk = new WalkObject[2];
    		walk[0] = new WalkObject(act, 2, 0);
    		walk[0].setSize(0);	
    		walk[0].setSpeed(7, 12);
    		walk[1] = new WalkObject(act, 3, 0);
    		walk[1].setSize(0);	
    		walk[1].setSpeed(10, 8);
    			
    	}else if(stage == 9){
    		walk = new WalkObject[2];
    		walk[0] = new WalkObject(act, 2, 0);
    		walk[0].setSize(0);	
    		walk[0].setSpeed(11, 8);
    		walk[1] = new WalkObject(act, 4, 0);
    		walk[1].setSize(0);	
    		walk[1].setSpeed(8, 10);
     		
    	}else if(stage == 10){
    		walk = new WalkObject[1];
    		walk[0] = new WalkObject(act, 4, 0);
    		walk[0].setSize(0);	
    		walk[0].setSpeed(13, 9);
    		
    	}else if(stage == 11){
    		walk = new WalkObject[1];
    		walk[0] = new WalkObject(act, 5, 0);
    		walk[0].setSize(0);
    		walk[0].setSpeed(4, 6);
    		
    	}else if(stage == 12){
    		walk = new WalkObject[1];
    		walk[0] = new WalkObject(act, 5, 0);
    		walk[0].setSize(0);
    		walk[0].setSpeed(7, 4);
    		
    	}else if(stage == 13){
    		walk = new WalkObject[1];
    		walk[0] = new WalkObject(act, 5, 0);
    		walk[0].setSize(0);
    		walk[0].setSpeed(5, 8);
    		
    	}else if(stage == 14){
    		walk = new WalkObject[1];
    		walk[0] = new WalkObject(act, 6, 0);
    		walk[0].setSize(0);
    		walk[0].setSpeed(5, 3);
    		
    	}else if(stage == 15){
    		walk = new WalkObject[1];
    		walk[0] = new WalkObject(act, 6, 0);
    		walk[0].setSize(0);
    		walk[0].setSpeed(4, 6);
    	}else if(stage == 16){
    		walk = new WalkObject[1];
    		walk[0] = new WalkObject(act, 7, 0);
    		walk[0].setSize(0);
    		walk[0].setSpeed(3, 6);
    		
    	}else{
        	// Stage 17 gives 17/25+2 = 2 walkers. Walker 0 reads index 16: type 3, mode 0, speed 9
        	// and 13, size 1. Walker 1 reads index 6: type 0, x speed 9 from SPEED_TBL, y speed 11
        	// from SPEED_TBL2, size 0.
        	int walkNum = getWalkNum(stage)  ;
        	walk = new WalkObject[walkNum];
        	for(int i=0; i<walkNum; i++){
        		// each further walker uses the table row ten stages earlier
        		int st = (stage - 1) - (i*10);
        		// Clamping keeps every table read in range. Stage 60 gives 4 walkers at indexes
        		// 59, 49, 39 and 29, and 59 is cut to 49. The lower clamp covers stage 0, where
        		// index -1 becomes 0.
        		if(st > SPEED_TBL.length-1){
        			st = SPEED_TBL.length-1;
        		}
        		if(st < 0){
        			st = 0;
        		}
        		
        		// The first walker takes its type from TYPE_TBL; the rest take their type from
        		// TYPE_TBL2 and their y speed from SPEED_TBL2.
        		if(i==0){
        			walk[i] = new WalkObject(act, TYPE_TBL[st], MODE_TBL[st]);
    	        	walk[i].setSpeed(SPEED_TBL[st][0], SPEED_TBL[st][1]);
        		}else{
        			walk[i] = new WalkObject(act, TYPE_TBL2[st], MODE_TBL[st]);
    	        	walk[i].setSpeed(SPEED_TBL[st][0], SPEED_TBL2[st][1]);
        		}
	        	walk[i].setSize(SIZE_TBL[st]);
        	}
    	}
    	return walk;


    	
	}

		
	/**
	 * The view with id toplayout must be an AbsoluteLayout, or the cast throws.
	 */
	public static void setBackground(int stage, Activity act) {
	    AbsoluteLayout waku = (AbsoluteLayout)act.findViewById(R.id.toplayout);
	    
	    // The bands are 1-5 bg, 6-10 bg00, 11-20 bg01, 21-30 bg02, 31-40 bg03, 41-60 bg04, 61-80
	    // bg05, 81-100 bg06, and 101 or more bg07. Stage 0 and below fall in the first band.
	    if(stage < 6)
	    waku.setBackgroundResource(R.drawable.bg);
	    else if(stage > 5 && stage < 11)
	    waku.setBackgroundResource(R.drawable.bg00);
	    else if(stage > 10 && stage < 21)
	    waku.setBackgroundResource(R.drawable.bg01);
	    else if(stage > 20 && stage < 31)
	    waku.setBackgroundResource(R.drawable.bg02);
	    else if(stage > 30 && stage < 41)
	    waku.setBackgroundResource(R.drawable.bg03);
	    else if(stage > 40 && stage < 61)
	    waku.setBackgroundResource(R.drawable.bg04);
	    else if(stage > 60 && stage < 81)
	    waku.setBackgroundResource(R.drawable.bg05);
	    else if(stage > 80 && stage < 101)
	    waku.setBackgroundResource(R.drawable.bg06);
	    else
	    waku.setBackgroundResource(R.drawable.bg07);
		
	}

	
	/**
	 * Integer division adds one walker every 25 stages: stages 17 to 24 give 2, 25 to 49 give 3,
	 * and 50 to 74 give 4.
	 */
	private static int getWalkNum(int stage) {
		
		return (stage / 25) + 2;
	}

	
}
