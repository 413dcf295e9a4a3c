/*
 * Turns raw key and pointer events into shared input state in Global, which game code reads each
 * frame, and gates drawing on loading. A key press is standardized by Global.standardKey, then
 * recorded three ways: a held-key Vector kept in first-press order, Global.keyState as the single
 * current key, and a bit in curKeyCode from convertKey. A release clears the key's bit and removes
 * it from the Vector, then keyState falls back to the latest key still held. Main-screen and HUD
 * touches are stored in separate coordinate sets, and -1 marks no active touch.
 */
package framework;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public abstract class BaseGame implements Engine {
	/**
	 * 按键组合，用于支持同时按下上下左右确定 0x 00 00 00 00 (16进制)
	 **/
	public static boolean keyPressed = false;
	public final static int KEY_NULL = 0x80000; // 0x00080000
	public final static int KEY_SOFT_LEFT = 0x40000; // 0x00040000
	public final static int KEY_SOFT_RIGHT = 0x20000; // 0x00020000
	public final static int KEY_FIRE = 0x10000; // 0x00010000 确定　
	public final static int KEY_RIGHT = 0x8000; // 0x00008000 右
	public final static int KEY_LEFT = 0x4000; // 0x00004000 左
	public final static int KEY_UP = 0x1000; // 0x00001000 上
	public final static int KEY_DOWN = 0x2000; // 0x00002000 下

	public final static int KEY_0 = 0x1; // 0x00000001 0
	public final static int KEY_1 = 0x2; // 0x00000002 1
	public final static int KEY_2 = 0x4; // 0x00000004 2
	public final static int KEY_3 = 0x8; // 0x00000008 3
	public final static int KEY_4 = 0x10; // 0x00000010 4
	public final static int KEY_5 = 0x20; // 0x00000020 5
	public final static int KEY_6 = 0x40; // 0x00000040 6
	public final static int KEY_7 = 0x80; // 0x00000080 7
	public final static int KEY_8 = 0x100; // 0x00000100 8
	public final static int KEY_9 = 0x200; // 0x00000200 9

	public final static int KEY_STAR = 0x400; // 0x00000400 "*"
	public final static int KEY_POUND = 0x800; // 0x00000800 "#"

	public static int curKeyCode = 0;
	static Vector tempKey = new Vector();// 按物理键顺序Vector堆栈

	public BaseGame() {
	}

	/**
	 * Drawing is skipped entirely while Global.Loading_time is nonzero, so a subclass's render
	 * only runs once loading has counted down to 0.
	 */
	@Override
	public void paint(Graphics gr) {
		if (Global.Loading_time == 0) {
			render(gr);
		}
	}

	/**
	 * Each standard code gets its own bit, so any mix of held keys fits in one int. A code not
	 * listed, including the 0 that standardKey returns for unknown raw keys, becomes KEY_NULL.
	 */
	protected int convertKey(int key) {
		int key_state;
		switch (key) {
		case Global.KEY_UP:
			key_state = KEY_UP;
			break;
		case Global.KEY_DOWN:
			key_state = KEY_DOWN;
			break;
		case Global.KEY_LEFT:
			key_state = KEY_LEFT;
			break;
		case Global.KEY_RIGHT:
			key_state = KEY_RIGHT;
			break;
		case Global.KEY_FIRE:
			key_state = KEY_FIRE;
			break;
		case Global.KEY_CMDLEFT:
			key_state = KEY_SOFT_LEFT;
			break;
		case Global.KEY_CMDRIGHT:
			key_state = KEY_SOFT_RIGHT;
			break;
		case Global.KEY_NUM0:
			key_state = KEY_0;
			break;
		case Global.KEY_NUM1:
			key_state = KEY_1;
			break;
		case Global.KEY_NUM2:
			key_state = KEY_2;
			break;
		case Global.KEY_NUM3:
			key_state = KEY_3;
			break;
		case Global.KEY_NUM4:
			key_state = KEY_4;
			break;
		case Global.KEY_NUM5:
			key_state = KEY_5;
			break;
		case Global.KEY_NUM6:
			key_state = KEY_6;
			break;
		case Global.KEY_NUM7:
			key_state = KEY_7;
			break;
		case Global.KEY_NUM8:
			key_state = KEY_8;
			break;
		case Global.KEY_NUM9:
			key_state = KEY_9;
			break;
		case Global.KEY_STAR:
			key_state = KEY_STAR;
			break;
		case Global.KEY_POUND:
			key_state = KEY_POUND;
			break;
		default:
			key_state = KEY_NULL;
			break;
		}
		return key_state;
	}

	// 按下按键触发
	public void keyPressed(int keyCode) {
		int key = Global.standardKey(keyCode);
		keyPressed = true;
		Integer rl_key = new Integer(key);
		// Integer compares by value, so a repeated press of a held key adds no duplicate and the
		// key keeps its first-press position.
		if (!tempKey.contains(rl_key)) {// 按键堆栈方式
			tempKey.addElement(rl_key);
		}
		Global.keyState = key;

		// The bit is ORed in, so several keys can show as held at once: LEFT held (0x4000) and
		// then UP pressed (0x1000) gives 0x5000.
		curKeyCode |= convertKey(key);
	}

	// 释放按键触发
	public void keyReleased(int keyCode) {
		int key = Global.standardKey(keyCode);
		// Only this key's bit is cleared. Releasing UP in the example above leaves 0x4000.
		curKeyCode &= (~convertKey(key));
		tempKey.removeElement(new Integer(key));
		reverseKeyState();
	}

	// 释放按键，反向记录物理键顺序，获取最后按下的按键
	public void reverseKeyState() {
		// With no key still held, keyState keeps the code of the key just released.
		if (!tempKey.isEmpty()) {
			Integer key = (Integer) tempKey.lastElement();
			Global.keyState = key;
		}
	}

	// 处理按下事件
	public void pointerPressed(float x, float y, int pointerId) {

		Global.pressX = x;
		Global.pressY = y;

		Global.currX = x;
		Global.currY = y;

		// A new press starts with dragged false, so a plain tap can be told apart from a drag.
		Global.dragged = false;
		Global.pointerPressed = true;
	}

	public void pointerReleased(float x, float y, int pointerId) {

		// Resetting to -1 matches the initial values in Global and marks that no touch is active.
		Global.currX = -1;
		Global.currY = -1;

		Global.pointerPressed = false;
	}

	// 处理拖动事件
	public void pointerDragged(float x, float y, int pointerId) {
		// The old current point is saved before it is overwritten, so last and curr together give
		// the movement of the latest drag step.
		Global.lastX = Global.currX;
		Global.lastY = Global.currY;
		Global.currX = x;
		Global.currY = y;
		Global.dragged = true;
	}

	// HUD rocker
	public void HUDPointerPressed(float x, float y, int pointerId) {
		// HUD touches use their own fields, so a touch on the on-screen control leaves the main
		// pointer state unchanged. The HUD has no pressed or dragged flag of its own.
		Global.HUDpressX = x;
		Global.HUDpressY = y;

		Global.HUDcurrX = x;
		Global.HUDcurrY = y;
	}

	public void HUDPointerReleased(float x, float y, int pointerId) {

		Global.HUDcurrX = -1;
		Global.HUDcurrY = -1;

	}

	public void HUDPointerDragged(float x, float y, int pointerId) {

		Global.HUDlastX = Global.HUDcurrX;
		Global.HUDlastY = Global.HUDcurrY;
		Global.HUDcurrX = x;
		Global.HUDcurrY = y;
	}

	public abstract void render(Graphics gr);

}
