package com.game.BallBlast;

/**
 * 本游戏的广告应用 id / key 与开屏广告位（占位值）。
 */
public class Constans {
    public static String AppId = "1000000001";
    public static String AppKey = "placeholder-app-key";
    public static String SPLASH_POSITION_ID = "placeholder-splash-position";
}
