/*
 * Platform services the game calls for saving, reading, deleting, offline payment, about and
 * more-games screens, and exiting; flyingFishMain holds one.
 */
package com.nortator.Storage;

public interface AndroidData {

	public boolean isExist();

	public void save();

	public void save_chengjiu();

	public void read();

	public void read_chengjiu();

	public void delete();

	public void payOffLine(String billingIndex);

	public void showAbout();

	public void moreGames();

	public void exitGame();
}
