package torlerel;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class TagTickRegistry {
    private final Set subscribers = new LinkedHashSet();
    private final Map<Object, TagTickInfo> tagTickInfoValues = new HashMap<>();

    public Set getSubscribers() {
        return subscribers;
    }

    /** The tag text asked for under the tag id, or null when none was asked. */
    public TagTickInfo getTagTickInfo(int tagId) {
        return tagTickInfoValues.get(tagId);
    }

    /** Records that the tag id stands for the tag text in the ticks that come for it. */
    public void register(int tagId, String tag) {
        tagTickInfoValues.put(tagId, new TagTickInfo(tag));
    }
}
