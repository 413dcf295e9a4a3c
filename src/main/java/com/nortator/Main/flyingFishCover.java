/*
 * Runs the game's front-end pages as one state machine on the int in state: cover menu, chapter
 * map, three level-select pages of ten levels each, achievements, a four-panel story and the shop.
 * After init() selects LOAD, each logic() call runs one step of load() until every asset exists.
 * From then on HUDPointerPressed sets highlight flags in Global, paintHUD draws the page from
 * those flags, and HUDPointerReleased acts. Button-driven page changes wait in logic() for the
 * shared Global.buttonTX effect to end, and a chosen level hands control to game.mainGame.
 */
package com.nortator.Main;

import cat.platform.android.resource.MusicPlayer;
import cat.platform.android.resource.SoundPlayer;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.nortator.enemy.EnemyDate;

import framework.BaseSystem;
import framework.Global;
import framework.Sys;
import framework.animation.Playerr;
import framework.util.Tool;

import java.lang.reflect.Method;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class flyingFishCover extends BaseSystem {
	/**
	 * Both statics are assigned by the constructor, so constructing a second cover replaces the
	 * references that other code reads through instance and game.
	 */
	public static flyingFishGame game;
	public static flyingFishCover instance;

	// fen mian
	public Playerr fenmian;
	/**
	 * Starts at MENU; init() switches it to LOAD and clear() to LOGO (0), which has no case in
	 * logic(), paintHUD or the pointer handlers, so nothing runs or draws in that state.
	 */
	public int state = 1;
	/**
	 * Scratch screen coordinates rewritten by every hit test and placement; collision areas are
	 * stored relative to the screen centre, so each use adds halfScrW and halfScrH first.
	 */
	public float dx = 0, dy = 0, dw = 0, dh = 0;
	// scene
	public Playerr scene;
	/**
	 * Background image shared by the map, level-select and shop pages.
	 */
	public Image Menubg;

	// choose level
	public Playerr ChangeLevel;
	/**
	 * One player per level, indexed 0 to 29; a slot is filled only for levels whose best star
	 * count in Global.LevelMaxStar[i][0] is non-zero and stays null otherwise, so code touching a
	 * slot checks that count first, as logic() and paintHUD do.
	 */
	public Playerr[] ChangeLevel_star;

	private SpriteBatch batch;
	BitmapFont bf;

	// 过场动画
	public int[] juqing_x;
	/**
	 * Current top-left of each story panel; load() and the SCENE_PLOT release set them to
	 * off-screen starts (x -360 or 800, y -240 or 480) and logic() slides them into place.
	 */
	public int[] juqing_y;
	/**
	 * Four story panel images loaded in load() step 20; drawn only in SCENE_PLOT.
	 */
	public Image JuQing[];
	/**
	 * Which panel is moving, 0 to 3, or -1 once all four have arrived; only at -1 does a release
	 * leave the story.
	 */
	public int juqingIndex;

	// 商店
	public Playerr shop;

	// load
	public boolean jiaZaiQuanJu = false;

	/**
	 * Page ids stored in state; SCENE_LEVEL1 to SCENE_LEVEL3 show levels 0-9, 10-19 and 20-29.
	 */
	public static final int LOGO = 0;
	public static final int MENU = 1;
	public static final int SCENE = 2;
	public static final int SCENE_LEVEL1 = 3;
	public static final int SCENE_LEVEL2 = 4;
	public static final int SCENE_LEVEL3 = 5;
	public static final int SCENE_ACHIEVEMENT = 6;
	public static final int SCENE_PLOT = 7;
	public static final int SHOP = 8;
	public static final int LOAD = 9;

	/**
	 * Level index 0-29 under the finger, or -1. HUDPointerPressed sets it for the highlight;
	 * HUDPointerReleased clears it and sets it again, with AnXia, only when the release lands on
	 * an unlocked level, which tells logic() to start that level.
	 */
	public int AnXiaLevel = -1;
	public boolean AnXia = false;

	// 菜单动画
	public int Left_MoveX;
	/**
	 * Scroll offsets of the two cover layers, advanced in logic(); paintHUD draws each layer
	 * twice, one screen width apart, so the strip wraps.
	 */
	public int Right_MoveX;

	public Image Tips;

	public static BitmapFont zi_Tips, zi_About, zi_shop, zi_title,
			zi_shuoMing;

	// achievement
	ChengJiu_UI chengjiu;
	public Image XingZi;
	/**
	 * Twelve equal vertical slices of the XingZi image, cut in load() step 50; Tool.drawNum draws
	 * digits from this array, and slice 11 is drawn alone as the separator in the chapter star
	 * counters.
	 */
	TextureRegion xingZ[];
	/**
	 * Set by releasing on cover area 0; while true, presses on the cover are ignored and the next
	 * release only clears it.
	 */
	public boolean showAbout;
	/**
	 * Both icon textures are created on the first cover paint rather than in load().
	 */
	Texture moreGameIcon, aboutIcon;
	
	/**
	 * Tip overlay state filled by paintTips(); while isShowTips is true, paintHUD draws the tip
	 * over every page and the next release only hides it.
	 */
	public boolean isShowTips=false;
	public String Tips_text="";
	public int Tips_x=0;
	public int Tips_y=0;
	/**
	 * Only stores references; no assets exist until init() and the LOAD steps have run, so
	 * paintHUD and the pointer handlers would fail on null if reached first.
	 */
	public flyingFishCover(flyingFishGame game) {
		instance = this;
		this.game = game;
	}

	/**
	 * Releases the page assets and the textures of the fonts; zi_shuoMing stays for the game's
	 * achievement text and MainGame.clear() releases it. All of these must have been created by a
	 * full load() first, or the calls here fail on null.
	 */
	public void clear() {
		// Switching to LOGO leaves the page idle until init() selects LOAD again.
		state = 0;
		batch = null;
		bf = null;
		fenmian.clear();
		scene.clear();
		ChangeLevel.clear();
		Menubg.clearPack("scene");
		for (int i = 0; i < JuQing.length; i++)
			JuQing[i].clearPack("juqing");
		XingZi.clearPack("xingzi");
		Left_MoveX = 0;
		Right_MoveX = 0;
		showAbout = false;

		// Only levels with stars received a player, so empty slots are skipped.
		for (int i = 0; i < ChangeLevel_star.length; i++) {
			if (ChangeLevel_star[i] != null)
				ChangeLevel_star[i].clear();
		}
		chengjiu.Clear();
		juqing_x = null;
		juqing_y = null;
		shop.clear();

		// These textures were created by load() step 30 from separate files, one per font, and
		// they are released after the fonts that draw from them.
		zi_shop.dispose();
		zi_Tips.dispose();
		zi_About.dispose();
		zi_shop.getRegion().getTexture().dispose();
		zi_Tips.getRegion().getTexture().dispose();
		zi_About.getRegion().getTexture().dispose();
		zi_title.getRegion().getTexture().dispose();
	}

	/**
	 * load() resets Global.Loading_time to 0 after its last step, so a later init() starts the
	 * sequence from step 0 again.
	 */
	public void init() {
		state = LOAD;
	}

	/**
	 * One frame of page logic; it reads the flags the pointer handlers leave in Global and in
	 * AnXia, so a tap's effect appears on the following frame.
	 */
	public void logic() {
		switch (state) {
		case MENU:
			// The layers move 2 and 4 pixels a frame; the first wraps at 800 and the second at
			// minus one screen width, where paintHUD's second copy takes the first copy's place.
			Left_MoveX += 2;
			if (Left_MoveX >= 800) {
				Left_MoveX = 0;
			}

			Right_MoveX -= 4;
			if (Right_MoveX <= -Global.scrWidth) {
				Right_MoveX = 0;
			}
			break;

		case SCENE:
			// The effect plays every frame until it ends, and only then is the page changed, so
			// the animation finishes first. The flag left by the release picks the target: left1
			// returns to MENU and Right1 opens the achievement page.
			if (Global.Show_buttonTX) {
				Global.buttonTX.playAction(0, 1);
				if (Global.buttonTX.isEndKeep()) {
					Global.Show_buttonTX = false;
					Global.buttonTX.reset();
					if (Global.getLeft1() && Global.isAnXia) {
						state = MENU;
						Global.setRelease();
					} else if (Global.getRight1() && Global.isAnXia) {
						state = SCENE_ACHIEVEMENT;
						Global.setRelease();
					} else if (Global.getRight2() && Global.isAnXia) {
						Global.setRelease();
					}
				}
			}
			// Each page ends its frame by calling Global.setRelease() for a release that
			// HUDPointerReleased flagged in isAnXia while no effect is playing.
			if (!Global.Show_buttonTX && Global.isAnXia) {
				Global.setRelease();
			}
			break;
		case SCENE_LEVEL1:
			// Sets each starred level's player to the action matching its best count, 1, 2 or 3
			// stars; levels with 0 stars are skipped because their ChangeLevel_star slot is null.
			for (int i = 0; i < 10; i++) {
				if (Global.LevelMaxStar[i][0] != 0) {
					if (Global.LevelMaxStar[i][0] == 1)
						ChangeLevel_star[i].playAction(1, 1);
					else if (Global.LevelMaxStar[i][0] == 2)
						ChangeLevel_star[i].playAction(2, 1);
					else if (Global.LevelMaxStar[i][0] == 3)
						ChangeLevel_star[i].playAction(3, 1);
				}
			}

			// A release on an unlocked level (LevelMaxStar[i][1] == 1) starts it: the index goes
			// into Global.level before EnemyManager.getLevelDate() and the switch to
			// game.mainGame, then the selection is cleared so the switch happens once. Example:
			// releasing on the fourth button of this page gives AnXiaLevel 3, so level 3 starts.
			if (AnXiaLevel >= 0 && AnXia && Global.LevelMaxStar[AnXiaLevel][1] == 1) {
				Global.level = AnXiaLevel;
				EnemyManager.getLevelDate();
				game.setCurrSys(game.mainGame, -1, true, true, false);
				AnXia = false;
				AnXiaLevel = -1;
			}
			// On these pages left returns to the chapter map and right opens the shop.
			if (Global.Show_buttonTX) {
				Global.buttonTX.playAction(0, 1);
				if (Global.buttonTX.isEndKeep()) {
					Global.Show_buttonTX = false;
					Global.buttonTX.reset();
					if (Global.getLeft1() && Global.isAnXia) {
						state = SCENE;
						Global.setRelease();
					} else if (Global.getRight1() && Global.isAnXia) {
						state = SHOP;
						Global.setRelease();
					}
				}
			}
			if (!Global.Show_buttonTX && Global.isAnXia) {
				Global.setRelease();
			}
			break;
		case SCENE_LEVEL2:
			// Same as the first page for levels 10 to 19, whose players sit at indices 10-19 of
			// ChangeLevel_star.
			for (int i = 10; i < 20; i++) {
				if (Global.LevelMaxStar[i][0] != 0) {
					if (Global.LevelMaxStar[i][0] == 1)
						ChangeLevel_star[i].playAction(1, 1);
					else if (Global.LevelMaxStar[i][0] == 2)
						ChangeLevel_star[i].playAction(2, 1);
					else if (Global.LevelMaxStar[i][0] == 3)
						ChangeLevel_star[i].playAction(3, 1);
				}
			}

			if (AnXia && Global.LevelMaxStar[AnXiaLevel][1] == 1) {
				Global.level = AnXiaLevel;
				EnemyManager.getLevelDate();
				game.setCurrSys(game.mainGame, -1, true, true, false);
				AnXia = false;
				AnXiaLevel = -1;

				// Tutorial setup that runs when the chosen level is index 0. The GAME_TEACHING state and
				// the four teaching players are prepared before the main game starts.
				if (Global.level == 0) {
					Global.isTeaching_firstLevel = true;
					MainGame.intance.state = MainGame.GAME_TEACHING;
					MainGame.intance.Teaching = new Playerr(Sys.spriteRoot
							+ "menu-teach", "teacher-ui");
					MainGame.intance.Teaching1 = new Playerr(Sys.spriteRoot
							+ "teach1", "teacher-ui");
					MainGame.intance.Teaching2 = new Playerr(Sys.spriteRoot
							+ "teach2", "teacher-ui");
					MainGame.intance.Teaching3 = new Playerr(Sys.spriteRoot
							+ "teach3", "teacher-ui");

				}
			}
			if (Global.Show_buttonTX) {
				Global.buttonTX.playAction(0, 1);
				if (Global.buttonTX.isEndKeep()) {
					Global.Show_buttonTX = false;
					Global.buttonTX.reset();
					if (Global.getLeft1() && Global.isAnXia) {
						state = SCENE;
						Global.setRelease();
					} else if (Global.getRight1() && Global.isAnXia) {
						state = SHOP;
						Global.setRelease();
					}
				}
			}
			if (!Global.Show_buttonTX && Global.isAnXia) {
				Global.setRelease();
			}
			break;
		case SCENE_LEVEL3:

			// Levels 20 to 29, handled the same way as the second page.
			for (int i = 20; i < 30; i++) {
				if (Global.LevelMaxStar[i][0] != 0) {
					if (Global.LevelMaxStar[i][0] == 1)
						ChangeLevel_star[i].playAction(1, 1);
					else if (Global.LevelMaxStar[i][0] == 2)
						ChangeLevel_star[i].playAction(2, 1);
					else if (Global.LevelMaxStar[i][0] == 3)
						ChangeLevel_star[i].playAction(3, 1);
				}
			}
			if (AnXia && Global.LevelMaxStar[AnXiaLevel][1] == 1) {
				Global.level = AnXiaLevel;
				EnemyManager.getLevelDate();
				game.setCurrSys(game.mainGame, -1, true, true, false);
				AnXia = false;
				AnXiaLevel = -1;
				if (Global.level == 0) {
					Global.isTeaching_firstLevel = true;
					MainGame.intance.state = MainGame.GAME_TEACHING;
					MainGame.intance.Teaching = new Playerr(Sys.spriteRoot
							+ "menu-teach", "teacher-ui");
					MainGame.intance.Teaching1 = new Playerr(Sys.spriteRoot
							+ "teach1", "teacher-ui");
					MainGame.intance.Teaching2 = new Playerr(Sys.spriteRoot
							+ "teach2", "teacher-ui");
					MainGame.intance.Teaching3 = new Playerr(Sys.spriteRoot
							+ "teach3", "teacher-ui");

				}
			}
			if (Global.Show_buttonTX) {
				Global.buttonTX.playAction(0, 1);
				if (Global.buttonTX.isEndKeep()) {
					Global.Show_buttonTX = false;
					Global.buttonTX.reset();
					if (Global.getLeft1() && Global.isAnXia) {
						state = SCENE;
						Global.setRelease();
					} else if (Global.getRight1() && Global.isAnXia) {
						state = SHOP;
						Global.setRelease();
					}
				}
			}
			if (!Global.Show_buttonTX && Global.isAnXia) {
				Global.setRelease();
			}
			break;

		// Logic on this page is delegated to ChengJiu_UI.
		case SCENE_ACHIEVEMENT:
			chengjiu.Logic();
			break;

		case SCENE_PLOT:
			// Panels move one at a time to their targets (0,0), (400,0), (0,240) and (400,240).
			// Tool.calcSpeed is given the position, target and speed 20, and the step is read back
			// from Tool.VX[0] and Tool.VX[1]. Once the x test shows the target reached or passed,
			// the panel is pinned and the next begins. Example: panel 0 starts at (-360,-240),
			// moves until x >= 0, is pinned at (0,0), and juqingIndex becomes 1.
			switch (juqingIndex) {
			case 0:
				Tool.calcSpeed(juqing_x[0], juqing_y[0], 0, 0, 20);
				juqing_x[0] += Tool.VX[0];
				juqing_y[0] += Tool.VX[1];
				if (juqing_x[0] >= 0) {
					juqing_x[0] = 0;
					juqing_y[0] = 0;
					juqingIndex = 1;
				}
				break;
			case 1:
				Tool.calcSpeed(juqing_x[1], juqing_y[1], 400, 0, 20);
				juqing_x[1] += Tool.VX[0];
				juqing_y[1] += Tool.VX[1];
				// Panels 1 and 3 come in from the right at x 800, so their arrival test is <=
				// rather than >=.
				if (juqing_x[1] <= 400) {
					juqing_x[1] = 400;
					juqing_y[1] = 0;
					juqingIndex = 2;
				}
				break;
			case 2:
				Tool.calcSpeed(juqing_x[2], juqing_y[2], 0, 240, 20);
				juqing_x[2] += Tool.VX[0];
				juqing_y[2] += Tool.VX[1];
				if (juqing_x[2] >= 0) {
					juqing_x[2] = 0;
					juqing_y[2] = 240;
					juqingIndex = 3;
				}
				break;
			case 3:
				Tool.calcSpeed(juqing_x[3], juqing_y[3], 400, 240, 20);
				juqing_x[3] += Tool.VX[0];
				juqing_y[3] += Tool.VX[1];
				if (juqing_x[3] <= 400) {
					juqing_x[3] = 400;
					juqing_y[3] = 240;
					// -1 ends the sequence; this switch then does nothing until a release returns
					// to SCENE.
					juqingIndex = -1;
				}
				break;
			}
			break;
		case SHOP:
			if (Global.Show_buttonTX) {
				Global.buttonTX.playAction(0, 1);
				if (Global.buttonTX.isEndKeep()) {
					Global.Show_buttonTX = false;
					Global.buttonTX.reset();
					// Back from the shop returns to the level page that holds Global.level: below
					// 10, including negatives, gives the first page, below 20 the second, below 30
					// the third, e.g. level 14 gives SCENE_LEVEL2; 30 or more leaves state at
					// SHOP.
					if (Global.getLeft1() && Global.isAnXia) {
						if (Global.level < 10)
							state = SCENE_LEVEL1;
						else if (Global.level < 20)
							state = SCENE_LEVEL2;
						else if (Global.level < 30)
							state = SCENE_LEVEL3;
						Global.setRelease();
					}
				}
			}
			if (!Global.Show_buttonTX && Global.isAnXia) {
				Global.setRelease();
			}
			break;
		case LOAD:
			load();
			break;
		default:
			break;
		}
	}

	/**
	 * Loads the front end in eleven steps, one per call, chosen by Global.Loading_time (0, 10, ...
	 * 100), so the work is spread over frames. Later steps need earlier ones: 50 slices the image
	 * from 40, 70 fills the objects made in 60, and 90 completes the story positions begun in 80.
	 */
	public void load() {
		switch (Global.Loading_time) {
		case 0:
			fenmian = new Playerr(Sys.spriteRoot + "menu-cover", "feng-mian");
			break;
		case 10:
			Global.buttonTX = new Playerr(Sys.spriteRoot + "button",
					"tx-button");
			break;
		case 20:
			JuQing = new Image[4];
			for (int i = 0; i < JuQing.length; i++)
				JuQing[i] = Tool.getImage(Sys.texturePacker, "inset-" + (i + 1),
						"juqing");
			break;
		case 30:
			// Each of the five fonts pairs a .fnt file with its own texture under Sys.fontRoot,
			// filtered linearly so scaled text stays smooth.
			TextureRegion tregion_About = new TextureRegion(new Texture(
					Sys.fontRoot + "about.png"));
			tregion_About.getTexture().setFilter(Texture.TextureFilter.Linear,
					Texture.TextureFilter.Linear);
			zi_About = new BitmapFont(Gdx.files.internal(Sys.fontRoot
					+ "about.fnt"), tregion_About, false);

			TextureRegion tregion_Tips = new TextureRegion(new Texture(
					Sys.fontRoot + "tips.png"));
			tregion_Tips.getTexture().setFilter(Texture.TextureFilter.Linear,
					Texture.TextureFilter.Linear);
			zi_Tips = new BitmapFont(Gdx.files.internal(Sys.fontRoot
					+ "tips.fnt"), tregion_Tips, false);

			TextureRegion tregion_shop = new TextureRegion(new Texture(
					Sys.fontRoot + "ziShop.png"));
			tregion_shop.getTexture().setFilter(Texture.TextureFilter.Linear,
					Texture.TextureFilter.Linear);
			zi_shop = new BitmapFont(Gdx.files.internal(Sys.fontRoot
					+ "ziShop.fnt"), tregion_shop, false);

			TextureRegion tregion_title = new TextureRegion(new Texture(
					Sys.fontRoot + "zi.png"));
			tregion_title.getTexture().setFilter(Texture.TextureFilter.Linear,
					Texture.TextureFilter.Linear);
			zi_title = new BitmapFont(Gdx.files.internal(Sys.fontRoot
					+ "zi.fnt"), tregion_title, false);

			TextureRegion tregion_shuoMing = new TextureRegion(new Texture(
					Sys.fontRoot + "shuoming.png"));
			tregion_shuoMing.getTexture().setFilter(
					Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			zi_shuoMing = new BitmapFont(Gdx.files.internal(Sys.fontRoot
					+ "shuoming.fnt"), tregion_shuoMing, false);

			scene = new Playerr(Sys.spriteRoot + "menu-selectmap", "scene");
			break;
		case 40:
			ChangeLevel = new Playerr(Sys.spriteRoot + "menu-selectlevel",
					"xuanguan");
			Menubg = Tool.getImage(Sys.texturePacker, "background", "scene");
			XingZi = Tool.getImage(Sys.texturePacker, "NUM1-22wide(2)",
					"xingzi");
			// Only allocated here; the regions are cut in step 50 on the next call.
			xingZ = new TextureRegion[12];
			break;
		case 50:
			for (int i = 0; i < xingZ.length; i++) {
				// Slice i starts at width*i/12 and is width/12 wide, with integer division; e.g. a
				// 264-pixel image gives 22-pixel slices at x 0, 22, ... 242.
				xingZ[i] = new TextureRegion(XingZi.atlasRegion.getTexture(),
						(XingZi.getWidth() * i / 12), 0,
						(XingZi.getWidth() / 12), XingZi.getHeight());
			}
			break;
		case 60:
			showAbout = false;
			Left_MoveX = 0;
			Right_MoveX = 0;
			// Chapter 0 and level 0 are marked open on every load, so at least one level can be
			// played.
			Global.OpenScene[0] = true;
			Global.LevelMaxStar[0][1] = 1;
			// 30 slots, one per level; step 70 fills those with stars.
			ChangeLevel_star = new Playerr[30];
			chengjiu = new ChengJiu_UI();

			break;

		case 70:
			// chengjiu is created in step 60 on the previous call, so this step has to come after
			// it.
			chengjiu.Init();
			for (int i = 0; i < 30; i++) {
				if (Global.LevelMaxStar[i][0] != 0) {
					instance.ChangeLevel_star[i] = new Playerr(
							Sys.spriteRoot + "menu-selectlevel", "xuanguan");
				}
			}
			break;

		case 80:
			// Enemy, level and score data, the shared sprite players and both sound lists load
			// once per cover instance; clear() does not reset this flag, so a later reload skips
			// the block. The Playerr objects here are constructed but not stored in any field.
			if (!jiaZaiQuanJu) {
				EnemyDate.load();
				Level.load();
				Levelscore.load();

				new Playerr(Sys.spriteRoot + "enemy" + 1, "enemy1");
				new Playerr(Sys.spriteRoot + "enemy" + 2, "enemy2");
				new Playerr(Sys.spriteRoot + "enemy" + 4, "enemy4");
				new Playerr(Sys.spriteRoot + "enemy" + 3, "enemy3");
				new Playerr(Sys.spriteRoot + "enemy" + 5, "enemy5");
				new Playerr(Sys.spriteRoot + "boss", "boss");
				new Playerr(Sys.spriteRoot + "effect-gold", "tx-jinbi-zhuangji");

				// Unlocks chapters from star totals: chapter 1 opens when levels 0-9 hold at least
				// 15 stars and chapter 2 when levels 10-19 hold at least 20. Example: best counts
				// 3,3,3,2,2,2,0,0,0,0 sum to 15, so OpenScene[1] becomes true. Nothing here closes
				// a chapter.
				for (int i = 0; i < 3; i++) {
					int starSum = 0;
					for (int j = 10 * i; j < 10 * (i + 1); j++) {
						starSum += Global.LevelMaxStar[j][0];
					}
					if (i == 0) {
						if (!Global.OpenScene[1] && starSum >= 15) {
							Global.OpenScene[1] = true;
						}
					} else if (i == 1) {
						if (!Global.OpenScene[2] && starSum >= 20) {
							Global.OpenScene[2] = true;
						}
					}
				}

				// Tracks are played by position in this list: the handlers use 3 (menu.mp3) and 4
				// (story.mp3).
				MusicPlayer.init(new String[] {
						Sys.soundRoot + "map1.mp3",
						Sys.soundRoot + "map2.mp3",
						Sys.soundRoot + "map3.mp3",
						Sys.soundRoot + "menu.mp3",
						Sys.soundRoot + "story.mp3", }, new boolean[] { true,
						true, true, true, true, true });
				// Effects are also played by position: 2 is buy.mp3 in the shop, 15 menuitem.mp3
				// for page buttons and 16 selectstage.mp3 for selections.
				SoundPlayer.init(new String[] { Sys.soundRoot + "birdbouncing.mp3",
						Sys.soundRoot + "bomb.mp3",
						Sys.soundRoot + "buy.mp3",
						Sys.soundRoot + "downwater.mp3", Sys.soundRoot + "outwater.mp3",
						Sys.soundRoot + "emeny1.mp3", Sys.soundRoot + "emeny2.mp3", Sys.soundRoot + "emeny3.mp3",
						Sys.soundRoot + "emeny4.mp3", Sys.soundRoot + "emeny5.mp3", Sys.soundRoot + "emeny6.mp3",
						Sys.soundRoot + "go.mp3", Sys.soundRoot + "gold.mp3", Sys.soundRoot + "hit.mp3",
						Sys.soundRoot + "lose.mp3", Sys.soundRoot + "menuitem.mp3",
						Sys.soundRoot + "selectstage.mp3", Sys.soundRoot + "skilladd.mp3", Sys.soundRoot + "stun.mp3",
						Sys.soundRoot + "summon.mp3", Sys.soundRoot + "tortoise.mp3",
						Sys.soundRoot + "unlock.mp3", Sys.soundRoot + "button.mp3", Sys.soundRoot + "skillerr.mp3",
						Sys.soundRoot + "win.mp3" });
				MusicPlayer.setMusicVolume(1f);
				SoundPlayer.setSoundVolume(1f);

				jiaZaiQuanJu = true;
			}
			// Story panels start off-screen, the left pair at x -360 and the right pair at x 800;
			// this runs on every load, unlike the guarded block above.
			juqing_x = new int[4];
			juqing_x[0] = -360;
			juqing_x[1] = 800;
			juqing_x[2] = -360;
			juqing_x[3] = 800;
			break;

		case 90:
			shop = new Playerr(Sys.spriteRoot + "menu-store", "shop");
			// The top pair starts above the screen at y -240 and the bottom pair below it at 480;
			// the SCENE_PLOT release restores these same values.
			juqing_y = new int[4];
			juqing_y[0] = -240;
			juqing_y[1] = -240;
			juqing_y[2] = 480;
			juqing_y[3] = 480;

			juqingIndex = 0;
			break;
		case 100:
			// The menu track is restarted only when music is enabled.
			if (Global.isPlayMusic) {
				MusicPlayer.stop();
				MusicPlayer.play(3);
			}
			break;
		}
		// Advances after every call, whichever step ran; once past 100 the count returns to 0 for
		// a later load and the page changes.
		Global.Loading_time += 10;
		if (Global.Loading_time > 100) {
			Global.Loading_time = 0;
			state = MENU;
			// Global.isNextState returns to the level page holding Global.level instead of the
			// cover, e.g. level 23 opens SCENE_LEVEL3; the flag is cleared so it applies once. A
			// level outside 0-29 leaves MENU.
			if (Global.isNextState) {
				if (Global.level >= 0 && Global.level < 10) {
					state = SCENE_LEVEL1;
				} else if (Global.level >= 10 && Global.level < 20) {
					state = SCENE_LEVEL2;
				} else if (Global.level >= 20 && Global.level < 30) {
					state = SCENE_LEVEL3;
				}
				Global.isNextState = false;
			}
		}

	}

	/**
	 * Draws the current page; frame and collision-area indices refer to the sprite files loaded in
	 * load(), with areas placed relative to the screen centre. The button effect and tip overlay
	 * are drawn last so they sit above any page.
	 */
	public void paintHUD(Graphics g) {
		switch (state) {
		case MENU:
			fenmian.getFrame(0).paintFrame(g);
			// Each layer is drawn twice, one screen width apart, so one copy fills the gap the
			// other leaves as its offset moves.
			fenmian.getFrame(2).paintFrame(g, Left_MoveX + Global.halfScrW, Global.halfScrH);
			fenmian.getFrame(2).paintFrame(g, Left_MoveX + Global.halfScrW - Global.scrWidth, Global.halfScrH);
			fenmian.getFrame(1).paintFrame(g, Right_MoveX + Global.halfScrW, Global.halfScrH);
			fenmian.getFrame(1).paintFrame(g, +Right_MoveX + Global.halfScrW + Global.scrWidth, Global.halfScrH);

			// Buttons swap to their pressed frame while the matching Global flag is set: left1
			// picks 4 over 3, Right1 picks 6 over 7, and music on picks 9 over 8.
			if (Global.left1) {
				fenmian.getFrame(4).paintFrame(g, Global.halfScrW, Global.halfScrH);
			} else {
				fenmian.getFrame(3).paintFrame(g, Global.halfScrW, Global.halfScrH);
			}
			fenmian.getFrame(5).paintFrame(g, Global.halfScrW, Global.halfScrH);
			if (Global.Right1) {
				fenmian.getFrame(6).paintFrame(g, Global.halfScrW, Global.halfScrH);
			} else {
				fenmian.getFrame(7).paintFrame(g, Global.halfScrW, Global.halfScrH);
			}
			if (Global.isPlayMusic) {
				fenmian.getFrame(9).paintFrame(g, Global.halfScrW, Global.halfScrH);
			} else {
				fenmian.getFrame(8).paintFrame(g, Global.halfScrW, Global.halfScrH);
			}
			
			// HUDPointerPressed hit-tests 64-pixel squares at these same x positions, 630 and 540.
			if (moreGameIcon == null) {
				moreGameIcon = new Texture(Sys.texturePacker + "moregame.png");
				aboutIcon = new Texture(Sys.texturePacker + "about.png");
			}
			g.draw(moreGameIcon, 630, 10);
			g.draw(aboutIcon, 540, 10);
			break;
		case SCENE_ACHIEVEMENT:
			chengjiu.render(g);
			break;

		case SCENE:

			g.drawImage(Menubg, 0, 0, 0);
			scene.getFrame(0).paintFrame(g);

			scene.getFrame(4).paintFrame(g);
			scene.getFrame(5).paintFrame(g);
			scene.getFrame(6).paintFrame(g);

			// Frames 1 to 3 cover chapters that are still locked.
			for (int i = 0; i < 3; i++) {
				if (!Global.OpenScene[i])
					scene.getFrame(i + 1).paintFrame(g);
			}
			scene.getFrame(7).paintFrame(g);
			// Frames 8 and 9 are the buttons' normal look and are hidden while the matching button
			// is held.
			for (int i = 0; i < 2; i++) {
				switch (i) {
				case 0:
					if (!Global.left1) {
						scene.getFrame(8).paintFrame(g);
					}
					break;
				case 1:
					if (!Global.Right1) {
						scene.getFrame(9).paintFrame(g);
					}
					break;
				}
			}
			// Area 9's centre anchors frame 10, drawn at 1.2 scale while the story button (Right2)
			// is held.
			if (Global.Right2) {
				dx = scene.getFrame(0).getCollisionArea(9).centerX() + Global.halfScrW;
				dy = scene.getFrame(0).getCollisionArea(9).centerY() + Global.halfScrH;
				scene.getFrame(10).paintFrame(g, dx, dy, 0, 1.2f, 1.2f);
			} else {
				dx = scene.getFrame(0).getCollisionArea(9).centerX() + Global.halfScrW;
				dy = scene.getFrame(0).getCollisionArea(9).centerY() + Global.halfScrH;
				scene.getFrame(10).paintFrame(g, dx, dy, 0, 1f, 1f);
			}
			

			// Per chapter, areas 6-8 hold the star counter: the sum of the ten best counts, then
			// separator slice 11 at half the box width, then the fixed maximum 30 (ten levels at
			// three stars). Example: chapter 0 with 15 stars reads 15, separator, 30.
			for (int i = 0; i < 3; i++) {
				dx = scene.getFrame(0).getCollisionArea(6 + i).x + Global.halfScrW;
				dy = scene.getFrame(0).getCollisionArea(6 + i).y + Global.halfScrH;
				dw = scene.getFrame(0).getCollisionArea(6 + i).width;
				dh = scene.getFrame(0).getCollisionArea(6 + i).height;
				int starSum = 0;
				for (int j = 10 * i; j < 10 * (i + 1); j++) {
					starSum += Global.LevelMaxStar[j][0];
				}
				Tool.drawNum(g, xingZ, "" + starSum, (int) dx, (int) dy, 22, 26, (int) dw / 2, (int) dh, 0);
				
				g.draw(xingZ[11], dx + dw / 2, dy);
				
				Tool.drawNum(g, xingZ, "30", (int) (dx + dw / 2 + 25), (int) dy, 22, 26, 0, 0, 0);
			}
			break;

		case SCENE_LEVEL1:
			g.drawImage(Menubg, 0, 0, 0);
			ChangeLevel.getFrame(0).paintFrame(g);
			// 画关卡
			for (int i = 0; i < 10; i++) {
				dx = ChangeLevel.getFrame(0).getCollisionArea(i).centerX() + Global.halfScrW;
				dy = ChangeLevel.getFrame(0).getCollisionArea(i).centerY() + Global.halfScrH;
				// Areas 0-9 of frame 0 are the level buttons. An unlocked level with stars draws
				// its star player, one without stars draws frame 6, and a locked level draws frame
				// 2; the held level is drawn at 1.2 scale.
				if (Global.LevelMaxStar[i][1] == 1) {
					if (Global.LevelMaxStar[i][0] != 0) {

						if (AnXiaLevel == i)
							ChangeLevel_star[i].paint(g, dx, dy, false, false, 0, 1.2f, 1.2f);
						else
							ChangeLevel_star[i].paint(g, dx, dy);

					} else {
						if (AnXiaLevel == i) {
							ChangeLevel.getFrame(6).paintFrame_center(g, dx, dy, 0, 1.2f, 1.2f);
						} else
							ChangeLevel.getFrame(6).paintFrame(g, dx, dy);
					}
				} else {
					ChangeLevel.getFrame(2).paintFrame(g, dx, dy);
				}
			}
			// 画左右箭头
			for (int i = 10; i < 12; i++) {
				// Loop indices 10 and 11 only select the two arrows; frames 1 and 16 are their
				// normal look, hidden while held.
				switch (i) {
				case 10:
					if (!Global.left1) {
						ChangeLevel.getFrame(1).paintFrame(g);
					}
					break;
				case 11:
					if (!Global.Right1) {
						ChangeLevel.getFrame(16).paintFrame(g);
					}
					break;
				}
			}
			// Areas 12-21 frame the level numbers, shown 1-based.
			for (int i = 0; i < 10; i++) {
				dx = ChangeLevel.getFrame(0).getCollisionArea(12 + i).x + Global.halfScrW;
				dy = ChangeLevel.getFrame(0).getCollisionArea(12 + i).y + Global.halfScrH;
				dw = ChangeLevel.getFrame(0).getCollisionArea(12 + i).width;
				dh = ChangeLevel.getFrame(0).getCollisionArea(12 + i).height;
				Tool.drawNum(g, xingZ, "" + (i + 1), (int) dx, (int) dy, 22, 26, (int) dw, (int) dh, 0);
			}
			break;
		case SCENE_LEVEL2:
			g.drawImage(Menubg, 0, 0, 0);
			ChangeLevel.getFrame(0).paintFrame(g);
			// 画关卡
			for (int i = 10; i < 20; i++) {
				// Level i uses area i - 10 here, so the buttons sit where the first page's buttons
				// are.
				dx = ChangeLevel.getFrame(0).getCollisionArea(i - 10).centerX() + Global.halfScrW;
				dy = ChangeLevel.getFrame(0).getCollisionArea(i - 10).centerY() + Global.halfScrH;
				if (Global.LevelMaxStar[i][1] == 1) {
					if (Global.LevelMaxStar[i][0] != 0) {
						if (AnXiaLevel == i)
							ChangeLevel_star[i].paint(g, dx, dy, false, false, 0, 1.2f, 1.2f);
						else
							ChangeLevel_star[i].paint(g, dx, dy);
					} else {
						if (AnXiaLevel == i) {
							ChangeLevel.getFrame(6).paintFrame_center(g, dx, dy, 0, 1.2f, 1.2f);
						} else
							ChangeLevel.getFrame(6).paintFrame(g, dx, dy);
					}
				} else {
					ChangeLevel.getFrame(2).paintFrame(g, dx, dy);
				}
			}
			// 画左右箭头
			for (int i = 10; i < 12; i++) {
				switch (i) {
				case 10:
					if (!Global.left1) {
						ChangeLevel.getFrame(1).paintFrame(g);
					}
					break;
				case 11:
					if (!Global.Right1) {
						ChangeLevel.getFrame(16).paintFrame(g);
					}
					break;
				}
			}
			for (int i = 10; i < 20; i++) {
				// i + 2 maps levels 10-19 onto areas 12-21, so level 10 uses area 12 and is
				// labelled 11.
				dx = ChangeLevel.getFrame(0).getCollisionArea(i + 2).x + Global.halfScrW;
				dy = ChangeLevel.getFrame(0).getCollisionArea(i + 2).y + Global.halfScrH;
				dw = ChangeLevel.getFrame(0).getCollisionArea(i + 2).width;
				dh = ChangeLevel.getFrame(0).getCollisionArea(i + 2).height;
				Tool.drawNum(g, xingZ, "" + (i + 1), (int) dx, (int) dy, 22, 26, (int) dw, (int) dh, 0);
			}
			break;
		case SCENE_LEVEL3:
			g.drawImage(Menubg, 0, 0, 0);
			ChangeLevel.getFrame(0).paintFrame(g);
			// 画关卡
			for (int i = 20; i < 30; i++) {
				dx = ChangeLevel.getFrame(0).getCollisionArea(i - 20).centerX() + Global.halfScrW;
				dy = ChangeLevel.getFrame(0).getCollisionArea(i - 20).centerY() + Global.halfScrH;
				if (Global.LevelMaxStar[i][1] == 1) {
					if (Global.LevelMaxStar[i][0] != 0) {
						if (AnXiaLevel == i)
							ChangeLevel_star[i].paint(g, dx, dy, false, false, 0, 1.2f, 1.2f);
						else
							ChangeLevel_star[i].paint(g, dx, dy);
					} else {
						if (AnXiaLevel == i)
							ChangeLevel.getFrame(6).paintFrame_center(g, dx, dy, 0, 1.2f, 1.2f);
						else
							ChangeLevel.getFrame(6).paintFrame(g, dx, dy);
					}
				} else {
					ChangeLevel.getFrame(2).paintFrame(g, dx, dy);
				}
			}
			// 画左右箭头
			for (int i = 10; i < 12; i++) {
				switch (i) {
				case 10:
					if (!Global.left1) {
						ChangeLevel.getFrame(1).paintFrame(g);
					}
					break;
				case 11:
					if (!Global.Right1) {
						ChangeLevel.getFrame(16).paintFrame(g);
					}
					break;
				}
			}
			for (int i = 20; i < 30; i++) {
				// i - 8 maps levels 20-29 onto areas 12-21.
				dx = ChangeLevel.getFrame(0).getCollisionArea(i - 8).x + Global.halfScrW;
				dy = ChangeLevel.getFrame(0).getCollisionArea(i - 8).y + Global.halfScrH;
				dw = ChangeLevel.getFrame(0).getCollisionArea(i - 8).width;
				dh = ChangeLevel.getFrame(0).getCollisionArea(i - 8).height;
				Tool.drawNum(g, xingZ, "" + (i + 1), (int) dx, (int) dy, 22, 26, (int) dw, (int) dh, 0);
			}
			break;
		case SCENE_PLOT:
			// Clears to black, then resets the colour to white so the panels draw untinted.
			g.setColor(0f, 0f, 0f, 1f);
			g.fillRect(0, 0, Global.scrWidth, Global.scrHeight);
			g.setColor(1f, 1f, 1f, 1f);
			for (int i = 0; i < 4; i++) {
				g.drawImage(JuQing[i], juqing_x[i], juqing_y[i], 0);
			}
			break;
		case SHOP:
			g.drawImage(Menubg, 0, 0, 0);
			// Area 10 is back and shows frame 1 while not held; areas 8 and 9 show frame 2 at 1.3
			// scale while held.
			shop.getFrame(0).paintFrame(g);
			if (!Global.getLeft1()) {
				dx = shop.getFrame(0).getCollisionArea(10).centerX() + Global.halfScrW;
				dy = shop.getFrame(0).getCollisionArea(10).centerY() + Global.halfScrH;
				shop.getFrame(1).paintFrame(g, dx, dy);
			}
			if (Global.Right1) {
				dx = shop.getFrame(0).getCollisionArea(8).centerX() + Global.halfScrW;
				dy = shop.getFrame(0).getCollisionArea(8).centerY() + Global.halfScrH;
				shop.getFrame(2).paintFrame_center(g, dx, dy, 0, 1.3f, 1.3f);
			}
			if (Global.Right2) {
				dx = shop.getFrame(0).getCollisionArea(9).centerX() + Global.halfScrW;
				dy = shop.getFrame(0).getCollisionArea(9).centerY() + Global.halfScrH;
				shop.getFrame(2).paintFrame_center(g, dx, dy, 0, 1.3f, 1.3f);
			}
			dx = shop.getFrame(0).getCollisionArea(2).x + Global.halfScrW;
			dy = shop.getFrame(0).getCollisionArea(2).y + Global.halfScrH;
			dw = shop.getFrame(0).getCollisionArea(2).width;
			// Descriptions wrap inside areas 2 and 3 with a 10-pixel inset on the left and top.
			zi_shop.drawWrapped(g, "2元购买立即获得10个超级变身技能。", 10 + dx, 10 + dy, dw - 10);
			dx = shop.getFrame(0).getCollisionArea(3).x + Global.halfScrW;
			dy = shop.getFrame(0).getCollisionArea(3).y + Global.halfScrH;
			dw = shop.getFrame(0).getCollisionArea(3).width;
			zi_shop.drawWrapped(g, "1元购买立即获得10个海洋之神技能。", 10 + dx, 10 + dy, dw - 10);

			dx = shop.getFrame(0).getCollisionArea(1).x + Global.halfScrW;
			dy = shop.getFrame(0).getCollisionArea(1).y + Global.halfScrH;
			// Skill counts are drawn at y scrHeight - dy - 3, mirrored from the area position,
			// unlike the wrapped text above.
			zi_shop.draw(g, Global.skillNum_waterAttack + "", dx, Global.scrHeight - dy - 3);
			dx = shop.getFrame(0).getCollisionArea(0).x + Global.halfScrW;
			dy = shop.getFrame(0).getCollisionArea(0).y + Global.halfScrH;
			zi_shop.draw(g, Global.skillNum_Larger + "", dx, Global.scrHeight - dy - 3);
			break;
		}

		// Drawn after the page so the effect appears over the button that started it, at the
		// centre saved in buttonTX_x and buttonTX_y.
		if (Global.Show_buttonTX)
			Global.buttonTX.paint(g, Global.buttonTX_x, Global.buttonTX_y);
		if(isShowTips){
			// The tip background is image 19 of ChengJiu_UI.chengjiu at x 218, centred vertically,
			// with the text at the position given to paintTips.
			g.drawImage(ChengJiu_UI.chengjiu[19], 218, (Global.scrHeight-ChengJiu_UI.chengjiu[19].getHeight())/2, 0);
			zi_Tips.draw(g, Tips_text, Tips_x, Tips_y);	
		}
	}
	
	/**
	 * Only the achievement page uses drags.
	 */
	@Override
	public void HUDPointerDragged(float x, float y, int pointer) {
		switch (state) {
		case SCENE_ACHIEVEMENT:
			chengjiu.pointerDragged(x, y, pointer);
			break;
		}
	}
	/**
	 * Forwards to the platform data object's about action and logs the tap.
	 */
	private void ShowAbout() {
		flyingFishMain.instance.data.showAbout();
		Gdx.app.log("关于", "按钮被点击了");
	};
	
	private void ShowMoreGame() {
		flyingFishMain.instance.data.moreGames();
		Gdx.app.log("更多游戏", "按钮被点击了");
	};
	
	/**
	 * A press only sets highlight flags and AnXiaLevel; actions wait for HUDPointerReleased. All
	 * presses are ignored while the button effect plays.
	 */
	public void HUDPointerPressed(float x, float y, int pointer) {
		if (!Global.Show_buttonTX) {
			switch (state) {
			case MENU:
				if (!showAbout) {
					// Area 0 sets Right1, area 1 Right2 and area 2 left1; the bounds are
					// exclusive, so a touch exactly on an edge misses.
					for (int i = 0; i < 3; i++) {
						dx = fenmian.getFrame(0).getCollisionArea(i).x + Global.halfScrW;
						dy = fenmian.getFrame(0).getCollisionArea(i).y + Global.halfScrH;
						dw = fenmian.getFrame(0).getCollisionArea(i).width;
						dh = fenmian.getFrame(0).getCollisionArea(i).height;
						if (x > dx && x < dx + dw && y > dy && y < dy + dh) {
							switch (i) {
							case 0:
								Global.Right1 = true;
								break;
							case 1:
								Global.Right2 = true;
								break;
							case 2:
								Global.left1 = true;
								break;
							}
						}
					}
					
					// Fixed icon squares: x 630-694 is the more-games icon and x 540-604 the about
					// icon. Each looks up a class by name through reflection, builds an instance
					// and invokes its no-argument method of the same name; any failure is printed
					// and skipped, and the local method runs either way.
					if(x>630&&x<694&&y>1&&y<65){
						try {
						        Class<?> c = Class.forName("com.changxianjie.flyingfish.flyingfish");
						 
						        Method method = c.getMethod("ShowMoreGame");
						 
						        method.invoke( c.newInstance());
						} catch (Exception e) {
						        e.printStackTrace();
						}
						ShowMoreGame();
					}else if(x>540&&x<604&&y>1&&y<65){
						try {
					        Class<?> c = Class.forName("com.changxianjie.flyingfish.flyingfish");
					 
					        Method method = c.getMethod("ShowAbout");
					 
					        method.invoke(c.newInstance());
					} catch (Exception e) {
					        e.printStackTrace();
					}
					ShowAbout();
					}
				}
				break;
			case SCENE:
				// Areas 0-2 give the pressed look for back, achievements and story.
				for (int i = 0; i < 3; i++) {
					dx = scene.getFrame(0).getCollisionArea(i).x + Global.halfScrW;
					dy = scene.getFrame(0).getCollisionArea(i).y + Global.halfScrH;
					dw = scene.getFrame(0).getCollisionArea(i).width;
					dh = scene.getFrame(0).getCollisionArea(i).height;
					if (x > dx && x < dx + dw && y > dy && y < dy + dh) {
						switch (i) {
						case 0:
							Global.left1 = true;
							break;
						case 1:
							Global.Right1 = true;
							break;
						case 2:
							Global.Right2 = true;
							break;
						}
					}

				}
				break;
			case SCENE_LEVEL1:
				// Only unlocked levels (LevelMaxStar[i][1] != 0) get the press highlight.
				for (int i = 0; i < 10; i++) {
					dx = ChangeLevel.getFrame(0).getCollisionArea(i).x + Global.halfScrW;
					dy = ChangeLevel.getFrame(0).getCollisionArea(i).y + Global.halfScrH;
					dw = ChangeLevel.getFrame(0).getCollisionArea(i).width;
					dh = ChangeLevel.getFrame(0).getCollisionArea(i).height;
					if (x > dx && x < dx + dw && y > dy && y < dy + dh && Global.LevelMaxStar[i][1] != 0) {
						AnXiaLevel = i;
					}
				}
				// Areas 10 and 11 are the back and shop arrows.
				for (int i = 10; i < 12; i++) {
					dx = ChangeLevel.getFrame(0).getCollisionArea(i).x + Global.halfScrW;
					dy = ChangeLevel.getFrame(0).getCollisionArea(i).y + Global.halfScrH;
					dw = ChangeLevel.getFrame(0).getCollisionArea(i).width;
					dh = ChangeLevel.getFrame(0).getCollisionArea(i).height;
					if (x > dx && x < dx + dw && y > dy && y < dy + dh) {
						switch (i) {
						case 10:
							Global.left1 = true;
							break;
						case 11:
							Global.Right1 = true;
							break;
						}
					}
				}
				break;
			case SCENE_LEVEL2:
				for (int i = 10; i < 20; i++) {
					dx = ChangeLevel.getFrame(0).getCollisionArea(i - 10).x + Global.halfScrW;
					dy = ChangeLevel.getFrame(0).getCollisionArea(i - 10).y + Global.halfScrH;
					dw = ChangeLevel.getFrame(0).getCollisionArea(i - 10).width;
					dh = ChangeLevel.getFrame(0).getCollisionArea(i - 10).height;
					if (x > dx && x < dx + dw && y > dy && y < dy + dh && Global.LevelMaxStar[i][1] != 0) {
						AnXiaLevel = i;
					}
				}
				for (int i = 10; i < 12; i++) {
					dx = ChangeLevel.getFrame(0).getCollisionArea(i).x + Global.halfScrW;
					dy = ChangeLevel.getFrame(0).getCollisionArea(i).y + Global.halfScrH;
					dw = ChangeLevel.getFrame(0).getCollisionArea(i).width;
					dh = ChangeLevel.getFrame(0).getCollisionArea(i).height;
					if (x > dx && x < dx + dw && y > dy && y < dy + dh) {
						switch (i) {
						case 10:
							Global.left1 = true;
							break;
						case 11:
							Global.Right1 = true;
							break;
						}
					}
				}
				break;
			case SCENE_LEVEL3:
				for (int i = 20; i < 30; i++) {
					dx = ChangeLevel.getFrame(0).getCollisionArea(i - 20).x + Global.halfScrW;
					dy = ChangeLevel.getFrame(0).getCollisionArea(i - 20).y + Global.halfScrH;
					dw = ChangeLevel.getFrame(0).getCollisionArea(i - 20).width;
					dh = ChangeLevel.getFrame(0).getCollisionArea(i - 20).height;
					if (x > dx && x < dx + dw && y > dy && y < dy + dh && Global.LevelMaxStar[i][1] != 0) {
						AnXiaLevel = i;
					}
				}
				for (int i = 10; i < 12; i++) {
					dx = ChangeLevel.getFrame(0).getCollisionArea(i).x + Global.halfScrW;
					dy = ChangeLevel.getFrame(0).getCollisionArea(i).y + Global.halfScrH;
					dw = ChangeLevel.getFrame(0).getCollisionArea(i).width;
					dh = ChangeLevel.getFrame(0).getCollisionArea(i).height;
					if (x > dx && x < dx + dw && y > dy && y < dy + dh) {
						switch (i) {
						case 10:
							Global.left1 = true;
							break;
						case 11:
							Global.Right1 = true;
							break;
						}
					}
				}
				break;
			case SCENE_ACHIEVEMENT:
				chengjiu.pointerPressed(x, y, pointer);
				break;
			case SHOP:
				// The buy buttons 8 and 9 play sound 2 on press; payment starts only on release.
				for (int i = 8; i < 11; i++) {
					dx = shop.getFrame(0).getCollisionArea(i).x + Global.halfScrW;
					dy = shop.getFrame(0).getCollisionArea(i).y + Global.halfScrH;
					dw = shop.getFrame(0).getCollisionArea(i).width;
					dh = shop.getFrame(0).getCollisionArea(i).height;
					if (x > dx && x < dx + dw && y > dy && y < dy + dh) {
						switch (i) {
						case 8:
							if (Global.isPlayMusic) {
								SoundPlayer.play(2, true);
							}
							Global.Right1 = true;
							break;
						case 9:
							if (Global.isPlayMusic) {
								SoundPlayer.play(2, true);
							}
							Global.Right2 = true;
							break;
						case 10:
							Global.left1 = true;
							break;
						}
					}
				}
				break;
			}
		}
	}

	/**
	 * Key input has no effect on these pages.
	 */
	public void keyTyped(char charactor) {
	}

	public void keyUp(int keyCode) {
	}

	public void keyDown(int keyCode) {
	}

	/**
	 * A release first hides a shown tip and does nothing else. Otherwise it flags Global.isAnXia
	 * for logic(), drops the press selection and hit-tests the page again, acting only if the
	 * finger lifts inside a target.
	 */
	public void HUDPointerReleased(float x, float y, int pointer) {
		if(isShowTips){
			isShowTips=false;
		}else{
			Global.isAnXia = true;
		// Clearing the selection first means a press that slides off its level starts nothing; the
		// loops below set it again only for a release inside an unlocked level.
		AnXia = false;
		AnXiaLevel = -1;
		if (!Global.Show_buttonTX) {
			switch (state) {
			case MENU:
				// An open about flag takes this release and nothing else happens.
				if (showAbout) {
					showAbout = false;
				}else{
					for (int i = 0; i < 3; i++) {
						dx = fenmian.getFrame(0).getCollisionArea(i).x + Global.halfScrW;
						dy = fenmian.getFrame(0).getCollisionArea(i).y + Global.halfScrH;
						dw = fenmian.getFrame(0).getCollisionArea(i).width;
						dh = fenmian.getFrame(0).getCollisionArea(i).height;
						if (x > dx && x < dx + dw && y > dy && y < dy + dh) {
							switch (i) {
							// Area 0 opens about, area 1 toggles music, and area 2 goes straight
							// to the chapter map without the button effect.
							case 0:
								Global.Right1 = false;
								showAbout = true;
								break;
							case 1:
								Global.Right2 = false;
								if (Global.isPlayMusic) {
									// Turning music off stops it; turning it on plays track 3, the
									// menu music.
									Global.isPlayMusic = false;
									MusicPlayer.stop();
								} else {
									Global.isPlayMusic = true;
									MusicPlayer.play(3);
								}
								break;
							case 2:
								if (Global.isPlayMusic) {
									SoundPlayer.play(16, true);
								}
								Global.left1 = false;
								state = SCENE;
								break;
							}
						}
					}
				}
				break;
			case SCENE:
				// Six areas: 0 and 1 start the effect and leave their page change to logic(), 2
				// opens the story with track 4, and 3-5 open the three level pages. The effect is
				// placed at the centre of the released area.
				for (int i = 0; i < 6; i++) {
					dx = scene.getFrame(0).getCollisionArea(i).x + Global.halfScrW;
					dy = scene.getFrame(0).getCollisionArea(i).y + Global.halfScrH;
					dw = scene.getFrame(0).getCollisionArea(i).width;
					dh = scene.getFrame(0).getCollisionArea(i).height;
					if (x > dx && x < dx + dw && y > dy && y < dy + dh) {
						dx = scene.getFrame(0).getCollisionArea(i).centerX() + Global.halfScrW;
						dy = scene.getFrame(0).getCollisionArea(i).centerY() + Global.halfScrH;
						Global.buttonTX_x = dx;
						Global.buttonTX_y = dy;
						switch (i) {
						case 0:
							if (Global.isPlayMusic) {
								SoundPlayer.play(15, true);
							}
							Global.Show_buttonTX = true;
							Global.left1 = true;
							break;
						case 1:
							if (Global.isPlayMusic) {
								SoundPlayer.play(15, true);
							}
							Global.Show_buttonTX = true;
							Global.Right1 = true;
							break;
						case 2:
							if (Global.isPlayMusic) {
								SoundPlayer.play(16, true);
							}
							state = SCENE_PLOT;
							if (Global.isPlayMusic) {
								MusicPlayer.stop();
								MusicPlayer.play(4);
							}
							Global.Right2 = false;
							break;
						case 3:
							if (Global.isPlayMusic) {
								SoundPlayer.play(16, true);
							}
							state = SCENE_LEVEL1;
							// Star players are rebuilt for the chapter on every entry, so stars
							// earned since the last load get a player.
							for (int j = 0; j < 10; j++) {
								if (Global.LevelMaxStar[j][0] != 0) {
									ChangeLevel_star[j] = new Playerr(Sys.spriteRoot + "menu-selectlevel", "xuanguan");
								}
							}
							break;
						case 4:
							if (Global.isPlayMusic) {
								SoundPlayer.play(16, true);
							}
							// A locked chapter shows a tip instead, placed for a 256-pixel-wide
							// box centred horizontally and 224 pixels above the bottom.
							if (Global.OpenScene[1]) {
								state = SCENE_LEVEL2;
								for (int j = 10; j < 20; j++) {
									if (Global.LevelMaxStar[j][0] != 0) {
										ChangeLevel_star[j] = new Playerr(Sys.spriteRoot + "menu-selectlevel",
												"xuanguan");
									}
								}
							} else {
								paintTips("需要集齐15颗星星", (Global.scrWidth - 256) / 2, Global.scrHeight - 224);
							}
							break;
						case 5:
							if (Global.isPlayMusic) {
								SoundPlayer.play(16, true);
							}
							if (Global.OpenScene[2]) {
								state = SCENE_LEVEL3;
								for (int j = 20; j < 30; j++) {
									if (Global.LevelMaxStar[j][0] != 0) {
										ChangeLevel_star[j] = new Playerr(Sys.spriteRoot + "menu-selectlevel",
												"xuanguan");
									}
								}
							} else {
								paintTips("需要集齐35颗星星", (Global.scrWidth - 256) / 2, Global.scrHeight - 224);
							}
							break;
						}
					}
				}
				break;
			case SCENE_LEVEL1:
				for (int i = 0; i < 10; i++) {
					dx = ChangeLevel.getFrame(0).getCollisionArea(i).x + Global.halfScrW;
					dy = ChangeLevel.getFrame(0).getCollisionArea(i).y + Global.halfScrH;
					dw = ChangeLevel.getFrame(0).getCollisionArea(i).width;
					dh = ChangeLevel.getFrame(0).getCollisionArea(i).height;
					// A release on an unlocked level sets both AnXiaLevel and AnXia, and logic()
					// starts that level on the next frame.
					if (x > dx && x < dx + dw && y > dy && y < dy + dh && Global.LevelMaxStar[i][1] != 0) {
						AnXiaLevel = i;
						AnXia = true;
						if (Global.isPlayMusic) {
							SoundPlayer.play(16, true);
						}
					}
				}
				for (int i = 10; i < 12; i++) {
					dx = ChangeLevel.getFrame(0).getCollisionArea(i).x + Global.halfScrW;
					dy = ChangeLevel.getFrame(0).getCollisionArea(i).y + Global.halfScrH;
					dw = ChangeLevel.getFrame(0).getCollisionArea(i).width;
					dh = ChangeLevel.getFrame(0).getCollisionArea(i).height;
					// Arrow releases store the area centre for the effect and set left1 or Right1,
					// which logic() reads once the effect ends.
					if (x > dx && x < dx + dw && y > dy && y < dy + dh) {
						if (Global.isPlayMusic) {
							SoundPlayer.play(15, true);
						}
						dx = ChangeLevel.getFrame(0).getCollisionArea(i).centerX() + Global.halfScrW;
						dy = ChangeLevel.getFrame(0).getCollisionArea(i).centerY() + Global.halfScrH;
						Global.buttonTX_x = dx;
						Global.buttonTX_y = dy;
						switch (i) {
						case 10:
							Global.Show_buttonTX = true;
							Global.left1 = true;
							break;
						case 11:
							Global.Show_buttonTX = true;
							Global.Right1 = true;
							break;
						}
					}
				}
				break;
			case SCENE_LEVEL2:
				for (int i = 10; i < 20; i++) {
					dx = ChangeLevel.getFrame(0).getCollisionArea(i - 10).x + Global.halfScrW;
					dy = ChangeLevel.getFrame(0).getCollisionArea(i - 10).y + Global.halfScrH;
					dw = ChangeLevel.getFrame(0).getCollisionArea(i - 10).width;
					dh = ChangeLevel.getFrame(0).getCollisionArea(i - 10).height;
					if (x > dx && x < dx + dw && y > dy && y < dy + dh && Global.LevelMaxStar[i][1] != 0) {
						AnXiaLevel = i;
						AnXia = true;
						if (Global.isPlayMusic) {
							SoundPlayer.play(16, true);
						}
					}
				}
				for (int i = 10; i < 12; i++) {
					dx = ChangeLevel.getFrame(0).getCollisionArea(i).x + Global.halfScrW;
					dy = ChangeLevel.getFrame(0).getCollisionArea(i).y + Global.halfScrH;
					dw = ChangeLevel.getFrame(0).getCollisionArea(i).width;
					dh = ChangeLevel.getFrame(0).getCollisionArea(i).height;
					if (x > dx && x < dx + dw && y > dy && y < dy + dh) {
						if (Global.isPlayMusic) {
							SoundPlayer.play(15, true);
						}
						dx = ChangeLevel.getFrame(0).getCollisionArea(i).centerX() + Global.halfScrW;
						dy = ChangeLevel.getFrame(0).getCollisionArea(i).centerY() + Global.halfScrH;
						Global.buttonTX_x = dx;
						Global.buttonTX_y = dy;
						switch (i) {
						case 10:
							Global.Show_buttonTX = true;
							Global.left1 = true;
							break;
						case 11:
							Global.Show_buttonTX = true;
							Global.Right1 = true;
							break;
						}
					}
				}
				break;
			case SCENE_LEVEL3:
				for (int i = 20; i < 30; i++) {
					dx = ChangeLevel.getFrame(0).getCollisionArea(i - 20).x + Global.halfScrW;
					dy = ChangeLevel.getFrame(0).getCollisionArea(i - 20).y + Global.halfScrH;
					dw = ChangeLevel.getFrame(0).getCollisionArea(i - 20).width;
					dh = ChangeLevel.getFrame(0).getCollisionArea(i - 20).height;
					if (x > dx && x < dx + dw && y > dy && y < dy + dh && Global.LevelMaxStar[i][1] != 0) {
						AnXiaLevel = i;
						AnXia = true;
						if (Global.isPlayMusic) {
							SoundPlayer.play(16, true);
						}
					}
				}
				for (int i = 10; i < 12; i++) {
					dx = ChangeLevel.getFrame(0).getCollisionArea(i).x + Global.halfScrW;
					dy = ChangeLevel.getFrame(0).getCollisionArea(i).y + Global.halfScrH;
					dw = ChangeLevel.getFrame(0).getCollisionArea(i).width;
					dh = ChangeLevel.getFrame(0).getCollisionArea(i).height;
					if (x > dx && x < dx + dw && y > dy && y < dy + dh) {
						if (Global.isPlayMusic) {
							SoundPlayer.play(15, true);
						}
						dx = ChangeLevel.getFrame(0).getCollisionArea(i).centerX() + Global.halfScrW;
						dy = ChangeLevel.getFrame(0).getCollisionArea(i).centerY() + Global.halfScrH;
						Global.buttonTX_x = dx;
						Global.buttonTX_y = dy;
						switch (i) {
						case 10:
							Global.Show_buttonTX = true;
							Global.left1 = true;
							break;
						case 11:
							Global.Show_buttonTX = true;
							Global.Right1 = true;
							break;
						}
					}
				}
				break;

			case SCENE_ACHIEVEMENT:
				chengjiu.pointerReleased(x, y, pointer);
				break;
			case SCENE_PLOT:
				// Leaving the story is allowed only after the last panel arrives; positions and
				// juqingIndex go back to the load() values so the next viewing starts off-screen
				// again, and the menu track resumes.
				if (juqingIndex == -1) {
					state = SCENE;
					if (Global.isPlayMusic) {
						MusicPlayer.stop();
						MusicPlayer.play(3);
					}
					juqing_x[0] = -360;
					juqing_x[1] = 800;
					juqing_x[2] = -360;
					juqing_x[3] = 800;
					juqing_y[0] = -240;
					juqing_y[1] = -240;
					juqing_y[2] = 480;
					juqing_y[3] = 480;
					juqingIndex = 0;
				}
				break;
			case SHOP:
				for (int i = 8; i < 11; i++) {
					dx = shop.getFrame(0).getCollisionArea(i).x + Global.halfScrW;
					dy = shop.getFrame(0).getCollisionArea(i).y + Global.halfScrH;
					dw = shop.getFrame(0).getCollisionArea(i).width;
					dh = shop.getFrame(0).getCollisionArea(i).height;
					if (x > dx && x < dx + dw && y > dy && y < dy + dh) {
						switch (i) {
						case 8:
							// The buy buttons pass product codes 001 and 002 to the platform data
							// object's offline payment.
							flyingFishMain.instance.data.payOffLine("001");
							break;
						case 9:
							flyingFishMain.instance.data.payOffLine("002");
							break;
						case 10:
							// Back uses the effect; logic() then returns to the level page holding
							// Global.level.
							dx = shop.getFrame(0).getCollisionArea(i).centerX() + Global.halfScrW;
							dy = shop.getFrame(0).getCollisionArea(i).centerY() + Global.halfScrH;
							Global.buttonTX_x = dx;
							Global.buttonTX_y = dy;
							Global.left1 = true;
							Global.Show_buttonTX = true;
							if (Global.isPlayMusic) {
								SoundPlayer.play(15, true);
							}
							break;
						}
					}
				}
				break;
			}
		}
		}
		
	}
	
	
	/**
	 * Shows a one-line tip at (_x, _y) in zi_Tips; paintHUD draws it on top of the page until the
	 * next release.
	 */
	public void paintTips(String _s,int _x,int _y){
		Tips_x=_x;
		Tips_y=_y;
		Tips_text=_s;
		isShowTips=true;
	}
}
