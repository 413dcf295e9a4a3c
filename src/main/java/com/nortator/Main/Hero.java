/*
 * Controls a player character that swims below a water line at HeroY 260 and jumps above it, with
 * stun and spin states, two skills and a minimap marker. Each frame logic() updates the shared
 * static state through HeroMove(), setYun() or Hero_Rotation(), advances HeroIndex in
 * setFrameSpeed(), eases the heading toward level in setNormal() while swimming, and steps the
 * active skill phase. render() then reads antimationIndex, HeroIndex, lastNowN and the skill
 * fields to draw. init() must run before logic(), render() or clear(), because it creates the
 * animations and particle effect they use.
 */
package com.nortator.Main;

import cat.platform.android.resource.SoundPlayer;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;

import framework.Global;
import framework.Sys;
import framework.animation.Playerr;
import framework.util.Tool;

import java.util.ArrayList;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Hero {

	/**
	 * Current movement state, holding one of the Hero_* state values; it is static, so every Hero
	 * instance shares it.
	 */
	public static int state = 0;

	/**
	 * State value for the stun that plays action 1 of Hero_Skill; render() also accepts it as an
	 * antimationIndex value.
	 */
	public static final int Hero_Giddy = 8;

	/**
	 * HeroY grows downward, so a value below 260 means the hero is above the water; crossing
	 * upward starts a jump and crossing downward ends one.
	 */
	public static final int WATHER_HEIGHT = 260;

	// 动画帧号
	public static int HeroIndex = 0;

	/**
	 * render() stores left for headings within 90 degrees of 0 or 360 and right for the rest, and
	 * setNormal() eases the heading toward 0 or 180 to match.
	 */
	private final int left = 1, right = 2;
	public int hero_Direction = left;

	/**
	 * As states, Add and Lower are swimming with the stick held and released, HeadUp and HeadDown
	 * are the turn animations, goUp_Lower and goDown_Add are the rising and falling halves of a
	 * jump, goinWater is the slide after landing, and Rotation is the spin.
	 */
	public final int Hero_NORMAL_Add = 0, Hero_Normal_Lower = 1,
			Hero_Normal_HeadUp = 2, Hero_Normal_HeadDown = 3,
			Hero_goUp_Lower = 5, Hero_goDown_Add = 6, Hero_goinWater = 7,
			Hero_Rotation = 9;

	// 角色动画
	private Playerr Hero_move, Hero_HendUp, Hero_HeadDown, Hero_Attack,
			Hero_Skill, Hero_Skill_TX;

	// 动画类型
	public int antimationIndex = 0;
	/**
	 * Speed along the heading in units per frame, capped at hero_speed_Max; at 0.2 per frame it
	 * takes 100 frames to go from 0 to 20.
	 */
	public float Hero_speed = 0;

	// 角色坐标
	public float HeroX = 400, HeroY = 300;
	// 攻击角度
	private int angle;

	float N = 0, joyN = 0;

	private Playerr heroWater;

	public float hero_SkySpeed = 0, hero_SkySpeed_X = 0, hero_SkySpeed_Y = 0;

	private final float hero_HitTortoise = 0.2f, hero_speed_Max = 20,
			hero_angle = 10; // 加速度

	// 移动加速度
	private final float hero_moveAdd_G = 0.2f, hero_moveLower_G = 0.3f,
			hero_moveGoUp_G = 1f, hero_moveGoDown_G = 1.2f,
			hero_moveInWater_G = 0.1f;
	private final int hero_moveInWater_LowerSum = 10;
	/**
	 * Added to Hero_speed when leaving the water, so a hero at top speed 20 launches at 26.
	 */
	private final float hero_AddOutWater = 6;

	public int Hero_goinWater_time = 0;
	/**
	 * Hero_Rotation() decrements this each frame and ends the spin once it drops below zero, so a
	 * spin from 60 lasts 61 frames.
	 */
	private int Hero_Rotation_time = 60;

	private int Hero_Rotation_n = 0;

	/**
	 * Stun countdown used while Global.hero_HitTortoise is set; from 40 it runs 41 frames before
	 * the flag is cleared.
	 */
	public float hero_HitTortoise_time = 40;

	/**
	 * 攻击1
	 */
	// 背包技能
	public boolean Hero_WaterAttack = false;
	// 攻击时间
	public int Hero_WaterAttack_time = 60;

	/**
	 * 攻击2
	 */
	// 大招
	public boolean Hero_Larger = false;
	/**
	 * logic() counts this down from 750 and restores normal size once it goes below zero, after
	 * 751 frames.
	 */
	public int Hero_Larger_time = 750;

	/**
	 * 攻击3
	 */
	public boolean Hero_SkillsToPrepare = false;
	/**
	 * Skill being prepared: 0 for the water attack, 1 for the enlargement, -1 for none; read when
	 * the preparation animation ends.
	 */
	public int hero_skill_index = -1;

	/**
	 * Hero_Larger_zhi is the drawing scale for every hero sprite, 1 normally and up to 2 enlarged;
	 * Hero_Larger_t counts enlargement frames to shape its wobble.
	 */
	public float Hero_Larger_zhi = 1.0f, Hero_Larger_t = 0;

	// 背包技能XY坐标
	public float Skill_water_X[] = new float[4], Skill_water_Y[] = new float[4];

	public float getSkill_water_X, getSkill_water_Y;

	/**
	 * render() reorders this array together with waterN, so an index does not stay tied to one
	 * instance.
	 */
	private Playerr Hero_Skill_water[] = new Playerr[4];

	/**
	 * Each field is dereferenced without a null check, so init() must have run first.
	 */
	public void clear() {
		Hero_move.clear();
		Hero_HendUp.clear();
		Hero_HeadDown.clear();
		Hero_Attack.clear();
		Hero_Skill.clear();
		Hero_Skill_TX.clear();
		for (int i = 0; i < 4; i++) {
			Hero_Skill_water[i].clear();
		}
		particle.dispose();
	}

	/**
	 * Restores the starting values without reloading resources, unlike init(); it also releases
	 * the stick flag and recentres the camera.
	 */
	public void resetHero() {
		hero_Direction = left;

		state = Hero_NORMAL_Add;

		antimationIndex = Hero_NORMAL_Add;

		Hero_speed = 0;

		HeroX = 400;
		HeroY = 300;
		HeroIndex = 0;
		hero_SkySpeed = 0;
		hero_SkySpeed_X = 0;
		hero_SkySpeed_Y = 0;

		N = 0;
		joyN = 0;

		Hero_Rotation_time = 60;
		Hero_Rotation_n = 0;
		hero_HitTortoise_time = 40;

		hero_skill_index = -1;
		Hero_SkillsToPrepare = false;
		Hero_WaterAttack = false;
		Hero_Larger = false;
		for (int i = 0; i < 4; i++) {
			Skill_water_X[i] = 0;
			Skill_water_Y[i] = 0;
		}
		getSkill_water_X = 0;
		getSkill_water_Y = 0;

		Hero_Larger_t = 0;
		Hero_Larger_time = 750;
		Hero_Larger_zhi = 1.0f;

		t = 0;
		lastNowN = 0;

		Joy.isDown = false;

		Hero_goinWater_time = 0;

		hero_jiansu = false;

		// The camera Y is flipped against Global.scrHeight because HeroY grows downward.
		flyingFishMain.instance.root.getCamera().position.x=HeroX;
		flyingFishMain.instance.root.getCamera().position.y=Global.scrHeight-HeroY;
	}

	/**
	 * Loads the animations and particle effect, then sets the same starting values as resetHero(),
	 * except that Joy.isDown is left as is.
	 */
	public void init() {
		Hero_move = new Playerr(Sys.spriteRoot + "hero1", "hero");
		Hero_HendUp = new Playerr(Sys.spriteRoot + "hero2", "hero");
		Hero_HeadDown = new Playerr(Sys.spriteRoot + "hero3", "hero");
		Hero_Attack = new Playerr(Sys.spriteRoot + "hero4", "hero");
		Hero_Skill = new Playerr(Sys.spriteRoot + "hero5", "hero");
		Hero_Skill_TX = new Playerr(Sys.spriteRoot + "explode", "skill-tx");

		// 初始化背包技能
		for (int i = 0; i < 4; i++) {
			Hero_Skill_water[i] = new Playerr(Sys.spriteRoot + "waterskill",
					"skill1");
		}
		hero_Direction = left;

		state = Hero_NORMAL_Add;

		antimationIndex = Hero_NORMAL_Add;

		Hero_speed = 0;

		HeroX = 400;
		HeroY = 300;
		HeroIndex = 0;
		hero_SkySpeed = 0;
		hero_SkySpeed_X = 0;
		hero_SkySpeed_Y = 0;

		N = 0;
		joyN = 0;

		Hero_Rotation_time = 60;
		Hero_Rotation_n = 0;
		hero_HitTortoise_time = 40;

		hero_skill_index = -1;
		Hero_SkillsToPrepare = false;
		Hero_WaterAttack = false;
		Hero_Larger = false;
		for (int i = 0; i < 4; i++) {
			Skill_water_X[i] = 0;
			Skill_water_Y[i] = 0;
		}
		getSkill_water_X = 0;
		getSkill_water_Y = 0;

		Hero_Larger_t = 0;
		Hero_Larger_time = 750;
		Hero_Larger_zhi = 1.0f;

		t = 0;
		lastNowN = 0;

		Hero_goinWater_time = 0;

		hero_jiansu = false;

		particle = new ParticleEffect();
		particle.load(
				Gdx.files.internal(Sys.imgRoot + "watherEffect02"),
				Gdx.files.internal(Sys.imgRoot));
		
		// A duration of Integer.MAX_VALUE keeps the effect emitting instead of finishing.
		particle.setDuration(Integer.MAX_VALUE);
		particle.start();

		flyingFishMain.instance.root.getCamera().position.x=HeroX;
		flyingFishMain.instance.root.getCamera().position.y=Global.scrHeight-HeroY;
	}

	/**
	 * During skill preparation draws a black 1600 by 960 backdrop centred on the saved position
	 * with the skill animations on top; during the water attack draws only the four orbiting
	 * animations; otherwise draws the sprite chosen by antimationIndex, rotated by lastNowN.
	 */
	public void render(Graphics g) {
		if (Hero_SkillsToPrepare) {
			g.setColor(0f, 0f, 0f, 1f);
			g.fillRect(Skill_water_X[0] - 800, Skill_water_Y[0] - 480, 1600,
					960);
			g.setColor(1f, 1f, 1f, 1f);
			if (!Hero_Skill_TX.isEndKeep()) {
				Hero_Skill_TX.paint(g, Skill_water_X[0], Skill_water_Y[0]);
			}
			Hero_Skill.paint(g, Skill_water_X[0], Skill_water_Y[0], false,
					false, angle, Hero_Larger_zhi, Hero_Larger_zhi);

		} else if (Hero_WaterAttack) {

			// Sorts waterN into descending order by exchange, swapping each Playerr along with its
			// angle; angle and heroWater serve as the swap temporaries.
			for (int i = 0; i < Hero_Skill_water.length; i++) {
				for (int j = i; j < Hero_Skill_water.length; j++) {
					if (waterN[i] < waterN[j]) {
						angle = waterN[i];
						waterN[i] = waterN[j];
						waterN[j] = angle;

						heroWater = Hero_Skill_water[i];
						Hero_Skill_water[i] = Hero_Skill_water[j];
						Hero_Skill_water[j] = heroWater;
					}
				}
			}

			// Drawn at 1.5 times scale at the positions logic() computed; the hero itself is not
			// drawn in this phase.
			for (int i = 0; i < 4; i++) {
				Hero_Skill_water[i].paint(g, Skill_water_X[i],
						Skill_water_Y[i], false, false, 0, 1.5f, 1.5f);
			}
			return;
		} else {
			// Hero_Normal_Lower draws Hero_HendUp, Hero_NORMAL_Add draws Hero_move,
			// Hero_Normal_HeadUp draws Hero_HeadDown and Hero_Normal_HeadDown draws Hero_Attack,
			// each with frame HeroIndex centred on HeroX and HeroY.
			switch (antimationIndex) {
			case Hero_Normal_Lower:
				// Headings within 90° of 0/360 (moving left) draw unmirrored. All others draw
				// mirrored, with the rotation turned 180° and x-scale negated. The facing is also
				// recorded in hero_Direction here.
				if ((lastNowN <= 90 && lastNowN >= 0)
						|| (lastNowN >= 270 && lastNowN <= 360)) {
					Hero_HendUp.getFrame(HeroIndex).paintFrame_center(g, HeroX,
							HeroY, lastNowN, Hero_Larger_zhi, Hero_Larger_zhi);
					hero_Direction = left;
				} else {
					Hero_HendUp.getFrame(HeroIndex).paintFrame_center(g, HeroX,
							HeroY, lastNowN + 180, -Hero_Larger_zhi,
							Hero_Larger_zhi);
					hero_Direction = right;
				}
				break;
			case Hero_NORMAL_Add:
				if ((lastNowN <= 90 && lastNowN >= 0)
						|| (lastNowN >= 270 && lastNowN <= 360)) {
					Hero_move.getFrame(HeroIndex).paintFrame_center(g, HeroX,
							HeroY, lastNowN, Hero_Larger_zhi, Hero_Larger_zhi);
					hero_Direction = left;
				} else {
					Hero_move.getFrame(HeroIndex).paintFrame_center(g, HeroX,
							HeroY, lastNowN + 180, -Hero_Larger_zhi,
							Hero_Larger_zhi);
					hero_Direction = right;
				}
				break;
			case Hero_Normal_HeadUp:
				if ((lastNowN <= 90 && lastNowN >= 0)
						|| (lastNowN >= 270 && lastNowN <= 360)) {
					Hero_HeadDown.getFrame(HeroIndex).paintFrame_center(g, HeroX,
							HeroY, lastNowN, Hero_Larger_zhi, Hero_Larger_zhi);
					hero_Direction = left;
				} else {
					Hero_HeadDown.getFrame(HeroIndex).paintFrame_center(g, HeroX,
							HeroY, lastNowN + 180, -Hero_Larger_zhi,
							Hero_Larger_zhi);
					hero_Direction = right;
				}
				break;
			case Hero_Normal_HeadDown:
				if ((lastNowN <= 90 && lastNowN >= 0)
						|| (lastNowN >= 270 && lastNowN <= 360)) {
					Hero_Attack.getFrame(HeroIndex).paintFrame_center(g,
							HeroX, HeroY, lastNowN, Hero_Larger_zhi,
							Hero_Larger_zhi);
					hero_Direction = left;
				} else {
					Hero_Attack.getFrame(HeroIndex).paintFrame_center(g,
							HeroX, HeroY, lastNowN + 180, -Hero_Larger_zhi,
							Hero_Larger_zhi);
					hero_Direction = right;
				}
				break;
			// The stun sprite is unrotated and mirrors through the paint flag rather than a
			// negative scale.
			case Hero_Giddy:
				if ((lastNowN <= 90 && lastNowN >= 0)
						|| (lastNowN >= 270 && lastNowN <= 360)) {
					Hero_Skill.paint(g, HeroX, HeroY, false, false, 0,
							Hero_Larger_zhi, Hero_Larger_zhi);
					hero_Direction = left;
				} else {
					Hero_Skill.paint(g, HeroX, HeroY, true, false, 0,
							Hero_Larger_zhi, Hero_Larger_zhi);
					hero_Direction = right;
				}

				break;
			// Frame 20 of Hero_Skill turned by Hero_Rotation_n, which grows 50 degrees a frame.
			case Hero_Rotation:
				Hero_Skill.getFrame(20).paintFrame_center(g, HeroX, HeroY,
						Hero_Rotation_n, Hero_Larger_zhi, Hero_Larger_zhi);
				break;
			default:
				break;
			}
		}

	}

	BitmapFont bf;

	ParticleEffect particle, tem;

	ArrayList<ParticleEffect> particlelist;

	ParticleEffectPool particlepool;

	int hero_frame;

	/**
	 * Skill phases run in a fixed priority, preparation then water attack then enlargement, so
	 * only one of them advances per frame.
	 */
	public void logic() {
		// The speed is floored at zero before the 0.4 drop, so this block alone leaves it no lower
		// than -0.4.
		if (Global.hero_HitTortoise) {
			hero_HitTortoise_time--;
			if (hero_HitTortoise_time < 0) {
				Global.hero_HitTortoise = false;
				hero_HitTortoise_time = 40;
				// When the stun ends with no stick input, the heading is reset to face left.
				if (!Joy.isDown) {
					lastNowN = 0;
				}
			}
			if (Hero_speed <= 0) {
				Hero_speed = 0;
			}
			Hero_speed -= 0.4f;
		}

		// Stun and spin replace normal movement; the other states move and animate, and only the
		// in-water ones ease the heading toward level.
		switch (state) {
		case Hero_Giddy:
			setYun();
			break;
		case Hero_Rotation:
			Hero_Rotation();
			break;
		default:
			HeroMove();
			setFrameSpeed();
			if (state != Hero_goUp_Lower && state != Hero_goDown_Add
					&& state != Hero_goinWater) {
				setNormal();
			}
			break;
		}

		if (Hero_SkillsToPrepare) {
			if (!Hero_Skill_TX.isEndKeep()) {
				Hero_Skill_TX.playAction();
			}
			Hero_Skill.playAction(0, 1);
			// When the preparation animation holds its last frame the chosen skill starts; the
			// water attack sets each non-null enemy's life to -1 and calls Setdead() on it at
			// once.
			if (Hero_Skill.isEndKeep()) {
				if (hero_skill_index == 0) {
					if (Global.isPlayMusic) {
						SoundPlayer.play(19, true);
					}
					Hero_WaterAttack = true;
					hero_skill_index = -1;
					for (int i = 0; i < MainGame.intance.enemyManager.enemy.length; i++) {
						if (MainGame.intance.enemyManager.enemy[i] != null) {
							MainGame.intance.enemyManager.enemy[i].life = -1;
							MainGame.intance.enemyManager.enemy[i].Setdead();
						}
					}
				} else if (hero_skill_index == 1) {
					Hero_Larger = true;
					hero_skill_index = -1;
				}
				Hero_SkillsToPrepare = false;
				// The orbit centre is fixed here, so the attack stays where it began while the
				// hero moves.
				getSkill_water_X = HeroX;
				getSkill_water_Y = Skill_water_Y[0];
			}
		} else if (Hero_WaterAttack) {
			Hero_WaterAttack_time--;
			// From 60 the orbit runs 60 frames, and the 61st call resets the values.
			if (Hero_WaterAttack_time >= 0) {
				for (int i = 0; i < 4; i++) {
					Hero_Skill_water[i].playAction(0, 1);
					// Each orbit angle advances 5 degrees a frame and wraps to 0 once above 360.
					waterN[i] += 5;
					if (waterN[i] > 360) {
						waterN[i] = 0;
					}
				}
				// Positions lie on an ellipse with radius 200 across and 10 down around
				// (getSkill_water_X, 80); at waterN 90 the X equals getSkill_water_X and the Y is
				// 90.
				float jia = (float) (waterN[0] * Math.PI / 180);
				Skill_water_Y[0] = (float) (80 + 10 * Math
						.sin(jia));
				Skill_water_X[0] = (float) (getSkill_water_X + 200 * Math
						.cos(jia));

				jia = (float) (waterN[1] * Math.PI / 180);
				Skill_water_Y[1] = (float) (80 + 10 * Math
						.sin(jia));
				Skill_water_X[1] = (float) (getSkill_water_X + 200 * Math
						.cos(jia));

				jia = (float) (waterN[2] * Math.PI / 180);
				Skill_water_Y[2] = (float) (80 + 10 * Math
						.sin(jia));
				Skill_water_X[2] = (float) (getSkill_water_X + 200 * Math
						.cos(jia));

				jia = (float) (waterN[3] * Math.PI / 180);
				Skill_water_Y[3] = (float) (80 + 10 * Math
						.sin(jia));
				Skill_water_X[3] = (float) (getSkill_water_X + 200 * Math
						.cos(jia));
			} else {
				hero_skill_index = -1;
				Hero_WaterAttack = false;
				Hero_WaterAttack_time = 60;
			}
		} else if (Hero_Larger) {
			Hero_Larger_t++;
			// The scale wobbles: +0.1 on frames 1 to 4 gives 1.4, -0.2 on 5 and 6 gives 1.0, +0.1
			// on 7 to 9 gives 1.3, -0.2 on 10 to 12 gives 0.7, then +0.1 a frame climbs to the cap
			// of 2.
			if ((Hero_Larger_t >= 5 && Hero_Larger_t < 7)
					|| (Hero_Larger_t >= 10 && Hero_Larger_t < 13)) {
				Hero_Larger_zhi += -0.2f;
			} else {
				Hero_Larger_zhi += 0.1f;
			}
			// Full scale widens Global.hero_CollisionRange to 120; the end of the enlargement sets
			// it back to 50.
			if (Hero_Larger_zhi >= 2) {
				Hero_Larger_zhi = 2;
				Global.hero_CollisionRange = 120;
			}
			Hero_Larger_time--;
			if (Hero_Larger_time < 0) {
				Hero_Larger = false;
				Hero_Larger_zhi = 1.0f;
				Hero_Larger_t = 0;
				Hero_Larger_time = 750;
				Global.hero_CollisionRange = 50;
			}
		}
	}

	/**
	 * Plays the stun action once; when it ends, swimming resumes and the global stun flag is
	 * cleared.
	 */
	public void setYun() {
		switch (state) {
		case Hero_Giddy:
			antimationIndex = Hero_Giddy;
			Hero_Skill.playAction(1, 1);
			if (Hero_Skill.isEndKeep()) {
				state = Hero_NORMAL_Add;
				Global.hero_Giddy = false;
			}
			break;

		default:
			break;
		}
	}

	public void Hero_Rotation() {
		Hero_Rotation_n += 50;
		Hero_Rotation_time--;
		if (Hero_Rotation_time < 0) {
			Global.hero_roation = false;
			int randomAngle = 0;
			// Draws again until the heading is nonzero and outside 45 to 135 and 215 to 315, so
			// the accepted heading is within 45 degrees of horizontal.
			do {
				randomAngle = Tool.getRandomIn(0, 360);
			} while ((randomAngle > 45 && randomAngle < 135)
					|| (randomAngle > 215 && randomAngle < 315)
					|| randomAngle == 0);
			Hero_Rotation_time = 60;

			lastNowN = randomAngle;
			// Headings between 0 and 180 point up on screen and start the rising half of a jump;
			// the rest start the falling half directly.
			if (lastNowN > 0 && lastNowN < 180) {
				state = Hero_goUp_Lower;
			} else {
				state = Hero_goDown_Add;
			}

			// For example, heading 30 gives a direction of 210 degrees, an X speed of about -34.6
			// and a Y speed of -20.
			float jiao = (float) ((lastNowN + 180) * Math.PI / 180);
			hero_SkySpeed = 40;
			hero_SkySpeed_X = (float) (hero_SkySpeed * Math.cos(jiao));
			hero_SkySpeed_Y = (float) (hero_SkySpeed * Math.sin(jiao));
			HeroIndex = 0;
		}
	}

	/**
	 * Index 0 picks the water attack and spreads the four orbit angles 90 degrees apart; any other
	 * index picks the enlargement.
	 */
	public void setSkill_water(int index) {
		Hero_Skill.reset();
		Hero_Skill_TX.reset();
		Hero_Skill_TX.playAction(0, 1);
		if (index == 0) {
			Skill_water_X[0] = HeroX;
			Skill_water_Y[0] = HeroY;

			hero_skill_index = 0;
			Hero_SkillsToPrepare = true;
			waterN[0] = 0;
			waterN[1] = 90;
			waterN[2] = 180;
			waterN[3] = 270;
		} else {
			Skill_water_X[0] = HeroX;
			Skill_water_Y[0] = HeroY;

			hero_skill_index = 1;
			Hero_SkillsToPrepare = true;
		}
	}

	/**
	 * HeroY is capped at 960 and HeroX kept from -1180 to 1970; height has no upper limit, so
	 * jumps rise freely.
	 */
	public void SetHeroX_Y() {
		if (HeroY >= 960) {
			HeroY = 960;
		}
		if (HeroX <= -1180) {
			HeroX = -1180;
		} else if (HeroX >= 1970) {
			HeroX = 1970;
		}
	}

	float n, NowN;

	public float jiao;

	int t = 0;

	/**
	 * Heading in degrees; 0 moves left and 90 moves up, because movement uses the angle plus 180
	 * and HeroY grows downward.
	 */
	public float lastNowN = 0;
	int waterN[] = new int[4];

	public boolean hero_jiansu;

	/**
	 * While swimming it turns the heading toward the stick and checks for a jump out; then, unless
	 * a stun starts, it applies the state's speed change and moves along the heading or the jump
	 * velocity.
	 */
	public void HeroMove() {
		if (state != Hero_goUp_Lower && state != Hero_goDown_Add
				&& state != Hero_goinWater) {
			// Adding 180 puts the stick angle in the same frame as lastNowN.
			if (Joy.isDown) {
				n = joy.n;
				NowN = n + 180;
			}
			if (Joy.isDown) {
				if (state == Hero_Normal_HeadUp
						|| state == Hero_Normal_HeadUp) {
				} else {
					state = Hero_NORMAL_Add;
				}
				// Within 10 degrees the heading snaps onto the target; otherwise it steps 10
				// degrees the shorter way round, wrapping through 0 and 360, so from 0 toward 40
				// it reads 10, 20, 30, 40.
				if (lastNowN > NowN - hero_angle
						&& lastNowN < NowN + hero_angle) {
					lastNowN = NowN;
				} else {
					// Each step also picks the turn state from the turn direction and whether the
					// new heading is in the left half, 0 to 90 or 270 to 360, or the right half.
					if (lastNowN > NowN) {
						// 逆时针转动
						if (lastNowN - NowN < 180) {
							lastNowN = lastNowN - hero_angle;
							if ((lastNowN >= 0 && lastNowN <= 90)
									|| (lastNowN >= 270 && lastNowN <= 360)) {
								if (state == Hero_Normal_HeadUp
										|| state == Hero_Normal_HeadUp
										&& Math.abs(lastNowN - NowN) > 40) {
								} else {
									state = Hero_Normal_HeadDown;
								}
							} else {
								if (state == Hero_Normal_HeadUp
										|| state == Hero_Normal_HeadUp
										&& Math.abs(lastNowN - NowN) > 40) {
								} else {
									state = Hero_Normal_HeadUp;
								}
							}
						} else {
							lastNowN += hero_angle;
							if (lastNowN > 360) {
								lastNowN -= 360;
							}
							if ((lastNowN >= 0 && lastNowN <= 90)
									|| (lastNowN >= 270 && lastNowN <= 360)) {
								if (state == Hero_Normal_HeadUp
										|| state == Hero_Normal_HeadUp
										&& Math.abs(lastNowN - NowN) > 40) {
								} else {
									state = Hero_Normal_HeadUp;
								}
							} else {
								if (state == Hero_Normal_HeadUp
										|| state == Hero_Normal_HeadUp
										&& Math.abs(lastNowN - NowN) > 40) {
								} else {
									state = Hero_Normal_HeadDown;
								}
							}
						}
					} else {
						if (lastNowN < NowN) {
							if (NowN - lastNowN < 180) {
								// 顺时针
								lastNowN += hero_angle;
								if ((lastNowN >= 0 && lastNowN <= 90)
										|| (lastNowN >= 270 && lastNowN <= 360)) {
									if (state == Hero_Normal_HeadUp
											|| state == Hero_Normal_HeadUp
											&& Math.abs(lastNowN - NowN) > 40) {
									} else {
										state = Hero_Normal_HeadUp;
									}
								} else {
									if (state == Hero_Normal_HeadUp
											|| state == Hero_Normal_HeadUp
											&& Math.abs(lastNowN - NowN) > 40) {
									} else {
										state = Hero_Normal_HeadDown;
									}
								}
							} else {
								lastNowN -= hero_angle;
								if (lastNowN < 0) {
									lastNowN += 360;
								}
								if ((lastNowN >= 0 && lastNowN <= 90)
										|| (lastNowN >= 270 && lastNowN <= 360)) {
									if (state == Hero_Normal_HeadUp
											|| state == Hero_Normal_HeadUp
											&& Math.abs(lastNowN - NowN) > 40) {
									} else {
										state = Hero_Normal_HeadDown;
									}
								} else {
									if (state == Hero_Normal_HeadUp
											|| state == Hero_Normal_HeadUp
											&& Math.abs(lastNowN - NowN) > 40) {
									} else {
										state = Hero_Normal_HeadUp;
									}
								}
							}
						}
					}
				}
			} else {
				// Releasing the stick switches to deceleration, and the target keeps following the
				// stick value.
				if (state == Hero_NORMAL_Add) {
					state = Hero_Normal_Lower;
				}
				n = joy.n;
				NowN = n + 180;
			}
			// Rising above the water line plays a sound, bumps two Global.ChengJiu counters whose
			// second column is still zero, adds a splash and launches at Hero_speed plus 6 along
			// the heading.
			if (HeroY < WATHER_HEIGHT) {
				// 跃出水面的判定
				if (Global.isPlayMusic) {
					SoundPlayer.play(3, true);
				}
				if (Global.ChengJiu[16][1] == 0) {
					Global.ChengJiu[16][0] += 1;
				}
				if (Global.ChengJiu[17][1] == 0) {
					Global.ChengJiu[17][0] += 1;
				}
				MainGame.intance.enemyManager.create_TX(2, HeroX,
						WATHER_HEIGHT);
				// At heading 90 and speed 20 the launch is 26 straight up, so gravity of 1 per
				// frame brings hero_SkySpeed_Y to 0 after 26 frames.
				float jiao = (float) ((lastNowN + 180) * Math.PI / 180);
				state = Hero_goUp_Lower;
				hero_SkySpeed = Hero_speed + hero_AddOutWater;
				hero_SkySpeed_X = (float) (hero_SkySpeed * Math.cos(jiao));
				hero_SkySpeed_Y = (float) (hero_SkySpeed * Math.sin(jiao));
				HeroIndex = 0;
			}
		}

		// A pending stun takes hold only at or below HeroY 300; Hero_Skill is reset so the stun
		// action starts from its first frame.
		if (Global.hero_Giddy && HeroY >= 300) {
			state = Hero_Giddy;
			if (Global.isPlayMusic) {
				SoundPlayer.play(18, true);
			}
			Hero_Skill.reset();
		} else {
			jiao = (float) ((lastNowN + 180) * Math.PI / 180);
			switch (state) {
			// Holding the stick adds 0.2 per frame up to 20; the swim cycle wraps after frame 20.
			case Hero_NORMAL_Add:
				Hero_speed += hero_moveAdd_G;

				if (Hero_speed >= hero_speed_Max) {
					Hero_speed = hero_speed_Max;
				}
				HeroX += Hero_speed * Math.cos(jiao);
				HeroY += Hero_speed * Math.sin(jiao);
				SetHeroX_Y();
				heroAntimationSum = 20;
				antimationIndex = Hero_NORMAL_Add;
				if (HeroIndex > 20) {
					HeroIndex = 0;
				}
				break;
			case Hero_Normal_Lower:
				// Without the stick the hero slows by 0.3 per frame to a stop.
				Hero_speed -= hero_moveLower_G;
				if (Hero_speed <= 0) {
					Hero_speed = 0;
				}
				HeroX += Hero_speed * Math.cos(jiao);
				HeroY += Hero_speed * Math.sin(jiao);
				SetHeroX_Y();
				heroAntimationSum = 20;
				antimationIndex = Hero_NORMAL_Add;
				if (HeroIndex > 20) {
					HeroIndex = 0;
				}
				break;
			// Both turn states keep accelerating and return to swimming once HeroIndex passes 35;
			// HeadUp is drawn as antimationIndex Hero_Normal_Lower and HeadDown as
			// Hero_Normal_HeadUp.
			case Hero_Normal_HeadUp:
				heroAntimationSum = 36;
				Hero_speed += hero_moveAdd_G;
				if (Hero_speed >= hero_speed_Max) {
					Hero_speed = hero_speed_Max;
				}
				HeroX += Hero_speed * Math.cos(jiao);
				HeroY += Hero_speed * Math.sin(jiao);
				SetHeroX_Y();
				if (HeroIndex > 35) {
					state = Hero_NORMAL_Add;
					HeroIndex = 0;
				}
				antimationIndex = Hero_Normal_Lower;
				break;
			case Hero_Normal_HeadDown:
				heroAntimationSum = 36;
				Hero_speed += hero_moveAdd_G;
				if (Hero_speed >= hero_speed_Max) {
					Hero_speed = hero_speed_Max;
				}
				HeroX += Hero_speed * Math.cos(jiao);
				HeroY += Hero_speed * Math.sin(jiao);
				SetHeroX_Y();
				if (HeroIndex > 35) {
					state = Hero_NORMAL_Add;
					HeroIndex = 0;
				}
				antimationIndex = Hero_Normal_HeadUp;
				break;
			case Hero_goUp_Lower:
				heroAntimationSum = 19;
				hero_SkySpeed_Y += hero_moveGoUp_G;
				if (hero_SkySpeed_Y >= 0) {
					state = Hero_goDown_Add;
					hero_SkySpeed_Y = 0;
				} else {
					HeroX += hero_SkySpeed_X;
					HeroY += hero_SkySpeed_Y;
					SetHeroX_Y();
					// The heading follows the velocity so the sprite tilts along the arc; atan2 is
					// negative while rising, and adding 180 brings it into 0 to 180.
					float skyJiao = (float) Math.atan2(hero_SkySpeed_Y,
							hero_SkySpeed_X);
					lastNowN = (float) (skyJiao * 180 / Math.PI);
					if (lastNowN < 0) {
						lastNowN += 180;
					}

					antimationIndex = Hero_Normal_HeadDown;
				}
				break;
			// The slide lasts 11 frames, losing 0.2 speed a frame and moving twice as far in X as
			// in Y.
			case Hero_goinWater:
				heroAntimationSum = 20;
				antimationIndex = Hero_NORMAL_Add;
				Hero_goinWater_time++;
				if (Hero_goinWater_time > 10) {
					state = Hero_NORMAL_Add;
					Hero_goinWater_time = 0;
				}
				Hero_speed -= 0.2f;
				if (Hero_speed <= 0) {
					Hero_speed = 0;
				}
				HeroX += 2 * Hero_speed * Math.cos(jiao);
				HeroY += Hero_speed * Math.sin(jiao);
				SetHeroX_Y();
				if (HeroIndex > 20) {
					HeroIndex = 0;
				}
				break;
			// Falling adds 1.2 per frame downward; the heading is the velocity angle plus 180, the
			// same frame used for swimming.
			case Hero_goDown_Add:
				// Hero_goDown_Add自由落体
				heroAntimationSum = 19;
				hero_SkySpeed_Y += hero_moveGoDown_G;

				HeroX += hero_SkySpeed_X;
				HeroY += hero_SkySpeed_Y;
				SetHeroX_Y();
				float skyJiao = (float) Math.atan2(hero_SkySpeed_Y,
						hero_SkySpeed_X);
				lastNowN = (float) (skyJiao * 180 / Math.PI);
				lastNowN += 180;
				antimationIndex = Hero_Normal_HeadDown;
				// The splash effect is placed at HeroY 300; swimming resumes at once if the stick
				// is held, otherwise the slide starts.
				if (HeroY > WATHER_HEIGHT) {
					if (Global.isPlayMusic) {
						SoundPlayer.play(4, true);
					}
					MainGame.intance.enemyManager.create_TX(1, HeroX,
							300);
					if (!Joy.isDown) {
						state = Hero_goinWater;
					} else {
						state = Hero_NORMAL_Add;
					}
					HeroIndex = 0;
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * With the stick released, eases the heading 5 degrees a frame toward 0 when facing left or
	 * 180 when facing right, snapping within 15; from 40 facing left it reads 35, 30, 25, 20, 15,
	 * then 0.
	 */
	public void setNormal() {
		if (!Joy.isDown && lastNowN != 0 || !Joy.isDown && lastNowN != 180) {
			if (hero_Direction == left) {
				if ((lastNowN <= 15 && lastNowN >= 0)
						|| (lastNowN <= 360 && lastNowN > 345)) {
					lastNowN = 0;
				} else if (lastNowN > 0 && lastNowN <= 90) {
					lastNowN = Math.abs(lastNowN -= 5);
				} else if (lastNowN >= 270 && lastNowN <= 360) {
					lastNowN += 5;
				}
			}
			if (hero_Direction == right) {
				if (lastNowN > 165 && lastNowN < 195) {
					lastNowN = 180;
				} else if (lastNowN > 90 && lastNowN < 180) {
					lastNowN += 5;
				} else if (lastNowN > 180 && lastNowN < 270) {
					lastNowN = Math.abs(lastNowN -= 5);
				}
			}
		}
	}

	public boolean Hit() {
		return false;
	}

	/**
	 * X maps the span from Global.CreatEnemyLeft to Global.CreatEnemyRight onto Global.map_W, Y
	 * maps HeroY plus 560 over 1600 onto Global.map_H, both offset by the map's left corner.
	 */
	public void render_map(Graphics g, Image map) {
		int w = Global.CreatEnemyRight - Global.CreatEnemyLeft, h = 1600;
		map_x = (HeroX - Global.CreatEnemyLeft) * Global.map_W / w + Global.map_leftX;
		map_y = (HeroY + 560) * Global.map_H / h + Global.map_leftY;
		// Caps the marker's Y at 70, so it stops there when the hero is deep.
		if (map_y > 70) {
			map_y = 70;
		}
		g.drawImage(map, map_x, map_y, 0);
	}

	float map_x = 0, map_y = 0;

	Joy joy;

	public Hero(Joy _joy) {
		joy = _joy;
	}

	/**
	 * Last frame of the current cycle; HeroMove() sets it per state and setFrameSpeed() wraps
	 * HeroIndex past it.
	 */
	public int heroAntimationSum = 0;

	/**
	 * Advances HeroIndex every hero_frame ticks: speeds 0 to 4 step every 3rd tick, 5 to 10 every
	 * 2nd, 10 and up every tick, turns every tick and jumps every 5th; speeds between 4 and 5 keep
	 * the previous rate.
	 */
	public void setFrameSpeed() {
		if (Hero_speed >= 0 && Hero_speed <= 4) {
			hero_frame = 3;
		} else if (Hero_speed >= 5 && Hero_speed <= 10) {
			hero_frame = 2;
		}
		if (Hero_speed >= 10) {
			hero_frame = 1;
		}
		if (state == Hero_Normal_HeadUp || state == Hero_Normal_HeadDown) {
			hero_frame = 1;
		}
		if (state == Hero_goUp_Lower || state == Hero_goDown_Add) {
			hero_frame = 5;
		}
		// t cycles from 0 to 1000 and only feeds the divisibility test below.
		t++;
		if (t > 1000) {
			t = 0;
		}
		if (t % hero_frame == 0) {
			HeroIndex++;
			if (HeroIndex > heroAntimationSum) {
				HeroIndex = 0;
			}
		}
	}
}
