/*
 * Opens a desktop LWJGL window titled "GDX", at the game's screen size, running flyingFishMain
 * with new GhostBlowsLightData.
 */
package com.nortator.Main;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.nortator.Storage.GhostBlowsLightData;

import framework.Global;

public class flyingFishDeskTop {

	public static void main(String[] argv) {
		GhostBlowsLightData data;
		data = new GhostBlowsLightData();
		new LwjglApplication(new flyingFishMain(data),  "GDX", Global.scrWidth,  Global.scrHeight, false);
	}
}
