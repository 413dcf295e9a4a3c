/*
 * Reads enemy stats from enemydate.bin into static arrays: an int count and that many bytes for
 * types, then an int count and that many records. types and datas stay null until load has run.
 */
package com.nortator.enemy;

import framework.Sys;
import framework.util.Tool;

import java.io.DataInputStream;

public class EnemyDate
{

	public static final int BYTE = 0;
	public static final int SHORT = 1;
	public static final int INT = 2;
	public static final int STRING = 3;

	public static int[] types;

	public static class enemydateBean
	{
 public int id,type,score,hp;
 public float speed;
	}

	public static enemydateBean[] datas;

	public static void load()
	{
		String path = Sys.defRoot + "enemydate.bin";

		try (DataInputStream din = Tool.getDataInputStream(path))
		{
			int len = din.readInt();
			types = new int[len];
			for (int i = 0; i < types.length; i++)
				types[i] = din.readByte();

			int dataLen = din.readInt();
			datas = new enemydateBean[dataLen];
			for (int i = 0; i < dataLen; i++)
			{
				enemydateBean row = new enemydateBean();
	
				// Each record is int id, int type, float speed, int score and int hp, in that
				// order; reading them in another order would misalign every later field.
				row.id = din.readInt();
				row.type = din.readInt();
				// Stored speed is scaled by 1.5 on load, so 2.0 in the file becomes 3.0.
				row.speed = din.readFloat()*1.5f;
				row.score = din.readInt();
				row.hp = din.readInt();
	
				datas[i] = row;
			}
		}
		catch (Exception e)
		{
			// On a read failure the error is only printed, and datas keeps the rows read so far
			// with null for the rest.
			e.printStackTrace();
		}
	}
}
