/*
 * Runs the achievements screen and also decides when each of the 18 achievements unlocks. Init
 * loads 25 images from the "chengjiu" pack. render draws a list of achievement rows that scrolls
 * by H_move and is clipped to a band of the screen; pointerDragged changes H_move. Pressing and
 * releasing in the bottom-left corner starts Global.buttonTX, and Logic switches flyingFishCover
 * to state 2 once that effect ends. The static chengjiu() method reads and updates the shared
 * Global.ChengJiu table, where column [0] holds progress and [1] the unlock flag, and reports
 * unlocks through Global.isShowAchievel and Global.SM.
 */
package com.nortator.Main;

import cat.platform.android.resource.SoundPlayer;

import framework.Global;
import framework.Sys;
import framework.util.Tool;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class ChengJiu_UI {
	/**
	 * Filled by Init with 25 images: slots 0–17 are the unlocked icons of the 18 achievements, and
	 * slots 18–24 are the header, row frame, locked icon and bottom-left button images used by
	 * render.
	 */
	public static Image[] chengjiu;
	/**
	 * Descriptions, indexed like the rows of Global.ChengJiu; render wraps each one to a width of
	 * 160 px.
	 */
	static String[] sm =  {"获得10颗星。", "获得20颗星。",
            "获得30颗星。", "获得40颗星。", "获得60颗星。", "任意关卡取得3颗星。", "单个场景获得全部30颗星。",
            "打败1个敌人。", "打败500个敌人。", "打败1000个敌人。", "开启城镇场景。",
            "开启雨林场景。", "打败首领", "任意技能数量达到99个", "关卡失败10次。",
            "关卡失败100次。", "跳跃1000次", "跳跃5000次。" };
	float H_down;
	/**
	 * Vertical scroll offset added to every row's y; pointerDragged keeps it within -1540 to 80.
	 */
	float H_move;
	int x,y;//获得成就中 文本显示 坐标
	public void Init(){
		// The loop counts from 1 because the pack names run achievement1..achievement25, while the
		// array slots run 0..24.
		chengjiu=new Image[25];
		for(int i=1;i<=chengjiu.length;i++){
			chengjiu[i-1]=Tool.getImage(Sys.texturePacker, "achievement"+i, "chengjiu");
		}
		//为成就 文本显示
		x=218;
		y=100;
	}
	public void Clear(){
		// Needs Init to have run first: every slot is used here, so a null entry would throw.
		for (int i = 0; i < chengjiu.length; i++) {
			chengjiu[i].clearPack("chengjiu");
			chengjiu[i]=null;
		}
	}
	/**
	 * Titles, indexed like sm; a title is drawn, in green, only for an unlocked row.
	 */
	String[] names = { "星散", "星斗", "繁星", "星罗", "星聚", "明星", "星神", "勇气",
			"无畏", "神勇", "城镇", "雨林", "胜利", "完美", "可惜", "遗憾", "跳跃", "飞腾" };
	public void render(Graphics g) {
		g.drawImage(flyingFishCover.instance.Menubg, 0, 0, 0);
		g.drawImage(chengjiu[18],341,10,0);
		// The clip keeps the scrolling rows inside y=67..413; the full-screen clip is set again
		// after the loop.
		g.setClip(0,67,Global.scrWidth,346);
		for(int i=0;i<18;i++){
			// Rows are 100 px apart, e.g. with H_move=-150 row 2's frame sits at
			// y=100+200-150=150.
			g.drawImage(chengjiu[19], 218,100+100*i+H_move,0);
			// Flag 0 shows the shared locked icon (slot 20), otherwise the row's own icon; anchor
			// 3 (HCENTER|VCENTER) centers the icon on the point.
			if(Global.ChengJiu[i][1]==0)
				g.drawImage(chengjiu[20], 270,145+100*i+H_move,3);
			else {
				g.drawImage(chengjiu[i], 270,145+100*i+H_move,3);
				flyingFishCover.zi_title.setColor(0.1f, 0.9f, 0.1f, 1.0f);
				// The label y is scrHeight minus the same 100*i+H_move offset that the images add,
				// so text is placed from the opposite screen edge.
				flyingFishCover.zi_title.draw(g, names[i], 410,Global.scrHeight-103-100*i-H_move);
			}
			flyingFishCover.zi_shuoMing.drawWrapped(g, sm[i], 370, Global.scrHeight-135-100*i-H_move, 160);
		}
		g.setClip(0,0,Global.scrWidth,Global.scrHeight);

		// Slot 24 is drawn only while left1 is false, so it disappears while the corner button is
		// held.
		g.drawImage(chengjiu[23], 17,Global.scrHeight-42,0);
		g.drawImage(chengjiu[22], 13,Global.scrHeight-77,0);
		if(!Global.left1){
			g.drawImage(chengjiu[24], 0,Global.scrHeight-86,0);
		}
	}
	/**
	 * Plays the button effect started by pointerReleased; when its action has ended and both left1
	 * and isAnXia are set, it switches flyingFishCover to state 2.
	 */
	public void Logic() {
		if (Global.Show_buttonTX) {
			Global.buttonTX.playAction(0, 1);
			if (Global.buttonTX.isEndKeep()) {
				Global.Show_buttonTX = false;
				Global.buttonTX.reset();
				if (Global.getLeft1() && Global.isAnXia) {
					// 游戏部分
					flyingFishCover.instance.state=2;
					Global.setRelease();
				}
			}
		}
		
		// While no effect is running, setRelease is called on every frame in which isAnXia is set.
		if (!Global.Show_buttonTX && Global.isAnXia) {
			Global.setRelease();
		}
	}
	/**
	 * Checks all 18 rows and skips any row already unlocked, so that row's progress is no longer
	 * refreshed. An unlock sets isShowAchievel, puts the description in SM and plays sound 21 when
	 * music is on. If several rows unlock in one call, SM keeps the text of the highest index.
	 */
	public static void chengjiu(){
		for(int key=0;key<18;key++){
			switch (key) {
			case 0://获得10颗星
				if(Global.ChengJiu[key][1]==0){
					// For cases 0–4, progress is rebuilt on each call as the sum of the best star
					// counts of all 30 levels; e.g. 25 stars unlocks rows 0 and 1 but not row 2.
					Global.ChengJiu[key][0]=0;
					for(int i=0;i<30;i++)
						Global.ChengJiu[key][0]=Global.ChengJiu[key][0]+Global.LevelMaxStar[i][0];
					if(Global.ChengJiu[key][0]>=10){
						Global.ChengJiu[key][1]=1;
						Global.isShowAchievel=true;
						Global.SM="获得10颗星。";
						if (Global.isPlayMusic) {
							cat.platform.android.resource.SoundPlayer.play(21, true);
						}
					}
				}
				break;
			case 1://获得20颗星
				if(Global.ChengJiu[key][1]==0){
					Global.ChengJiu[key][0]=0;
					for(int i=0;i<30;i++)
						Global.ChengJiu[key][0]=Global.ChengJiu[key][0]+Global.LevelMaxStar[i][0];
					if(Global.ChengJiu[key][0]>=20){
						Global.ChengJiu[key][1]=1;
						Global.isShowAchievel=true;
						Global.SM="获得20颗星。";
						if (Global.isPlayMusic) {
							cat.platform.android.resource.SoundPlayer.play(21, true);
						}
					}
				}
				break;
			case 2://获得30颗星
				if(Global.ChengJiu[key][1]==0){
					Global.ChengJiu[key][0]=0;
					for(int i=0;i<30;i++)
						Global.ChengJiu[key][0]=Global.ChengJiu[key][0]+Global.LevelMaxStar[i][0];
					if(Global.ChengJiu[key][0]>=30){
						Global.ChengJiu[key][1]=1;
						Global.isShowAchievel=true;
						Global.SM="获得30颗星。";
						if (Global.isPlayMusic) {
							cat.platform.android.resource.SoundPlayer.play(21, true);
						}
					}
				}
				break;
			case 3://获得40颗星
				if(Global.ChengJiu[key][1]==0){
					Global.ChengJiu[key][0]=0;
					for(int i=0;i<30;i++)
						Global.ChengJiu[key][0]=Global.ChengJiu[key][0]+Global.LevelMaxStar[i][0];
					if(Global.ChengJiu[key][0]>=40){
						Global.ChengJiu[key][1]=1;
						Global.isShowAchievel=true;
						Global.SM="获得40颗星。";
						if (Global.isPlayMusic) {
							cat.platform.android.resource.SoundPlayer.play(21, true);
						}
					}
				}
				break;
			case 4://获得60颗星
				if(Global.ChengJiu[key][1]==0){
					Global.ChengJiu[key][0]=0;
					for(int i=0;i<30;i++)
						Global.ChengJiu[key][0]=Global.ChengJiu[key][0]+Global.LevelMaxStar[i][0];
					if(Global.ChengJiu[key][0]>=60){
						Global.ChengJiu[key][1]=1;
						Global.isShowAchievel=true;
						Global.SM="获得60颗星。";
						if (Global.isPlayMusic) {
							cat.platform.android.resource.SoundPlayer.play(21, true);
						}
					}
				}
				break;

			// Unlocks as soon as any of the 30 levels has a best of 3 or more stars.
			case 5://任意关卡取得3颗星。
				if(Global.ChengJiu[key][1]==0){
					Global.ChengJiu[key][0]=0;
					for(int i=0;i<30;i++)
						if(Global.LevelMaxStar[i][0]>=3){
						Global.ChengJiu[key][1]=1;
						Global.isShowAchievel=true;
						Global.SM="任意关卡取得3颗星。";
						if (Global.isPlayMusic) {
							cat.platform.android.resource.SoundPlayer.play(21, true);
						}
					}
				}
				break;
			case 6://单个场景获得全部30颗星。
				// Levels are summed in groups of ten (0–9, 10–19, 20–29), and the row unlocks when
				// a group's running total equals 30; e.g. ten levels with 3 stars each reach 30 at
				// the tenth level.
				if(Global.ChengJiu[key][1]==0){
					Global.ChengJiu[key][0]=0;
					for(int i=0;i<10;i++){
						Global.ChengJiu[key][0]=Global.ChengJiu[key][0]+Global.LevelMaxStar[i][0];
						if(Global.ChengJiu[key][0]==30){
							Global.ChengJiu[key][1]=1;
							Global.isShowAchievel=true;
							Global.SM="单个场景获得全部30颗星。";
							if (Global.isPlayMusic) {
								cat.platform.android.resource.SoundPlayer.play(21, true);
							}
						}
					}
					Global.ChengJiu[key][0]=0;
					for(int i=10;i<20;i++){
						Global.ChengJiu[key][0]=Global.ChengJiu[key][0]+Global.LevelMaxStar[i][0];
						if(Global.ChengJiu[key][0]==30){
							Global.ChengJiu[key][1]=1;
							Global.isShowAchievel=true;
							Global.SM="单个场景获得全部30颗星。";
							if (Global.isPlayMusic) {
								cat.platform.android.resource.SoundPlayer.play(21, true);
							}
						}
					}
					Global.ChengJiu[key][0]=0;
					for(int i=20;i<30;i++){
						Global.ChengJiu[key][0]=Global.ChengJiu[key][0]+Global.LevelMaxStar[i][0];
						if(Global.ChengJiu[key][0]==30){
							Global.ChengJiu[key][1]=1;
							Global.isShowAchievel=true;
							Global.SM="单个场景获得全部30颗星。";
							if (Global.isPlayMusic) {
								cat.platform.android.resource.SoundPlayer.play(21, true);
							}
						}
					}
				}
				break;
			case 7://打败1个敌人。
				// Counter rows read ChengJiu[key][0], which this method does not change; rows 8,
				// 9, 12 and 14–17 use the same test with their own thresholds.
				if(Global.ChengJiu[key][1]==0&&Global.ChengJiu[key][0]>=1){
					Global.ChengJiu[key][1]=1;
					Global.isShowAchievel=true;
					Global.SM="打败1个敌人。";
					if (Global.isPlayMusic) {
						cat.platform.android.resource.SoundPlayer.play(21, true);
					}
				}
				break;
			case 8://打败500个敌人。
				if(Global.ChengJiu[key][1]==0&&Global.ChengJiu[key][0]>=500){
					Global.ChengJiu[key][1]=1;
					Global.isShowAchievel=true;
					Global.SM="打败500个敌人。";
					if (Global.isPlayMusic) {
						cat.platform.android.resource.SoundPlayer.play(21, true);
					}
				}
				break;
			case 9://打败1000个敌人。
				if(Global.ChengJiu[key][1]==0&&Global.ChengJiu[key][0]>=1000){
					Global.ChengJiu[key][1]=1;
					Global.isShowAchievel=true;
					Global.SM="打败1000个敌人。";
					if (Global.isPlayMusic) {
						cat.platform.android.resource.SoundPlayer.play(21, true);
					}
				}
				break;
			case 10://开启城镇场景。
				// The scene rows depend only on OpenScene slots 1 and 2.
				if(Global.ChengJiu[key][1]==0&&Global.OpenScene[1]){
					Global.ChengJiu[key][1]=1;
					Global.isShowAchievel=true;
					Global.SM="开启城镇场景。";
					if (Global.isPlayMusic) {
						cat.platform.android.resource.SoundPlayer.play(21, true);
					}
				}
				break;
			case 11://开启雨林场景。
				if(Global.ChengJiu[key][1]==0&&Global.OpenScene[2]){
					Global.ChengJiu[key][1]=1;
					Global.isShowAchievel=true;
					Global.SM="开启雨林场景。";
					if (Global.isPlayMusic) {
						cat.platform.android.resource.SoundPlayer.play(21, true);
					}
				}
				break;
			case 12://打败首领。
				if(Global.ChengJiu[key][1]==0&&Global.ChengJiu[key][0]>=1){
					Global.ChengJiu[key][1]=1;
					Global.isShowAchievel=true;
					Global.SM="打败首领";
					if (Global.isPlayMusic) {
						cat.platform.android.resource.SoundPlayer.play(21, true);
					}
				}
				break;
			case 13://任意技能数量达到99个

				// Either skill count must be greater than 99, so 100 is the first count that
				// unlocks this row.
				if(Global.ChengJiu[key][1]==0&&(Global.skillNum_Larger>99||Global.skillNum_waterAttack>99)){
					Global.ChengJiu[key][1]=1;
					Global.isShowAchievel=true;
					Global.SM="任意技能数量达到99个";
					if (Global.isPlayMusic) {
						cat.platform.android.resource.SoundPlayer.play(21, true);
					}
				}
				break;
			case 14:// 关卡失败10次。
				if (Global.ChengJiu[key][1] == 0 && Global.ChengJiu[key][0] >= 10) {
					Global.ChengJiu[key][1] = 1;
					Global.isShowAchievel = true;
					Global.SM ="关卡失败10次。";
					if (Global.isPlayMusic) {
						cat.platform.android.resource.SoundPlayer.play(21, true);
					}
				}
				break;
			case 15:// 关卡失败100次。
				if (Global.ChengJiu[key][1] == 0 && Global.ChengJiu[key][0] >= 100) {
					Global.ChengJiu[key][1] = 1;
					Global.isShowAchievel = true;
					Global.SM ="关卡失败100次。";
					if (Global.isPlayMusic) {
						cat.platform.android.resource.SoundPlayer.play(21, true);
					}
				}
				break;
			case 16:// 跳跃1000次。
				if (Global.ChengJiu[key][1] == 0 && Global.ChengJiu[key][0] >= 1000) {
					Global.ChengJiu[key][1] = 1;
					Global.isShowAchievel = true;
					Global.SM ="跳跃1000次";
					if (Global.isPlayMusic) {
						cat.platform.android.resource.SoundPlayer.play(21, true);
					}
				}
				break;
			case 17:// 跳跃5000次。
				if (Global.ChengJiu[key][1] == 0 && Global.ChengJiu[key][0] >= 5000) {
					Global.ChengJiu[key][1] = 1;
					Global.isShowAchievel = true;
					Global.SM ="跳跃5000次。";
					if (Global.isPlayMusic) {
						cat.platform.android.resource.SoundPlayer.play(21, true);
					}
				}
				break;
			default:
				break;
			}
		}
	}
	
	public void pointerDragged(float x, float y, int pointer) {
    	// Scrolls by the finger movement stored in Global and ignores the x/y arguments; e.g.
    	// lastY=300 and currY=280 lower H_move by 20, which moves the rows up.
    	H_move-=Global.lastY-Global.currY;
		// At the lower limit, the last row's frame sits at y=100+1700-1540=260.
		if(H_move<-1540){
    		H_move=-1540;
    	}
    	if(H_move>80){
    		H_move=80;
    	}
    }
    public void pointerPressed(float x, float y, int pointer){
    	H_down=y;
    	// The hit area is the bottom-left 100×100 corner, where the button images are drawn.
    	if(x<100&&y>Global.scrHeight-100){
    		Global.left1=true;
    		if (Global.isPlayMusic) {
    			cat.platform.android.resource.SoundPlayer.play(15, true);
    		}
    	}
    }
    public void pointerReleased(float x, float y, int pointer){
    	// left1 is cleared on every release and set again only for a release inside the corner,
    	// which starts the effect at (40, scrHeight-49) that Logic waits for.
    	Global.left1=false;
    	if(x<100&&y>Global.scrHeight-100){
    		Global.buttonTX_x = 40;
    		Global.buttonTX_y = Global.scrHeight - 49;
    		Global.Show_buttonTX = true;
    		Global.left1=true;
    	}
    }
}
