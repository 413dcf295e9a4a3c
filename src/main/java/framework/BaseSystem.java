package framework;

import framework.storage.DataBase;
import framework.storage.Saveable;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;

/**
 * Base of every subsystem: each hook does nothing, so a subsystem overrides only what it uses.
 * Key, gesture and save hooks are never called by SimpleGame.
 */
public abstract class BaseSystem implements SubSys, Saveable {

	public void paint(Graphics g) {
	}

	public void paintHUD(Graphics g) {
	}

	public void clear() {
	}

	public void init() {
	}

	public void logic() {
	}

	public void pause() {
	}

	public void resume() {
	}

	/**
	 * World touches and HUD touches arrive as separate calls, and a subsystem may override either
	 * set alone.
	 */
	public void pointerPressed(float x, float y, int pointer) {
	}

	public void pointerReleased(float x, float y, int pointer) {
	}

	public void pointerDragged(float x, float y, int pointer) {
	}

	public void HUDPointerPressed(float x, float y, int pointer) {
	}

	public void HUDPointerReleased(float x, float y, int pointer) {
	}

	public void HUDPointerDragged(float x, float y, int pointer) {
	}

	public void keyDown(int keyCode) {
	}

	public void keyUp(int keyCode) {
	}

	public void keyTyped(char character) {
	}

	/**
	 * Receives the finger distance at the start of the pinch and the current one.
	 */
	public void GestureZoom(float initialDistance, float distance) {
	}

	/**
	 * save and load must write and read the same fields in the same order and types.
	 */
	public void save(DataBase db) {
	}

	public void load(DataInputStream din) throws IOException {
	}
}
