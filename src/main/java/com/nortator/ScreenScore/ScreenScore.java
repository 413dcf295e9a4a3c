/*
 * Base for short-lived drawables: render draws, Logic advances one step, and dead reports when the
 * item is finished.
 */
package com.nortator.ScreenScore;

import framework.animation.Playerr;

import javax.microedition.lcdui.Graphics;

public abstract class ScreenScore {

	public abstract void render(Graphics g);
	
	public abstract void Logic();
	
	public abstract boolean dead();
	
	public Playerr PlayerrTX;
	
	public boolean isdead;
	
	public boolean PlayerrTX_isClear=false;
	
	float x,y;

}
