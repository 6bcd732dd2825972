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

    public TagTickInfo getTagTickInfo(int tagId) {
        Object lookupKey = tagId;
        TagTickInfo result = tagTickInfoValues.get(lookupKey);
        if (result == null) {
            result = new TagTickInfo();
            tagTickInfoValues.put(lookupKey, result);
        }
        return result;
    }
}
