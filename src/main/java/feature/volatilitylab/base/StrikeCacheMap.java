/*
 * Caches up to ten strike selection settings by integer key. As an access-ordered map, it drops
 * the least recently used entry when an eleventh is added.
 */
package feature.volatilitylab.base;

import java.util.LinkedHashMap;
import java.util.Map;

import jxmlable.DontObfuscate;
import jxmlable.MapOfXmlables;

/**
 *  Strike 执行价计算设置的缓存
 *
 */
public class StrikeCacheMap extends LinkedHashMap<Integer, StrikeSelectionSetting> implements DontObfuscate, MapOfXmlables<Integer> {

    private final static int DEFAULT_SIZE = 10 ; 
    private static final Class<StrikeSelectionSetting>[] SETTING_CLASSES = new Class[] {StrikeSelectionSetting.class };

    @Override
    public Class<Integer> getKeyClass() {
        return Integer.class;
    }

    @Override
    public Class<StrikeSelectionSetting>[] getValueClasses() {
        return SETTING_CLASSES;
    }
    
    public StrikeCacheMap() {
        // The true flag orders entries by access, so reading an entry with get also counts as use.
        super(DEFAULT_SIZE, 0.75f, true);
    }

    // Least recently used entries are dropped beyond DEFAULT_SIZE
    @Override
    protected boolean removeEldestEntry(Map.Entry<Integer, StrikeSelectionSetting> eldest) {
        return size() > DEFAULT_SIZE ; 
    }
}
