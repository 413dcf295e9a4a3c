/*
 * Abstract base for visual effects: Logic advances one, render draws it, and dead tells the owner
 * to drop it.
 */
package com.nortator.TX;

import framework.animation.Playerr;

import javax.microedition.lcdui.Graphics;

public abstract class TX
{

	public abstract void render(Graphics g);

	public abstract void Logic();

	public abstract boolean dead();

	float x;
	float y;
	public boolean isdead;
	public Playerr PlayerrTX;
	public boolean PlayerrTX_isClear;
}
