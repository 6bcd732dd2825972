package com.ib.nia.histdb;

import java.io.File;

/**
 * Settings of the engine's history database: its directory (the "nia" folder of the program's
 * settings directory) and whether the reference data is saved at shutdown (on unless the system
 * property nia.histdb.save is false).
 */
public class HistDbSettings {

	private static final HistDbSettings INSTANCE = new HistDbSettings();

	public static HistDbSettings getInstance() {
		return INSTANCE;
	}

	public boolean isSaveEnabled() {
		return !"false".equals(System.getProperty("nia.histdb.save"));
	}

	public File getDirectory() {
		String settings = System.getProperty("settings.dir", new File(System.getProperty("user.home"), ".settings").getPath());
		return new File(settings, "nia");
	}
}
