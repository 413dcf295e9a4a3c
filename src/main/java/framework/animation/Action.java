package framework.animation;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * A run of frames of the group. Its record is short frameCount, then per frame short frameIndex
 * into the group's frame table and short duration in ms.
 */
public class Action {

	public Frame[] frames;
	public int[] lastTime;

	public void read(int id, DataInputStream din, ActionGroup group) throws IOException {
		int sum = din.readShort();
		frames = new Frame[sum];
		lastTime = new int[sum];
		for (int i = 0; i < sum; i++) {
			// The group's frame table must be read before its actions, because each frameIndex
			// indexes it.
			frames[i] = group.frames[din.readShort()];
			lastTime[i] = din.readShort();
		}
	}
}
