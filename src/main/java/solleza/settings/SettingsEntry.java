package solleza.settings;

/**
 * An entry of a chart settings list (a saved setting that a settings combo or list shows), which a
 * list renderer may highlight.
 */
public interface SettingsEntry {
}
