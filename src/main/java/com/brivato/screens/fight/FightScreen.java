/*
 * Runs one snake-style battle, from asset loading to the result window. The constructor only
 * queues assets into the shared AssetManager. render waits until loading finishes, runs init and
 * selfInit exactly once to build the map, walls, hero chain and HUD, and from then on calls
 * selfRender every frame. Monster chains spawn on a timeline taken from the FightResp script, and
 * each frame checks walls, bodies, attack ranges, bullets and items. Fighter callbacks (die, fire,
 * damage) turn kills into skill charge, silver and recruitable heroes. gameOver stops every snake
 * and shows the result window; protocol 31 returns to the main screen and disposes this screen.
 */
package com.brivato.screens.fight;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.FloatArray;
import com.badlogic.gdx.utils.IntArray;
import com.badlogic.gdx.utils.JsonValue;
import com.brivato.AudioManager;
import com.brivato.GameCommon;
import com.brivato.GameStart;
import com.brivato.PlayerInfo;
import com.brivato.ProtocolListener;
import com.brivato.ResLoadedListener;
import com.brivato.obj.CharGeneral;
import com.brivato.obj.FightResp;
import com.brivato.obj.Npc;
import com.brivato.obj.Protocol;
import com.brivato.obj.ProtocolHead;
import com.brivato.screens.fight.obj.AutoSnake;
import com.brivato.screens.fight.obj.Bullet;
import com.brivato.screens.fight.obj.CollisionObj;
import com.brivato.screens.fight.obj.DamageListener;
import com.brivato.screens.fight.obj.Fighter;
import com.brivato.screens.fight.obj.FighterListener;
import com.brivato.screens.fight.obj.Item;
import com.brivato.screens.fight.obj.ItemDrop;
import com.brivato.screens.fight.obj.ItemGold;
import com.brivato.screens.fight.obj.ItemHero;
import com.brivato.screens.fight.obj.Physics;
import com.brivato.screens.fight.obj.Rock;
import com.brivato.screens.fight.obj.SkillObj;
import com.brivato.screens.fight.obj.Snake;
import com.brivato.screens.fight.obj.SnakeListener;
import com.brivato.screens.fight.ui.OverWindow;
import com.brivato.screens.fight.ui.SpAnimation;
import com.brivato.screens.fight.ui.Tip;
import com.brivato.screens.loading.LoadingScreen;
import com.brivato.screens.main.ui.page.prepare.PreparePage;
import com.brivato.xge.rpg.scense.CoreScreen;
import com.brivato.xge.rpg.scense.RPGScreen;
import com.brivato.xge.rpg.ui.AnimationActor;
import com.brivato.xge.rpg.ui.CountingLabel;
import com.brivato.xge.rpg.ui.NumericBar;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Registers itself as the listener of every Fighter, Bullet, Physics and AutoSnake it creates, so
 * all combat outcomes come back through die, fire and damage here.
 */
public class FightScreen extends RPGScreen implements ProtocolListener, ResLoadedListener<TextureAtlas>, FighterListener, DamageListener, SnakeListener {
    public static final int SPEED_LEVEL_1 = 1;
    public static final int SPEED_LEVEL_2 = 1;
    public static final int SPEED_LEVEL_3 = 1;
    public static final int SPEED_LEVEL_4 = 1;
    public static final int SPEED_LEVEL_5 = 1;
    public static final int SPEED_LEVEL_6 = 1;

    /**
     * direction holds one of these values and is used to reject a direct reversal; randDirection
     * returns 1 to 4, so spawned snakes always start moving and never get DIRECTION_STOP.
     */
    public static final int DIRECTION_STOP = 0;
    public static final int DIRECTION_UP = 1;
    public static final int DIRECTION_RIGHT = 2;
    public static final int DIRECTION_DOWN = 3;
    public static final int DIRECTION_LEFT = 4;

    public static boolean debug = false;
    /**
     * Static, so it is shared across FightScreen instances; dispose resets it to 0.
     */
    public static int speed_plus_on_device = 0;


    private String TAG = getClass().getSimpleName();

    @SuppressWarnings("rawtypes")
    private AssetManager manager = null;

    Skin fskin = null;
    private boolean srcLoadDone = false;

    private NumericBar loadingBar = null;

    /**
     * Lists every path the constructor queues except the loading background and shoulijian
     * textures; dispose unloads each listed path that is still loaded.
     */
    private List<String> resToUnload = null;

    /**
     * Filled by readConfig with one Rock per wall; the same array goes to every AutoSnake and to
     * headHero.hit, so all movers see the same walls.
     */
    private Array<CollisionObj> rockList = new Array<CollisionObj>();

    /**
     * Gates collisions and movement in selfRender. Change it only through setRunning, which also
     * updates heroS and every monster snake.
     */
    private boolean running = true;

    /**
     * Holds every Fighter actor, hero and monster alike; selfInit adds it to the background layer.
     */
    private Group snakeLayer = new Group();

    /**
     * Kill counts at which die drops a hero item instead of a regular item; filled from the
     * script's hero line.
     */
    private IntArray heroOrder = new IntArray();
    /**
     * Owned general ids that are not in the current team. It starts as all owned ids minus
     * idArray, randHeroId removes from it, and a dying team member (type 2) adds its id back.
     */
    private IntArray charGeneralIds = new IntArray();
    /**
     * Maps npc id to Npc so addAttender can turn configured id lists into monsters; a repeated npc
     * id keeps the last entry.
     */
    private HashMap<Integer, Npc> generalMap = new HashMap<Integer, Npc>();

    private JsonParser parser = new JsonParser();

    /**
     * Set to "run" when tempSpeed reaches 6; it is passed to every hero Fighter and also makes the
     * constructor queue the 10001run and 10002run sprites.
     */
    private String runSuffix = "";

    ShapeRenderer debugRenderer = new ShapeRenderer();
    private float totalTimer = 0f;
    private Snake heroS;
    private Fighter headHero;
    private Label fps;

    /**
     * Largest x and y offset from a body fighter to the head at which hitSelf kills that fighter.
     */
    private int selfHitDis = 30;
    public float pspeed = DEFAULT_SPEED;
    public static final int DEFAULT_SPEED = 1;
    private int direction = DIRECTION_STOP;

    private Array<Snake> snakeList = new Array<Snake>();
    private Array<Bullet> bulletList = new Array<Bullet>();

    /**
     * Speed given to the hero snake: 2 by default, 6 when buff index 2 is set.
     */
    private int tempSpeed = 2;
    /**
     * Skill charge from 0 to 100: each monster kill adds 5 while it is below 100, and showSkill
     * spends 100.
     */
    private int sp = 0;

    private CountingLabel silverNum;

    /**
     * Monster kills so far; die compares it with totalMonster to detect a win and with heroOrder
     * to decide what drops.
     */
    private int killedCounter = 0;

    Array<Item> dropItemList = new Array<Item>();
    private SpAnimation sp1;
    private Image head;
    private AnimationActor shan;

    private AnimationActor huoquan;

    private Tip tip;


    /**
     * Silver for one small drop (type 1000); a big drop (type 1001) gives five units. oddsCal sets
     * it.
     */
    private int silverUnit;


    private TextButton speedB;
    /**
     * Read in step with showTimerArray: index 0 of each is consumed together in attenderRender.
     * Each value is also the key into mMap.
     */
    private IntArray attenderArray;
    private FloatArray showTimerArray;
    /**
     * Key is a show value as text; the value is the list of candidate monster groups for it, each
     * group a list of npc ids.
     */
    private HashMap<String, Array<IntArray>> mMap;
    private Texture loadingBackgroundTexture;
    /**
     * Spawn bounds taken in readConfig from the first two walls, each inset by 100.
     */
    private int xMin;
    private int xMax;
    private int yMin;
    private int yMax;
    /**
     * How many kills may still drop nothing; oddsCal sets it to one fifth of the free monsters.
     */
    private int emptyMonster;
    /**
     * Drop queue built by oddsCal: index 0 is the scene drop from FightResp, followed by 1000 and
     * 1001 silver entries in random order.
     */
    private IntArray itemQueue;
    /**
     * Content of the last type-100 item eaten; gameOver passes it to OverWindow.
     */
    private int dropId;
    private int totalMonster;
    /**
     * Number of owned generals; dropHero never lets heroes in the team plus hero items on the
     * ground reach it.
     */
    private int heroSize;
    private int heroNum;
    private Label heroNumL;
    private TextureRegion backRegion;
    private Array<Integer> idArray;
    /**
     * Server response that supplies the npcs, map image, walls, script, silver total and drop for
     * this fight.
     */
    private FightResp fightResp;
    private int sceneId;
    private int showingSubSceneId;
    private int level;
    private int teamSize;
    /**
     * Buff flags read by index: 0 to 3 set the checked state of the four buff buttons, and index 2
     * also raises tempSpeed.
     */
    private IntArray buffList;
    private Label pauseL;
    private AnimationActor fenall;
    private AnimationActor fencenter;
    private String mapFile;

    /**
     * Preconditions: buffList has at least four entries and array is non-empty, since its first id
     * becomes the head hero. Nothing here is usable yet: loads are only queued, and render builds
     * the scene once manager.update() reports completion.
     */
    public FightScreen(Game game, @SuppressWarnings("rawtypes") AssetManager manager,  FightResp fightResp, Array<Integer> array, int sceneId, int showingSubSceneId, int level, IntArray buffList) {
        super(game, GameStart.width, GameStart.height);

        this.manager = manager;

        this.idArray = array;
        this.fightResp = fightResp;
        this.sceneId = sceneId;
        this.showingSubSceneId = showingSubSceneId;
        this.level = level;
        this.buffList = buffList;

        // Example: with buff 2 set, tempSpeed becomes 2 + 4 = 6, which meets the threshold below,
        // so runSuffix becomes "run" and the run sprites are queued.
        if(buffList.get(2)==1){
            tempSpeed += 4;
        }

        if(tempSpeed>=6){
            runSuffix = "run";
        }

        Iterator<Npc> it = fightResp.getNpc_list().iterator();
        while (it.hasNext()){
            Npc npc = it.next();
            generalMap.put(npc.getNpc_id(), npc);
        }

        List<CharGeneral> gList = PlayerInfo.getInstance().getCharGeneralList();

        Iterator<CharGeneral> it2 = gList.iterator();
        while(it2.hasNext()){
            CharGeneral g = it2.next();
            charGeneralIds.add(g.getChar_general_id());
        }

        // removeValue drops the first matching id, so the ids that remain are the owned generals
        // that can appear later as hero drops.
        Iterator<Integer> it1 = array.iterator();
        while (it1.hasNext()){
            int idToRemove = it1.next();
            charGeneralIds.removeValue(idToRemove);
        }

        //load loading background resource
        manager.load("data//Loadingbj.jpg", Texture.class);
        manager.load("data//shoulijian.png", Texture.class);

        resToUnload = new ArrayList<String>();

        manager.load("data/uiskin.json", Skin.class);
        resToUnload.add("data/uiskin.json");
        manager.load("data/fskin.json", Skin.class);
        resToUnload.add("data/fskin.json");

        // Kept in a field because init fetches the background texture by this exact path.
        mapFile = "data/" + fightResp.getScene_map().getImage();
        manager.load(mapFile, Texture.class);
        resToUnload.add(mapFile);

        // Collects one res name per npc so an atlas and a JSON can be queued for each; a repeated
        // name repeats the entries in resToUnload, and dispose checks isLoaded before every
        // unload.
        final Array<String> resNames = new Array<String>();

        it = fightResp.getNpc_list().iterator();
        while (it.hasNext()){
            Npc ele = it.next();
            resNames.add(ele.getRes());
        }

        Iterator<String> resIterator = resNames.iterator();
        while (resIterator.hasNext()) {
            String id = resIterator.next();

            manager.load(GameCommon.getHeroAtlas(id), TextureAtlas.class);
            resToUnload.add(GameCommon.getHeroAtlas(id));
            manager.load(GameCommon.getHeroJson(id), JsonValue.class);
            resToUnload.add(GameCommon.getHeroJson(id));
        }

        //load run sprite!
        if(!runSuffix.equals("")){
            manager.load(GameCommon.getHeroAtlas("10001run"), TextureAtlas.class);
            resToUnload.add(GameCommon.getHeroAtlas("10001run"));
            manager.load(GameCommon.getHeroJson("10001run"), JsonValue.class);
            resToUnload.add(GameCommon.getHeroJson("10001run"));

            manager.load(GameCommon.getHeroAtlas("10002run"), TextureAtlas.class);
            resToUnload.add(GameCommon.getHeroAtlas("10002run"));
            manager.load(GameCommon.getHeroJson("10002run"), JsonValue.class);
            resToUnload.add(GameCommon.getHeroJson("10002run"));
        }

        //load effects
        manager.load("data/effects/daog/daog.atlas", TextureAtlas.class);
        resToUnload.add("data/effects/daog/daog.atlas");
        manager.load("data/effects/daog/daog.json", JsonValue.class);
        resToUnload.add("data/effects/daog/daog.json");
        manager.load("data/effects/beat/beat.atlas", TextureAtlas.class);
        resToUnload.add("data/effects/beat/beat.atlas");
        manager.load("data/effects/beat/beat.json", JsonValue.class);
        resToUnload.add("data/effects/beat/beat.json");
        manager.load("data/effects/slj/slj.atlas", TextureAtlas.class);
        resToUnload.add("data/effects/slj/slj.atlas");
        manager.load("data/effects/slj/slj.json", JsonValue.class);
        resToUnload.add("data/effects/slj/slj.json");
        manager.load("data/effects/kuwu/kuwu.atlas", TextureAtlas.class);
        resToUnload.add("data/effects/kuwu/kuwu.atlas");
        manager.load("data/effects/kuwu/kuwu.json", JsonValue.class);
        resToUnload.add("data/effects/kuwu/kuwu.json");
        manager.load("data/effects/goldicon/goldicon.atlas", TextureAtlas.class);
        resToUnload.add("data/effects/goldicon/goldicon.atlas");
        manager.load("data/effects/goldicon/goldicon.json", JsonValue.class);
        resToUnload.add("data/effects/goldicon/goldicon.json");
        manager.load("data/effects/line/line.atlas", TextureAtlas.class);
        resToUnload.add("data/effects/line/line.atlas");
        manager.load("data/effects/line/line.json", JsonValue.class);
        resToUnload.add("data/effects/line/line.json");
        manager.load("data/effects/die/die.atlas", TextureAtlas.class);
        resToUnload.add("data/effects/die/die.atlas");
        manager.load("data/effects/die/die.json", JsonValue.class);
        resToUnload.add("data/effects/die/die.json");
        manager.load("data/effects/guang/guang.atlas", TextureAtlas.class);
        resToUnload.add("data/effects/guang/guang.atlas");
        manager.load("data/effects/guang/guang.json", JsonValue.class);
        resToUnload.add("data/effects/guang/guang.json");
        manager.load("data/effects/fox/fox.atlas", TextureAtlas.class);
        resToUnload.add("data/effects/fox/fox.atlas");
        manager.load("data/effects/fox/fox.json", JsonValue.class);
        resToUnload.add("data/effects/fox/fox.json");
        manager.load("data/effects/fenall/fenall.atlas", TextureAtlas.class);
        resToUnload.add("data/effects/fenall/fenall.atlas");
        manager.load("data/effects/fenall/fenall.json", JsonValue.class);
        resToUnload.add("data/effects/fenall/fenall.json");
        manager.load("data/effects/fencenter/fencenter.atlas", TextureAtlas.class);
        resToUnload.add("data/effects/fencenter/fencenter.atlas");
        manager.load("data/effects/fencenter/fencenter.json", JsonValue.class);
        resToUnload.add("data/effects/fencenter/fencenter.json");
        manager.load("data/effects/quan/quan.atlas", TextureAtlas.class);
        resToUnload.add("data/effects/quan/quan.atlas");
        manager.load("data/effects/quan/quan.json", JsonValue.class);
        resToUnload.add("data/effects/quan/quan.json");
        manager.load("data/effects/huoquan/huoquan.atlas", TextureAtlas.class);
        resToUnload.add("data/effects/huoquan/huoquan.atlas");
        manager.load("data/effects/huoquan/huoquan.json", JsonValue.class);
        resToUnload.add("data/effects/huoquan/huoquan.json");
        manager.load("data/effects/shan/shan.atlas", TextureAtlas.class);
        resToUnload.add("data/effects/shan/shan.atlas");
        manager.load("data/effects/shan/shan.json", JsonValue.class);
        resToUnload.add("data/effects/shan/shan.json");

        manager.load("data/mingren.png", Texture.class);
        resToUnload.add("data/mingren.png");

        manager.load("data/sp1.png", Texture.class);
        resToUnload.add("data/sp1.png");
    }

    @Override
    public void show() {
        super.show();
    }


    /**
     * Each manager.update() call also advances loading. While it reports unfinished, a
     * LoadingScreen is shown for this screen. On the first frame that reports complete,
     * srcLoadDone makes init and selfInit run exactly once. Every later completed frame runs
     * selfRender.
     */
    @Override
    public void render(float delta) {
        super.render(delta);

        if(!manager.update()){
            game.setScreen(new LoadingScreen(game, manager, this));
        }

        if(manager.update() && !srcLoadDone){
            if (loadingBackgroundTexture != null) {
                loadingBackgroundTexture.dispose();
                loadingBar.remove();
            }
            srcLoadDone = true;
            init();
            selfInit();
        } else if (manager.update()){
            selfRender(delta);
        }
    }


    /**
     * Order per frame: the camera follows the head, the timer advances, a due monster group
     * spawns, the collision passes run, and then the snakes move.
     */
    private void selfRender(float delta) {
        // Input y counts from the top, so subtracting it from CoreScreen.height reports it from
        // the bottom, like stage coordinates.
        if (fps != null)
            fps.setText("fps:" + Gdx.graphics.getFramesPerSecond() + " x:" + Gdx.input.getX() + " y:" + (CoreScreen.height - Gdx.input.getY()));
        if (running) {

        if(headHero!=null)
        cam.translate(headHero.getX() - cam.position.x, headHero.getY() - cam.position.y);
            cam.update();
            totalTimer += delta;
            attenderRender();
            hitWalls();
            hitMonster();
            hitAttackRegion();
            hitBullet();
            hitSelf();
            hitItem();

            // Checked again because any collision pass above may have called gameOver, and then
            // nothing should move on that frame.
            if (running) {
                heroS.act(delta);

                for(Snake snake : snakeList){
                    snake.act(delta);
                }
            }

        }

    }

    /**
     * Spawns at most one group per frame: if two timeline points pass in the same frame, the
     * second one waits a frame. attenderArray must have an entry for every time in showTimerArray.
     */
    private void attenderRender() {
        if(showTimerArray.size!=0){
            float point = showTimerArray.get(0);
            if(totalTimer >= point) {
                showTimerArray.removeIndex(0);
                addAttender(attenderArray.get(0));
                attenderArray.removeIndex(0);
            }
        }
    }

    /**
     * Example: number 23 looks up key "23", picks one configured group at random, and makes every
     * npc id in it a type-9 Fighter in a new AutoSnake with a random heading. mMap must hold the
     * key.
     */
    private void addAttender(int number) {
        //random pick one monster group configured for this number
        Array<IntArray> mCfgList = mMap.get(""+number);
        // MathUtils.random(n) is inclusive of n, so size - 1 lets every group be picked.
        IntArray mList =  mCfgList.get(MathUtils.random(mCfgList.size - 1));

        AutoSnake snake = new AutoSnake(randDirection());
        snake.setRocks(rockList);
        snake.setRunning(true);
        snake.setListener(this);
        snakeList.add(snake);
        for(int index=0;index<mList.size;index++){
            Fighter f = new Fighter(manager, fskin, generalMap.get(mList.get(index)), Fighter.MONSTER);

            int x,y;
            // After 50 seconds the random position is pulled a further 100 inside the already
            // inset bounds, which keeps later spawns farther from the walls.
            if(totalTimer>=50f){
                x = MathUtils.random(xMin+100, xMax-100);
                y = MathUtils.random(yMin+100, yMax-100);
            }else{
                x = MathUtils.random(xMin, xMax);
                y = MathUtils.random(yMin, yMax);
            }

            f.setX(x);
            f.setY(y);
            // Category 2 marks the monster side: hitBullet and damage test category-2 attacks
            // against heroS and category-1 attacks against snakeList.
            f.setCategory(Fighter.MONSTER_CATEGORY);

            f.setListener(this);
            snakeLayer.addActor(f);

            snake.addFighter(f);

        }

    }

    private int randDirection() {
        return new Random().nextInt(4)+1;
    }

    /**
     * Only the head is tested against walls; touching any wall ends the fight as a loss.
     */
    private void hitWalls() {
        if(headHero.hit(rockList)) gameOver();
    }

    /**
     * Only monsters that report isHittable are tested. The first overlapping hero and monster both
     * die, and the return means at most one such collision is resolved per frame. Losing the head
     * (type 1) ends the fight.
     */
    private void hitMonster() {
        if(running){
            for(Snake s : snakeList){
               for(Fighter mf : s.getFighters()){
                   if(mf.isHittable()){
                       for(Fighter f : heroS.getFighters()){
                           if(f.overlaps(mf)){
                               f.die();
                               mf.die();
                               if(f.getType() == Fighter.HEAD_HERO){
                                   gameOver();
                               }
                               return;
                           }
                       }
                   }
               }
            }
        }

    }

    /**
     * Tests every hero against every monster in both directions, so the cost per frame is heroes
     * times monsters. Any attack started here comes back through fire.
     */
    private void hitAttackRegion(){
        if(running){
            for(int indexf=0;indexf < heroS.getFighters().size ;indexf++){
                Fighter h = heroS.getFighters().get(indexf);
                for(int indexs=0;indexs < snakeList.size ;indexs++){
                    Snake s = snakeList.get(indexs);
                    for(int index=0;index < s.getFighters().size ;index++){
                        Fighter m = s.getFighters().get(index);
                        m.attackAttempt(h);
                        h.attackAttempt(m);
                    }
                }
            }

        }

    }

    /**
     * Bullets with status 3 are collected in ascending order and removed in descending order so
     * that each removal leaves the pending indices valid. Example: with indices 1 and 3, removing
     * 3 first keeps 1 pointing at the right bullet.
     */
    private void hitBullet() {
        if(running){
            IntArray indexToRemove = new IntArray();
            int index;
            for(index=0;index < bulletList.size ;index++){
                if(bulletList.get(index).getStatus() == Bullet.DEAD){
                    indexToRemove.add(index);
                }
            }

            for(index = indexToRemove.size - 1; index >= 0; index--) {
                Bullet b = bulletList.removeIndex(indexToRemove.get(index));
                b.remove();
            }

            // Only status-1 bullets are tested, and each against the side opposite its category. A
            // bullet that overlaps several targets in one frame gets bomb called once per target.
            for(Bullet b : bulletList){
                if(b.getStatus()== Bullet.RUNNING){
                    if(b.getCategory()==Fighter.HERO_CATEGORY){
                        for(int indexs=0;indexs < snakeList.size ;indexs++) {
                            Snake s = snakeList.get(indexs);
                            for (index = 0; index < s.getFighters().size; index++) {
                                if (b.overlaps(s.getFighters().get(index))) {
                                    b.bomb();
                                }
                            }
                        }
                    }else if(b.getCategory() == Fighter.MONSTER_CATEGORY){
                        for(index = 0 ; index < heroS.getFighters().size ; index++){
                            if(b.overlaps(heroS.getFighters().get(index))){
                                b.bomb();
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Starting at index 2 means the head can never collide with itself or with the fighter
     * directly behind it. The offsets are signed differences, so only overlapping fighters whose
     * difference is at most selfHitDis on each axis die.
     */
    private void hitSelf() {
        for(int index = 2 ; index < heroS.getFighters().size ; index++){
            if(headHero.overlaps(heroS.getFighters().get(index)) && headHero.getX() - heroS.getFighters().get(index).getX()<=selfHitDis       && headHero.getY() - heroS.getFighters().get(index).getY()<=selfHitDis){
                heroS.getFighters().get(index).die();
            }
        }
    }

    /**
     * Items with status 0 are removed with the same descending-index pass as bullets. Only the
     * head picks up items, by overlap.
     */
    public void hitItem() {
        if(running){
            IntArray indexToRemove = new IntArray();
            int index;
            for(index=0;index < dropItemList.size ;index++){
                if(dropItemList.get(index).getStatus() == Item.STATUS_DIE){
                    indexToRemove.add(index);
                }
            }

            for(index = indexToRemove.size - 1; index >= 0; index--) {
                Item item = dropItemList.removeIndex(indexToRemove.get(index));
                item.remove();
            }
            for (Item item : dropItemList) {
                if(item.overlaps(headHero)){
                    eat(item);
                }
            }

        }

    }

    /**
     * Type codes: 100 is the scene drop and its content becomes dropId; 1000 adds one silverUnit;
     * 1001 adds five; 99 is a hero item whose content is a char general id. Example: with
     * silverUnit 35, a 1001 item adds 175.
     */
    private void eat(Item item) {
        Gdx.app.log(TAG, "eat " + item.getType() + " " + item.getContent());
        item.itemRemove();
        AudioManager.getInstance().playEat(item.getType());
        switch (item.getType()){
            case Item.DROP_TYPE :
                dropId = item.getContent();
                break;
            case Item.SMALL_GOLD :
                silverNum.addOnNum(silverUnit);
                break;
            case Item.BIG_GOLD :
                silverNum.addOnNum(silverUnit*5);
                break;
            case Item.HERO_TYPE :
                Gdx.app.log(TAG, "add hero");
                // A recruited hero is type 2, like the starting followers, and joins the chain
                // through addFighter; heroNum and its label track it.
                Fighter newFighter = new Fighter(manager, fskin, PlayerInfo.getInstance().getCharGeneralByCharGId(item.getContent()), Fighter.HERO, runSuffix);

                snakeLayer.addActor(newFighter);
                newFighter.setListener(this);
                newFighter.setCategory(Fighter.HERO_CATEGORY);

                heroS.addFighter(newFighter);
                heroNum++;
                heroNumL.setText(""+heroNum+"/"+teamSize);
                break;
        }
    }

    private void gameOver() {
        gameOver(false);
    }
    /**
     * Stops every snake, then centres an OverWindow over the screen with the win flag, the scene,
     * sub-scene, level, total silver and dropId, and disables input to the layers beneath it.
     */
    private void gameOver(boolean isWin) {
        Gdx.app.log(TAG, "game over");
        setRunning(false);
        OverWindow overWindow = new OverWindow(fskin, isWin,
                sceneId, showingSubSceneId, level, silverNum.getTotalNum(), dropId);
        overWindow.setX((width - overWindow.getWidth()) / 2);
        overWindow.setY((height - overWindow.getHeight()) / 2);
        addActorTop(overWindow);
        disableBackground();
        setBottomTouchable(Touchable.disabled);
    }

    /**
     * Keeps the screen flag and every snake's own flag in step; heroS must exist, so this only
     * works after selfInit.
     */
    private void setRunning(boolean b) {
        running =b;
        heroS.setRunning(b);
        for(int index = 0 ; index < snakeList.size ; index++){
            snakeList.get(index).setRunning(b);
        }
    }

    /**
     * Runs once after loading and before selfInit, which needs fskin and backRegion from here.
     * Scaling the skin's default font affects every label later built from fskin.
     */
    private void init() {
        Gdx.app.log(TAG, "init");

        if (fskin == null) {
            fskin = manager.get("data/fskin.json", Skin.class);
            fskin.get("default-font", BitmapFont.class).setScale(1.3f);
        }

        AudioManager.getInstance().loadFightAudio();
        backRegion = new TextureRegion(manager.get(mapFile, Texture.class));
        setBackGround(backRegion,false);

        initCam();

        fps = new Label("fps:99", fskin);
        addActorBottom(fps);


        // A fling anywhere on the root steers the hero on touch devices; keyDown does the same for
        // the arrow keys.
        getRootStage().getRoot().addListener(new ActorGestureListener() {
            @Override
            public void fling(InputEvent event, float velocityX, float velocityY, int button) {
                screenFling(velocityX, velocityY);
            }
        });
        setCover(fskin.getDrawable("zhebian"));

    }

    /**
     * Picks the dominant axis of the fling. Example: vx 300, vy -100 gives tan -3, which is
     * horizontal, so moveRight. vx 50, vy -200 gives tan -0.25, which is vertical with vy below 0,
     * so moveDown. A zero vy is handled first to avoid dividing by zero; a fling with both values
     * zero goes left.
     */
    protected void screenFling(float velocityX, float velocityY) {
        if(running) {
            float tan;
            if (velocityY == 0) {
                if(velocityX>0) {
                    moveRight();
                }else{
                    moveLeft();
                }
            }else{
                tan = velocityX/velocityY;
                if(tan<-1 || tan>1){
                    if(velocityX>0) {
                        moveRight();
                    }else{
                        moveLeft();
                    }
                }else{
                    if(velocityY>0){
                        moveUp();
                    }else{
                        moveDown();
                    }
                }

            }

        }
    }

    /**
     * Each turn is refused if it is the exact opposite of the current direction. Repeating the
     * current direction calls heroS again.
     */
    private void moveUp(){
        if (direction != DIRECTION_DOWN){
            direction = DIRECTION_UP;
            heroS.up();
        }
    }

    private void moveRight(){
        if (direction != DIRECTION_LEFT){
            direction = DIRECTION_RIGHT;
            heroS.right();
        }
    }
    private void moveDown(){
        if (direction != DIRECTION_UP){
            direction = DIRECTION_DOWN;
            heroS.down();
        }
    }
    private void moveLeft(){
        if (direction != DIRECTION_RIGHT){
            direction = DIRECTION_LEFT;
            heroS.left();
        }
    }

    /**
     * Builds the hero chain: the head (type 1) starts at half the map width and a third of its
     * height, with the camera centred on it, and each further team id becomes a type-2 follower in
     * order. readConfig runs after the chain exists, the initial moveUp sets the heading, and
     * uiInit comes last because it reads idArray and the skin.
     */
    private void selfInit() {
        addActorBackground(snakeLayer);

        heroS = new Snake(DIRECTION_UP);
        heroS.setRunning(true);
        heroS.setSpeed(tempSpeed);

        headHero = new Fighter(manager, fskin, PlayerInfo.getInstance().getCharGeneralByCharGId(idArray.get(0)), Fighter.HEAD_HERO, runSuffix);
        headHero.setX(backRegion.getRegionWidth()/2);
        headHero.setY(backRegion.getRegionHeight()/3);
        headHero.setName("headHero");

        //center cam
        cam.position.x = headHero.getX();
        cam.position.y = headHero.getY();

        snakeLayer.addActor(headHero);
        headHero.setListener(this);
        headHero.setCategory(Fighter.HERO_CATEGORY);
        heroS.addFighter(headHero);

        Fighter f2;
        for(int index = 1 ; index < idArray.size ; index++){
            f2 = new Fighter(manager, fskin, PlayerInfo.getInstance().getCharGeneralByCharGId(idArray.get(index)), Fighter.HERO, runSuffix);
            snakeLayer.addActor(f2);
            f2.setName("h"+index);
            f2.setListener(this);
            f2.setCategory(Fighter.HERO_CATEGORY);
            heroS.addFighter(f2);

        }

        //start parse data
        readConfig();

        moveUp();

        uiInit();
    }







    /**
     * Each wall is [xStart, yStart, xEnd, yEnd] and becomes a Rock centred on its box. Example:
     * [0, 0, 40, 1000] gives a 40 by 1000 rock centred at (20, 500). The first wall supplies xMin,
     * yMin and yMax, and the second supplies xMax, so at least two walls are needed for sane spawn
     * bounds.
     */
    private void readConfig(){
        AudioManager.getInstance().playFightMusic(fightResp.getScene_map().getMusic());

        JsonArray wallsArray = parser.parse(fightResp.getScene_map().getWalls()).getAsJsonArray();
        int index = 0;
        for (JsonElement ele : wallsArray) {
            JsonArray one = ele.getAsJsonArray();
            int xStart = one.get(0).getAsInt();
            int yStart = one.get(1).getAsInt();
            int xEnd = one.get(2).getAsInt();
            int yEnd = one.get(3).getAsInt();

            if(index==0){
                xMin = xStart + 100;
                yMin = yStart + 100;
                yMax = yEnd - 100;
            }else if(index==1){
                xMax = xEnd - 100;
            }
            index++;

            int wallWidth = xEnd-xStart;
            int wallHeight = yEnd-yStart;
            Rock r = new Rock(fskin, wallWidth, wallHeight);
            r.setX((xEnd-xStart)/2 + xStart);
            r.setY((yEnd-yStart)/2 + yStart);
            addActorBackground(r);
            rockList.add(r);
        }

        Gdx.app.log(TAG, "xMin " + xMin);
        Gdx.app.log(TAG, "yMin " + yMin);
        Gdx.app.log(TAG, "xMax " + xMax);
        Gdx.app.log(TAG, "yMax " + yMax);


        JsonArray showList = parser.parse(fightResp.getScene_script().getShow_line()).getAsJsonArray();
        JsonArray timeList = parser.parse(fightResp.getScene_script().getTime_line()).getAsJsonArray();
        JsonArray heroList = parser.parse(fightResp.getScene_script().getHero_line()).getAsJsonArray();
        JsonObject attenderList = parser.parse(fightResp.getScene_script().getAttender()).getAsJsonObject();


        totalMonster = 0;
        attenderArray = new IntArray();
        for (JsonElement ele : showList) {
            Gdx.app.log(TAG, "ele.getAsInt() " + ele.getAsInt());
            // Only the last digit counts as monsters. Example: a show value of 23 adds 3 to
            // totalMonster, while the full 23 stays the mMap key for that spawn.
            totalMonster += ele.getAsInt()%10;
            attenderArray.add(ele.getAsInt());
        }

        showTimerArray = new FloatArray();
        for (JsonElement ele : timeList) {
            Gdx.app.log(TAG, "one.asFloat() " + ele.getAsFloat());
            showTimerArray.add(ele.getAsFloat());
        }

        for (JsonElement ele : heroList) {
            heroOrder.add(ele.getAsInt());
        }
        oddsCal(totalMonster);

        mMap = new HashMap<String, Array<IntArray>>();
        // The attender object maps each show value to an array of npc-id arrays, one per candidate
        // group.
        for(Iterator<Map.Entry<String, JsonElement>> iter = attenderList.entrySet().iterator();iter.hasNext();){
            Map.Entry<String, JsonElement> entry = iter.next();
            String key = entry.getKey();
            JsonArray ele = entry.getValue().getAsJsonArray();
            Array<IntArray> contentList = new Array<IntArray>();
            mMap.put(key, contentList);
            for (JsonElement one : ele) {
                JsonArray two = one.getAsJsonArray();
                IntArray ids = new IntArray();
                for (JsonElement three : two) {
                    ids.add(three.getAsInt());
                }
                contentList.add(ids);
            }
        }
    }

    /**
     * Places the HUD in the bottom layer at fixed pixel positions. The charge ring starts at 0
     * percent, and shan, huoquan and the tip stay hidden until updateSp sees a full charge;
     * clicking huoquan casts through showSkill. The four buff buttons only show buffList through
     * their checked state.
     */
    private void uiInit() {
        Image bottomBar = new Image(fskin.getDrawable("bottombar"));
        addActorBottom(bottomBar);

        head = new Image(fskin.getDrawable("head"));
        head.setX(23);
        head.setY(30);
        addActorBottom(head);

        sp1 = new SpAnimation(manager.get("data/sp1.png", Texture.class));
        sp1.setX(head.getX()-20);
        sp1.setY(head.getY()-20);
        sp1.setPercent(0);
        addActorBottom(sp1);

        shan = new AnimationActor(GameCommon.getEffectAnimation(manager, "shan"));
        shan.setX(sp1.getX() + sp1.getWidth()/2);
        shan.setY(sp1.getY() + sp1.getHeight()/2);
        shan.setVisible(false);
        addActorBottom(shan);

        huoquan = new AnimationActor(GameCommon.getEffectAnimation(manager, "huoquan"));
        huoquan.setAddType(true);
        huoquan.setX(sp1.getX() + sp1.getWidth()/2);
        huoquan.setY(sp1.getY() + sp1.getHeight()/2);
        huoquan.setVisible(false);
        addActorBottom(huoquan);
        huoquan.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                showSkill();
            }
        });
        tip = new Tip(fskin,"查克拉已满，点击释放忍术");
        tip.setVisible(false);
        tip.setX(20);
        tip.setY(bottomBar.getHeight());
        addActorBottom(tip);

        ImageButton gongji = new ImageButton(fskin.get("gongji",ImageButton.ImageButtonStyle.class));
        if(buffList.get(0)==1){
            gongji.setChecked(true);
        }
        gongji.setX(110);
        gongji.setY(100);
        addActorBottom(gongji);

        ImageButton fangyu = new ImageButton(fskin.get("fangyu",ImageButton.ImageButtonStyle.class));
        if(buffList.get(1)==1){
            fangyu.setChecked(true);
        }
        fangyu.setX(gongji.getX()+10);
        fangyu.setY(gongji.getY()-37);
        addActorBottom(fangyu);

        ImageButton jiasu = new ImageButton(fskin.get("jiasu",ImageButton.ImageButtonStyle.class));
        if(buffList.get(2)==1){
            jiasu.setChecked(true);
        }
        jiasu.setX(gongji.getX()+10);
        jiasu.setY(gongji.getY()-68);
        addActorBottom(jiasu);

        ImageButton jiaxue = new ImageButton(fskin.get("jiaxue",ImageButton.ImageButtonStyle.class));
        if(buffList.get(3)==1){
            jiaxue.setChecked(true);
        }
        jiaxue.setX(gongji.getX()-8);
        jiaxue.setY(gongji.getY()-100);
        addActorBottom(jiaxue);

        ImageButton pause = new ImageButton(fskin.get("pause", ImageButton.ImageButtonStyle.class));
        pause.setX(577);
        pause.setY(8);
        addActorBottom(pause);
        pause.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                pauseL.setVisible(running);
                setRunning(!running);
            }
        });


        Image heroIcon = new Image(fskin.getDrawable("usertx"));
        heroIcon.setX(250);
        heroIcon.setY(5);
        addActorBottom(heroIcon);

        // heroNum starts at the number of selected team members and is shown as heroNum/teamSize.
        teamSize = PlayerInfo.getInstance().getCharacters().getTeam_size();
        heroSize = PlayerInfo.getInstance().getCharGeneralList().size();
        heroNum = idArray.size;

        heroNumL = new Label(heroNum+"/"+teamSize, fskin.get(Label.LabelStyle.class));
        heroNumL.setX(heroIcon.getX()+heroIcon.getWidth()+5);
        heroNumL.setY(heroIcon.getY());
        addActorBottom(heroNumL);

        Image goldIcon = new Image(fskin.getDrawable("jinbi"));
        goldIcon.setX(350);
        goldIcon.setY(heroIcon.getY());
        addActorBottom(goldIcon);

        silverNum = new CountingLabel(fskin.get(Label.LabelStyle.class));
        silverNum.setX(goldIcon.getX()+goldIcon.getWidth()+5);
        silverNum.setY(goldIcon.getY());
        addActorBottom(silverNum);

        pauseL = new Label("暂停", fskin);
        pauseL.setX((width - pauseL.getWidth()) / 2);
        pauseL.setY((height - pauseL.getHeight()) / 2);
        pauseL.setVisible(false);
        addActorTop(pauseL);
    }

    /**
     * Does nothing below 100 charge. Otherwise it pauses the fight and runs a timed sequence:
     * guang plays at once, mingren slides in after 0.2s, cover and fox appear at 0.7s and fade
     * from 2.5s over 0.3s, and at 2.8s fenall and fencenter play and startKicking runs. Every
     * sequence ends with a custom Action that removes its actor and returns true so the sequence
     * completes.
     */
    protected void showSkill() {
        Gdx.app.log(TAG, "showSkill");
        if(sp>=100){
            sp-=100;
            updateSp();
            setRunning(false);
            AudioManager.getInstance().setFightMusicV(0.3f);
            AudioManager.getInstance().playYingfen(true);

            final float coverDelayT = 2.5f;
            final float to0T = 0.3f;

            final Image cover = new Image(fskin.getDrawable("zhebian"));
            cover.setWidth(width + 100);
            cover.setHeight(height + 100);
            cover.setX(-50);
            cover.setY(-50);
            cover.setColor(1,1,1,0.5f);
            cover.setVisible(false);
            addActorBottom(cover);
            cover.addAction(Actions.sequence(Actions.delay(coverDelayT),Actions.alpha(0f, to0T),new Action(){
                @Override
                public boolean act(float delta) {
                    cover.remove();
                    return true;
                }}));

            final AnimationActor fox = new AnimationActor(GameCommon.getEffectAnimation(manager, "fox"));
            fox.setAction("run", true);
            fox.setVisible(false);
            fox.setX(width/2);
            fox.setY(height/2);
            fox.setScale(1.5f);
            fox.addAction(Actions.sequence(Actions.delay(coverDelayT),Actions.alpha(0f, to0T),new Action(){
                @Override
                public boolean act(float delta) {
                    fox.remove();
                    return true;
                }}));

            final AnimationActor guang = new AnimationActor(GameCommon.getEffectAnimation(manager, "guang"));
            guang.setAction("run");
            guang.setX(width/2);
            guang.setY(height/2);
            guang.setScaleX(6);
            guang.setScaleY(8);
            guang.addAction(Actions.sequence(Actions.delay(0.7f),new Action(){
                @Override
                public boolean act(float delta) {
                    fox.setVisible(true);
                    cover.setVisible(true);
                    guang.remove();
                    return true;
                }}));
            addActorBottom(guang);

            addActorBottom(fox);

            final Image mingren = new Image(manager.get("data/mingren.png", Texture.class));
            mingren.setX(-mingren.getWidth());
            // Starts just off the left edge and moves by byX to the centre. Example: width 640 and
            // image width 200 give toX 220 and a start at -200, so byX is 420. It then drifts 15
            // over 2s and leaves to the right by its width plus 200.
            int toX = (int)((width - mingren.getWidth())/2);
            int byX = (int)(toX - mingren.getX());
            mingren.setY((height - mingren.getHeight())/2);
            addActorBottom(mingren);
            mingren.addAction(Actions.sequence(Actions.delay(0.2f),Actions.moveBy(byX, 0,0.2f),Actions.moveBy(15, 0, 2f), Actions.moveBy(mingren.getWidth()+200, 0, 0.2f),new Action(){
                @Override
                public boolean act(float delta) {
                    mingren.remove();
                    return true;
                }}));

            // Placed at the head hero's world position in the background layer, while fenall sits
            // at screen centre in the bottom layer; the fields keep them for closeSkill to remove.
            fencenter = new AnimationActor(GameCommon.getEffectAnimation(manager, "fencenter"));
            fencenter.setX(headHero.getX());
            fencenter.setY(headHero.getY());
            fencenter.setScale(6);
            fencenter.setVisible(false);
            addActorBackground(fencenter);

            fenall = new AnimationActor(GameCommon.getEffectAnimation(manager, "fenall"));
            fenall.setX(width/2);
            fenall.setY(height/2);
            fenall.setScale(6);
            fenall.setVisible(false);
            fenall.addAction(Actions.sequence(Actions.delay(coverDelayT + to0T),new Action(){
                @Override
                public boolean act(float delta) {
                    AudioManager.getInstance().playYingfen(false);
                    fenall.setAction("run", true);
                    fenall.setVisible(true);
                    fencenter.setAction("run", true);
                    fencenter.setVisible(true);
                    startKicking();
                    return true;
                }}));
            addActorBottom(fenall);

        }
    }

    /**
     * Takes a snapshot of the monsters present now and puts die and quan effects at each one. No
     * new groups spawn during the skill, because running is false and selfRender skips
     * attenderRender. The 2-second delay before closeSkill runs as an action on headHero.
     */
    protected void startKicking() {
        AudioManager.getInstance().playDa();
        final Array<Fighter> fighters = new Array<Fighter>();
        final Array<Actor> effects = new Array<Actor>();
        for(int index=0;index < snakeList.size ;index++){
            for(int indexM=0;indexM < snakeList.get(index).getFighters().size ;indexM++){
                fighters.add(snakeList.get(index).getFighters().get(indexM));

                //play die effect
                AnimationActor die = new AnimationActor(GameCommon.getEffectAnimation(manager, "die"));
                die.setX(snakeList.get(index).getFighters().get(indexM).getX());
                die.setY(snakeList.get(index).getFighters().get(indexM).getY());
                die.setAction("repeat", true);
                addActorBackground(die);
                effects.add(die);
                AnimationActor quan = new AnimationActor(GameCommon.getEffectAnimation(manager, "quan"));
                quan.setX(snakeList.get(index).getFighters().get(indexM).getX());
                quan.setY(snakeList.get(index).getFighters().get(indexM).getY());
                quan.setAction("run", true);
                addActorBackground(quan);
                effects.add(quan);
            }
        }

        headHero.addAction(Actions.sequence(Actions.delay(2f),new Action(){
            @Override
            public boolean act(float delta) {
                closeSkill(fighters, effects);
                return true;
            }}));
    }

    /**
     * Resumes the fight, removes the effects, then deals 3000 damage to every fighter in the
     * snapshot, including any that moved during the effect.
     */
    protected void closeSkill(Array<Fighter> fighters, Array<Actor> effects) {
        setRunning(true);

        //finish kicking
        for (Actor actor : effects) {
            actor.remove();
        }
        for (Fighter fighter : fighters) {
            fighter.damage(3000);
        }
        fenall.remove();
        fencenter.remove();
        AudioManager.getInstance().setFightMusicV(1f);
    }

    /**
     * Shows or hides the ready indicators at the 100 threshold; the ring itself always shows the
     * raw percentage.
     */
    private void updateSp() {
        sp1.setPercent(sp);
        if(sp<100){
            shan.setVisible(false);
            huoquan.setVisible(false);
            tip.setVisible(false);
        }else{
            shan.setVisible(true);
            huoquan.setVisible(true);
            tip.setVisible(true);
        }
    }



    /**
     * Splits the fight's silver into drops. Each leading heroOrder entry within totalMonster
     * takes one monster off freeMonster. Example with 20 monsters, no such entries and
     * silver 1000: empty 4, silver monsters 16, big 3, small 13, silverUnit = 1000 / (15 + 13) =
     * 35, with the remainder lost to integer division.
     */
    private void oddsCal(int totalMonster) {
        int totalSilver = fightResp.getSilver();
        int freeMonster = totalMonster;
        int index;
        for(index=0;index<heroOrder.size;index++){
            if(heroOrder.get(index) > totalMonster){
                break;
            }else{
                freeMonster--;
            }
        }
        emptyMonster = freeMonster/5;
        int silverMonster = freeMonster - emptyMonster;
        int bigSilverMonster = silverMonster/5;
        // Forcing one big drop keeps the divisor positive. With 0 silver monsters it becomes 5 +
        // (-1) = 4, and the loop below never runs.
        if(bigSilverMonster==0)bigSilverMonster=1;
        int smallSilverMonster = silverMonster - bigSilverMonster;

        silverUnit = totalSilver/(bigSilverMonster*5 + smallSilverMonster);
        Gdx.app.log(TAG, " goldUnit "+silverUnit);
        Gdx.app.log(TAG, " goldMonster "+silverMonster);

        itemQueue = new IntArray();

        int rand;
        // big plus small always equals silverMonster, so the loop ends once both counts are used
        // up; random picks of an exhausted type just retry.
        while (itemQueue.size<silverMonster) {
            rand = MathUtils.random(1000, 1001);
            switch (rand){
                case Item.SMALL_GOLD :
                    if(smallSilverMonster>0){
                        smallSilverMonster--;
                        itemQueue.add(Item.SMALL_GOLD);
                    }
                    break;
                case Item.BIG_GOLD :
                    if(bigSilverMonster>0){
                        bigSilverMonster--;
                        itemQueue.add(Item.BIG_GOLD);
                    }
                    break;
            }
        }

        rand = MathUtils.random(0, itemQueue.size);
        // The scene drop goes in front of all silver, so the first kill that drops anything yields
        // it.
        itemQueue.insert(0, fightResp.getDrop());

        for(index=0;index<itemQueue.size;index++){
            Gdx.app.log(TAG, "goldQueue "+itemQueue.get(index));
        }

    }

    /**
     * ResLoadedListener callback; it only logs the resource name.
     */
    @Override
    public void update(String resName, TextureAtlas res) {
        Gdx.app.log(TAG, "update " + resName);

    }


    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {
        return super.touchUp(x, y, pointer, button);
    }


    @Override
    protected void callBack() {

        Gdx.app.log(TAG, "callBack");
    }



    /**
     * Stops and unloads the fight audio, resets the static speed bonus, and unloads every listed
     * asset that is still loaded. process calls it after switching away from this screen.
     */
    @Override
    public void dispose() {
        Gdx.app.log(TAG, "dispose");
        super.dispose();
        debugRenderer.dispose();

        AudioManager.getInstance().stopFightMusic();
        AudioManager.getInstance().unloadFightAudio();

        speed_plus_on_device = 0;

        for (String name : resToUnload) {
            if(manager.isLoaded(name))
                manager.unload(name);
        }
    }

    /**
     * Type 9 is a monster: the kill that reaches totalMonster wins and drops nothing. Earlier
     * kills add 5 charge while below 100, then drop a hero item if the kill count is in heroOrder,
     * or an ordinary item otherwise. Example: if heroOrder holds 5, the fifth kill tries a hero
     * drop. Type 2 returns the general's id to the pool, and type 1 loses the fight.
     */
    @Override
    public void die(Fighter f) {
        Gdx.app.log(TAG, "die!!! "+f.getType());
        switch(f.getType()){
            case Fighter.MONSTER :
                killedCounter++;

                if(killedCounter>=totalMonster){
                    gameOver(true);
                }else{
                    if(sp<100){
                        sp+=5;
                        updateSp();
                    }
                    if(heroOrder.contains(killedCounter)){
                        //random get heros;
                        dropHero(f.getX(), f.getY());
                    }else{
                        //random drop itemList
                        dropItem(f.getX(), f.getY());
                    }
                }



                break;
            case Fighter.HERO :
                heroNum--;
                heroNumL.setText(""+heroNum+"/"+teamSize);

                charGeneralIds.add(f.getId());

                break;
            case Fighter.HEAD_HERO :
                gameOver();
                break;
        }
    }


    /**
     * While the queue is empty, kills only use up emptyMonster. Once emptyMonster reaches 0, every
     * kill drops the next queued entry. Otherwise MathUtils.random(1) gives 0 or 1, a coin flip
     * between an empty kill and a drop.
     */
    private void dropItem(float x, float y) {
        if (itemQueue.size == 0) {
            emptyMonster--;
        }else if (emptyMonster == 0) {
            if(itemQueue.size>0)
                dropItem(x, y, itemQueue.removeIndex(0));
        } else {
            int rand = MathUtils.random(1);
            if (rand == 0) {
                emptyMonster--;
            } else {
                dropItem(x, y, itemQueue.removeIndex(0));
            }

        }
    }


    /**
     * Type 0 creates nothing. Type 1000 plays the drop sound and then falls through to build the
     * same ItemGold as 1001. Any other code, such as the scene drop, becomes an ItemDrop. Items
     * are placed in world coordinates and tracked for hitItem.
     */
    private void dropItem(float x, float y, int itemType) {
        Gdx.app.log(TAG, "dropItem "+itemType);
        Item newItem = null;
        switch (itemType) {
            case 0 :
                break;
            case Item.SMALL_GOLD:
                AudioManager.getInstance().playDropGold();
                // falls through
            case Item.BIG_GOLD:
                newItem = new ItemGold(fskin, itemType);
                break;
            default:
                newItem = new ItemDrop(fskin, itemType);
        }

        if(newItem!=null){
            newItem.setX(x);
            newItem.setY(y);
            addActorBackground(newItem);
            dropItemList.add(newItem);
        }

    }

    /**
     * Drops only while heroes in the team plus hero items on the ground stay below the number
     * owned. Example: heroSize 6, heroNum 4 and one item on the ground give 5 < 6, so an item
     * drops.
     */
    private void dropHero(float x, float y) {
        Gdx.app.log(TAG, "HeroItem");
        int showingHeroItemNum = getShowingHeroItem();
        Gdx.app.log(TAG, "heroNum "+heroNum);
        Gdx.app.log(TAG, "showingHeroItemNum "+showingHeroItemNum);
        Gdx.app.log(TAG, "heroSize "+heroSize);
        if(heroNum+showingHeroItemNum<heroSize){
            ItemHero heroItem = new ItemHero(fskin, randHeroId());
            heroItem.setX(x);
            heroItem.setY(y);
            addActorBackground(heroItem);
            dropItemList.add(heroItem);
        }

    }

    /**
     * Counts type-99 items with status 1, the hero items that are still on the ground.
     */
    private int getShowingHeroItem() {
        int showingHero = 0;
        for(int index=0;index<dropItemList.size;index++){
            if(dropItemList.get(index).getType() == Item.HERO_TYPE && dropItemList.get(index).getStatus() == Item.STATUS_LIVING){
                showingHero++;
            }
        }
        return showingHero;
    }

    //pick a random owned hero id that is not in the team yet
    private int randHeroId(){
        // Removing the id means it cannot drop twice; it returns to the pool only through die when
        // that team member dies.
        int index = MathUtils.random(0, charGeneralIds.size-1);
        int id = charGeneralIds.get(index);
        charGeneralIds.removeIndex(index);
        return id;
    }

    @Override
    public void fire(Fighter f, Fighter targetF) {
        Gdx.app.log(TAG, "fire "+f.getSkillId());
        SkillObj skill = new SkillObj(PlayerInfo.getInstance().getSkillById(f.getSkillId()));
        Gdx.app.log(TAG, "skill "+skill.getRegionType());


        AudioManager.getInstance().playGongji(skill.getMusic());

        switch(skill.getRegionType()){
            //physics attack
            case SkillObj.REGION_TYPE_NEAR :
                skill.setAttackFrontW(f.getAttackFrontW());
                skill.setAttackBehindW(f.getAttackBehindW());
                skill.setAttackLeftRightW(f.getAttackLeftW());
                Physics p = new Physics(manager, fskin, skill, f, this);
                addActorBackground(p);
                break;
            //bullet attack
            case SkillObj.REGION_TYPE_FAR :
            case SkillObj.REGION_TYPE_BOMB :
                skill.setAttackFrontW(40);
                Bullet b = new Bullet(manager, fskin, skill, f, targetF, this);
                b.setX(f.getX());
                b.setY(f.getY());
                addActorBackground(b);
                bulletList.add(b);
                b.fire();
                break;
        }

    }

    @Override
    public void damage(Rectangle region, int damage, int category, int damageType) {
        Gdx.app.log(TAG, "damage "+region);
        Gdx.app.log(TAG, "damage "+damage);
        Gdx.app.log(TAG, "damage "+category);
        Gdx.app.log(TAG, "damage "+damageType);
        if(category==Fighter.HERO_CATEGORY){
            outer:
            for(Snake s : snakeList){
                for(Fighter mf : s.getFighters()){
                    if(mf.overlaps(region)){
                        mf.damage(damage);
                        if(damageType == 2){
                            break outer;
                        }
                    }
                }
            }
        }else if(category==Fighter.MONSTER_CATEGORY){
            for(int index = 0 ; index < heroS.getFighters().size ; index++){
                Fighter f = heroS.getFighters().get(index);
                if(f.overlaps(region)){
                    f.damage(damage);
                    if(damageType == 2){
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void die(Snake s) {
        Gdx.app.log(TAG, "snake die");
        snakeList.removeValue(s, false);
    }

    @Override
    public boolean process(Protocol p) {
        int pcode = p.getP();
        boolean handled = false;

        switch (pcode) {

            case ProtocolHead.FIGHT_OVER :
                PreparePage preparePage = (PreparePage)GameStart.getInstance().getMainScreen()
                        .getPage(PreparePage.class);
                preparePage.fresh();
                game.setScreen(GameStart.getInstance().getMainScreen());
                dispose();

                handled = true;
                break;
        }

        return handled;
    }


    @Override
    public boolean keyDown(int keycode) {
        Gdx.app.log(TAG, "keycode "+keycode);
        if(!running) return true; // steers only while running, as screenFling does
        switch(keycode){
            case Input.Keys.UP :
                moveUp();
                break;
            case Input.Keys.RIGHT :
                moveRight();
                break;
            case Input.Keys.DOWN :
                moveDown();
                break;
            case Input.Keys.LEFT :
                moveLeft();
                break;
        }
        return true;
    }


}
