/*
 * Top-level game that, once loading finishes, builds the cover and MainGame screens, calls
 * data.read and read_chengjiu, loads three loading-bar images into Global.load for
 * flyingFishMain.drawLoad, and switches to the cover.
 */
package com.nortator.Main;

import framework.Global;
import framework.SimpleGame;
import framework.Sys;
import framework.animation.Playerr;
import framework.util.Tool;

public class flyingFishGame extends SimpleGame {
	public static flyingFishGame instance;
	public static Playerr loadRes;

	public flyingFishGame() {
		instance = this;
	}

	@Override
	public void onLoadFinish() {
		super.onLoadFinish();
		cover = new flyingFishCover(this);
		mainGame = new MainGame();
		// Needs flyingFishMain constructed first, since data is reached through its static
		// instance.
		flyingFishMain.instance.data.read();
		flyingFishMain.instance.data.read_chengjiu();
		Global.load[0] = Tool.getImage(Sys.texturePacker, "load0", "loading");
		Global.load[1] = Tool.getImage(Sys.texturePacker, "load1", "loading");
		Global.load[2] = Tool.getImage(Sys.texturePacker, "load2", "loading");
		setCurrSys(cover, -1, true, true, false);
	}
}
