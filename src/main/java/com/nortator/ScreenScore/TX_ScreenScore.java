/*
 * Floating score number drawn from digit images; y drops 5 per Logic call, and on the 61st call
 * age reaches 61 and isdead is set, leaving y 305 less than at start.
 */
package com.nortator.ScreenScore;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import framework.util.Tool;

import javax.microedition.lcdui.Graphics;

public class TX_ScreenScore extends ScreenScore{

	public TX_ScreenScore(TextureRegion[] _shuziT,float _x,float _y,int _score) {
		// shuziT is static, so each new instance replaces the digit images used by all instances.
		shuziT=_shuziT;
		x=_x;
		y=_y;
		score=_score;
		age=0;
		this.isdead=false;
		this.PlayerrTX_isClear=true;
	}
	int score;
	int age;
	public static TextureRegion[] shuziT;
	public void render(Graphics g) {
		g.draw(shuziT[10], x-30, y, 0);
		Tool.drawNum(g, shuziT, score+"", (int)x,(int) y, 26, 33, 0, 0, 5);
	}
	

	@Override
	public void Logic() {
		age++;
		if(age>60){
			isdead=true;
		}
		y-=5;
	}

	@Override
	public boolean dead() {
		return isdead;
	}
}
