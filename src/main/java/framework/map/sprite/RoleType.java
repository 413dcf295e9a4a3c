package framework.map.sprite;

/** Marks a map sprite that is a role. */
public interface RoleType {
}
