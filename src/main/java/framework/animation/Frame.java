/*
 * Holds one animation frame, made of module placements and collision rectangles read from a binary
 * stream, and draws the modules through Graphics. read sizes every per-module array from one count
 * and links each placement to a Module in the owning ActionGroup's shared table. Because the
 * arrays stay parallel to modules, read must run before any paint or getRectangle call. The paint
 * overloads place modules in different ways: by flip code with frame scale, by rotating module
 * centers around the frame origin, or by plain offset. The collision helpers return stored areas
 * by index, range or type, or return copies shifted by an offset.
 */
package framework.animation;

import framework.Global;
import framework.util.Rectangle;

import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;

public class Frame {
	/** 索引id **/
	public int id;

	/** 模块集合 **/
	public Module[] modules;

	/** 模块集合x位置 **/
	public short[] locx;

	/** 模块集合y位置 **/
	public short[] locy;

	/** 模块集合翻转方式 0:不变,1:y镜像,2:x镜像,3:180度,4:向左90度x镜像,5:向左90度y镜像,6:向右90度x镜像,7:向右90度y镜像 **/
	public byte[] rotate;
	/**
	 * Per-module free-rotation angle, with its reference point in the next two arrays; read fills
	 * these only when the group enables free rotation, otherwise they stay 0.
	 */
	public int[] moduleFreeRotate;
	public int[] moduleFreeRotateRefX;
	public int[] moduleFreeRotateRefY;
	/**
	 * Per-module transparency, scale and scale reference point, read only in free-rotate mode; in
	 * the other mode read sets transparency and scales to 0, not 1.
	 */
	public float[] moduleTransparency;
	public float[] moduleScaleX;
	public float[] moduleScaleY;
	public int[] moduleScaleFefX;
	public int[] moduleScaleFefY;
	
	/** 碰撞区域 **/
	public CollisionArea[] collides;
	
	/**所属帧动画集合**/
	private ActionGroup datas;
	
	/**自由旋转**/
	public int rotateAngle=0;
	/**
	 * Reference point for rotateAngle; this field and the others down to frameScaleRefY keep their
	 * defaults unless the group enables free rotation.
	 */
	public int rotateRefX=0;
	public int rotateRefY=0;
	
	public int buffOffx;
	public int buffOffy;
	
	/**
	 * Defaults of 1 stand for opaque and unscaled when the stream has no frame header; frameScaleX
	 * and frameScaleY multiply every scale passed to the paint overloads.
	 */
	public float transparency=1f;
	public float frameScaleX=1f;
	public float frameScaleY=1f;

	public int frameScaleRefX;

	public int frameScaleRefY;
	
	/**
	 * Parses din in a fixed order: an optional header, a short module count, one record per
	 * module, then a byte collision count and five shorts per area. The layout depends on
	 * datas.enableFreeRotate, so the stream and the group must agree or every later field is
	 * misread. Any exception, including end of stream, is printed and swallowed, leaving the
	 * fields filled so far and the rest null or default.
	 */
	protected void read(int id, DataInputStream din, ActionGroup datas) {
		this.id = id;
		this.datas = datas;
		try {
		 
			// Frame header, present only in free-rotate mode: angle and pivot as shorts,
			// transparency and x/y scale as floats, then the scale pivot as shorts.
			if (datas.enableFreeRotate) {
				rotateAngle = din.readShort();
				rotateRefX = din.readShort();
				rotateRefY = din.readShort();
				transparency=din.readFloat();
				frameScaleX=din.readFloat();
				frameScaleY=din.readFloat();
				frameScaleRefX=din.readShort();
				frameScaleRefY=din.readShort();
			}
			// The count is a signed short; all eleven per-module arrays and modules share this
			// length, which the paint loops rely on when they index them by i.
			int sum = din.readShort();
 
			locx = new short[sum];
			locy = new short[sum];
			rotate = new byte[sum];
			moduleFreeRotate = new int[sum];
			moduleFreeRotateRefX = new int[sum];
			moduleFreeRotateRefY = new int[sum];
			moduleTransparency= new float[sum];
			moduleScaleX= new float[sum];
			moduleScaleY= new float[sum];
			moduleScaleFefX = new int[sum];
			moduleScaleFefY = new int[sum];
			
			modules = new Module[sum];
			int i;
			for (i = 0; i < sum; i++) {
 
				int moduleId = din.readShort();
 
				// moduleId indexes the group's shared module table; an out-of-range id throws and
				// aborts the rest of the read.
				Module m = datas.modules[moduleId];

				locx[i] = din.readShort();
				locy[i] = din.readShort();
				
				// Free-rotate records carry angle, pivot, transparency, scale and scale pivot but
				// no flip byte, so rotate[i] stays 0 and the flip-based paint overloads draw such
				// modules unflipped.
				if (datas.enableFreeRotate) {
					moduleFreeRotate[i] = din.readShort();
					moduleFreeRotateRefX[i] = din.readShort();
					moduleFreeRotateRefY[i] = din.readShort();	
					
					moduleTransparency[i]=din.readFloat();
					moduleScaleX[i]=din.readFloat();
					moduleScaleY[i]=din.readFloat();
					
					moduleScaleFefX[i] = din.readShort();
					moduleScaleFefY[i] = din.readShort();
				}else {
					// Otherwise only a flip code follows, one of the eight values listed on
					// rotate.
					rotate[i] = din.readByte();
					moduleTransparency[i]=0F;
					moduleScaleX[i]=0F;
					moduleScaleY[i]=0F;
				}

				// Stores the shared Module reference, so setModules on this frame changes that
				// Module for every frame that uses it.
				modules[i] = m;
			}
 
			// readByte is signed: a stored count above 127 yields a negative length, the
			// allocation throws, and the catch leaves collides null.
			int colliSum = din.readByte();
			collides = new CollisionArea[colliSum];
			for (i = 0; i < colliSum; i++) {
				CollisionArea colli = new CollisionArea();
				// Fields in stream order: type, x, y, width, height, each a short.
				colli.type = din.readShort();
				colli.x = din.readShort();
				colli.y = din.readShort();
				colli.width = din.readShort();
				colli.height = din.readShort();
				collides[i] = colli;
			}
			
		} catch (Exception e) { 
			e.printStackTrace();
		}
	}
	
	/**
	 * Draws at the screen center taken from Global with scale 1; the 1F arguments select the float
	 * scale overload, not the boolean one.
	 */
	public void paintFrame(Graphics g){
		paintFrame(g,Global.scrWidth/2,Global.scrHeight/2, 1F, 1F);
	}

	/**
	 * 设置模块尺寸，传入-1的值保持不变
	 */
	public void setModules(int id, short width, short height) {
		// -1 keeps the current value for either dimension; id indexes this frame's modules array,
		// not the group table.
		if (width != -1) {
			modules[id].width = width;
		}
		if (height != -1) {
			modules[id].height = height;
		}
	}
	
	/**
	 * Delegates to the flip-aware scale overload with scale 1.
	 */
	public void paintFrame(Graphics g, float offx, float offy) {
		paintFrame(g, offx, offy, 1F, 1F);
	}
	
	public void paintFrame(Graphics g, float offx, float offy,boolean isRotation) {
		// Draws with scale 1 through the flip-aware overload, like the three-argument form.
		paintFrame(g, offx, offy, 1F, 1F);
	}

	public void paintFrame(Graphics g, float offx, float offy, boolean isRole,boolean centerRotate) {
		// Draws only the first module, unscaled with origin 0,0, at its stored offset and passes
		// isRole through to draw; an empty modules array throws ArrayIndexOutOfBoundsException.
		Module m = modules[0]; 
		g.draw(m.textureRegion, offx + locx[0], offy + locy[0],0, 0, m.width, m.height, 1f, 1f,isRole);
	}
	
	/**
	 * 绘制
	 * 
	 * @param g
	 * @param offx
	 * @param offy
	 */
	public void paintFrame(Graphics g, float offx, float offy, float rotateAngle, float scaleX, float scaleY) { 
		// Does not consult the rotate flip codes: each module goes at offx plus its location times
		// the combined scale, and rotateAngle goes straight to draw.
		for (int i = 0; i < modules.length; i++) {
			Module m = modules[i]; 
			float frameScaleX = this.frameScaleX * scaleX;
			float frameScaleY = this.frameScaleY * scaleY;
			g.draw(m.textureRegion, offx + locx[i] * frameScaleX, offy + locy[i] * frameScaleY, 0, m.height, m.width, m.height, frameScaleX, frameScaleY,rotateAngle);
		}
	}
 
	/**
	 * 绘制
	 * 
	 * @param g
	 * @param offx模块位置X轴参考
	 * @param offy模块位置Y轴参考
	 * @param scaleX帧X轴缩放比例
	 * @param scaleY帧Y轴缩放比例
	 */
	public void paintFrame(Graphics g, float offx, float offy, float scaleX, float scaleY) { 
		for (int i = 0; i < modules.length; i++) {
			Module m = modules[i];
			float frameScaleX = this.frameScaleX * scaleX;
			float frameScaleY = this.frameScaleY * scaleY;
			// Module center relative to the frame origin, after scaling; width / 2 is integer
			// division because Module sizes are integral, so a width of 15 gives 7.
			float frameOffX = (locx[i] + (m.width / 2)) * frameScaleX;
			float frameOffY = (locy[i] + (m.height / 2)) * frameScaleY;
			switch (rotate[i]) {
			case 0: 
				// Subtracting half the size while using half the size as origin puts the origin at
				// offx + frameOffX. Example: locx 10, width 20 and scale 2 give frameOffX (10 +
				// 10) * 2 = 40, the middle of the scaled span 20 to 60.
				g.draw(m.textureRegion, offx - m.width / 2 + frameOffX, offy + frameOffY - m.height / 2, m.width / 2,m.height / 2, m.width, m.height, frameScaleX, frameScaleY, 0);
				break;
			case 1: 
				// Codes 1 and 2 each negate one axis scale, mirroring about the module center;
				// code 3 turns 180 degrees instead.
				g.draw(m.textureRegion, offx + frameOffX - m.width / 2, offy + frameOffY - m.height / 2, m.width / 2, m.height / 2,
						m.width, m.height, frameScaleX, -frameScaleY, 0);
				break;
			case 2: 
				g.draw(m.textureRegion, offx + frameOffX - m.width / 2, offy + frameOffY - m.height / 2, m.width / 2, m.height / 2,
						m.width, m.height, -frameScaleX, frameScaleY, 0);
				break;
			case 3: 
				g.draw(m.textureRegion, offx + frameOffX- m.width / 2, offy + frameOffY - m.height / 2, m.width / 2, m.height / 2,
						m.width, m.height, frameScaleX, frameScaleY, 180);
				break;

			/**
			 * 向左90度x镜像 
			 */
			case 4: 
				// Quarter-turn codes treat locx/locy as the corner of a box with width and height
				// swapped, so the center moves to (locx + h/2, locy + w/2) scaled. Example: width
				// 20, height 8, location 0,0, scale 1 gives center (4, 10).
				float moduleCenterX = frameOffX + (m.height / 2 - m.width / 2)*frameScaleX;
				float moduleCenterY = frameOffY - (m.height / 2 - m.width / 2)*frameScaleY; 
				//新坐标 
				float newX = moduleCenterX - m.width / 2;
				float newY = moduleCenterY- m.height / 2;
				// The quotient is negative when exactly one combined scale is negative, that is
				// when the caller mirrors the frame; the two branches negate different axes for
				// that case and for the unmirrored one.
				if(frameScaleX/frameScaleY<0){
					g.draw(m.textureRegion, offx + newX, offy + newY, m.width / 2, m.height / 2, m.width, m.height, -frameScaleX, frameScaleY, 270); 
				}else{
					g.draw(m.textureRegion, offx + newX, offy + newY, m.width / 2, m.height / 2, m.width, m.height, frameScaleX, -frameScaleY, 270);	 
				}
				break;

			/**
			 * 向左90度y镜像 
			 */
			case 5:
				moduleCenterX = frameOffX + (m.height / 2 - m.width / 2)*frameScaleX;
				moduleCenterY = frameOffY - (m.height / 2 - m.width / 2)*frameScaleY;
				// 新坐标
				newX = moduleCenterX - m.width / 2;
				newY = moduleCenterY - m.height / 2;
				if(frameScaleX/frameScaleY<0){
					g.draw(m.textureRegion, offx + newX, offy + newY, m.width / 2, m.height / 2, m.width, m.height, frameScaleX, frameScaleY, 90); 
				}else{  
					g.draw(m.textureRegion, offx + newX, offy + newY, m.width / 2, m.height / 2, m.width, m.height, -frameScaleX, -frameScaleY, 90);	
				}
				break;

			/**
			 * 向右90度x镜像 待定 
			 */
			case 6:
				// This expands to the same swapped-box center as frameOffX and frameOffY plus the
				// shift used by codes 4 and 5; codes 6 and 7 differ from those only in draw angle
				// and sign choices.
				moduleCenterX = (locx[i] * frameScaleX) + (m.width / 2 * frameScaleX) + (m.height / 2 - m.width / 2)*frameScaleX;
				moduleCenterY = (locy[i] * frameScaleY) + (m.height / 2 * frameScaleY) - (m.height / 2 - m.width / 2)*frameScaleY;
				// 新坐标
				newX = moduleCenterX - m.width / 2;
				newY = moduleCenterY - m.height / 2;
				if(frameScaleX/frameScaleY<0){
				    g.draw(m.textureRegion, offx + newX, offy + newY, m.width / 2, m.height / 2, m.width, m.height, frameScaleX, frameScaleY, 270);
				}else{
				   g.draw(m.textureRegion, offx + newX, offy + newY, m.width / 2, m.height / 2, m.width, m.height, -frameScaleX, -frameScaleY, 270);	
				}
				break;

			/**
			 * 向右90度y镜像 待定 
			 */
			case 7: 
 				moduleCenterX = (locx[i] * frameScaleX) + (m.width / 2 * frameScaleX) + (m.height / 2 - m.width / 2)*frameScaleX;
				moduleCenterY = (locy[i] * frameScaleY) + (m.height / 2 * frameScaleY) - (m.height / 2 - m.width / 2)*frameScaleY;
				// 新坐标
				newX = moduleCenterX - m.width / 2;
				newY = moduleCenterY - m.height / 2;
				if(frameScaleX/frameScaleY<0){
					g.draw(m.textureRegion, offx + newX, offy + newY, m.width / 2, m.height / 2, m.width, m.height, -frameScaleX, frameScaleY, 90);
				}else{
					g.draw(m.textureRegion, offx + newX, offy + newY, m.width / 2, m.height / 2, m.width, m.height, frameScaleX, -frameScaleY, 90);	
				}
				break;
			}
		}
	}

	/**
	 * 
	 * 指定旋转轴心旋转
	 * 
	 * @param g
	 * @param offx
	 * @param offy
	 * @param angle
	 * @param scaleX
	 * @param scaleY
	 */
	public void paintFrame(Graphics g, float offx, float offy, float angle, boolean centerRotate,float scaleX, float scaleY) {
		float moduleCenterX, moduleCenterY;
		for (int i = 0; i < modules.length; i++) {
			Module m = modules[i];
			float frameScaleX = this.frameScaleX * scaleX;
			float frameScaleY = this.frameScaleY * scaleY;
			switch (rotate[i]) {
			case 0: 
				moduleCenterX = (locx[i] + (m.width / 2)) * frameScaleX;
				moduleCenterY = (locy[i] + (m.height / 2)) * frameScaleY;	
				// Polar form of the module center: len is its distance from the frame origin, and
				// alpha is its angle minus angle converted to radians by the pi/180 factor.
				// Example: center (10, 0) and angle 90 give alpha -pi/2 and a new center (0, -10),
				// from which half the module size is subtracted to get the draw position.
				double len = Math.sqrt(moduleCenterX * moduleCenterX + moduleCenterY * moduleCenterY);
				double alpha = Math.atan2(moduleCenterY, moduleCenterX) - 0.017453292F * angle;
				float newX = (float) (Math.cos(alpha) * len) - m.width / 2;
				float newY = (float) (Math.sin(alpha) * len) - m.height / 2;
				g.draw(m.textureRegion, offx + newX, offy + newY, m.width / 2,m.height / 2, m.width, m.height,frameScaleX,frameScaleY, angle);
				break;
			case 1: 
				moduleCenterX = (locx[i] + (m.width / 2)) * frameScaleX;
				moduleCenterY = (locy[i] + (m.height / 2)) * frameScaleY;
				len = Math.sqrt(moduleCenterX * moduleCenterX + moduleCenterY* moduleCenterY); 
				alpha = Math.atan2(moduleCenterY, moduleCenterX) - 0.017453292F * angle;
				newX = (float) (Math.cos(alpha) * len) - m.width / 2;
				newY = (float) (Math.sin(alpha) * len) - m.height / 2;
				g.draw(m.textureRegion, offx + newX, offy + newY, m.width / 2, m.height / 2, m.width, m.height, frameScaleX, -frameScaleY, angle);
				break;
			case 2: 
				moduleCenterX = (locx[i] + (m.width / 2)) * frameScaleX;
				moduleCenterY = (locy[i] + (m.height / 2)) * frameScaleY;
				len = Math.sqrt(moduleCenterX * moduleCenterX + moduleCenterY* moduleCenterY); 
				alpha = Math.atan2(moduleCenterY, moduleCenterX) - 0.017453292F * angle;
				newX = (float) (Math.cos(alpha) * len) - m.width / 2;
				newY = (float) (Math.sin(alpha) * len) - m.height / 2;
				g.draw(m.textureRegion, offx + newX, offy + newY, m.width / 2, m.height / 2, m.width, m.height, -frameScaleX, frameScaleY, angle);
				break;
			case 3: 
				moduleCenterX = (locx[i] + (m.width / 2)) * frameScaleX;
				moduleCenterY = (locy[i] + (m.height / 2)) *frameScaleY;
				len = Math.sqrt(moduleCenterX * moduleCenterX + moduleCenterY* moduleCenterY); 
				alpha = Math.atan2(moduleCenterY, moduleCenterX) - 0.017453292F * angle;
				newX = (float) (Math.cos(alpha) * len) - m.width / 2;
				newY = (float) (Math.sin(alpha) * len) - m.height / 2;
				// Code 3 adds 180 to the draw angle instead of negating a scale.
				g.draw(m.textureRegion, offx + newX, offy + newY, m.width / 2, m.height / 2, m.width, m.height, frameScaleX, frameScaleY, angle + 180);
				break;
			/**
			 * 向左90度x镜像 
			 */
			case 4: 
				// Codes 4 to 7 start from the center of the box with width and height swapped, as
				// getRectangle does, and add 270 or 90 to the draw angle.
				moduleCenterX = (locx[i] + (m.height / 2 )) * frameScaleX; // 目前的计算有点问题
				moduleCenterY = (locy[i] + (m.width / 2 )) * frameScaleY;  // 目前的计算有点问题
				len = Math.sqrt(moduleCenterX * moduleCenterX + moduleCenterY* moduleCenterY); 
				alpha = Math.atan2(moduleCenterY, moduleCenterX) - 0.017453292F * angle;
				newX = (float) (Math.cos(alpha) * len) - m.width / 2;
				newY = (float) (Math.sin(alpha) * len) - m.height / 2;
				// Same sign test as the unpivoted overload: exactly one negative combined scale
				// picks the first branch.
				if(frameScaleX/frameScaleY<0){
					g.draw(m.textureRegion, offx + newX, offy + newY, m.width / 2, m.height / 2, m.width, m.height, -frameScaleX, frameScaleY, angle + 270);
				}else{
					g.draw(m.textureRegion, offx + newX, offy + newY, m.width / 2, m.height / 2, m.width, m.height, frameScaleX, -frameScaleY, angle + 270);	
				}
				break;
			/**
			 * 向左90度y镜像 
			 */
			case 5: 
				moduleCenterX = (locx[i] + (m.height / 2 )) * frameScaleX;
				moduleCenterY = (locy[i] + (m.width / 2 )) * frameScaleY;
				len = Math.sqrt(moduleCenterX * moduleCenterX + moduleCenterY* moduleCenterY); 
				alpha = Math.atan2(moduleCenterY, moduleCenterX) - 0.017453292F * angle;
				newX = (float) (Math.cos(alpha) * len) - m.width / 2;
				newY = (float) (Math.sin(alpha) * len) - m.height / 2;
				if(frameScaleX/frameScaleY<0){
					g.draw(m.textureRegion, offx + newX, offy + newY, m.width/ 2, m.height / 2, m.width, m.height,frameScaleX, frameScaleY, angle + 90);
				}else{
					g.draw(m.textureRegion, offx + newX, offy + newY, m.width/ 2, m.height / 2, m.width, m.height,-frameScaleX, -frameScaleY, angle + 90);	
				}
				break;

			/**
			 * 向右90度x镜像 
			 */
			case 6: 
				moduleCenterX = (locx[i] + (m.height / 2 )) * frameScaleX;
				moduleCenterY = (locy[i] + (m.width / 2 )) * frameScaleY; 
				len = Math.sqrt(moduleCenterX * moduleCenterX + moduleCenterY* moduleCenterY); 
				alpha = Math.atan2(moduleCenterY, moduleCenterX) - 0.017453292F * angle;
				newX = (float) (Math.cos(alpha) * len) - m.width / 2;
				newY = (float) (Math.sin(alpha) * len) - m.height / 2;
				if(frameScaleX/frameScaleY<0){
					g.draw(m.textureRegion, offx + newX, offy + newY, m.width / 2,m.height / 2, m.width, m.height, frameScaleX, frameScaleY, angle + 270);
				}else{
					g.draw(m.textureRegion, offx + newX, offy + newY, m.width / 2,m.height / 2, m.width, m.height, -frameScaleX, -frameScaleY, angle + 270);
				}
				break;
 
			/**
			 * 向右90度y镜像 
			 */
			case 7:
				moduleCenterX = (locx[i] + (m.height / 2 )) * frameScaleX;
				moduleCenterY = (locy[i] + (m.width / 2 )) * frameScaleY; 
				len = Math.sqrt(moduleCenterX * moduleCenterX + moduleCenterY* moduleCenterY); 
				alpha = Math.atan2(moduleCenterY, moduleCenterX) - 0.017453292F * angle;
				newX = (float) (Math.cos(alpha) * len) - m.width / 2;
				newY = (float) (Math.sin(alpha) * len) - m.height / 2;
				if(frameScaleX/frameScaleY<0){
					g.draw(m.textureRegion, offx + newX, offy + newY, m.width / 2,m.height / 2, m.width, m.height, -frameScaleX, frameScaleY, angle + 90);
				}else{
					g.draw(m.textureRegion, offx + newX, offy + newY, m.width / 2,m.height / 2, m.width, m.height, frameScaleX, -frameScaleY, angle + 90);
				}
				break;
			}
		}
	}

	/**
	 * Bounding box of the unscaled placements in frame coordinates, with width and height swapped
	 * for codes 4 to 7. Example: a module at (10, 5), 20 wide and 8 high, with code 4 reaches x 18
	 * and y 25. With no modules the int subtractions wrap, giving a 1 by 1 box at
	 * Integer.MAX_VALUE.
	 */
	public Rectangle getRectangle() { 
		int minx = Integer.MAX_VALUE;
		int miny = Integer.MAX_VALUE;
		int maxx = Integer.MIN_VALUE;
		int maxy = Integer.MIN_VALUE; 
		for (int i = 0; i < modules.length; i++) {
			Module m = modules[i];
			byte r = rotate[i];
			minx = Math.min(locx[i], minx);
			miny = Math.min(locy[i], miny);
			maxx = Math.max(locx[i] + (r < 4 ? m.width : m.height), maxx);
			maxy = Math.max(locy[i] + (r < 4 ? m.height : m.width), maxy);
		}
		return new Rectangle(minx, miny, maxx - minx, maxy - miny);
	}

	/**
	 * 返回指定碰撞集合
	 * 
	 * @param id0开始
	 * @return
	 */
	public CollisionArea getCollisionArea(int id) {
		// Returns the stored object itself; an id out of range throws
		// ArrayIndexOutOfBoundsException.
		return collides[id];
	}

	/**
	 * 返回所有碰撞集合
	 * 
	 * @return
	 */
	public CollisionArea[] getCollisionAreas() {
		// Returns the internal array, so writes to its elements change this frame's collision
		// data.
		return collides;
	}

	/**
	 * 返回碰撞集合(指定范围)
	 * 
	 * @param start起始id
	 *            （0开始）
	 * @param end结束id
	 *            （0开始）
	 * @return
	 */
	public CollisionArea[] getCollisionAreas(int start, int end) {
		// end is inclusive: start 2 and end 4 give three areas, collides[2] to collides[4]; end
		// equal to start minus 1 gives an empty array, and anything lower throws
		// NegativeArraySizeException.
		CollisionArea[] area = new CollisionArea[end - start + 1];
		for (int i = start; i < area.length + start; i++) {
			area[i - start] = collides[i];
		}
		return area;
	}

	/**
	 * 返回指定类型的碰撞集合
	 * 
	 * @param type类型
	 * @return
	 */
	public CollisionArea[] getCollisionAreas(int type) {
		// Two passes produce one exactly sized array: the first counts matches and the second
		// copies them in stored order; no match gives an empty array.
		int sum = 0;
		int i;
		for (i = 0; i < collides.length; i++) {
			if (collides[i].type == type) {
				sum++;
			}
		}
		CollisionArea[] area = new CollisionArea[sum];
		sum = 0;
		for (i = 0; i < collides.length; i++) {
			if (collides[i].type == type) {
				area[sum] = collides[i];
				sum++;
			}
		}
		return area;
	}

	/**
	 * 重构碰撞集合
	 * 
	 * @param area碰撞集合
	 * @param offx
	 * @param offy
	 * @return
	 */
	public static CollisionArea[] reformCollisionAreas(CollisionArea[] area,
			int offx, int offy) {
		// Builds a new array whose elements are area[i].clone() with x and y shifted by the
		// offsets; a null element throws NullPointerException.
		CollisionArea[] newArea = new CollisionArea[area.length];
		for (int i = 0; i < area.length; i++) {
			newArea[i] = area[i].clone();
			newArea[i].x += offx;
			newArea[i].y += offy;
		}
		return newArea;
	}

	/**
	 * 重构碰撞集合
	 * 
	 * @param area碰撞集合
	 * @param offx
	 * @param offy
	 * @return
	 */
	public static CollisionArea reformCollisionArea(CollisionArea area,
			int offx, int offy) {
		// Single-area form of the above: clone, then shift x and y.
		CollisionArea newArea = area.clone();
		newArea.x += offx;
		newArea.y += offy;
		return newArea;
	}

	/**
	 * 重构所有碰撞集合
	 * 
	 * @param offx
	 * @param offy
	 * @return
	 */
	public CollisionArea[] getReformedCollisionAreas(int offx, int offy) {
		// Same offset copying as reformCollisionAreas, applied to all of this frame's areas.
		CollisionArea[] area = getCollisionAreas();
		CollisionArea[] newArea = new CollisionArea[area.length];
		for (int i = 0; i < area.length; i++) {
			newArea[i] = area[i].clone();
			newArea[i].x += offx;
			newArea[i].y += offy;
		}
		return newArea;
	}

	/**
	 * 重构碰撞集合
	 * 
	 * @param start起始id
	 *            （0开始）
	 * @param end结束id
	 *            （0开始）
	 * @param offx
	 * @param offy
	 * @return
	 */
	public CollisionArea[] getReformedCollisionAreas(int start, int end,int offx, int offy) {
		// The range is inclusive, as in getCollisionAreas(start, end); each selected area is then
		// copied and offset.
		CollisionArea[] area = getCollisionAreas(start, end);
		CollisionArea[] newArea = new CollisionArea[area.length];
		for (int i = 0; i < area.length; i++) {
			newArea[i] = area[i].clone();
			newArea[i].x += offx;
			newArea[i].y += offy;
		}
		return newArea;
	}

	/**
	 * 重构碰撞集合
	 * 
	 * @param id（0开始）
	 * @param offx
	 * @param offy
	 * @return
	 */
	public CollisionArea getReformedCollisionArea(int id, int offx, int offy) {
		// Copy of one area by index, shifted by the offsets.
		CollisionArea area = getCollisionArea(id);
		CollisionArea newArea = area.clone();
		newArea.x += offx;
		newArea.y += offy;
		return newArea;
	}
	public void paintFrame_center(Graphics g, float offx, float offy, float rotateAngle, float scaleX, float scaleY) {
		// Negating the angle makes the pivot overload compute alpha as atan2 plus the given angle;
		// the false argument selects the seven-parameter boolean overload.
		paintFrame(g, offx,offy,  -rotateAngle,false, scaleX,scaleY);
	}
}
