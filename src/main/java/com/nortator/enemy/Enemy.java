/*
 * Abstract enemy contract: Logic advances state, render and render_map draw the enemy in the world
 * and on the minimap, isHit_Normal tests and applies hero contact, and dead tells the owner when
 * to remove it. The fields are public and read by callers.
 */
package com.nortator.enemy;

import javax.microedition.lcdui.Graphics;

public abstract class Enemy
{

	public abstract void render(Graphics g);

	public abstract void Logic();

	public abstract boolean dead();

	public abstract boolean isHit_Normal(float heroX, float heroY);

	public abstract boolean isHit_ElasticityBird(float x, float y);

	public abstract void Setdead();

	public abstract void render_map(Graphics g);

	public abstract boolean getLianJi();

	public int state;
	public float enemy_x;
	public float enemy_y;
	public float x;
	public float y;
	public float speed;
	public boolean isDead;
	/**
	 * The shown subclasses set this when the enemy walks off a spawn edge rather than being
	 * killed.
	 */
	public boolean whatDead;
	public boolean isfirst;
	public int direction;
	public int life;
	public boolean isCheck;
	public int score;
}
