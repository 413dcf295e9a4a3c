/*
 * Plays frame animations read from .bin action files, optionally drawing from a texture-packer
 * atlas. Static parallel vectors work as reference-counted caches, so players that name the same
 * file or atlas share one ActionGroup or TextureAtlas, and clear() disposes it only when the last
 * holder leaves. Each player keeps its own playback cursor: action index, frame index, time spent
 * on the frame, and loops left. That cursor advances once per playAction call, is drawn by the
 * paint overloads, and is written and read by save/load in a fixed order. Until init has run, ag
 * is null, so playing, painting or querying frames needs a constructor that calls init.
 */
package framework.animation;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import framework.Global;
import framework.Sys;
import framework.storage.DataBase;
import framework.util.Rectangle;
import framework.util.Tool;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Playerr{
    /**
     * The three pack vectors are kept in step by index: one entry holds an atlas path, its
     * TextureAtlas and the number of players using it. Every add or remove touches all three, or
     * lookups by index would pair the wrong atlas and count.
     */
    public static Vector<String>           loadedPackFile     = new Vector<String>();
    public static Vector<TextureAtlas>     loadedPackData     = new Vector<TextureAtlas>();
    public static Vector<Integer>          loadedPackFileSum  = new Vector<Integer>();
    /**
     * Filled only by the three-argument pack constructor when its atlas is not cached yet. Such
     * players have no ActionGroup until init is called on them later.
     */
    public static Vector<Playerr>                  updatePlayerrData = new Vector<Playerr>();
    public static Vector<Image>                    updateImageData   = new Vector<Image>();
    public static Vector<String>                   imagePath         = new Vector<String>();
    
    /**
     * A cache of action files in the same parallel-by-index form, keyed by the file name with its
     * ".bin" suffix added.
     */
    public static Vector<String>                 loadedActionFile    = new Vector<String>();
    public static Vector<ActionGroup>      loadedActionGroup   = new Vector<ActionGroup>();
    public static Vector<Integer>                loadedActionFileSum = new Vector<Integer>();

    public ActionGroup                  ag;

    /**
     * currActionId indexes ag.actions and currentFrameID indexes that action's frames. currLast is
     * the time already spent on the current frame, compared against the frame's lastTime entry.
     */
    public int currActionId;
    public int currLast;
    public int currentFrameID;

    public boolean isEnd = false;
    /**
     * isLastFrame is set when playback wraps from the final frame back to frame 0, and cleared
     * whenever it steps forward.
     */
    public boolean isLastFrame = true;
    public int playCount = 0;
    public boolean isPack = false;
    /**
     * The amount added to currLast on each playAction call. setFps replaces it with 1000 / fps.
     */
    private int  frame_per_mm                        = Sys.FRAME_PER_MM; 
    private boolean centerRotate                  = false;
    private PlayerCallback callback;
    private Object userData; // 用户自由数据
    private float rotateAngle; // 旋转角度
    
	public float scaleX = 1f;
    public float scaleY = 1f;
    
    public TextureAtlas atlas;
    public String atlasPath;
    public String dataPath;
    
    /**
     * 构造函数
     */
    public Playerr(){
    }
    
    public Playerr(String name) {
        isPack = false;
        init( name ,false);
    }

    /**
     * The atlas has to be assigned before init, because init passes it to a newly built
     * ActionGroup. On a cache hit, only the holder count goes up. On a miss, the atlas is loaded
     * and registered with a count of 1.
     */
    public Playerr(String name ,String png) {
        isPack = true;

        String ImageName = Sys.texturePacker + png;
        int i;
        if ((i = loadedPackFile.indexOf(ImageName)) != -1) { // 该图集已经被加载过
            atlas = loadedPackData.elementAt(i);
            atlasPath = loadedPackFile.elementAt(i);
            int sum = loadedPackFileSum.elementAt(i);
            loadedPackFileSum.setElementAt( new Integer(sum + 1) , i);
        } else {
        	atlas = new TextureAtlas( Gdx.files.internal( ImageName) );
        	atlasPath = ImageName;
        	loadedPackFile.addElement(ImageName);
        	loadedPackData.addElement(atlas);     		
        	loadedPackFileSum.addElement( new Integer(1));
       }
       init( name ,false );
    }
    
    /**
     * 图集未加载时，将此对象加入待更新列表，稍后再初始化
     */
    public Playerr(String name ,String png,boolean WithAssetManger) {
        
    	// dataPath keeps the action file name. On a cache miss the atlas is neither loaded nor
    	// registered, and init is skipped, so ag stays null and the player waits in
    	// updatePlayerrData.
    	dataPath = name;
    	isPack = true;

        String ImageName = Sys.texturePacker + png;
        int i;
        if ((i = loadedPackFile.indexOf(ImageName)) != -1) { // 该图集已经被加载过
            atlas = loadedPackData.elementAt(i);
            atlasPath = loadedPackFile.elementAt(i);
            int sum = loadedPackFileSum.elementAt(i);
            loadedPackFileSum.setElementAt( new Integer(sum + 1) , i);
            init( name ,false );
        } else {
        	atlasPath = ImageName;
        	updatePlayerrData.add(this);
       }
    }
    
   /**
	 * 构造函数
	 */
    public Playerr(String name ,boolean centerRotate) {
        isPack = false;
        init(name ,false);
        setCenterRotateMode( centerRotate );
    }

    /**
	 * 构造函数
	 */
    public Playerr(String name ,boolean centerRotate ,boolean freeRotate ) {
        isPack = false;
        init(name ,freeRotate);
        if( freeRotate ) {
            setCenterRotateMode( centerRotate );
        } else {
            setCenterRotateMode( freeRotate );
        }
    }

   /**
	 * 获得动作总数
	 *
	 * @return 动作总数
	 */
    public int getActionSum() {
        return ag.actions.length;
    }

    /**
     * 初始化
     * @param name 文件名
     * @param freeRotate 是否任意旋转角度
     */
    public void init(String name ,boolean freeRotate ) {
        // Appending the suffix makes "hero" and "hero.bin" map to one cache entry.
        if ( !name.endsWith(".bin") ) {
            name += ".bin";
        }

        int i;

        // On a hit, the freeRotate, isPack and atlas arguments are ignored. The shared group keeps
        // the settings it was first built with.
        if ((i = loadedActionFile.indexOf(name)) != -1) { // 该动画文件已经被加载过

        	ActionGroup ag = loadedActionGroup.elementAt(i);
        	int sum = loadedActionFileSum.elementAt(i);
            loadedActionFileSum.setElementAt( new Integer(sum + 1) , i);
            this.ag = ag;
        } else { // 添加一个新文件
        	ActionGroup ag = new ActionGroup(name ,freeRotate ,isPack,atlas);

            this.ag = ag;
            loadedActionFile.addElement(name);
            loadedActionGroup.addElement(ag);
            loadedActionFileSum.addElement( new Integer(1));
        }
        // The group records each player attached to it, and clear() undoes this with removePlayer.
        this.ag.addPlayer(this);
    }

    /**
     * Rewinds to action 0, frame 0. A later playAction copies its count argument into playCount,
     * because playCount is 0 again.
     */
    public void reset() {
        currentFrameID   = 0;
        currLast     = 0;
        currActionId   = 0;
        isEnd        = false;
        isLastFrame  = true;
        playCount    = 0;
    }
    
    /**
     * 执行指定次数
     * 
     * @param num 执行次数
     */
    public void setLoopCount( int num ){

        // A non-zero playCount makes later count arguments to playAction ignored, until the loops
        // run down to 0.
        playCount = num;
    }
        
    /**
	 * 设置播放动画
	 *
	 * @param id 动作ID
	 */
    public void setAction(int id) {
        // Restarts the given action from its first frame but keeps playCount, so any remaining
        // loop count carries over.
        currActionId = id;
        currentFrameID = 0;
        currLast = 0;
        isEnd = false;
    }

    /**
	 * 设置播放动画（指定设置参数）
	 *
	 * @param id 动作ID
	 * @param init 是否重置播放状态
	 */
    public void setAction(int id ,boolean init) {
        currActionId = id;
        if ( init) {
            currentFrameID = 0;
            currLast = 0;
            isEnd = false;
        }
    }

    /**
	 * 一般没有必要使用此接口，除非确实需要改变playCount的数量
	 *
	 * @param id 动作ID
	 * @param count 播放动画的次数
	 */
    public void setAction(int id ,int count) {
        // Unlike the other setAction overloads, this one replaces playCount, so the new count is
        // used even if loops were left.
        currActionId = id;
        playCount = count;

        currentFrameID = 0;
        currLast = 0;
        isEnd = false;
    }

    public void notifyFinish() {
        if(null != callback) {
            callback.callback();
        }
    }

    /**
     * 设置结束回调
     * @param callback
     */
    public void setFinishCallback(PlayerCallback callback) {
        this.callback = callback;
    }

    /**
	 * 播放动画
	 * 注意应该周期调用
	 */
    public void playAction() {
        playAction(currActionId, playCount);
    }

    /**
	 * 播放动画
	 *
	 * @param count 播放动画的次数
	 */
    public void playAction(int count) {
        playAction(currActionId,count);
    }

    /**
	 * 播放动画
	 *
	 * @param id 动画编号
	 * @param count 播放动画的次数
	 */
    public void playAction(int id, int count) {

        // With frame times {80, 80} and a step of 40, the calls go as follows. Calls 1–2 stay on
        // frame 0 (currLast 40, then 80). Call 3 moves to frame 1, and call 5 wraps to frame 0 and
        // decrements playCount. So each frame lasts lastTime / frame_per_mm calls.
        isEnd = false;

        // If the requested action is out of range, the method marks the animation ended and
        // returns without advancing.
        if( id >= ag.actions.length ) {
            isEnd = true;
            return;
        }         

        if ( ag.actions[currActionId].frames.length <= currentFrameID ) {
            isEnd = true;
            return;
        }

        if (currActionId != id) {
            currActionId = id;
            currentFrameID = 0;
            currLast = 0;
        }
        // A count of 0 given while playCount is 0 leaves playCount at 0. After the first wrap it
        // becomes -1 and keeps falling, never equals 0 again, and the action loops with isEnd
        // never set by looping.
        if (playCount == 0) {
            playCount = count;
        }

        boolean needNotifyFinish = false;
        if (currLast >= ag.actions[currActionId].lastTime[currentFrameID]) {
            currLast = 0;

            if (currentFrameID < ag.actions[currActionId].frames.length - 1) {
                currentFrameID++;
                isLastFrame = false;
            } else {
                isLastFrame = true;
                currentFrameID = 0;
                playCount--;
                if (playCount == 0) {
                    isEnd = true;
                    needNotifyFinish = true;
                }
            }
        }
        // The step is added after the frame check, so right after a frame change currLast equals
        // exactly frame_per_mm. isFirstFrame depends on this.
        currLast += frame_per_mm;
        // The callback runs after the cursor is updated, so it sees isEnd true and frame 0, and it
        // may safely call setAction to start something else.
        if(needNotifyFinish) {
            notifyFinish();
        }
    }

    /**
	 * 设置播放速度
	 *
	 * @param fps 每秒多少帧
	 */
    public void setFps(int fps) {
        // Integer division: 30 fps gives 33. An fps above 1000 gives 0, so currLast stops growing,
        // and an fps of 0 throws ArithmeticException.
        frame_per_mm = 1000 / fps;
    }

    /**
	 * 直接绘制动画
	 *
	 * @param g
	 *            画笔
	 */
    public void paint(Graphics g) {
        // Draws the current frame at the screen centre.
        paint(g, Global.scrWidth / 2, Global.scrHeight / 2);
    }

    public void paint(Graphics g, float offx, float offy) {
    		Frame frame = ag.actions[currActionId]. frames[currentFrameID];
    		frame.paintFrame(g, offx, offy);
    }
    
    public void paint(Graphics g, float offx, float offy ,boolean mirrorFlag) {

        Frame frame = ag.actions[currActionId].frames[currentFrameID];

        frame.paintFrame(g, offx, offy ,mirrorFlag,true);
    }
    
    public void paint(Graphics g, float offx, float offy ,float scalex,float scaley) {

        Frame frame = ag.actions[currActionId].frames[currentFrameID];

        frame.paintFrame(g, offx, offy ,scalex,scaley);
    }
     
    public void paint(Graphics g, float offx, float offy,boolean xmirror ,boolean ymirror) {

        Frame frame = ag.actions[currActionId].frames[currentFrameID];
        // Mirroring is done by negating the matching scale factor: -1 flips that axis and 1 leaves
        // it as is.
        if( xmirror && ymirror ) {

            frame.paintFrame(g, offx, offy ,-1.0f,-1.0f);
        } else if( xmirror ) {

            frame.paintFrame(g, offx, offy ,-1.0f,1.0f);
        } else if( ymirror ) {

            frame.paintFrame(g, offx, offy ,1.0f,-1.0f);
        } else {
            frame.paintFrame(g, offx, offy ,1.0f,1.0f);
        }
    }
    
  /**
   * The only paint overload that rotates, and the only one that passes the centerRotate flag on to
   * the frame.
   */
  public void paint(Graphics g, float offx, float offy,boolean xmirror ,boolean ymirror ,int angle,float scalex,float scaley) {

        Frame frame = ag.actions[currActionId].frames[currentFrameID];
        
        if( xmirror && ymirror ) {
            frame.paintFrame(g, offx, offy ,angle,centerRotate ,-scalex,-scaley);
        } else if( xmirror ) {
           frame.paintFrame(g, offx, offy ,angle,centerRotate ,-scalex,scaley);
        } else if( ymirror ) {
           frame.paintFrame(g, offx, offy ,angle,centerRotate ,scalex,-scaley);
        } else {
           frame.paintFrame(g, offx, offy ,angle,centerRotate ,scalex,scaley);
        }
    }
    
    public void paint(Graphics g, float offx, float offy,boolean xmirror ,boolean ymirror ,float scalex,float scaley) {

        Frame frame = ag.actions[currActionId].frames[currentFrameID];
        
        if( xmirror && ymirror ) {
            frame.paintFrame(g, offx, offy ,-scalex,-scaley);
        } else if( xmirror ) {
           frame.paintFrame(g, offx, offy ,-scalex,scaley);
        } else if( ymirror ) {
           frame.paintFrame(g, offx, offy ,scalex,-scaley);
        } else {
           frame.paintFrame(g, offx, offy ,scalex,scaley);
        }
    }

    public void setCenterRotateMode(boolean centerRotate) {
        this.centerRotate = centerRotate;
    }
    
    /**
     * 判断两组碰撞区域在各自偏移后是否相交
     */
    public static boolean isCollision( CollisionArea[] collision1 ,int offx1 ,int offy1
                                     ,CollisionArea[] collision2 ,int offx2 ,int offy2 ) {

        // Tests every pair of areas, one from each array, and returns true on the first overlap. A
        // null or empty array gives false.
        if ( collision1 != null && collision2 != null) {
            CollisionArea c1 ,c2;
            for (int i = 0; i < collision1.length; i++) {
                c1 = collision1[i];
                for (int j = 0; j < collision2.length; j++) {
                    c2 = collision2[j];
                    if(Tool.intersects(c1.x + offx1 ,c1.y + offy1 ,c1.width ,c1.height
                          			 ,c2.x + offx2 ,c2.y + offy2 ,c2.width ,c2.height )) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 判断两组碰撞区域中指定类型的区域在各自偏移后是否相交
     */
    public static boolean isCollision( CollisionArea[] collision1 ,float offx1 ,float offy1 ,int type1
                                     ,CollisionArea[] collision2 ,float offx2 ,float offy2 ,int type2 ) {
        
        if ( collision1 != null && collision2 != null) {
            CollisionArea c1 ,c2;
            for (int i = 0; i < collision1.length; i++) {
                c1 = collision1[i];
                // Only areas whose type equals type1 in the first array, and type2 in the second,
                // are compared.
                if ( c1.type == type1 ) {
                    for (int j = 0; j < collision2.length; j++) {
                        c2 = collision2[j];
                        if ( c2.type == type2 ) {
                            if(Tool.intersects(c1.x + offx1 ,c1.y + offy1 ,c1.width ,c1.height
                                	 		 ,c2.x + offx2 ,c2.y + offy2 ,c2.width ,c2.height)) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
	 * 获得当前帧
	 *
	 * @return 当前帧
	 */
    public Frame getCurrFrame() {
        return ag.actions[currActionId].frames[currentFrameID];
    }

    /**
	 * 获得当前动作中的指定帧
	 *
	 * @return 指定帧
	 */
    public Frame getCurrFrameNext(int frameid) {
        return ag.actions[currActionId].frames[frameid];
    }

    /**
	 * 获得指定帧的矩形区域
	 *
	 * @param frameid 帧号
	 * @return 帧的矩形区域
	 */
    public Rectangle getRectangle(int frameid) {
        return ag.actions[currActionId].frames[frameid].getRectangle();
    }

    /**
	 * 动画是否播放完毕
	 *
	 * @return true：播放完毕 false：正在播放
	 */
    public boolean isEnd() {
        return isEnd;
    }

    /**
     * 当前帧是否为当前动作的最后一帧
     * @return true 表明当前帧是最后一帧
     */
    public boolean isEndKeep() {
        // Based only on the frame index, so it can be true while isEnd is still false.
        return getCurrentFrame() == getFrameSum() - 1;
    }
    
	public void  setEnd( boolean end ) {
		this.isEnd =  end;
	}

    /**
     * 是否是某个动画的最后帧
     * @return 表明动画当前帧是最后一帧
     */
    public boolean isLastFrame() {
        return isLastFrame;
    }


    public void endAction() {
    }

    public Frame getFrame( int no ) {
        // Indexes the group's shared frame table rather than the current action's frame list.
        return ag.frames[no];
    }

    public Action getAction( int no ) {
         return ag.actions[no];
    }
    
    public Action getCurrAction() {
        return ag.actions[currActionId];
    }
    
    /**
     * 清除
     */
    public void clear() {
        // clearPack runs first and on its own, so the atlas count drops even when the action file
        // is not found in the cache.
        int i = loadedActionFile.indexOf(ag.path);

        clearPack();
        
        if ( i == -1) {
            System.err.println("error occurs when clear the Playerr["+ag.path+"]");
        } else {
            int sum = loadedActionFileSum.elementAt(i);
            // Other players still use the group, so only the count drops. At the last holder, the
            // group is removed from all three vectors and cleared.
            if (sum > 1) {
                loadedActionFileSum.setElementAt( new Integer( sum - 1), i);
            } else { // 清除指定位置的图组
                loadedActionFile.removeElementAt(i);
                loadedActionGroup.removeElementAt(i);
                ag.clear();
                loadedActionFileSum.removeElementAt(i);
            }
            ag.removePlayer(this);
        }
    }
    
    private void clearPack() {
         // Players built without an atlas, or deferred ones whose atlas was never registered, have
         // no matching path here, so nothing is released.
         int i = loadedPackFile.indexOf(atlasPath);
         if (i != -1) { // 清除指定位置的图集
        	 int sum = loadedPackFileSum.elementAt(i);
        	 	 	
        	 if (sum > 1) {
                 loadedPackFileSum.setElementAt( new Integer( sum - 1), i);
             } else { 
                 loadedPackFile.removeElementAt(i);
                 loadedPackData.removeElementAt(i);      	
                 // The atlas is disposed only by its last holder. Only this player's reference is
                 // set to null.
                 atlas.dispose();
                 atlas = null;
                 loadedPackFileSum.removeElementAt(i);
             }
         }
    }
    
    public boolean withCollisionBlock( int aniNo ) {

        // Scans every frame of action aniNo and returns on the first area of type 0. Type 1 is
        // checked the same way by withHurtBlock.
        final Action ac = ag.actions[aniNo];
        for( int i = 0 ; i < ac.frames.length ; i++ ) {
            final Frame fm = ac.frames[i];
            for( int j = 0 ; j < fm.collides.length ; j++ ) {
                if( fm.collides[j].type == 0 ) { // 碰撞块
                    return true;
                }
            }
        }
        return false;
    }

    public boolean withHurtBlock( int aniNo ) {

        final Action ac = ag.actions[aniNo];
        for( int i = 0 ; i < ac.frames.length ; i++ ) {
            final Frame fm = ac.frames[i];
            for( int j = 0 ; j < fm.collides.length ; j++ ) {
                if( fm.collides[j].type == 1 ) { // 受伤块
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 清除所有
     */
    public static void clearAll() {
        // Clears every cached group and empties the action-file cache. The atlas cache and
        // players' existing ag references are left as they are.
        for (int i = 0; i < loadedActionGroup.size(); i++) {
            loadedActionGroup.get(i).clear();
        }
        loadedActionFile.removeAllElements();
        loadedActionGroup.removeAllElements();
        loadedActionFileSum.removeAllElements();
    }

    /**
	 * 是否第一帧
	 *
	 * @return true 是第一帧;false 不是第一帧
	 */
    public boolean isFirstFrame() {
        // True only on the call right after a frame change, at this player's own step.
        return currLast == frame_per_mm;
    }

    /**
	 * 获得播放动画的当前帧号
	 *
	 * @return 播放动画的当前帧号
	 */
    public int getCurrentFrame() {
        return currentFrameID;
    }

    /**
	 * 获得当前动画的总帧数
	 *
	 * @return 当前动画的总帧数
	 */
    public int getFrameSum() {
        return ag.actions[currActionId].frames.length;
    }

    /**
	 * 将当前帧设置为最后一帧
	 */
    public void setLastFrame() {
        currentFrameID = getFrameSum() - 1;
    }

    /**
	 * 将当前帧数设置为第一帧
	 */
    public void setFirstFrame() {
        currentFrameID = 0;
    }

    public void save(DataBase dataBase) {
        // load reads these six fields in exactly this order, so the two methods must change
        // together. readShort brings the four numbers back as signed 16-bit values.
        dataBase.putShort(currActionId);
        dataBase.putShort(currentFrameID);
        dataBase.putShort(currLast);
        dataBase.putShort(playCount);
        dataBase.putBool(isEnd);
        dataBase.putBool(isLastFrame);
    }

    public void load(DataInputStream din) throws IOException {
        currActionId = din.readShort();
        currentFrameID = din.readShort();
        currLast = din.readShort();

        playCount = din.readShort();
        isEnd = din.readBoolean();
        isLastFrame = din.readBoolean();
    }
    
    public void setScale(float x,float y) {
       scaleX = x;
       scaleY = y;
    }
    
    public void setUserData( Object data ){
    	userData = data;
    }
    
    public Object getUserData() {
    	return userData;
    }
   
    public void setRotate( float angle ) {
    	rotateAngle = angle;
    }
    
    public float getRotateAngle() {
    	return rotateAngle;
    }
}
