/*
 * Finds out once whether the target class can be loaded by this class's ClassLoader. If it can,
 * that loader is kept as target and static methods are called through it.
 */
package com.obnelia.ads;

import com.bytedance.adsdk.p.p.p.ut;

/**
 * 反射读取广告信息：target 是能加载目标类的 ClassLoader，目标类加载不到时不可用。
 */
public class ReflectionHelper {
    public static volatile ReflectionHelper instance;
    public Object target;

    public ReflectionHelper() {
        ClassLoader loader = ReflectionHelper.class.getClassLoader();
        // target stays null when the class cannot be loaded, and isAvailable then returns false.
        if (ut.loadClassSafely(loader, AdInfoHelper.targetClass) != null) {
            this.target = loader;
        }
    }

    public static ReflectionHelper getInstance() {
        if (instance == null) {
            synchronized (ReflectionHelper.class) {
                if (instance == null) {
                    instance = new ReflectionHelper();
                }
            }
        }
        return instance;
    }

    public boolean isAvailable() {
        return target != null;
    }

    /**
     * The target passed in must be the ClassLoader held by an available instance, since it is cast
     * to ClassLoader.
     */
    public static Object invoke(Object target, String className, String methodName, Class<?>[] parameterTypes, Object[] args) {
        return ut.invokeStaticMethodFromLoader((ClassLoader) target, className, methodName, parameterTypes, args);
    }
}
