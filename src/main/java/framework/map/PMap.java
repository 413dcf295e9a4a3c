/*
 * Base tile map: loads image names, tile size and grid dimensions from a .map stream, keeps a
 * clamped viewport, holds three sprite layers sorted by bottom edge, answers passability queries
 * against a byte grid, and owns the tower and enemy role lists. loadMap releases the previous map,
 * empties the lists and block vectors, parses the stream, then registers mm with the game as the
 * current system. clear and reload pair up: clear recycles images and sets cleared, and reload
 * runs only while cleared is set. Tile images, their names and the tile size are static, so all
 * map instances share them.
 */
package framework.map;

import framework.Global;
import framework.Sys;
import framework.map.sprite.Block;
import framework.map.sprite.EnemyList;
import framework.map.sprite.Role;
import framework.map.sprite.TowerList;
import framework.storage.DataBase;
import framework.storage.Saveable;
import framework.util.ResManager;
import framework.util.Tool;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class PMap extends ResManager implements Saveable {
	/**
	 * Indexes into sprites. insertSprite and the related methods throw for any value outside 0..2.
	 */
	public static final int LEVEL_BOTTOM = 0;
	public static final int LEVEL_NORMAL = 1;
	public static final int LEVEL_TOP = 2;

	/**
	 * Time-of-day values. setTime does nothing with them here.
	 */
	public static final int MORNING = 0;
	public static final int NOON = 1;
	public static final int SUNSET = 2;
	public static final int NIGHT = 3;


	/** The sprites of each level, indexed by LEVEL_BOTTOM, LEVEL_NORMAL and LEVEL_TOP. */
	public Block[][] sprites = new Block[3][0];

	/**
	 * Emptied on each load. Nothing in this class adds to them.
	 */
	public Vector excitableBlock = new Vector(8, 8);
	public Vector hittableBlock = new Vector(8, 8);

	public boolean needResetBuff;

	public int mapRealWidth;
	public int mapRealHeight;
	public int viewX;
	public int viewY;
	public int viewWidth;
	public int viewHeight;
	/**
	 * In the shown code this is only ever set to true, by loads, LEVEL_NORMAL insert/remove and
	 * sortSpr.
	 */
	public boolean needSortSpr = true;
	public boolean needSortTopSpr;
	public boolean needSortBottomSpr;

	/**
	 * Indexed [yTile][xTile]; 0 means open for canPass and getPassable. Nothing here fills it, the
	 * queries need at least one row, and clear drops it.
	 */
	public byte[][] pass;
	public int no;

	public boolean shutDownMap;

	public boolean cleared;

	/**
	 * Set to -1 by loadMap and read from the stream by loadBgNFg; paintMap fills the screen with
	 * it.
	 */
	public int bgColor;;

	public boolean pauseNpcAction;

	public boolean forceRect;

	public int spriteSum;

	public TowerList towerList = new TowerList(this);
	public EnemyList enemyList = new EnemyList(this);

	public static Image[] mapImg;
	public String mapName;
	public String mapPlace;
	public static int tileWH = 16;
	public static String[] imgName;
	public int tileXSum;
	public int tileYSum;
	public int tileLayer;
	/**
	 * Filled by adjustViewPort through mapTileDiv. The Sum fields hold the tile index of the
	 * view's far edge, not a count.
	 */
	public int viewTileXStart;
	public int viewTileXSum;
	public int viewTileYStart;
	public int viewTileYSum;

	public MapLayer[] layer;

	public MapManager mm;

	public PMap(MapManager manager) {
		this.mm = manager;
	}

	/**
	 * Loads immediately. movieMode, executeAutoScript and pIndex are not read.
	 */
	public PMap(MapManager manager, String mapName, int bornX, int bornY, boolean movieMode,
			boolean executeAutoScript, int pIndex) {
		this(manager);
		loadMap(mapName, bornY, bornY);
	}

	/**
	 * Clears every tower and enemy role before ResManager's resources, then recycles the shared
	 * tile images and drops the pass grid. Because mapImg is static, this also affects other map
	 * instances. Setting cleared lets reload run later.
	 */
	public void clear() {

		Role role = towerList.start;
		while (role != null) {
			role.clear();
			role = role.next;
		}
		role = enemyList.start;
		while (role != null) {
			role.clear();
			role = role.next;
		}
		super.clear();
		int i;
		if (mapImg != null)
			for (i = 0; i < mapImg.length; i++)
				mapImg[i].recycle();
		if (pass != null) {
			for (i = 0; i < pass.length; i++)
				pass[i] = null;
			pass = null;
		}

		mapImg = null;

		System.gc();
		cleared = true;
	}

	public void setViewport(int x, int y, int width, int height) {
		viewX = x;
		viewY = y;
		viewWidth = width;
		viewHeight = height;
	}

	public void setForceMinRect(boolean forceRect) {
	}

	public void release() {
		clear();
	}

	/**
	 * Does nothing unless clear ran since the last load. It rebuilds mapImg from the static
	 * imgName, so those names must still be the last map's.
	 */
	public void reload() {
		if (!cleared) {
			return;
		}

		if (Sys.ENABLE_LOG)
			System.out
					.println("=================map reload=================");
		int i, start;
		mapImg = new Image[imgName.length];
		// Running tile totals per image. Example: with 16px tiles, a 64x32 image gives 4*2=8 tiles
		// and a 32x32 image gives 4, so endIndex is {8,12} and total is 12. Cells 8..11 come from
		// the second image.
		int[] endIndex = new int[imgName.length];
		int total = 0;
		for (i = 0; i < mapImg.length; i++) {
			mapImg[i] = Tool.getImage(Sys.imgRoot + imgName[i]);
			int tileSum = (mapImg[i].getWidth() / getCellWidth())
					* (mapImg[i].getHeight() / getCellHeight());
			endIndex[i] = i == 0 ? tileSum : endIndex[i - 1] + tileSum;
			total += tileSum;
		}
		Image[] imgCell = new Image[total];

		for (i = 0; i < endIndex.length; i++) {
			int tilesPerRow = mapImg[i].getWidth() / tileWH;
			int tilex, tiley;
			start = i == 0 ? 0 : endIndex[i - 1];
			for (int j = start; j < endIndex[i]; j++) {
				// Row-major cell position. With tilesPerRow 4 and j-start 5, tilex=16 and
				// tiley=16, i.e. column 1, row 1.
				tilex = ((j - start) % tilesPerRow) * tileWH;
				tiley = ((j - start) / tilesPerRow) * tileWH;

				imgCell[j] = Image.createImage(mapImg[i], tilex, tiley,
						tileWH, tileWH, 0);
			}
		}
		for (i = 0; i < total; i++) {
			imgCell[i] = null;
		}

		// Roles reload before the viewport is re-clamped; cleared is reset last.
		Role role = towerList.start;
		while (role != null) {
			role.reload();
			role = role.next;
		}
		role = enemyList.start;
		while (role != null) {
			role.reload();
			role = role.next;
		}
		adjustViewPort();
		cleared = false;
	}

	/**
	 * bornX and bornY are not read by this loader.
	 */
	public void loadMap(String mapName, int bornX, int bornY) {
		mm.game.repaint();
		if (!mapName.endsWith(".map"))
			mapName += ".map";
		this.mapName = mapName;
		DataInputStream din = Tool.getDataInputStream(Sys.mapRoot
				+ mapName);
		// release runs before parsing so the old images and pass grid are gone first. It sets
		// cleared, which the next line resets.
		release();
		cleared = false;
		enemyList.removeAll();
		towerList.removeAll();
		excitableBlock.removeAllElements();
		hittableBlock.removeAllElements();
		towerList.removeAll();
		enemyList.removeAll();
		// The resource form closes the stream on exit. An IOException is printed and leaves the
		// map partly loaded.
		try (din) {
			loadBaseMap(din);
			loadNpc(din);

			// The base loader reads no background section, so the colour is reset here.
			bgColor = -1;
			needSortSpr = true;
			// setCurrSys gets false,false when mm is already the game's current subsystem, and
			// true,true otherwise.
			if (mm.equals(mm.game.currSubSys)) {
				mm.game.setCurrSys(mm, -1, false, false, true);
			} else {
				mm.game.setCurrSys(mm, -1, true, true, true);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Skips each entry (a string, two shorts, two bytes, a boolean) without keeping it, then
	 * stores the trailing int as bgColor. A count byte above 127 reads as negative, and the loop
	 * is then skipped.
	 */
	public void loadBgNFg(DataInputStream din) throws IOException {
		int sum = din.readByte();
		for (int i = 0; i < sum; i++) {
			din.readUTF();
			din.readShort();
			din.readShort();
			din.readByte();
			din.readByte();
			din.readBoolean();
		}
		bgColor = din.readInt();
	}

	/**
	 * Reads and discards each event record. The script path built from scriptRoot is dropped.
	 */
	public void loadEvent(DataInputStream din) throws IOException {
		int evtSum = din.readInt();
		for (int i = 0; i < evtSum; i++) {
			din.readShort();

			din.readShort();
			din.readShort();
			din.readShort();
			din.readByte();
			din.readBoolean();
			new StringBuilder(String.valueOf(Sys.scriptRoot))
					.append(din.readUTF());
			din.readShort();
			din.readBoolean();
		}
	}

	/**
	 * Reads nothing, so the next section starts where loadBaseMap stopped.
	 */
	public boolean loadNpc(DataInputStream din) throws IOException {
		return false;
	}

	public void addTower(Role r) {
		towerList.add(r);
	}

	public void addEnemy(Role r) {
		enemyList.add(r);
	}


	public void loadBaseMap(DataInputStream din) throws IOException {
		int i;

		// The count is a signed byte, so more than 127 names gives a negative array size and
		// throws.
		imgName = new String[din.readByte()];
		for (i = 0; i < imgName.length; i++) {
			imgName[i] = din.readUTF();
		}

		mapPlace = din.readUTF();

		// Both values go into tileWH, so the height read last wins and cells are treated as
		// square.
		int tileW = din.readInt();
		int tileH = din.readInt();
		tileWH = tileW;
		tileWH = tileH;


		mapImg = new Image[imgName.length];
		for (i = 0; i < mapImg.length; i++) {
			// RGB565 is switched on only while each tile image loads, and switched back off
			// afterwards.
			Sys.IMAGE_FORMAT_RGB565 = true;
			mapImg[i] = Tool.getImage(Sys.imgRoot + imgName[i]);

			Sys.IMAGE_FORMAT_RGB565 = false;
		}

		tileXSum = din.readInt();
		tileYSum = din.readInt();
		tileLayer = din.readByte();
		 // Example: tileWH 16 and tileXSum 40 give mapRealWidth 640.
		 mapRealWidth = tileWH * tileXSum;
		 mapRealHeight = tileWH * tileYSum;

		viewWidth = Global.scrWidth;
		viewHeight = Global.scrHeight;
	}

	/**
	 * Exchange sort, ascending by getBottomY, so lower sprites come later and are painted over
	 * earlier ones. It is O(n²) and not stable: [5,5,3] moves the second 5 ahead of the first.
	 */
	public void sortSprite(Block[] sprite) {
		Block temp;
		for (int i = 0; i < sprite.length; i++)
			for (int j = i + 1; j < sprite.length; j++)
				if (sprite[i].getBottomY() > sprite[j].getBottomY()) {
					temp = sprite[i];
					sprite[i] = sprite[j];
					sprite[j] = temp;
				}
	}


	/**
	 * Appends spr after the level's sprites and re-sorts the whole level. The only effect of the
	 * inner switch is flagging needSortSpr for LEVEL_NORMAL.
	 */
	public void insertSprites(Block[] spr, int level) {
		Block[] block = sprites[level];
		switch (level) {
		default:
			Vector vec = new Vector(block.length + spr.length);
			for (int i = 0; i < block.length; i++) {
				vec.addElement(block[i]);
			}
			for (int i = 0; i < spr.length; i++) {
				vec.addElement(spr[i]);
			}
			block = new Block[vec.size()];
			vec.copyInto(block);
			sprites[level] = block;
			switch (level) {
			case LEVEL_NORMAL:
				this.needSortSpr = true;
				break;
			case LEVEL_TOP:
				break;
			case LEVEL_BOTTOM:
				break;
			}
			this.sortSprite(block);
		}
	}

	public void insertSprite(Block spr, int level) {
		Block[] block = sprites[level];
		switch (level) {
		default:
			Vector vec = new Vector(block.length + 1);
			for (int i = 0; i < block.length; i++) {
				vec.addElement(block[i]);
			}
			vec.addElement(spr);
			block = new Block[vec.size()];
			vec.copyInto(block);
			sprites[level] = block;
			switch (level) {
			case LEVEL_NORMAL:
				this.needSortSpr = true;
				break;
			case LEVEL_TOP:
				break;
			case LEVEL_BOTTOM:
				break;
			}
			this.sortSprite(block);
		}
	}

	/**
	 * Keeps each block that equals nothing in spr and calls clear() on each dropped one. Blocks in
	 * spr that are not on this level are left uncleared.
	 */
	public void removeSprites(Block[] spr, int level) {
		Block[] block = sprites[level];
		switch (level) {
		default:
			Vector vec = new Vector(block.length);
			for (int i = 0; i < block.length; i++) {
				Block existing = block[i];
				boolean needRemove = false;
				for (int j = 0; j < spr.length; j++) {
					if (existing.equals(spr[j])) {
						needRemove = true;
						break;
					}
				}
				if (needRemove) {
					existing.clear();
				} else {
					vec.addElement(existing);
				}
			}
			block = new Block[vec.size()];
			vec.copyInto(block);
			sprites[level] = block;
			switch (level) {
			case LEVEL_NORMAL:
				this.needSortSpr = true;
				break;
			case LEVEL_TOP:
				break;
			case LEVEL_BOTTOM:
				break;
			}
			this.sortSprite(block);
		}
	}

	/**
	 * Drops every entry equal to spr. Unlike removeSprites, spr is cleared even if it was not on
	 * the level.
	 */
	public void removeSprite(Block spr, int level) {
		Block[] block = sprites[level];
		switch (level) {
		default:
			Vector vec = new Vector(block.length);
			for (int i = 0; i < block.length; i++) {
				Block existing = block[i];
				if (!existing.equals(spr))
					vec.addElement(existing);
			}
			spr.clear();
			block = new Block[vec.size()];
			vec.copyInto(block);
			sprites[level] = block;
			switch (level) {
			case LEVEL_NORMAL:
				this.needSortSpr = true;
				break;
			case LEVEL_TOP:
				break;
			case LEVEL_BOTTOM:
				break;
			}
			this.sortSprite(block);
		}
	}


	/**
	 * No clamping. setMapOffset and adjustViewPort do that.
	 */
	public void scrollTo(int x, int y) {
		this.viewX = x;
		this.viewY = y;
	}

	/**
	 * Example: mapRealWidth 640, viewWidth 240, viewX 500 is clamped to 400. viewTileXStart is
	 * then 400>>6=6 and viewTileXSum is 640>>6=10.
	 */
	public final void adjustViewPort() {
		if (viewX < 0)
			viewX = 0;
		if (viewY < 0)
			viewY = 0;
		if (viewX > mapRealWidth - viewWidth)
			viewX = mapRealWidth - viewWidth;
		if (viewY > mapRealHeight - viewHeight)
			viewY = mapRealHeight - viewHeight;

		viewTileXStart = mapTileDiv(viewX);
		viewTileYStart = mapTileDiv(viewY);

		viewTileXSum = mapTileDiv(viewX + viewWidth);
		viewTileYSum = mapTileDiv(viewY + viewHeight);
	}

	/**
	 * drawNormalTile is empty here, so the base map paints only the fill.
	 */
	public void paintMap(Graphics g, int offx, int offy, boolean withNpc) {
		g.setColor2D(bgColor);
		g.fillRect(0, 0, Global.scrWidth, Global.scrHeight);
		this.drawNormalTile(g, 0, 0);
	}


	public void paintRole(Graphics g, int offx, int offy, boolean withNpc) {
	}

	public void sort(Block[] blocks) {
		Block temp;
		for (int i = 0; i < blocks.length; i++) {
			for (int j = i + 1; j < blocks.length; j++) {
				if (blocks[i].getBottomY() > blocks[j].getBottomY()) {
					temp = blocks[i];
					blocks[i] = blocks[j];
					blocks[j] = temp;
				}
			}
		}
	}

	public void drawNormalTile(Graphics g, int offx, int offy) {
		return;
	}

	public void drawBg(Graphics g, boolean bg) {
	}


	/**
	 * Only blocks inScreen for the current viewport are painted. With enableAnpha set, each block
	 * goes through paintBlock, which subclasses can override.
	 */
	public void drawSprites(Block[] mapSprite, Graphics g, int offx, int offy, boolean enableAnpha) {
		Block mapBlock;
		for (int i = 0; i < mapSprite.length; i++) {
			mapBlock = mapSprite[i];
			if (mapBlock.inScreen(viewX, viewY, viewWidth, viewHeight)) {
				if (enableAnpha)
					paintBlock(mapBlock, g, offx, offy);
				else
					mapBlock.paint(g, offx, offy);
			}
		}
	}

	/**
	 * Walks the list by next, painting each role reached after start with isRole passed through.
	 * mapSprite is not read.
	 */
	public void drawSprites(TowerList list, Block[] mapSprite, Graphics g, int offx, int offy, boolean isRole) {
		Role role = list.start;
		while (role.next != null) {
			role = role.next;
			role.paint(g, offx, offy, isRole);
		}
	}

	public void drawSprites(EnemyList list, Block[] mapSprite, Graphics g, int offx, int offy, boolean isRole) {
		Role role = list.start;
		while (role.next != null) {
			role = role.next;
			role.paint(g, offx, offy, isRole);
		}
	}

	public void paintBlock(Block mapBlock, Graphics g, int offx, int offy) {
		mapBlock.paint(g, offx, offy);
	}


	/**
	 * Retries random tiles until canPass accepts one with no walker, then returns {x, y} in tile
	 * units. It never returns if no tile is open.
	 */
	public int[] getAvailablePt() {
		int[] pt = new int[2];
		int x = Tool.getRandomIn(0, tileXSum);
		int y = Tool.getRandomIn(0, tileYSum);
		while (!canPass(null, x, y)) {
			x = Tool.getRandomIn(0, tileXSum);
			y = Tool.getRandomIn(0, tileYSum);
		}
		pt[0] = x;
		pt[1] = y;
		return pt;
	}

	/**
	 * A walker's own tile counts as passable whatever the grid holds. Cells out of range or
	 * non-zero are blocked.
	 */
	public boolean canPass(Role walker, int xTile, int yTile) {
		boolean result = true;
		if (xTile < 0 || yTile < 0 || xTile >= pass[0].length
				|| yTile >= pass.length) {
			result = false;
		} else {
			if (walker == null
					|| (walker.xTile != xTile || walker.yTile != yTile)) {
				if (pass[yTile][xTile] != 0) {
					result = false;
				}
			}
		}
		return result;
	}

	/**
	 * Same as above, but the cell must equal passType exactly; for example, passType 2 passes only
	 * on cells holding 2.
	 */
	public boolean canPass(Role walker, int xTile, int yTile, int passType) {
		boolean result = true;
		if (xTile < 0 || yTile < 0 || xTile >= pass[0].length
				|| yTile >= pass.length) {
			result = false;
		} else {
			if (walker == null
					|| (walker.xTile != xTile || walker.yTile != yTile)) {
				if (pass[yTile][xTile] != passType) {
					result = false;
				}
			}
		}
		return result;
	}

	public boolean getPassable(int xTile, int yTile) {
		return xTile >= 0 && yTile >= 0 && xTile < pass[0].length
				&& yTile < pass.length && (pass[yTile][xTile] == 0);
	}

	/**
	 * Returns -1 for out-of-range tiles.
	 */
	public int getPassType(int xTile, int yTile) {
		return (xTile >= 0 && yTile >= 0 && xTile < pass[0].length
				&& yTile < pass.length) ? pass[yTile][xTile] : -1;
	}

	public boolean isPassType(int xTile, int yTile, int type) {
		return xTile >= 0 && yTile >= 0 && xTile < pass[0].length
				&& yTile < pass.length && (pass[yTile][xTile] == type);
	}


	public final int getCellWidth() {
		return tileWH;
	}

	public final int getCellHeight() {
		return tileWH;
	}

	public final int getRows() {
		return tileYSum;
	}

	public final int getColumns() {
		return tileXSum;
	}

	/**
	 * Example: mapRealWidth 640, viewWidth 240, x 500 gives 400 and x -10 gives 0. The final <=0
	 * checks win, so a map narrower than the view is pinned to 0.
	 */
	public void setMapOffset(int x, int y) {
		int offx = x > 0 ? x : 0;
		int offy = y > 0 ? y : 0;
		if (offx >= mapRealWidth - this.viewWidth)
			offx = mapRealWidth - this.viewWidth;
		if (offy >= mapRealHeight - this.viewHeight)
			offy = mapRealHeight - this.viewHeight;
		if (offx <= 0)
			offx = 0;
		if (offy <= 0)
			offy = 0;
		this.scrollTo(offx, offy);
	}

	/**
	 * Satisfies Saveable without reading or writing any state.
	 */
	@Override
	public void load(DataInputStream din) throws IOException {

	}

	@Override
	public void save(DataBase dataBase) {

	}

	public void readNPC(DataInputStream din, PMap map) throws IOException {

	}

	public void saveNPC(DataBase dataBase, Role role) {

	}

	public void setTime(int time) {

	}

	/**
	 * Arguments are ignored; the call only flags a re-sort.
	 */
	public void sortSpr(Role role, boolean forword) {
		needSortSpr = true;
	}

	public void sortAllSpr() {
		needSortSpr = true;
	}


	/**
	 * Arithmetic shift, i.e. floor division by 64: 130 gives 2 and -1 gives -1. mapTileMul(3)
	 * gives 192.
	 */
	public static int mapTileDiv(int value) {
		return value >> 6;
	}

	public static int mapTileMul(int value) {
		return value << 6;
	}

}
