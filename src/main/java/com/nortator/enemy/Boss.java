/*
 * Boss enemy driven by a state number: 0 patrols sideways, 1 plays a hit reaction, 2 fades out,
 * and 5 plays the forced-death animation. Logic first picks the animation for the current state,
 * then runs that state's movement and transitions, and last maps the position onto the minimap.
 * isHit_Normal moves it from 0 to 1 and takes 100 life per hit. Once life falls under 100, the hit
 * path ends in a gold drop and the fade.
 */
package com.nortator.enemy;

import cat.platform.android.resource.SoundPlayer;

import com.nortator.Main.MainGame;

import framework.Global;
import framework.animation.Playerr;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Boss extends Enemy
{
	Playerr enemy;

	boolean isNudged = false;
	boolean isPauseSet = false;

	float Alth;

	float map_x = 0;
	float map_y = 0;
	Image map;

	boolean isShow = true;

	public Boss(Playerr _enemy, float _x, float _y, int _direction, float _speed, int _score, int _life, Image _map)
	{
		enemy = _enemy;

		x = _x;
		y = _y;

		direction = _direction;
		speed = _speed;

		isDead = false;
		state = 0;
		life = _life;
		Alth = 1f;
		isCheck = false;

		score = _score;
		map = _map;
		whatDead = false;
		isfirst = false;
	}

	@Override
	public void render(Graphics g)
	{
		if (state == 2)
		{
			g.setColor(1, 1, 1, Alth);
		}
		if (direction == 0)
		{
			enemy.paint(g, x, y);
		}
		else
		{
			enemy.paint(g, x, y, true, false, 0, 1f, 1f);
		}

		// Restores full opacity so the fade alpha set above doesn't carry over to whatever is
		// drawn next.
		g.setColor(1, 1, 1, 1);
	}

	@Override
	public void Logic()
	{
		switch (state)
		{
		case 0:
			enemy.playAction(0, 1);
			break;
		case 1:
			// life has already been cut by the hit, so a hit that leaves it below 100 plays action
			// 2 instead of action 1.
			if (life < 100)
			{
				enemy.playAction(2, 1);
			}
			else
			{
				enemy.playAction(1, 1);
			}
			break;
		case 2:
			enemy.playAction(3, 1);
			break;
		case 5:
			enemy.playAction(2, 1);
			break;
		}

		switch (state)
		{
		case 0:
			if (!Global.ElasticityBirdTime)
			{

				if (direction == 0)
				{
					x -= speed;

					// Walking past the spawn edge removes the boss with no gold, and whatDead
					// marks this kind of exit.
					if (x < Global.CreatEnemyLeft)
					{
						isDead = true;
						whatDead = true;
					}
				}
				else
				{
					x += speed;

					if (x > Global.CreatEnemyRight)
					{
						isDead = true;
						whatDead = true;
					}
				}

			}
			break;

		case 1:
			// isNudged and isPauseSet make the 5-pixel nudge toward the hero and the pause happen only
			// once per hit animation.
			if (enemy.getCurrentFrame() == 0 && !isNudged)
			{
				if (y >= MainGame.intance.hero.HeroY)
				{
					y -= 5;
				}
				else
				{
					y += 5;
				}

				isNudged = true;
			}

			if (enemy.getCurrentFrame() == 0 && !isPauseSet)
			{
				Global.Pause_EndTime = 2;
				isPauseSet = true;
			}

			if (enemy.isEndKeep())
			{
				isNudged = false;
				isPauseSet = false;

				if (life < 100)
				{
					state = 2;
					MainGame.intance.enemyManager.create_Gold(x, y, score);
				}
				else
				{

					state = 0;
				}
			}
			break;

		case 2:
			// At 0.033 per call the fade from 1 reaches 0 on the 31st call, since 30 calls still
			// leave 0.01.
			Alth -= 0.033f;
			if (Alth <= 0)
			{
				isDead = true;
				// The kill counts toward entry 12 of Global.ChengJiu only while its [12][1] slot
				// is 0 and the boss didn't leave by the screen edge.
				if (Global.ChengJiu[12][1] == 0 && !whatDead)
				{
					Global.ChengJiu[12][0] += 1;
				}
			}
			break;

		case 5:
			if (enemy.isEndKeep())
			{
				state = 2;
				MainGame.intance.enemyManager.create_Gold(x, y, score);
			}
			break;
		}

		// position on the minimap
		int w = Global.CreatEnemyRight - Global.CreatEnemyLeft;
		int h = 1600;
		// Maps the spawn range onto the minimap width, and y from -560 to 1040 onto its height.
		// For example, x at CreatEnemyLeft gives map_leftX, and y = 440 gives map_leftY plus 0.625
		// of map_H.
		map_x = (x - Global.CreatEnemyLeft) * Global.map_W / w + Global.map_leftX;
		map_y = (y + 560) * Global.map_H / h + Global.map_leftY;

	}

	@Override
	public boolean dead()
	{

		return isDead;
	}

	@Override
	public boolean isHit_ElasticityBird(float x, float y)
	{
		return false;
	}

	@Override
	public boolean isHit_Normal(float heroX, float heroY)
	{
		if (state == 0)
		{
			float dy = y - heroY;
			float dx = x - heroX;

			// Only a patrolling boss can be hit, and its radius is 50 beyond the usual hero range.
			// Example: life 250 drops to 150 on the first hit and the boss goes back to state 0
			// after the reaction. The second hit leaves 50, hides it from the minimap and leads to
			// gold and the fade.
			if (Math.sqrt(dy * dy + dx * dx) < Global.hero_CollisionRange + 50)
			{
				life -= 100;
				if (life < 100)
				{
					isfirst = true;
					isShow = false;
				}
				state = 1;
				if (Global.isPlayMusic)
				{
					SoundPlayer.play(13, true);

					SoundPlayer.play(10, true);
				}
				return true;
			}

		}
		return false;
	}

	@Override
	public void Setdead()
	{
		// Skips the hit reaction: state 5 plays action 2 to its end, then drops gold and fades
		// like a normal kill.
		isfirst = true;
		isShow = false;
		state = 5;
	}

	@Override
	public void render_map(Graphics g)
	{
		if (isShow)
			g.drawImage(map, map_x, map_y, 0);
	}

	@Override
	public boolean getLianJi()
	{
		return isfirst;
	}

}
