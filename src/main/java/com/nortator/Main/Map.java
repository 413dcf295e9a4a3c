/*
 * Loads and draws the background sprite of the current chapter and starts its music. The chapter
 * comes from Global.level divided by 10. render paints frames 0–3 with an animated water layer
 * between them, and render_hero_Top paints frame 4 on its own so callers can draw it after other
 * content.
 */
package com.nortator.Main;

import cat.platform.android.resource.MusicPlayer;

import framework.Global;
import framework.Sys;
import framework.animation.Playerr;

import javax.microedition.lcdui.Graphics;

public class Map {
	public Playerr map;
	// 地图总尺寸
	public int mapX = 3680;
	public int mapY = 1600;
	public static int mapIndex = 0;
	float water_moveX=0;
	public void clear() {
		map.clear();
	}

	// 运用屏幕绘制中
	public void init() {
		
		 
		// Ten levels per chapter, e.g. level 25 gives index 2; from level 30 up the default case
		// leaves map as it was.
		mapIndex = Global.level / 10;
		switch (mapIndex) {// 根据不同的章节，加载不同地图
		case 0:
				map=new Playerr(Sys.spriteRoot+"map1",  "bg");
			if (Global.isPlayMusic) {
			cat.platform.android.resource.MusicPlayer.stop();
			cat.platform.android.resource.MusicPlayer.play(0);
			}
			break;
		case 1:

					map =new Playerr(Sys.spriteRoot+"map2",  "map2") ;
			if(Global.isPlayMusic){
				cat.platform.android.resource.MusicPlayer.stop();
				cat.platform.android.resource.MusicPlayer.play(1); 
			}
			break;
		case 2:
			
				map=new Playerr(Sys.spriteRoot+"map3",  "map3");
			if(Global.isPlayMusic){
				cat.platform.android.resource.MusicPlayer.stop();
				cat.platform.android.resource.MusicPlayer.play(2); 
			}
			break;
		default:
			break;
		}
	
	}

	public void render(Graphics g) {
		
		map.getFrame(0).paintFrame(g);//天空
		map.getFrame(1).paintFrame(g);//雾
		map.getFrame(2).paintFrame(g);//洞口
		map.playAction();
		// The water is shifted by water_moveX, which grows by 3 per render and wraps: after 960
		// comes 963, which resets to 0.
		map.paint(g, Global.halfScrW+water_moveX, Global.halfScrH);//水
		map.getFrame(3).paintFrame(g);//（杂色，草，岩石，石头）

		water_moveX+=3;
		if(water_moveX>960)
			water_moveX=0;
	}
	public void render_hero_Top(Graphics g) {
		map.getFrame(4).paintFrame(g);
	}
	public void Logic() {
	
	}
	public void setMap() {
		// Reloads only when the chapter changes, so moving between levels of one chapter keeps the
		// loaded sprite and the music playing.
		if (Global.level / 10 != mapIndex) {
			clear();
			init();
		}
	}

	/**
	 * Restarts the track of the current mapIndex without reloading the map.
	 */
	public void setMusic() {
		switch (mapIndex) {

		case 0:
			if (Global.isPlayMusic) {
			cat.platform.android.resource.MusicPlayer.stop();
			cat.platform.android.resource.MusicPlayer.play(0);
			}
			break;
		case 1:
			if(Global.isPlayMusic){
				cat.platform.android.resource.MusicPlayer.stop();
				cat.platform.android.resource.MusicPlayer.play(1); 
			}
			break;
		case 2:
			if(Global.isPlayMusic){
				cat.platform.android.resource.MusicPlayer.stop();
				cat.platform.android.resource.MusicPlayer.play(2); 
			}
			break;

		default:
			break;
		}
	}


}
