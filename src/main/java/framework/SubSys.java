package framework;

import javax.microedition.lcdui.Graphics;

/**
 * One screen of the game (cover, main game, map). SimpleGame forwards drawing, logic, lifecycle
 * and touches of the world and of the HUD stage to the current one.
 */
public interface SubSys {

	void paint(Graphics g);

	void paintHUD(Graphics g);

	void clear();

	void init();

	void logic();

	void pause();

	void resume();

	/**
	 * A touch on the HUD stage goes to the HUD variants instead of these world ones.
	 */
	void pointerPressed(float x, float y, int pointer);

	void pointerReleased(float x, float y, int pointer);

	void pointerDragged(float x, float y, int pointer);

	void HUDPointerPressed(float x, float y, int pointer);

	void HUDPointerReleased(float x, float y, int pointer);

	void HUDPointerDragged(float x, float y, int pointer);
}
