package com.dalrivel.shscdmx.mi;

/**
 * 构建辅助 常量配置
 */
public final class BuildConfig {

    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
    public static final long BUILD_TIMESTAMP = 1756656000000L;
    public static final int VERSION_CODE = 104;
    public static final String VERSION_NAME = "1.0.4";
    public static final String APPLICATION_ID = "";
    public static final String FLAVOR = "";

    public static final String COMPANY_NAME = "Sample Studio Co., Ltd.";
    public static final String COMPANY_EMAIL = "";
}
