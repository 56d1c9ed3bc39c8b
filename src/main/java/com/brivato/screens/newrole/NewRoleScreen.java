/*
 * Lets the player name a new character. The constructor queues skins and textures on the shared
 * AssetManager and records each path. While loading is unfinished, render hands control to a
 * LoadingScreen. On the first frame after loading completes, render builds the camera (init) and
 * then the widgets (selfInit), and later frames only refresh the fps label. The enter button runs
 * newRoleAction, which checks the name and sends it to the server. The reply comes back through
 * process, which on success stores the character data and switches to the main screen, disposing
 * this one.
 */
package com.brivato.screens.newrole;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.brivato.GameCommon;
import com.brivato.GameStart;
import com.brivato.PlayerInfo;
import com.brivato.ProtocolListener;
import com.brivato.obj.Characters;
import com.brivato.obj.Protocol;
import com.brivato.obj.ProtocolHead;
import com.brivato.screens.loading.LoadingScreen;
import com.brivato.ui.TIButton;
import com.brivato.xge.rpg.Common;
import com.brivato.xge.rpg.scense.CoreScreen;
import com.brivato.xge.rpg.scense.TacticsScreen;
import com.brivato.xge.rpg.ui.AvoidOnScreenKeyboard;
import com.brivato.xge.rpg.ui.XGETextInputListener;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewRoleScreen extends TacticsScreen implements ProtocolListener{

	private String TAG = getClass().getSimpleName();
	private AssetManager manager = null;
	Skin skin = null;

	/**
	 * Guards the one-time init and selfInit call in render, so widgets are built once even though
	 * render runs every frame.
	 */
	private boolean srcLoadDone = false;

	/**
	 * Holds every path queued in the constructor, so dispose unloads exactly the assets this
	 * screen asked for and nothing shared.
	 */
	private List<String> resToUnload = null;
	private TextField characterNameTF;
	private Label fps;
	private Skin newSkin;

	ShapeRenderer debugRenderer = new ShapeRenderer();

	/**
	 * Only queues loads here; none of these assets can be fetched with manager.get until
	 * manager.update reports completion in render.
	 */
	public NewRoleScreen(Game game,AssetManager manager) {
		super(game,GameStart.width,GameStart.height);
		this.manager = manager;


		Gdx.app.log(TAG, "show");

		resToUnload = new ArrayList<String>();

		manager.load("data/uiskin.json", Skin.class);
		resToUnload.add("data/uiskin.json");

		manager.load("data/newSkin.json", Skin.class);
		resToUnload.add("data/newSkin.json");

		// The same string is used in selfInit and dispose, because AssetManager looks assets up by
		// this exact path.
		manager.load("data//newdabj.jpg", Texture.class);
		resToUnload.add("data//newdabj.jpg");

		manager.load("data/play1.png", Texture.class);
		resToUnload.add("data/play1.png");
		manager.load("data/play2.png", Texture.class);
		resToUnload.add("data/play2.png");

		manager.load("data/robe.png", Texture.class);
		resToUnload.add("data/robe.png");

	}

	@Override
	public void show() {
		super.show();
	}

	@Override
	public void render(float delta) {
		super.render(delta);

		// A false result means assets are still pending, so a LoadingScreen is shown and is given
		// this screen.
		if(!manager.update())game.setScreen(new LoadingScreen(game,manager,this));

		// init must run before selfInit, because selfInit reads skin and newSkin, which init
		// fetches.
		if(manager.update() && srcLoadDone == false){
			srcLoadDone = true;
			init();
			selfInit();
		}else if(srcLoadDone == true){

			selfRender(delta);
		}
	}

	private void selfRender(float delta) {
		if(fps != null){
			// Input y counts from the top, so it is subtracted from CoreScreen.height to match the
			// bottom-left origin of the stage; with height 480, input y 100 shows as 380.
			fps.setText("fps:" + Gdx.graphics.getFramesPerSecond() + " x:" + Gdx.input.getX() + " y:" + (CoreScreen.height - Gdx.input.getY()));
		}
	}


	private void init(){
		Gdx.app.log(TAG, "init");

		// Fetches the skins once; the 1.3 font scale changes newSkin's shared default-font, so it
		// applies to every widget drawn with newSkin.
		if(skin == null){
			skin = manager.get("data/uiskin.json",Skin.class);

			newSkin = manager.get("data/newSkin.json", Skin.class);
			BitmapFont font = newSkin.get("default-font", BitmapFont.class);
			font.setScale(1.3f);
		}

		initCam();
		setCamFixed(true);
		readConfig();

	}
	private void readConfig(){
		Common.timeStamp(TAG);
		Common.timeStamp(TAG);
	}

	/**
	 * Positions use a bottom-left origin, and (width - w)/2 centres an actor horizontally; the
	 * draw layer comes from which addActor method is called.
	 */
	private void selfInit(){

		Image back = new Image(manager.get("data//newdabj.jpg", Texture.class));
		addActorBackground(back);


		Image name = new Image(newSkin.getDrawable("name"));
		name.setX(50);
		name.setY(height - name.getHeight() - 150);

		addActorBackground(name);

		Image renwu = new Image(newSkin.getDrawable("renwu1"));
		renwu.setX((width - renwu.getWidth())/2);
		renwu.setY(350);
		addActorBackground(renwu);

		Image titleBack = new Image(skin.getDrawable("zhebian"));
		titleBack.setHeight(50);
		titleBack.setWidth(width);
		titleBack.setY(height - titleBack.getHeight());
		titleBack.setColor(1, 1, 1, 0.5f);
		addActorBackground(titleBack);

		Label title = new Label("创建忍班",newSkin);
		title.setX((width - title.getWidth())/2);
		title.setY(height - title.getHeight() - 4);
		addActorBackground(title);

		characterNameTF = new TextField("", newSkin);
		characterNameTF.setName("username");
		characterNameTF.setX((width - characterNameTF.getWidth())/2);
		characterNameTF.setY(320);
		characterNameTF.setMessageText("角色名");
		characterNameTF.toFront();
		addActorBottom(characterNameTF);
		// Attaches the project's on-screen keyboard and input listener, passing the same hint text
		// as the message text.
		characterNameTF.setOnscreenKeyboard(new AvoidOnScreenKeyboard());
		characterNameTF.addListener(new XGETextInputListener(characterNameTF, "角色名"));

		Image nameBack = new Image(newSkin.getDrawable("username"));
		nameBack.setX((width - nameBack.getWidth())/2 -10);
		nameBack.setY(236);
		addActorBackground(nameBack);

		TIButton suiji = new TIButton(newSkin.getRegion("suiji"), newSkin.get("style1", ImageButton.ImageButtonStyle.class));
		// Sits 30 units to the right of the name field and 10 units below its baseline, so it
		// follows the field if the field moves.
		suiji.setX(characterNameTF.getX() + characterNameTF.getWidth() + 30);
		suiji.setY(characterNameTF.getY() - 10);
		suiji.addListener(new ClickListener(){
			/*
			 * 点击事件
			 */
			@Override
			public void clicked(InputEvent event, float x, float y) {

				GameStart.getInstance().toast("没弄呢，先自己输入吧－－！");
			}
		});
		addActorBackground(suiji);

		Image robe = new Image(manager.get("data/robe.png", Texture.class));
		robe.setX((width - robe.getWidth())/2);
		robe.setY(100);
		addActorBackground(robe);

		ImageButton jinru = new ImageButton(GameCommon.getTextureRegionDrawable(manager.get("data/play1.png", Texture.class)), GameCommon.getTextureRegionDrawable(manager.get("data/play2.png", Texture.class)));
		jinru.setX((width - jinru.getWidth())/2);
		jinru.setY(70);
		jinru.addListener(new ClickListener(){
			/*
			 * 点击事件
			 */
			@Override
			public void clicked(InputEvent event, float x, float y) {
				newRoleAction();


			}
		});
		addActorBackground(jinru);

		Label tips = new Label("恭喜成为鸣人的导师，先起个名字吧!",skin);
		tips.setX((width - tips.getWidth())/2);
		// Placed relative to nameBack, so it lands at 236 + 145 = 381.
		tips.setY(nameBack.getY() + 145);

		addActorBackground(tips);

		// Created last so it is added to the top layer above every other actor; selfRender
		// rewrites its text each frame.
		fps = new Label("fps:99",skin);
		addActorTop(fps);

	}

	/*
	 * 新角色
	 */
	public void newRoleAction() {

		Gdx.app.log(TAG, "newRoleAction called");

		// The input is trimmed before it is checked, so a name made only of spaces counts as empty
		// and is rejected with a toast.
		String characterName = characterNameTF.getText().trim();
		if (characterName.trim().equals("")){
			GameStart.getInstance().toast("请至少给一个字儿。。。");
			return;
		}
		Gdx.app.log(TAG, "characterName " +	characterName.getBytes().length);

		try {
			// Limits the name by its GBK byte length rather than its character count. A CJK
			// character takes 2 bytes in GBK and an ASCII letter takes 1, so 6 Chinese characters
			// (12 bytes) pass, and 7 (14 bytes) are rejected.
			if(characterName.getBytes("GBK").length > 12){
				GameStart.getInstance().toast("名字长度最多只能六个字");
				return;
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		// Lists the characters a name may not contain.
		String specialChars = "~!@#$%^&*()_+`{}|[]\\,./<>?;':\"\u2605\u2606\u2640\u25c6\u25c7\u25e3\u25e2\u25e5\u25b2\u25bc\u25b3\u25bd\u22bf\u25e4 \u25e5\u3000\u3000\u3000\u3000\u2586 \u2587 \u2588 \u2588 \u25a0 \u2593 \u56de \u25a1 \u3013\u2261 \u255d\u255a\u2554 \u2557\u256c \u2550 \u2553 \u2569 \u2520 \u2528\u252f \u2537\u250f\u2235\u2234\u2016\ufe31 \u3010\u3011\u3016\u3017\uff20\ufe55\ufe57/ ' _ < > `,\u00b7\u3002\u2248{}~ \uff5e() _ -\u300e\u300f\u221a $ @ * & # \u203b\u2661\uff0d\u00d7\u00f7\ufe62\ufe63\u00b1\uff0f\uff1d\u222b\u222e\u221d \u221e \u2227\u2228 \u2211 \u220f \u2225\u2220 \u224c \u223d\ufe64\ufe65\u2191\u2193\u2299\u25cf\u2605\u2606\u25a0\u2640\u300e\u300f\u25c6\u25e3\u25e5\u25b2\u03a8\u203b\u25e4\u25e5\u2192\u2116\u2190\u32a3\u2211\u2312\u3016\u3017\uff20\u2661.9\u3000\u03be\u03b6\u03c9\u25a1\u222e\u3013\u203b\u2234\u3077\u2582\u2583\u2585\u2586\u2588 \u220f\u5350\u3010\u3011\u25b3\u221a \u2229\u00a4\u3005\u2640\u2642\u221e\u2460\u3128\u2261\u2198\u2199\u2582 \u2583 \u2584 \u2585 \u2586 \u2587 \u2588\u2517\u251b\u2570\u2606\u256e \u2260\u2642 \u2640 \u2665 \u2661 \u261c \u261e \u260e \u260f \u2299 \u25ce \u263a \u263b\u25ba \u25c4 \u25a7 \u25a8 \u2668 \u25d0 \u25d1 \u2194 \u2195 \u25aa\u263c\u2666\u2580\u2584\u2588\u258c\u2590\u2591\u2592\u25ac\u2666\u25ca\u263c\u2660\u2663\u25a3\u25a4 \u25a6\u25a9\u25d8\u25d9\u25c8\u266b\u266c\u266a\u2669\u266a\u306e\u2606\u2192\u3042\u3043\uffe1\u2764\uff61\u25d5\u2661\u3083\u2299\u2299 \u25d1 \u2229\u25cf\u2267\u2266\u2582\uff10\u03c9\u02c7\u02d9\u25b3\u02d9\ufe4f\u2299\u2299 \u256f\ufe3f\u2570\ufe40\u2661\uffe3\u2035\u25bd\u2032\u03c8\u2193\uff0a ";
		boolean hasSpecial = false;
		for(int index=0;index<specialChars.length()-1;index++){
			// Tests one character at a time for containment and stops at the first match found.
			if(characterName.contains(specialChars.subSequence(index, index+1))){
				hasSpecial = true;
				break;
			}
		}

		if(hasSpecial){
			GameStart.getInstance().toast("名字不可以含有特殊字符");
			return;
		}

		// Sends the name under the key "name". The server's answer arrives later through process
		// rather than as a return value here.
		HashMap<String, String> para = new HashMap<String, String>();
		para.put("name", characterName);
		GameStart.getInstance().sendRequestAndWait("login/c_n_c", para,ProtocolHead.LOGIN_CREATE);
	}

	@Override
	protected void callBack() {
		Gdx.app.log(TAG, "callBack");
	}

	@Override
	public void dispose() {
		Gdx.app.log(TAG, "dispose");
		super.dispose();		
		debugRenderer.dispose();

		// isLoaded is checked first, so disposing before loading finishes skips paths that were
		// queued but never loaded.
		for(String name : resToUnload){
			if(manager.isLoaded(name)){
				manager.unload(name);
			}
		}
	}

	@Override
	public boolean process(Protocol p) {
		// Returns true for every message whose getP() is 3, even when getC() matches neither
		// branch, and false for any other protocol.
		boolean ret = false;
		if (p.getP() == ProtocolHead.LOGIN_CREATE) {
			ret = true;
			if (p.getC() == ProtocolHead.CODE_SUCCESS) {
				Gson gson = new Gson();
				Gdx.app.log(TAG, "p.getT() " + p.getT());
				// getT carries the JSON text that Gson maps onto Characters, and the result is
				// stored on the PlayerInfo singleton before the screen changes.
				Characters c = gson.fromJson(p.getT(), Characters.class);
				PlayerInfo.getInstance().updateCharacters(c);

				showMain();

			}else if(p.getC() == ProtocolHead.CODE_FAIL){
				// A getC() of 0 shows a duplicate-name toast and leaves this screen open, so the
				// player can enter another name.
				GameStart.getInstance().toast("角色名重复");
			}
		}
		return ret;
	}

	protected void showMain(){
		// The next screen is set before dispose runs, so this screen's assets are unloaded only
		// after it has been replaced.
		game.setScreen(GameStart.getInstance().getMainScreen());
		dispose();
	}
}
