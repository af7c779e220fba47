/*
 * Checks by reflection that each nested class of R packs its ids alike: top byte 0x7f, one type
 * byte in bits 16 to 23 that no other class shares, and low 16-bit entries without repeats or
 * gaps.
 */
package com.torravel.sketchme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;
import org.junit.Test;

public class RTest {
    @Test
    public void idsFollowTheTableRules() throws IllegalAccessException {
        Map<Integer, String> typeOfByte = new HashMap<>();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            TreeSet<Integer> entries = new TreeSet<>();
            // Null means the class had no fields, so it skips the cross-class checks.
            Integer typeByte = null;
            for (Field field : type.getDeclaredFields()) {
                String name = type.getSimpleName() + "." + field.getName();
                int id = field.getInt(null);
                assertEquals(name + " is outside the app's package", 0x7f, id >>> 24);
                int thisByte = (id >> 16) & 0xff;
                if (typeByte == null) {
                    typeByte = thisByte;
                }
                assertEquals(name + " carries another type's byte", (int) typeByte, thisByte);
                assertTrue(name + " repeats an entry", entries.add(id & 0xffff));
            }
            if (typeByte != null) {
                String other = typeOfByte.put(typeByte, type.getSimpleName());
                assertEquals("type byte shared with " + other, null, other);
                // Unique entries whose largest is count minus one must be exactly 0 to n-1;
                // entries 0, 1, 3 give last 3, not 2.
                assertEquals(type.getSimpleName() + " entries have a gap",
                        entries.size() - 1, (int) entries.last());
            }
        }
    }
}
