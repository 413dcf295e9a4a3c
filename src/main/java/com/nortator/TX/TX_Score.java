/*
 * Floating score label: draws the region at index 10 of the digit set beside the score digits. It
 * rises 1 pixel per Logic call and is dead from the 51st call on.
 */
package com.nortator.TX;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import framework.util.Tool;

import javax.microedition.lcdui.Graphics;

public class TX_Score extends TX
{
	/**
	 * Static, so each new label replaces the digit set drawn by every label.
	 */
	public static TextureRegion[] shuziT;
	int score;
	int age;

	public TX_Score(TextureRegion[] _shuziT, float _x, float _y, int _score)
	{
		shuziT = _shuziT;
		x = _x;
		y = _y;
		score = _score;
		age = 0;

		isdead = false;
		PlayerrTX_isClear = true;
	}

	@Override
	public void render(Graphics g)
	{
		g.draw(shuziT[10], x - 30, y - 10, 0);


		Tool.drawNum(g, shuziT, score + "",(int)x,(int)y-10, 34,50, 0,0,5);

	}

	@Override
	public void Logic()
	{
		age++;
		if (age > 50)
			isdead = true;

		y -= 1;

	}

	@Override
	public boolean dead()
	{
		return isdead;
	}

}
