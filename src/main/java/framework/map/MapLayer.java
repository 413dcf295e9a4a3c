package framework.map;

/** One layer of a tile map. Nothing reads layers yet. */
public class MapLayer {
}
