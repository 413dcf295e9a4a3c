/*
 * One sideways-flying enemy that has two animation sets, chosen by kind, and is run by Logic once
 * per frame. A hit from isHit_Normal in state 0 costs 100 life and starts the hit animation of
 * state 1. During that animation the enemy plays a sound chosen by birdIndex, nudges toward the
 * hero and sets a short pause. When the animation ends, life below 100 drops gold and starts the
 * fade of state 2; otherwise the enemy flies again. render_map draws the minimap icon from the
 * position computed at the end of Logic.
 */
package com.nortator.enemy;

import cat.platform.android.resource.SoundPlayer;

import com.nortator.Main.MainGame;

import framework.Global;
import framework.animation.Playerr;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Enemy_normal extends Enemy {
	
    boolean isNudged = false;
    boolean isPauseSet = false;
    boolean isShow = true;
    Playerr enemy; 
    /**
     * 0 picks animations 0, 2 and 4; any other value picks 1, 3 and 4.
     */
    int kind;
    float Alth;
    public Image map;
    public float map_x;
	public float map_y;
	int birdIndex;  //飞行小鸟索引

    public Enemy_normal(Playerr _enemy, float _x, float _y, int _direction,
    		float _speed,int _kind, int _score,int _life,Image _map,int _birdIndex) {
        enemy = _enemy;
        x = _x;
        y = _y;
        direction = _direction;
        speed = _speed;
        isDead = false;
        kind=_kind;
        state = 0;
        life=_life;
        Alth=1;
        isCheck=false;
        score=_score;
        map=_map;
	    map_x=0;
        map_y=0;
        whatDead=false;
        birdIndex=_birdIndex;
        isfirst=false;
    }

    public void render(Graphics g) {
    	 if (state == 2) {
             g.setColor(1.0F, 1.0F, 1.0F,Alth);
         }
    	if (direction == 0) {
                enemy.paint(g, x, y);
            } else {
                enemy.paint(g, x, y, true, false, 0, 1, 1);
            }
        g.setColor(1.0F, 1.0F, 1.0F, 1.0F);
    }

    public void Logic() {
    	// In this kind branch state 5 replays the hit animation; the other branch has no case for
    	// it and plays nothing new.
    	if(kind==0){
	    	switch (state) {
		        case 0:
		        	enemy.playAction(0, 1);
		            break;
		        case 1:
		        	enemy.playAction(2, 1);
		            break;
		        case 2:
		        	Alth -= 0.033f;
		            if(Alth<=0){
		            	isDead=true;
		            }
		            enemy.playAction(4, 1);
		        	break;
		        case 5:
		        	enemy.playAction(2, 1);
		            break;
	    	}
    	}else{
    		 switch (state) {
		        case 0:
		        	enemy.playAction(1, 1);
		            break;
		        case 1:
		            enemy.playAction(3, 1);
		            break;
		        case 2:
		        	Alth -= 0.033f;
	        		// For kinds other than 0 the fade only ends the enemy when life is also below
	        		// 100.
	        		if(Alth<=0 && life<100){
		            	isDead=true;
		            }
		            enemy.playAction(4, 1);
	        		break;
    	    }
    	}
    	
         switch (state) {
            case 0:
            	// No movement while Global.ElasticityBirdTime is true, so the edge checks cannot
            	// end the enemy then.
            	if(!Global.ElasticityBirdTime){
            	    if (direction == 0) {
                        x = x - speed;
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
                    }	
            	}
            	break;
            case 1:
            	  if( enemy.getCurrentFrame() == 0 && !isNudged){
    	            	 if (Global.isPlayMusic){
    	            		 // birdIndex 1 plays sound 5 on the hit and any other index plays
    	            		 // sound 6, once per hit because of isNudged.
    	            		 if(birdIndex == 1)
    	            			 SoundPlayer.play(5, true);
    	            		 else 
    	            			 SoundPlayer.play(6, true);
    	            	 }
                          	// y moves 5 units toward HeroY once per hit, guarded by isNudged.
                          	if(y>=MainGame.intance.hero.HeroY)
        	            		y-=5;
                           	else
                           		y+=5;
                           	isNudged=true;
    	             }
    	            
                  if( enemy.getCurrentFrame() == 0 && !isPauseSet){
                    	 Global.Pause_EndTime=2;
                         isPauseSet=true;
                  }
                  
                // Both guards are cleared here so that the next hit can nudge, play its sound and
                // pause again.
                if (enemy.isEndKeep()) {
                    isNudged=false;
                    isPauseSet=false;
                    if(life<100){
                    	MainGame.intance.enemyManager.create_Gold(this.x, this.y,this.score);
                    	state=2;
                    	break;
                    }
                    state = 0;
                }
                break;
            case 5:
                // Waits for the current animation to end, then fades and drops gold.
                if (enemy.isEndKeep()) {
                	state=2;
                	MainGame.intance.enemyManager.create_Gold(this.x, this.y,this.score);
                }
                break;
          }
           
           int w =(Global.CreatEnemyRight- Global.CreatEnemyLeft);
            int h =1600;
            map_x =  ((x-Global.CreatEnemyLeft) * Global.map_W/ w+Global.map_leftX);
            map_y =   (y + 560) * Global.map_H/ h+Global.map_leftY ;
    }
    
    public void render_map(Graphics g) {
    	if (isShow) 
            g.drawImage(map, map_x, map_y, 0);
    }

    public boolean dead() {
    	return isDead;
    }
    
 	public boolean isHit_ElasticityBird( float heroX, float heroY) {
 		return false;
    }

 	/**
 	 * Only state 0 can be hit, using hero_CollisionRange without the extra 10 the other enemies
 	 * add.
 	 */
 	public boolean isHit_Normal(float heroX, float heroY) {
        boolean hit = false;
        if(state==0){
        	 float dx = 0;
	         float dy = 0;
	         dy = (this.y - heroY);
	         dx = (this.x - heroX);
	         double distance = Math.sqrt(dx * dx + dy * dy);
	         if (distance <  Global.hero_CollisionRange) {
	         	hit = true;
	         	life-=100;
	         	 if(life<100){
	         		isfirst=true;
	                 isShow=false;
	          	 }
	         	 state=1;
	             if (Global.isPlayMusic){
	               SoundPlayer.play(13, true);
	            }
            }
        }
        return hit;
	}
 	
 	@Override
	public void Setdead() {
 		isfirst=true;
        isShow=false;
		state=1;
	}
 	
 	public void Checkdead() {
   	}
 	@Override
	public boolean getLianJi() {
		return isfirst;
	}
}
