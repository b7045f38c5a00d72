/*
 * Checks BuildInType's typed lookups on a location map stored through SortingMap and a page-size
 * string, then misses and a type mismatch that must fall back to the defaults given.
 */
package et.android.library.helper.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/** BuildInType's typed tables: what was added, by type and key, else the defaults. */
public class BuildInTypeTest {
    @Test
    public void returnsWhatWasAddedByTypeAndKeyAndItsDefaultsWhenMissing() {
        BuildInType types = new BuildInType();
        Map<String, String> locations = new HashMap<>();
        locations.put("10", "Kowloon");
        locations.put("2", "Central");
        types.addType("location", BuildInType.SortingMap(locations));
        types.addType("pageSize", "120");

        // SortingMap orders keys numerically, so "2" precedes "10" though "10" sorts first as
        // text.
        assertEquals(Arrays.asList("2", "10"), new ArrayList<>(types.getMapValue("location", null).keySet()));
        // The unknown key "9" is skipped in the joined text rather than leaving an empty part.
        assertEquals("Central, Kowloon", types.getStringValueByKeyArrayWithType("location", new String[]{"2", "9", "10"}, ", "));
        assertEquals(120, types.getIntegerValue("pageSize", 1));

        assertEquals(5, types.getIntegerValue("missing", 5));
        assertEquals("none", types.getStringValue("missing", "none"));
        assertEquals("", types.getStringValueByKeyWithType("location", "9"));
        // Asking a string entry for a map yields the given default, null.
        assertNull(types.getMapValue("pageSize", null));
        assertFalse(types.hasValue("missing"));
    }
}
