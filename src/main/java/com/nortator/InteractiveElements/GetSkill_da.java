/*
 * A pickup that appears at a random x between -800 and 1700 on y 0 and adds one to
 * Global.skillNum_Larger when the hero touches it. It draws frame 0 of the item sprite. Unclaimed,
 * it expires after 300 Logic calls. Once claimed, it stays in state 1 and grows from scale 1 by
 * 0.05 per frame until it passes 1.5, about ten frames, then dies.
 */
package com.nortator.InteractiveElements;

import cat.platform.android.resource.SoundPlayer;

import framework.Global;
import framework.Sys;
import framework.animation.Playerr;
import framework.util.Tool;

import javax.microedition.lcdui.Graphics;

/**
 * 大技能道具，拾取后增加大技能数量
 */
public class GetSkill_da extends Props {
	int frameCount = 0;
	float bian = 1;

	public GetSkill_da() {
		this.props = new Playerr(Sys.spriteRoot + "item", "get-skill-num");
		isdead = false;

		state = 0;

		x = Tool.getRandomIn(-800, 1700);
		y = -0;
	}

	@Override
	public void render(Graphics g) {
		if (state == 0) {
			props.getFrame(0).paintFrame(g, x, y);
		} else {
			props.getFrame(0).paintFrame_center(g, x, y, 0, bian, bian);
		}
	}

	@Override
	public void Logic() {
		if (state == 0) {
			frameCount++;
			if (frameCount >= 300) {
				isdead = true;
			}
		} else {
			bian += 0.05;
			if (bian > 1.5) {
				isdead = true;
			}
		}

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
		if (Math.sqrt(dy * dy + dx * dx) < Global.hero_CollisionRange - 10
				&& state == 0) {
			if (Global.isPlayMusic) {
				SoundPlayer.play(17, true);
			}
			// 获取技能数量
			Global.skillNum_Larger++;
			Global.skill_add_da = true;
			state = 1;
		} else {
			isHit = false;
		}
		return isHit;
	}

	@Override
	public void render_map(Graphics g) {

	}
}
