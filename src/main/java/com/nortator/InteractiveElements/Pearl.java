/*
 * A shell that opens through two one-shot animations, then waits open in state 2 for 180 frames
 * before fading away unclaimed in state 4. If the hero comes within the collision range plus 30
 * during that wait, it switches to state 3, plays a sound and awards 400 points with a floating
 * score. Both fading states lower Alth each frame, and render applies it as the draw alpha.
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
 * 贝壳
 */
public class Pearl extends Props {
	float map_x = 0, map_y = 0;
	int time;
	Image map;
	float Alth;

	public Pearl(float x, float y, Image map) {
		this.props = new Playerr(Sys.spriteRoot + "scene-shell", "daoju");
		this.x = x;
		this.y = y;
		state = 0;
		isdead = false;
		time = 0;
		this.map = map;
		Alth = 1.0f;
	}

	@Override
	public void render(Graphics g) {
		if (state == 3 || state == 4) {
			g.setColor(1f, 1f, 1f, Alth);
		}
		props.paint(g, x, y);
		// Restores full opacity so the fade does not carry over to whatever is drawn next.
		g.setColor(1f, 1f, 1f, 1f);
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
			props.playAction(1, 1);
			if (props.isEndKeep()) {
				state = 2;
			}
			break;
		case 2:
			// time only counts while the shell is open, so the 180-frame window starts after both
			// opening animations end.
			time++;
			if (time > 180) {
				state = 4;
			}
			props.playAction(2, 1);
			break;
		case 3:
			props.playAction(3, 1);
			// Losing 0.033 per frame, Alth reaches zero after 31 frames, and the shell is then
			// removed.
			Alth -= 0.033f;
			if (Alth <= 0) {
				Alth = 0;
				isdead = true;
			}
			break;
		case 4:
			props.playAction(4, 1);
			Alth -= 0.033f;
			if (Alth <= 0) {
				Alth = 0;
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
		if (state == 2
				&& Math.sqrt(dy * dy + dx * dx) < Global.hero_CollisionRange + 30) {
			state = 3;
			Props_hit = false;
			if (Global.isPlayMusic) {
				SoundPlayer.play(13, true);
			}
			MainGame.intance.enemyManager.create_Score(x, y, 400);
			Global.NowScore += 400;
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
