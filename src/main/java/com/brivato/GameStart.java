/*
 * The game. One instance reads data/xge.json, connects to the game server and logs in with the
 * account id that the launcher hands over; the first login reply decides whether the main screen
 * or the character creation screen opens. It owns the AssetManager that every screen shares, the
 * toast shown over the current screen, and the dispatcher that feeds each server reply into
 * PlayerInfo and then into the current screen.
 */
package com.brivato;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.brivato.config.UserCfg;
import com.brivato.obj.CharCd;
import com.brivato.obj.CharGeneral;
import com.brivato.obj.CharMail;
import com.brivato.obj.CharScene;
import com.brivato.obj.CharSundry;
import com.brivato.obj.Characters;
import com.brivato.obj.Protocol;
import com.brivato.obj.ProtocolHead;
import com.brivato.obj.Skill;
import com.brivato.screens.main.MainScreen;
import com.brivato.screens.newrole.NewRoleScreen;
import com.brivato.timer.GameTimer;
import com.brivato.xge.socket.Request;
import com.brivato.xge.socket.SocketClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

public class GameStart extends Game implements ProtocolListener {
	/** Design size of the layout. */
	public static int width = 640;
	public static int height = 960;

	private static GameStart instance = null;
	private String TAG = "GameStart";
	private String account;
	private AssetManager manager;
	private MainScreen mainScreen;
	private Array<Disposable> disposableEle = new Array<Disposable>();
	private SocketClient client;
	private Gson gson = new Gson();
	/** Where toasts are shown, above every screen. */
	Stage toastStage;
	private Skin skin;
	/** Set once the first login reply has chosen the screen. */
	private boolean loginDone = false;
	/** p of the awaited reply, 0 when nothing is awaited, and the input held back meanwhile. */
	private int waitCode = 0;
	private InputProcessor heldInput;
	private HashMap<String, ResLoadedListener> resListeners = new HashMap<String, ResLoadedListener>();
	private HashMap<String, Class> resTypes = new HashMap<String, Class>();

	private GameStart() {
	}

	public static GameStart getInstance() {
		if (instance == null) {
			instance = new GameStart();
		}
		return instance;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	@Override
	public void create() {
		manager = new AssetManager();
		manager.setLoader(String.class, new StringLoader());
		manager.setLoader(JsonValue.class, new JsonValueLoader());
		manager.load(CommonRes.uiSkin, Skin.class);
		manager.finishLoading();
		skin = manager.get(CommonRes.uiSkin, Skin.class);
		toastStage = new Stage(width, height, false);

		JsonValue config = new JsonReader().parse(Gdx.files.internal(CommonRes.XGEConfig));
		ConfigInfo.getInstance().setXGEConfig(config);
		final String host = config.getString(ConfigInfo.HOST_KEY);
		final int port = config.getInt(ConfigInfo.PORT_KEY);

		client = new SocketClient(this);
		HashMap<String, String> para = GameURL.createPara();
		para.put("account", account);
		sendRequest("login", para);
		// Connects in the background; the login above goes out once the connection is up.
		new Thread(new Runnable() {
			public void run() {
				try {
					client.connect(host, port);
				} catch (IOException e) {
					Gdx.app.log(TAG, "connect " + host + ":" + port + " " + e);
					Gdx.app.postRunnable(new Runnable() {
						public void run() {
							toast("无法连接服务器");
						}
					});
				}
			}
		}, "connect").start();
	}

	@Override
	public void render() {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		super.render();
		GameTimer.getInstance().update(Gdx.graphics.getDeltaTime());
		checkResLoaded();
		toastStage.act();
		toastStage.draw();
	}

	public AssetManager getManager() {
		return manager;
	}

	public MainScreen getMainScreen() {
		if (mainScreen == null) {
			mainScreen = new MainScreen(this, manager);
		}
		return mainScreen;
	}

	/**
	 * Shows a short message in the middle of the screen, fading out after a moment.
	 */
	public void toast(String message) {
		Label label = new Label(message, skin);
		label.setPosition((width - label.getWidth()) / 2, height / 2);
		label.addAction(Actions.sequence(Actions.delay(1.5f), Actions.fadeOut(0.5f), Actions.removeActor()));
		toastStage.addActor(label);
	}

	public void sendRequest(String url, HashMap<String, String> para) {
		Gdx.app.log(TAG, "send " + url + " " + para);
		client.addMessage(new Request(url, para));
	}

	/**
	 * Sends the request and holds the screen's input back until a reply with p == code, or an error
	 * reply, arrives.
	 */
	public void sendRequestAndWait(String url, HashMap<String, String> para, int code) {
		if (waitCode == 0) {
			heldInput = Gdx.input.getInputProcessor();
			Gdx.input.setInputProcessor(null);
		}
		waitCode = code;
		sendRequest(url, para);
	}

	/**
	 * Loads the asset in the background and hands it to the listener once it is loaded.
	 */
	public <T> void loadRes(String name, ResLoadedListener<T> listener, Class<T> type) {
		manager.load(name, type);
		resListeners.put(name, listener);
		resTypes.put(name, type);
	}

	@SuppressWarnings("unchecked")
	private void checkResLoaded() {
		if (resListeners.isEmpty())
			return;
		manager.update();
		for (String name : resListeners.keySet().toArray(new String[0])) {
			if (manager.isLoaded(name)) {
				resListeners.remove(name).update(name, manager.get(name, resTypes.remove(name)));
			}
		}
	}

	public void unloadRes(String name) {
		if (manager.isLoaded(name))
			manager.unload(name);
	}

	public void addDisposableEle(Disposable disposable) {
		disposableEle.add(disposable);
	}

	/**
	 * The dispatcher: runs on the game loop for each server reply.
	 */
	@Override
	public boolean process(Protocol p) {
		Gdx.app.log(TAG, "receive p " + p.getP() + " c " + p.getC());
		PlayerInfo info = PlayerInfo.getInstance();
		switch (p.getP()) {
		case ProtocolHead.LOGIN:
			if (p.getC() == ProtocolHead.CODE_SUCCESS) {
				Characters c = gson.fromJson(p.getT(), Characters.class);
				initUserCfg(c);
				info.updateCharacters(c);
			}
			if (!loginDone) {
				loginDone = true;
				setScreen(p.getC() == ProtocolHead.CODE_SUCCESS ? getMainScreen() : new NewRoleScreen(this, manager));
			}
			break;
		case ProtocolHead.LOGIN_CREATE:
			if (p.getC() == ProtocolHead.CODE_SUCCESS)
				initUserCfg(gson.fromJson(p.getT(), Characters.class));
			break;
		case ProtocolHead.CHAR_SCENE:
			info.setCharScene(gson.fromJson(p.getT(), CharScene.class));
			break;
		case ProtocolHead.CHAR_CD:
			info.updateCdList(gson.<List<CharCd>>fromJson(p.getT(), new TypeToken<List<CharCd>>() {
			}.getType()));
			break;
		case ProtocolHead.CHAR_GENERAL:
			info.updateCharGeneral(gson.<List<CharGeneral>>fromJson(p.getT(), new TypeToken<List<CharGeneral>>() {
			}.getType()));
			break;
		case ProtocolHead.CHAR_GENERAL_ONE:
			info.updateCharGeneralOne(gson.fromJson(p.getT(), CharGeneral.class));
			break;
		case ProtocolHead.SKILL:
			info.updateSkillList(gson.<List<Skill>>fromJson(p.getT(), new TypeToken<List<Skill>>() {
			}.getType()));
			break;
		case ProtocolHead.BAG:
			info.updateCharSundryList(gson.<List<CharSundry>>fromJson(p.getT(), new TypeToken<List<CharSundry>>() {
			}.getType()));
			break;
		case ProtocolHead.USE_SUNDRY:
			info.updateSundry(gson.fromJson(p.getT(), CharSundry.class));
			break;
		case ProtocolHead.MAIL:
			info.updateCharMailList(gson.<List<CharMail>>fromJson(p.getT(), new TypeToken<List<CharMail>>() {
			}.getType()));
			break;
		case ProtocolHead.FATAL:
		case ProtocolHead.SESSION:
			toast(GameCommon.getErrorMessage(p));
			break;
		}
		if (waitCode != 0 && (p.getP() == waitCode || p.getP() == ProtocolHead.FATAL || p.getP() == ProtocolHead.SESSION)) {
			waitCode = 0;
			// A screen shown meanwhile has set its own input.
			if (Gdx.input.getInputProcessor() == null)
				Gdx.input.setInputProcessor(heldInput);
		}
		if (getScreen() instanceof ProtocolListener)
			((ProtocolListener) getScreen()).process(p);
		return true;
	}

	/**
	 * Points the user settings at this account and character, once: read from its file if there
	 * is one, else the defaults.
	 */
	private void initUserCfg(Characters c) {
		ConfigInfo cfg = ConfigInfo.getInstance();
		if (cfg.getUserCfg() != null)
			return;
		cfg.initUserCfgFile(account, "" + c.getChar_id());
		FileHandle file = Gdx.files.local(cfg.getUserCfgFile());
		if (file.exists())
			cfg.setUserCfg(new JsonReader().parse(file));
		else
			cfg.setUserCfg(new UserCfg());
	}

	@Override
	public void dispose() {
		super.dispose();
		for (Disposable one : disposableEle)
			one.dispose();
		disposableEle.clear();
		ConfigInfo.getInstance().dispose();
		if (client != null)
			client.close();
	}

	/** Loads a text file, such as a config table, as a String. */
	private static class StringLoader extends SynchronousAssetLoader<String, AssetLoaderParameters<String>> {
		StringLoader() {
			super(new InternalFileHandleResolver());
		}

		@Override
		public String load(AssetManager manager, String fileName, FileHandle file, AssetLoaderParameters<String> p) {
			return file.readString("UTF-8");
		}

		@Override
		public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, AssetLoaderParameters<String> p) {
			return null;
		}
	}

	/** Loads a JSON file, such as an animation, as a JsonValue. */
	private static class JsonValueLoader extends SynchronousAssetLoader<JsonValue, AssetLoaderParameters<JsonValue>> {
		JsonValueLoader() {
			super(new InternalFileHandleResolver());
		}

		@Override
		public JsonValue load(AssetManager manager, String fileName, FileHandle file, AssetLoaderParameters<JsonValue> p) {
			return new JsonReader().parse(file);
		}

		@Override
		public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, AssetLoaderParameters<JsonValue> p) {
			return null;
		}
	}
}
