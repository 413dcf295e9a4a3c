/*
 * Static helpers for a game: random numbers, splitting and wrapping text into display lines,
 * loading images (some from a shared texture-atlas cache), rectangle and point tests, velocity
 * vectors, number and time formatting, and drawing numbers from digit images. Most methods stand
 * alone; the token wrappers build on split and the probability helpers on getRandom. All random
 * values come from the one shared Random. Shared state also lives in VX (the last calcSpeed
 * result), digit (scratch for the digit drawers) and Playerr's atlas lists, which the
 * three-argument getImage reads and extends.
 */
package framework.util;

import cat.platform.android.resource.CatFileReader;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import framework.Global;
import framework.Sys;
import framework.animation.Playerr;

import java.io.DataInputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Tool {
	public static final float GRAVITY_EARTH = 9.8f;
	public static final float M2P = 0.03125f;
	public static final float P2M = 32.0f;
	public static Random random = new Random();
	
	/**
	 * 随机数[0-2^31-1]
	 * 
	 * @return
	 */
	public static int getRandom() {
		// The unsigned shift drops the sign bit, so results cover 0 to 2^31-1 and the modulo
		// callers below never see a negative value.
		return (random.nextInt() >>> 1);
	}

	public static int getRandom(int range) {
		// range must be positive: zero makes the modulo throw ArithmeticException. The result then
		// lies in [0, range).
		return (random.nextInt() >>> 1) % range;
	}

	/**
	 * 随机数[begin-end]
	 * 
	 * @param begin
	 * @param end
	 * @return
	 */
	public static int getRandomIn(int begin, int end) {
		// Both ends are inclusive and end must be at least begin; for begin 3, end 5 the modulo is
		// by 3, giving 3, 4 or 5.
		return getRandom() % (end - begin + 1) + begin;
	}

	/**
	 * 拆分字符串，将原始字符串拆分成字符串数组
	 * 
	 * @param original
	 *            原始字符串
	 * @param regex
	 * @return
	 */
	public static String[] split(String original, String regex) {
		// regex must be non-empty, since indexOf of an empty string returns the start position and
		// the search would not advance. Text with no separator gives a one-element array holding
		// the whole string.
		Vector v = new Vector();
		int index = 0;
		// 记录初始位置
		int startIndex = original.indexOf(regex);
		while (startIndex < original.length() && startIndex != -1) {
			v.addElement(original.substring(index, startIndex));
			index = startIndex + regex.length();
			startIndex = original.indexOf(regex, startIndex + regex.length());
		}
		// index points just past the last separator.
		v.addElement(original.substring(index));
		String str[] = new String[v.size()];
		for (int i = 0; i < v.size(); i++) {
			str[i] = (String) v.elementAt(i);
		}
		return str;
	}

	/**
	 * Greedy per-character wrap: a character joins the current line while the measured width still
	 * fits in length, otherwise the line is flushed and the character starts the next. A character
	 * wider than length on the first pass yields an empty first line; empty src yields one empty
	 * line.
	 */
	public static String[] cutString(Font font, String src, int length) {
		Vector v = new Vector();
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < src.length(); i++) {
			char chr = src.charAt(i);
			if (v.size() > 0) {// 换行
				if (font.stringWidth(sb.toString() + src.charAt(i)) > length) {
					v.addElement(sb.toString());

					sb.delete(0, sb.toString().length());
					sb.append(chr);
				} else {
					sb.append(chr);
				}
			} else {
				if (font.stringWidth(sb.toString() + src.charAt(i)) > length) {

					v.addElement(sb.toString());
					sb.delete(0, sb.toString().length());
					sb.append(chr);
				} else {
					sb.append(chr);
				}
			}
		}
		v.addElement(sb.toString());

		String lines[] = new String[v.size()];
		v.copyInto(lines);
		return lines;
	}

	
	/**
	 * The width limit for a line is picked by the number of lines already emitted, cycling through
	 * the array; with {100, 80} lines alternate 100, 80, 100 wide.
	 */
	public static String[] cutString(Font font, String src, int[] length) {
		Vector v = new Vector();
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < src.length(); i++) {
			char chr = src.charAt(i);
			if (font.stringWidth(sb.toString() + src.charAt(i)) > length[v
					.size()
					% length.length]) {
				
				v.addElement(sb.toString());
				
				sb.delete(0, sb.toString().length());
				sb.append(chr);
			} else {
				sb.append(chr);
			}
		}
		v.addElement(sb.toString());

		String lines[] = new String[v.size()];
		v.copyInto(lines);
		return lines;
	}

	public static String[] cutString(int chrWidth, String src, int length) {
		// Assumes a fixed width for every character. each is the number of characters per line;
		// chrWidth larger than length makes it zero and the division throws. An empty text gives
		// one empty line.
		int each = length / chrWidth;
		int line = src.length() / each
				+ (src.length() % each == 0 && src.length() > 0 ? 0 : 1);
		String result[] = new String[line];
		for (int i = 0; i < result.length - 1; i++) {
			result[i] = src.substring(i * each, (i + 1) * each);
		}
		result[result.length - 1] = src.substring((result.length - 1) * each);
		return result;
	}

	/**
	 * Each token is charged its length plus one trailing space times chrWidth, and a line is
	 * emitted once the running total exceeds length. With chrWidth 10, length 100 and "aaaa bbbb
	 * ccc", totals are 50, 100, 140, giving "aaaa bbbb " and "ccc "; every line ends with a space.
	 */
	public static String[] cutToken(int chrWidth, String src, int length) {
		String[] tokens = split(src, " ");
		Vector vec = new Vector();
		int len = 0;
		StringBuffer str;
		int start = 0;
		for (int i = 0; i < tokens.length; i++) {
			len += (tokens[i].length() + 1) * chrWidth;
			if (len > length) {
				str = new StringBuffer();
				for (int j = start; j < i; j++) {
					str.append(tokens[j]).append(" ");
				}
				vec.addElement(str.toString());
				start = i;
				len = (tokens[i].length() + 1) * chrWidth;
			}
		}
		str = new StringBuffer();
		for (int j = start; j < tokens.length; j++) {
			str.append(tokens[j]).append(" ");
		}
		vec.addElement(str.toString());
		String result[] = new String[vec.size()];
		vec.copyInto(result);
		return result;
	}

	/**
	 * Same wrapping as the space version, but tokens are split on splitter and still rejoined with
	 * a single space.
	 */
	public static String[] cutToken(int chrWidth, String src, int length,
			String splitter) {
		String[] tokens = split(src, splitter);
		Vector vec = new Vector();
		int len = 0;
		StringBuffer str;
		int start = 0;
		for (int i = 0; i < tokens.length; i++) {
			len += (tokens[i].length() + 1) * chrWidth;
			if (len > length) {
				str = new StringBuffer();
				for (int j = start; j < i; j++) {
					str.append(tokens[j]).append(" ");
				}
				vec.addElement(str.toString());
				start = i;
				len = (tokens[i].length() + 1) * chrWidth;
			}
		}
		str = new StringBuffer();
		for (int j = start; j < tokens.length; j++) {
			str.append(tokens[j]).append(" ");
		}
		vec.addElement(str.toString());
		String result[] = new String[vec.size()];
		vec.copyInto(result);
		return result;
	}

	/**
	 * 字符串替换
	 * 
	 * @param source
	 * @param original
	 * @param replace
	 * @return
	 */
	public static String replaceAll(String source, String original,
			String replace) {
		// Searching resumes after the inserted text, so a replacement that contains original is
		// not replaced again.
		int start = 0;
		int len = original.length();
		int index = source.indexOf(original);
		while (index != -1) {
			source = source.substring(start, index) + replace
					+ source.substring(index + len);
			index = source.indexOf(original, index + replace.length());
		}
		return source;
	}

	/**
	 * Adds the .png extension when missing; on a load failure the error is printed and null is
	 * returned.
	 */
	public static Image getImage(String path) {
		Image image;
		if (!path.endsWith(".png")) {
			path += ".png";
		}
		try {
			image = Image.createImage(path);
		} catch (IOException e) {
			e.printStackTrace();
			if (Sys.ENABLE_LOG)
				System.out.println("error loading[png] " + path);
			image = null;
		}
		return image;
	}

	/**
	 * Loads path exactly as given, with no extension added, and returns null on failure.
	 */
	public static Image getImage(String path, String name) {
		Image image;
		try {
			image = Image.createImage(path);
		} catch (IOException e) {
			e.printStackTrace();
			if (Sys.ENABLE_LOG)
				System.out.println("error loading[png] " + path);
			image = null;
		}
		return image;
	}

	/**
	 * 
	 * @param path
	 * @param imageName
	 *            界面图片名称 eg:dui
	 * @param packT
	 *            plist文件名称 eg:eat
	 * @return
	 */
	public static Image getImage(String path, String imageName, String packT) {
		// Playerr keeps three parallel Vectors indexed alike: atlas file names, loaded atlases and
		// use counts. A known atlas is reused and its count raised by one; a new one is loaded
		// from internal files and appended to all three with count 1.
		Image image;
		TextureAtlas packImages = null;
		String pack = Sys.texturePacker + packT;
		String s;
		int index = Playerr.loadedPackFile.indexOf(pack);
		if (index != -1) {
			packImages = Playerr.loadedPackData
					.elementAt(index);
			s = Playerr.loadedPackFile.elementAt(index);
			int sum = Playerr.loadedPackFileSum
					.elementAt(index).intValue();

			Playerr.loadedPackFileSum.setElementAt(new Integer(sum + 1),
					index);
		} else {
			packImages = new TextureAtlas(Gdx.files.internal(pack));
			Playerr.loadedPackFile.addElement(pack);
			Playerr.loadedPackData.addElement(packImages);
			Playerr.loadedPackFileSum.addElement(new Integer(1));
		}

		image = new Image(packImages.findRegion(imageName), path);

		return image;

	}
	public static DataInputStream getDataInputStream(String path) {
		return new DataInputStream((CatFileReader.read(path).read()));
	}

	/**
	 * 判断是否相交
	 * 
	 * @param x1
	 * @param y1
	 * @param width1
	 * @param height1
	 * @param x2
	 * @param y2
	 * @param width2
	 * @param height2
	 * @return
	 */
	public static boolean intersects(int x1, int y1, int width1, int height1,
			int x2, int y2, int width2, int height2) {
		// Compares the distance between centres with half the summed sizes, so touching edges
		// count as intersecting. With x1 0, x2 10 and both widths 10, hspace is 10 and (20) >> 1
		// is 10, so it returns true; odd sizes are halved with truncation.
		int hspace = Math.abs((width1 >> 1) + x1 - ((width2 >> 1) + x2));

		int vspace = Math.abs((height1 >> 1) + y1 - ((height2 >> 1) + y2));

		return hspace <= width1 + width2 >> 1 && vspace <= height1 + height2 >> 1;
	}

	/**
	 * Float form of the centre-distance test, with exact halves.
	 */
	public static boolean intersects(float x1, float y1, float width1,
			float height1, float x2, float y2, float width2, float height2) {
		float hspace = Math.abs(width1 / 2 + x1 - (width2 / 2 + x2));

		float vspace = Math.abs(height1 / 2 + y1 - (height2 / 2 + y2));

		return hspace <= (width1 + width2) / 2
				&& vspace <= (height1 + height2) / 2;
	}

	/**
	 * 点是否在矩形内
	 * 
	 * @param x
	 * @param y
	 * @param pX
	 * @param pY
	 * @param width
	 * @param height
	 * @return
	 */
	public static boolean inside(int x, int y, int pX, int pY, int width,
			int height) {
		// Negative width or height rejects; zero is allowed. Both edges are inclusive: x must lie
		// in [pX, pX + width] and y in [pY, pY + height].
		return (width | height) < 0 ? false : x < pX ? false : y < pY ? false
				: x < pX ? false : x > pX + width ? false : y < pY ? false
						: !(y > pY + height);
	}

	/**
	 * 点是否在矩形内
	 * 
	 * @param x
	 * @param y
	 * @param pX
	 * @param pY
	 * @param width
	 * @param height
	 * @return
	 */
	public static boolean inside(float x, float y, float pX, float pY,
			float width, float height) {
		// Unlike the int form, a zero width or height rejects; edges are inclusive.
		return width <= 0 ? false : height <= 0 ? false : x < pX ? false
				: y < pY ? false : x < pX ? false : x > pX + width ? false
						: y < pY ? false : y > pY + height ? false : true;
	}

	/**
	 * A null rectangle gives false. The left and top edges are inclusive but the right and bottom
	 * are exclusive, so a zero-size rectangle contains no point.
	 */
	public static boolean inside(float x, float y, Rectangle r) {
		if (r != null) {
			float w = r.width;
			float h = r.height;
			float x1 = r.x;
			float y1 = r.y;
			if (w < 0 || h < 0) {
				return false;
			}
			if (x >= x1 && y >= y1) {
				w += x1;
				h += y1;
				return (w < x1 || w > x) && (h < y1 || h > y);
			}
		}
		return false;
	}

	/**
	 * 判断是否全包含
	 * 
	 * @param x
	 * @param y
	 * @param width
	 * @param height
	 * @param x1
	 * @param y1
	 * @param width1
	 * @param height1
	 * @return
	 */
	public static boolean contains(int x, int y, int width, int height,
			int x1, int y1, int width1, int height1) {
		// True when the second rectangle lies wholly inside the first, edges shared. For the outer
		// (0,0,10,10), the inner (2,2,8,8) fits with right edge 10, while (2,2,9,8) reaches 11 and
		// fails.
		int w = width;
		int h = height;
		int w1 = width1;
		int h1 = height1;
		if ((w | h | w1 | h1) < 0) {
			// At least one of the dimensions is negative...
			return false;
		}
		if (x1 < x || y1 < y) {
			return false;
		}
		w += x;
		w1 += x1;
		// A right edge not beyond its left edge means a zero width or an int overflow, and the
		// test is adjusted for that case.
		if (w1 <= x1) {
			// X overflow..
			if (w >= x || w1 > w) {
				return false;
			}
		} else {
			if (w >= x && w1 > w) {
				return false;
			}
		}
		h += y;
		h1 += y1;
		if (h1 <= y1) {
			if (h >= y || h1 > h) {
				return false;
			}
		} else {
			if (h >= y && h1 > h) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Distance from (x0,y0) to the segment, not the infinite line. For the segment (0,0)-(4,0) and
	 * point (2,3): a is 4, b and c are √13, Heron gives area 6, and 2*6/4 is 3.
	 */
	public static double pointToLine(float x1, float y1, float x2, float y2,
			float x0, float y0) {
		double space = 0;
		double a, b, c;
		// 线段的长度
		a = lineSpace(x1, y1, x2, y2);
		// (x1,y1)到（x0,y0）的距离
		b = lineSpace(x1, y1, x0, y0);
		// (x2,y2)到（x0,y0）的距离
		c = lineSpace(x2, y2, x0, y0);
		// A point on either endpoint returns 0; a segment of near-zero length returns the distance
		// to its first endpoint.
		if (c <= 0.000001 || b <= 0.000001) {
			space = 0;
			return space;
		}
		if (a <= 0.000001) {
			space = b;
			return space;
		}
		// An angle at an endpoint of 90 degrees or more means that endpoint is nearest, so its
		// distance is returned instead of the triangle height.
		if (c * c >= a * a + b * b) {
			space = b;
			return space;
		}
		if (b * b >= a * a + c * c) {
			space = c;
			return space;
		}
		// 半周长
		double p = (a + b + c) / 2;
		// 海伦公式求面积
		double s = Math.sqrt(p * (p - a) * (p - b) * (p - c));
		// 返回点到线的距离（利用三角形面积公式求高）
		space = 2 * s / a;
		return space;
	}

	// 计算两点之间的距离
	private static double lineSpace(float x1, float y1, float x2, float y2) {
		return Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
	}

	/**
	 * 1/p的概率
	 * 
	 * @return
	 */
	public static boolean getProb(int p) {
		// True with probability about 1/p; p must be nonzero.
		return (getRandom() % p) == 0;
	}

	/**
	 * getRandomIn(0, t) yields t+1 values, p of which pass, so p=1, t=1 gives one half.
	 */
	public static boolean getProb(int p, int t) {
		return getRandomIn(0, t) < p;
	}

	/**
	 * Bitwise integer square root rounded down, one bit pair per step; sqrt(10) is 3.
	 */
	public static final long sqrt(long y) {
		long x = y;
		long z = 0;
		for (long r = 0x4000000000000000L; r > 0; r >>= 2) {
			if (x >= z + r) {
				x -= z + r;
				z = (z >> 1) + r;
			} else {
				z >>= 1;
			}
		}
		return z;
	}

	/**
	 * nextInt can be negative, so the remainder may be -1, 0 or 1; only 0 gives true.
	 */
	public static boolean getRandomBoolean() {
		return random.nextInt() % 2 == 0;
	}

	/**
	 * Velocity components plus an angle in degrees, filled by the getSpeed methods.
	 */
	public static class Speed {

		public float speedX = (float) 0.0;// X轴方向上的速度

		public float speedY = (float) 0.0;// Y轴方向上的速度

		public double angle;// 与正上方90度方向的夹角

	}

	/**
	 * 设置方向
	 * 
	 * @param x1
	 * @param y1
	 * @param x2
	 * @param y2
	 * @param linerSpeed
	 * @return
	 */
	public static Speed getSpeed(float x1, float y1, float x2, float y2,
			float linerSpeed) {
		// Gives a velocity of magnitude linerSpeed pointing from (x1,y1) toward (x2,y2). From
		// (0,0) to (3,4) at 5: Angle is atan(4/3), about 53.13 degrees, so speedX is 3 and speedY
		// is 4 with no sign flips.
		double Angle = 0.0;
		Speed ghostSpeed = new Speed();// 新建变量
		float x = x1 - x2;
		float y = y1 - y2;
		// When the points share an x value, Angle is 90 degrees and speedY is negated below if y1
		// is greater. Two identical points give zero speed.
		if (x == (float) 0.0) {
			ghostSpeed.speedX = (float) 0.0;
			if (y == (float) 0.0) {
				ghostSpeed.speedY = (float) 0.0;
			} else {
				ghostSpeed.speedY = linerSpeed;
				Angle = Math.PI / 2;
			}
		} else {
			// The absolute ratio keeps Angle in the first quadrant; the direction comes only from
			// the sign flips that follow.
			Angle = Math.atan(Math.abs(y / x));
			ghostSpeed.speedX = (float) (Math.cos(Angle) * linerSpeed);
			ghostSpeed.speedY = (float) (Math.sin(Angle) * linerSpeed);
		}

		if (x > 0) {// 对幽灵的X轴方向上的速度进行修正
			ghostSpeed.speedX = -ghostSpeed.speedX;
		}
		if (y > 0) {// 对幽灵的Y轴方向上的速度进行修正
			ghostSpeed.speedY = -ghostSpeed.speedY;
		}

		// Angle lies between 0 and 90 degrees here, so the stored angle ends between -90 and 0;
		// the (3,4) example stores about -36.87.
		ghostSpeed.angle = (Math.toDegrees(Angle));// 记录幽灵与正下方的夹角
		if (ghostSpeed.angle < 0) {// 幽灵与正竖直方向夹角为负
			ghostSpeed.angle = ghostSpeed.angle + 90;
		} else {// 幽灵与正竖直方向夹角非负
			ghostSpeed.angle = ghostSpeed.angle - 90;
		}
		return ghostSpeed;// 返回速度
	}

	/**
	 * Truncated distance, e.g. 5 for (0,0) and (3,4); the squares are computed in int before
	 * widening to long.
	 */
	public static int getDistance(int x1, int y1, int x2, int y2) {
		return (int) sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
	}

	/**
	 * 获取速度
	 * 
	 * @param x1
	 * @param y1
	 * @param angle
	 * @param linerSpeed
	 * @return
	 */
	public static Speed getSpeed(float x1, float y1, double angle,
			float linerSpeed) {
		// angle is in degrees; cos(180-angle) equals -cos(angle), so angle 0 gives speedX
		// -linerSpeed and angle 90 gives speedY linerSpeed. x1 and y1 do not affect the result.
		Speed ghostSpeed = new Speed();
		ghostSpeed.angle = angle - 90;
		ghostSpeed.speedX = (float) (Math.cos(Math.toRadians(180 - angle)) * linerSpeed);
		ghostSpeed.speedY = (float) (Math.sin(Math.toRadians(180 - angle)) * linerSpeed);
		return ghostSpeed;
	}

	/**
	 * Milliseconds to h:mm:ss with hours not wrapped: 3725000 gives h 1, m (62+60)%60 = 2, s 5, so
	 * "1:02:05".
	 */
	public static String mmToTime(int t) {
		int h = t / (3600 * 1000);
		int m = (t / (60 * 1000) + 60) % 60;
		int s = (t / 1000 + 60) % 60;
		StringBuffer buffer = new StringBuffer();
		buffer.append(h);
		buffer.append(":");
		buffer.append(m < 10 ? "0" + m : "" + m);
		buffer.append(":");
		buffer.append(s < 10 ? "0" + s : "" + s);
		return buffer.toString();
	}

	/**
	 * 每隔三个字符，插入一个“，”
	 * 
	 * 
	 * @param num_t
	 * @return
	 */

	public static String getNumStr(int num_t) {
		// Builds the string one character at a time and inserts commas into it.
		String str = num_t + "";
		Vector chr = new Vector();
		for (int i = 0; i < str.length(); i++) {
			chr.addElement(new Character(str.charAt(i)));
		}
		// Commas go in from the right every three characters; for 1234567 they land at index 4
		// then 1, giving "1,234,567". Working right to left keeps the earlier positions valid.
		int i = str.length() - 3;
		while (i > 0) {

			chr.insertElementAt(new Character(','), i);
			i -= 3;
		}
		String dst = "";
		for (int i1 = 0; i1 < chr.size(); i1++) {

			dst += chr.elementAt(i1);
		}
		return dst;
	}

	/**
	 *  num数值保留几位小数
	 * @param scint 保留几位小数点位数
	 * @param num 所保留的数
	 * @return
	 */
	public static float scaleNum(int scint, float num) {
		// The float widens to its exact binary value before rounding half up; scaleNum(2, 1.234f)
		// gives 1.23.
		BigDecimal bd = new BigDecimal(num);
		return bd.setScale(scint, BigDecimal.ROUND_HALF_UP).floatValue();
	}

	/**
	 * 画黑屏
	 * */
	public static void drawBlackScreen(Graphics g, int askState, int nextState) {
		/* 切换页面 */
		if (askState != nextState) {
			// The whole screen is blacked out only while the requested state differs from the next
			// one.
			g.setColor2D(0x000000);
			g.fillRect(0, 0, Global.scrWidth, Global.scrHeight);
		}
	}

	// 最近一次calcSpeed的结果
	public static float[] VX;

	/**
	 * 求出一处跳转到另一处的速度，保存在数组中
	 * 
	 * @param x
	 * @param y
	 * @param tox
	 * @param toy
	 * @param linerSpeed
	 * @return 保存了速度的数组
	 */
	public static float[] calcSpeed(float x, float y, float tox, float toy,
			float linerSpeed) {
		// Splits linerSpeed across the axes by Manhattan distance, so |vx|+|vy| equals linerSpeed:
		// (0,0) to (3,1) at 8 gives 6 and 2. Each call replaces VX with a new array, which is also
		// the one returned.
		VX = new float[2];
		float xdis = tox - x;
		float ydis = toy - y;
		// Identical points make tdis zero, and float division then yields NaN components rather
		// than throwing.
		float tdis = Math.abs(xdis) + Math.abs(ydis);
		VX[0] = xdis / tdis * linerSpeed;
		VX[1] = ydis / tdis * linerSpeed;
		return VX;
	}
	/**
	 * Scratch index shared by both digit drawers; each character minus '0' picks a texture, so
	 * num_ must hold only digits.
	 */
	private static int digit;
	/**
	 * With pw or ph zero, digits start at pointX + d and step by ziw. Otherwise they are centred
	 * in a pw by ph box with d between them: pw 100, ziw 10, d 2 and three digits span 34,
	 * starting 33 past pointX at 33, 45 and 57.
	 */
	public static void drawNum(Graphics g, TextureRegion[] shuziT, String num_, int pointX, int pointY,
			int ziw, int zih, int pw, int ph, int d) {

		/**
		 * 数字图片，从0到9
		 */

		if (pw == 0 || ph == 0) {
			// No gap is added between digits here; d only offsets the whole row.
			for (int i = 0; i < num_.length(); i++) {
				digit = num_.charAt(i) - '0';
				g.draw(shuziT[digit],(i * ziw) + pointX + +d,pointY);
			}
		} else {
			float l = (float) num_.length();
			for (int i = 0; i < num_.length(); i++) {
				digit = num_.charAt(i) - '0';
				// Centers the digits within a pw-wide box: l digits of ziw with d between them.
				g.draw(shuziT[digit],pointX+ (pw / 2 - (l * ziw + (l - 1) * d) / 2)
						+((ziw + d) * i),(ph - zih) / 2 + pointY);	
			}
		}

	}

	/**
	 * Draws each digit region at 1.5 times its size, centred in the pw by ph box, with the
	 * vertical offset taken from the scaled height.
	 */
	public static void drawNum_da(Graphics g, TextureRegion[] shuziT, String num_, int pointX, int pointY,
			int ziw, int zih, int pw, int ph, int d) {

		/**
		 * 数字图片，从0到9
		 */
		float l = (float) num_.length();
		for (int i = 0; i < num_.length(); i++) {
			digit = num_.charAt(i) - '0';
			// Drawn at 1.5 scale, so the spacing and centering use the scaled size.
			g.draw(shuziT[digit],pointX
					+ ((pw / 2) - (l * ziw * 1.5f + (l - 1) * d) / 2) + ((ziw * 1.5f + d) * i),(ph - zih * 1.5f) / 2 + pointY,0,0,shuziT[digit].getRegionWidth(),
					shuziT[digit].getRegionHeight(),1.5f,1.5f,0);
		}

	}

}
