/*
 * Main game screen. The constructor queues textures, atlases, hero data and JSON config files on
 * the shared AssetManager, and render hands control to a LoadingScreen while loading is
 * unfinished. On the first frame after loading completes, it parses the configs into ConfigInfo,
 * builds the background, header, footer and every content page, and registers pages as PlayerInfo
 * listeners. Pages are kept in pageMap under their simple class name, which getPage, closePage and
 * protocol broadcasting all rely on.
 */
package com.brivato.screens.main;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.JsonValue;
import com.brivato.AudioManager;
import com.brivato.ConfigInfo;
import com.brivato.GameCommon;
import com.brivato.GameStart;
import com.brivato.PlayerInfo;
import com.brivato.ProtocolListener;
import com.brivato.ResLoadedListener;
import com.brivato.obj.General;
import com.brivato.obj.GeneralLevel;
import com.brivato.obj.MapObj;
import com.brivato.obj.Protocol;
import com.brivato.obj.SceneAward;
import com.brivato.obj.SceneObj;
import com.brivato.obj.SubSceneObj;
import com.brivato.obj.Sundry;
import com.brivato.obj.Upgrade;
import com.brivato.screens.loading.LoadingScreen;
import com.brivato.screens.main.ui.Footer;
import com.brivato.screens.main.ui.Header;
import com.brivato.screens.main.ui.page.MiddleArea;
import com.brivato.screens.main.ui.page.bag.BagPage;
import com.brivato.screens.main.ui.page.formation.FormationPage;
import com.brivato.screens.main.ui.page.friends.FriendsPage;
import com.brivato.screens.main.ui.page.general.GeneralGridPage;
import com.brivato.screens.main.ui.page.mail.MailPage;
import com.brivato.screens.main.ui.page.main.MainPage;
import com.brivato.screens.main.ui.page.prepare.PreparePage;
import com.brivato.screens.main.ui.page.renwu.RenWuPage;
import com.brivato.screens.main.ui.page.scene.ScenePage;
import com.brivato.screens.main.ui.page.upgrade.UpgradePage;
import com.brivato.screens.main.ui.page.xiuxing.XiuxingPage;
import com.brivato.xge.rpg.Common;
import com.brivato.xge.rpg.scense.CoreScreen;
import com.brivato.xge.rpg.scense.TacticsScreen;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 主界面
 */
public class MainScreen extends TacticsScreen implements ResLoadedListener<TextureAtlas>, ProtocolListener {
	/**
	 * Debug label showing fps and pointer position; it stays null until selfInit creates it, which
	 * selfRender checks.
	 */
	private Label fps;
	private String TAG = "MainScreen";
	private AssetManager manager = null;
	Skin skin = null;
	/**
	 * Set to true right before the one-time setup and never reset, so init and selfInit run once;
	 * after that render only refreshes the debug label.
	 */
	private boolean srcLoadDone = false;
	private Image loadingBack = null;
	private Image loadingProgress = null;
	/**
	 * Paths released in dispose; each UI asset loaded in the constructor records its path here.
	 */
	private List<String> resToUnload = null;
	// 面板
	private HashMap<String, MiddleArea> pageMap = new HashMap<>();
	// 当前显示的Page
	private String showingPageName = null;
	/**
	 * Hero ids; for each one, GameCommon supplies an atlas path and a JSON path, and both are
	 * loaded and recorded for unloading.
	 */
	String resNames[] = { "10001", "10002" };
	ShapeRenderer debugRenderer = new ShapeRenderer();
	private ArrayList<String> configToUnload;

	@Override
	public void show() {
		super.show();
		AudioManager.getInstance().playMusic();
	}

	/**
	 * Only queues loads; no asset can be fetched with get until update reports completion, which
	 * render waits for.
	 */
	public MainScreen(Game game, AssetManager manager) {
		super(game, GameStart.width, GameStart.height);
		this.manager = manager;
		Gdx.app.log(TAG, "show");
		manager.load("data//Loadingbj.jpg", Texture.class);
		manager.load("data//shoulijian.png", Texture.class);
		resToUnload = new ArrayList<>();
		configToUnload = new ArrayList<>();
		// uiskin
		manager.load("data/uiskin.json", Skin.class);
		resToUnload.add("data/uiskin.json");
		// 背景
		manager.load("data/dabj.jpg", Texture.class);
		resToUnload.add("data/dabj.jpg");
		manager.load("data/chbj.jpg", Texture.class);
		resToUnload.add("data/chbj.jpg");
		manager.load("data/damianb.png", Texture.class);
		resToUnload.add("data/damianb.png");
		// 头像
		manager.load("data/head.atlas", TextureAtlas.class);
		resToUnload.add("data/head.atlas");
		manager.load("data/sun.atlas", TextureAtlas.class);
		resToUnload.add("data/sun.atlas");
		// 字
		manager.load("data//zi.atlas", TextureAtlas.class);
		resToUnload.add("data//zi.atlas");
		// 英雄
		for (String id : resNames) {
			manager.load(GameCommon.getHeroAtlas(id), TextureAtlas.class);
			resToUnload.add(GameCommon.getHeroAtlas(id));
			manager.load(GameCommon.getHeroJson(id), JsonValue.class);
			resToUnload.add(GameCommon.getHeroJson(id));
		}
		// 配置文件
		manager.load("data/scene.json", String.class);
		configToUnload.add("data/scene.json");
		manager.load("data/map.json", String.class);
		configToUnload.add("data/map.json");
		manager.load("data/sub_scene.json", String.class);
		configToUnload.add("data/sub_scene.json");
		manager.load("data/general_level.json", String.class);
		configToUnload.add("data/general_level.json");
		manager.load("data/general.json", String.class);
		configToUnload.add("data/general.json");

		manager.load("data/sundry.json", String.class);
		configToUnload.add("data/sundry.json");
		manager.load("data/scene_award.json", String.class);
		configToUnload.add("data/scene_award.json");
		manager.load("data/upgrade.json", String.class);
		configToUnload.add("data/upgrade.json");
	}

	@Override
	public void render(float delta) {
		super.render(delta);
		// Each manager.update() call advances loading and returns true once every queued asset is
		// in memory. Until then, the screen hands itself to a LoadingScreen, passing this so
		// loading can be shown elsewhere.
		if (!manager.update() && !srcLoadDone) {
			// 如果是loading动画就放到另一个screen
			game.setScreen(new LoadingScreen(game, manager, this));
		}
		// On the first frame where update reports completion, the one-time setup runs. init must
		// precede selfInit, because selfInit builds widgets from the skin that init fetches.
		if (!srcLoadDone && manager.update()) {
			if (loadingBack != null) {
				loadingBack.remove();
				loadingProgress.remove();
			}
			srcLoadDone = true;
			init();
			selfInit();
		} else if (srcLoadDone) {
			selfRender(delta);
		}
	}

	/**
	 * 渲染自己
	 * 
	 * @param delta
	 */
	private void selfRender(float delta) {
		// Input y counts from the top while the screen counts from the bottom, so it is flipped:
		// with height 480, a pointer at y 100 shows as 380.
		if (fps != null)
			fps.setText("fps:" + Gdx.graphics.getFramesPerSecond() + " x:" + Gdx.input.getX() + " y:"
					+ (CoreScreen.height - Gdx.input.getY()));
	}

	/**
	 * init
	 */
	private void init() {
		Gdx.app.log(TAG, "init");
		// Safe to get here because init only runs after update has reported that every asset is
		// loaded.
		if (skin == null)
			skin = manager.get("data/uiskin.json", Skin.class);
		initCam();
		setCamFixed(true);
		// readConfig fills ConfigInfo before selfInit constructs any page.
		readConfig();
	}

	/**
	 * 读取配置文件
	 */
	private void readConfig() {
		Common.timeStamp(TAG);
		// Each config is a JSON array read from the manager as a String and parsed by one Gson
		// instance. The anonymous TypeToken subclass keeps the generic list type that erasure
		// would lose, so Gson builds typed objects rather than untyped maps. Each list is then
		// handed to the ConfigInfo singleton.
		Gson gson = new Gson();
		String missionStr = manager.get("data/scene.json", String.class);
		Gdx.app.log(TAG, "missionStr " + missionStr);
		List<SceneObj> missionList = gson.fromJson(missionStr, new TypeToken<List<SceneObj>>() {
		}.getType());
		ConfigInfo.getInstance().setMissionTempList(missionList);

		String mapStr = manager.get("data/map.json", String.class);
		List<MapObj> mapList = gson.fromJson(mapStr, new TypeToken<List<MapObj>>() {
		}.getType());
		ConfigInfo.getInstance().setMapTempList(mapList);

		String subSceneStr = manager.get("data/sub_scene.json", String.class);
		List<SubSceneObj> subScene = gson.fromJson(subSceneStr, new TypeToken<List<SubSceneObj>>() {
		}.getType());
		ConfigInfo.getInstance().setSubScene(subScene);

		// 英雄升级经验
		Common.timeStamp(TAG);
		String generalLevelStr = manager.get("data/general_level.json", String.class);
		List<GeneralLevel> generalLevel = gson.fromJson(generalLevelStr, new TypeToken<List<GeneralLevel>>() {
		}.getType());
		ConfigInfo.getInstance().setGeneralLevel(generalLevel);

		// 英雄配置
		String generalStr = manager.get("data/general.json", String.class);
		List<General> general = gson.fromJson(generalStr, new TypeToken<List<General>>() {
		}.getType());
		ConfigInfo.getInstance().setGeneralList(general);

		// 杂项配置
		String sundryStr = manager.get("data/sundry.json", String.class);
		List<Sundry> sundryList = gson.fromJson(sundryStr, new TypeToken<List<Sundry>>() {
		}.getType());
		ConfigInfo.getInstance().setSundryList(sundryList);

		// 场景奖励配置
		String sceneAwardStr = manager.get("data/scene_award.json", String.class);
		List<SceneAward> sceneAwardList = gson.fromJson(sceneAwardStr, new TypeToken<List<SceneAward>>() {
		}.getType());
		ConfigInfo.getInstance().setSceneAwardList(sceneAwardList);

		// 升级配置
		String upgradeStr = manager.get("data/upgrade.json", String.class);
		List<Upgrade> upgradeList = gson.fromJson(upgradeStr, new TypeToken<List<Upgrade>>() {
		}.getType());
		ConfigInfo.getInstance().setUpgradeList(upgradeList);
		Common.timeStamp(TAG);
	}

	private void selfInit() {
		// ----------------------------------------------------------初始化主界面上面元素开始
		// 背景
		Image back1 = new Image(manager.get("data/dabj.jpg", Texture.class));
		addActorBottom(back1);

		// back2 is aligned to the top edge: its y is the screen height minus its own height.
		Image back2 = new Image(manager.get("data/chbj.jpg", Texture.class));
		back2.setY(height - back2.getHeight());
		addActorBottom(back2);

		// 头部
		Header header = new Header(skin);
		// The header sits flush with the top, and its y becomes the upper limit of the area for
		// pages.
		header.setY(height - header.getHeight());

		// 注册头部需要变化的部分
		addActorBottom(header);
		PlayerInfo.getInstance().addCharactersListener(header);

		// 底部
		Footer footer = new Footer(skin);
		addActorBottom(footer);
		// ----------------------------------------------------------初始化主界面上面元素结束

		// ----------------------------------------------------------初始化内容界面开始
		// 主界面
		MainPage mainPage = new MainPage(skin, width, header.getY() - footer.getHeight());
		mainPage.setY(footer.getHeight());
		addActorBottom(mainPage);
		mainPage.open();
		// The key is the simple class name, the same key getPage derives, so two pages of one
		// class would overwrite each other.
		pageMap.put(mainPage.getClass().getSimpleName(), mainPage);
		// 任务界面
		ScenePage missionPage = new ScenePage(skin, width, header.getY() - footer.getHeight());
		missionPage.setY(footer.getHeight());
		addActorBottom(missionPage);
		pageMap.put(missionPage.getClass().getSimpleName(), missionPage);
		// 注册任务变化listener
		PlayerInfo.getInstance().addCharSceneListener(missionPage);
		// 布阵界面
		PreparePage preparePage = new PreparePage(skin, width, header.getY() - footer.getHeight());
		preparePage.setY(footer.getHeight());
		addActorBottom(preparePage);
		pageMap.put(preparePage.getClass().getSimpleName(), preparePage);
		PlayerInfo.getInstance().addCharGeneralListener(preparePage);
		// 人物界面
		RenWuPage renwuPage = new RenWuPage(skin, width, header.getY() - footer.getHeight());
		renwuPage.setY(footer.getHeight());
		addActorBottom(renwuPage);
		pageMap.put(renwuPage.getClass().getSimpleName(), renwuPage);

		// 英雄界面
		GeneralGridPage generalGridPage = new GeneralGridPage(skin, width, header.getY() - footer.getHeight());
		generalGridPage.setY(footer.getHeight());
		addActorBottom(generalGridPage);
		pageMap.put(generalGridPage.getClass().getSimpleName(), generalGridPage);
		PlayerInfo.getInstance().addCharGeneralListener(generalGridPage);

		// 好友界面
		FriendsPage friendsPage = new FriendsPage(skin, width, header.getY() - footer.getHeight());
		friendsPage.setY(footer.getHeight());
		addActorBottom(friendsPage);
		pageMap.put(friendsPage.getClass().getSimpleName(), friendsPage);
		PlayerInfo.getInstance().addCharGeneralListener(friendsPage);

		// 阵型界面
		FormationPage formationPage = new FormationPage(skin, width, header.getY() - footer.getHeight());
		formationPage.setY(footer.getHeight());
		addActorBottom(formationPage);
		pageMap.put(formationPage.getClass().getSimpleName(), formationPage);

		// 背包界面
		BagPage sundryPage = new BagPage(skin, width, header.getY() - footer.getHeight());
		sundryPage.setY(footer.getHeight());
		addActorBottom(sundryPage);
		pageMap.put(sundryPage.getClass().getSimpleName(), sundryPage);
		// 注册杂项修改事件listener
		PlayerInfo.getInstance().addCharSundryListener(sundryPage);

		// 邮件界面
		MailPage mailPage = new MailPage(skin, width, header.getY() - footer.getHeight());
		mailPage.setY(footer.getHeight());
		addActorBottom(mailPage);
		pageMap.put(mailPage.getClass().getSimpleName(), mailPage);
		// 注册邮件变化listener
		PlayerInfo.getInstance().addCharMailUpdateListener(mailPage);

		// 升级界面
		UpgradePage upgradePage = new UpgradePage(skin, width, header.getY() - footer.getHeight());
		upgradePage.setY(footer.getHeight());
		addActorBottom(upgradePage);
		pageMap.put(upgradePage.getClass().getSimpleName(), upgradePage);
		// 注册武将变化listener
		PlayerInfo.getInstance().addCharGeneralListener(upgradePage);

		// 修行界面
		XiuxingPage xiuxingPage = new XiuxingPage(skin, width, header.getY() - footer.getHeight());
		xiuxingPage.setY(footer.getHeight());
		addActorBottom(xiuxingPage);
		pageMap.put(xiuxingPage.getClass().getSimpleName(), xiuxingPage);
		// 注册杂项修改事件listener
		PlayerInfo.getInstance().addCharSundryListener(xiuxingPage);
		// 注册角色变化listener
		PlayerInfo.getInstance().addCharactersListener(xiuxingPage);
		// 注册武将变化listener
		PlayerInfo.getInstance().addCharGeneralListener(xiuxingPage);

		// ----------------------------------------------------------初始化内容界面结束
		fps = new Label("fps:99", skin);
		addActorTop(fps);
	}

	/**
	 * 根据类获得界面
	 * 
	 * @param pageClass
	 * @return
	 */
	public <T> T getPage(@SuppressWarnings("rawtypes") Class pageClass) {
		// Looks up by simple class name, so an unregistered class yields null. Because the cast is
		// unchecked, a wrong T only fails where the caller uses the result.
		return (T) pageMap.get(pageClass.getSimpleName());
	}

	/**
	 * 设置显示中界面
	 * 
	 * @param showingPageName
	 */
	public void setShowingPageName(String showingPageName) {
		this.showingPageName = showingPageName;
	}

	/**
	 * 关闭界面
	 * 
	 * @param showingPageName
	 */
	public float closePage(String showingPageName) {
		// A null name returns -1 without touching any page. Otherwise the name must be a pageMap
		// key, and the result is whatever that page's close returns.
		return showingPageName == null ? -1 : pageMap.get(showingPageName).close();
	}

	public String getShowingPageName() {
		return showingPageName;
	}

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
		exitGame();
	}

	public void exitGame() {
		// The screen releases its own assets first, then the Game is disposed, then the platform
		// is asked to exit.
		dispose();
		if (game != null) {
			game.dispose();
		}
		Gdx.app.exit();
	}

	@Override
	public void dispose() {
		Gdx.app.log(TAG, "dispose");
		super.dispose();
		debugRenderer.dispose();
		// The config tables join resToUnload; the isLoaded check skips paths that are not
		// currently loaded.
		resToUnload.addAll(configToUnload);
		for (String name : resToUnload) {
			if (manager.isLoaded(name))
				manager.unload(name);
		}
	}

	@Override
	public boolean process(Protocol p) {
		// 广播协议到各个界面
		for (MiddleArea area : pageMap.values()) {
			if (area instanceof ProtocolListener)
				if (((ProtocolListener) area).process(p)) {
					return true;
				}
		}
		return false;
	}

}
