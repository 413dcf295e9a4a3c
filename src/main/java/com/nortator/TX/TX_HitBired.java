/*
 * Hit effect built from the effect-hit1 animation and drawn at 1.5 scale at a fixed point. Logic
 * plays action 0, and the effect is dead once that action reaches its end.
 */
package com.nortator.TX;

import framework.Sys;
import framework.animation.Playerr;

import javax.microedition.lcdui.Graphics;

public class TX_HitBired extends TX
{
	public TX_HitBired(float _x, float _y)
	{
		PlayerrTX = new Playerr(Sys.spriteRoot + "effect-hit1", "tx-jinbi-zhuangji");
		x = _x;
		y = _y;

		isdead = false;

	}

	@Override
	public void render(Graphics g)
	{

		PlayerrTX.paint(g, x, y, false, false, 0, 1.5f, 1.5f);

	}

	@Override
	public void Logic()
	{
		PlayerrTX.playAction(0, 1);
		if (PlayerrTX.isEndKeep())
			isdead = true;

	}

	@Override
	public boolean dead()
	{
		return isdead;
	}

}
