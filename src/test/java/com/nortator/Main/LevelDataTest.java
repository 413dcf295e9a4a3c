/*
 * Loads the level, score and enemy tables from the shipped files. It then sets Global.level to
 * each of the 30 levels in turn and lets EnemyManager.getLevelDate pick that level's rows as the
 * half-open span Global.start to Global.end. Every row of the level must fall inside the span, and
 * the rest of the span must be rows marked -1.
 */
package com.nortator.Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl.LwjglFiles;
import com.nortator.enemy.EnemyDate;

import framework.Global;

import org.junit.Test;

/**
 * The shipped td/def tables load through the game's own loaders, and every one of the 30 levels
 * gets a spawn range from EnemyManager.getLevelDate that holds only its own rows.
 */
public class LevelDataTest {

	@Test
	public void shippedTablesGiveEachLevelItsOwnSpawnRange() {
		// Set before any load, so the tables are read from the desktop file system.
		Gdx.files = new LwjglFiles();
		Level.load();
		Levelscore.load();
		EnemyDate.load();
		assertEquals(30, Levelscore.datas.length);
		assertEquals(38, EnemyDate.datas.length);
		assertTrue(Level.datas.length >= 2935);

		for (int level = 0; level < 30; level++) {
			Global.level = level;
			assertTrue(EnemyManager.getLevelDate());
			Levelscore.levelscoreBean s = Levelscore.datas[level];
			int spawned = 0, reachable = 0;
			for (int i = 0; i < Level.datas.length; i++) {
				Level.levelBean row = Level.datas[i];
				// The span is half-open: start is included and end is not.
				boolean inRange = i >= Global.start && i < Global.end;
				if (row.level == level) {
					assertTrue("level " + level + " row " + i, inRange && row.time >= 1 && row.time <= s.time);
					assertTrue(row.id < EnemyDate.datas.length && row.track <= 27);
					spawned++;
					// Only enemy ids below 30 add to the reachable score, though the table has 38
					// entries.
					if (row.id < 30)
						reachable += EnemyDate.datas[row.id].score;
				} else if (inRange) {
					assertEquals("row " + i + " in the range of level " + level, -1, row.level);
				}
			}
			assertTrue(spawned > 0);
			// The star thresholds must rise in order, and even the top one must be reachable by
			// summing the scores of this level's counted enemies.
			assertTrue(s.lowest <= s.one && s.one <= s.two && s.two <= s.three && s.three <= reachable);
			assertTrue(s.lowest >= 60 && s.total > 0);
		}
	}
}
