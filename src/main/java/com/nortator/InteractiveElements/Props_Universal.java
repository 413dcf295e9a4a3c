/*
 * A floating item, drawn as one of three sprites, that bobs in place until the hero touches it,
 * then spins and flies toward enemy_x, enemy_y at 40 units per frame. A second collision through
 * isHit_brid while flying ends it with a sound. Leaving the play area or No_birds being set also
 * ends it. State 2 then fades it out over about 31 frames.
 */
package com.nortator.InteractiveElements;

import cat.platform.android.resource.SoundPlayer;

import com.nortator.Main.MainGame;

import framework.Global;
import framework.Sys;
import framework.animation.Playerr;
import framework.util.Tool;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * 万能道具
 */
public class Props_Universal extends Props {
	float[] velocity;// 线速度
	float map_x = 0, map_y = 0;
	int MoveTime = 0;
	int frameCounter = 0;
	int moveIndex;
	/**
	 * Offsets added to y while idle: after the leading 0, four +1 steps then four -1 steps repeat,
	 * so each pass moves 20 units each way and returns to the start.
	 */
	int[] moveOffsets = { 0, 1, 1, 1, 1, -1, -1, -1, -1, 1, 1, 1, 1, -1, -1,
			-1, -1, 1, 1, 1, 1, -1, -1, -1, -1, 1, 1, 1, 1, -1, -1, -1, -1 };
	int angle;
	boolean isMiss;
	float Alth;
	Image map;

	public Props_Universal(float x, float y, float speed_x, int score,
			int life, int PropsType, Image map) {
		// PropsType must be 0, 1 or 2; any other value leaves props unset.
		switch (PropsType) {
		case 0:
			this.props = new Playerr(Sys.spriteRoot + "scene-pawpaw", "daoju");
			break;
		case 1:
			this.props = new Playerr(Sys.spriteRoot + "scene-popcan", "daoju");
			break;
		case 2:
			this.props = new Playerr(Sys.spriteRoot + "scene-wood", "daoju");
			break;
		}

		this.x = x;
		this.y = y;
		state = 0;
		isdead = false;
		angle = Tool.getRandomIn(0, 180);
		enemy_x = 0;
		enemy_y = 0;
		isMiss = false;
		Alth = 1;
		Props_hit = false;
		No_birds = false;
		EnemyID = -1;
		this.map = map;
		moveIndex = 0;
	}

	@Override
	public void render(Graphics g) {
		if (state == 2) {
			g.setColor(1f, 1f, 1f, Alth);
		}
		props.paint(g, x, y, false, false, angle, 1f, 1f);
		g.setColor(1f, 1f, 1f, 1f);
	}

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
		// Checked before the state branches, so an item that is off screen or flagged by No_birds
		// starts fading in the same frame.
		if (x < -1450 || x > 2300 || y > 800 + 100 || y < -300 || No_birds) {
			state = 2;
		}
		if (state == 0) {
			frameCounter++;
			// moveIndex advances every fifth frame, since the counter resets only after it exceeds
			// 4.
			if (frameCounter > 4) {
				moveIndex++;
				frameCounter = 0;
			}
			if (moveIndex > moveOffsets.length - 1) {
				moveIndex = 0;
			}
			y += moveOffsets[moveIndex];
			props.playAction(0, 1);
		} else {
			// Every state other than idle turns the sprite by 40 per frame.
			angle += 40;
		}
		// 如果被攻击
		if (state == 1) {
			this.calcSpeed(x, y, enemy_x, enemy_y, 40);
			this.x += velocity[0];
			this.y += velocity[1];
		} else if (state == 2) {
			Alth -= 0.033f;
			if (Alth <= 0) {
				isdead = true;
			}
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
		// isMiss lets this trigger at most once, using a fixed 50-unit radius rather than the
		// hero's collision range.
		if (Math.sqrt(dy * dy + dx * dx) < 50 && !isMiss) {
			state = 1;
			Props_hit = true;
			isMiss = true;
			MainGame.intance.enemyManager.getPropsPosition(x);
		} else {
			isHit = false;
		}
		return isHit;
	}

	@Override
	public boolean isHit_brid(float x_hero, float y_hero) {
		boolean isHit = true;
		float dy = this.y - y_hero;
		float dx = this.x - x_hero;
		if (state == 1 && !isdead
				&& Math.sqrt(dy * dy + dx * dx) < Global.hero_CollisionRange - 10
				&& isMiss) {
			state = 2;
			Props_hit = false;
			if (Global.isPlayMusic) {
				SoundPlayer.play(13, true);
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
