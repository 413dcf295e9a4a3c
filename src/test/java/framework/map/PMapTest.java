/*
 * Inserts single and grouped sprites into one level of a PMap and checks that the array stays
 * sorted by ascending y. It then removes sprites until the level is empty. Removing a sprite that
 * was never inserted must leave an empty level empty.
 */
package framework.map;

import static org.junit.Assert.assertArrayEquals;

import framework.map.sprite.Block;

import org.junit.Test;

public class PMapTest {

	@Test
	public void spritesAreInsertedSortedAndRemoved() {
		PMap map = new PMap(null);
		Block low = block(30), high = block(10), mid = block(20);
		map.insertSprite(low, PMap.LEVEL_NORMAL);
		map.insertSprites(new Block[] { high, mid }, PMap.LEVEL_NORMAL);
		// The order is y 10, 20, 30, whatever order the sprites were inserted in.
		assertArrayEquals(new Block[] { high, mid, low }, map.sprites[PMap.LEVEL_NORMAL]);
		map.removeSprite(mid, PMap.LEVEL_NORMAL);
		assertArrayEquals(new Block[] { high, low }, map.sprites[PMap.LEVEL_NORMAL]);
		map.removeSprites(new Block[] { high, low }, PMap.LEVEL_NORMAL);
		assertArrayEquals(new Block[0], map.sprites[PMap.LEVEL_NORMAL]);
		// mid was never in LEVEL_TOP, so nothing is removed.
		map.removeSprite(mid, PMap.LEVEL_TOP);
		assertArrayEquals(new Block[0], map.sprites[PMap.LEVEL_TOP]);
	}

	private static Block block(float y) {
		Block b = new Block() {
		};
		b.y = y;
		return b;
	}
}
