/*
 * A combat unit that marches in a column (a Snake) and fights by rectangle overlap. Each act step
 * moves it a whole number of pixels along its facing axis, clamps the last step onto queued turn
 * points, and then turns. A turn re-faces the animation, rotates the attack rectangle, reorders
 * drawing among column members and may start a catch-up boost toward the fighter ahead.
 * attackAttempt passes hits to the FighterListener, and damage lowers hp until die unlinks the
 * fighter from the Snake and removes it. setSnake must be called before any facing change, because
 * faceTo reads the Snake.
 */
package com.brivato.screens.fight.obj;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.IntArray;
import com.badlogic.gdx.utils.JsonValue;
import com.brivato.AudioManager;
import com.brivato.GameCommon;
import com.brivato.obj.CharGeneral;
import com.brivato.obj.General;
import com.brivato.screens.fight.FightScreen;
import com.brivato.xge.rpg.Common;
import com.brivato.xge.rpg.ui.AnimationActor;
import com.brivato.xge.rpg.ui.AnimationGroup;
import com.brivato.xge.rpg.ui.NumericBar;

public class Fighter extends CollisionObj {

	/**
	 * Values for type; only MONSTER changes behaviour in this class, making the fighter start
	 * faded and unhittable.
	 */
	public final static int HEAD_HERO = 1;
	/*
	 * 英雄 （玩家）
	 */
	final static public int HERO = 2;
	/*
	 * 怪物
	 */
	final static public int MONSTER = 9;
	/**
	 * Values meant for category, which this class only stores.
	 */
	final static public int HERO_CATEGORY = 1;
	final static public int MONSTER_CATEGORY = 2;
	
	/**
	 * Extra pixels added to every step while catching up to the fighter ahead; 0 means no catch-up
	 * is running, and act only checks for the end of a catch-up when this is non-zero.
	 */
	private int followUpSpeedUp;
	private FighterListener listener;
	/**
	 * 需要跟上
	 */
	private boolean needFollowUp;
	/**
	 * Column this fighter belongs to; faceTo, resetLayer, the follow-up checks and die all
	 * dereference it, so it must be set first.
	 */
	private Snake snake;
	private float xDisFrame;
	private float yDisFrame;
	private int id;

	
	/**
	 * 普通攻击特效id;
	 */
	private int attackEffectId=1;
	/**
	 * 普通攻击持续时间;
	 */
	private float attackDuration = 1;

	/**
	 * 普通攻击持续时间 计时器;
	 */
	private float attackDurationTimer = 0;
	
	public final String actionUp = "up";
	public final String actionRight = "right";
	public final String actionDown = "down";
	public final String actionLeft = "left";
	private int runSpeed = 1;
	/**
	 * 1 up 2 right 3 down 4 left;
	 */
	private int direction = FightScreen.DIRECTION_DOWN;
	/**
	 * Per-axis movement multipliers (-1, 0 or 1) set by up/right/down/left; both stay 0 until the
	 * first turn, so a running fighter does not move before then.
	 */
	private float xDsp = 0;
	private float yDsp = 0;
	private boolean hasTurnPoint = false;
	/**
	 * Three parallel queues: the same index in each describes one turn point (x, y, new
	 * direction), and act consumes them from index 0.
	 */
	private IntArray turnX = new IntArray();
	private IntArray turnY = new IntArray();
	private IntArray turnDirection = new IntArray();
	private String TAG = getClass().getSimpleName();
	private boolean isRunning = false;
	/**
	 * False only for monsters at creation; act sets it back to true once alphaTimer reaches
	 * alphaTo1 seconds.
	 */
	private boolean hittable=true;
	private int type = 0;
	private int category=0;
	private boolean attackDebug=false;
	/**
	 * Seconds of running spent unhittable, and alphaTo1 is the fade length in seconds: the alpha
	 * is alphaTimer/alphaTo1, so it reaches 1 at the same moment the fighter becomes hittable.
	 */
	private float alphaTimer=0;
	private float alphaTo1=2;
	/**
	 * Pixels credited to this fighter since its last facing change; faceTo resets it to 0.
	 */
	private int distanceOnLine = 0;
	private final int default_follow_up_speed = 10;
	private AssetManager manager;
	/**
	 * 攻击区域
	 */
	private int attackFrontW;
	/**
	 * 攻击区域
	 */
	private int attackBehindW;
	/**
	 * 攻击区域
	 */
	private int attackLeftW;
	/**
	 * 攻击区域
	 */
	private int attackRightW;
	private int hp;
	private int skillId;
	private int power;
	private int defense;
	private Image attackResImg;
	private Rectangle attackRec;
	private AnimationActor actor;
	private NumericBar hpbar;

	/**
	 * Builds the children in draw order: the debug attack box at the back, then the shadow, the
	 * body animation and an hp bar that stays hidden until the first hit. The body starts on the
	 * "down" animation to match the default direction 3, without calling faceTo, so no Snake is
	 * needed yet.
	 */
	public Fighter(AssetManager manager,	Skin skin, AnimationGroup readAnimationGroup, final int bodySize,
			int attackFrontW, int attackBehindW, int attackLeftW,
			int attackRightW, int hp, float runSpeed, int skillId, int type,int power, int defense) {
		super(skin, bodySize, bodySize);
		
		this.manager=manager;
		this.attackFrontW = attackFrontW;
		this.attackBehindW = attackBehindW;
		this.attackLeftW = attackLeftW;
		this.attackRightW = attackRightW;
		this.hp = hp;
		this.type= type;
		this.skillId = skillId;
		this.power = power;
		this.defense = defense;
		
		if(attackDebug){
			attackResImg = new Image(skin.getDrawable("lv"));
			this.addActor(attackResImg);
			attackResImg.toBack();
		}
		
		/**
		 * attack
		 */
		attackRec = new Rectangle();
		// Uses the default direction 3, so the first box is laid out for facing down.
		resetAttackRec();
		
		/**
		 * shadow
		 */
		Image ying = new Image(skin.getDrawable("fying"));
		ying.setX(-ying.getWidth()/2);
		ying.setY(-50);
		this.addActor(ying);
		
		/**
		 * body
		 */
		actor = new AnimationActor(readAnimationGroup);
		actor.setAction(actionDown,true);
		this.addActor(actor);
		
		hpbar = new NumericBar(null,skin.getDrawable("xuet"), 40, 18, hp, hp,2,2);
		hpbar.setX(-20);
		hpbar.setY(50);
		hpbar.setVisible(false);
		this.addActor(hpbar);
		
		// Monsters fade in from 0.2 alpha and cannot be hit until act has run for 2 seconds.
		if(type == Fighter.MONSTER)	{
			hittable=false;
			setColor(1, 1, 1, .2f);
		}
		
	}
	

	/**
	 * Power and defense are 0 on this path, so damage taken is reduced by nothing (apart from the
	 * 10-point minimum).
	 */
	public Fighter(AssetManager manager, Skin skin,  JsonValue fValues, int type){
		this(manager, skin,  fValues,type,"");
	}
	/**
	 * runSuffix is appended to the "res" key to pick another json/atlas pair; both assets must
	 * already be loaded in the AssetManager, because manager.get fails otherwise.
	 */
	public Fighter(AssetManager manager, Skin skin,  JsonValue fValues, int type, String runSuffix){
		this(manager, skin ,
				Common.readAnimationGroup(manager.get(GameCommon.getHeroJson(fValues
						.getString("res")+runSuffix), JsonValue.class),
						manager.get(GameCommon.getHeroAtlas(fValues
								.getString("res")+runSuffix), TextureAtlas.class)),
				fValues.getInt("bodySize"),					
				fValues.getInt("attackFrontW"),
				fValues.getInt("attackBehindW"),
				fValues.getInt("attackLeftW"), 
				fValues.getInt("attackRightW"), 
				fValues.getInt("hp"),
				fValues.getFloat("runSpeed"),
				fValues.getInt("skillId"), 
				type, 0, 0 
		);		
	
	}
	public Fighter(AssetManager manager, Skin skin,  General general,int type){
		this(manager, skin,	general,	type,"");
		
	}
	
	public Fighter(AssetManager manager, Skin skin,  General general,int type, String runSuffix){
		this(manager,skin,
				Common.readAnimationGroup(manager.get(GameCommon.getHeroJson(general.getRes()+runSuffix), JsonValue.class),
						manager.get(GameCommon.getHeroAtlas(general.getRes()+runSuffix), TextureAtlas.class)),
				general.getBody_size(),
				general.getAttack_front_w(),
				general.getAttack_behind_w(),
				general.getAttack_left_w(),		
				general.getAttack_right_w(),
				general.getHp(),
				general.getRun_speed()/1000,
				general.getSkill_id(), 
				type, 
				general.getPower(), 
				general.getDefense()
				
				);				
		// Only CharGeneral carries an id; for other generals id stays 0.
		if(general instanceof CharGeneral) id = ((CharGeneral)general).getChar_general_id();
	}
	public int getId() {
		return id;
	}
	

	/**
	 * Lays out the attack box relative to the fighter's origin so that "front" extends along the
	 * facing. For example, with front 30, behind 10, left 20 and right 20 facing down: width 40,
	 * height 40, x -20, y -30, so it spans 30 pixels below the origin and 10 above. Facing up it
	 * spans -behind..front in y; facing right, -behind..front in x; facing left, -front..behind in
	 * x.
	 */
	private void resetAttackRec() {
		switch (direction) {
		case FightScreen.DIRECTION_UP:// ---up
			attackRec.setWidth(attackLeftW + attackRightW);
			attackRec.setHeight(attackFrontW + attackBehindW);
			attackRec.setX(-attackLeftW);
			attackRec.setY(-attackBehindW);
			break;
		case FightScreen.DIRECTION_RIGHT:// ---right
			attackRec.setWidth(attackFrontW + attackBehindW);
			attackRec.setHeight(attackLeftW + attackRightW);
			attackRec.setX(-attackBehindW);
			attackRec.setY(-attackRightW);
			break;
		case FightScreen.DIRECTION_DOWN:// ---down
			attackRec.setWidth(attackLeftW + attackRightW);
			attackRec.setHeight(attackFrontW + attackBehindW);
			attackRec.setX(-attackRightW);
			attackRec.setY(-attackFrontW);
			break;
		case FightScreen.DIRECTION_LEFT:// ---left
			attackRec.setWidth(attackFrontW + attackBehindW);
			attackRec.setHeight(attackLeftW + attackRightW);
			attackRec.setX(-attackFrontW);
			attackRec.setY(-attackLeftW);
			break;
		default:
			Gdx.app.log(TAG, "ERROR!!!!");
			break;
		}
		if(attackDebug){
			attackResImg.setWidth(attackRec.width);
			attackResImg.setHeight(attackRec.height);
			attackResImg.setX(attackRec.x);
			attackResImg.setY(attackRec.y);
			attackResImg.invalidate();
		}
	}
	
	public int getDistanceOnLine(){
		return distanceOnLine;
	}

	@Override
	public void act(float delta) {
		// The attack timer, fade and movement below advance only while running, so a stopped
		// fighter neither moves nor becomes ready to attack.
		super.act(delta);
		if(isRunning){
			if(hittable==false){
				alphaTimer+=delta;
				if(alphaTimer >= alphaTo1 ){
					hittable=true;
				}
				setColor(1, 1, 1, alphaTimer/alphaTo1);
			}
			
			/**
			 * atack duration timer control;
			 */
			attackDurationTimer += delta;
			
			// Step size is runSpeed + FightScreen.speed_plus_on_device + followUpSpeedUp pixels
			// per act call, independent of delta.
			int disX = 0;
			int disY = 0;
			// With a turn pending, the step on the moving axis is cut to the remaining distance.
			// For example, a step of 11 with 5 pixels left moves 5 and lands exactly on the turn
			// point. The else branch also covers a fighter whose xDsp and yDsp are both 0.
			if (hasTurnPoint) {
				if (xDsp != 0) {
					int tempX = (int) Math.abs(getX()
							- turnX.get(0));
					if (tempX < runSpeed + FightScreen.speed_plus_on_device + followUpSpeedUp) {
						disX = tempX;
					} else
						disX = runSpeed + FightScreen.speed_plus_on_device + followUpSpeedUp;
				} else {
					int tempY = (int) Math.abs(getY()
							- turnY.get(0));
					if (tempY < runSpeed + FightScreen.speed_plus_on_device + followUpSpeedUp)
						disY = tempY;
					else
						disY = runSpeed + FightScreen.speed_plus_on_device + followUpSpeedUp;
				}
			} else {
				disX = runSpeed + FightScreen.speed_plus_on_device + followUpSpeedUp;
				disY = runSpeed + FightScreen.speed_plus_on_device + followUpSpeedUp;
			}
			// Only the moving axis's step counts: without a turn point both equal the full step,
			// though only the axis with a non-zero multiplier moves.
			distanceOnLine += Math.abs(xDsp) * disX;
			distanceOnLine += Math.abs(yDsp) * disY;
			setX(getX() + xDsp * disX);
			setY(getY() + yDsp * disY);
			// Exact float equality against integer turn points holds only while positions stay
			// whole numbers, which the integer steps and the clamp above keep.
			if (hasTurnPoint && turnX.get(0) == getX()
					&& turnY.get(0) == getY()) {
				// Turning first and then dropping index 0 consumes turn points strictly in the
				// order turnAt queued them.
				turn(turnDirection.get(0));
				turnX.removeIndex(0);
				turnY.removeIndex(0);
				turnDirection.removeIndex(0);
				if (turnDirection.size == 0) {
					hasTurnPoint = false;
				}
			}
			if(followUpSpeedUp != 0){
			    checkIfFollowDone();
			}
		}
		
	}

	/**
	 * Ends a catch-up once this fighter is close behind the one ahead (index - 1 in the Snake),
	 * provided both face the same way. The gap is |dx + dy|, which equals the distance while both
	 * stand on one line. For example, with a body width of 40 a gap of 48 is within 50, so the
	 * fighter snaps to exactly 40 behind and the boost is cleared.
	 */
	private void checkIfFollowDone() {
		int thisIndex = snake.findIndex(this);
		if(thisIndex<1){//just some protection, but logically , this log should never print
			Gdx.app.log(TAG, "just some protection, but logically , this log should never print "+thisIndex);
			return;
		} 
		Fighter followingFighter = snake.getFighters().get(thisIndex-1);
		if(this.direction!=followingFighter.getDirection()) {
			Gdx.app.log(TAG, "direction not same");
			return;
		}
		int distanceBetw = (int) Math.abs(getX()-followingFighter.getX()+(this.getY()-followingFighter.getY()));
		if(distanceBetw <= this.getBodySizeW()+10){
			Gdx.app.log(TAG, "done");
			adjust(followingFighter, direction);
			stopFollowUp();
		}
		
	}

	private void stopFollowUp() {
		Gdx.app.log(TAG, "fname "+this.getName()+" stopFollowUp ");
		followUpSpeedUp=0;
		needFollowUp = false;
	}

	
	/**
	 * Places this fighter exactly one body length behind the given fighter, on the side opposite
	 * this fighter's own facing (facing up puts it below, since scene2d y grows upward).
	 */
	private void adjust(Fighter fighter, int directionFace) {
		switch (getDirection()) {
		case FightScreen.DIRECTION_UP:
			setX(fighter.getX());
			setY(fighter.getY()-fighter.getBodySizeH());
			break;
		case FightScreen.DIRECTION_RIGHT:
			setX(fighter.getX()-fighter.getBodySizeW());
			setY(fighter.getY());
			break;
		case FightScreen.DIRECTION_DOWN:
			setX(fighter.getX());
			setY(fighter.getY()+fighter.getBodySizeH());
			break;
		case FightScreen.DIRECTION_LEFT:
			setX(fighter.getX()+fighter.getBodySizeW());
			setY(fighter.getY());
			break;
		default:
			Gdx.app.log(TAG, "ERROR!!!!");
			break;
		}
		
	}

	public boolean isHasTurnPoint() {
		return hasTurnPoint;
	}

	public float getxDisFrame() {
		return xDisFrame;
	}

	public float getyDisFrame() {
		return yDisFrame;
	}

	/**
	 * Directions outside 1..4 only log and leave the facing and movement unchanged.
	 */
	public void turn(int direction) {
		switch (direction) {
		case FightScreen.DIRECTION_UP:
			this.up();
			break;
		case FightScreen.DIRECTION_RIGHT:
			this.right();
			break;
		case FightScreen.DIRECTION_DOWN:
			this.down();
			break;
		case FightScreen.DIRECTION_LEFT:
			this.left();
			break;
		default:
			Gdx.app.log(TAG, "ERROR!!!!");
			break;
		}
	}

	/**
	 * Queues a point where act will switch to the given direction; the fighter must reach x,y
	 * exactly along its current axis, or the queue never advances.
	 */
	public void turnAt(int x, int y, int direction) {
		turnX.add(x);
		turnY.add(y);
		turnDirection.add(direction);
		hasTurnPoint = true;
	}

	/**
	 * direction must be stored before resetAttackRec and resetLayer, which read it. xDsp/yDsp are
	 * not touched here, which is why up/right/down/left set them after calling this.
	 */
	public void faceTo(int direction) {
		/**
		 * up>right>down>left
		 */
		this.direction = direction;
		switch (direction) {
		case FightScreen.DIRECTION_UP:
			actor.setAction(actionUp,true);
			break;
		case FightScreen.DIRECTION_RIGHT:
			actor.setAction(actionRight,true);
			break;
		case FightScreen.DIRECTION_DOWN:
			actor.setAction(actionDown,true);
			break;
		case FightScreen.DIRECTION_LEFT:
			actor.setAction(actionLeft,true);
			break;
		default:
			Gdx.app.log(TAG, "ERROR!!!!");
			break;
		}
		resetAttackRec();
		resetLayer();
		distanceOnLine = 0;
		checkIfNeedFollowUp();
	}

	/**
	 * Starts a catch-up when the gap to the fighter ahead exceeds 1.5 body widths. For example,
	 * with a width of 40 a gap over 60 starts the boost, and checkIfFollowDone ends it at 50 or
	 * less, so the two thresholds do not fight. The head (index 0) never follows.
	 */
	private void checkIfNeedFollowUp() {
		int thisIndex = snake.findIndex(this);
		if(thisIndex > 0){
			Fighter followingFighter = snake.getFighters().get(thisIndex-1);
			int distanceBetw = (int) Math.abs(getX()-followingFighter.getX()+(this.getY()-followingFighter.getY()));
			if(distanceBetw > this.getBodySizeW()*1.5){
				this.calFollowUp();
			}
		}
		
	}

	/**
	 * Adds 10 pixels to every act step until checkIfFollowDone clears it.
	 */
	public void calFollowUp() {
		followUpSpeedUp = default_follow_up_speed;
	}

	public void up() {
		faceTo(FightScreen.DIRECTION_UP);
		xDsp = 0;
		yDsp = 1;
	}

	public void right() {
		faceTo(FightScreen.DIRECTION_RIGHT);
		xDsp = 1;
		yDsp = 0;
	}

	public void down() {
		faceTo(FightScreen.DIRECTION_DOWN);
		xDsp = 0;
		yDsp = -1;
	}

	public void left() {
		faceTo(FightScreen.DIRECTION_LEFT);
		xDsp = -1;
		yDsp = 0;
	}

	/**
	 * Keeps draw order consistent with vertical position. Facing up, this fighter and every
	 * fighter ahead of it (down to index 0) that is not facing down is sent to the back, and
	 * facing down the same range is brought to the front. Because the loop ends at index 0, the
	 * head ends up furthest back or furthest front. Left and right leave the order alone.
	 */
	private void resetLayer() {
		if(snake.size()==0) return;
		int thisIndex = snake.findIndex(this); 
		if(thisIndex<0) return;
		int index;
		switch (direction) {
		case FightScreen.DIRECTION_UP:// ---up
			for (index=thisIndex; index >=0; index--) {
				if(snake.getFighters().get(index).getDirection()!=FightScreen.DIRECTION_DOWN){
					snake.getFighters().get(index).toBack();
				}
				
			}
			break;
		case FightScreen.DIRECTION_RIGHT:// ---right
			break;
		case FightScreen.DIRECTION_DOWN: // ---down
			for (index=thisIndex; index >=0; index--) {
				if(snake.getFighters().get(index).getDirection()!=FightScreen.DIRECTION_UP){
					snake.getFighters().get(index).toFront();
				}
				
			}
			break;
		case FightScreen.DIRECTION_LEFT:// ---left
			break;
		default:
			Gdx.app.log(TAG, "ERROR!!!!");
			break;
		}
	}

	public int getDirection() {
		return direction;
	}

	/**
	 * Pixels per act step before the device and catch-up additions.
	 */
	public float getSpeed() {
		return runSpeed;
	}

	public void setSpeed(int speed) {
		this.runSpeed = speed;
	}

	@Override
	public void setX(float x) {
		super.setX(x);
	}

	@Override
	public void setY(float y) {
		super.setY(y);
	}

	public boolean isRunning() {
		return isRunning;
	}

	public void setRunning(boolean isRunning) {
		this.isRunning = isRunning;
	}

	/**
	 * The listener is told before the fighter leaves the Snake, so it still sees the fighter in
	 * the column. The body is hidden at once, the die effect plays, and the actor is removed from
	 * its parent 0.5 s later.
	 */
	public void die() {
		AudioManager.getInstance().playDie();
		
		if(listener != null)listener.die(this);
		isRunning = false;
		snake.removeFighter(this);
		//die 
		AnimationActor diefog = new AnimationActor(Common.readAnimationGroup(manager.get(
				"data/effects/die/die.json", JsonValue.class),
				manager.get("data/effects/die/die.atlas", TextureAtlas.class)));
		diefog.setAction("run", 0.07f, 0);
		addActor(diefog);
		actor.setVisible(false);
		addAction(Actions.sequence(Actions.delay(0.5f),new Action() {
			@Override
			public boolean act(float delta) {
				Fighter.this.remove();
				return true;
			}
		}));
		
	}
	
	

	public void setListener(FighterListener listener) {
		this.listener = listener;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getCategory() {
		return category;
	}

	public void setCategory(int category) {
		this.category = category;
	}

	public void setSnake(Snake s) {
		this.snake = s;
	}

	public Rectangle getAttackRec() {
		return attackRec;
	}

	public void setAttackRec(Rectangle attackRec) {
		this.attackRec = attackRec;
	}
	/**
	 * Compares the target's body rectangle with this fighter's attack box, both converted to stage
	 * coordinates so fighters under different parents line up. It fires only on overlap, with a
	 * listener set, and once attackDuration seconds have passed since the last hit. The timer
	 * starts at 0, so the first hit needs 1 s of running.
	 */
	public void attackAttempt(Fighter m){
		Vector2 objStageV = m.localToStageCoordinates(new Vector2(m.getBodyRec().x,m.getBodyRec().y));
		Rectangle objRec = new Rectangle(objStageV.x,objStageV.y,m.getBodyRec().width,m.getBodyRec().height);
		
		Vector2 thisStageV = localToStageCoordinates(new Vector2(this.getAttackRec().x,this.getAttackRec().y));
		Rectangle thisRec = new Rectangle(thisStageV.x,thisStageV.y,this.getAttackRec().width,this.getAttackRec().height);
		if (objRec.overlaps(thisRec) && listener != null && attackDurationTimer >= attackDuration) {		//1普通攻击持续时间判断
			attackDurationTimer = 0;
			listener.fire(this,m);
		}
	}
	public int getAttackEffectId() {
		return attackEffectId;
	}

	public void setAttackEffectId(int attackEffectId) {
		this.attackEffectId = attackEffectId;
	}

	/**
	 * Loss is damage minus defense, never below 10. For example, 100 against defense 30 removes
	 * 70, while 50 against 45 removes 10. clearActions cancels an earlier fade so each hit shows
	 * the bar at full alpha for a fresh 1-second fade.
	 */
	public void damage(int damage) {
		int hpDecrease = damage-defense;
		if(hpDecrease<=10) hpDecrease =10;
		hpbar.setReduceNum(hpDecrease);
		hp -= hpDecrease;
		Gdx.app.log(TAG, "hp "+hp);
		Gdx.app.log(TAG, "damage "+hpDecrease);
		
		hpbar.clearActions();
		hpbar.setVisible(true);
		hpbar.setColor(1,1,1,1);
		hpbar.addAction(Actions.sequence(Actions.alpha(0,1,Interpolation.exp10In),new Action() {
			@Override
			public boolean act(float delta) {
				hpbar.setVisible(false);
				return true;
			}
		}));
		
		
		// A lethal hit goes straight to die without the hit effect; otherwise the beat effect
		// plays and removes itself after 0.3 s.
		if(hp<=0){
			die();
		}else{
			final AnimationActor effect = new AnimationActor(Common.readAnimationGroup(manager.get(
					"data/effects/beat/beat.json", JsonValue.class),
					manager.get("data/effects/beat/beat.atlas", TextureAtlas.class)));
			effect.setAddType(true);
			effect.setAction("run", 0.06f, 0);
			addActor(effect);
			effect.addAction(Actions.sequence(Actions.delay(0.3f),new Action() {
				@Override
				public boolean act(float delta) {
					effect.remove();
					return true;
				}
			}));
		}
	}

	public int getAttackFrontW() {
		return attackFrontW;
	}

	public int getAttackBehindW() {
		return attackBehindW;
	}

	public int getAttackLeftW() {
		return attackLeftW;
	}

	public int getAttackRightW() {
		return attackRightW;
	}
	public int getSkillId() {
		return skillId;
	}

	public void followUp() {
		Gdx.app.log(TAG, "fname "+this.getName());
		needFollowUp=true;
	}

	public IntArray getTurnX() {
		return turnX;
	}

	public void setTurnX(IntArray turnX) {
		this.turnX = turnX;
	}

	public IntArray getTurnY() {
		return turnY;
	}

	public void setTurnY(IntArray turnY) {
		this.turnY = turnY;
	}

	public IntArray getTurnDirection() {
		return turnDirection;
	}

	public void setTurnDirection(IntArray turnDirection) {
		this.turnDirection = turnDirection;
	}

	public boolean isHittable() {
		return hittable;
	}


	public int getPower() {
		return power;
	}

}
