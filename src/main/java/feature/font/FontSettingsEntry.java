package feature.font;

/**
 * A font of the font settings that a window adds to them: its settings key, and the name and
 * description the settings page shows.
 */
public class FontSettingsEntry {

    private final String key;
    private final String name;
    private final String description;

    public FontSettingsEntry(String key, String name, String description) {
        this.key = key;
        this.name = name;
        this.description = description;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
}
