/*
 * Test helper: starts the stand-in server (stubs/server.py) and the client as the launcher does,
 * and drives the client through its real screens: clicks on actors through the screen's input, a
 * character created over the wire, the toasts shown.
 */
package com.brivato;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.utils.Array;
import com.brivato.ui.TIButton;
import com.brivato.xge.rpg.ui.AnimationActor;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import testsupport.GdxTestApp;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.ProcessBuilder.Redirect;
import java.net.Socket;
import java.util.HashMap;
import java.util.function.Predicate;

public final class Client {
	static final int PORT = readPort();
	private static Process server;

	private Client() {
	}

	/** Starts the stand-in server, then the client logged in as the account. */
	public static void start(String account) {
		startServer();
		GameStart.getInstance().setAccount(account);
		GdxTestApp.start(GameStart.getInstance(), GameStart.width, GameStart.height);
	}

	/** Starts the client for a new account whose character the server already holds. */
	public static void startWithCharacter(String name) {
		startServer();
		String account = "t" + System.nanoTime();
		createCharacter(account, name);
		start(account);
	}

	static void startServer() {
		if (server != null)
			return;
		try {
			server = new ProcessBuilder("python3", "stubs/server.py").redirectErrorStream(true)
					.redirectOutput(Redirect.appendTo(new File("target/stub-server.log"))).start();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		Runtime.getRuntime().addShutdownHook(new Thread(() -> {
			server.destroy();
			try {
				server.waitFor();
			} catch (InterruptedException e) {
				// leaving anyway
			}
		}));
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			try (Socket probe = new Socket("127.0.0.1", PORT)) {
				return;
			} catch (IOException e) {
				if (System.currentTimeMillis() > end)
					throw new AssertionError("the stand-in server did not start");
				sleep(100);
			}
		}
	}

	/** Logs the account in over the wire and creates its character, as the client would. */
	static void createCharacter(String account, String name) {
		try (Wire wire = new Wire(account)) {
			HashMap<String, String> para = new HashMap<String, String>();
			para.put("name", name);
			wire.request("login/c_n_c", para, 3);
		}
	}

	/** A connection of an account to the server, speaking the client's wire format. */
	static final class Wire implements AutoCloseable {
		private final Socket socket;
		private final DataOutputStream out;
		private final DataInputStream in;

		/** Connects and logs the account in. */
		Wire(String account) {
			try {
				socket = new Socket("127.0.0.1", PORT);
				socket.setSoTimeout(10000);
				out = new DataOutputStream(socket.getOutputStream());
				in = new DataInputStream(socket.getInputStream());
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
			HashMap<String, String> para = new HashMap<String, String>();
			para.put("account", account);
			request("login", para, 1);
		}

		/** Sends the request and returns c of the reply with that p, skipping the pushes before it. */
		int request(String url, HashMap<String, String> para, int p) {
			try {
				byte[] frame = new com.brivato.xge.socket.Request(url, para).toByte();
				out.writeInt(frame.length);
				out.write(frame);
				out.flush();
				while (true) {
					frame = new byte[in.readInt()];
					in.readFully(frame);
					JsonObject reply = new Gson().fromJson(new String(frame, "UTF-8"), JsonObject.class);
					if (reply.get("p").getAsInt() == p)
						return reply.get("c").getAsInt();
				}
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}

		@Override
		public void close() {
			try {
				socket.close();
			} catch (IOException e) {
				// closing anyway
			}
		}
	}

	/** Waits until the current screen is of the class and has built its layers. */
	public static <T> T waitScreen(final Class<T> type) {
		GdxTestApp.waitFor(type.getSimpleName(), () -> type.isInstance(GameStart.getInstance().getScreen())
				&& Gdx.input.getInputProcessor() instanceof InputMultiplexer
				&& ((InputMultiplexer) Gdx.input.getInputProcessor()).getProcessors().size > 1, 30000);
		GdxTestApp.frames(2);
		return type.cast(GameStart.getInstance().getScreen());
	}

	/** Every actor of the current screen's layers, top layer first. */
	public static Array<Actor> actors() {
		return GdxTestApp.run(() -> {
			Array<Actor> all = new Array<Actor>();
			for (InputProcessor one : ((InputMultiplexer) Gdx.input.getInputProcessor()).getProcessors())
				if (one instanceof Stage)
					collect(((Stage) one).getRoot(), all);
			return all;
		});
	}

	private static void collect(Group group, Array<Actor> all) {
		for (Actor child : group.getChildren()) {
			all.add(child);
			if (child instanceof Group)
				collect((Group) child, all);
		}
	}

	/** The first actor of the type that matches and is shown. */
	public static <T extends Actor> T find(Class<T> type, Predicate<T> match) {
		T found = GdxTestApp.run(() -> {
			for (Actor one : actors())
				if (type.isInstance(one) && shown(one) && match.test(type.cast(one)))
					return type.cast(one);
			return null;
		});
		if (found == null)
			throw new AssertionError("no " + type.getSimpleName() + " shown that matches");
		return found;
	}

	static boolean shown(Actor actor) {
		for (Actor a = actor; a != null; a = a.getParent())
			if (!a.isVisible())
				return false;
		return actor.getStage() != null;
	}

	public static TextButton button(String text) {
		return find(TextButton.class, b -> b.getText().toString().equals(text));
	}

	/** The button captioned with that region of zi.atlas. */
	public static TIButton ziButton(String region) {
		return find(TIButton.class, b -> ((AtlasRegion) ((TextureRegionDrawable) b.getImage().getDrawable())
				.getRegion()).name.equals(region));
	}

	/** A click at the actor's centre, through the current screen's input as a user's would be. */
	public static void click(final Actor actor) {
		GdxTestApp.run(() -> {
			Vector2 p = actor instanceof AnimationActor ? new Vector2()
					: new Vector2(actor.getWidth() / 2, actor.getHeight() / 2);
			actor.getStage().stageToScreenCoordinates(actor.localToStageCoordinates(p));
			InputProcessor input = Gdx.input.getInputProcessor();
			if (input != null) {
				input.touchDown((int) p.x, (int) p.y, 0, 0);
				input.touchUp((int) p.x, (int) p.y, 0, 0);
			}
			return null;
		});
		GdxTestApp.frames(2);
	}

	/** The newest toast still shown, or null. */
	public static String toast() {
		return GdxTestApp.run(() -> {
			Array<Actor> shown = GameStart.getInstance().toastStage.getActors();
			return shown.size == 0 ? null : ((Label) shown.peek()).getText().toString();
		});
	}

	public static void waitToast(final String text) {
		GdxTestApp.waitFor("toast " + text, () -> {
			for (Actor one : GameStart.getInstance().toastStage.getActors())
				if (((Label) one).getText().toString().equals(text))
					return true;
			return false;
		}, 10000);
	}

	/** Waits until the client has no request awaiting its reply. */
	public static void waitReply() {
		GdxTestApp.waitFor("the reply", () -> Gdx.input.getInputProcessor() != null, 10000);
		GdxTestApp.frames(2);
	}

	static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	private static int readPort() {
		try (FileReader reader = new FileReader("src/main/resources/data/xge.json")) {
			return new Gson().fromJson(reader, JsonObject.class).get("PORT").getAsInt();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
}
