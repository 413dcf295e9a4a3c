package framework.map.sprite;

import framework.map.PMap;

/** The towers of a map. */
public class TowerList extends RoleList {

	/**
	 * Like EnemyList, every role added here is bound to this map.
	 */
	public TowerList(PMap map) {
		super(map);
	}
}
