/*
 * Plays action 0 of a caller-supplied animation at a fixed point and reports dead when it ends.
 * The Playerr is held by reference, so the caller's object is what advances.
 */
package com.nortator.TX;

import framework.animation.Playerr;

import javax.microedition.lcdui.Graphics;

public class TX_OutWater extends TX
{
	public TX_OutWater(Playerr _PlayerrTX, float _x, float _y)
	{
		PlayerrTX = _PlayerrTX;
		x = _x;
		y = _y;
		isdead = false;
		PlayerrTX_isClear = true;
	
	}

	@Override
	public void render(Graphics g)
	{
		PlayerrTX.paint(g, x, y);
		
	}

	@Override
	public void Logic()
	{
		PlayerrTX.playAction(0, 1);

		if (PlayerrTX.isEndKeep())
		{
			isdead = true;
		}
	}

	@Override
	public boolean dead()
	{
		return isdead;
	}

}
