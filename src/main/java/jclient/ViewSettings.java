package jclient;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * View settings of the session: a properties file kept in the settings directory,
 * read on connect before the settings are applied.
 */
public class ViewSettings {
    public static final String FILE_NAME = "view.properties";

    private final Properties properties = new Properties();
    private boolean loaded;

    public File getFile() {
        return new File(belvalio.Settings.getDirectory(), FILE_NAME);
    }

    /** Reads the file when there is one; a missing or unreadable file leaves the defaults. */
    public synchronized void load() {
        properties.clear();
        File file = getFile();
        if (file.isFile()) {
            try (InputStream in = new FileInputStream(file)) {
                properties.load(in);
            } catch (IOException e) {
                properties.clear();
            }
        }
        loaded = true;
    }

    public synchronized boolean isLoaded() {
        return loaded;
    }

    public synchronized String get(String key, String defaultValue) {
        return properties.getProperty(key, defaultValue);
    }

    public synchronized boolean getBoolean(String key, boolean defaultValue) {
        String value = properties.getProperty(key);
        return value == null ? defaultValue : Boolean.parseBoolean(value.trim());
    }

    public synchronized void set(String key, String value) {
        if (value == null) {
            properties.remove(key);
        } else {
            properties.setProperty(key, value);
        }
    }
}
