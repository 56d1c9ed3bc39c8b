/*
 * Test helper: starts one LwjglApplication (GL20) per test JVM and runs code on its GL thread,
 * waiting for the result. Where libGDX 0.9.9's x86-only natives cannot load, the test is skipped
 * with that reason.
 */
package testsupport;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;
import com.badlogic.gdx.utils.GdxNativesLoader;
import org.junit.Assume;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class GdxTestApp {
	private static LwjglApplication app;
	private static Thread glThread;

	private GdxTestApp() {
	}

	/** Starts the application once per JVM and waits until its create() has run. */
	public static synchronized void start(ApplicationListener listener, int width, int height) {
		if (app == null) {
			try {
				GdxNativesLoader.load();
			} catch (Throwable t) {
				String reason = "libGDX 0.9.9 ships natives for x86 only, none load on "
						+ System.getProperty("os.arch") + ": " + t;
				System.err.println("SKIPPED: " + reason);
				Assume.assumeTrue(reason, false);
			}
			LwjglApplicationConfiguration cfg = new LwjglApplicationConfiguration();
			cfg.useGL20 = true;
			cfg.width = width;
			cfg.height = height;
			cfg.forceExit = false;
			app = new LwjglApplication(listener, cfg);
		}
		frames(2);
	}

	/**
	 * Runs the task on the GL thread at the start of the next frame and returns its result; on the
	 * GL thread itself, at once.
	 */
	public static <T> T run(final Callable<T> task) {
		if (Thread.currentThread() == glThread)
			return call(task);
		final Object[] result = new Object[1];
		final Throwable[] error = new Throwable[1];
		final CountDownLatch done = new CountDownLatch(1);
		Gdx.app.postRunnable(new Runnable() {
			public void run() {
				glThread = Thread.currentThread();
				try {
					result[0] = task.call();
				} catch (Throwable t) {
					error[0] = t;
				} finally {
					done.countDown();
				}
			}
		});
		try {
			if (!done.await(30, TimeUnit.SECONDS))
				throw new AssertionError("the GL thread did not run the task (it may have died)");
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
		if (error[0] instanceof RuntimeException)
			throw (RuntimeException) error[0];
		if (error[0] instanceof Error)
			throw (Error) error[0];
		if (error[0] != null)
			throw new RuntimeException(error[0]);
		@SuppressWarnings("unchecked")
		T t = (T) result[0];
		return t;
	}

	private static <T> T call(Callable<T> task) {
		try {
			return task.call();
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** Lets n frames pass. */
	public static void frames(int n) {
		for (int i = 0; i < n; i++)
			run(new Callable<Object>() {
				public Object call() {
					return null;
				}
			});
	}

	/** Waits, frame by frame, until the condition holds on the GL thread. */
	public static void waitFor(String what, Callable<Boolean> condition, long timeoutMs) {
		long end = System.currentTimeMillis() + timeoutMs;
		while (!run(condition)) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out waiting for " + what);
		}
	}
}
