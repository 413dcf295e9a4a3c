/*
 * Explosion effect that loads its own effect-bomb animation and plays action 0 at double scale. It
 * reports dead once that action reaches its end.
 */
package com.nortator.TX;

import framework.Sys;
import framework.animation.Playerr;

import javax.microedition.lcdui.Graphics;

public class TX_Bomb extends TX
{

	public TX_Bomb(float _x, float _y)
	{
		PlayerrTX = new Playerr(Sys.spriteRoot + "effect-bomb", "tx-bomb");

		x = _x;
		y = _y;

		isdead = false;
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
	public void render(Graphics g)
	{
		PlayerrTX.paint(g, x, y, false, false, 0, 2, 2);

	}

	@Override
	public boolean dead()
	{
		return isdead;
	}

}
