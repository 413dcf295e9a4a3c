/*
 * AndroidData implementation where isExist returns false, exitGame asks the libGDX application to
 * exit, and every other method, including showLoad and hideLoad outside the interface, does
 * nothing.
 */
package com.nortator.Storage;

import com.badlogic.gdx.Gdx;

public class GhostBlowsLightData implements AndroidData {

	@Override
	public boolean isExist() {
		return false;
	}

	@Override
	public void save() {

	}

	@Override
	public void delete() {

	}

	@Override
	public void read() {

	}

	public void hideLoad() {

	}

	@Override
	public void payOffLine(String billingIndex) {
	}

	@Override
	public void showAbout() {

	}

	@Override
	public void moreGames() {

	}

	public void showLoad() {
	}

	@Override
	public void exitGame() {
		Gdx.app.exit();
	}

	@Override
	public void read_chengjiu() {

	}

	@Override
	public void save_chengjiu() {
	}

}
