/*
 * Base for the Robolectric tests. AsyncTasks run on a shared cached pool while an atomic counter
 * tracks the running ones, and finishWork alternates idling the main looper with reading that
 * counter, so results posted back from background threads get delivered. After each test the work
 * is drained, the server stopped and the ORMLite helper closed and cleared, so the next test opens
 * a fresh database. texts, rows and tap walk a view tree to read and press what is on screen.
 */
package com.ixvetec.developer.android.footballfestival;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ixvetec.developer.android.footballfestival.ormlite.DatabaseHelper;
import com.ixvetec.developer.android.utilities.SegmentedButton;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Runs the app's AsyncTasks on counted background threads so that a test can wait for the screen's
 * work, and serves test data on port 80, where the hosts file in stubs/ sends the app's hosts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	/**
	 * These are static, so the threads and the counter outlive each test; the counter must be back
	 * at 0 before a test ends.
	 */
	private static final ExecutorService POOL = Executors.newCachedThreadPool();
	private static final AtomicInteger RUNNING = new AtomicInteger();
	private HttpServer server;
	/** What the test server serves, by path. */
	protected final Map<String, byte[]> files = new HashMap<>();

	@Before
	public void countBackgroundWork() {
		// The count goes up before the task is queued, so finishWork never sees 0 while a task is
		// still waiting for a thread.
		ShadowPausedAsyncTask.overrideExecutor(task -> {
			RUNNING.incrementAndGet();
			POOL.execute(() -> {
				try {
					task.run();
				} finally {
					RUNNING.decrementAndGet();
				}
			});
		});
	}

	@After
	public void stopServerAndDatabase() {
		// Draining first keeps a late task from touching a stopped server or a closed database.
		finishWork();
		stopServer();
		OpenHelperManager.getHelper(RuntimeEnvironment.getApplication(), DatabaseHelper.class).close();
		OpenHelperManager.setHelper(null);
	}

	/** Serves each path's body, written with ' for ", and the files, on port 80 until the test ends. */
	protected void serve(String... pathsAndBodies) throws IOException {
		for (int i = 0; i < pathsAndBodies.length; i += 2) {
			// Arguments come in pairs, so an odd count throws at the last path. ISO_8859_1 writes
			// one byte per character, so for this text the body length equals the string length.
			files.put(pathsAndBodies[i], pathsAndBodies[i + 1].replace('\'', '"').getBytes(StandardCharsets.ISO_8859_1));
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/", exchange -> {
			byte[] body = files.get(exchange.getRequestURI().getPath());
			// An unknown path gets 404, with length -1 meaning no body.
			exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
			if (body != null) {
				exchange.getResponseBody().write(body);
			}
			exchange.close();
		});
		server.start();
	}

	protected void stopServer() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}

	/** Runs the main looper until no background task is left and nothing is due on it. */
	protected static void finishWork() {
		ShadowLooper main = shadowOf(Looper.getMainLooper());
		long deadline = System.currentTimeMillis() + 30000;
		while (true) {
			// Idling delivers whatever background tasks have posted so far. The loop repeats
			// because that delivery can start more tasks.
			main.idle();
			// Both checks are needed: a task may still be counted before it posts its result, or
			// its result may be posted but not yet run on the looper.
			if (RUNNING.get() == 0 && main.isIdle()) {
				return;
			}
			if (System.currentTimeMillis() > deadline) {
				throw new AssertionError("background work did not finish");
			}
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	protected static <T extends Activity> T start(Class<T> type, Intent intent) {
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		finishWork();
		return activity;
	}

	/** Starts the screen and picks the segment before its background work runs, then runs that work. */
	protected <T extends Activity> T pickDuringDownload(Class<T> type, int segment) {
		List<Runnable> downloads = new ArrayList<>();
		// Collecting the tasks without running them holds the download back, so the segment click
		// happens first.
		ShadowPausedAsyncTask.overrideExecutor(downloads::add);
		T screen = Robolectric.buildActivity(type).setup().get();
		((SegmentedButton) screen.findViewById(R.id.segmentedButtonId)).getChildAt(segment).performClick();
		// The counting executor is restored before the held tasks run, so later tasks are counted
		// again.
		countBackgroundWork();
		downloads.forEach(Runnable::run);
		finishWork();
		return screen;
	}

	/** Starts the activity that the given one asked for last. */
	protected static Activity next(Activity from) throws ClassNotFoundException {
		Intent intent = shadowOf(from).getNextStartedActivity();
		// Passing the intent on lets the new activity see its extras. An implicit intent, or none
		// at all, throws NullPointerException.
		return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
	}

	/** The visible texts of a view and its children, list rows included, in order. */
	protected static List<String> texts(View view) {
		List<String> texts = new ArrayList<>();
		// Hidden and gone views add nothing, and neither do their children.
		if (view.getVisibility() != View.VISIBLE) {
			return texts;
		}
		if (view instanceof AdapterView) {
			for (View row : rows((AdapterView<?>) view)) {
				// Each row becomes one string with its texts joined by " | ", which tests split to
				// read the columns.
				texts.add(String.join(" | ", texts(row)));
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
			}
		} else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		return texts;
	}

	protected static List<View> rows(AdapterView<?> list) {
		List<View> rows = new ArrayList<>();
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			// Rows are built fresh from the adapter, so they include rows scrolled out of view; a
			// list with no adapter gives none.
			rows.add(list.getAdapter().getView(i, null, list));
		}
		return rows;
	}

	protected static List<String> rowTexts(Activity activity, int listId) {
		return texts(activity.findViewById(listId));
	}

	/** Taps the view that shows the label, or the list row that holds it. */
	protected static boolean tap(View view, String label) {
		if (view.getVisibility() != View.VISIBLE) {
			return false;
		}
		if (view instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) view;
			for (int i = 0; i < list.getAdapter().getCount(); i++) {
				View row = list.getAdapter().getView(i, null, list);
				// A row needs an exact text match, while other views match ignoring case.
				if (texts(row).contains(label)) {
					return list.performItemClick(row, i, i);
				}
			}
			return false;
		}
		// Views that are not text views are matched by their content description.
		CharSequence text = view instanceof TextView ? ((TextView) view).getText() : view.getContentDescription();
		// A view is checked before its children, and only views with a click listener count.
		if (view.hasOnClickListeners() && text != null && label.equalsIgnoreCase(text.toString())) {
			return view.performClick();
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				if (tap(((ViewGroup) view).getChildAt(i), label)) {
					return true;
				}
			}
		}
		return false;
	}
}
