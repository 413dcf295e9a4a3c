/*
 * One flying enemy steps through a small state machine driven once per frame by Logic, drawn by
 * render, and placed on a minimap by render_map. State 0 patrols sideways at speed and ends the
 * enemy when it leaves the spawn range. State 1 chases the point (enemy_x, enemy_y) using
 * calcSpeed, and state 2 keeps sliding with the last x step. State 3 fades the sprite out and then
 * ends it. isHit_ElasticityBird tests the hero's distance, spawns gold and hides the minimap icon,
 * while Setdead sends the enemy straight into the fade.
 */
package com.nortator.enemy;

import cat.platform.android.resource.SoundPlayer;

import com.nortator.Main.MainGame;

import framework.Global;
import framework.animation.Playerr;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class EnemyElasticity extends Enemy {
	
    boolean isNudged = false;
    boolean isPauseSet = false;
    float speed_hit = 1; // 移动的速度
    /**
     * Per-frame step written by calcSpeed; state 1 reads VX[0] and VX[1] right after calling it.
     */
    float[] VX;
    float map_x = 0;
    float map_y = 0;
    /**
     * Whole-unit x step taken from the last chase frame and reused every frame of state 2.
     */
    int speed1 = 0;
    
    boolean isShow = true;
    
    Playerr enemy;
    /**
     * Facing for states 1 to 3: 0 while the chase target lies to the left, otherwise 1.
     */
    int driction_hit;
    /**
     * Alpha for the fade in state 3, starting at 1 and lowered each frame.
     */
    float Alth;
    Image map;

    /**
     * driction_hit starts equal to direction, so the later states face the patrol way until state
     * 1 recomputes it, and the chase target starts at (0, 0).
     */
    public EnemyElasticity(Playerr _enemy, float _x, float _y, int _direction,
    		float _speed, int _score,int _life,Image _map) {
        enemy = _enemy;
        x = _x;
        y = _y;
        direction = _direction;
        speed = _speed;
        isDead = false;
        state = 0;
        driction_hit = direction;
        enemy_x=0;
        enemy_y=0;
        Alth=1;
        score=_score;
        life=_life;
        map=_map;
        whatDead=false;
        isfirst=false;
    }

    /**
     * State 0 faces by direction and the other states by driction_hit; a value of 0 uses the plain
     * paint call, any other value the overload with extra arguments.
     */
    public void render(Graphics g) {
        switch (state) {
            case 0:
                if (direction == 0) {
                    enemy.paint(g, x, y);
                } else {
                    enemy.paint(g, x, y, true, false, 0, 1, 1);
                }
                break;
            case 1:
                if (driction_hit == 0) {
                    enemy.paint(g, x, y);
                } else {
                    enemy.paint(g, x, y, true, false, 0, 1, 1);
                }
                break;
            case 2:
            	 if (driction_hit == 0) {
            		 enemy.paint(g, x, y);
                 } else {
                     enemy.paint(g, x, y, true, false, 0, 1, 1);
                 }
            	break;
            case 3:
                // The colour carries Alth as alpha, so the sprite in state 3 is drawn faded.
                g.setColor(1.0F, 1.0F, 1.0F,Alth);
                if (driction_hit == 0) {
                    enemy.paint(g, x, y);
                } else {
                	enemy.paint(g, x, y, true, false, 0, 1, 1);
                }
                // Colour goes back to opaque white so later drawing on the same Graphics is not
                // faded.
                g.setColor(1.0F, 1.0F, 1.0F, 1.0F);
                break;
        }
    }

    // splits linerSpeed over x and y in proportion to the distance on each axis
    public float[] calcSpeed(float x, float y, float tox, float toy,
            float linerSpeed) {
        VX = new float[2];
        float xdis, ydis, tdis;
        xdis = (tox - x);
        ydis = (toy - y);
        // The split uses the Manhattan distance, not the Euclidean one, so |VX[0]|+|VX[1]| equals
        // linerSpeed. Example: from (0,0) toward (30,40) at 30 gives tdis 70, steps of about 12.86
        // and 17.14. When the target equals the position, tdis is 0 and the step stays 0.
        tdis = Math.abs(xdis) + Math.abs(ydis);
        if (tdis == 0)
            return VX;
        VX[0] = (xdis / tdis) * linerSpeed;
        VX[1] = (ydis / tdis) * linerSpeed;
        return VX;
    }

    /**
     * The first switch picks the animation for the state and the second moves the enemy, then the
     * minimap position is refreshed from the new x and y.
     */
    public void Logic() {
        switch (state) {
            case 0:
                enemy.playAction(0, 1);
                break;
            case 1:
                enemy.playAction(1, 1);
                if (x > enemy_x)
                    driction_hit = 0;
                else
                    driction_hit = 1;
                break;
            case 2:
            	 enemy.playAction(1, 1);
            	 break;
            case 3:
                enemy.playAction(1, 1);
                break;
        }
        switch (state) {
            case 0:
                if (direction == 0) {
                    x = x - speed;
                    // whatDead is set only when the patrol leaves the spawn range, not on the
                    // other ways this enemy ends.
                    if (x < Global.CreatEnemyLeft) {
                    	isDead = true;
    		            whatDead=true;
                    }
                } else {
                    x = x + speed;
                    if (x > Global.CreatEnemyRight) {
                    	isDead = true;
    		            whatDead=true;
                    }
                }break;
            case 1:
            	// The chase uses a fixed 30 units per frame for the split in calcSpeed.
            	float speed_hit=30;
                calcSpeed(x, y, enemy_x, enemy_y, speed_hit);
                x = x + VX[0];
                y = y + VX[1];
                // The chase may run 300 units past either side of the spawn range before the enemy
                // ends.
                if (x < Global.CreatEnemyLeft-300) {
                	isDead = true;
                }
                if (x > Global.CreatEnemyRight+300) {
                	isDead = true;
                }
                // speed1 keeps the truncated x step, so state 2 slides on the way the chase went.
                speed1=(int) VX[0];
                break;
            case 2:
            	 x = x + speed1;
            	 // Only the edge the slide is heading for is checked, chosen by the facing set
            	 // during the chase.
            	 if (driction_hit == 0) {
                     if (x < Global.CreatEnemyLeft) {
                     	 isDead = true;
                     }
                 } else {
                     if (x > Global.CreatEnemyRight) {
                     	isDead = true;
                     }
                 }
            	 break;
            case 3:
                // Starting from 1, it takes 31 frames of 0.033 before Alth reaches 0 or less.
                Alth -= 0.033f;
                if(Alth<=0){
                	isDead=true;
                }
        }
        
        // x is scaled from the spawn range onto the minimap width and y + 560 from a height of
        // 1600 units; for example, x at CreatEnemyLeft and y at -560 land on (map_leftX,
        // map_leftY).
        int w =(Global.CreatEnemyRight- Global.CreatEnemyLeft);
        int h =1600;
        map_x =  (x-Global.CreatEnemyLeft) * Global.map_W/ w+Global.map_leftX;
        map_y =   (y + 560) * Global.map_H/ h+Global.map_leftY ;
    }

    public boolean dead() {
    	return isDead;
    }
    
 	/**
 	 * Hit when the hero is closer than hero_CollisionRange + 10; a hit also marks getLianJi true
 	 * and hides the minimap icon.
 	 */
 	public boolean isHit_ElasticityBird( float heroX, float heroY) {
 		boolean hit = false;
        float dx = 0;
        float dy = 0;
        dy = (this.y - heroY);
        dx = (this.x - heroX);
        double distance = Math.sqrt(dx * dx + dy * dy);
        if (distance < Global.hero_CollisionRange+10) {
        	hit = true;
        	isfirst=true;
        	isShow=false;
        	MainGame.intance.enemyManager.create_Gold(this.x, this.y,this.score);
        	 if (Global.isPlayMusic){
                SoundPlayer.play(7, true);
                SoundPlayer.play(13, true);
            }
        }
        return hit;
    }
 	
	@Override
	public boolean isHit_Normal(float x,float y) {
		return false;
	}
	@Override
	public void Setdead() {
		isfirst=true;
		isShow=false;
		state=3;
	}
	@Override
	public void render_map(Graphics g) {
		if (isShow)
            g.drawImage(map, map_x, map_y, 0);		
	}
	@Override
	public boolean getLianJi() {
		return isfirst;
	}
}
