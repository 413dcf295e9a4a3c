/*
 * Reads levelscore.bin into static arrays: a count with one type byte per column, then a row count
 * and seven ints per row. It has the same layout as Level.load, but with a longer row.
 */
package com.nortator.Main;

import framework.Sys;
import framework.util.Tool;

import java.io.DataInputStream;

public class Levelscore
{
	public static Levelscore.levelscoreBean[] datas;

	public static int[] types;

	public static final int BYTE = 0;
	public static final int SHORT = 1;
	public static final int INT = 2;
	public static final int STRING = 3;

	public static class levelscoreBean
	{
		/**
		 * 关卡ID
		 */
		public int id;
		/**
		 * 通关时间
		 */
		public int time;
		/**
		 * 每轨最低输出
		 */
		public int lowest;
		/**
		 * 通关后的得分百分比1
		 */
		public int one;
		/**
		 * 通关后的得分百分比2
		 */
		public int two;
		/**
		 * 通关后的得分百分比3
		 */
		public int three;
		/**
		 * 总分
		 */
		public int total;

	}

	public static void load()
	{
		String path = Sys.defRoot + "levelscore.bin";
		try (DataInputStream din = Tool.getDataInputStream(path))
		{

			int len = din.readInt();
			types = new int[len];
			{
				for (int i = 0; i < types.length; i++)
				{
					// The type codes are kept for callers; the row layout below is fixed and does
					// not depend on them.
					types[i] = din.readByte();
				}
			}

			len = din.readInt();
			datas = new levelscoreBean[len];
			for (int i = 0; i < datas.length; i++)
			{
				levelscoreBean row = new levelscoreBean();
				// Unlike Level, no field is shifted; the values are stored exactly as read.
				row.id = din.readInt();
				row.time = din.readInt();
				row.lowest = din.readInt();
				row.one = din.readInt();
				row.two = din.readInt();
				row.three = din.readInt();
				row.total = din.readInt();
				datas[i] = row;
			}
		}
		catch (Exception e)
		{
			// On failure the trace is printed, and datas holds only the rows read before the
			// failure.
			e.printStackTrace();
		}
	}
}
