/*
 * A Button that wanders around the screen. The constructor fixes its look from type, and
 * setDisplaySize puts it at a random spot within the given bounds. Each move call steps x and y by
 * the current speeds, applies the type's steering, bounces off the edges and lays the button out
 * at the new position. Direction is kept as two flags that pick the sign of each step, not as
 * signed speeds.
 */
package kyn.game.walk0.model;

import android.content.Context;
import android.widget.Button;

import java.util.Random;

import kyn.game.walk0.R;

public class WalkObject extends Button {

	/**
	 * True means moving right or down. Both start false, so a new button first heads left and up.
	 */
	public boolean isRight;
	public boolean isBottom;
	private int disW;
	private int disH;
	private int type;
	private int mode;
	public int x;
	public int y;
	public int speedX;
	public int speedY;
	/**
	 * These are step counters and their random limits. Types 3, 4 and 7 use them to time direction
	 * flips, and types 5 to 7 use moveCntX to time speed ramps.
	 */
	public int moveCntX;
	public int moveCntY;
	public int moveMaxX;
	public int moveMaxY;
	
    /**
     * type must be set before setBackground runs, because that call reads it.
     */
    public WalkObject(Context context, int type, int mode) {
        super(context);
        this.type = type;
        this.mode = mode;
        
        setBackground();
    }

    public void setDisplaySize(int dw, int dh){
    	disW = dw;
    	disH = dh;
        
        // Random.nextInt needs a positive bound, so the display must be more than 5 pixels larger
        // than the button's current width and height. The button is left invisible.
        x = new Random().nextInt(disW-getWidth()-5);
        y = new Random().nextInt(disH-getHeight()-5);
        this.layout(x, y, x+getWidth(), y+getHeight()); 
    	this.setVisibility(Button.INVISIBLE);
    }

    
    private void setBackground(){
    	if(type == 0){
    		// type 0 keeps the default button background
    	}else if(type == 1){
            setBackgroundResource(R.drawable.walk_btn1);
    	}else if(type == 2){
            setBackgroundResource(R.drawable.walk_btn2);
    	}else if(type == 3){
            setBackgroundResource(R.drawable.walk_btn3);
    	}else if(type == 4){
            setBackgroundResource(R.drawable.walk_btn4);
    	}else if(type == 5){
            setBackgroundResource(R.drawable.walk_btn5);
    	}else if(type == 6){
            setBackgroundResource(R.drawable.walk_btn6);
    	}else{
            setBackgroundResource(R.drawable.walk_btn7);
    	}
    	
    }
    
    public void setSize(int size){
    	// Larger size values put fewer full-width spaces around "walk", giving a shorter label.
    	// Any value above 3 uses one plain space on each side.
    	switch(size){
    	case 0: setText("　　　　walk　　　　"); break;
    	case 1: setText("　　　walk　　　"); break;
    	case 2: setText("　　walk　　"); break;
    	case 3: setText("　walk　"); break;
    	default: setText(" walk "); break;
    	}
    }
    
    public void setSpeed(int x, int y){
    	this.speedX = x;
    	this.speedY = y;
    	
    }
    
    public void move(int secondsLeft) {
    	int xx;
    	int yy;
        if(0 == mode){
        	xx = speedX;
        	yy = speedY;
        }else{
            // When mode is not 0, each axis has its own 1-in-10 chance per call of moving 1.5
            // times as far, truncated, so speed 7 becomes 10.
            if(new Random().nextInt(10) == 0)
            	xx = (int) (speedX * 1.5);
            else
            	xx = speedX;
            if(new Random().nextInt(10) == 0)
            	yy = (int) (speedY * 1.5);
            else
            	yy = speedY;
        }

        	// The flags turn the positive step into a move left or up when they are false.
        	if(!isRight)xx *= - 1;
        	if(!isBottom)yy *= - 1;
       	x += xx;
       	y += yy;
    	
        // Types 3 and 4 flip each direction with even odds after a random number of steps below
        // 60, or below 30 for type 4.
        if(type == 3 || type == 4){
        int rnd = 60;
        if(type == 4){
        	rnd = 30;
        }
       	moveCntX++;
       	if(moveCntX > moveMaxX){
       		moveCntX = 0;
           if(new Random().nextInt(2) == 0)
               this.isRight = !isRight;
        	moveMaxX = new Random().nextInt(rnd);
       	}
       	moveCntY++;
       	if(moveCntY > moveMaxY){
       		moveCntY = 0;
           if(new Random().nextInt(2) == 0)
               isBottom = !isBottom;
        	moveMaxY = new Random().nextInt(rnd);
       	}
        }else if(type == 5){
        	// Type 5 raises speedX by one per call while the counter is under 25. It then lowers
        	// it by one, never below 2, until 50, when the counter restarts. From speed 4 it
        	// climbs to 29 and falls back to 4.
        	if(moveCntX < 25){
        		speedX++;
        	}else if(moveCntX < 50){
            	if(speedX > 2)
        		--speedX;
        	}else
        		moveCntX = 0;
        	
        	moveCntX++;
        	
        }else if(type == 6){
        	// Type 6 trades speed between the axes on the same 50-step cycle: x rises while y
        	// falls (not below 2), then the reverse.
        	if(moveCntX < 25){
           		speedX++;
            	if(speedY > 2)
           		--speedY;
        	}else if(moveCntX < 50){
            	if(speedX > 2)
        		--speedX;
               		speedY++;
        	}else
        		moveCntX = 0;
        	
        	moveCntX++;
        }else if(type == 7){
         int rnd = 40;
        	// Type 7 adds random vertical flips, with a bound of 40, on top of the type 6 cycle.
        	if(moveCntY > moveMaxY){
           		moveCntY = 0;
               if(new Random().nextInt(2) == 0)
                   isBottom = !isBottom;
            	moveMaxY = new Random().nextInt(rnd);
        	}
        	
         	if(moveCntX < 25){
           		speedX++;
            	if(speedY > 2)
           		--speedY;
        	}else if(moveCntX < 50){
            	if(speedX > 2)
        		--speedX;
               		speedY++;
        	}else
        		moveCntX = 0;
        	
        	moveCntX++;
        	moveCntY++;
        }
       	
        // An edge sets the direction flag toward the inside rather than negating it, so a button
        // already past an edge keeps heading back. Type 1 swaps its x and y speeds on each edge
        // hit; hitting two edges in one call swaps twice and leaves them unchanged.
        if(x < 0){
           this.isRight = true;
        	if(type==1) changeXY();
        }
        if(y < 0){
           this.isBottom = true;
        	if(type==1) changeXY();
        }
    	if((disW) < (x + getWidth())){
     	   this.isRight = false;
         	if(type==1) changeXY();
    	}
    	if((disH) < (y + getHeight())){
     	   this.isBottom = false;
         	if(type==1) changeXY();
    	}
            
           	// Places the view at the new x, y and keeps its current width and height.
           	this.layout(x, y, x+getWidth(), y+getHeight());
    }

    private void changeXY() {
    	int tmp;
    	tmp = this.speedX;
    	this.speedX = this.speedY;
    	this.speedY = tmp;
	}

}
