/*
 * Bomb-throwing enemy run as a state machine in Logic. State 0 walks and 4 plays the throw, then
 * spawns a bomb; 1 walks after the throw. States 2 and 3 are hit reactions from 0 and 1, 5 is
 * death during a throw, 8 fades out and 10 is the forced-death path. isHit_Normal starts throws
 * when the hero comes near and applies 100 damage on contact. Gold goes through the enemy manager
 * before the fade or death, and each Logic call ends by updating the minimap position.
 */
package com.nortator.enemy;

import cat.platform.android.resource.SoundPlayer;

import com.nortator.Main.MainGame;

import framework.Global;
import framework.animation.Playerr;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class EnemyBomb extends Enemy
{
	Playerr enemy;

	boolean isNudged = false;
	boolean isPauseSet = false;
	/**
	 * left and right record that the hero has already come within range on that side, so each side
	 * gets at most one throw roll.
	 */
	boolean left = false;
	boolean right = false;

	float Alth;

	float map_x = 0;
	float map_y = 0;
	Image map;

	Random ran = new Random();

	boolean isShow = true;

	public EnemyBomb(Playerr _enemy, float _x, float _y, int _direction, float _speed, int _score, int _life, Image _map)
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

		score = _score;
		isCheck = false;
		map = _map;

		whatDead = false;
		isfirst = false;

	}

	@Override
	public void render(Graphics g)
	{
		if (state == 8)
		{
			g.setColor(1, 1, 1, Alth);
		}
		if (direction == 0)
		{
			enemy.paint(g, x, y);
		}
		else
		{
			enemy.paint(g, x, y, true, false, 0, 1, 1);
		}

		g.setColor(1, 1, 1, 1);
	}

	@Override
	public void Logic()
	{
		switch (state)
		{
		case 0:
			enemy.playAction(0, 1);

			if (!Global.ElasticityBirdTime)
			{

				if (direction == 0)
				{
					x -= speed;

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

			enemy.playAction(1, 1);

			if (!Global.ElasticityBirdTime)
			{

				if (direction == 0)
				{
					x -= speed;

					// Unlike state 0, leaving past the edge here does not set whatDead.
					if (x < Global.CreatEnemyLeft)
					{
						isDead = true;
					}
				}
				else
				{
					x += speed;

					if (x > Global.CreatEnemyRight)
					{
						isDead = true;
					}
				}

			}

			break;
		case 2:

			enemy.playAction(2, 1);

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

			// When the animation ends and life is still at least 100, the enemy stays in state 2
			// and the animation keeps repeating; isNudged is never reset here.
			if (enemy.isEndKeep())
			{
				if (life < 100)
				{

					MainGame.intance.enemyManager.create_Gold(x, y, score);
					state = 8;
				}
			}
			break;
		case 3:
			enemy.playAction(3, 1);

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
			// Here the pause starts on frame 1 and is set to 3, where state 2 uses frame 0 and 2.
			if (enemy.getCurrentFrame() == 1 && !isPauseSet)
			{
				Global.Pause_EndTime = 3;
				isPauseSet = true;
			}

			if (enemy.isEndKeep())
			{
				isNudged = false;
				isPauseSet = false;
				// With life still 100 or more the enemy stays in state 3, which isHit_Normal no
				// longer reacts to.
				if (life < 100)
				{
					MainGame.intance.enemyManager.create_Gold(x, y, score);
					state = 8;
				}
			}

			break;

		case 4:
			enemy.playAction(4, 1);
			if (enemy.isEndKeep())
			{
				// After the throw the enemy itself shifts 30 pixels forward and 50 down, and the
				// bomb starts from there at the enemy's speed. Example: direction 0, speed 2 at
				// (500, 100) puts enemy and bomb at (470, 150) with bomb velocity (-2, 0).
				state = 1;
				float sp_x, sp_y;
				if (direction == 0)
				{
					sp_x = -speed;

					x -= 30;
					y += 50;
				}
				else
				{
					sp_x = speed;

					x += 30;
					y += 50;
				}
				sp_y = 0;
				MainGame.intance.enemyManager.create_Bomb(x, y, sp_x, sp_y);
			}
			break;
		case 5:
			if (enemy.isEndKeep())
			{
				// A hit during the throw ends here once the animation finishes: life is forced to
				// -100 and the enemy is removed at once, with no fade.
				isDead = true;
				life = -100;
				MainGame.intance.enemyManager.create_Gold(x, y, score);
			}
			enemy.playAction(5, 1);
			break;

		case 8:
			Alth -= 0.033f;
			// The fade reaches 0 on the 31st call at 0.033 per call, but removal also needs life
			// below 100.
			if (Alth <= 0)
			{
				if (life < 100)
				{
					isDead = true;
				}
			}
			enemy.playAction(8, 1);
			break;

		case 10:
			// Setdead path: plays action 3 to its end, then drops gold and fades.
			enemy.playAction(3, 1);
			if (enemy.isEndKeep())
			{
				state = 8;
				MainGame.intance.enemyManager.create_Gold(x, y, score);
			}
			break;

		}

		// position on the minimap
		int w = Global.CreatEnemyRight - Global.CreatEnemyLeft;
		int h = 1600;
		map_x = (x - Global.CreatEnemyLeft) * Global.map_W / w + Global.map_leftX;
		// Same mapping as the boss. For example, with a spawn range of 0 to 2000, x = 500 lands a
		// quarter of map_W right of map_leftX.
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
		if (state == 0 || state == 1 || state == 4)
		{
			float dy = y - heroY;
			float dx = x - heroX;

			// Within 240 pixels horizontally, a walking enemy rolls once per side. On true it
			// enters the throw state, and either way that side's flag is set so it never rolls
			// there again. Example: the hero first comes within 240 on its left, giving a 50%
			// chance of state 4, and left then stays true.
			if (Math.abs(heroX - x) < 240)
			{
				if (state == 0)
				{
					if (ran.nextBoolean())
					{
						if (x >= heroX && !left)
						{
							state = 4;
							left = true;
						}
						else if (x < heroX && !right)
						{
							state = 4;
							right = true;
						}
					}
					else
					{
						if (x >= heroX && !left)
						{
							left = true;
						}
						else if (x < heroX && !right)
						{
							right = true;
						}
					}

				}
			}

			// Contact uses the plain hero range, and each hit takes 100 life. A hit during the
			// throw always leads to death in state 5 and hides the enemy from the minimap; other
			// hits go to the matching reaction.
			if (Math.sqrt(dy * dy + dx * dx) < Global.hero_CollisionRange)
			{
				life -= 100;
				if (life < 100)
				{
					isfirst = true;
					isShow = false;
				}
				if (state == 0)
				{
					state = 2;
				}
				else if (state == 1)
				{
					state = 3;
				}
				else if (state == 4)
				{
					isfirst = true;
					isShow = false;
					state = 5;
				}
				if (Global.isPlayMusic)
				{
					SoundPlayer.play(13, true);

					SoundPlayer.play(9, true);
				}
				return true;
			}

		}
		return false;
	}

	@Override
	public void Setdead()
	{
		isfirst = true;
		isShow = false;
		state = 10;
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
