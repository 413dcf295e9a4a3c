/*
 * setUp builds a fresh game for each test. It makes a MainGame with a hero and one EnemyManager,
 * zeroes the Global tables sized for 30 levels, 3 scenes and 18 achievement keys, and creates a
 * flyingFishMain whose storage proxy counts calls by method name. Tests drive the game through
 * endLevel, em.Logic or ChengJiu_UI.chengjiu and then read Global back. A test that needs a sprite
 * preloads its pack and releases it through its own clear call. tearDown puts back the GL object
 * and the music flag and clears the two singletons.
 */
package com.nortator.Main;

import static org.junit.Assert.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl.LwjglFiles;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.GLCommon;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.nortator.Storage.AndroidData;
import com.nortator.enemy.Enemy;
import com.nortator.enemy.EnemyElasticity;

import framework.Global;
import framework.Sys;
import framework.animation.Playerr;
import framework.animation.SpriteFileTest;

import java.io.DataInputStream;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import javax.microedition.lcdui.Graphics;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Level results of EnemyManager.setEnemy, kills counted by EnemyManager.Logic and achievements of
 * ChengJiu_UI.chengjiu. Only the fail screen loads a sprite, on a texture whose GL calls do nothing.
 */
public class GameRulesTest {
	/**
	 * Calls to the storage proxy, keyed by method name; a missing key means that method was never
	 * called.
	 */
	private final Map<String, Integer> calls = new HashMap<>();
	private EnemyManager em;
	private Levelscore.levelscoreBean s;
	/**
	 * The GL object in place before setUp, put back in tearDown.
	 */
	private GLCommon gl;

	@Before
	public void setUp() {
		Gdx.files = new LwjglFiles();
		gl = Gdx.gl;
		// Every GL10 call returns 0 when its return type is int and null otherwise, so textures
		// made in preload and by sprites do no GL work.
		Gdx.gl = (GLCommon) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
				(p, m, a) -> m.getReturnType() == int.class ? 0 : null);
		Levelscore.load();
		s = Levelscore.datas[0];
		Global.clear();
		Global.level = 0;
		Global.TotalScore = 0;
		// Each LevelMaxStar row is [stars, open flag] and each ChengJiu row is [counter, unlocked
		// flag], as the assertions below read them.
		Global.LevelMaxScore = new int[30];
		Global.LevelMaxStar = new int[30][2];
		Global.OpenScene = new boolean[3];
		Global.ChengJiu = new int[18][2];
		Global.skillNum_Larger = Global.skillNum_waterAttack = 0;
		Global.isPlayMusic = false;
		MainGame.intance = new MainGame();
		MainGame.intance.hero = new Hero(null);
		em = MainGame.intance.enemyManager = new EnemyManager(1);
		EnemyManager.time_skill = new int[2];
		EnemyManager.isCreateSkill = false;
		EnemyManager.creatEnemyTime = 0;
		// The proxy returns false for boolean methods and null for the rest. The new object is not
		// kept, and tearDown clears flyingFishMain.instance.
		new flyingFishMain((AndroidData) Proxy.newProxyInstance(AndroidData.class.getClassLoader(),
				new Class<?>[] { AndroidData.class }, (p, m, a) -> {
					calls.merge(m.getName(), 1, Integer::sum);
					return m.getReturnType() == boolean.class ? false : null;
				}));
	}

	@After
	public void tearDown() {
		MainGame.intance = null;
		flyingFishMain.instance = null;
		Global.isPlayMusic = true;
		Gdx.gl = gl;
	}

	/** Puts the sprite's regions in Playerr's pack cache on a size-only texture, held by none. */
	private static void preload(String sprite, String pack) throws Exception {
		Texture size = new Texture(new SpriteFileTest.SizeOnly(64, 64));
		TextureAtlas atlas = new TextureAtlas();
		// The .bin starts with a byte count of regions followed by their names. Each name maps to
		// the whole 64 by 64 texture, and the rest of the file is not read.
		DataInputStream in = new DataInputStream(Gdx.files.internal(Sys.spriteRoot + sprite + ".bin").read());
		for (int n = in.readByte(); n > 0; n--)
			atlas.addRegion(in.readUTF(), size, 0, 0, 64, 64);
		in.close();
		Playerr.loadedPackFile.add(Sys.texturePacker + pack);
		Playerr.loadedPackData.add(atlas);
		// With a count of 0, the first release in Image.clearPack removes the entry and disposes
		// the atlas.
		Playerr.loadedPackFileSum.add(0);
	}

	/** Runs the last frame of the level's time with this score. */
	private void endLevel(int score) {
		Global.NowScore = score;
		// For a level time of 60 this is 1829, one frame short of 61 * 30, so the single setEnemy
		// call reaches the level's end.
		EnemyManager.creatEnemyTime = (Levelscore.datas[Global.level].time + 1) * 30 - 1;
		em.setEnemy();
	}

	@Test
	public void winRecordsBestScoreAndTotal() {
		endLevel(s.one);
		assertEquals(4, MainGame.intance.state);
		assertEquals(s.one, Global.LevelMaxScore[0]);
		assertFalse(Global.New_score); // no earlier best
		endLevel(s.one + 80);
		assertTrue(Global.New_score);
		assertEquals(s.one + 80, Global.LevelMaxScore[0]);
		endLevel(s.one + 10);
		assertFalse(Global.New_score);
		assertEquals(s.one + 80, Global.LevelMaxScore[0]);
		// TotalScore adds every win, not only the bests: one + (one + 80) + (one + 10) = 3 * one +
		// 90.
		assertEquals(3 * s.one + 90, Global.TotalScore);
	}

	@Test
	public void starsRiseButNeverFall() {
		// A later, lower score keeps the higher star count, so s.one after s.two still leaves 2.
		int[] scores = { s.one, s.two, s.one, s.three, s.two }, stars = { 1, 2, 2, 3, 3 };
		for (int i = 0; i < scores.length; i++) {
			endLevel(scores[i]);
			assertEquals(stars[i], Global.LevelMaxStar[0][0]);
		}
	}

	@Test
	public void winUnlocksNextLevelAndSavesOnce() {
		endLevel(s.one);
		assertEquals(1, Global.LevelMaxStar[1][1]);
		assertEquals(Integer.valueOf(1), calls.get("save"));
		assertEquals(Integer.valueOf(1), calls.get("save_chengjiu"));
		// Level 29 is the last of the 30 rows, so a win there must still end in state 4 with no
		// next row to open.
		Global.level = 29; // no level 30 to unlock
		endLevel(Levelscore.datas[29].one);
		assertEquals(4, MainGame.intance.state);
	}

	@Test
	public void mapsOpenAtFifteenStarsInLevelsOneToTenAndThirtyFiveInOneToTwenty() {
		// Levels 1 to 4 give 12 stars, so level 0 decides the total: 2 stars make 14 and 3 make
		// 15.
		for (int i = 1; i <= 4; i++)
			Global.LevelMaxStar[i][0] = 3;
		endLevel(s.two); // 14 stars
		assertFalse(Global.OpenScene[1]);
		assertEquals(0, Global.LevelMaxStar[10][1]);
		endLevel(s.three); // 15 stars
		assertTrue(Global.OpenScene[1]);
		assertEquals(1, Global.LevelMaxStar[10][1]);
		assertFalse(Global.OpenScene[2]);
		// Levels 10 to 15 add 18 to the 15, making 33; level 16 then adds 1 for 34 or 2 for 35.
		for (int i = 10; i <= 15; i++)
			Global.LevelMaxStar[i][0] = 3;
		Global.level = 16;
		endLevel(Levelscore.datas[16].one); // 34 stars
		assertFalse(Global.OpenScene[2]);
		endLevel(Levelscore.datas[16].two); // 35 stars
		assertTrue(Global.OpenScene[2]);
		assertEquals(1, Global.LevelMaxStar[20][1]);
	}

	@Test
	public void frozenFramesOfTheElasticPhaseSpawnNothing() throws Exception {
		preload("item", "get-skill-num");
		// A skill timer of 1 with the frame counter at 29 makes the next setEnemy call frame 30,
		// where the prop appears.
		EnemyManager.time_skill[0] = 1;
		EnemyManager.creatEnemyTime = 29;
		em.setEnemy(); // frame 30 brings the skill prop
		assertEquals(1, em.props.size());
		Global.ElasticityBirdTime = true;
		em.setEnemy();
		assertEquals(1, em.props.size());
		// Clearing the prop's player releases the preloaded item pack.
		em.props.elementAt(0).props.clear();
	}

	@Test
	public void failingScoreChangesNoResultAndDoesNotSave() throws Exception {
		endLevel(s.two);
		// The win above made one save and one save_chengjiu call; clearing the map leaves only the
		// failed run's calls to check.
		calls.clear();
		preload("menu-levellose", "level-fail"); // the fail screen's clear() drops it
		endLevel(s.lowest - 1);
		assertEquals(5, MainGame.intance.state);
		assertNotNull(MainGame.intance.FAIL);
		MainGame.intance.FAIL.clear();
		assertEquals(s.two, Global.LevelMaxScore[0]);
		assertEquals(s.two, Global.TotalScore);
		assertEquals(2, Global.LevelMaxStar[0][0]);
		assertEquals(0, Global.LevelMaxStar[2][1]);
		assertTrue(calls.isEmpty());
		// After one win and one fail, these two counters stand at 1, while level 0 keeps the win's
		// results.
		assertEquals(1, Global.ChengJiu[14][0]);
		assertEquals(1, Global.ChengJiu[15][0]);
	}

	@Test
	public void elasticBirdStopsOnItsTargetAndSlidesTheWayItChased() throws Exception {
		preload("enemy4", "enemy4");
		Playerr sprite = new Playerr(Sys.spriteRoot + "enemy4", "enemy4");
		EnemyElasticity bird = new EnemyElasticity(sprite, 100, 100, 0, 5, 10, 100, null);
		bird.state = 1;
		bird.enemy_x = 70;
		bird.enemy_y = 100;
		// In state 1 the bird chases (enemy_x, enemy_y); two calls from (100, 100) bring it onto
		// (70, 100), where it stays.
		bird.Logic(); // lands on the target
		bird.Logic();
		assertEquals(70, bird.x, 0);
		assertEquals(100, bird.y, 0);
		bird.enemy_x = 0;
		bird.Logic(); // 30 to the left
		// The chase step moved it from 70 to 40, and in state 2 it goes on left by another 30 to
		// 10.
		bird.state = 2;
		bird.Logic();
		assertEquals(10, bird.x, 0);
		sprite.clear();
	}

	/** An enemy that only reports a lethal hit while isfirst is set. */
	static class Target extends Enemy {
		public void render(Graphics g) { }
		public void Logic() { }
		public boolean dead() { return false; }
		public boolean isHit_Normal(float x, float y) { return false; }
		public boolean isHit_ElasticityBird(float x, float y) { return false; }
		public void Setdead() { }
		public void render_map(Graphics g) { }
		/**
		 * Logic sees a kill through getLianJi, so this target reports one only while the test has
		 * set isfirst.
		 */
		public boolean getLianJi() { return isfirst; }
	}

	@Test
	public void killsCountedByLogicUnlockFiveHundredKillsOnce() {
		Enemy target = em.enemy[0] = new Target();
		for (int i = 0; i < 499; i++) {
			target.isfirst = true;
			em.Logic();
		}
		// isfirst is not set again here, so no further kill is counted. Key 7, which unlocks at 1
		// kill, is reached, and key 8 is not.
		em.Logic(); // the same kill is not counted twice
		ChengJiu_UI.chengjiu();
		assertEquals(1, Global.ChengJiu[7][1]);
		assertEquals(0, Global.ChengJiu[8][1]);
		target.isfirst = true;
		em.Logic();
		unlocksOnce(8);
		target.isfirst = true;
		em.Logic();
		// Key 7 stopped counting at 499 once unlocked, and key 8 at 500; key 9 still counts and
		// reaches 501.
		assertEquals(499, Global.ChengJiu[7][0]);
		assertEquals(500, Global.ChengJiu[8][0]); // no longer counted once unlocked
		assertEquals(501, Global.ChengJiu[9][0]);
	}

	/** One call unlocks key k with its message, and a second call unlocks nothing. */
	private void unlocksOnce(int k) {
		// SM and isShowAchievel are reset so the call below shows only what it unlocks itself.
		Global.SM = "";
		Global.isShowAchievel = false;
		ChengJiu_UI.chengjiu();
		assertEquals("key " + k, 1, Global.ChengJiu[k][1]);
		assertEquals(ChengJiu_UI.sm[k], Global.SM);
		assertTrue(Global.isShowAchievel);
		Global.SM = "";
		// SM stays empty on the second call, showing that an unlocked key is not announced again.
		ChengJiu_UI.chengjiu();
		assertEquals("", Global.SM);
	}

	private void staysLocked(int k) {
		ChengJiu_UI.chengjiu();
		assertEquals("key " + k, 0, Global.ChengJiu[k][1]);
	}

	@Test
	public void starTotalsUnlockAtTenTwentyThirtyFortySixty() {
		int[] needed = { 10, 20, 30, 40, 60 };
		for (int k = 0; k < needed.length; k++) {
			stars(needed[k] - 1);
			// Keys unlocked in earlier rounds stay unlocked; only key k is checked.
			staysLocked(k);
			stars(needed[k]);
			unlocksOnce(k);
		}
	}

	/** Spreads t stars two a level, so no level holds 3. */
	private static void stars(int t) {
		for (int i = 0; i < 30; i++)
			Global.LevelMaxStar[i][0] = Math.max(0, Math.min(2, t - 2 * i));
	}

	@Test
	public void threeStarLevelAndFullSceneUnlock() {
		Global.LevelMaxStar[7][0] = 2;
		staysLocked(5);
		Global.LevelMaxStar[7][0] = 3;
		unlocksOnce(5);
		// Levels 5 to 14 hold 30 stars but fill neither block of ten (0 to 9 or 10 to 19), so key
		// 6 stays locked until 10 to 19 are all at 3.
		for (int i = 5; i < 15; i++) // 30 stars over two scenes
			Global.LevelMaxStar[i][0] = 3;
		staysLocked(6);
		for (int i = 10; i < 20; i++)
			Global.LevelMaxStar[i][0] = 3;
		unlocksOnce(6);
	}

	@Test
	public void countersUnlockAtTheirThresholds() {
		int[][] rules = { { 7, 0, 1 }, { 8, 499, 500 }, { 9, 999, 1000 }, { 12, 0, 1 }, { 14, 9, 10 },
				{ 15, 99, 100 }, { 16, 999, 1000 }, { 17, 4999, 5000 } }; // key, locked at, unlocks at
		for (int[] r : rules) {
			Global.ChengJiu[r[0]][0] = r[1];
			staysLocked(r[0]);
			Global.ChengJiu[r[0]][0] = r[2];
			unlocksOnce(r[0]);
		}
	}

	@Test
	public void scenesAndSkillsUnlock() {
		staysLocked(10);
		Global.OpenScene[1] = true;
		unlocksOnce(10);
		staysLocked(11);
		Global.OpenScene[2] = true;
		unlocksOnce(11);
		// Key 13 needs 100 uses of one skill; 99 of each is not enough.
		Global.skillNum_Larger = Global.skillNum_waterAttack = 99;
		staysLocked(13);
		Global.skillNum_waterAttack = 100;
		unlocksOnce(13);
		// The flag is reset so the same key can be unlocked again through the other skill counter.
		Global.ChengJiu[13][1] = 0;
		Global.skillNum_waterAttack = 99;
		Global.skillNum_Larger = 100;
		unlocksOnce(13);
	}
}
