/*
 * A looping vortex sprite that captures the hero. When isHit finds the hero within the collision
 * range minus 10 while the vortex is in state 0, it moves to state 1, sets Global.hero_roation and
 * places the hero at the vortex's position in hero state 9. Logic marks it dead once
 * Global.hero_roation is false again in state 1, and projects its world position onto the minimap
 * for render_map.
 */
package com.nortator.InteractiveElements;

import com.nortator.Main.Hero;
import com.nortator.Main.MainGame;

import framework.Global;
import framework.Sys;
import framework.animation.Playerr;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * 气流漩涡
 */
public class AirflowWhirlpool extends Props {
	int angle;
	float map_x = 0, map_y = 0;
	float Alth;
	Image map;

	public AirflowWhirlpool(float x, float y, float speed_x, int score,
			int life, Image map) {
		this.props = new Playerr(Sys.spriteRoot + "scene-vortex", "daoju");
		this.x = x;
		this.y = y;
		state = 0;
		isdead = false;
		Alth = 1.0f;
		this.map = map;
	}

	@Override
	public void render(Graphics g) {

		props.paint(g, x, y);
	}

	@Override
	public void Logic() {
		props.playAction(0, 1);
		if (!Global.hero_roation && state == 1) {
			isdead = true;
		}
		// Scales x across the span from CreatEnemyLeft to CreatEnemyRight, and y plus 560 across
		// 1600 units, so y 240 lands at half of map_H.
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
		if (state == 0
				&& Math.sqrt(dy * dy + dx * dx) < Global.hero_CollisionRange - 10) {
			state = 2;
			Props_hit = false;
			state = 1;
			Global.hero_roation = true;
			Hero.state = 9;//漩涡
			MainGame.intance.hero.antimationIndex = 9;//漩涡
			MainGame.intance.hero.HeroX = x;
			MainGame.intance.hero.HeroY = y;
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
