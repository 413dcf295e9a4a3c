package cat.platform.android.resource;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;

/**
 * Sound effects, numbered by their place in the list given to init. All play at one volume.
 */
public class SoundPlayer {

	private static String[] paths;
	private static Sound[] sounds;
	private static float volume = 1f;

	public static void init(String[] paths) {
		SoundPlayer.paths = paths;
		sounds = new Sound[paths.length];
		for (int i = 0; i < paths.length; i++) {
			sounds[i] = Gdx.audio.newSound(Gdx.files.internal(paths[i]));
		}
	}

	/**
	 * With restart set, plays of this sound still sounding are stopped first, so a call repeated
	 * on following frames (the ready cue) starts the sound again instead of stacking copies.
	 */
	public static void play(int id, boolean restart) {
		if (restart) {
			sounds[id].stop();
		}
		sounds[id].play(volume);
	}

	/** Plays the registered sound whose path ends with the given file name. */
	public static void play(String fileName) {
		// The first path in init order that ends with fileName wins, and with no match nothing
		// plays. The suffix test also matches longer names that end the same way.
		for (int i = 0; i < paths.length; i++) {
			if (paths[i].endsWith(fileName)) {
				play(i, true);
				return;
			}
		}
	}

	public static void setSoundVolume(float v) {
		// Applies only to later plays. Sounds already sounding keep the volume they started with.
		volume = v;
	}
}
