/*
 * The abstract base shared by the items, holding world position, state, sprite player and death
 * flag. Subclasses supply per-frame Logic, drawing, hero collision and minimap drawing.
 */
package com.nortator.InteractiveElements;

import framework.animation.Playerr;

import javax.microedition.lcdui.Graphics;

/**
 * 道具
 */
public abstract class Props {
	public float x, y;// 道具在世界坐标系XY
	public int state;
	public Playerr props;
	public boolean isdead;
	public float enemy_x, enemy_y;//boss最后的位置，让道具飞到那边去
	public boolean No_birds = false;
	public boolean Props_hit;
	public int EnemyID;// 记录附属道具
	
	public abstract void render(Graphics g);

	public abstract void Logic();

	public abstract boolean dead();
	
	public abstract boolean isHit(float x_hero, float y_hero);
	/**
	 * Returns false unless a subclass overrides it.
	 */
	public  boolean isHit_brid(float x_hero, float y_hero){
		return false;}

	
	public abstract void render_map(Graphics g);
}
