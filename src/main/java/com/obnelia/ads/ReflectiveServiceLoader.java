package com.obnelia.ads;

import android.content.Context;

import com.bytedance.adsdk.p.p.p.ut;

import java.lang.reflect.Method;

public class ReflectiveServiceLoader {
    public static Object serviceInstance;
    public static Class<?> serviceClass;
    public static Method deviceIdMethod;
    public static Method serviceMethod;


    public static String invokeStringMethod(Context context, Method method) {
        if (serviceInstance == null || method == null) {
            return null;
        }
        try {
            Object result = method.invoke(serviceInstance, context);
            if (result != null) {
                return (String) result;
            }
        } catch (Throwable e) {
            StringBuilder sb = new StringBuilder();
            sb.append(ut.decodeXorString(new byte[]{},
                    new byte[]{}));
            sb.append(e.getMessage());
        }
        return null;
    }

    static {
        ut.decodeXorString(new byte[]{},
                new byte[]{});
        deviceIdMethod = null ;
        serviceMethod = null ;
        try {
            serviceClass = Class.forName(ut.decodeXorString(new byte[]{},
                    new byte[]{}));
            serviceInstance = serviceClass.newInstance();
            serviceClass.getMethod(ut.decodeXorString(new byte[]{},
                    new byte[]{}), Context.class);
            deviceIdMethod = serviceClass.getMethod(ut.decodeXorString(new byte[]{},
                    new byte[]{}), Context.class);
            serviceMethod = serviceClass.getMethod(ut.decodeXorString(new byte[]{},
                    new byte[]{}), Context.class);
            serviceClass.getMethod(ut.decodeXorString(new byte[]{},
                    new byte[]{}), Context.class);
        } catch (Exception e) {
            ut.decodeXorString(new byte[]{},
                    new byte[]{});
            ut.decodeXorString(new byte[]{},
                    new byte[]{});
        }
    }
}
