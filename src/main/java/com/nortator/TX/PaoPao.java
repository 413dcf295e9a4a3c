/*
 * Short-lived spinning image effect: the constructor picks one of two images at random, and Logic
 * raises it 1 pixel per call and turns it. Once y is below 350 it goes transparent and reports
 * dead.
 */
package com.nortator.TX;

import framework.util.Tool;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class PaoPao extends TX
{
	boolean getKind=false;
	
	public PaoPao(float _x, float _y,Image im1,Image im2)
	{
		PlayerrTX_isClear = true;
		x = _x;
		y = _y;

		isdead = false;
		getKind=Tool.getRandomBoolean();
		this.im1=im1;
		this.im2=im2;
	}
	int angle = 0;
	float alth=1;
	@Override
	public void render(Graphics g)
	{

		g.setColor(1, 1, 1, alth);

		if(getKind)
			g.drawImage(im1, x, y, 0, 1,1, angle);
		else
			g.drawImage(im2, x, y, 0, 1,1, angle);
	
	
	}

	Image im1;
	Image im2;

	@Override
	public void Logic()
	{
		if (y < 350)
		{
			// alth starts at 1, so the first call below 350 takes it to 0 and marks the effect
			// dead; an effect created above that line ends on its first Logic call.
			alth=alth-1;
			if(alth<=0)isdead =true;
		}
		else
		{
			y -= 1;
		}
		angle++;
		if (angle > 360)
		{
			angle = 0;
		}

	}

	@Override
	public boolean dead()
	{
		return isdead;
	}

}
