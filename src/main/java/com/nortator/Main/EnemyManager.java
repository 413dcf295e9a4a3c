/*
 * Spawns, updates and draws the enemies, collectible props and short effects of one level, driven
 * by a frame counter that walks a level table. init must run before the other methods, because it
 * loads the tables, images and digit strips that the create_ methods use. Logic checks the hero
 * against every enemy and prop, advances and removes finished enemies, props and effects, and ends
 * by calling setEnemy. setEnemy ends the level when its time runs out and spawns the table rows
 * whose time matches the counter. When an enemy becomes the elastic bird,
 * Global.ElasticityBirdTime stops the counter and Logic_ElasticityBird drives that bird against
 * the others.
 */
package com.nortator.Main;

import cat.platform.android.resource.MusicPlayer;
import cat.platform.android.resource.SoundPlayer;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.nortator.InteractiveElements.AirflowWhirlpool;
import com.nortator.InteractiveElements.Bomb;
import com.nortator.InteractiveElements.GetSkill_da;
import com.nortator.InteractiveElements.GetSkill_water;
import com.nortator.InteractiveElements.Gold;
import com.nortator.InteractiveElements.Pearl;
import com.nortator.InteractiveElements.Props;
import com.nortator.InteractiveElements.Props_Universal;
import com.nortator.InteractiveElements.Tortoise;
import com.nortator.TX.PaoPao;
import com.nortator.TX.TX;
import com.nortator.TX.TX_Bomb;
import com.nortator.TX.TX_HitBired;
import com.nortator.TX.TX_InWater;
import com.nortator.TX.TX_OutWater;
import com.nortator.TX.TX_Score;
import com.nortator.enemy.Boss;
import com.nortator.enemy.Enemy;
import com.nortator.enemy.EnemyBomb;
import com.nortator.enemy.EnemyDate;
import com.nortator.enemy.EnemyElasticity;
import com.nortator.enemy.EnemyMouth;
import com.nortator.enemy.Enemy_normal;

import framework.Global;
import framework.Sys;
import framework.animation.Playerr;
import framework.util.Tool;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The spawn range is not kept here; it comes from Global.start and Global.end, which getLevelDate
 * fills from Level.datas.
 */
public class EnemyManager {
	public Vector<Props> props = new Vector<Props>();
	public Vector<TX> tx = new Vector<TX>();
	/**
	 * Fixed slots sized by the constructor. create_Enemy fills the first null slot and a dead
	 * enemy frees it. The same index is used in loadeEnemy, which init sizes to 150, so more than
	 * 150 slots would overrun it.
	 */
	public Enemy[] enemy;
	Level level;
	Levelscore levelscore;

	/**
	 * Counts every create_Enemy call, including calls that find no free slot or whose id makes no
	 * enemy; neither clear method resets it.
	 */
	public int biredNUM = 0;

	/**
	 * Frame counter shared by all instances; table times are multiplied by 30 before they are
	 * compared with it. It stands still while Global.ElasticityBirdTime is set and is zeroed by
	 * clear and clearGameDate.
	 */
	static int creatEnemyTime = 0;
	/**
	 * Spawn position written by setPosition and read straight after by setEnemy.
	 */
	float Enemy_x = 0;
	float Enemy_y = 0;
	/**
	 * Slot index of the enemy acting as the elastic bird, set when the hero or a prop triggers an
	 * elastic hit.
	 */
	public int birdID = 0;
	public int time = 0;

	/**
	 * 计算上移位置的dif值
	 */
	static float[] CreateEnemy = { 75, 100, 125, 150, 175, 200, 225, 250, 275,
			300, 325, 350, 375, 400, 425, 450, 475, 500, 525, 550, 575
	};
	/**
	 * Seven atlas images a0..a6 loaded by init; the create_ methods pick entries 0 to 5 by enemy
	 * or prop kind.
	 */
	public Image[] xiao_map;
	TextureRegion[] shuziT;
	/**
	 * One shared animation per water effect; create_TX resets it for each new effect, so every
	 * live effect of that kind plays the same frames.
	 */
	public Playerr PlayerrTX_inWater;
	public Playerr PlayerrTX_OutWater;
	/**
	 * Per-id speed, score and hp table read by create_Enemy and create_Props.
	 */
	EnemyDate enemyDate;
	public Image paopao1;
	public Image paopao2;

	public Image shuzi;
	TextureRegion[] shuziT_bird;
	public Image bird_fen;
	/**
	 * Animation owned by the enemy in the same slot; it is cleared and nulled whenever that enemy
	 * is removed.
	 */
	public Playerr[] loadeEnemy;
	/**
	 * Reads the id's stats, then fills only the first free slot, choosing the sprite and class by
	 * id range: 0-9 Enemy_normal, 10-14 EnemyElasticity, 15-19 EnemyMouth, 20-24 EnemyBomb, 25-29
	 * Boss. With no free slot nothing is created.
	 */
	public void create_Enemy(int id, float _x, float _y, int _direction) {
		System.out
				.println("时间 =" + creatEnemyTime / 30 + "   ID =" + id);
		System.out.println();

		biredNUM++;
		/**
		 * 取表 参数
		 */

		float _speed = enemyDate.datas[id].speed;
		// The table is read before any slot is found, so the id must be a valid index into
		// enemyDate.datas even when no enemy results.
		int score = enemyDate.datas[id].score;
		int life = enemyDate.datas[id].hp;
		for (int i = 0; i < enemy.length; i++) {
			if (enemy[i] == null) {
				switch (id) {
				case 0:
				case 1:
				case 2:
					loadeEnemy[i] = new Playerr(Sys.spriteRoot + "enemy" + 1,"enemy"+1);
					// Ids 0-2 and 3-4 share the enemy1 sprite and differ only in the sixth
					// argument, 0 or 1; ids 5-9 repeat the pattern with enemy2.
					enemy[i] = new Enemy_normal(loadeEnemy[i], _x, _y,_direction, _speed, 0, score, life,xiao_map[0], 1);
					break;
				case 3:
				case 4:
					loadeEnemy[i] = new Playerr(Sys.spriteRoot + "enemy" + 1,"enemy"+1);
					enemy[i] = new Enemy_normal(loadeEnemy[i], _x, _y,_direction, _speed, 1, score, life,xiao_map[0], 1);
					break;
				case 5:
				case 6:
				case 7:
					loadeEnemy[i] = new Playerr(Sys.spriteRoot + "enemy" + 2,"enemy"+2);
					enemy[i] = new Enemy_normal(loadeEnemy[i], _x, _y,_direction, _speed, 0, score, life,xiao_map[0], 2);
					break;
				case 8:
				case 9:
					loadeEnemy[i] = new Playerr(Sys.spriteRoot + "enemy" + 2,"enemy"+2);
					enemy[i] = new Enemy_normal(loadeEnemy[i], _x, _y,_direction, _speed, 1, score, life,xiao_map[0], 2);
					break;
				case 10:
				case 11:
				case 12:
				case 13:
				case 14:
					loadeEnemy[i] = new Playerr(Sys.spriteRoot + "enemy" + 4,"enemy"+4);
					enemy[i] = new EnemyElasticity(loadeEnemy[i], _x, _y,_direction, _speed, score, life, xiao_map[1]);
					break;
				case 15:
				case 16:
				case 17:
				case 18:
				case 19:
					loadeEnemy[i] = new Playerr(Sys.spriteRoot + "enemy" + 3,"enemy"+3);
					enemy[i] = new EnemyMouth(loadeEnemy[i], _x, _y,_direction, _speed, score, life,xiao_map[0]);
					break;
				case 20:
				case 21:
				case 22:
				case 23:
				case 24:
					loadeEnemy[i] = new Playerr(Sys.spriteRoot + "enemy" + 5,"enemy"+5);
					enemy[i] = new EnemyBomb(loadeEnemy[i], _x, _y,_direction, _speed, score, life, xiao_map[2]);
					break;
				case 25:
				case 26:
				case 27:
				case 28:
				case 29:
					loadeEnemy[i] = new Playerr(Sys.spriteRoot + "boss","boss");
					enemy[i] = new Boss(loadeEnemy[i],_x, _y, _direction, _speed, score, life, xiao_map[5]);
					break;

				// Prop ids passed on by setEnemy land here, so the free slot found is left empty.
				default:
					break;
				}
				// Stops at the first free slot whether or not the switch created anything.
				break;
			}
		}
	}

	/**
	 * Full teardown: besides what clearGameDate does, it releases the atlas packs of the digit and
	 * bubble images and drops a pending second skill, but it leaves MainGame's ScreenScore alone;
	 * init loads the images again.
	 */
	public void clear() {
		for (int i = 0; i < loadeEnemy.length; i++) {
			if (loadeEnemy[i] != null) {
				loadeEnemy[i].clear();
				loadeEnemy[i]=null;
			}
		}
		for (int i = 0; i < enemy.length; i++) {
			if (enemy[i] != null)
				enemy[i] = null;
		}
		props.removeAllElements();
		tx.removeAllElements();
		creatEnemyTime = 0;
		enemySum = 0;
		bird_fen.clearPack("bird-fen");
		shuzi.clearPack("niaozi");
		// paopao1 and paopao2 come from the same paopao pack, so that pack is cleared twice.
		paopao1.clearPack("paopao");
		paopao2.clearPack("paopao");
		isCreateSkill = false;
	}

	/**
	 * maxEnemies sets how many enemies can be alive at once.
	 */
	public EnemyManager(int maxEnemies) {
		// Only the slot array is made here; init must follow before other calls, since the tables,
		// images and loadeEnemy stay null until then.
		enemy = new Enemy[maxEnemies];
	}

	/**
	 * 宝石
	 */
	public void create_Gold(float _x, float _y, int score) {
		props.add(new Gold(_x, _y, score));
	}

	/**
	 * 取道具表 参数
	 */
	public void create_Props(int id, float _x, float _y, int _direction) {
		float _speed = 0;
		int score = 0;
		int life = 0;
		if (id <= 37) {
			_speed = enemyDate.datas[id].speed;
			score = enemyDate.datas[id].score;
			life = enemyDate.datas[id].hp;
		}
		switch (id) {
		case 30:
			props.add(new Props_Universal(_x, _y, _speed, score, life, 0,
					xiao_map[3]));
			break;
		case 31:
			props.add(new AirflowWhirlpool(_x, _y, _speed, score, life,
					xiao_map[3]));
			break;
		case 32:
			props.add(new Props_Universal(_x, _y, _speed, score, life, 1,
					xiao_map[3]));
			break;
		case 34:
			props.add(new Props_Universal(_x, _y, _speed, score, life, 2,
					xiao_map[3]));
			break;
		case 36:
			props.add(new Pearl(_x, _y, xiao_map[4]));
			break;
		case 37:
			float tortoiseX = 0;
			// The tortoise ignores _x and enters from the edge matching its direction: 1 starts at
			// the left prop edge, any other value at the right.
			if (_direction == 1)
				tortoiseX = Global.CreatPropsLeft;
			else
				tortoiseX = Global.CreatPropsRight;
			props.add(new Tortoise(tortoiseX, _y, _speed, _direction,xiao_map[3]));
			break;
		case 40:
			props.add(new GetSkill_da());
			break;
		case 41:
			props.add(new GetSkill_water());
			break;

		default:
			break;
		}
	}

	/**
	 * 炸弹
	 */
	public void create_Bomb(float _x, float _y, float _speed_x, float _speed_y) {
		props.add(new Bomb(_x, _y, _speed_x, _speed_y, xiao_map[0]));
	}

	/**
	 * 特效
	 */
	public void create_TX(int id, float _x, float _y) {
		// Ids 0, 1, 2, 4 and 5 make effects; any other id, including 3, adds nothing.
		switch (id) {
		case 0:
			tx.add(new TX_HitBired(_x, _y));
			break;
		case 1:
			PlayerrTX_inWater.reset();
			tx.add(new TX_InWater(PlayerrTX_inWater, _x, _y));
			break;
		case 2:
			PlayerrTX_OutWater.reset();
			tx.add(new TX_OutWater(PlayerrTX_OutWater, _x, _y));
			break;
		case 4:
			tx.add(new TX_Bomb(_x, _y));
			break;
		case 5:
			tx.add(new PaoPao(_x, _y, paopao1, paopao2));
			break;
		default:
			break;
		}
	}

	/**
	 * 分
	 */
	public void create_Score(float _x, float _y, int score) {
		tx.add(new TX_Score(shuziT_bird, _x, _y, score));
	}

	/**
	 * Loads everything the create_ methods rely on; calling it again replaces the tables, images
	 * and loadeEnemy.
	 */
	public void init() {

		enemyDate = new EnemyDate();
		loadeEnemy=new Playerr[150];
		level = new Level();
		levelscore = new Levelscore();
		PlayerrTX_inWater = new Playerr(Sys.spriteRoot + "effect-diving",
				"tx-water");
		PlayerrTX_OutWater = new Playerr(Sys.spriteRoot + "effect-effluent2",
				"tx-water");
		xiao_map = new Image[7];
		isShow_ScreenScore = false;
		for (int i = 0; i < xiao_map.length; i++) {
			xiao_map[i] = Tool.getImage(Sys.texturePacker, "a" + i, "xiao-map");
		}
		paopao1 = Tool.getImage(Sys.texturePacker, "pao1", "paopao");
		paopao2 = Tool.getImage(Sys.texturePacker, "pao2", "paopao");

		shuzi = Tool.getImage(Sys.texturePacker, "num-1", "niaozi");
		shuziT = new TextureRegion[11];
		for (int i = 0; i < 11; i++) {
			// Cuts the strip into 11 cells of width/11, each starting one pixel past width*i/11.
			// For a width of 220, cell 3 starts at x 61 and is 20 wide.
			shuziT[i] = new TextureRegion(shuzi.atlasRegion.getTexture(),
					shuzi.getWidth() * i / 11 + 1, 0,
					shuzi.getWidth() / 11, shuzi.getHeight());
		}

		bird_fen = Tool.getImage(Sys.texturePacker, "bird_fen", "bird-fen");
		shuziT_bird = new TextureRegion[11];
		for (int i = 0; i < 11; i++) {
			shuziT_bird[i] = new TextureRegion(bird_fen.atlasRegion
					.getTexture(),
					bird_fen.getWidth() * i / 11 + 1, 0,
					bird_fen.getWidth() / 11, bird_fen.getHeight());
		}

		// time_skill must exist before createSkillTime writes into it.
		time_skill=new int[2];
		isCreateSkill=false;
		createSkillTime();

	}

	/**
	 * Scratch counter for getLevelDate: once a run of rows starts, it holds the index of the last
	 * matching row seen.
	 */
	static int enemySum = 0;

	/**
	 *level
	 */
	public static boolean getLevelDate() {
		// Finds the contiguous run of rows whose level equals Global.level, storing its first
		// index in Global.start and its last index plus two in Global.end, an exclusive bound for
		// setEnemy. Example: rows 5 to 9 give start 5, enemySum 9 and, at row 10, end 11. Returns
		// true when a row of another level closes the run, false if none matches or the run
		// reaches the table's end. Level 29 uses the fixed range 2801 to 2935.
		if(Global.level!=29){
			for(int i=0;i<Level.datas.length;i++){
				//每一个小关的 敌人表中对应的ID
				if(Global.level==Level.datas[i].level){
					if(!Global.startFirst){
						/**
						 * 取该关敌人的 第一个开始
						 */
						Global.start=i;
						Global.startFirst=true;
						// Set one below i because the check just after runs in the same pass and
						// raises it to i.
						enemySum=i-1;
					}
					if(Global.startFirst)
						enemySum++;
				}
				else{
					if(Global.startFirst){
						/**
						 * 取该关卡敌人的 最后一个
						 */
						Global.end=enemySum+2;
						Global.startFirst=false;
						enemySum=0;
						return true;
					}
				}
			}
			return false;
		}
		else{
			Global.end=2935;
			Global.start=2801;
 			Global.startFirst=false;
 			enemySum=0;
 			return true;
		}
	}

	/**
	 * The level number must be raised before getLevelDate recomputes the spawn range for it.
	 */
	public void Nextlevel(){
		createSkillTime();
		Global.level++;
		clearGameDate();
		getLevelDate();
	}
	
	public void resetGame(){
		createSkillTime();
		clearGameDate();
		getLevelDate();
	}

	/**
	 * Between-level reset: frees every enemy animation, empties props and effects, zeroes both
	 * counters and clears MainGame's on-screen scores, but keeps loaded images.
	 */
	public void clearGameDate() {
		for (int i = 0; i < loadeEnemy.length; i++) {
			if (loadeEnemy[i] != null) {
				loadeEnemy[i].clear();
				loadeEnemy[i]=null;
			}
		}
		for (int i = 0; i < enemy.length; i++) {
			if (enemy[i] != null)
				enemy[i] = null;
		}
		props.removeAllElements();
		tx.removeAllElements();
		creatEnemyTime = 0;
		enemySum = 0;
		MainGame.intance.ScreenScore.removeAllElements();
	}

	public static boolean isCreateSkill=false;//第二个技能用的 是否多一个
	public static int[] time_skill;//技能出现的秒数

	/**
	 * The first skill always gets a time from Tool.getRandomIn(30, 80); a coin flip decides
	 * whether a second one is due. When it is not, time_skill[1] keeps its old value, and setEnemy
	 * ignores it because isCreateSkill is false.
	 */
	static public void createSkillTime() {
		time_skill[0] = Tool.getRandomIn(30, 80);
		if (Tool.getRandomBoolean()) {
			isCreateSkill = true;
			time_skill[1] = Tool.getRandomIn(30, 80);
		}
		else 
			isCreateSkill = false;
	}
	
	/**
	 * 根据关卡创建敌人
	 */
	public void setEnemy() {
		// Frames are counted only while no elastic bird is active.
		if(Global.ElasticityBirdTime==false)
			creatEnemyTime++;
		/**
		 * 小关卡结束的时间
		 */
		if (creatEnemyTime/30 >= Levelscore.datas[Global.level].time+1 && Global.ElasticityBirdTime == false) {
			// The level ends once the integer quotient creatEnemyTime/30 reaches the level time
			// plus one; for a time of 60 that is frame 1830. Reaching the level's lowest score
			// wins (state 4); otherwise the level is lost (state 5).
			if (Global.NowScore >= Levelscore.datas[Global.level].lowest) {
				MainGame.intance.state = 4;
				if (Global.isPlayMusic) {
					//背景音乐
					SoundPlayer.play(24, true);
					MusicPlayer.stop();
				}
				if (MainGame.intance.WIN != null)
					MainGame.intance.WIN.reset();
				/**
				 * 最高分处理 & 总分
				 */
				if (Global.NowScore > Global.LevelMaxScore[Global.level] && Global.LevelMaxScore[Global.level]!=0) {
					// A new record is flagged only when a nonzero best already existed, so a first
					// clear never counts as one.
					Global.New_score=true;
					if (MainGame.intance.WIN_NewScore != null)
						MainGame.intance.WIN_NewScore.reset();
					MainGame.intance.newScore_X=100;
					MainGame.intance.newScore_Y=100;
				} else {
					Global.New_score=false;
				}
				// The stored best only rises.
				if (Global.LevelMaxScore[Global.level] <= Global.NowScore) 
					Global.LevelMaxScore[Global.level] = Global.NowScore;
				// AddScore_Total keeps the total from before this level's score is added.
				MainGame.intance.AddScore_Total = Global.TotalScore;
				Global.TotalScore += Global.NowScore;
				for (int i = 0; i < 3; i++) {
					MainGame.intance.xing[i] = 0;
				}
				/**
				 * 星星 & 锁
				 * 
				 */
				if (Global.NowScore >=  Levelscore.datas[Global.level].three) {
					// The best star count is kept: three, two or one against the level thresholds,
					// never lowered by a worse run.
					if (Global.LevelMaxStar[Global.level][0] <= 3)
						Global.LevelMaxStar[Global.level][0] = 3;
				} else if (Global.NowScore >= Levelscore.datas[Global.level].two) {
					if (Global.LevelMaxStar[Global.level][0] <= 2)
						Global.LevelMaxStar[Global.level][0] = 2;
				} else if (Global.NowScore >= Levelscore.datas[Global.level].one) {
					if (Global.LevelMaxStar[Global.level][0] <= 1)
						Global.LevelMaxStar[Global.level][0] = 1;
				}
				// 解锁下一关
				if(Global.level+1<30)
					Global.LevelMaxStar[Global.level+1][1]=1;
				int starSum = 0;
				// A running sum of stars over the blocks of ten levels: 15 stars in levels 0..9 open
				// scene 1 at level 10; 35 stars in levels 0..19 open scene 2 at level 20.
				for (int j = 0; j < 3; j++) {
					for (int i = j * 10; i < (j + 1) * 10; i++) {
						starSum += Global.LevelMaxStar[i][0];
					}
					if (j == 0 && Global.OpenScene[1] == false && starSum >= 15) {
						Global.OpenScene[1] = true;
						Global.LevelMaxStar[10][1] = 1;
					}
					if (j == 1 && Global.OpenScene[2] == false && starSum >= 35) {
						Global.OpenScene[2] = true;
						Global.LevelMaxStar[20][1] = 1;
					}
				}
				// In this method, progress and the ChengJiu data are saved only on the winning
				// branch.
				flyingFishMain.instance.data.save();
				flyingFishMain.instance.data.save_chengjiu();
			} else {
				// On a loss, ChengJiu counters 14 and 15 advance only while their second column is
				// still 0.
				if (Global.ChengJiu[14][1] == 0)
					Global.ChengJiu[14][0]++;
				if (Global.ChengJiu[15][1] == 0)
					Global.ChengJiu[15][0]++;
				
				//音乐
				if (Global.isPlayMusic) {
					SoundPlayer.play(14, true);
					MusicPlayer.stop();
				}
				MainGame.intance.state = 5;
				
				// A new fail animation is built for each loss.
				MainGame.intance.FAIL = new Playerr(Sys.spriteRoot+ "menu-levellose", "level-fail");
				
			}
		}

		// A row spawns only on the exact frame equal to its time*30, so a frame skipped or
		// repeated would miss or repeat it; the frozen frames of the elastic phase spawn nothing.
		if (Global.ElasticityBirdTime)
			return;
		// The range includes one row past the level's run, and the level test filters it out. Each
		// due row sets the spawn position, then offers its id to both create_Enemy and
		// create_Props, which ignore ids outside their ranges. A bubble effect appears at a random
		// x when the spawn frame is a multiple of 100.
		for (int i = Global.start; i < Global.end; i++) {
			if (Global.level == Level.datas[i].level
					&& creatEnemyTime == Level.datas[i].time*30 ) {
				setPosition(Level.datas[i].track, Level.datas[i].direction);
				int direction = Level.datas[i].direction;
				int id = Level.datas[i].id;
				create_Enemy(id, Enemy_x, Enemy_y, direction);
				create_Props(id, Enemy_x, Enemy_y, direction);
				if (creatEnemyTime % 100 == 0)
					create_TX(5, Tool.getRandomIn(-1000, 1500), 1000);
			}
		}

		// 40:技能一
		if (creatEnemyTime ==  time_skill[0]*30) {
			// Skill props take no position, so the coordinates passed are unused.
			create_Props(40, 0, 0, 0);
		}
		// 41:技能二
		if (isCreateSkill && creatEnemyTime ==  time_skill[1]*30) {
			// Dropping the flag keeps the second skill to one appearance until createSkillTime
			// runs again.
			create_Props(41, 0, 0, 0);
			isCreateSkill = false;
		}

	}

	/**
	 * Tracks 21 to 27 have fixed or random positions. Any other track must be 0 to 20, indexing
	 * CreateEnemy, with x at the side given by direction: 0 is the right, anything else the left.
	 * Example: track 3 gives y = 240 - 150 = 90.
	 */
	public void setPosition(int index, int direction) {
		switch (index) {
		case 21:
			Enemy_x = Tool.getRandomIn(Global.CreatPropsLeft,
					Global.CreatPropsRight);
			Enemy_y = 260;
			break;
		case 22:// 中间
			Enemy_x = Tool.getRandomIn(Global.CreatPropsLeft + 400,
					Global.CreatPropsRight - 400);
			Enemy_y = 200;
			break;
		case 23:// 中间
			Enemy_x = Tool.getRandomIn(Global.CreatPropsLeft + 400,
					Global.CreatPropsRight - 400);
			Enemy_y = 150;
			break;
		case 24:// 中间
			Enemy_x = Tool.getRandomIn(Global.CreatPropsLeft + 400,
					Global.CreatPropsRight - 400);
			Enemy_y = 120;
			break;
		case 25:
			// Only y changes, so x stays from the previous spawn.
			Enemy_y = 290;
			break;
		case 26:
			Enemy_x = Tool
					.getRandomIn(Global.CreatPropsLeft + 100, Global.CreatPropsRight - 100);
			Enemy_y = 900;
			break;
		case 27:
			Enemy_x = Tool.getRandomIn(0, 800);
			// Subtracting a negative draw puts y past 240, by 400 to 600 when the draw lies in
			// -600..-400.
			Enemy_y = 240 - Tool.getRandomIn(-400, -600);
			break;
		default:
			if (direction == 0)
				Enemy_x = Global.CreatEnemyRight;
			else
				Enemy_x = Global.CreatEnemyLeft;
			Enemy_y = 240 - CreateEnemy[index];
			break;
		}
	}

	/**
	 * Raised when a combo kill is counted; init lowers it.
	 */
	public boolean isShow_ScreenScore = false;

	/**
	 * Update for elastic-bird mode. enemyNum counts unchecked enemies, the bird included while it
	 * is unchecked. When at most one is left and the camera is not yet homing, the bird enters
	 * state 2, the camera is sent to it with y flipped against the screen height, and the frame
	 * ends.
	 */
	public void Logic_ElasticityBird() {
		enemyNum = 0;
		if (Global.ElasticityBirdTime) {
			for (int i = 0; i < enemy.length; i++) {
				if (enemy[i] != null && enemy[i].isCheck == false)
					enemyNum++;
			}
			if (enemyNum <= 1 && Global.CameraHoming == false) {
				enemy[birdID].state = 2;
				Global.CameraHoming = true;
				Global.CameraHoming_x = enemy[birdID].x;
				Global.CameraHoming_y = Global.scrHeight - enemy[birdID].y;
				return;
			}
			getElasticityBird_EnemyPosition();
			// Each unchecked enemy other than the bird is tested against the bird's position. A
			// normal hit takes 1000 life and an elastic hit sets state 3; either way the enemy is
			// marked, so it scores once.
			for (int i = 0; i < enemy.length; i++) {
				if (enemy[i] != null) {
					if (enemy[i].isCheck == false && birdID != i &&enemy[birdID] != null) {
						if (enemy[i].isHit_Normal( enemy[birdID].x,enemy[birdID].y)) {
							create_TX(0, enemy[i].x, enemy[i].y);
							enemy[i].life -= 1000;
							enemy[i].isfirst = true;
							enemy[i].isCheck = true;
							create_Score(enemy[i].x, enemy[i].y,enemy[i].score);
						}

						if (enemy[i].isHit_ElasticityBird( enemy[birdID].x,enemy[birdID].y)) {
							create_TX(0, enemy[i].x, enemy[i].y);
							Global.hit_ElasticityBirdTime = true;
							enemy[i].state = 3;
							enemy[i].isCheck = true;
							create_Score(enemy[i].x, enemy[i].y,enemy[i].score);
						}
					}
					// Dead enemies free their slot and animation here too, so the slot can be
					// refilled.
					if (enemy[i].dead()) {
						enemy[i] = null;
						loadeEnemy[i].clear();
						loadeEnemy[i] = null;
					}
				}
			}
			// Only the bird's own Logic runs in this mode.
			if (enemy[birdID] != null)
				enemy[birdID].Logic();
		}
	}

	/**
	 * Unchecked-enemy count from the last Logic_ElasticityBird call; it is zeroed each call and
	 * stays 0 outside elastic time.
	 */
	int enemyNum = 0;
	public int liveEnemyNum = 0;
	public Enemy nearestEnemy = null;

	/**
	 * Aims the bird at the unchecked enemy with the smallest horizontal distance. When enemyNum is
	 * 2, meaning the bird and one other, that other is taken without comparing. The target's x and
	 * y are copied into the bird, and nearestEnemy is cleared so the next search starts empty.
	 */
	public void getElasticityBird_EnemyPosition() {
		for (int i = 0; i < enemy.length - 1; i++) {
			if (enemy[i] != null && birdID != i
					&& enemy[i].isCheck == false) {
				if (enemyNum == 2) {
					nearestEnemy = enemy[i];
				} else {
					if (nearestEnemy == null) {
						nearestEnemy = enemy[i];
					} else {
						if (enemy[birdID] != null) {
							if (Math.abs(enemy[i].x - enemy[birdID].x) < Math
									.abs(nearestEnemy.x - enemy[birdID].x)) {
								nearestEnemy = enemy[i];
							}
						}
					}
				}
			}
		}

		if (nearestEnemy != null) {
			if (enemy[birdID] != null) {
				enemy[birdID].enemy_x = nearestEnemy.x;
				enemy[birdID].enemy_y = nearestEnemy.y;
				nearestEnemy = null;
			}
		}
	}

	/**
	 * -2 means no enemy was alive at the last getPropsPosition call and -1 means none was picked;
	 * otherwise it holds the chosen slot index.
	 */
	public int getPropsHitBird_birdId = -1;

	/**
	 * Picks the live enemy closest in x to _x. Example: with _x 400 and enemies at x 100 and 450,
	 * the distances 300 and 50 choose the one at 450. A lone enemy is taken without comparing.
	 */
	public void getPropsPosition(float _x) {
		nearestEnemy = null;
		liveEnemyNum = 0;
		getPropsHitBird_birdId = -1;
		for (int i = 0; i < enemy.length; i++) {
			if (enemy[i] != null) {
				liveEnemyNum++;
			}
		}
		if (liveEnemyNum >= 1) {
			for (int i = 0; i < enemy.length - 1; i++) {
				if (enemy[i] != null) {
					if (liveEnemyNum == 1) {
						getPropsHitBird_birdId = i;
					} else {
						if (nearestEnemy == null) {
							nearestEnemy = enemy[i];
							getPropsHitBird_birdId = i;
						} else {
							if (Math.abs(enemy[i].x - _x) < Math.abs(nearestEnemy.x- _x)) {
								nearestEnemy = enemy[i];
								getPropsHitBird_birdId = i;
							}
						}
					}
				}
			}
			if (nearestEnemy != null) {
				nearestEnemy = null;
			}
		}
		else
		{
			getPropsHitBird_birdId=-2;
		}
	}

	/**
	 * 画
	 * 
	 * @param g
	 */
	public void render(Graphics g) {
		// Enemies are drawn first, so props appear over them.
		for (int i = 0; i < enemy.length; i++) {
			if (enemy[i] != null) {
				enemy[i].render(g);
			}
		}
		for (int i = 0; i < props.size(); i++) {
			if (props.elementAt(i) != null)
				props.elementAt(i).render(g);
		}
	}

	/**
	 * 算
	 */
	public void Logic() {
		for (int i = 0; i < enemy.length; i++) {
			if (enemy[i] != null) {
				if (enemy[i].isHit_Normal(
						MainGame.intance.hero.HeroX,
						MainGame.intance.hero.HeroY)) {
					create_TX(0, enemy[i].x, enemy[i].y);
					// The score popup appears only when life is below 100 after the hit test.
					if (enemy[i].life < 100)
						create_Score(enemy[i].x, enemy[i].y,enemy[i].score);
				}
				if (enemy[i].isHit_ElasticityBird(
						MainGame.intance.hero.HeroX,
						MainGame.intance.hero.HeroY)) {
					// An elastic hit turns this enemy into the bird: state 1, birdID set, and
					// ElasticityBirdTime raised, which stops the spawn counter.
					create_TX(0, enemy[i].x, enemy[i].y);
					enemy[i].state = 1;
					birdID = i;
					Global.ElasticityBirdTime = true;
					getElasticityBird_EnemyPosition();
					create_Score(enemy[i].x, enemy[i].y,enemy[i].score);
				}
				enemy[i].Logic();


				// A combo kill not flagged whatDead: while Batter_time is non-negative and
				// Batter_show is set, the window grows by 7, and from the third kill on each kill
				// adds 50 points. Otherwise the count restarts at 1.
				if(enemy[i].getLianJi()){
					if(enemy[i].whatDead==false)
					{
						Global.Batter_Num++;
						if(Global.Batter_time>=0&&Global.Batter_show)
						{
							Global.Batter_time_total+=7;
							Global.Batter_time=Global.Batter_time_total;
							if(Global.Batter_Num>=3){
								Global.NowScore+=50;
								MainGame.intance.create_Score
								(700, 110, 50);
							}
						}
						else
						{
							Global.Batter_Num=1;
						}
						Global.Batter_show=true;
						isShow_ScreenScore=true;
						if (Global.ChengJiu[7][1] == 0)
							Global.ChengJiu[7][0]++;
						if(Global.ChengJiu[8][1]==0)
							Global.ChengJiu[8][0]++;
						if(Global.ChengJiu[9][1]==0)
							Global.ChengJiu[9][0]++;
					
						
					}
					enemy[i].isfirst=false;
				}

				// Removal clears the animation and both slot entries, so create_Enemy can reuse
				// the index.
				if (enemy[i].dead()) {
					if(enemy[i].whatDead==false)
					{
						if (Global.ChengJiu[7][1] == 0)
							Global.ChengJiu[7][0]++;
						if(Global.ChengJiu[8][1]==0)
							Global.ChengJiu[8][0]++;
						if(Global.ChengJiu[9][1]==0)
							Global.ChengJiu[9][0]++;
					}
					enemy[i] = null;
					loadeEnemy[i].clear();
					loadeEnemy[i]=null;
				}
			}
		}

		for (int i = 0; i < props.size(); i++) {
			// Touching a prop binds it to the enemy picked by the last getPropsPosition call.
			if (props.elementAt(i).isHit(MainGame.intance.hero.HeroX,
					MainGame.intance.hero.HeroY)) {// 直接设置id
				props.elementAt(i).EnemyID = getPropsHitBird_birdId;
			}
			// 技能道具状态 为 被吃
			if (props.elementAt(i).Props_hit) {
				// 没有敌人
				if (props.elementAt(i).EnemyID == -2) {
					// With no enemy alive, the eaten prop has no target.
					props.elementAt(i).No_birds = true;
				}
				// 当前的被吃道具有目标 且 目标存在
				else if (props.elementAt(i).EnemyID != -1
						&& enemy[props.elementAt(i).EnemyID] != null) {
					// An elastic hit on the target makes it the bird unless a bird is already
					// active; otherwise a prop striking the target takes 1000 life.
					if (enemy[props.elementAt(i).EnemyID]
							.isHit_ElasticityBird(
									props.elementAt(i).x, props.elementAt(i).y
							)) {
						if (Global.ElasticityBirdTime == false) {
							create_TX(0, enemy[props.elementAt(i).EnemyID].x,
									enemy[props.elementAt(i).EnemyID].y);
							enemy[props.elementAt(i).EnemyID].state = 1;
							birdID = props.elementAt(i).EnemyID;
							Global.ElasticityBirdTime = true;
							getElasticityBird_EnemyPosition();
							props.elementAt(i).isdead = true;
							create_Score(enemy[props.elementAt(i).EnemyID].x,
									enemy[props.elementAt(i).EnemyID].y,
									enemy[props.elementAt(i).EnemyID].score);
						}
					} 
					else if (props.elementAt(i).isHit_brid(
							enemy[props.elementAt(i).EnemyID].x,
							enemy[props.elementAt(i).EnemyID].y)) {
						enemy[props.elementAt(i).EnemyID].life -= 1000;
						enemy[props.elementAt(i).EnemyID].isfirst = true;
						create_TX(0, enemy[props.elementAt(i).EnemyID].x,
								enemy[props.elementAt(i).EnemyID].y);
						enemy[props.elementAt(i).EnemyID].isHit_Normal(
								props.elementAt(i).x, props.elementAt(i).y);
						if (enemy[props.elementAt(i).EnemyID].life < 100)
							create_Score(enemy[props.elementAt(i).EnemyID].x,
									enemy[props.elementAt(i).EnemyID].y,
									enemy[props.elementAt(i).EnemyID].score);
					}

					// 为move提供敌人坐标
					props.elementAt(i).enemy_x = enemy[props.elementAt(i).EnemyID].x;
					props.elementAt(i).enemy_y = enemy[props.elementAt(i).EnemyID].y;
				} else {
					// A target of -1, or a slot emptied since binding, leaves the prop without a
					// target.
					props.elementAt(i).No_birds = true;
				}
			}

			props.elementAt(i).Logic();
			if (props.elementAt(i).dead()) {
				props.elementAt(i).props.clear();
				// Stepping i back keeps the next prop from being skipped after the removal.
				props.remove(i--);
			}
		}

		for (int i = 0; i < tx.size(); i++) {
			tx.elementAt(i).Logic();
			if (tx.elementAt(i).dead()) {
				// The effect's animation is released unless the effect marks it as already
				// cleared.
				if(tx.elementAt(i).PlayerrTX_isClear==false)
					tx.elementAt(i).PlayerrTX.clear();
				tx.remove(i--);
			}
		}

		// Spawning runs last, so new enemies are first updated on the next call.
		setEnemy();

	}

}
