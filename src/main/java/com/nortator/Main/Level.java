/*
 * Reads level.bin into static arrays: first a count and one type byte per column, then a row count
 * and five ints per row.
 */
package com.nortator.Main;

import framework.Sys;
import framework.util.Tool;

import java.io.DataInputStream;

public class Level
{
	public static Level.levelBean[] datas;

	public static int[] types;

	public static final int BYTE = 0;
	public static final int SHORT = 1;
	public static final int INT = 2;
	public static final int STRING = 3;

	public static class levelBean
	{
		/**
		 * 管道
		 */
		public int level;
		/**
		 * 敌人ID
		 */
		public int id;
		/**
		 * 时轴
		 */
		public int time;
		/**
		 * 轨迹ID
		 */
		public int track;
		/**
		 * 方向
		 */
		public int direction;

	}

	public static void load()
	{
		String path = Sys.defRoot + "level.bin";
		try (DataInputStream din = Tool.getDataInputStream(path))
		{

			// The type codes are stored but do not drive parsing; every row is read as five ints.
			int len = din.readInt();
			types = new int[len];
			{
				for (int i = 0; i < types.length; i++)
				{
					types[i] = din.readByte();
				}
			}

			len = din.readInt();
			datas = new levelBean[len];
			for (int i = 0; i < datas.length; i++)
			{
				levelBean row = new levelBean();
				// Level numbers are 1-based in the file and stored 0-based, e.g. 1 becomes 0.
				row.level = din.readInt() - 1;
				row.id = din.readInt();
				row.time = din.readInt();
				row.track = din.readInt();
				row.direction = din.readInt();
				datas[i] = row;
			}
		}
		catch (Exception e)
		{
			// On any read failure the trace is printed, and datas keeps only the rows filled
			// before the failure.
			e.printStackTrace();
		}
	}
}
