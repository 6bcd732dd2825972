package jutils.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import belvalio.chart.share.VersionedKey;

public class CollectionUtilsTest {

    /** A shared chart key keeps every part but the last as its name (copyOfRange), the last as its version. */
    @Test
    public void versionedKeysSplitTheirNameWithCopyOfRange() {
        VersionedKey key = VersionedKey.parse("spx_daily_12");
        assertEquals("spx_daily", key.getName());
        assertEquals(Long.valueOf(12), key.getVersion());

        VersionedKey plain = VersionedKey.parse("spx");
        assertEquals("spx", plain.getName());
        assertNull(plain.getVersion());
    }
}
