package framework;

import javax.microedition.lcdui.Font;

public class Sys {
	/** 输出system.out  logs to console*/
	public static boolean ENABLE_LOG = false;
	/**enable Alpha for gl*/
	public static boolean ALPHA = false;
	/**start debug draw output for gl*/
	public static boolean DEBUG_DRAW_ON = false;
	/**image texture format set to RGB565*/
	public static boolean IMAGE_FORMAT_RGB565 = false;
	/**enable skin*/
	public static final boolean ENABLE_AVATAR = false;
	/**enable limit fps*/
	public static boolean LIMIT_FPS = true;
	/**show fps on screen*/
	public static boolean SHOW_FPS = false;
	/**maximum fps when it is enable*/
	public static int LIMIT_FPS_COUNT = 30;
	/**Mini Second Per Frame*/
	public static int FRAME_PER_MM = 1000/LIMIT_FPS_COUNT;
	
	/**if npc can be collision*/
	public static boolean NPC_COLLIDABLE = false;

	/**
	 * Every path below is built from this prefix when the class loads; change the prefix with
	 * setRootSuffix so the derived paths follow.
	 */
	public static String rootSuffix = "td/";
	public static String avatarRoot = rootSuffix+"avatar/";
	public static String scriptRoot = rootSuffix+"script/";
	public static String spriteRoot = rootSuffix+"sprite/";
	public static String achRoot = rootSuffix+"ach/";
	public static String fontRoot = rootSuffix+"font/";
	public static String imgRoot = rootSuffix+"img/";
	public static String mapRoot = rootSuffix+"map/";
	public static String defRoot = rootSuffix+"def/";
	public static String soundRoot = rootSuffix+"sound/";
	public static String physicsRoot = rootSuffix+"physics/";
	public static String particleRoot = rootSuffix+"particle/";
	public static String sceneRoot = rootSuffix+"scene/";
	public static String infoRoot = rootSuffix;
	public static String addPngRoot = rootSuffix+"add/";
	public static String uiRoot = rootSuffix+"ui/";
	public static String xmlRoot = rootSuffix+"xml/";
	public static String setting = rootSuffix+"setting.ini";
	public static String rmsRoot = rootSuffix;
	public static String debugFile = rootSuffix+"debug.property";
	public static String texturePacker = rootSuffix+"pack/";

	public static int initX = 0;
	public static int initY = 0;

	public static void setRootSuffix(String RootSuffix){
		rootSuffix = RootSuffix;
		avatarRoot = rootSuffix+"avatar/";
		scriptRoot = rootSuffix+"script/";
		spriteRoot = rootSuffix+"sprite/";
		achRoot = rootSuffix+"ach/";
		fontRoot = rootSuffix+"font/";
		imgRoot = rootSuffix+"img/";
		mapRoot = rootSuffix+"map/";
		defRoot = rootSuffix+"def/";
		soundRoot = rootSuffix+"sound/";
		physicsRoot = rootSuffix+"physics/";
		particleRoot = rootSuffix+"particle/";
		sceneRoot = rootSuffix+"scene/";
		infoRoot = rootSuffix;
		addPngRoot = rootSuffix+"add/";
		uiRoot = rootSuffix+"ui/";
		xmlRoot = rootSuffix+"xml/";
		setting = rootSuffix+"setting.ini";
		rmsRoot = rootSuffix;
		debugFile = rootSuffix+"debug.property";
		texturePacker = rootSuffix+"pack/";
	}
	
	/**
	 * The third argument of Font.getFont is the size; 0 is medium, 8 small and 16 large in MIDP.
	 */
	public static Font font = Font.getFont(0, 0, 0);
	public static Font fontLarge = Font.getFont(0, 0, 16);
	public static Font fontMedium = Font.getFont(0, 0, 0);
	public static Font fontSmall = Font.getFont(0, 0, 8);
}
