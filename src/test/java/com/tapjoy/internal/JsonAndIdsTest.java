package com.tapjoy.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.tapjoy.AdvertisingIdHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

// JSON and ids; an advertising id off the main thread is read in TapjoyDelegateTest's connect.
@RunWith(RobolectricTestRunner.class)
public class JsonAndIdsTest {
    @Test
    public void builderNestsAndEscapes() {
        JsonBuilder inner = new JsonBuilder().beginObject().name("x").valueLong(1).endObject();
        String json = new JsonBuilder().beginObject()
                .name("s").valueString("a\"b\\c\n\u2028")
                .name("n").valueNumber(1.5)
                .name("l").valueLong(Long.MAX_VALUE)
                .name("j").valueJson(inner)
                .endObject().toString();
        assertEquals("{\"s\":\"a\\\"b\\\\c\\u000a\\u2028\",\"n\":1.5,\"l\":9223372036854775807,\"j\":{\"x\":1}}", json);
    }

    @Test
    public void toJsonWritesMapsAndListsAndRefusesBareValues() {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("list", Arrays.asList(1, "two", null, true));
        map.put("empty", new LinkedHashMap<>());
        assertEquals("{\"list\":[1,\"two\",null,true],\"empty\":{}}", JsonBuilder.toJson(map));
        assertThrows(IllegalStateException.class, () -> JsonBuilder.toJson("bare"));
        assertThrows(IllegalStateException.class, () -> new JsonBuilder().beginObject().valueLong(1));
    }

    @Test
    public void compactUuidReordersOrRejects() {
        assertEquals("01234567cdef0189ab234567", UuidUtil.toCompactUuid("01234567-89ab-8000-8000-cdef01234567"));
        assertThrows(IllegalArgumentException.class, () -> UuidUtil.toCompactUuid("01234567-89ab-4000-8000-cdef01234567"));
    }

    @Test
    public void advertisingIdIsNotReadOnTheMainThread() {
        AdvertisingIdHolder holder = new AdvertisingIdHolder(RuntimeEnvironment.getApplication());
        assertFalse(holder.fetchAdvertisingId());
        assertNull(holder.getAdvertisingId());
    }
}
