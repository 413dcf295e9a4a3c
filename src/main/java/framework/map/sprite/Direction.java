package framework.map.sprite;

/** Facings are plain ints: 0 up, 1 right, 2 down, 3 left. */
public interface Direction {
}
