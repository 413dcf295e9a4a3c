package framework.map.sprite;

import framework.map.PMap;

/**
 * Roles of a map linked through Role.next and Role.pre. start is a head that is never drawn; the
 * roles follow it in the order they were added.
 */
class RoleList {

	public Role start = new Role() {
		public void init() {
		}
	};
	private final PMap map;

	RoleList(PMap map) {
		this.map = map;
	}

	public void add(Role r) {
		Role last = start;
		// Walks to the tail, so each add costs the length of the list.
		while (last.next != null) {
			last = last.next;
		}
		last.next = r;
		r.pre = last;
		// r's old links are overwritten, not unlinked, so a role must leave any other list before
		// it is added.
		r.next = null;
		r.map = map;
	}

	public void removeAll() {
		Role r = start.next;
		start.next = null;
		while (r != null) {
			Role next = r.next;
			r.pre = r.next = null;
			r = next;
		}
	}
}
