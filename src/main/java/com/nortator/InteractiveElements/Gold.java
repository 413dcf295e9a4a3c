/*
 * A coin that homes in on the hero: every Logic call recomputes a velocity toward the hero's
 * current position and moves 40 units along it. When isHit finds the hero within the collision
 * range minus 10, the coin adds its score to Global.NowScore, flags the score display and dies,
 * after which render skips it.
 */
package com.nortator.InteractiveElements;

import cat.platform.android.resource.SoundPlayer;

import com.nortator.Main.MainGame;

import framework.Global;
import framework.Sys;
import framework.animation.Playerr;

import javax.microedition.lcdui.Graphics;

/**
 * 金币
 */
public class Gold extends Props {
	float[] velocity;// 线速度

	public Gold(float x, float y, int score) {
		this.props = new Playerr(Sys.spriteRoot + "effect-gold", "tx-jinbi-zhuangji");
		this.x = x;
		this.y = y;
		isdead = false;
		this.score = score;
	}

	@Override
	public void render(Graphics g) {
		if (!isdead) {
			props.paint(g, x, y);
		}
	}

	/**
	 * Divides by the Manhattan distance, so |vx| + |vy| equals linerSpeed; for an offset of (30,
	 * -10) at speed 40, tdis is 40 and the result is (30, -10). The result is also stored in
	 * velocity, which Logic reads.
	 */
	public float[] calcSpeed(float fromx, float fromy, float tox, float toy,
			float linerSpeed) {
		velocity = new float[2];
		float xdis = tox - fromx;
		float ydis = toy - fromy;
		float tdis = Math.abs(xdis) + Math.abs(ydis);
		velocity[0] = xdis / tdis * linerSpeed;
		velocity[1] = ydis / tdis * linerSpeed;
		return velocity;
	}

	@Override
	public void Logic() {
		this.calcSpeed(x, y, MainGame.intance.hero.HeroX,
				MainGame.intance.hero.HeroY, 40);
		this.x += velocity[0];
		this.y += velocity[1];
		props.playAction(0, 1);
	}

	@Override
	public boolean dead() {
		return isdead;
	}

	int score;

	@Override
	public boolean isHit(float x_hero, float y_hero) {
		boolean isHit = true;
		float dy = this.y - y_hero;
		float dx = this.x - x_hero;
		if (Math.sqrt(dy * dy + dx * dx) < Global.hero_CollisionRange - 10) {
			if (Global.isPlayMusic) {
				SoundPlayer.play(12, true);
			}
			// Collecting a coin restarts the pass icon and warning blinks and the marker count at 1.0.
			MainGame.intance.passIconAlpha = 1.0f;
			MainGame.intance.markerFrame = 1.0f;
			MainGame.intance.warningAlpha = 1.0f;
			Global.NowScore += score;
			Global.isShow_Lostscore = true;
			isdead = true;
		} else {
			isHit = false;
		}
		return isHit;
	}

	@Override
	public void render_map(Graphics g) {

	}

}
