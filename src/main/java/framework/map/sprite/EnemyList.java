package framework.map.sprite;

import framework.map.PMap;

/** The enemies of a map. */
public class EnemyList extends RoleList {

	/**
	 * Every role added here has its map set to this map.
	 */
	public EnemyList(PMap map) {
		super(map);
	}
}
