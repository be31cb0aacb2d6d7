package com.obnelia.ads;

import java.lang.reflect.Field;

/**
 * 读取库内非公开类的字段：LocationManagerCompat 的各 transport 类在所用 androidx core 版本中是私有的，包外只能这样读取
 */
public final class PackageFields {
    public static Object get(Object target, String name) {
        if (target == null) {
            return null;
        }
        try {
            Field field = target.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
