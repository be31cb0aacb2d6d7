package com.obnelia.ads;

import java.lang.reflect.Constructor;
import java.util.function.Supplier;

public final class CacheSupplier implements Supplier {
    public static final CacheSupplier INSTANCE = new CacheSupplier();

    // Utf8Old.Cache is package-private in emoji2 1.4.0, whose flatbuffer classes sit in the AAR's libs/repackaged.jar
    @Override
    public final Object get() {
        try {
            Constructor<?> constructor = Class.forName("androidx.emoji2.text.flatbuffer.Utf8Old$Cache").getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
