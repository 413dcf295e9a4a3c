/*
 * Walks a role left until its moveX runs out, and checks that the direction stays at the last
 * walked one.
 */
package framework.map.sprite;

import static org.junit.Assert.assertEquals;

import framework.map.PMap;

import org.junit.Test;

public class RoleTest {

	@Test
	public void standingRoleKeepsTheDirectionLastWalked() {
		Role role = new Role() {
			public void init() {
			}

			protected void playAniState(PMap map) {
			}
		};
		role.moveX = -8; // two steps left at speed 4
		role.move(null);
		role.move(null);
		assertEquals(3, role.getDirect());
		// moveX is now spent, so this move stands still and the direction stays 3.
		role.move(null);
		assertEquals(3, role.getDirect());
	}
}
