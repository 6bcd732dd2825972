package com.ib.nia.histdb;

import com.ib.jolt.util.LogWriter;

import com.ib.nia.service.DbRecord;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The engine's history database: a directory that is open between the engine's startup and its
 * shutdown, holding each record as a file in the folder of its name. While it is closed, or when its
 * directory cannot be made, it has no working directory and holds nothing.
 */
public class HistDb {

	private static final HistDb INSTANCE = new HistDb();

	private volatile File workingDir;

	public static HistDb getInstance() {
		return INSTANCE;
	}

	public synchronized void open() {
		File dir = HistDbSettings.getInstance().getDirectory();
		if (dir.isDirectory() || dir.mkdirs()) {
			workingDir = dir;
		} else {
			LogWriter.Warn(this, "cannot make", dir);
			workingDir = null;
		}
	}

	public synchronized void close() {
		workingDir = null;
	}

	public File getWorkingDir() {
		return workingDir;
	}

	public void save(DbRecord record) {
		File file = file(record.getFolder(), record.getName());
		if (file == null) {
			return;
		}
		file.getParentFile().mkdirs();
		try {
			Files.write(file.toPath(), record.getContent().getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			LogWriter.Warn(this, "cannot save", file, e);
		}
	}

	/** The names of the folder's records, sorted; null while the database is closed. */
	public List<String> list(String folder) {
		File dir = file(folder, null);
		if (dir == null) {
			return null;
		}
		List<String> names = new ArrayList<String>();
		String[] files = dir.list();
		if (files != null) {
			Collections.addAll(names, files);
		}
		Collections.sort(names);
		return names;
	}

	public void delete(String folder, String name) {
		File file = file(folder, name);
		if (file != null) {
			file.delete();
		}
	}

	public void rename(String folder, String name, String newName) {
		File file = file(folder, name);
		if (file != null) {
			file.renameTo(new File(file.getParentFile(), newName));
		}
	}

	/** The record; null when it does not exist or cannot be read. */
	public DbRecord read(String folder, String name) {
		File file = file(folder, name);
		if (file == null || !file.isFile()) {
			return null;
		}
		try {
			return new DbRecord(folder, name, new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
		} catch (IOException e) {
			LogWriter.Warn(this, "cannot read", file, e);
			return null;
		}
	}

	private File file(String folder, String name) {
		File dir = workingDir;
		if (dir == null) {
			return null;
		}
		File folderDir = new File(dir, folder);
		return name == null ? folderDir : new File(folderDir, name);
	}
}
