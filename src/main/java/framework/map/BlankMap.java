/*
 * Loads a map from a .map stream and paints it as a background fill, a background layer, tiles and
 * a foreground layer. Its loader reads more of the stream than the base loader does: base map,
 * NPCs, events, an auto-script count byte, and then a background/foreground section that ends with
 * the background colour. Building it with a map name loads the map straight away, then widens the
 * view to the whole map size instead of the screen size.
 */
package framework.map;

import framework.Global;
import framework.Sys;
import framework.map.sprite.EnemyList;
import framework.map.sprite.TowerList;
import framework.util.Tool;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;

public class BlankMap extends PMap {
	public BlankMap(MapManager manager) {
		super(manager);
		// Fresh lists bound to this map replace the ones created by the base class field
		// initialisers.
		towerList = new TowerList(this);
		enemyList = new EnemyList(this);
		this.mm = manager;
	}

	public BlankMap(MapManager manager, String mapName, int bornX, int bornY, boolean movieMode, boolean executeAutoScript, int pIndex) {
		this(manager);
		loadMap(mapName, bornY, bornY, movieMode, executeAutoScript);
		// Set after loading because loadBaseMap resets the view size to the screen size.
		this.viewWidth = mapRealWidth;
		this.viewHeight = mapRealHeight;
	}


	public void loadMap(String mapName, int bornX, int bornY, boolean movieMode,
			boolean executeAutoScript) {
		mm.game.repaint();
		if (!mapName.endsWith(".map"))
			mapName += ".map";
		this.mapName = mapName;
		DataInputStream din = Tool.getDataInputStream(Sys.mapRoot
				+ mapName);
		release();
		cleared = false;
		enemyList.removeAll();
		towerList.removeAll();
		excitableBlock.removeAllElements();
		hittableBlock.removeAllElements();
		enemyList.removeAll();
		towerList.removeAll();
		// The reads below must stay in this order, because each one consumes the next section of
		// the stream.
		try (din) {
			loadBaseMap(din);

			adjustViewPort();

			loadNpc(din);

			loadEvent(din);

			// auto script count, not used
			din.readByte();

			loadBgNFg(din);
			needSortSpr = true;
			// In movie mode the map loads without making the manager the game's current system.
			if (!movieMode) {
				if (mm.equals(mm.game.currSubSys)) {
					mm.game.setCurrSys(mm, -1, false, false, true);
				} else {
					mm.game.setCurrSys(mm, -1, true, true, true);
				}
			}

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void paintMap(Graphics g, int offx, int offy, boolean withNpc) {
		// Offsets and withNpc are ignored here. drawBg(true) paints beneath the tiles and
		// drawBg(false) paints over them.
		g.setColor2D(bgColor);
		g.fillRect(0, 0, Global.scrWidth, Global.scrHeight);
		this.drawBg(g, true);
		this.drawNormalTile(g, 0, 0);
		this.drawBg(g, false);
	}



	public void paintRole(Graphics g, int offx, int offy, boolean withNpc) {
	}

}
