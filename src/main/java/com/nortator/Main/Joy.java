/*
 * Draws an on-screen joystick: a base image with a knob that follows the touch. init places the
 * base 20 px in from the bottom-left corner and puts the knob at the base's center. Touch events
 * work out the distance and the angle n, and render draws the knob that far along the angle, or at
 * the center when the stick is not down.
 */
package com.nortator.Main;

import framework.Global;
import framework.Sys;
import framework.util.Tool;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// 遥杆类
public class Joy {
	public Image joyUP;// 遥杆方块
	public Image joyDown;// 遥杆底座
	public float joyDownX = 0;// 底座的横坐标
	public float joyDownY = 0;// 底座的纵坐标
	public float joyUPX = 0;// 方块的横坐标
	public float joyUPY = 0;// 方块的纵坐标
	public float joyDistance = 0;// 遥感点与遥杆间的距离
	/**
	 * Static, so all Joy objects share it; the constructor resets it, and render forces it to
	 * false during ElasticityBirdTime or when the hero is in the giddy state.
	 */
	static public boolean isDown;// 遥杆是否被按下
	public boolean joyUp_isDown = false;// 顶杆
	public int joyDistanceMAX = 0;// 遥感点与摇杆间最大距离。
	public float n = -180;// 方块相对底座中心的角度（度）
	float joyUPX1 = 0;// 方块的横坐标
	float joyUPY1 = 0;
	public Joy() {
		isDown = false;
	}

	public void clear() {
		joyUP.clearPack("joy");
		joyDown.clearPack("joy");
	}

	public void init() {
		
		joyUP=Tool.getImage(Sys.texturePacker, "game-menu16", "joy");
		joyDown=Tool.getImage(Sys.texturePacker, "game-menu17", "joy");
		
		joyDownX = 20;
		joyDownY = Global.scrHeight-joyDown.getHeight()-20;
		joyUPX = joyDownX + (joyDown.getWidth() >> 1);
		joyUPY = joyDownY + (joyDown.getHeight() >> 1);
		// The knob can move at most half the base width from the center; e.g. a 100 px base allows
		// 50 px.
		joyDistanceMAX = joyDown.getWidth() >> 1;
		
	}

	public void render(Graphics g) {
		
		
		//弹羽状态时，无滑块
		if(Global.ElasticityBirdTime||Hero.state==Hero.Hero_Giddy){
			isDown=false;
		}
		g.drawImage(joyDown, this.joyDownX, this.joyDownY, 0);
		if (!isDown)
			g.drawImage(joyUP, this.joyUPX - (joyUP.getWidth() >> 1),
					this.joyUPY - (joyUP.getHeight() >> 1),  0);
		else {
			float jiao = (float) (n * Math.PI / 180);
			float joyUPX1 = (float) (joyUPX + joyDistance * Math.cos(jiao));
			float joyUPY1 = (float) (joyUPY + joyDistance * Math.sin(jiao));
			g.drawImage(joyUP, joyUPX1 - (joyUP.getWidth() >> 1),
					joyUPY1 - (joyUP.getHeight() >> 1),   0);
		}

	}

	public void setN(float _x, float _y) 
	// 根据手指位置,更改方块显示
	{
		// The distance is clamped here, before the angle is taken; e.g. a touch 60 right and 80
		// down of center gives 100, which is clamped to 50, with n≈53.13°, so the knob is drawn at
		// center+(30,40).
		if (joyDistance > joyDistanceMAX)
			joyDistance = joyDistanceMAX;

		float jiao = (float) Math.atan2(_y - joyUPY, _x - joyUPX);
		n = (float) (jiao * 180 / Math.PI);

	}

	public void TouchDown(float _x, float _y) {
		joyDistance = (float) Math.sqrt((_x - joyUPX) * (_x - joyUPX)
				+ (_y - joyUPY) * (_y - joyUPY));

		// Only touches within 120 px of the center engage the stick; a touch farther away still
		// updates joyDistance but leaves isDown unchanged.
		if (Math.sqrt((_x - joyUPX) * (_x - joyUPX) + (_y - joyUPY)
				* (_y - joyUPY)) < 120) {
			setN(_x, _y);
			isDown = true;
		}

	}

	public void TouchUp(float _x, float _y) {
		isDown = false;
		setN(_x, _y);

	}

	public void TouchMove(float _x, float _y) {
		joyDistance = (float) Math.sqrt((_x - joyUPX) * (_x - joyUPX)
				+ (_y - joyUPY) * (_y - joyUPY));
		if (isDown) {
			setN(_x, _y);

		}

	}


}
