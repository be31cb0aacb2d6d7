package com.obnelia.ads;

import androidx.emoji2.text.flatbuffer.Utf8Old;

import java.util.function.Supplier;

public final class CacheSupplier implements Supplier {
    public static final CacheSupplier INSTANCE = new CacheSupplier();

    @Override
    public final Object get() {
        int v = Utf8Old.oOOoOoo;
        return new Utf8Old.Cache();
    }
}
