/*
 * One enemy that flies sideways and takes hits of 100 life each, run by Logic once per frame.
 * isHit_Normal only counts a hit in state 0; it lowers life and enters state 1, where the hit
 * animation runs. At the end of that animation the enemy either returns to flying with a second
 * look, or drops gold and fades out in state 2. Setdead uses state 5, which finishes its
 * animation, drops gold and then fades. The minimap position is refreshed at the end of every
 * Logic call.
 */
package com.nortator.enemy;

import cat.platform.android.resource.SoundPlayer;

import com.nortator.Main.MainGame;

import framework.Global;
import framework.animation.Playerr;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class EnemyMouth extends Enemy{
	boolean isNudged = false;
    boolean isPauseSet = false;
    float map_x = 0;
    float map_y = 0;
    boolean isShow=true;
	Playerr enemy;
	/**
	 * Selects the animation set: 1 before the first finished hit and 2 after it.
	 */
	int HitNumber;
	float Alth;
	Image map;
	
	public EnemyMouth(Playerr _enemy, float _x, float _y, int _direction,
    		float _speed, int _score,int _life,Image _map) {
        enemy = _enemy;
        x = _x;
        y = _y;
        direction = _direction;
        speed = _speed;
        isDead = false;
        HitNumber=1;
        state = 0;
        life=_life;
        Alth=1;
        isCheck=false;
        score=_score;
        map=_map;
        whatDead=false;
        isfirst=false;
    }
	
	public void render(Graphics g) {
        // Only the fading state lowers the alpha; the colour is reset to opaque after painting
        // either way.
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
	
	
	/**
	 * The first switch picks the animation from state and HitNumber, and the second moves the
	 * enemy or advances the hit sequence.
	 */
	public void Logic() {
        switch (state) {
            case 0:
            	if(HitNumber==1){
        			enemy.playAction(0, 1);
        		}else{
        			enemy.playAction(1, 1);
        		}
                break;
            case 1:
            	if(HitNumber==1){
        			enemy.playAction(2, 1);
        		}else{
        			enemy.playAction(3, 1);
        		}
                break;
            case 2:
            	Alth -= 0.033f;
                if(Alth<=0){
                	isDead=true;
                }
                enemy.playAction(4, 1);
            	 break;
        }
         switch (state) {
            case 0:
            	// While Global.ElasticityBirdTime is true the enemy stays where it is, and the
            	// edge checks cannot end it.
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
            	// The nudge of 5 units toward the hero's height runs once per hit animation; isNudged
            	// stops it from repeating on later frames that also show frame 0.
            	if( enemy.getCurrentFrame() == 0 && !isNudged){
	            		// y moves 5 units toward the hero's HeroY.
	            		if(y>=MainGame.intance.hero.HeroY )
	            			y-=5;
	            		else 
	            			y+=5;
	                	isNudged=true;
	                	if (Global.isPlayMusic) {
	                        SoundPlayer.play(8, true);
	                    }
                }
	            
	            if( enemy.getCurrentFrame() == 0 && !isPauseSet){
	            	 // Pause_EndTime is set once per hit, guarded by isPauseSet apart from the nudge.
	            	 Global.Pause_EndTime=2;
	                 isPauseSet=true;
	            }
	            
                if (enemy.isEndKeep()) {
                    isNudged=false;
                    isPauseSet=false;
                    // Both branches leave HitNumber at 2, so every later hit and flight uses the
                    // second animation set.
                    if(HitNumber==1){
            			HitNumber++;
            		}else{
    	        		HitNumber=2;
            		}
                    // For example, with life 200 the first hit leaves 100, so the enemy flies on;
                    // the second leaves 0, so it drops gold and fades.
                    if(life<100){
                    	MainGame.intance.enemyManager.create_Gold(this.x, this.y,this.score);
                    	state=2;
                    	break;
                    }
                    state = 0;
                }
                break;
            // The first switch has no case for state 5, so this is where its animation is chosen.
            case 5:
            	enemy.playAction(3, 1);
                if (enemy.isEndKeep()) {
                	MainGame.intance.enemyManager.create_Gold(this.x, this.y,this.score);
                    state=2;
                }
                break;
         }
                
                int w =(Global.CreatEnemyRight- Global.CreatEnemyLeft);
                int h =1600;
                // Same minimap scaling as for the other enemies: the spawn range maps onto map_W
                // and y + 560 over 1600 units maps onto map_H.
                map_x =  ((x-Global.CreatEnemyLeft) * Global.map_W/ w+Global.map_leftX);
                map_y =   (y + 560) * Global.map_H/ h+Global.map_leftY ;
	}
	@Override
	public boolean dead() {
		 	//判断-个生物是否END
	    	return isDead;
	}

 	public boolean isHit_ElasticityBird( float heroX, float heroY) {
 		return false;
	}

 	@Override
 	public boolean isHit_Normal(float heroX, float heroY) {
         boolean hit = false;
         if(state==0){
	         float dx = 0;
	         float dy = 0;
	         dy = (this.y - heroY);
	         dx = (this.x - heroX);
	         double distance = Math.sqrt(dx * dx + dy * dy);
	         if (distance <  Global.hero_CollisionRange+10) {
	         	hit = true;
	         	life-=100;
	         	 if(life<100){
	         		isfirst=true;
	                 isShow=false; 
	          	 }
	         	 state=1;
	         	 if (Global.isPlayMusic)
	               SoundPlayer.play(13, true);
	         }
         }
         return hit;
 	}
	@Override
	public void Setdead() {
		isfirst=true;
		isShow=false;
		state=5;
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
