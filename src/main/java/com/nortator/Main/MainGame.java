/*
 * Runs one play session of a level as a frame-driven state machine held in `state`. `init` only
 * selects LOAD, after which each `logic` call runs one step of `load` until every resource exists
 * and the session moves to GAME_TEACHING (level 0) or GAME_READY. From then on `logic` advances
 * the current state, `paint` draws the world layer and `paintHUD` draws the overlay for that
 * state. Menu touches are split in two: a press records which button is held, using `Pause`, the
 * skill-button fields or the Global left1/left2/Right1/Right2 flags. A release sets
 * Global.Show_buttonTX and isAnXia, and the chosen action runs in `logic` only after
 * Global.buttonTX finishes playing. Other code reaches this object through the static `intance`,
 * and `clear` releases what `load` built.
 */
package com.nortator.Main;

import cat.platform.android.resource.MusicPlayer;
import cat.platform.android.resource.SoundPlayer;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.nortator.ScreenScore.ScreenScore;
import com.nortator.ScreenScore.TX_ScreenScore;

import framework.BaseSystem;
import framework.Global;
import framework.Sys;
import framework.animation.Playerr;
import framework.storage.DataBase;
import framework.util.Tool;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A BaseSystem whose key, gesture, save and pause hooks are empty, so all input arrives through
 * the three HUD pointer callbacks.
 */
public class MainGame extends BaseSystem {

	public Hero hero;
	/**
	 * Set in the first load step and used both here and by other classes; it is null until that
	 * step has run.
	 */
	public static MainGame intance;

	Joy joy;
	Map map;
	public EnemyManager enemyManager;

	/**
	 * Digit strips sliced in `load`: shuziT has 10 cells for the timer and combo count, shuziT1
	 * has 12 for the skill counts and shuziT2 has 10 for the win-screen scores.
	 */
	TextureRegion[] shuziT;
	TextureRegion[] shuziT1;
	TextureRegion[] shuziT2;
	/**
	 * Built in load step 50 and played in GAME_READY; it is reset when its animation ends so the
	 * next ready phase starts from frame 0.
	 */
	public Playerr readyStart;
	public Playerr Menu;
	public Playerr Menu_pause;
	/**
	 * Three players from the same sprite; logic plays them with different action indices (0, 2 and
	 * 1), so each keeps its own playback.
	 */
	public Playerr skill_tips_hand,skill_tips_shop,skill_tips_keep;
	/**
	 * Built from the same sprite as WIN but played with action 1, and drawn as a badge next to the
	 * level score.
	 */
	public Playerr WIN_NewScore;
	public Playerr WIN;
	public Playerr FAIL;
	public Image shuzi,fenshu;
	public Image skillNum;
	public Playerr chengjiu;
	/**
	 * Reset to 0 by clear, by load step 100 and after any win-screen button effect ends, so every
	 * win screen animates from the start.
	 */
	int winStep = 0;
	/**
	 * Displayed values on the win screen; they count up toward Global.NowScore and
	 * Global.TotalScore instead of jumping there.
	 */
	int AddScore_Now = 0;
	int AddScore_Total = 0;
	/**
	 * Scratch values shared by every hit test and draw call; each use recomputes them first, so
	 * nothing is carried between calls.
	 */
	float dx = 0,dy = 0,dw = 0,dh = 0;
	/**
	 * HUD blink and fade counters used by paint_normal; load step 100 restores them to 1 for a new
	 * session.
	 */
	public float passIconAlpha = 1,markerFrame = 1,warningAlpha=1;

	/**
	 * This starting value is replaced by LOAD as soon as init runs.
	 */
	public int state = GAME_READY;

	/**
	 * Chosen so it does not collide with the other state values; logic and paint skip the world
	 * while it is set.
	 */
	public static final int LOAD = 20;

	public static final int GAME_READY = 0;
	
	public static final int GAME_PLAY = 1;
	
	public static final int GAME_PAUSE = 2;
	
	public static final int GAME_TEACHING = 3;
	public Playerr Teaching;
	public Playerr Teaching1,Teaching2,Teaching3;
	
	public static final int GAME_LEVEL_Win = 4;
	
	public static final int GAME_LEVEL_FAIL = 5;
	
	/**
	 * logic and paintHUD take no action in this state.
	 */
	public static final int GAME_TEACHING_start = 10;
	
	/**
	 * Entered from GAME_PLAY on level 0 when the game-time counter reaches 20 and again at 60, to
	 * show the skill tips.
	 */
	public static final int SkillTeaching = 12;
	/**
	 * Floating score popups: create_Score adds them, GameLogic updates them and drops dead ones,
	 * and paint_normal draws them.
	 */
	public Vector<ScreenScore> ScreenScore = new Vector<ScreenScore>();
	/**
	 * Star scales from 0 to 1 grown on the win screen; index 1 belongs to the `three` threshold, 0
	 * to `one` and 2 to `two`.
	 */
	public float[] xing = new float[3];
	
	/**
	 * Camera limits in game coordinates; the y limit is compared with the hero's y before it is
	 * flipped to stage space.
	 */
	private static final int MAX_CAMERA_X = 1800;
	private static final int MAX_CAMERA_Y = 800;
	private static final int MIN_CAMERA_X = -1000;

	/**
	 * Used only to draw the FPS readout; created in load step 0 and disposed in clear.
	 */
	BitmapFont bf;
	
	@Override
	public void clear() {
		hero.clear();
		joy.clear();
		map.clear();
		enemyManager.clear();
		Menu.clear();
		for (int i = 0; i < 3; i++) {
			MainGame.intance.xing[i] = 0;
		}
		Menu_pause.clear();
		WIN_NewScore.clear();
		WIN.clear();
		// The pack names match those passed to Tool.getImage in load, so the same images are
		// released.
		shuzi.clearPack("shijianzi");
		skillNum.clearPack("jinengzi");
		fenshu.clearPack("fen");
		// 1 is the unscaled size of the skill buttons, so no pulse is left half-done for the next
		// session.
		time_skill1 = 1;
		time_skill2 = 1;
		chengjiu.clear();
		bf.dispose();
		// The cover's next load makes a new one; the game drew achievement text with it.
		flyingFishCover.zi_shuoMing.getRegion().getTexture().dispose();
		
		
		winStep = 0;
		AddScore_Now = 0;
		AddScore_Total = 0;
	}

	@Override
	public void init() {
		// Only selects LOAD; the actual setup is spread over the following frames by load.
		state = LOAD;
	}

	/**
	 * Runs the case matching Global.Loading_time and then adds 10, so eleven calls (0 to 100)
	 * build everything, one group per frame. After the call at 100 the counter reaches 110, the
	 * state moves on and the counter returns to 0 for the next loader. The order of the steps
	 * matters: step 10 needs the Joy from step 0, and step 90 uses intance set in step 0.
	 */
	public void load() {
		switch (Global.Loading_time) {
			case 0:
				MainGame.intance = this;
				bf = new BitmapFont();				
				joy=new Joy();				
				joy.init();
				break;
			case 10:
				// Hero is given the Joy created in step 0, so this step must come after it.
				hero = new Hero(joy);
				hero.init();
				break;
			case 20:
				map = new Map();
				map.init();
				break;
			case 30:
				skill_tips_state = 0;
				skill_tips_hand = new Playerr(Sys.spriteRoot+"tips2", "skill-tips");
				skill_tips_shop = new Playerr(Sys.spriteRoot+"tips2", "skill-tips");
				skill_tips_keep = new Playerr(Sys.spriteRoot+"tips2", "skill-tips");
				Menu_pause = new Playerr(Sys.spriteRoot+"menu-pause", "Menu-pause");
				WIN_NewScore = new Playerr(Sys.spriteRoot+"menu-levelclear", "gamelevel-win");
				WIN = new Playerr(Sys.spriteRoot+"menu-levelclear", "gamelevel-win");
				break;
			case 40:
				// The shared backdrop drawn behind the pause, win, fail and teaching panels.
				Global.MenuBg = Tool.getImage(Sys.texturePacker, "frame", "menu-bg");
				enemyManager = new EnemyManager(150);
				enemyManager.init();
				break;	
			case 50:
				Menu = new Playerr(Sys.spriteRoot+"Menu", "game-ui");
				readyStart = new Playerr(Sys.spriteRoot+"effect-prepare", "ready-start");
				// Shifts Menu frame 0's areas by half the screen once, so HUD hit tests and
				// paint_normal use them as screen coordinates directly. Pause, win, fail and
				// teaching panels add the offset on each use instead. Running this loop twice on
				// the same Menu would shift the areas twice.
				for (int i = 0; i < Menu.getFrame(0).getCollisionAreas().length; i++) {
					Menu.getFrame(0).getCollisionArea(i).x += Global.halfScrW;
					Menu.getFrame(0).getCollisionArea(i).y += Global.halfScrH;
				}
				break;	
			case 60:
				shuzi = Tool.getImage(Sys.texturePacker, "num-2","shijianzi");
				shuziT = new TextureRegion[10];
				for (int i = 0; i < 10; i++) {
					// Each digit is a tenth of the strip, starting one pixel in: with a 200-wide
					// strip, digit 3 starts at 200*3/10+1 = 61 and is 20 wide.
					shuziT[i] = new TextureRegion(shuzi.atlasRegion.getTexture(), shuzi.getWidth()*i/10+1, 0, shuzi.getWidth()/10,shuzi.getHeight());
				}
				break;	
			case 70:
				skillNum = Tool.getImage(Sys.texturePacker, "shuzi1", "jinengzi");
				// Twelve cells instead of ten; paint_normal draws cell 11 just ahead of each skill
				// count.
				shuziT1 = new TextureRegion[12];
				for (int i = 0; i < shuziT1.length; i++) {
					shuziT1[i] = new TextureRegion(skillNum.atlasRegion.getTexture(), skillNum.getWidth()*i/12+1, 0, skillNum.getWidth()/12,skillNum.getHeight());
				}
				break;	
			case 80:
				fenshu = Tool.getImage(Sys.texturePacker, "fenshu","fen");
				shuziT2 = new TextureRegion[10];
				for (int i = 0; i < shuziT2.length; i++) {
					shuziT2[i] = new TextureRegion(fenshu.atlasRegion.getTexture(), fenshu.getWidth()*i/10+1, 0, fenshu.getWidth()/10,fenshu.getHeight());
				}
				break;	
			
			case 90:
				for (int i = 0; i < 3; i++) {
					MainGame.intance.xing[i] = 0;
				}
				// The help pages are only prepared for level 0 here; on other levels they are
				// built when help is opened from the pause menu.
				if (Global.level == 0) {
					MainGame.intance.Teaching = new Playerr(Sys.spriteRoot+"menu-teach", "teacher-ui");
					MainGame.intance.Teaching1 = new Playerr(Sys.spriteRoot+"teach1", "teacher-ui");
					MainGame.intance.Teaching2 = new Playerr(Sys.spriteRoot+"teach2", "teacher-ui");
					MainGame.intance.Teaching3 = new Playerr(Sys.spriteRoot+"teach3", "teacher-ui");
				}
				break;		
				
			case 100:
				passIconAlpha = 1;
				markerFrame = 1;
				warningAlpha=1;
				time_skill1 = 1;
				time_skill2 = 1;
				// Created last, so it already exists once the session leaves LOAD and the
				// achievement popup can draw.
				chengjiu = new Playerr(Sys.spriteRoot+"menu-achievereach", "chengjiu-antimation");
				
				
				winStep = 0;
				AddScore_Now = 0;
				AddScore_Total = 0;
				break;
		}
		Global.Loading_time += 10;

		// Level 0 opens with help and sets isTeaching_firstLevel, which makes paint_Teaching use
		// the later frames and makes closing help start play instead of returning to the pause
		// menu.
		if (Global.Loading_time > 100) {
			if (Global.level == 0) {
				Global.isTeaching_firstLevel = true;
				MainGame.intance.state = MainGame.GAME_TEACHING;
			}else {
				state = GAME_READY;
			}
			Global.Loading_time = 0;
		}
		
	}
	/**
	 * Offset of the new-score badge; a positive value shrinks by 5 each frame until it reaches 0,
	 * which slides the badge into place.
	 */
	public float newScore_X = 0;
	public float newScore_Y = 0;
	/**
	 * True once the gift button in the shop tip has been tapped (it adds 2 charges of each skill),
	 * which switches the tip flow from the shop tips to the hand pointer.
	 */
	public boolean getSkill_teaching = false;
	/**
	 * Mark which skill button the level-0 tips point at: the first means Menu area 8 and the
	 * second means area 9.
	 */
	public boolean Skill_teaching_da = false;
	public boolean Skill_teaching_water = false;
	float aaa = 1;
	/**
	 * -1 means the shop tip is idle; paintHUD counts it up while the tip shows.
	 */
	float shopTipFrame = -1;
	
	int chengjiuAngle;
	final float WaitFram = 45;
	/**
	 * 0 while the shop tip animation plays, then 1 for the follow-up tip once that animation has
	 * ended.
	 */
	public int skill_tips_state;
	/**
	 * Frames left on the achievement popup; paintHUD counts it down and resets it to 80 when the
	 * popup ends.
	 */
	public int ChengJiu_keepTime = 80;
	
	@Override
	public void logic() {
		if (state != LOAD) {
			// Runs in every state except LOAD.
			ChengJiu_UI.chengjiu();
		}
		switch (state) {
		case GAME_READY:
			readyStart.playAction(0, 1);
			hero.logic();

			if (readyStart.getCurrentFrame() == 4 && Global.isPlayMusic) {
				SoundPlayer.play(11, true);
			}
			// Play starts once the ready animation holds on its last frame; resetting it lets the
			// next retry or level replay it.
			if (readyStart.isEndKeep()) {
				state = GAME_PLAY;
				readyStart.reset();
			}
			break;
		case GAME_PLAY:
			if (Global.level == 0 && !Global.isTeaching) {
				// creatEnemyTime/30 stays at 20 for 30 counter values (600 to 629), so the flag
				// keeps the tip from opening again during that span; clearing Joy.isDown drops the
				// held stick.
				if (EnemyManager.creatEnemyTime/30 == 20 && !Skill_teaching_da) {
					state = SkillTeaching;
					Skill_teaching_da = true;
					Joy.isDown = false;
				}
				// The second tip clears the first flag so only area 9 is pointed at, and sets
				// Global.isTeaching, which stops both checks for good; the progress is then saved.
				if (EnemyManager.creatEnemyTime/30 == 60 && !Skill_teaching_water) {
					state = SkillTeaching;
					Skill_teaching_water = true;
					Skill_teaching_da = false;
					Global.isTeaching = true;
					Joy.isDown = false;
					
					flyingFishMain.instance.data.save();
				}
			}
			GameLogic();
			break;
		// Pause menu: when the button effect ends, left1 returns to the cover, Right1 opens help
		// and Right2 resumes. The music toggle is handled on release and never reaches this point.
		case GAME_PAUSE:
				if (Global.Show_buttonTX) {
					Global.buttonTX.playAction(0, 1);
					if (Global.buttonTX.isEndKeep()) {
						Global.Show_buttonTX = false;
						Global.buttonTX.reset();
						if (Global.getLeft1() && Global.isAnXia) {

							// Global state, hero, enemies and map are all reset before the cover
							// becomes the current system.
							Global.clear();
							hero.clear();
							enemyManager.clearGameDate();
							map.clear();
							Global.isNextState = true;
							flyingFishGame.instance.setCurrSys(flyingFishGame.instance.cover, -1, true, true,false);
								
							Global.setRelease();
						}
						if (Global.getRight1() && Global.isAnXia) {

							// isTeaching_firstLevel is false on this path, so closing help comes
							// back to the pause menu.
							state = GAME_TEACHING;
							Teaching = new Playerr(Sys.spriteRoot+"menu-teach", "teacher-ui");
							Teaching1 = new Playerr(Sys.spriteRoot+"teach1", "teacher-ui");
							Teaching2 = new Playerr(Sys.spriteRoot+"teach2", "teacher-ui");
							Teaching3 = new Playerr(Sys.spriteRoot+"teach3", "teacher-ui");
							Global.setRelease();
						}
						if (Global.getRight2() && Global.isAnXia) {

							state = GAME_PLAY;
							Global.setRelease();
						}
					}
				}
				
				// A release with no button effect running is consumed at once, so it cannot
				// trigger a later choice.
				if (!Global.Show_buttonTX && Global.isAnXia) {
					Global.setRelease();
				}
			
			break;
		// Fail screen: left1 returns to the cover with music track 3 and Right1 retries the same
		// level.
		case GAME_LEVEL_FAIL:
			if (Global.Show_buttonTX) {
				Global.buttonTX.playAction(0, 1);
				if (Global.buttonTX.isEndKeep()) {
					Global.Show_buttonTX = false;
					Global.buttonTX.reset();
					if (Global.getLeft1() && Global.isAnXia) {

						Global.clear();
						hero.clear();
						enemyManager.clearGameDate();
						map.clear();
						if (Global.isPlayMusic) {
							MusicPlayer.stop();
							MusicPlayer.play(3);
						}
						flyingFishGame.instance.setCurrSys(flyingFishGame.instance.cover, -1, true, true,false);
						Global.isNextState = true;
						Global.setRelease();
					}
					if (Global.getRight1() && Global.isAnXia) {

						Global.clear();
						// A retry resets the hero and enemies in place instead of clearing them;
						// the map stays loaded and only its music restarts.
						hero.resetHero();
						enemyManager.resetGame();
						if (FAIL != null) {
							FAIL.clear();
						}
						state = GAME_READY;
						map.setMusic();
						Global.setRelease();
					}
				}
			}
			
			if (!Global.Show_buttonTX && Global.isAnXia) {
				Global.setRelease();
			}
			break;
		case GAME_LEVEL_Win:
			// The win screen animates in steps held in winStep: 0 counts up the level score, 1 counts up
			// the total, then 3, 4 and 5 grow stars 1, 0 and 2 by 0.1 per frame. Each star is
			// skipped if its threshold is not reached. Step 2 is never used.
			switch (this.winStep) {
			case 0:
				// Increments are NowScore/60, so the count finishes in about 60 frames. If
				// NowScore is below 60, the step is 0 and winStep stays at 0. For example, 1200 points
				// adds 20 per frame.
				int stepNow = Global.NowScore/60;
				AddScore_Now += stepNow;
				if (this.AddScore_Now >= Global.NowScore) {
					this.AddScore_Now = Global.NowScore;
					this.winStep = 1;
				}
				break;
			case 1:
				int stepTotal = Global.NowScore/60;
				// The total counts up from the total before this win (EnemyManager.setEnemy), so
				// the level score's step covers it in as many frames.
				this.AddScore_Total = this.AddScore_Total + stepTotal;
				if (this.AddScore_Total >= Global.TotalScore) {
					this.AddScore_Total = Global.TotalScore;
					this.winStep = 3;
				}
				break;
			case 3:
				// Each star grows by 0.1 per frame, so a reached star takes about ten frames to
				// reach full size.
				if(Global.NowScore >= Levelscore.datas[Global.level].three){
					xing[1]+= 0.1f;
					if(xing[1] >= 1){
						xing[1] = 1;
						this.winStep = 4;
					}
				}else{
					this.winStep = 4;
				}
				break;
			case 4:
				if(Global.NowScore >= Levelscore.datas[Global.level].one){
					xing[0]+= 0.1f;
					if(xing[0] >= 1){
						xing[0] = 1;
						this.winStep = 5;
					}
				}else{
					this.winStep = 5;
				}
				break;
			case 5:
				if(Global.NowScore >= Levelscore.datas[Global.level].two){
					xing[2]+= 0.1f;
					if(xing[2] >= 1){
						xing[2] = 1;
						this.winStep = 6;
					}
				}else{
					this.winStep = 6;
				}
				break;
			// Buttons accept touches only in this step; left1 goes to the cover, left2 replays the
			// level and Right1 goes to the next level.
			case 6:
				WIN.playAction(0, 1);
				if (Global.Show_buttonTX) {
					Global.buttonTX.playAction(0, 1);
					if (Global.buttonTX.isEndKeep()) {
						Global.Show_buttonTX = false;
						Global.buttonTX.reset();
						if (Global.getLeft1() && Global.isAnXia) {

							Global.clear();
							hero.clear();
							enemyManager.clearGameDate();
							map.clear();
							if (Global.isPlayMusic) {
								MusicPlayer.stop();
								MusicPlayer.play(3);
							}
							flyingFishGame.instance.setCurrSys(flyingFishGame.instance.cover, -1, true, true,false);
							Global.isNextState = true;
							Global.setRelease();
						}
						if (Global.getLeft2() && Global.isAnXia) {

							Global.clear();
							hero.resetHero();
							enemyManager.resetGame();
							state = GAME_READY;
							map.setMusic();
							Global.setRelease();
						}
						if (Global.getRight1() && Global.isAnXia) {
							// Level 29 has no next level here, so the next button returns to the
							// cover like left1.
							if (Global.level == 29) {
								Global.clear();
								hero.clear();
								enemyManager.clearGameDate();
								map.clear();
								if (Global.isPlayMusic) {
									MusicPlayer.stop();
									MusicPlayer.play(3);
								}
								flyingFishGame.instance.setCurrSys(flyingFishGame.instance.cover, -1, true, true,false);
								Global.isNextState = true;
								Global.setRelease();
							}else {
								Global.clear();
								hero.resetHero();
								enemyManager.Nextlevel();
								map.setMap();
								map.setMusic();
								state = GAME_READY;
								Global.setRelease();
							}
						}
						
						// Reached whenever the button effect ends, even if no flag matched, so the
						// next win screen counts from zero.
						this.winStep = 0;
						AddScore_Now = 0;
						AddScore_Total = 0;
					}
				}
				
				if (!Global.Show_buttonTX && Global.isAnXia) {
					Global.setRelease();
				}
				
				break;
			}
			// The badge starts playing once the score count-up is done and the stars begin.
			if (Global.New_score) {
				if (this.winStep >= 3) {
					WIN_NewScore.playAction(1, 1);
					newScore_X-=5;
					newScore_Y-=5;
					if(newScore_X < 0 ){
						newScore_X = 0;
					}
					if(newScore_Y < 0 ){
						newScore_Y = 0;
					}
				}
			
			}
			break;
		// Help screen: left1 closes it; Right1 moves to the next page and wraps from page 2 back
		// to 0. On the first level, going past the last page starts play.
		case GAME_TEACHING:
			if (Global.Show_buttonTX) {
				Global.buttonTX.playAction(0, 1);
				if (Global.buttonTX.isEndKeep()) {
					Global.Show_buttonTX = false;
					Global.buttonTX.reset();
					if (Global.getLeft1() && Global.isAnXia) {
						
						Teaching.clear();
						Teaching1.clear();
						Teaching2.clear();
						Teaching3.clear();
						if (Global.isTeaching_firstLevel) {
							state = GAME_READY;
							Global.isTeaching_firstLevel =false; 
						}else {
							state = GAME_PAUSE;
						}
						
						Global.setRelease();
					}
					if (Global.getRight1() && Global.isAnXia) {
						this.TeachingIndex++;
						if (TeachingIndex > 2) {
							if (Global.isTeaching_firstLevel) {
								state = GAME_READY;
								Global.isTeaching_firstLevel = false;
							}
							TeachingIndex = 0;
						}
						Global.setRelease();
					}
					
				}
			}
			
			if (!Global.Show_buttonTX && Global.isAnXia) {
				Global.setRelease();
			}
			break;
		case GAME_TEACHING_start:
			break;
		case LOAD:
			load();
			break;
		// Before the gift is taken the shop tip plays and then the follow-up tip; after it the
		// hand pointer plays over the button to tap.
		case SkillTeaching:
			if (!getSkill_teaching) {
				switch (skill_tips_state) {
				case 0:
					skill_tips_shop.playAction(0, 1);
					if (skill_tips_shop.isEndKeep()) {
						skill_tips_state = 1;
					}
					break;
				case 1:
					skill_tips_keep.playAction(2, 1);
					break;
				}
			}else {
				
				if(Skill_teaching_da){
					skill_tips_hand.playAction(1, 1);
				}
				if (Skill_teaching_water) {
					skill_tips_hand.playAction(1, 1);
				}
			}
			break;
		}
	}
	
	public void GameLogic(){
		// While Pause_EndTime is positive the whole update is skipped and the counter drops by
		// one; for example, 3 freezes three frames.
		if (Global.Pause_EndTime > 0) {
			Global.ispause = true;
			Global.Pause_EndTime--;
		}else {
			Global.ispause = false;
			Global.Pause_EndTime = 0;
		}
		
		if (!Global.ispause && !Global.Gamepause) {
			// Camera modes in order of priority: water attack, skill preparation, elastic-bird
			// time, and otherwise following the hero.
			if (hero.Hero_WaterAttack) {
				// Moves the focus y toward 120 in steps of 50 and snaps once it is inside 60 to
				// 180: 400 goes 350, 300, 250, 200, 150 and then snaps to 120, while 0 goes 50,
				// 100 and then snaps to 120.
				if (hero.getSkill_water_Y > 60 && hero.getSkill_water_Y < 180) {
					hero.getSkill_water_Y = 120;
				}else if (hero.getSkill_water_Y > 120) {
					hero.getSkill_water_Y -= 50;
				}else{
					hero.getSkill_water_Y += 50;
				}
				if (hero.getSkill_water_Y > MAX_CAMERA_Y) {
					hero.getSkill_water_Y = MAX_CAMERA_Y;
				}
				flyingFishMain.instance.camera.zoom = 1f;
				flyingFishMain.instance.root.getCamera().position.x = hero.getSkill_water_X;
				// Game y grows downward and the stage camera's y upward, so the camera y is scrHeight
				// minus the game y.
				flyingFishMain.instance.root.getCamera().position.y = Global.scrHeight-hero.getSkill_water_Y;
				
				hero.logic();
				map.Logic();
				enemyManager.Logic();
			}else if (hero.Hero_SkillsToPrepare) {
				flyingFishMain.instance.camera.zoom = 1f;
				if (hero.HeroY >= MAX_CAMERA_Y) {
					flyingFishMain.instance.root.getCamera().position.y = Global.scrHeight-MAX_CAMERA_Y;
				}else {
					flyingFishMain.instance.root.getCamera().position.y = Global.scrHeight-hero.Skill_water_Y[0];
				}
				hero.logic();
				map.Logic();
				enemyManager.Logic();
			}else if (Global.ElasticityBirdTime) {
				flyingFishMain.instance.camera.zoom = 1f;
				// Homing moves x by a fixed 100 per frame and y by a thirtieth of the remaining
				// gap. With the camera at 1000 and the hero at 450, x goes 900, 800, 700, 600, 500
				// and stops when the gap falls under 100. The bird enemy is then set to state 3.
				if (Global.CameraHoming) {
					if (Global.CameraHoming_x > hero.HeroX) {
						Global.CameraHoming_x-=100;
					}else {
						Global.CameraHoming_x+=100;
					}
					Global.CameraHoming_y-=(Global.CameraHoming_y-hero.HeroY)/30f;
					flyingFishMain.instance.root.getCamera().position.x = Global.CameraHoming_x;
					flyingFishMain.instance.root.getCamera().position.y = Global.scrHeight-Global.CameraHoming_y;
					
					if (Math.abs(Global.CameraHoming_x-hero.HeroX) < 100) {
						Global.ElasticityBirdTime = false;
						Global.CameraHoming = false;
						Global.CameraHoming_x = 0;
						Global.CameraHoming_y = 0;
						if (enemyManager.enemy[enemyManager.birdID] != null) {
							enemyManager.enemy[enemyManager.birdID].state = 3;
						}
					}
				}else {
					// Otherwise the camera follows the bird with x clamped to -1200 to 2000.
					if (enemyManager.enemy[enemyManager.birdID]!=null) {
						if (enemyManager.enemy[enemyManager.birdID].x >= 2000) {
							flyingFishMain.instance.root.getCamera().position.x = 2000;
						}else if (enemyManager.enemy[enemyManager.birdID].x <= -1200) {
							flyingFishMain.instance.root.getCamera().position.x = -1200;
						}else {
							flyingFishMain.instance.root.getCamera().position.x = enemyManager.enemy[enemyManager.birdID].x;
						}
						flyingFishMain.instance.root.getCamera().position.y = Global.scrHeight - enemyManager.enemy[enemyManager.birdID].y;
					}
				}
				hero.logic();
				map.Logic();
				// The bird update runs before the general enemy update in this mode.
				enemyManager.Logic_ElasticityBird();
				enemyManager.Logic();
			} else {
				if (hero.HeroY < Hero.WATHER_HEIGHT) {
					// Zooms out as the hero leaps above the water line. For example, HeroY 110 gives 1 +
					// (150/300)*0.3 = 1.15.
					flyingFishMain.instance.camera.zoom = 1.0f + ((Hero.WATHER_HEIGHT-hero.HeroY) / 300.0f)*0.3f ;
				} else {
					flyingFishMain.instance.camera.zoom = 1f;
				}
				// Normal follow: x is clamped to MIN_CAMERA_X to MAX_CAMERA_X; past MAX_CAMERA_Y
				// the y stays fixed at scrHeight-800.
				if (hero.HeroX >= MAX_CAMERA_X) {
					flyingFishMain.instance.root.getCamera().position.x = MAX_CAMERA_X;
				}else if (hero.HeroX <= MIN_CAMERA_X) {
					flyingFishMain.instance.root.getCamera().position.x = MIN_CAMERA_X;
				}else {
					flyingFishMain.instance.root.getCamera().position.x = hero.HeroX;
				}
				if (hero.HeroY >= MAX_CAMERA_Y) {
					flyingFishMain.instance.root.getCamera().position.y = Global.scrHeight-MAX_CAMERA_Y;
				}else {
					flyingFishMain.instance.root.getCamera().position.y = Global.scrHeight-hero.HeroY;
				}
				
				hero.logic();
				map.Logic();
				enemyManager.Logic();

			}
			// The check comes before the decrement: at -1 the display hides and the counter is set
			// to 120, then it drops to 119.
			if (Global.Batter_show) {
				if (Global.Batter_time < 0 ) {
					Global.Batter_show = false;
					Global.Batter_time =120;
				}
				Global.Batter_time--;
			}
			// The index steps back after a removal, so the entry that shifts into slot i is updated too.
			for (int i = 0; i < ScreenScore.size(); i++) {
				ScreenScore.elementAt(i).Logic();
				if (ScreenScore.elementAt(i).dead()) {
					ScreenScore.remove(i--);
				}
			}
		}
		
	}
	
	@Override
	public void paint(Graphics g) {
		if (state != LOAD) {
			map.render(g);
			enemyManager.render(g);
			hero.render(g);
			if (hero.Hero_SkillsToPrepare) {
				return;
			}
			for (int i = 0; i < enemyManager.tx.size();i++) {
				if (enemyManager.tx.elementAt(i) != null) {
					enemyManager.tx.elementAt(i).render(g);
				}
			}
			map.render_hero_Top(g);
		}
	}
	
	@Override
	public void paintHUD(Graphics g) {
		switch (state) {
		case GAME_READY:
			readyStart.paint(g);
			break;
		case GAME_PLAY:
			if (!hero.Hero_SkillsToPrepare) {
				joy.render(g);
			}
			paint_normal(g);
			
			// The tip texture is loaded on its first frame and disposed when the tip ends, so it
			// only exists while shown.
			if (ShowToShop) {
				if (tex_shop_tip == null) {
					tex_shop_tip = new Texture(Sys.texturePacker+"shop_tip.png");
				}
				g.draw(tex_shop_tip,  150, 130,512,64);
				// shopTipFrame starts at -1, so the shop tip stays for WaitFram + 1 = 46 frames.
				shopTipFrame++;
				if (shopTipFrame >= WaitFram) {
					ShowToShop = false;
					tex_shop_tip.dispose();
					tex_shop_tip = null;
					shopTipFrame  = -1;
				}
			}
			break;
		case GAME_PAUSE:
			paint_MenuPause(g);
			break;
		case GAME_LEVEL_FAIL:
			paintFail(g);
			break;
		case GAME_LEVEL_Win:
			paintWin(g);
			break;
		case GAME_TEACHING:
			paint_Teaching(g);
			break;
		case SkillTeaching:
			if (!hero.Hero_SkillsToPrepare) {
				joy.render(g);
			}
			paint_normal(g);
			paintSkillTeaching(g);
			break;
		}
		// ChengJiu_keepTime drops from 80 each frame: frame 0 shows for 79 to 70, then frame 1 and
		// the Global.SM text from 69 down. At -1 everything resets, while the rotating frame 2
		// turns by 10 each frame. Achievement data is saved on every frame the popup shows.
		if (Global.isShowAchievel) {
			ChengJiu_keepTime --;
			chengjiu.getFrame(2).paintFrame_center(g, Global.halfScrW, Global.halfScrH, chengjiuAngle+=10, 1, 1);
			chengjiu.paint(g);
			if (ChengJiu_keepTime >= 70) {
				chengjiu.getFrame(0).paintFrame(g);
			}
			if (ChengJiu_keepTime < 70) {
				chengjiu.getFrame(1).paintFrame(g);
				flyingFishCover.zi_shuoMing.drawWrapped(g, Global.SM, Global.halfScrW-100, Global.halfScrH+24, 200);
			}
			if (ChengJiu_keepTime < 0) {
				Global.isShowAchievel = false;
				ChengJiu_keepTime = 80;
				
				Global.SM = "";
				chengjiuAngle = 0;
			}
			flyingFishMain.instance.data.save_chengjiu();
		}
		
		// Drawn at the button centre stored on release, so the effect appears over the button that
		// was tapped.
		if (Global.Show_buttonTX) {
			Global.buttonTX.paint(g,Global.buttonTX_x, Global.buttonTX_y);
		}
	}
	
	/**
	 * The hand is placed at the centre of Menu area 4 or 5, which paint_normal also uses for the
	 * skill counts.
	 */
	private void paintSkillTeaching(Graphics g) {
		if (!getSkill_teaching) {
			switch (skill_tips_state) {
			case 0:
				skill_tips_shop.paint(g);
				break;
			case 1:
				skill_tips_keep.paint(g);
				break;
			}
			

		}else {
			if(Skill_teaching_da){
				dx = Menu.getFrame(0).getCollisionArea(4).centerX();
				dy = Menu.getFrame(0).getCollisionArea(4).centerY();
				skill_tips_hand.paint(g, dx, dy);
			}
			if (Skill_teaching_water) {
				dx = Menu.getFrame(0).getCollisionArea(5).centerX();
				dy = Menu.getFrame(0).getCollisionArea(5).centerY();
				skill_tips_hand.paint(g, dx, dy);
			}
		}
	}
	private void paintFail(Graphics g) {

		// The background is centred and shifted 10 to the right; the same placement is used by
		// every menu panel.
		g.drawImage(Global.MenuBg, (Global.scrWidth-Global.MenuBg.getWidth())/2+10, (Global.scrHeight-Global.MenuBg.getHeight())/2,0);
		FAIL.getFrame(0).paintFrame(g);
		// Panel areas are relative to the screen centre, so half the screen size is added to each;
		// frame 1 is drawn over each button whose flag is not set.
		for (int i = 0; i < 2; i++) {
			dx = FAIL.getFrame(0).getCollisionArea(i).centerX()+Global.halfScrW;
			dy = FAIL.getFrame(0).getCollisionArea(i).centerY()+Global.halfScrH;
			switch (i) {
			case 0:
				if (!Global.left1) {
					FAIL.getFrame(1).paintFrame(g, dx, dy);
				}
				break;
			case 1:
				if (!Global.Right1) {
					FAIL.getFrame(1).paintFrame(g, dx, dy);
				}
				break;
			}
		}
	}
	
	/**
	 * Area 4 shows the level's best score, area 3 the counted level score and area 5 the counted
	 * total. Areas 7, 8 and 6 hold the stars, each scaled by its xing value, and areas 0 to 2 hold
	 * the buttons.
	 */
	private void paintWin(Graphics g) {
		if(WIN != null){
			g.drawImage(Global.MenuBg, (Global.scrWidth-Global.MenuBg.getWidth())/2+10, (Global.scrHeight-Global.MenuBg.getHeight())/2,0);
			WIN.getFrame(0).paintFrame(g);
			
			dx = WIN.getFrame(0).getCollisionArea(4).x+Global.halfScrW;
			dy = WIN.getFrame(0).getCollisionArea(4).y+Global.halfScrH;
			dw = WIN.getFrame(0).getCollisionArea(4).width;
			dh = WIN.getFrame(0).getCollisionArea(4).height;
			Tool.drawNum(g, shuziT2, Global.LevelMaxScore[Global.level]+""	, (int)dx, (int)dy, 20,26, (int)dw, (int)dh,-5);
			dx = WIN.getFrame(0).getCollisionArea(3).x+Global.halfScrW;
			dy = WIN.getFrame(0).getCollisionArea(3).y+Global.halfScrH;
			dw = WIN.getFrame(0).getCollisionArea(3).width;
			dh = WIN.getFrame(0).getCollisionArea(3).height;
			Tool.drawNum(g, shuziT2, AddScore_Now+""	, (int)dx, (int)dy, 20,26, (int)dw, (int)dh,-5);
			dx = WIN.getFrame(0).getCollisionArea(5).x+Global.halfScrW;
			dy = WIN.getFrame(0).getCollisionArea(5).y+Global.halfScrH;
			dw = WIN.getFrame(0).getCollisionArea(5).width;
			dh = WIN.getFrame(0).getCollisionArea(5).height;
			Tool.drawNum(g, shuziT2, AddScore_Total+""	, (int)dx, (int)dy, 20,26, (int)dw, (int)dh,-5);

			// A reached star draws the WIN animation or frame 6; an unreached one draws frame 9 at
			// the same scale.
			if(Global.NowScore >= Levelscore.datas[Global.level].three){
				dx = WIN.getFrame(0).getCollisionArea(7).centerX()+Global.halfScrW;
				dy = WIN.getFrame(0).getCollisionArea(7).centerY()+Global.halfScrH;
				WIN.paint(g, dx, dy, false, false, 0, xing[1], xing[1]);
			}else{
				dx = WIN.getFrame(0).getCollisionArea(7).centerX()+Global.halfScrW;
				dy = WIN.getFrame(0).getCollisionArea(7).centerY()+Global.halfScrH;
				WIN.getFrame(9).paintFrame_center(g, dx, dy, 0, xing[1], xing[1]);
			}
			if(Global.NowScore >= Levelscore.datas[Global.level].two){
				dx = WIN.getFrame(0).getCollisionArea(8).centerX()+Global.halfScrW;
				dy = WIN.getFrame(0).getCollisionArea(8).centerY()+Global.halfScrH;
				WIN.getFrame(6).paintFrame_center(g, dx, dy, 0, xing[2], xing[2]);
			}else{
				dx = WIN.getFrame(0).getCollisionArea(8).centerX()+Global.halfScrW;
				dy = WIN.getFrame(0).getCollisionArea(8).centerY()+Global.halfScrH;
				WIN.getFrame(9).paintFrame_center(g, dx, dy, 0, xing[2], xing[2]);
			}
			if(Global.NowScore >= Levelscore.datas[Global.level].one){
				dx = WIN.getFrame(0).getCollisionArea(6).centerX()+Global.halfScrW;
				dy = WIN.getFrame(0).getCollisionArea(6).centerY()+Global.halfScrH;
				WIN.getFrame(6).paintFrame_center(g, dx, dy, 0, xing[0], xing[0]);
			}else{
				dx = WIN.getFrame(0).getCollisionArea(6).centerX()+Global.halfScrW;
				dy = WIN.getFrame(0).getCollisionArea(6).centerY()+Global.halfScrH;
				WIN.getFrame(9).paintFrame_center(g, dx, dy, 0, xing[0], xing[0]);
			}
			
			for (int i = 0; i < 3; i++) {
				dx = WIN.getFrame(0).getCollisionArea(i).centerX()+Global.halfScrW;
				dy = WIN.getFrame(0).getCollisionArea(i).centerY()+Global.halfScrH;
				switch (i) {
				case 0:
					if (!Global.left1) {
						WIN.getFrame(1).paintFrame(g, dx, dy);
					}
					break;
				case 1:
					if (!Global.left2) {
						WIN.getFrame(1).paintFrame(g, dx, dy);
					}
					break;
				case 2:
					if (!Global.Right1) {
						WIN.getFrame(1).paintFrame(g, dx, dy);
					}
					break;
				}
			}
			
		}
		
		// The badge sits at the right edge of area 3 plus its sliding offset.
		if (Global.New_score && this.winStep >= 3) {
			dx = WIN.getFrame(0).getCollisionArea(3).centerX()+Global.halfScrW;
			dy = WIN.getFrame(0).getCollisionArea(3).centerY()+Global.halfScrH;
			dw = WIN.getFrame(0).getCollisionArea(3).width;
			WIN_NewScore.paint(g, dx+dw/2+newScore_X, dy+newScore_Y);
		}
	}

	/**
	 * HUD during play. Menu areas are already in screen space after the shift in load, so no
	 * half-screen offset is added here.
	 */
	public void paint_normal(Graphics g){
		Menu.getFrame(0).paintFrame(g);
		
		dx = Menu.getFrame(0).getCollisionArea(7).centerX();
		dy = Menu.getFrame(0).getCollisionArea(7).centerY();
		if (Pause) {
			Menu.getFrame(1).paintFrame(g,dx,dy);
		}
		
		dx = Menu.getFrame(0).getCollisionArea(8).centerX();
		dy = Menu.getFrame(0).getCollisionArea(8).centerY();
		if (Hero_Larger_button) {
			// The pulse grows the button by 0.05 per frame from 1 until it passes 1.5, about ten
			// frames, then clears the flag; frame 10 is the pressed look and frame 9 the idle one.
			if (Global.skill_add_da) {
				time_skill1+=0.05f;
				if (time_skill1 > 1.5f) {
					Global.skill_add_da = false;
					time_skill1 = 1;
				}
				Menu.getFrame(10).paintFrame_center(g, dx, dy,0,time_skill1,time_skill1);
			}else {
				Menu.getFrame(10).paintFrame(g,dx,dy);
			}
		}else {
			if (Global.skill_add_da) {
				time_skill1+=0.05f;
				if (time_skill1 > 1.5f) {
					time_skill1 = 1;
					Global.skill_add_da = false;
				}
				Menu.getFrame(9).paintFrame_center(g, dx, dy,0,time_skill1,time_skill1);
			}else {
				Menu.getFrame(9).paintFrame(g,dx,dy);
			}
		}
		dx = Menu.getFrame(0).getCollisionArea(9).centerX();
		dy = Menu.getFrame(0).getCollisionArea(9).centerY();
		// Same pulse for the second skill button, with frame 8 pressed and frame 7 idle.
		if (Hero_WaterAttack_button ) {
			if (Global.skill_add_Water) {
				time_skill2+=0.05f;
				if (time_skill2 > 1.5f) {
					time_skill2 = 1;
					Global.skill_add_Water = false;
				}
				Menu.getFrame(8).paintFrame_center(g, dx, dy,0,time_skill2,time_skill2);
			}else {
				Menu.getFrame(8).paintFrame(g,dx,dy);
			}
		}else {
			if (Global.skill_add_Water) {
				time_skill2+=0.05f;
				if (time_skill2 > 1.5f) {
					time_skill2 = 1;
					Global.skill_add_Water = false;
				}
				Menu.getFrame(7).paintFrame_center(g, dx, dy,0,time_skill2,time_skill2);
			}else {
				Menu.getFrame(7).paintFrame(g,dx,dy);
			}
		}
		dx = Menu.getFrame(0).getCollisionArea(4).x;
		dy = Menu.getFrame(0).getCollisionArea(4).y+2;
		dw = Menu.getFrame(0).getCollisionArea(4).width;
		dh = Menu.getFrame(0).getCollisionArea(4).height;
		// Cell 11 of shuziT1 is drawn 4 left and 3 down from the count area, ahead of the digits.
		g.draw(shuziT1[11], dx-4, dy+3);
		Tool.drawNum(g, shuziT1, Global.skillNum_Larger+"", (int)dx, (int)dy, 12,17, (int)dw, (int)dh, 0);
		dx = Menu.getFrame(0).getCollisionArea(5).x;
		dy = Menu.getFrame(0).getCollisionArea(5).y+2;
		dw = Menu.getFrame(0).getCollisionArea(5).width;
		dh = Menu.getFrame(0).getCollisionArea(5).height;
		g.draw(shuziT1[11], dx-4, dy+3);
		Tool.drawNum(g, shuziT1, Global.skillNum_waterAttack+"", (int)dx, (int)dy, 10,15, (int)dw, (int)dh, 1);
		
		// The minimap: every enemy slot that is not null, every prop, then the hero marker with
		// xiao_map[6].
		for (int i = 0; i < enemyManager.enemy.length; i++) {
			if (enemyManager.enemy[i] != null) {
				enemyManager.enemy[i].render_map(g);
			}
		}
		for (int i = 0; i < enemyManager.props.size(); i++) {
			enemyManager.props.elementAt(i).render_map(g);
		}
		hero.render_map(g,enemyManager.xiao_map[6]);
		
		dx = Menu.getFrame(0).getCollisionArea(11).centerX();
		dy = Menu.getFrame(0).getCollisionArea(11).centerY();
		// Remaining time is the level time minus creatEnemyTime/30; under 10 the warning fades by
		// 0.03 per frame and wraps to 1, about 34 frames per blink. The tint is then restored to
		// opaque.
		if (Levelscore.datas[Global.level].time-EnemyManager.creatEnemyTime/30 < 10) {
			warningAlpha -= 0.03f;
			g.setColor(1, 1, 1, warningAlpha);
			if (warningAlpha <= 0) {
				warningAlpha = 1;
			}
			Menu.getFrame(12).paintFrame(g, dx, dy,0,0.75f,0.75f);
			g.setColor(1, 1, 1, 1);
		}
		
		dx = Menu.getFrame(0).getCollisionArea(3).x;
		dy = Menu.getFrame(0).getCollisionArea(3).y;
		dw = Menu.getFrame(0).getCollisionArea(3).width;
		dh = Menu.getFrame(0).getCollisionArea(3).height;
		if (Levelscore.datas[Global.level].time-EnemyManager.creatEnemyTime/30 < 10) {
			// In the last 10 units the digits switch to drawNum_da for 4 of every 30 counter
			// values (remainders 26 to 29), giving a periodic pulse.
			if (EnemyManager.creatEnemyTime%30 > 25) {
				Tool.drawNum_da(g, shuziT, (Levelscore.datas[Global.level].time-EnemyManager.creatEnemyTime/30)+"", (int)dx, (int)dy, 18,25, (int)dw, (int)dh, 2);
			}else {
				Tool.drawNum(g, shuziT, (Levelscore.datas[Global.level].time-EnemyManager.creatEnemyTime/30)+"", (int)dx, (int)dy, 18,25, (int)dw, (int)dh, 2);
			}
		}else {
			Tool.drawNum(g, shuziT, (Levelscore.datas[Global.level].time-EnemyManager.creatEnemyTime/30)+"", (int)dx, (int)dy, 18,25, (int)dw, (int)dh, 2);
		}
		
		dx = Menu.getFrame(0).getCollisionArea(1).centerX();
		dy = Menu.getFrame(0).getCollisionArea(1).centerY();
		dw = Menu.getFrame(0).getCollisionArea(1).width;
		dh = Menu.getFrame(0).getCollisionArea(1).height;
		// The bar is clipped to NowScore/total of its width: with dw 200 and total 5000, a score
		// of 1250 shows 50 pixels. The pass marker sits at lowest*dw/total, for example 120 for
		// lowest 3000.
		g.setClip((int)(dx-dw/2), (int)(dy-dh/2), (int)(Global.NowScore*dw/enemyManager.levelscore.datas[Global.level].total), (int)dh);
		Menu.getFrame(4).paintFrame(g, dx, dy);
		g.setClip(0, 0, Global.scrWidth, Global.scrHeight);
		Menu.getFrame(5).paintFrame(g, (int)(dx-dw/2)+(int)(enemyManager.levelscore.datas[Global.level].lowest*dw/enemyManager.levelscore.datas[Global.level].total),(int)(dy-dh/2)+10);
				
		markerFrame +=1;
		if (markerFrame > 100) {
			markerFrame = 0;
		}
		// markerFrame cycles 0 to 100, so the marker highlight shows every 20th frame.
		if (markerFrame%20 == 0) {
			Menu.getFrame(6).paintFrame(g, (int)(dx-dw/2)+(int)(enemyManager.levelscore.datas[Global.level].lowest*dw/enemyManager.levelscore.datas[Global.level].total),(int)(dy-dh/2)+10);
		}
	
		dx = Menu.getFrame(0).getCollisionArea(10).centerX();
		dy = Menu.getFrame(0).getCollisionArea(10).centerY();
		
		// After the pass score is reached the icon blinks, wrapping its alpha back to 1. Otherwise
		// isShow_Lostscore fades it out once to 0 and clears the flag.
		if(Global.NowScore >= enemyManager.levelscore.datas[Global.level].lowest){
			passIconAlpha-= 0.03f;
			if(passIconAlpha <= 0){
				passIconAlpha = 1;
			}
			g.setColor(1, 1, 1, passIconAlpha);
			Menu.getFrame(11).paintFrame(g, dx, dy);
			g.setColor(1, 1, 1,1);
		}else if(Global.isShow_Lostscore){
			passIconAlpha-= 0.03f;
			if(passIconAlpha <= 0){
				passIconAlpha = 0;
				Global.isShow_Lostscore = false;
			}
			g.setColor(1, 1, 1, passIconAlpha);
			Menu.getFrame(11).paintFrame(g, dx, dy);
			g.setColor(1, 1, 1,1);
		}

		dx = Menu.getFrame(0).getCollisionArea(0).centerX();
		dy = Menu.getFrame(0).getCollisionArea(0).centerY();
		dw = Menu.getFrame(0).getCollisionArea(0).width;
		dh = Menu.getFrame(0).getCollisionArea(0).height;
		// The bar's width follows Batter_time/Batter_time_total, so 60 of 120 shows half the bar;
		// the count is drawn in area 2.
		if (Global.Batter_show) {
			Menu.getFrame(3).paintFrame(g, dx, dy);
			g.setClip((int)(dx-dw/2), (int)(dy-dh/2), (int)(Global.Batter_time*dw/Global.Batter_time_total), (int)dh);
			Menu.getFrame(2).paintFrame(g, dx-2, dy-1);
			g.setClip(0, 0, Global.scrWidth, Global.scrHeight);
			dx = Menu.getFrame(0).getCollisionArea(2).x;
			dy = Menu.getFrame(0).getCollisionArea(2).y;
			dw = Menu.getFrame(0).getCollisionArea(2).width;
			dh = Menu.getFrame(0).getCollisionArea(2).height;
			Tool.drawNum(g, shuziT, Global.Batter_Num+"", (int)dx, (int)dy, 18,25, (int)dw, (int)dh, 2);
		}
		// Frames are counted and the total is published once more than 1000 ms have passed, so the
		// shown value is the previous second's count.
		if (Sys.SHOW_FPS) {
			long t_begin = System.currentTimeMillis();
			if (t_begin - Global.last_timer > 1000) {
	            Global.last_timer = System.currentTimeMillis();
	            Global.disp_frame_count = Global.frame_count;
	            Global.frame_count = 0;
	        }
			Global.frame_count++;
	        bf.setScale(2);
	        bf.draw(g,"fps " + Global.disp_frame_count,
	                Gdx.graphics.getWidth() - 160,
	                Gdx.graphics.getHeight());
	        g.setColor(1, 1, 1, 1);
		}
		for (int i = 0; i < ScreenScore.size(); i++) {
			ScreenScore.elementAt(i).render(g);
		}
	}

	Texture tex_shop_tip = null;
	public boolean ShowToShop = false;
	/**
	 * Four buttons; area 1 is the music toggle, showing frame 2 when music is off and frame 1 when
	 * it is on, while the others show frame 1 when their flag is not set.
	 */
	public void paint_MenuPause(Graphics g) {
		if(Menu_pause != null){
			g.drawImage(Global.MenuBg, (Global.scrWidth-Global.MenuBg.getWidth())/2+10, (Global.scrHeight-Global.MenuBg.getHeight())/2,0);
			Menu_pause.getFrame(0).paintFrame(g);
			for (int i = 0; i < 4; i++) {
				dx = Menu_pause.getFrame(0).getCollisionArea(i).centerX()+Global.halfScrW;
				dy = Menu_pause.getFrame(0).getCollisionArea(i).centerY()+Global.halfScrH;
				switch (i) {
				case 0:
					if (!Global.left1) {
						Menu_pause.getFrame(1).paintFrame(g, dx, dy);
					}
					break;
				case 1:
					if (!Global.isPlayMusic) {
						Menu_pause.getFrame(2).paintFrame(g, dx, dy);
					}
					if (Global.isPlayMusic) {
						Menu_pause.getFrame(1).paintFrame(g, dx, dy);
					}
					break;
				case 2:
					if (!Global.Right1) {
						Menu_pause.getFrame(1).paintFrame(g, dx, dy);
					}
					break;
				case 3:
					if (!Global.Right2) {
						Menu_pause.getFrame(1).paintFrame(g, dx, dy);
					}
					break;
				}
			}
		}
	}
	/**
	 * Current help page, 0 to 2; it selects both the panel frame and which of Teaching1 to
	 * Teaching3 plays.
	 */
	public int TeachingIndex = 0;

	/**
	 * On the first level the panel frames are offset by 3 (frames 3 to 5 instead of 0 to 2); frame
	 * 6 marks a button whose flag is not set.
	 */
	public void paint_Teaching(Graphics g) {
		g.drawImage(Global.MenuBg, (Global.scrWidth - Global.MenuBg.getWidth()) / 2 + 10,(Global.scrHeight - Global.MenuBg.getHeight()) / 2, 0);
		if (Global.isTeaching_firstLevel) {
			Teaching.getFrame(TeachingIndex+3).paintFrame(g);
		} else {
			Teaching.getFrame(TeachingIndex).paintFrame(g);
		}
		switch (TeachingIndex) {
		case 0:
			Teaching1.playAction();
			Teaching1.paint(g);
			break;
		case 1:
			Teaching2.playAction();
			Teaching2.paint(g);
			break;
		case 2:
			Teaching3.playAction();
			Teaching3.paint(g);
			break;
		}
		
		for (int i = 0; i < 2; i++) {
			dx = Teaching.getFrame(0).getCollisionArea(i).centerX()+Global.halfScrW;
			dy = Teaching.getFrame(0).getCollisionArea(i).centerY()+Global.halfScrH;
			switch (i) {
			case 0:
				if (!Global.left1) {
					Teaching.getFrame(6).paintFrame(g, dx, dy);
				}
				break;
			case 1:
				if (!Global.Right1) {
					Teaching.getFrame(6).paintFrame(g, dx, dy);
				}
				break;
			}
		}
	}
	

	@Override
	public void keyDown(int keyCode) {
	}

	@Override
	public void keyTyped(char charactor) {

	}

	@Override
	public void keyUp(int keyCode) {

	}

	@Override
	public void save(DataBase dataBase) {

	}

	@Override
	public void pointerDragged(float x, float y, int pointer) {

	}

	@Override
	public void pointerPressed(float x, float y, int pointer) {

	}

	@Override
	public void pointerReleased(float x, float y, int pointer) {

	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void load(DataInputStream din) throws IOException {
	}

	@Override
	public void GestureZoom(float initialDistance, float distance) {

	}

	@Override
	public void HUDPointerDragged(float x, float y, int pointer) {
		if (!Global.ElasticityBirdTime && state == GAME_PLAY) {
			joy.TouchMove(x, y);
		}
	}
	
	/**
	 * Held-button flags set on press and cleared on every release in play; paint_normal uses them
	 * to pick the pressed frame.
	 */
	public boolean Hero_WaterAttack_button = false;
	public boolean Hero_Larger_button = false;
	/**
	 * Scales of the two skill-button pulses; 1 means no pulse.
	 */
	float time_skill1,time_skill2;
	float pressX = 0;
	public boolean Pause = false;
	@Override
	public void HUDPointerPressed(float x, float y,int pointer) {
		pressX = x;
		if (!Global.Show_buttonTX) {
			switch (state) {
			case GAME_PLAY:
				if (!Global.ElasticityBirdTime) {
					joy.TouchDown(x, y);
					
					dx = Menu.getFrame(0).getCollisionArea(7).x;
					dy = Menu.getFrame(0).getCollisionArea(7).y;
					dw = Menu.getFrame(0).getCollisionArea(7).width;
					dh = Menu.getFrame(0).getCollisionArea(7).height;
					if (x > dx && x < dx+dw && y > dy && y < dy+dh) {
						if(Global.isPlayMusic){
							SoundPlayer.play(15, true);
		        		}
						Pause = true;
					}
					
					dx = Menu.getFrame(0).getCollisionArea(8).x;
					dy = Menu.getFrame(0).getCollisionArea(8).y;
					dw = Menu.getFrame(0).getCollisionArea(8).width;
					dh = Menu.getFrame(0).getCollisionArea(8).height;
					if (x > dx && x < dx+dw && y > dy && y < dy+dh) {
						if (!Global.hero_Giddy) {
							Hero_Larger_button = true;
						}
					}
					
					dx = Menu.getFrame(0).getCollisionArea(9).x;
					dy = Menu.getFrame(0).getCollisionArea(9).y;
					dw = Menu.getFrame(0).getCollisionArea(9).width;
					dh = Menu.getFrame(0).getCollisionArea(9).height;
					if (x > dx && x < dx+dw && y > dy && y < dy+dh) {
						if (!Global.hero_Giddy) {
							Hero_WaterAttack_button = true;
						}
					}
				
				}
				break;
			case GAME_PAUSE:
				if (Menu_pause != null) {
					for (int i = 0; i < 4; i++) {
						dx = Menu_pause.getFrame(0).getCollisionArea(i).x+Global.halfScrW;
						dy = Menu_pause.getFrame(0).getCollisionArea(i).y+Global.halfScrH;
						dw = Menu_pause.getFrame(0).getCollisionArea(i).width;
						dh = Menu_pause.getFrame(0).getCollisionArea(i).height;
						if (x > dx && x < dx+dw && y > dy && y < dy+dh) {
							switch (i) {
							case 0:
								Global.left1 = true;
								break;
							case 2:
								Global.Right1 = true;
								break;
							case 3:
								Global.Right2 = true;
								break;
							}
						}
					}
				}
				break;
			case GAME_TEACHING:
				for (int i = 0; i < 2; i++) {
					dx = Teaching.getFrame(0).getCollisionArea(i).x+Global.halfScrW;
					dy = Teaching.getFrame(0).getCollisionArea(i).y+Global.halfScrH;
					dw = Teaching.getFrame(0).getCollisionArea(i).width;
					dh = Teaching.getFrame(0).getCollisionArea(i).height;
					if (x > dx && x < dx+dw && y > dy && y < dy+dh) {
						switch (i) {
						case 0:
							Global.left1 = true;
							break;
						case 1:
							Global.Right1 = true;
							break;
						}
					}
				}
				break;
			case GAME_LEVEL_Win:
				if (this.winStep == 6) {
					for (int i = 0; i < 3; i++) {
						dx = WIN.getFrame(0).getCollisionArea(i).x+Global.halfScrW;
						dy = WIN.getFrame(0).getCollisionArea(i).y+Global.halfScrH;
						dw = WIN.getFrame(0).getCollisionArea(i).width;
						dh = WIN.getFrame(0).getCollisionArea(i).height;
						if (x > dx && x < dx+dw && y > dy && y < dy+dh) {
							switch (i) {
							case 0:
								Global.left1 = true;
								break;
							case 1:
								Global.left2 = true;
								break;
							case 2:
								Global.Right1 = true;
								break;
							}
						}
					}
				}
				break;
			case GAME_LEVEL_FAIL:
				for (int i = 0; i < 2; i++) {
					dx = FAIL.getFrame(0).getCollisionArea(i).x+Global.halfScrW;
					dy = FAIL.getFrame(0).getCollisionArea(i).y+Global.halfScrH;
					dw = FAIL.getFrame(0).getCollisionArea(i).width;
					dh = FAIL.getFrame(0).getCollisionArea(i).height;
					if (x > dx && x < dx+dw && y > dy && y < dy+dh) {
						switch (i) {
						case 0:
							Global.left1 = true;
							break;
						case 1:
							Global.Right1 = true;
							break;
						}
					}
				}
				break;
			}
		}
	}
	
	@Override
	public void HUDPointerReleased(float x, float y,int pointer) {
		Global.isAnXia = true;
		if (!Global.Show_buttonTX) {
			switch (state) {
			case GAME_PLAY:
				if (!Global.ElasticityBirdTime) {
					joy.TouchUp(x, y);
					Pause = false;
					dx = Menu.getFrame(0).getCollisionArea(7).x;
					dy = Menu.getFrame(0).getCollisionArea(7).y;
					dw = Menu.getFrame(0).getCollisionArea(7).width;
					dh = Menu.getFrame(0).getCollisionArea(7).height;
					// The release alone decides: lifting a finger inside the pause area opens the
					// pause menu.
					if (x > dx && x < dx+dw && y > dy && y < dy+dh) {
						state = GAME_PAUSE;
					}
					
					Hero_Larger_button = false;
					Hero_WaterAttack_button = false;
					dx = Menu.getFrame(0).getCollisionArea(8).x;
					dy = Menu.getFrame(0).getCollisionArea(8).y;
					dw = Menu.getFrame(0).getCollisionArea(8).width;
					dh = Menu.getFrame(0).getCollisionArea(8).height;
					if (x > dx && x < dx+dw && y > dy && y < dy+dh) {
						// The first skill cannot start while the hero is dizzy, preparing, already
						// enlarged or in a water attack. With no charges left the tip appears
						// instead; otherwise one charge is spent and the data saved.
						if (!Global.hero_Giddy && !hero.Hero_SkillsToPrepare && !hero.Hero_Larger && !hero.Hero_WaterAttack) {
							// With no charges left, the count is clamped to 0 and the shop tip is
							// shown for WaitFram frames, starting with shopTipFrame at -1.
							if (Global.skillNum_Larger <= 0) {
								Global.skillNum_Larger = 0;
								ShowToShop = true;
								shopTipFrame  = -1;
								if(Global.isPlayMusic){
									SoundPlayer.play("skillerr.mp3");
									SoundPlayer.play(23, true);
				        		}
							}else {
								if(Global.isPlayMusic){
									SoundPlayer.play(22, true);
				        		}
								hero.setSkill_water(1);

								Global.skillNum_Larger --;
								flyingFishMain.instance.data.save();
							}
						}
					}
					
					dx = Menu.getFrame(0).getCollisionArea(9).x;
					dy = Menu.getFrame(0).getCollisionArea(9).y;
					dw = Menu.getFrame(0).getCollisionArea(9).width;
					dh = Menu.getFrame(0).getCollisionArea(9).height;
					if (x > dx && x < dx+dw && y > dy && y < dy+dh) {
						// The water attack has the same guards except Hero_Larger, so it can start
						// while the hero is enlarged.
						if (!Global.hero_Giddy && !hero.Hero_SkillsToPrepare && !hero.Hero_WaterAttack) {
							if (Global.skillNum_waterAttack <= 0) {
								Global.skillNum_waterAttack = 0;
								if(Global.isPlayMusic){
									SoundPlayer.play(23, true);
				        		}
								ShowToShop = true;
								shopTipFrame  = -1;
							}else {
								if(Global.isPlayMusic){
									SoundPlayer.play(22, true);
				        		}
								hero.setSkill_water(0);
								
								Global.skillNum_waterAttack --;
								flyingFishMain.instance.data.save();
							}
						}
					}
					
				}
				break;
			case GAME_PAUSE:
				if (Menu_pause != null) {
					for (int i = 0; i < 4; i++) {
						dx = Menu_pause.getFrame(0).getCollisionArea(i).x+Global.halfScrW;
						dy = Menu_pause.getFrame(0).getCollisionArea(i).y+Global.halfScrH;
						dw = Menu_pause.getFrame(0).getCollisionArea(i).width;
						dh = Menu_pause.getFrame(0).getCollisionArea(i).height;
						// Every button starts the effect, but the music toggle cancels it and acts
						// at once. Turning music on picks the track by level band: below 10 gives
						// 0, below 20 gives 1, otherwise 2, so level 15 plays track 1.
						if (x > dx && x < dx+dw && y > dy && y < dy+dh) {
							if(Global.isPlayMusic){
								SoundPlayer.play(15, true);
			        		}
							Global.Show_buttonTX = true;
							dx = Menu_pause.getFrame(0).getCollisionArea(i).centerX()+Global.halfScrW;
							dy = Menu_pause.getFrame(0).getCollisionArea(i).centerY()+Global.halfScrH;
							Global.buttonTX_x = dx;
							Global.buttonTX_y = dy;
							switch (i) {
							case 0:
								Global.left1 = true;
								break;
							case 1:
								Global.Show_buttonTX = false;
								if (Global.isPlayMusic) {
									Global.isPlayMusic =false;
									MusicPlayer.stop();
								}else {
									Global.isPlayMusic =true;
									if (Global.level < 10) {
										MusicPlayer.play(0);
									}else if(Global.level < 20){
										MusicPlayer.play(1);
									}else {
										MusicPlayer.play(2);
									}
								}
								break;
							case 2:
								Global.Right1 = true;
								break;
							case 3:
								Global.Right2 = true;
								break;
							}
						}
					}
				}
				break;
			case GAME_TEACHING:
				for (int i = 0; i < 2; i++) {
					dx = Teaching.getFrame(0).getCollisionArea(i).x+Global.halfScrW;
					dy = Teaching.getFrame(0).getCollisionArea(i).y+Global.halfScrH;
					dw = Teaching.getFrame(0).getCollisionArea(i).width;
					dh = Teaching.getFrame(0).getCollisionArea(i).height;
					if (x > dx && x < dx+dw && y > dy && y < dy+dh) {
						if(Global.isPlayMusic){
							SoundPlayer.play(15, true);
		        		}
						Global.Show_buttonTX = true;
						dx = Teaching.getFrame(0).getCollisionArea(i).centerX()+Global.halfScrW;
						dy = Teaching.getFrame(0).getCollisionArea(i).centerY()+Global.halfScrH;
						Global.buttonTX_x = dx;
						Global.buttonTX_y = dy;
						switch (i) {
						case 0:
							Global.left1 = true;
							break;
						case 1:
							Global.Right1 = true;
							break;
						}
					}
				}
				break;
			case GAME_LEVEL_Win:
				// Win buttons respond only once the score and star animation has reached winStep == 6.
				if (this.winStep == 6) {
					for (int i = 0; i < 3; i++) {
						dx = WIN.getFrame(0).getCollisionArea(i).x+Global.halfScrW;
						dy = WIN.getFrame(0).getCollisionArea(i).y+Global.halfScrH;
						dw = WIN.getFrame(0).getCollisionArea(i).width;
						dh = WIN.getFrame(0).getCollisionArea(i).height;
						if (x > dx && x < dx+dw && y > dy && y < dy+dh) {
							if(Global.isPlayMusic){
								SoundPlayer.play(15, true);
			        		}
							// Any button hides the new-score badge, so it does not show on the
							// next win.
							Global.New_score = false;
							Global.Show_buttonTX = true;
							dx = WIN.getFrame(0).getCollisionArea(i).centerX()+Global.halfScrW;
							dy = WIN.getFrame(0).getCollisionArea(i).centerY()+Global.halfScrH;
							Global.buttonTX_x = dx;
							Global.buttonTX_y = dy;
							switch (i) {
							case 0:
								Global.left1 = true;
								break;
							case 1:
								Global.left2 = true;
								break;
							case 2:
								Global.Right1 = true;
								break;
							}
						}
					}
				}
				break;
			case GAME_LEVEL_FAIL:
				for (int i = 0; i < 2; i++) {
					dx = FAIL.getFrame(0).getCollisionArea(i).x+Global.halfScrW;
					dy = FAIL.getFrame(0).getCollisionArea(i).y+Global.halfScrH;
					dw = FAIL.getFrame(0).getCollisionArea(i).width;
					dh = FAIL.getFrame(0).getCollisionArea(i).height;
					if (x > dx && x < dx+dw && y > dy && y < dy+dh) {
						if(Global.isPlayMusic){
							SoundPlayer.play(15, true);
		        		}
						Global.Show_buttonTX = true;
						dx = FAIL.getFrame(0).getCollisionArea(i).centerX()+Global.halfScrW;
						dy = FAIL.getFrame(0).getCollisionArea(i).centerY()+Global.halfScrH;
						Global.buttonTX_x = dx;
						Global.buttonTX_y = dy;
						switch (i) {
						case 0:
							Global.left1 = true;
							break;
						case 1:
							Global.Right1 = true;
							break;
						}
					}
				}
				break;
			case SkillTeaching:
				if (!getSkill_teaching) {
					// The gift button is area 0 of the shop tip's frame 17, relative to the screen
					// centre; taking it adds 2 charges of each skill and starts both button
					// pulses.
					dx = skill_tips_shop.getFrame(17).getCollisionArea(0).x+Global.halfScrW;
					dy = skill_tips_shop.getFrame(17).getCollisionArea(0).y+Global.halfScrH;
					dw = skill_tips_shop.getFrame(17).getCollisionArea(0).width;
					dh = skill_tips_shop.getFrame(17).getCollisionArea(0).height;
					if (x > dx && x < dx+dw && y > dy && y < dy+dh) {
						if(Global.isPlayMusic){
							SoundPlayer.play(16, true);
		        		}
						getSkill_teaching = true;
						Global.skillNum_Larger = Global.skillNum_Larger +2;
						Global.skill_add_da = true;
						Global.skillNum_waterAttack = Global.skillNum_waterAttack +2;
						Global.skill_add_Water = true;
					}
				}else {

					// After the gift, tapping the pointed button resumes play and fires that skill
					// directly, spending one charge.
					if(Skill_teaching_da){
						dx = Menu.getFrame(0).getCollisionArea(8).x;
						dy = Menu.getFrame(0).getCollisionArea(8).y;
						dw = Menu.getFrame(0).getCollisionArea(8).width;
						dh = Menu.getFrame(0).getCollisionArea(8).height;
						if (x > dx && x < dx+dw && y > dy && y < dy+dh) {
							state = GAME_PLAY;
							
							if(Global.isPlayMusic){
								SoundPlayer.play(22, true);
			        		}
							hero.setSkill_water(1);
							
							Global.skillNum_Larger --;

						}
					}
					if (Skill_teaching_water) {
						dx = Menu.getFrame(0).getCollisionArea(9).x;
						dy = Menu.getFrame(0).getCollisionArea(9).y;
						dw = Menu.getFrame(0).getCollisionArea(9).width;
						dh = Menu.getFrame(0).getCollisionArea(9).height;
						if (x > dx && x < dx+dw && y > dy && y < dy+dh) {
							state = GAME_PLAY;
							
							if(Global.isPlayMusic){
								SoundPlayer.play(22, true);
			        		}
							hero.setSkill_water(0);
							
							Global.skillNum_waterAttack --;

							// The tip players are released once the second tip has been acted on,
							// since both tips are then done.
							skill_tips_hand.clear();
							skill_tips_shop.clear();
							skill_tips_keep.clear();
						}
					}
				}
				break;
			}
		}
	}

	/**
	 * The popup reuses the enemy manager's digit strip and is drawn at the given HUD position.
	 */
	public void create_Score(float _x,float _y,int score){
		ScreenScore.add(new TX_ScreenScore(enemyManager.shuziT, _x, _y, score));
	}
}
