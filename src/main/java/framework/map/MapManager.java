/*
 * Holds the game, current map, heroes, pass grid and state fields that maps reach through their mm
 * reference. Its HUD input, paint, pause, resume and map-type hooks are all empty here.
 */
package framework.map;

import framework.BaseSystem;
import framework.SimpleGame;
import framework.entity.Entity;
import framework.map.sprite.Role;

import javax.microedition.lcdui.Graphics;

public class MapManager extends BaseSystem {
	public Entity entity;
	public int state;
	public int lastState;

	public Role[] heroes;
	public PMap map;
	public SimpleGame game;
	public byte[][] pass;

	public MapManager(SimpleGame game) {
		this.game = game;
	}

	public void paintHUD(Graphics g) {
	}

	public void HUDPointerDragged(float x, float y, int pointer) {
	}

	public void HUDPointerPressed(float x, float y, int pointer) {
	}

	public void HUDPointerReleased(float x, float y, int pointer) {
	}
	
	public void pause() {
	}

	public void resume() {
	}
	
	public void setMapType(){};
}
