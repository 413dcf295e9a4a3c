/*
 * Runs a scene-based game in which one current SubSys gets every logic tick, paint, HUD paint,
 * pointer event, pause and resume. setCurrSys swaps that SubSys. It can also clear the outgoing
 * one, init the incoming one and start a scene transition. While a transition runs, checkLogic
 * withholds logic from the current SubSys and renderHUD draws a black overlay through renderScene.
 * Each renderScene call advances the transition's counter and ends the transition once the counter
 * reaches its limit. The constructor publishes the instance statically, builds the MapManager and
 * then calls onLoadFinish to register subsystems.
 */
package framework;

import framework.map.MapManager;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class SimpleGame extends BaseGame {
	public static SimpleGame instance;

	/**
	 * True while a transition animation plays; it suppresses current-subsystem logic and makes
	 * renderHUD draw the overlay.
	 */
	private boolean changingScene;
	/**
	 * Transition kinds stored in changeState: CHANGE_BLOCK shrinks a grid of black squares,
	 * CHANGE_ROLL_SUB shrinks five pie wedges and CHANGE_ROLL_ADD grows them.
	 */
	public static final int CHANGE_BLOCK = 0;// blocks update
	public static final int CHANGE_ROLL_SUB = 1;
	public static final int CHANGE_ROLL_ADD = 100;
	/**
	 * blockCounter is the square side in pixels (40 down to 0); rollCounter is each wedge's sweep
	 * in degrees (between 0 and 72).
	 */
	private int blockCounter, rollCounter;
	public int changeState;

	private boolean paused;

	private Platform platform;
	public Vector subSys = new Vector();
	/**
	 * Starts as a NullSystem so delegated calls have a target before the first setCurrSys.
	 */
	public SubSys currSubSys = new NullSystem();
	public SubSys lastSubSys,cover,mainGame;
	/**left top coordinate of Screen*/
	public int x, y;
	/**current left top coordinate of Screen*/
	public int currX, currY;
	/**right bottom coordinate of Screen*/
	public int x2 = Global.scrWidth, y2 = Global.scrHeight;
	public int currX2 = Global.scrWidth, currY2 = Global.scrHeight;
	public MapManager mm;
	public MapManager magicMap;
	
	public SimpleGame() {
		instance = this;

		mm = new MapManager(this);

		onLoadFinish();
	}

	public void onLoadFinish() {
		subSys.addElement(cover);
		subSys.addElement(mm);
	}

	public void addSubSys(SubSys subsys) {
		this.subSys.addElement(subsys);
	}

	/**
	 * Clears the whole screen to opaque black before the current subsystem paints.
	 */
	public void render(Graphics g) {
		g.setColor2D(0xff000000);
		g.fillRect(0.0F, 0.0F, Global.scrWidth, Global.scrHeight);
		currSubSys.paint(g);
	}

	/**
	 * The transition overlay is drawn after the subsystem's HUD so that it covers it.
	 */
	public void renderHUD(Graphics g) {
		currSubSys.paintHUD(g);
		if (changingScene) {
			renderScene(g);
		}
	}

	public void resetRect() {
		currX = currY = y = x = 0;
		currX2 = currY2 = x2 = Global.scrWidth;
		// Overwrites the width just given to currY2 with the screen height.
		currY2 = y2 = Global.scrHeight;
	}

	/**current sub system,last sub system,if last system clear,if current system init*/
	public void setCurrSys(SubSys newSys, int changeScene, boolean lastClearMem, boolean thsInit, boolean changeSound) {
		// lastSubSys must capture the outgoing system before the swap so that the clear below
		// targets it and not the new one.
		if (Sys.ENABLE_LOG) System.out.print("====SimpleGame.setGameState from" + this.currSubSys + " ");
		this.lastSubSys = currSubSys;
		this.currSubSys = newSys;
		if (Sys.ENABLE_LOG) System.out.println("====to " + this.currSubSys);

		if (lastClearMem) {
			if (Sys.ENABLE_LOG) System.out.println("====" + this.lastSubSys + " clear");
			this.lastSubSys.clear();
		}

		if (thsInit) {
			if (Sys.ENABLE_LOG) System.out.println("====" + this.currSubSys + " init");
			this.currSubSys.init();
		}

		// -1 means no transition and also cancels one still running.
		if (changeScene != -1) {
			setChangeScene(changeScene);
		} else {
			changingScene = false;
		}
	}

	private void setChangeScene(int state) {
		changeState = state;
		switch (state) {
			case CHANGE_BLOCK:
				blockCounter = 40;
				break;
			case CHANGE_ROLL_SUB:
				rollCounter = 72;
				break;
			case CHANGE_ROLL_ADD:
				rollCounter = 0;
				break;
		}
		changingScene = true;
	}

	/**
	 * Each call advances the counter once, so a block transition lasts 20 steps (40/2) and a roll
	 * lasts 24 (72/3), plus the frame that ends it.
	 */
	private void renderScene(Graphics g) {
		switch (changeState) {
			case CHANGE_BLOCK:
				if (blockCounter > 0) {
					blockCounter -= 2;
				} else {
					changingScene = false;
				}
				g.setColor2D(0xff000000);
				// The +1 adds an extra row and column to cover the partial cell at the right and
				// bottom edges.
				for (int i = 0; i < Global.scrWidth / 40 + 1; i++) {
					for (int j = 0; j < Global.scrHeight / 40 + 1; j++) {
						// Centres each square in its 40-pixel cell: with blockCounter 30 the
						// offset is (40-30)>>1 = 5, giving a 30-pixel square at 40i+5.
						g.fillRect((40 * i) + (40 - blockCounter >> 1), (40 * j) + (40 - blockCounter >> 1), blockCounter, blockCounter);
					}
				}
				break;
			case CHANGE_ROLL_SUB:
				if (rollCounter > 0) {
					rollCounter -= 3;
				} else {
					changingScene = false;
				}
				g.setColor2D(0xff000000);
				// Centres a 640-pixel circle on screen, e.g. a width of 800 gives left =
				// (800-640)>>1 = 80.
				int left = (Global.scrWidth - 640 >> 1);
				int top = (Global.scrHeight - 640 >> 1);
				for (int i = 0; i < 5; i++) {
					// Each wedge's end edge stays fixed at 162+72i while its start moves; at
					// rollCounter 72 the five wedges start at 90+72i and cover the full circle.
					g.fillArc(left, top, 640.0F, 640.0F, 162 - rollCounter + (72 * i), rollCounter);
				}
				break;
			case CHANGE_ROLL_ADD:
				if (rollCounter < 72) {
					rollCounter += 3;
				} else {
					changingScene = false;
				}
				g.setColor2D(0xff000000);
				left = (Global.scrWidth - 640 >> 1);
				top = (Global.scrHeight - 640 >> 1);
				for (int i = 0; i < 5; i++) {
					// The start edge stays fixed at 90+72i while the sweep grows toward 72,
					// closing the circle.
					g.fillArc(left, top, 640.0F, 640.0F, (72 * i) + 90, rollCounter);
				}
				break;
		}
	}

	public void logic() {
		if (!isPaused())
			checkLogic();
	}

	public void checkLogic() {
		if (!changingScene) {
			currSubSys.logic();
		}
	}

	public void stop() {
		platform.exit();
	}

	public void setPlatform(Platform platform) {
		this.platform = platform;
	}

	/**
	 * Does nothing until setPlatform has supplied a platform.
	 */
	public void repaint() {
		if (platform != null) {
			platform.repaint();
			platform.serviceRepaints();
		}
	}

	public void clear() {
	}

	public void init() {
	}

	public void pause() {
		currSubSys.pause();
		paused = true;
	}

	public boolean isPaused() {
		return paused;
	}

	public void resume() {
		currSubSys.resume();
		paused = false;
	}

	/**
	 * Each pointer event goes to the base class first and then to the current subsystem.
	 */
	public void pointerPressed(float x, float y, int pointer) {
		super.pointerPressed(x, y, pointer);
		currSubSys.pointerPressed(x, y, pointer);
	}

	public void pointerReleased(float x, float y, int pointer) {
		super.pointerReleased(x, y, pointer);
		currSubSys.pointerReleased(x, y, pointer);
	}

	public void pointerDragged(float x, float y, int pointer) {
		super.pointerDragged(x, y, pointer);
		currSubSys.pointerDragged(x, y, pointer);
	}
	public void HUDPointerPressed(float x, float y, int pointer) {
		super.HUDPointerPressed(x, y, pointer);
		currSubSys.HUDPointerPressed(x, y, pointer);
	}

	public void HUDPointerReleased(float x, float y, int pointer) {
		super.HUDPointerReleased(x, y, pointer);
		currSubSys.HUDPointerReleased(x, y, pointer);
	}

	public void HUDPointerDragged(float x, float y, int pointer) {
		super.HUDPointerDragged(x, y, pointer);
		currSubSys.HUDPointerDragged(x, y, pointer);
	}
	

	public void keyPressed(int keyCode) {
		super.keyPressed(keyCode);
	}

}
