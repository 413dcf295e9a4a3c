/*
 * A bomb item that falls under gravity in the air, slows to rest below Hero.WATHER_HEIGHT, then
 * switches to a second resting animation. Logic advances the motion and the minimap position, and
 * kills the bomb once it leaves the 150-unit side margins or sinks past y 950. On contact, isHit
 * makes the hero giddy, spawns an effect, plays a sound and removes the bomb.
 */
package com.nortator.InteractiveElements;

import cat.platform.android.resource.SoundPlayer;

import com.nortator.Main.Hero;
import com.nortator.Main.MainGame;

import framework.Global;
import framework.Sys;
import framework.animation.Playerr;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * 宝瓶
 */
public class Bomb extends Props {
	float sky_G = 0.4f;// 天空重力
	float sky_Water = 0;
	float MaxSpeed = 20; // 最大速度
	java.util.Random ran = new java.util.Random();

	float speed_x = 0;
	float speed_y = 0;
	float map_x = 0, map_y = 0;
	Image map;

	public Bomb(float x, float y, float speed_x, float speed_y, Image map) {
		this.props = new Playerr(Sys.spriteRoot + "enemy5-bomb", "daoju");
		// nextInt() % 10 lies in -9..9, so the in-water deceleration ranges from 0.02 to 0.38 per
		// frame, and a remainder of 0 gives 0.2.
		sky_Water = (ran.nextInt() % 10 + 10) * 0.01f * 2;
		this.x = x;
		this.y = y;
		this.speed_x = speed_x;
		this.speed_y = speed_y;
		state = 0;
		isdead = false;
		this.map = map;
	}

	@Override
	public void render(Graphics g) {

		props.paint(g, x, y);
	}

	@Override
	public void Logic() {
		if (x < (Global.CreatEnemyLeft + 150)
				|| x > (Global.CreatEnemyRight - 150) || y > 800 + 150) {
			isdead = true;
		}
		if (state == 0) {
			props.playAction(0, 1);
			if (y < Hero.WATHER_HEIGHT) {
				// Starting from rest, 0.4 per frame reaches the MaxSpeed cap of 20 after 50
				// frames.
				speed_y += sky_G;
				if (speed_y >= MaxSpeed) {
					speed_y = MaxSpeed;
				}
				y += speed_y;
			} else {
				speed_y -= sky_Water;
				// Once the water drag cancels the fall, horizontal drift stops too and the bomb
				// rests in state 1.
				if (speed_y <= 0) {
					speed_y = 0;
					speed_x = 0;
					state = 1;
				}
				y += speed_y;
			}
			x += speed_x;
		} else {
			props.playAction(1, 1);
		}
		int w = Global.CreatEnemyRight - Global.CreatEnemyLeft;
		int h = 800 * 2;
		map_x = Global.map_leftX + (x - Global.CreatEnemyLeft) * Global.map_W / w;
		map_y = Global.map_leftY + (y + 560 - 0) * Global.map_H / h;

	}

	@Override
	public boolean dead() {
		return isdead;
	}

	@Override
	public boolean isHit(float x_hero, float y_hero) {
		boolean isHit = true;
		float dy = this.y - y_hero;
		float dx = this.x - x_hero;
		// Contact is ignored while the hero is already giddy, or while Hero_WaterAttack and
		// Hero_SkillsToPrepare are both set.
		if (Math.sqrt(dy * dy + dx * dx) < Global.hero_CollisionRange - 10
				&& !Global.hero_Giddy
				&& (!MainGame.intance.hero.Hero_WaterAttack
						|| !MainGame.intance.hero.Hero_SkillsToPrepare)) {
			MainGame.intance.enemyManager.create_TX(4, x, y);
			if (Global.isPlayMusic) {
				SoundPlayer.play(1, true);
			}
			Global.hero_Giddy = true;
			isdead = true;
		} else {
			isHit = false;
		}
		return isHit;
	}

	@Override
	public void render_map(Graphics g) {
		g.drawImage(map, map_x, map_y, 0);

	}
}
