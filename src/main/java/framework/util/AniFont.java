package framework.util;

import framework.animation.Playerr;

import javax.microedition.lcdui.Graphics;

public class AniFont {
	public char[] chrAniStr;
	public int chrAniWidth;
	public int chrAniHeight;

	public int realWidth;
	public int realHeight;

	public float scale = 1.0f;
	public Playerr ani;
	// 显示的字符数
	public int drawNum = 0;

	/**
	 * 
	 * @param ani
	 *            字符动画
	 * @param chrAniStr
	 *            图片中所包含的字符列表
	 * @param chrAniWidth
	 *            字符宽度
	 * @param chrAniHeight
	 *            字符高度
	 */
	public AniFont(Playerr ani, char[] chrAniStr, int chrAniWidth,
			int chrAniHeight) {
		this.ani = ani;
		// Real size is taken from the first module, so all glyph frames are assumed to match it.
		this.realWidth = ani.ag.modules[0].width;
		this.realHeight = ani.ag.modules[0].height;
		this.chrAniStr = chrAniStr;
		this.chrAniWidth = chrAniWidth;
		this.chrAniHeight = chrAniHeight;
	}

	public void setScale(float fscale) {
		this.scale = fscale;
	}

	/**
	 * 画字符串
	 * 
	 * @param g
	 *            绘画的画布
	 * @param str
	 *            绘画的字符串
	 * @param x
	 *            坐标x
	 * @param y
	 *            坐标y
	 * @param anchor
	 *            锚点（参照点）
	 */
	public void drawString(Graphics g, String str, float x, float y, int anchor) {
		char[] strChrs = str.toCharArray();

		char c;
		float xAdd = 0;
		float yAdd = 0;
		// Frames are drawn from their centre, so the top-left position is moved by half a glyph
		// before anchor shifts.
		x += realWidth / 2;
		y += realHeight / 2;
		// 水平 对齐
		if ((anchor & 1) != 0) {
			// Centre alignment shifts left by half the string width, e.g. 5 chars of width 10 move
			// (4*10)/2 plus half a glyph.
			x -= (strChrs.length - 1) * chrAniWidth / 2 + realWidth / 2;
		} else if ((anchor & 8) != 0) {
			x -= (strChrs.length - 1) * chrAniWidth + realWidth;
		}
		// 垂直 对齐
		if ((anchor & 2) != 0) {
			y -= realHeight / 2;
		} else if ((anchor & 0x20) != 0
				|| (anchor & 0x40) != 0) {
			y -= realHeight;
		}
		for (int i = 0; i < strChrs.length; i++) {

			c = Character.toLowerCase(strChrs[i]);
			for (int k = 0; k < chrAniStr.length; k++) {
				// Characters with no frame at index k are skipped and take no horizontal space.
				if (chrAniStr[k] == c && ani.getFrameSum() > k) {
					ani.getFrame(k).paintFrame(g, x + xAdd, y + yAdd, false);
					xAdd += (float) chrAniWidth;
					break;
				}
				// Space is detected on the first table pass, so a space listed in chrAniStr is
				// never drawn from a frame.
				if (c == ' ')// 空格
				{
					// 第一个空格
					if (xAdd != 0) {
						xAdd += (float) chrAniWidth;
					}
					break;
				}
			}
		}
	}

	/**
	 * 画字符
	 * 
	 * @param g
	 *            绘画的画布
	 * @param c
	 *            绘画的字符
	 * @param x
	 *            坐标x
	 * @param y
	 *            坐标y
	 * @param anchor
	 *            锚点（参照点）
	 */
	public void drawChar(Graphics g, char c, int x, int y, int anchor) {
		c = Character.toLowerCase(c);
		x += realWidth / 2;
		y += realHeight / 2;

		// 水平 对齐
		if ((anchor & 1) != 0) {
			x -= realWidth / 2;
		} else if ((anchor & 8) != 0) {
			x -= realWidth;
		}
		// 垂直 对齐
		if ((anchor & 2) != 0) {
			y -= realHeight / 2;
		} else if ((anchor & 0x20) != 0
				|| (anchor & 0x40) != 0) {
			y -= realHeight;
		}

		for (int k = 0; k < chrAniStr.length; k++) {
			if (chrAniStr[k] == c) {
				ani.getFrame(k).paintFrame(g, x, y, false);
				break;
			}
		}
	}

	/**
	 * 逐字显示字串，每次调用多显示一个字符
	 * 
	 * @param _str
	 *            字串
	 * @return 全部字符都已显示时返回true
	 */
	public boolean drawMsg(Graphics g, String _str, int x, int y, int $lineMax,
			int $vMax) {
		// 初始化
		String str = _str;

		// 按照一行宽度，将一个字串分成多行字串
		String[] infos = Tool.cutString(chrAniWidth, str, $lineMax);

		// Each call reveals one more character; drawNum is never reset here, so the caller must
		// zero it for a new message.
		drawNum++;

		// 打印字符
		int baseX = x;
		int baseY = y;

		int offX = baseX;
		int offY = baseY;

		g.setColor2D( 0xffffffff);

		int fontHeight = chrAniHeight;

		int strLen = 0;
		int drawed = 0;
		for (int i = 0; i < infos.length; i++) {
			for (int j = 0; j < infos[i].length(); j++) {
				char c = infos[i].charAt(j);

				// Anchor 20 is top-left in the Graphics anchor flags, so no alignment shift is
				// applied.
				drawChar(g, c, offX, offY, 20);
				offX += chrAniWidth;
				strLen++;
				drawed++;
				// Returns as soon as drawNum characters are drawn; true once every character is
				// drawn.
				if (drawed == drawNum) {
					return drawed == str.length();
				}
			}

			offX = baseX;
			// Lines advance by the glyph height set at construction, not the measured frame
			// height.
			offY += fontHeight;
		}
		return true;

	}

	public void clear() {
		ani.clear();
		ani = null;
		chrAniStr = null;
	}
}
