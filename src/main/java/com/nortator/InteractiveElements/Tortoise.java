/*
 * A tortoise that plays an entry animation, then walks horizontally at speed units per frame. It
 * moves left when direction is 0; otherwise it moves right with a mirrored sprite. Reaching x
 * -1180 or 1970 clamps it there and starts an exit animation, after which it dies. On contact
 * while the hero is moving forward, isHit adds 180 to the hero's lastNowN and starts a 40-frame
 * timer.
 */
package com.nortator.InteractiveElements;

import cat.platform.android.resource.SoundPlayer;

import com.nortator.Main.MainGame;

import framework.Global;
import framework.Sys;
import framework.animation.Playerr;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * 乌龟：如果主角与其碰撞，则不会受到影响 如果乌龟碰撞到主角，主角自动后退
 */
public class Tortoise extends Props {
	int direction;// 移动方向 0:由右边移动到左边 1：由左边移动到右边
	float speed;// 乌龟的移动速度 单位：像素/帧

	float map_x = 0,
			map_y = 0;
	Image map;

	public Tortoise(float x, float y, float speed, int direction, Image map) {
		this.props = new Playerr(Sys.spriteRoot + "scene-tortoise", "daoju");
		this.x = x;
		this.y = y;
		state = 0;
		isdead = false;
		this.direction = direction;
		this.speed = speed;
		this.map = map;
	}

	@Override
	public void render(Graphics g) {
		if (direction == 0) {
			props.paint(g, x, y);
		} else {
			props.paint(g, x, y, true, false, 0, 1f, 1f);
		}

	}

	@Override
	public void Logic() {
		switch (state) {
		case 0:
			props.playAction(0, 1);
			if (props.isEndKeep()) {
				state = 1;
			}
			break;
		case 1:
			if (direction == 0) {
				x -= speed;
			} else {
				x += speed;
			}
			props.playAction(1, 1);
			// Checked after moving, so an overshoot is snapped back to the boundary before the
			// exit animation starts.
			if (x <= -1180) {
				x = -1180;
				state = 2;
			} else if (x >= 1970) {
				x = 1970;
				state = 2;
			}
			break;
		case 2:
			props.playAction(2, 1);
			if (props.isEndKeep()) {
				isdead = true;
			}
			break;
		default:
			break;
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
		// While Global.hero_HitTortoise is set, further contact is ignored; the radius is the
		// collision range plus 10.
		if (Math.sqrt(dy * dy + dx * dx) < Global.hero_CollisionRange + 10
				&& !Global.hero_HitTortoise) {
			// When Hero_speed is zero or negative, contact only plays the sound and still returns
			// true.
			if (MainGame.intance.hero.Hero_speed > 0) {

				Global.hero_HitTortoise = true;
				MainGame.intance.hero.lastNowN = MainGame.intance.hero.lastNowN + 180;
				MainGame.intance.hero.hero_HitTortoise_time = 40;
			}

			if (Global.isPlayMusic) {
				SoundPlayer.play(20, true);
			}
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
