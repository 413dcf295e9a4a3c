package cat.platform.android.resource;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;

/**
 * Music tracks, numbered by their place in the list given to init, each with its own loop flag.
 * One track plays at a time.
 */
public class MusicPlayer {

	private static Music[] tracks;
	private static boolean[] loops;
	private static int current = -1;
	private static float volume = 1f;

	/**
	 * loops must be at least as long as paths, since play indexes both with the same id.
	 */
	public static void init(String[] paths, boolean[] loops) {
		MusicPlayer.loops = loops;
		tracks = new Music[paths.length];
		for (int i = 0; i < paths.length; i++) {
			tracks[i] = Gdx.audio.newMusic(Gdx.files.internal(paths[i]));
		}
	}

	/** Stops the track playing and plays track id from its start. */
	public static void play(int id) {
		// Stopping first means that playing the current id again restarts it from the beginning.
		stop();
		current = id;
		tracks[id].setLooping(loops[id]);
		tracks[id].setVolume(volume);
		tracks[id].play();
	}

	public static void stop() {
		if (current != -1) {
			tracks[current].stop();
			current = -1;
		}
	}

	public static void setMusicVolume(float v) {
		// Stored so that later plays start at this volume too.
		volume = v;
		if (current != -1) {
			tracks[current].setVolume(v);
		}
	}
}
