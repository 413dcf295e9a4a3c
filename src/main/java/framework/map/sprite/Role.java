/*
 * Abstract map sprite that walks by spending pending offsets (moveX, moveY) one speed-sized step
 * per frame, takes its facing from the direction of travel, and picks its animation from a table
 * indexed by facing and stand/move. move() is meant to run once per frame. extraMove may take over
 * the frame. Otherwise a stationary role in A* mode loads the next path tile through aStarMove,
 * and then position, the follow trail, the animation and the tile index are updated in that order.
 * setTarget gives the followed role its trail vectors. collideWith tests either frame collision
 * areas or a tile-distance box.
 */
package framework.map.sprite;

import framework.Sys;
import framework.animation.CollisionArea;
import framework.animation.Playerr;
import framework.entity.Entity;
import framework.map.PMap;
import framework.util.Rectangle;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * @ClassName: Role
 * @Description: 角色实现，地图中有感情色彩的实体
 */
public abstract class Role extends Block implements RoleType,
		Direction {

	protected int action;
	private int direct;// 朝向
	public Playerr anim;
	public boolean targeted;
	public CollisionArea area;
	public String name;

	/**
	 * Trail of recent positions, allocated only by setTarget on the followed role and null
	 * otherwise, which is why setLocation and clearFollowPath check it before use.
	 */
	public Vector<Float> lastLocX;

	public Vector<Float> lastLocY;

	int STAND = 0;
	int MOVE = 1;

	public Playerr anim_lev[] = new Playerr[3];
	// SDK
	public int type = 2;

	protected int areaX = 4, areaY = 4;

	public Role target;

	// Common
	public Entity entity;
	public PMap map;
	public boolean locked;
	public Role next, pre;

	public float moveX, moveY;

	/**
	 * Each entry packs a tile column in the low 16 bits and a tile row in the high 16 bits, as
	 * decoded in aStarMove.
	 */
	public int[] path;
	public int pIndex;
	private int wayPointX = 0, wayPointY = 0;

	public int extrCollideArea;
	private boolean pixCollide;
	public int xTile, yTile;

	private boolean collidable = true;

	// 移动基属性
	protected float speed = 4;

	public float oneMove = speed;

	private boolean aStar = false;

	// 单位在进行一步移动后tile是否发生了变化
	public boolean notifyChangedTile = true;

	protected float baseX, baseY;

	private boolean playActionForce;// 强制播放指定动画

	private int lastAction;// 动画播放完之后动作回归

	// 每个朝向的 {站立, 移动} 动作编号
	private int[][] states = { { 0, 4 }, { 1, 5 }, { 2, 6 }, { 3, 7 } };

	protected Role() {

	}

	public Role(int id, Role target, Entity entity, PMap map) {
		setTarget(target);
		this.entity = entity;
		this.map = map;
		this.id = id;
		// Uses the x and y this object already holds, since no location has been set yet at this
		// point.
		setBaseLoc(x, y);
		init();
	}

	public final void paint(Graphics g, int offx, int offy) {
		if (isVisible()) {
			drawBody(g, offx, offy);
		}
	}

	public void drawBody(Graphics g, int offx, int offy) {
		anim.paint(g, x - offx, getBottomY() - offy);
	}


	public final void paint(Graphics g, int offx, int offy, boolean isRole) {
		if (isVisible()) {
			drawBody(g, offx, offy, isRole);
		}

	}

	public void drawBody(Graphics g, int offx, int offy, boolean isRole) {
		anim.paint(g, x - offx, getBottomY() - offy, isRole);
	}

	public boolean firePressed() {
		return false;
	}

	protected void playAniState(PMap map) {
		// A forced action plays until the animation reports its end, then resetAction restores the
		// action that was playing before it.
		if (playActionForce == true) {
			anim.playAction();
			if (anim.isEnd()) {
				resetAction();
			}
		} else {
			// With the default table, facing 1 while moving gives action 5 and facing 1 while
			// standing gives 1; -1 is passed as the loop count.
			anim.playAction(states[direct][action], -1);
		}

	}

	public boolean couldSetDirect() {
		return direct < 4&&playActionForce==false;
	}

	public float getBottomY() {
		return y + depth;
	}

	public final void move(PMap map) {
		if (!extraMove(map)) {
			if (isStand()) {
				if (aStar) {
					aStarMove(map);
				}

			}
			boolean currFrameMoved = false;
			int currDirect = direct;
			
			float x = this.x;
			float y = this.y;
			
			float newX = this.x;
			float newY = this.y;

			// A full step is taken while at least one speed unit remains, and the remainder snaps
			// to the waypoint. With speed 4 and moveY 10 the role moves +4, then +4, then jumps to
			// wayPointY and moveY becomes 0.
			if (moveY >= getSpeed()) {
				newY += getSpeed();// 更新我的坐标
				if (currFrameMoved == false)
					currDirect = 2;
				currFrameMoved = true;// 当前帧走过
				map.sortSpr(this, true);

				
				moveY -= getSpeed();
			} else if (moveY <= -getSpeed()) {
				newY -= getSpeed();// 更新我的坐标
				if (currFrameMoved == false)
					currDirect = 0;
				currFrameMoved = true;// 当前帧走过
				map.sortSpr(this, false);
				moveY += getSpeed();
			} else if (moveY > 0) {
				newY = wayPointY;
				moveY = 0;
				if (currFrameMoved == false)
					currDirect = 2;
				currFrameMoved = true;// 当前帧走过
			} else if (moveY < 0) {
				newY = wayPointY;
				moveY = 0;
				if (currFrameMoved == false)
					currDirect = 0;
				currFrameMoved = true;// 当前帧走过
			}
			// The facing is set here without checking currFrameMoved, so a diagonal step always
			// ends facing left or right.
			if (moveX >= getSpeed()) {
				newX += getSpeed();// 更新我的坐标
				currDirect = 1;
				currFrameMoved = true;// 当前帧走过
				moveX -= getSpeed();
			} else if (moveX <= -getSpeed()) {
				newX -= getSpeed();// 更新我的坐标
				currDirect = 3;
				currFrameMoved = true;// 当前帧走过
				moveX += getSpeed();
			} else if (moveX > 0) {
				newX = wayPointX;
				moveX = 0;
				currDirect = 1;
				currFrameMoved = true;
			} else if (moveX < 0) {
				newX = wayPointX;
				moveX = 0;
				currDirect = 3;
				currFrameMoved = true;// 当前帧走过
			}
			// This is ignored while a forced action plays, so the facing stays put until that
			// action ends.
			setDirect(currDirect);
			if (currFrameMoved) {
				action = MOVE;
				this.x = newX;
				this.y = newY;
				if (targeted) {
					lastLocX.addElement(newX);
					lastLocY.addElement(newY);
					// The trail is capped at about one tile's worth of steps; if tileWH were 32
					// and speed 4, it would keep 8 points and drop the oldest.
					final float maxTrail = PMap.tileWH / getSpeed();
					if (lastLocX.size() > maxTrail) {
						lastLocX.removeElementAt(0);
						lastLocY.removeElementAt(0);
					}
				}
			} else {
				action = STAND;
			}
		}
		playAniState(map);
		updateTile();
	}

	public boolean aStarMove(PMap map) {
		if (path != null && pIndex < path.length) {
			// Converts the packed tile to pixels and adds half a tile to aim at the tile centre;
			// the entry 0x00030005 gives column 5, row 3.
			int nextx = PMap.mapTileMul(path[pIndex] & 0xffff)
					+ (PMap.tileWH >> 1);
			int nexty = PMap.mapTileMul(path[pIndex] >>> 16)
					+ (PMap.tileWH >> 1);
			wayPointX = nextx;
			wayPointY = nexty;
			// The test uses the tile the role stands on now; if that tile fails, the whole path is
			// dropped.
			if (!map.canPass(this, PMap.mapTileDiv((int) x),
					PMap.mapTileDiv((int) y))) {
				clearWayPoint();
				return false;
			}
			// This stores the full offset to the tile centre, which move() then spends step by
			// step.
			moveX = nextx - x;
			moveY = nexty - y;
			pIndex++;
			return true;
		}
		return false;
	}

	protected boolean extraMove(PMap map) {
		return false;
	}

	public void setRect() {
		// Size comes from frame 0, so anim must already be loaded.
		final Rectangle r = anim.getFrame(0).getRectangle();
		width = (int) r.width;
		height = (int) r.height;
	}

	public void setCollidable(boolean c) {
		collidable = c;
	}

	public void setPixCollide(boolean b) {
		pixCollide = b;
	}

	public boolean collidable() {
		// The global Sys.NPC_COLLIDABLE switch must also be on.
		return isVisible() && collidable && Sys.NPC_COLLIDABLE;
	}

	public void clearFollowPath() {
		if (lastLocX != null) {
			lastLocX.removeAllElements();
			lastLocY.removeAllElements();
		}
		moveY = 0;
		moveX = 0;
	}

	public void clear() {
		if (anim != null) {
			anim.clear();
			anim = null;
		}
	}

	public void reload() {
		init();
	}

	// ==================共有接口==========================

	public boolean isStand() {
		return moveX == 0 && moveY == 0;
	}

	public void setSpeed(float f) {
		// Pending offsets are dropped but path and pIndex remain, so in A* mode the role next
		// heads for the following path tile.
		if (speed != f) {
			speed = f;
			oneMove = f;
			resetMovement();
		}
	}

	private void resetMovement() {
		moveX = 0;
		moveY = 0;
	}

	public float getSpeed() {
		return speed;
	}

	/**
	 * Each call gives the target new, empty trail vectors.
	 */
	public void setTarget(Role t) {
		target = t;
		if (t != null) {
			t.lastLocX = new Vector<>();
			t.lastLocY = new Vector<>();
			t.targeted = true;
		}
	}

	public boolean walkTo(int x, int y) {
		// Success is just whether entity.request returns a non-null path.
		int[] path = entity.request(this, x, y);
		if (path != null)
			return true;
		return false;
	}

	public boolean canWalkTo(int x, int y) {
		return entity.testRequest(this, x, y) != null;
	}

	public void clearWayPoint() {
		resetMovement();
		path = null;
		pIndex = 0;
	}

	public void setMoveStyle(boolean useAstar) {
		clearWayPoint();
		aStar = useAstar;
	}

	protected void setBaseLoc(float x, float y) {
		baseX = x;
		baseY = y;
	}

	/**
	 * After a teleport the trail is reseeded with the single new point, so a follower does not
	 * trace the jump.
	 */
	public void setLocation(float _x, float _y) {
		super.setLocation(_x, _y);
		// 重新定位tile坐标
		updateTile();
		// 清除之前的跟随坐标
		if (lastLocX != null) {
			lastLocX.removeAllElements();
			lastLocY.removeAllElements();
			lastLocX.addElement(_x);
			lastLocY.addElement(_y);
		}
		setBaseLoc(_x, _y);
	}

	protected void updateTile() {
		final int newXTile = PMap.mapTileDiv((int) (x));
		final int newYTile = PMap.mapTileDiv((int) (y));
		// The flag stays false while the role stays inside the same tile, so it flags only frames
		// that cross a tile boundary.
		if (xTile == newXTile && yTile == newYTile)
			notifyChangedTile = false;
		else {
			notifyChangedTile = true;
			xTile = newXTile;
			yTile = newYTile;
		}
	}

	public boolean inPath() {
		return path != null && pIndex < path.length;
	}

	public boolean isLocked() {
		return locked;
	}

	public abstract void init();// 子类实现

	public void setStateTable(int[][] table) {
		states = table;
	}

	public void setDirect(int dir) {
		if (couldSetDirect()) {
			direct = dir;
		}
	}

	/**
	 * This bypasses couldSetDirect and plays the action whose number equals the facing, not the
	 * states table entry.
	 */
	public void setDirForce(int dir) {
		direct = dir;
		anim.playAction(direct, -1);
	}

	public void playActionForce(int act, int count) {
		// Saved so that resetAction can return to this action once the forced one ends.
		lastAction = anim.currActionId;
		playActionForce = true;
		anim.playAction(act, count);
	}

	private void resetAction() {
		playActionForce = false;
		anim.playAction(lastAction, -1);

	}

	public int getDirect() {
		return direct;
	}

	public int getDistance(Role t) {
		// Euclidean distance truncated to int; an offset of (3, 4) gives 5.
		return (int) (Math.sqrt((x - t.x) * (x - t.x) + (y - t.y)
				* (y - t.y)));
	}

	public int getDistance(float tx, float ty) {
		return (int) (Math.sqrt((x - tx) * (x - tx) + (y - ty) * (y - ty)));
	}

	public boolean inScreen(int viewX, int viewY, int scrWidth, int scrHeight) {
		// Horizontally the sprite spans half its width on each side of x; vertically getBottomY()
		// - depth equals y, so the sprite spans y - height to y.
		if (x + (width >> 1) < viewX)
			return false;
		else if (x - (width >> 1) > viewX + scrWidth)
			return false;
		else if (getBottomY() - depth < viewY)
			return false;
		else if (getBottomY() - depth - height > viewY + scrHeight)
			return false;
		return true;
	}

	public void setEatraCollideArea(int range) {
		extrCollideArea = range;
	}

	public boolean collideWith(Role other) {
		boolean res = false;
		// Only this role's pixCollide flag picks the mode; the other role's flag is not read.
		if (pixCollide) {
			final CollisionArea[] c1 = (anim.getCurrFrame())
					.getCollisionAreas();
			final CollisionArea[] c2 = (other.anim.getCurrFrame())
					.getCollisionAreas();
			if (Playerr.isCollision(c1, x, y, 0, c2, other.x, other.y,
					0)) {
				res = true;
			}
		} else {
			// Coordinates are divided as floats, so the distance is fractional in tiles. With
			// extrCollideArea 1, both axes must be under one tile apart; with 0 the test can never
			// pass.
			if (Math.abs(other.x / PMap.tileWH - x / PMap.tileWH) < extrCollideArea&& Math.abs(other.y/ PMap.tileWH - y/ PMap.tileWH) < extrCollideArea) {
				res = true;
			}
		}
		return res;
	}
	
	private int collideArea =  4;

}
