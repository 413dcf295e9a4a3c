package framework.entity;

import framework.map.sprite.Role;

import java.util.ArrayDeque;
import java.util.HashMap;

/**
 * Finds ways across the map's pass grid. A path lists the tiles from the role's tile (not
 * included) to the target tile, each packed as column | row << 16, the form Role.aStarMove walks.
 */
public class Entity {

	/** Gives the role the path to tile (x, y) to walk, or null if none. */
	public int[] request(Role r, int x, int y) {
		int[] path = testRequest(r, x, y);
		if (path != null) {
			r.path = path;
			r.pIndex = 0;
		}
		return path;
	}

	/** The shortest path to tile (x, y) over tiles the role can pass, or null if none. */
	public int[] testRequest(Role r, int x, int y) {
		// Column and row must each fit in 16 bits. Column 5, row 3 packs to 5 | 3 << 16 = 196613.
		int from = r.xTile | r.yTile << 16, to = x | y << 16;
		HashMap<Integer, Integer> came = new HashMap<Integer, Integer>();
		ArrayDeque<Integer> open = new ArrayDeque<Integer>();
		came.put(from, from);
		open.add(from);
		// Breadth-first search with equal step costs, so the first path reaching the target is a
		// shortest one. It stops as soon as the target is reached.
		while (!open.isEmpty() && !came.containsKey(to)) {
			int t = open.poll(), col = t & 0xffff, row = t >>> 16;
			int[][] next = { { col + 1, row }, { col - 1, row }, { col, row + 1 }, { col, row - 1 } };
			for (int[] n : next) {
				int k = n[0] | n[1] << 16;
				// Only neighbours are tested with canPass, so the start tile need not be passable
				// but the target must be.
				if (!came.containsKey(k) && r.map.canPass(r, n[0], n[1])) {
					came.put(k, t);
					open.add(k);
				}
			}
		}
		if (!came.containsKey(to)) {
			return null;
		}
		int len = 0;
		// Walks the parents back to from twice: once to count the steps, then to fill the path
		// from its end. A target equal to the role's tile gives an empty path, not null.
		for (int t = to; t != from; t = came.get(t)) {
			len++;
		}
		int[] path = new int[len];
		for (int t = to; t != from; t = came.get(t)) {
			path[--len] = t;
		}
		return path;
	}
}
