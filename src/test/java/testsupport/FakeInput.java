/*
 * Test helper: puts a Proxy around the application's Input in Gdx.input. It reports the taps, held
 * touches and held keys the test sets (a tap is justTouched/isTouched for exactly one frame, at
 * window pixel x, y with y down, like a mouse click; a held touch is isTouched only, as a press
 * begun before) and passes every other call to the real Input.
 */
package testsupport;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;

public final class FakeInput implements InvocationHandler {
	private final Input real;
	private final Set<Integer> keys = new HashSet<Integer>();
	private boolean touched, held;
	private int x, y;

	private FakeInput(Input real) {
		this.real = real;
	}

	/** Installs the fake as Gdx.input of the running application. */
	public static FakeInput install() {
		return GdxTestApp.run(new Callable<FakeInput>() {
			public FakeInput call() {
				FakeInput fake = new FakeInput(Gdx.input);
				Gdx.input = (Input) Proxy.newProxyInstance(Input.class.getClassLoader(),
						new Class<?>[] { Input.class }, fake);
				return fake;
			}
		});
	}

	/** Touches window pixel (x, y) during the next frame and returns once that frame has run. */
	public void tap(final int x, final int y) {
		GdxTestApp.run(new Callable<Object>() {
			public Object call() {
				FakeInput.this.x = x;
				FakeInput.this.y = y;
				touched = true;
				// runnables posted now run before the following frame
				Gdx.app.postRunnable(new Runnable() {
					public void run() {
						touched = false;
					}
				});
				return null;
			}
		});
		GdxTestApp.frames(1);
	}

	/** Holds (down) or lets go of a touch from the next frame on. */
	public void hold(final boolean down) {
		GdxTestApp.run(new Callable<Object>() {
			public Object call() {
				held = down;
				return null;
			}
		});
	}

	/** Holds (down) or lets go of a key from the next frame on. */
	public void key(final int keycode, final boolean down) {
		GdxTestApp.run(new Callable<Object>() {
			public Object call() {
				if (down)
					keys.add(keycode);
				else
					keys.remove(keycode);
				return null;
			}
		});
	}

	public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
		String name = m.getName();
		boolean noArgs = args == null || args.length == 0;
		if (name.equals("justTouched"))
			return touched;
		if (name.equals("isTouched") && noArgs)
			return touched || held;
		if (name.equals("getX") && noArgs)
			return x;
		if (name.equals("getY") && noArgs)
			return y;
		if (name.equals("isKeyPressed"))
			return keys.contains(args[0]);
		try {
			return m.invoke(real, args);
		} catch (InvocationTargetException e) {
			throw e.getCause();
		}
	}
}
