package feature.welcome;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;

import jclient.AppContext;
import jclient.TickerListHandler;

import jutils.ChartUtils;

/**
 * Loads a watchlist's ticker list: the file &lt;name&gt;.txt in the settings directory.
 */
public final class WatchlistLoader {

	private WatchlistLoader() {
	}

	/**
	 * A task that reads the list and hands its text to the handler; null when the settings
	 * directory holds no such list.
	 */
	public static Runnable createTask(String name, final TickerListHandler handler) {
		String dir = AppContext.getInstance().getSettingsDirectory();
		if (dir == null || name == null) {
			return null;
		}
		final File file = new File(dir, name + ".txt");
		if (!file.isFile()) {
			return null;
		}
		return new Runnable() {
			@Override
			public void run() {
				try {
					handler.handle(new String(Files.readAllBytes(file.toPath()), Charset.forName("UTF-8")));
				} catch (IOException e) {
					ChartUtils.log("Error reading watchlist " + file + " - " + e);
				}
			}
		};
	}
}
