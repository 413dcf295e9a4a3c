/*
 * Builds a sprite animation set from a binary stream that holds a byte count of image names, then
 * short-counted modules, frames and actions, each read in that order. Images are shared through
 * three static parallel vectors of key, image and reference count. getTextureFromBuffer either
 * bumps a count or loads and registers a new image, and clear drops counts and recycles an image
 * when its last user releases it. Atlas-backed groups (isPack) take images from atlas regions and
 * keep them out of that cache. Objects that use the group are tracked in a growable players array.
 */
package framework.animation;

import cat.platform.android.resource.CatFileReader;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import framework.Sys;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Image;

public class ActionGroup {
	
	/**
	 * Current capacity of players; addPlayer doubles it when no slot is free.
	 */
	public int PLAYER_BUFF_SIZE = 16;
	public boolean isLinkFile;
	public boolean isPack;
	public Image[] imgSource;
	public String[] imgPath;
	public Module[] modules;
	public Frame[] frames;
	public Action[] actions;
	public Playerr[] players = new Playerr[PLAYER_BUFF_SIZE];
	/**
	 * Next slot for sequential filling; once it equals capacity, addPlayer reuses slots that
	 * removePlayer has nulled.
	 */
	public int playerBuffIndex = 0;
	public boolean enableFreeRotate;
	/**
	 * Cache index of the last hit, or -1 after a fresh load.
	 */
	private int loadedIndex;
	/**
	 * Entry i of textureKeys, textureBuffers and textureSums describes one image, so all three
	 * must be added to and removed from together.
	 */
	private static Vector<String> textureKeys = new Vector<String>();
	private static Vector<Image> textureBuffers = new Vector<Image>();
	private static Vector<Integer> textureSums = new Vector<Integer>();
	private TextureAtlas atlas;
	public String path;

	public byte[] paletIndex = null;

	/**
	 * Every image in the file is replaced by imgfile, and each module rectangle is shifted by dx,
	 * dy; a read failure is printed and leaves fields partly filled.
	 */
	public ActionGroup(String path, boolean freeRotate, String imgfile, short dx, short dy) {
		this.path = path;
		enableFreeRotate = freeRotate;

		try {
			InputStream in = CatFileReader.read(path).read();
			DataInputStream din = new DataInputStream(in);
			read(din, freeRotate, imgfile, dx, dy);
			din.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public ActionGroup(String path, boolean freeRotate,boolean isPack,TextureAtlas Atlas) {
		this.path = path;
		// isPack and atlas are set before reading because getTextureFromBuffer consults them.
		this.isPack = isPack;
		atlas = Atlas;
		enableFreeRotate = freeRotate;

		try {
			InputStream in = CatFileReader.read(path).read();
			DataInputStream din = new DataInputStream(in);
			read(din, freeRotate);
			din.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Image names that contain an oldName entry are replaced by the matching newName.
	 */
	public ActionGroup(String path, boolean freeRotate, String[] oldName, String[] newNmae) {
		this.path = path;
		enableFreeRotate = freeRotate;

		try {
			InputStream in = CatFileReader.read(path).read();
			DataInputStream din = new DataInputStream(in);
			read(din, freeRotate, oldName, newNmae);
			din.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void addPlayer(Playerr player) {
		boolean added = false;
		// With capacity 16 full, a null slot is reused first; otherwise the array grows to 32 and
		// the player goes to slot 16, and the index becomes 17 so later calls fill slots
		// sequentially again.
		if (playerBuffIndex == PLAYER_BUFF_SIZE) {
			for (int i = 0; i < this.players.length; i++) {
				if (players[i] == null) {
					players[i] = player;
					return;
				}
			}
			if (!added) {
				PLAYER_BUFF_SIZE = PLAYER_BUFF_SIZE << 1;
				Playerr[] tmp = new Playerr[PLAYER_BUFF_SIZE];
				System.arraycopy(players, 0, tmp, 0, players.length);
				players = tmp;
				players[PLAYER_BUFF_SIZE >> 1] = player;
			}
			playerBuffIndex++;
		} else {
			this.players[playerBuffIndex++] = player;
		}
	}

	/**
	 * Nulls only the first equal entry and leaves playerBuffIndex unchanged, so the hole is reused
	 * only once the index reaches capacity.
	 */
	public void removePlayer(Playerr player) {
		for (int i = 0; i < players.length; i++) {
			if (players[i] != null && players[i].equals(player)) {
				players[i] = null;
				break;
			}
		}
	}
		
	/**
	 * Follows the same layout as the non-pack read: every name gets the spriteRoot prefix, and
	 * each module's region is cut from its image's texture at the module's rectangle.
	 */
	private void read_ChnageLan(DataInputStream din, boolean freeRotate) {
		try {
			// The image count is one byte; the module, frame and action counts that follow are
			// shorts.
			int size = din.readByte();
			imgPath = new String[size];
			imgSource = new Image[size];
			for (int i = 0; i < size; i++) {
				imgPath[i] = Sys.spriteRoot+din.readUTF()+".png";
				imgSource[i] = getTextureFromBuffer(imgPath[i]);
			}
			int sum = din.readShort();
			modules = new Module[sum];
			for (int i = 0; i < sum; i++) {
				modules[i] = new Module();
				modules[i].read(i, din, this);
				modules[i].textureRegion=new TextureRegion(imgSource[modules[i].imgIndex].texture, modules[i].x, modules[i].y, modules[i].width, modules[i].height);
			}

			sum = din.readShort();
			frames = new Frame[sum];
			for (int i = 0; i < sum; i++) {
				frames[i] = new Frame();
				frames[i].read(i, din, this);
			}

			sum = din.readShort();
			actions = new Action[sum];
			for (int i = 0; i < sum; i++) {
				actions[i] = new Action();
				actions[i].read(i, din, this);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private void read(DataInputStream din, boolean freeRotate) {
		try {
			int size = din.readByte();
			imgPath = new String[size];
			imgSource = new Image[size];
			for (int i = 0; i < size; i++) {
				// Packed names carry no spriteRoot prefix because they are looked up as atlas
				// region names.
				if(isPack){
					imgPath[i] = din.readUTF()+".png";
				}else {
					imgPath[i] = Sys.spriteRoot+din.readUTF()+".png";
				}
				imgSource[i] = getTextureFromBuffer(imgPath[i]);
			}
			int sum = din.readShort();
			modules = new Module[sum];
			for (int i = 0; i < sum; i++) {
				modules[i] = new Module();
				modules[i].read(i, din, this);
				if(isPack){
					// In a packed group, a module uses the whole atlas region of its image instead
					// of a sub-rectangle.
					modules[i].textureRegion=imgSource[modules[i].imgIndex].region;
				}else{
					modules[i].textureRegion=new TextureRegion(imgSource[modules[i].imgIndex].texture, modules[i].x, modules[i].y, modules[i].width, modules[i].height);
				}
			}

			sum = din.readShort();
			frames = new Frame[sum];
			for (int i = 0; i < sum; i++) {
				frames[i] = new Frame();
				frames[i].read(i, din, this);
			}

			sum = din.readShort();
			actions = new Action[sum];
			for (int i = 0; i < sum; i++) {
				actions[i] = new Action();
				actions[i].read(i, din, this);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void read(DataInputStream din, boolean freeRotate, String[] oldName, String[] newName) {
		try {
			int size = din.readByte();
			imgPath = new String[size];
			imgSource = new Image[size];
			for (int i = 0; i < size; i++) {
				imgPath[i] = Sys.spriteRoot + din.readUTF() + ".png";
				for (int n = 0; n < oldName.length; n++) {
					// Matches are substring tests on the full path and apply in order, e.g.
					// "td/sprite/knight.png" with oldName "knight" and newName "knight_cn" becomes
					// "td/sprite/knight_cn.png".
					if (imgPath[i].indexOf(oldName[n]) != -1) {
						imgPath[i] = Sys.spriteRoot + newName[n] + ".png";
					}
				}
				imgSource[i] = getTextureFromBuffer(imgPath[i]);
			}
			int sum = din.readShort();
			modules = new Module[sum];
			for (int i = 0; i < sum; i++) {
				modules[i] = new Module();
				modules[i].read(i, din, this);
				modules[i].textureRegion=new TextureRegion(imgSource[modules[i].imgIndex].texture, modules[i].x, modules[i].y, modules[i].width, modules[i].height);
			}

			sum = din.readShort();
			frames = new Frame[sum];
			for (int i = 0; i < sum; i++) {
				frames[i] = new Frame();
				frames[i].read(i, din, this);
			}

			sum = din.readShort();
			actions = new Action[sum];
			for (int i = 0; i < sum; i++) {
				actions[i] = new Action();
				actions[i].read(i, din, this);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void read(DataInputStream din, boolean freeRotate, String name, short dx, short dy) {
		try {
			int size = din.readByte();
			imgPath = new String[size];
			imgSource = new Image[size];
			for (int i = 0; i < size; i++) {
				// the stored image name is skipped in favour of the given one
				din.readUTF();
				imgPath[i] = Sys.spriteRoot + name;
				imgSource[i] = getTextureFromBuffer(imgPath[i]);
			}
			int sum = din.readShort();
			modules = new Module[sum];
			for (int i = 0; i < sum; i++) {
				modules[i] = new Module();
				modules[i].read(i, din, this);
				// The offset is applied before the region is built, so the region is cut at the
				// shifted position.
				modules[i].x += dx;
				modules[i].y += dy;
				modules[i].textureRegion=new TextureRegion(imgSource[modules[i].imgIndex].texture, modules[i].x, modules[i].y, modules[i].width, modules[i].height);
			}

			sum = din.readShort();
			frames = new Frame[sum];
			for (int i = 0; i < sum; i++) {
				frames[i] = new Frame();
				frames[i].read(i, din, this);
			}

			sum = din.readShort();
			actions = new Action[sum];
			for (int i = 0; i < sum; i++) {
				actions[i] = new Action();
				actions[i].read(i, din, this);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A packed group only drops its atlas reference, since its images never entered the cache;
	 * otherwise each path's count is decremented, and at 1 the entry is removed and its image
	 * recycled. imgSource is nulled in both cases, so the group cannot draw afterwards.
	 */
	public void clear() {
		if(isPack){
			atlas=null;
			isPack =false;
		}else{
			for (int i = 0; i < imgPath.length; i++) {
				for (int j = 0; j < textureKeys.size(); j++) {
					if (textureKeys.get(j).equals(imgPath[i])) {
						int sum = textureSums.get(j);
						if (sum == 1) {
							textureKeys.removeElementAt(j);
							textureSums.removeElementAt(j);
							textureBuffers.removeElementAt(j);
							if(!isPack){
								imgSource[i].recycle();
							}else{
								imgSource[i] = null;
							}
						} else if (sum > 1) {
							textureSums.setElementAt(sum - 1, j);
						}
						// Keys are unique because getTextureFromBuffer adds a key only after a
						// failed search, so the first match is the only one.
						break;
					}
				}
			}
		}
		imgSource = null;
	}
	
	/**
	 * Recycles every cached image regardless of its reference count.
	 */
	public static void clearAll(){
		textureKeys.clear();
		for(int i=0;i<textureBuffers.size();i++){
			textureBuffers.get(i).recycle();
		}
		textureBuffers.clear();
		textureSums.clear();
	}

	/**
	 * A linear search finds the key; a hit raises its count and returns the shared image. On a
	 * miss, a packed group wraps the atlas region named by the key up to its first dot ("hero.png"
	 * gives "hero") without caching it, while others load the file and register it with count 1.
	 * An IOException is printed and the result is null.
	 */
	public Image getTextureFromBuffer(String key) {
		Image img = null;
		int index = -1;
		for (int i = 0; i < textureKeys.size(); i++) {
			if (textureKeys.get(i).equals(key)) {
				index = i;
				break;
			}
		}
 
		if (index != -1) {
			int sum = textureSums.get(index) + 1;
			textureSums.set(index, sum);
			loadedIndex = index;

			img = textureBuffers.get(index);
		} else {
			img = null;
			try {
				if(isPack){
					img=new Image(atlas.findRegion(key.substring(0, key.indexOf("."))),path);
				}else{
			        img = Image.createImage(key);
					textureKeys.add(key);
					textureBuffers.add(img);
					textureSums.add(new Integer(1));
					loadedIndex = -1;
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return img;
	}

	/**
	 * Summarises only the frame and action counts, printing "null" for arrays not yet read.
	 */
	public String toString() {
		return "frames=" + (frames == null ? "null" : frames.length + "") + " action=" + (actions == null ? "null" : actions.length + "");
	}
}
