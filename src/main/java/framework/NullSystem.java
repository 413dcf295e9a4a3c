package framework;

/** The subsystem SimpleGame holds before the cover is set: it draws and does nothing. */
public class NullSystem extends BaseSystem {
}
