/*
 * Static store for state shared across the game: key code tables, the current key, pointer
 * positions, screen and device sizes, and game-progress and per-round flags. Input handlers write
 * keyState and the pointer fields. The query methods such as Up, Fire and Confirm read keyState,
 * so they only see the one key recorded there. setScreenResolution has to run before setDevSize,
 * because the device scale is divided by the logical screen size. clear resets the per-round flags
 * between games and leaves saved progress in place.
 */
package framework;

import framework.animation.Playerr;
import framework.map.sprite.Role;

import javax.microedition.lcdui.Image;

public class Global extends Sys {
	public static Playerr buttonTX;
	public static final String ChengJiu_UI = null;
	/**
	 * Raw device codes. Every ORG_ constant has the same value as its KEY_ counterpart below, so
	 * standardKey passes a known code through unchanged.
	 */
	public final static int ORG_KEY_DOWN = -2;
	public final static int ORG_KEY_FIRE = -5;
	public final static int ORG_KEY_LEFT = -3;
	public final static int ORG_KEY_CMDLEFT = -6;
	public final static int ORG_KEY_CMDRIGHT = -7;
	public final static int ORG_KEY_NUM0 = 48;
	public final static int ORG_KEY_NUM1 = 49;
	public final static int ORG_KEY_NUM2 = 50;
	public final static int ORG_KEY_NUM3 = 51;
	public final static int ORG_KEY_NUM4 = 52;
	public final static int ORG_KEY_NUM5 = 53;
	public final static int ORG_KEY_NUM6 = 54;
	public final static int ORG_KEY_NUM7 = 55;
	public final static int ORG_KEY_NUM8 = 56;
	public final static int ORG_KEY_NUM9 = 57;
	public final static int ORG_KEY_POUND = 35;
	public final static int ORG_KEY_RIGHT = -4;
	public final static int ORG_KEY_STAR = 42;
	public final static int ORG_KEY_UP = -1;

	public final static int KEY_NUM0 = 48;
	public final static int KEY_NUM1 = 49;
	public final static int KEY_NUM2 = 50;
	public final static int KEY_NUM3 = 51;
	public final static int KEY_NUM4 = 52;
	public final static int KEY_NUM5 = 53;
	public final static int KEY_NUM6 = 54;
	public final static int KEY_NUM7 = 55;
	public final static int KEY_NUM8 = 56;
	public final static int KEY_NUM9 = 57;
	public final static int KEY_POUND = 35;
	public final static int KEY_STAR = 42;

	// 转换后重新定义
	public final static int KEY_DOWN = -2;
	public final static int KEY_FIRE = -5;
	public final static int KEY_LEFT = -3;
	public final static int KEY_CMDLEFT = -6;
	public final static int KEY_CMDRIGHT = -7;
	public final static int KEY_RIGHT = -4;
	public final static int KEY_UP = -1;

	/**
	 * Only one code is held at a time: the most recent press, or after a release the latest key
	 * still held. 0 means no recognized key.
	 */
	public static int keyState = 0; // 存储标准键值

	public static boolean dragged = false;

	public static boolean pointerPressed = false;
	/**
	 * A value of -1 in these coordinate fields means no touch has been recorded, or the touch has
	 * ended.
	 */
	public static float pressX = -1;
	public static float pressY = -1;

	public static float currX = -1;
	public static float currY = -1;

	public static float lastX = -1;
	public static float lastY = -1;

	public static float HUDpressX = -1;
	public static float HUDpressY = -1;

	public static float HUDcurrX = -1;
	public static float HUDcurrY = -1;

	public static float HUDlastX = -1;
	public static float HUDlastY = -1;

	public static int scrWidth = 800;
	public static int scrHeight = 480;

	public static int HUDWidth = 800;
	public static int HUDHeight = 480;

	/**
	 * The static initializer runs after scrWidth and scrHeight are set above, so this starts at
	 * 800 >> 1 = 400 and 240. setScreenResolution recomputes both values.
	 */
	public static int halfScrW = scrWidth >> 1;
	public static int halfScrH = scrHeight >> 1;

	public static boolean enableSound = true;

	/**
	 * These stay 0, and the scales stay 0.0, until setDevSize is called.
	 */
	public static int DEV_WIDTH = 0;
	public static int DEV_HEIGHT = 0;

	public static float SCALE_WIDTH = 0.0f;
	public static float SCALE_HEIGHT = 0.0f;

	/**
	 * 目录名称
	 */
	public static String rmsPath = "/sdcard/NortatorGames/";
	/**
	 * 存储名
	 */
	public static String rmsName = "defendhome";

	public static boolean[] OpenScene = new boolean[3];// /:存储场景是否开放
	public static int level = 0;
	/**
	 * 游戏运行中分数
	 */
	public static int NowScore = 0;
	/**
	 * 存储具体的过关数组
	 */
	public static int[] LevelMaxScore = new int[30];
	/**
	 * 游戏方案修改后保存的分数
	 */
	public static int[][] LevelMaxStar = new int[30][2];
	/**
	 * 总分
	 */
	public static int TotalScore = 0;
	/**
	 * 地图开始坐标
	 */
	public static final int map_leftX = 134;
	public static final int map_leftY = 0;
	/**
	 * 地图总高度
	 */
	public static final int map_H = 82;
	/**
	 * 地图宽度
	 */
	public static final int map_W = 134;
	/**
	 * 新手教程标识:存储上一次进入游戏是否是新手教程类型
	 */
	public static boolean isTeaching = false;

	public static boolean isBlackScreen = false;// 是否黑屏鸟飞走的标识符
	/* 游戏当前时刻 */
	public static long last_timer = 0;
	public static short disp_frame_count = 0;
	public static short frame_count = 0;

	public static int CreatPropsLeft = -1100; // 血瓶横轴坐标随机数最左生成点
	public static int CreatPropsRight = 1900;// 血瓶横轴坐标随机数最右生成点
	public static int CreatEnemyLeft = -1530;// 特效横轴最左生成点
	public static int CreatEnemyRight = 2320; // 特效横轴最右生成点
	public static int start = 0;
	public static int end = 0;
	public static boolean startFirst = false;
	public static boolean ispause = false;// 定时器是否暂停
	public static boolean Gamepause = false;// 标识是否暂停游戏
	public static int Pause_StartTime = 0;
	public static int Pause_EndTime = 0;
	public static boolean ElasticityBirdTime = false;// 游戏在弹弓处的时间最大60秒
									 				// 如果超过这个时间后，鸟会限制移动

	public static boolean CameraHoming = false;// 相机要归位的标识符
	public static float CameraHoming_x = 0;
	public static float CameraHoming_y = 0;
	public static boolean hit_ElasticityBirdTime = false;// 弹弓时间
	public static boolean hero_Giddy = false;// 主角晕晕中，无法移动
	public static boolean hero_roation = false;// 按下鸟的控制键，进行旋转，是否旋转标识
	public static boolean hero_HitTortoise = false;// 玩家撞到乌龟，无法操作，只能随时间结束晕晕

	public static int hero_CollisionRange = 60;// 主角除去圆心部分，还可碰撞的范围
	public static boolean isShow_Lostscore = false;// 是否掉落一半的分数标识符
	public static boolean Batter_show = false;// 是否显示蓄力条
	public static int Batter_time_total = 120;// 蓄力条的总时间
	/**
	 * This relies on Batter_time_total being declared above it, so it starts at 120.
	 */
	public static int Batter_time = Batter_time_total;// 当前蓄力条时间
	public static int Batter_Num = 0;// 控制蓄力条进度使用
	public static float buttonTX_x = -100;
	public static float buttonTX_y = -100;// 横条特效坐标
	public static boolean Show_buttonTX = false;// 是否显示一些横条特效
	public static boolean isPlayMusic = true;// 是否添加音乐的标识符

	public static boolean New_score = false;
	public static boolean isTeaching_firstLevel = false;
	public static int skillNum_waterAttack = 0;// 水弹技能获得的积累值
	public static int skillNum_Larger = 0;// 增大技能积累值
	public static boolean skill_add_da = false;// 大招加成标识位
	public static boolean skill_add_Water = false;// 水弹加成标识位
	public static boolean isAnXia = false;// 鼠标是否按下的标识
	public static boolean isNextState = false;// 判断是不是第一次的过生死，是否显示下一关
	public static int Loading_time = 0;
	public static String SM = "";
	public static boolean isShowAchievel = false;// 控制显示成就UI的标识符
	public static Image[] load = new Image[3];
	/**
	 * 成就系统-对应的数组
	 */
	public static int[][] ChengJiu = new int[18][2];
	/**
	 * 判断用户按下左的第一步
	 */
	public static boolean left1 = false;
	/**
	 * 判断用户按下左的第二步
	 */
	public static boolean left2 = false;
	/**
	 * 判断用户按下右的第一步
	 */
	public static boolean Right1 = false;
	/**
	 * 判断用户按下右的第二步
	 */
	public static boolean Right2 = false;

	public static Role walkHero;

	public Global() {
		super();
	}

	/**
	 * The frame duration is written into the FRAME_PER_MM field inherited from Sys.
	 */
	public static void setFrameDuration(int duration) {
		Sys.FRAME_PER_MM = duration;
	}

	/**
	 * 按键对应
	 * 
	 * @param originalKey
	 * @return int
	 */
	public static int standardKey(int originalKey) {
		// There are 19 known codes, and each maps to a constant of equal value. For example, -1
		// returns KEY_UP (-1) and 56 returns KEY_NUM8 (56).
		int key;
		switch (originalKey) {
		case ORG_KEY_CMDLEFT:
			key = KEY_CMDLEFT;
			break;
		case ORG_KEY_CMDRIGHT:
			key = KEY_CMDRIGHT;
			break;
		case ORG_KEY_DOWN:
			key = KEY_DOWN;
			break;
		case ORG_KEY_FIRE:
			key = KEY_FIRE;
			break;
		case ORG_KEY_LEFT:
			key = KEY_LEFT;
			break;

		case ORG_KEY_RIGHT:
			key = KEY_RIGHT;
			break;
		case ORG_KEY_UP:
			key = KEY_UP;
			break;

		case ORG_KEY_NUM8:
			key = KEY_NUM8;
			break;

		case ORG_KEY_STAR:
			key = KEY_STAR;
			break;
		case ORG_KEY_POUND:
			key = KEY_POUND;
			break;
		case ORG_KEY_NUM0:
			key = KEY_NUM0;
			break;
		case ORG_KEY_NUM1:
			key = KEY_NUM1;
			break;
		case ORG_KEY_NUM2:
			key = KEY_NUM2;
			break;
		case ORG_KEY_NUM3:
			key = KEY_NUM3;
			break;
		case ORG_KEY_NUM4:
			key = KEY_NUM4;
			break;
		case ORG_KEY_NUM5:
			key = KEY_NUM5;
			break;
		case ORG_KEY_NUM6:
			key = KEY_NUM6;
			break;
		case ORG_KEY_NUM7:
			key = KEY_NUM7;
			break;

		case ORG_KEY_NUM9:
			key = KEY_NUM9;
			break;
		default:
			// An unknown code gives 0. AnyKey treats 0 as no key pressed.
			key = 0;
		}
		return key;
	}

	/**
	 * Each direction query also accepts its keypad digit: 2 for up, 8 for down, 4 for left, 6 for
	 * right, and 5 for fire. The query only compares against keyState, so a second key held at the
	 * same time is not seen.
	 */
	public final static boolean Up() {
		boolean result = false;

		if ((keyState == Global.KEY_UP) || (keyState == Global.KEY_NUM2)) {
			result = true;
		}
		return result;
	}

	public final static boolean Down() {
		boolean result = false;

		if ((keyState == Global.KEY_DOWN) || (keyState == Global.KEY_NUM8)) {
			result = true;
		}
		return result;
	}

	public final static boolean Left() {
		boolean result = false;

		if ((keyState == Global.KEY_LEFT) || (keyState == Global.KEY_NUM4)) {
			result = true;
		}
		return result;
	}

	public final static boolean Right() {
		boolean result = false;

		if ((keyState == Global.KEY_RIGHT) || (keyState == Global.KEY_NUM6)) {
			result = true;
		}
		return result;
	}

	public final static boolean Fire() {
		boolean result = false;

		if ((keyState == Global.KEY_FIRE) || (keyState == Global.KEY_NUM5)) {
			result = true;
		}
		return result;
	}

	public final static boolean Confirm() {
		boolean result = false;

		// Confirm accepts the left soft key as well as fire and 5.
		if ((keyState == Global.KEY_FIRE) || (keyState == Global.KEY_NUM5)
				|| (keyState == Global.KEY_CMDLEFT)) {
			result = true;
		}
		return result;
	}

	public final static boolean LeftCmd() {
		boolean result = false;

		if (keyState == Global.KEY_CMDLEFT) {
			result = true;
		}
		return result;
	}

	public final static boolean Cancel() {
		boolean result = false;
		if (keyState == Global.KEY_CMDRIGHT) {
			result = true;
		}
		return result;
	}

	public final static boolean Star() {
		boolean result = false;

		if (keyState == Global.KEY_STAR) {
			result = true;
		}

		return result;
	}

	public final static boolean Pound() {
		boolean result = false;

		if (keyState == Global.KEY_POUND) {
			result = true;
		}

		return result;
	}

	public final static boolean AnyKey() {

		// Any recognized key counts, since standardKey turns unrecognized ones into 0.
		return keyState != 0;
	}

	public static void setScreenResolution(int width, int height) {
		Global.scrWidth = width;
		Global.scrHeight = height;

		// Halving uses a right shift, so an odd width rounds down: 801 gives 400.
		halfScrW = Global.scrWidth >> 1;
		halfScrH = Global.scrHeight >> 1;
	}

	public static void setDevSize(int width, int height) {
		DEV_WIDTH = width;
		DEV_HEIGHT = height;

		// Float division turns a device of 1280x720 over an 800x480 screen into scales of 1.6 and
		// 1.5. Calling this before setScreenResolution would scale against the old screen size.
		SCALE_WIDTH = (float) DEV_WIDTH / (float) Global.scrWidth;
		SCALE_HEIGHT = (float) DEV_HEIGHT / (float) Global.scrHeight;
	}
	public static  Image MenuBg;
	/**
	 * Resets the per-round state only. Level, scores stored per level, TotalScore, OpenScene,
	 * ChengJiu, the skill counters and the sound and music flags are not touched.
	 */
	public static void clear() {
		NowScore = 0;
		start = 0;
		end = 0;
		startFirst = false;
		ispause = false;// 定时器是否暂停
		Gamepause = false;// 标识是否暂停游戏
		Pause_StartTime = 0;
		Pause_EndTime = 0;
		ElasticityBirdTime = false;// 游戏在弹弓处的时间最大60秒
								   // 如果超过这个时间后，鸟会限制移动

		CameraHoming = false;// 相机要归位的标识符
		CameraHoming_x = 0;
		CameraHoming_y = 0;
		hit_ElasticityBirdTime = false;// 弹弓时间
		hero_Giddy = false;// 主角晕晕中，无法移动
		hero_roation = false;// 按下鸟的控制键，进行旋转，是否旋转标识
		hero_HitTortoise = false;// 玩家撞到乌龟，无法操作，只能随时间结束晕晕
		// This sets the range to 50, while the field's initial value is 60.
		hero_CollisionRange = 50;// 主角除去圆心部分，还可碰撞的范围
		Batter_show = false;// 是否显示蓄力条
		Batter_time_total = 120;// 蓄力条的总时间
		// This runs after Batter_time_total is restored, so the bar refills to 120.
		Batter_time = Batter_time_total;// 当前蓄力条时间
		Batter_Num = 0;// 控制蓄力条进度使用
		isAnXia = false;
		Show_buttonTX = false;
		left1 = false;
		left2 = false;
		Right1 = false;
		Right2 = false;
		isTeaching_firstLevel = false;
		skill_add_da = false;
		skill_add_Water = false;
		isNextState = false;
		isShowAchievel = false;
	}

	/**
	 * These four getters read the two-step left and right flags, which setRelease and clear both
	 * reset.
	 */
	public static boolean getLeft1() {
		return left1;
	}

	public static boolean getLeft2() {
		return left2;
	}

	public static boolean getRight1() {
		return Right1;
	}

	public static boolean getRight2() {
		return Right2;
	}

	/**
	 * Clears the left and right step flags and the pressed flag together, without changing any
	 * other round state.
	 */
	public static void setRelease() {
		left1 = false;
		left2 = false;
		Right1 = false;
		Right2 = false;
		isAnXia = false;
	}

}
