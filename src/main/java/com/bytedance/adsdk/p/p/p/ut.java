/*
 * Static helpers that the rest of the ad layer calls. They cover byte codecs (XOR, Base64, RC4,
 * DES with hex), reflection that reads fields or calls methods, parsing of a ZIP end record and
 * the ID-value block stored before the central directory, screen and unit conversions, cache and
 * asset directories, and entry points that request ads. Most ad entry points follow one order:
 * check SDK readiness or the adEnabled flag, then a provider limit, sometimes foreground state,
 * answering the AdCallback with 3 on a refusal, and only then pass a listener to fetchConfig.
 * Shared state is public static: updateDesignScale writes percentThreshold and lastDensityValue
 * for getClampedQuality, saveEncryptedPair and decryptStoredValue lazily create and share
 * cacheInstance, and getVersionName memoizes versionName. findEndOfCentralDirectory yields a
 * little-endian block in the layout parseSigningBlockPairs expects.
 */
package com.bytedance.adsdk.p.p.p;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.android.gs.mi.AdCallback;
import com.android.support.sdk.Gs;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.nostra13.universalimageloader.core.LoadAndDisplayImageTask;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.assist.deque.LIFOLinkedBlockingDeque;
import com.obnelia.ads.AdConfigCallback;
import com.obnelia.ads.AdConfigResultHandler;
import com.obnelia.ads.AdConstants;
import com.obnelia.ads.AdEventListener;
import com.obnelia.ads.AdLoader;
import com.obnelia.ads.AdLog;
import com.obnelia.ads.AdManager;
import com.obnelia.ads.AdProvider;
import com.obnelia.ads.AdSettings;
import com.obnelia.ads.AdSwitch;
import com.obnelia.ads.BannerAdListener;
import com.obnelia.ads.Base64Coder;
import com.obnelia.ads.Base64Encoder;
import com.obnelia.ads.Base64Tables;
import com.obnelia.ads.Base64Util;
import com.obnelia.ads.CommonUtils;
import com.obnelia.ads.ErrorFormatter;
import com.obnelia.ads.FullScreenAdListener;
import com.obnelia.ads.FullScreenAdProvider;
import com.obnelia.ads.ImageLoadListener;
import com.obnelia.ads.Marker;
import com.obnelia.ads.NamedThreadFactory;
import com.obnelia.ads.PersistentCache;
import com.obnelia.ads.SplashAdListener2;
import com.obnelia.ads.SplashLoadListener;
import com.obnelia.ads.ThrottleUtil;
import com.obnelia.ads.WebChromeHandler;
import com.obnelia.ads.WebViewHandler;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.Buffer;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import ms.bz.bd.c.Pgl.pblb;
import ms.bz.bd.c.Pgl.pblc;
import ms.bz.bd.c.Pgl.pbld;
import ms.bz.bd.c.Pgl.pble;
import ms.bz.bd.c.Pgl.pblf;
import ms.bz.bd.c.Pgl.pblg;
import ms.bz.bd.c.Pgl.pblh;
import ms.bz.bd.c.Pgl.pbli;
import ms.bz.bd.c.Pgl.pblk;
import ms.bz.bd.c.Pgl.pbll;
import ms.bz.bd.c.Pgl.pblm;
import ms.bz.bd.c.Pgl.pbln;
import ms.bz.bd.c.Pgl.pblp;
import ms.bz.bd.c.Pgl.pblr;
import ms.bz.bd.c.Pgl.pblu;
import ms.bz.bd.c.Pgl.pblw;
import ms.bz.bd.c.Pgl.pblx;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 通用工具类，提供反射、加解密、视图、广告加载等辅助方法。
 */
public class ut {
    /**
     * 按屏幕尺寸缩放后的比例值。
     */
    public static int percentThreshold = 75;
    public static String emptyText = "";
    public static String cachedValue;
    /**
     * 应用版本名称缓存。
     */
    public static volatile String versionName = "";
    public static int legacyValue;
    public static int pendingCount;
    public static int progressCount;
    /**
     * 自定义服务器地址，包含 http 时优先使用。
     */
    public static String serverUrl = "";
    /**
     * 备用广告渠道开关。
     */
    public static boolean adEnabled;
    public static String lastUrl = "";
    public static volatile int cachedWidth = -1;
    public static String pendingTag = "";
    public static int retryCount;
    public static boolean initialized;
    public static int batchSize;
    /**
     * 为 true 时视为 SDK 已初始化，不再检查 TTAdSdk。
     */
    public static boolean sdkInitialized;
    public static int qualityPercent;
    public static String appName = "";
    public static String sessionId;
    public static boolean newlineCrlf;
    /**
     * 加密键值缓存。
     */
    public static PersistentCache cacheInstance;
    /**
     * 上次计算比例时使用的设计值。
     */
    public static int lastDensityValue;
    public static int minPercent = 60;

    /**
     * 使用密钥对数据进行异或解码。
     *
     * @param srcBytes 原始字节数组
     * @param keyBytes 密钥字节数组
     * @return 解密后的字符串
     */
    public static String decodeXorString(byte[] srcBytes, byte[] keyBytes) {
        // XORs each source byte with the key byte at the same position modulo the key length,
        // writing the result back into srcBytes, so the caller's array is overwritten, and then
        // decodes it as UTF-8. Example: source {0x41, 0x42, 0x43} with key {0x01, 0x02} becomes
        // {0x40, 0x40, 0x42}, read as "@@B". A non-empty source needs a non-empty key, or
        // keyBytes[0] throws ArrayIndexOutOfBoundsException.
        int length = srcBytes.length;
        int keyLength = keyBytes.length;
        for (int index = 0, keyIndex = 0; index < length; index++, keyIndex++) {
            // Resetting keyIndex here, rather than using %, repeats the key cyclically, so a
            // 2-byte key is applied at key positions 0, 1, 0, 1 and so on.
            if (keyIndex >= keyLength) {
                keyIndex = 0;
            }

            srcBytes[index] = (byte) (srcBytes[index] ^ keyBytes[keyIndex]);
        }

        return new String(srcBytes, StandardCharsets.UTF_8);
    }

    /**
     * 加载指定的本地库。
     *
     * @param context     上下文
     * @param libraryName 库名称
     */
    public static void loadLibrary(Context context, String libraryName) {

        pblu mLoader = new pblu(new pblw(), new pblr());

        // A null context, or a library name that is null or of zero length, is rejected with
        // IllegalArgumentException before the load call. A name made only of spaces still passes,
        // because isNullOrEmpty checks only null and length.
        if (context == null) {
            throw new IllegalArgumentException("Given context is null");
        } else if (isNullOrEmpty(libraryName)) {
            throw new IllegalArgumentException("Given library is either null or empty");
        }

        String.format(Locale.US, "Beginning load of %s...", libraryName);
        // Hands the context and the name to the loader's Ĺ call with a null third argument.
        // Nothing in this method catches or reports the outcome of that call.
        mLoader.Ĺ(context, libraryName, null);
    }

    /**
     * 解析签名块中的 ID-值 对。
     *
     * @param buffer 小端序的签名块
     * @return ID 到值的映射
     */
    public static Map<Integer, ByteBuffer> parseSigningBlockPairs(ByteBuffer buffer) throws pblx.pblb {
        // Lengths and IDs are read with little-endian getLong and getInt, so a buffer in any other
        // byte order is refused up front instead of being misread.
        if (buffer.order() != ByteOrder.LITTLE_ENDIAN) {
            throw new IllegalArgumentException((String) pblk.a(16777217, 0, 0L, "", new byte[]{}));
        }
        // The last 24 bytes are excluded from pair parsing and the first 8 bytes are skipped, so
        // the buffer must hold at least 32 bytes. Example: capacity 64 gives end 40 and a 32-byte
        // pair region from offset 8 to 40.
        int end = buffer.capacity() - 24;
        if (end < 8) {
            throw new IllegalArgumentException((String) pblk.a(16777217, 0, 0L, "", new byte[]{}));
        }
        buffer.capacity();
        if (end > buffer.capacity()) {
            throw new IllegalArgumentException((String) pblk.a(16777217, 0, 0L, "", new byte[]{}));
        }
        int limit = buffer.limit();
        int position = buffer.position();
        ByteBuffer pairs;
        // Position and limit are moved only long enough to slice out the pair region, then
        // restored in finally so the caller's buffer looks unchanged even if slicing fails. The
        // slice shares content but has its own position and limit, and it does not inherit the
        // byte order, which is why order is set again.
        try {
            ((Buffer) buffer).position(0);
            ((Buffer) buffer).limit(end);
            ((Buffer) buffer).position(8);
            pairs = buffer.slice();
            pairs.order(buffer.order());
        } finally {
            ((Buffer) buffer).position(0);
            ((Buffer) buffer).limit(limit);
            ((Buffer) buffer).position(position);
        }
        // LinkedHashMap keeps the pairs in block order. A repeated ID replaces the earlier value
        // but keeps the place of the first entry.
        HashMap<Integer, ByteBuffer> map = new LinkedHashMap<>();
        while (pairs.hasRemaining()) {
            if (pairs.remaining() < 8) {
                throw new pblx.pblb((String) pblk.a(16777217, 0, 0L, "", new byte[]{}));
            }
            // Each pair starts with an 8-byte length that covers the 4-byte ID plus the value. The
            // length must be at least 4 (an ID with an empty value), must fit in an int, and must
            // not exceed the bytes left. Example: length 12 means a 4-byte ID and an 8-byte value,
            // so the pair takes 20 bytes counting its length field.
            long pairLength = pairs.getLong();
            if (pairLength < 4L || pairLength > 2147483647L) {
                throw new pblx.pblb((String) pblk.a(16777217, 0, 0L, "", new byte[]{}));
            }
            int entryLength = (int) pairLength;
            // nextPosition is fixed before the ID is read, so the loop always resumes exactly
            // after this pair, whatever the value slicing does to the position.
            int nextPosition = pairs.position() + entryLength;
            if (entryLength > pairs.remaining()) {
                throw new pblx.pblb((String) pblk.a(16777217, 0, 0L, "", new byte[]{}));
            }
            Integer id = pairs.getInt();
            entryLength -= 4;
            if (entryLength < 0) {
                throw new IllegalArgumentException((String) pblk.a(16777217, 0, 0L, "", new byte[]{}));
            }
            // The value is sliced by narrowing the limit to valueEnd for a moment. finally
            // restores the limit so the following pairs stay readable.
            int pairsLimit = pairs.limit();
            int pairsPosition = pairs.position();
            int valueEnd = entryLength + pairsPosition;
            if (valueEnd < pairsPosition || valueEnd > pairsLimit) {
                throw new BufferUnderflowException();
            }
            ((Buffer) pairs).limit(valueEnd);
            ByteBuffer value;
            try {
                value = pairs.slice();
                value.order(pairs.order());
                ((Buffer) pairs).position(valueEnd);
            } finally {
                ((Buffer) pairs).limit(pairsLimit);
            }
            map.put(id, value);
            ((Buffer) pairs).position(nextPosition);
        }
        return map;
    }

    /**
     * 沿类层级查找并调用对象的方法。
     *
     * @return 方法返回值，失败时返回 null
     */
    public static Object invokeMethod(Object target, String methodName, Class<?>[] parameterTypes, Object[] args) {
        // getDeclaredMethod also finds private and protected methods, but only on the exact class,
        // so the loop climbs superclasses and stops before Object, whose own methods are never
        // searched. If no class declares a match, method stays null and the NullPointerException
        // is caught. That case, a null target and any exception thrown by the invoked method all
        // return null, which looks the same as a method that returns null.
        try {
            Class<?> clazz = target.getClass();
            Method method = null;
            while (clazz != Object.class) {
                try {
                    method = clazz.getDeclaredMethod(methodName, parameterTypes);
                    break;
                } catch (Exception e) {
                    clazz = clazz.getSuperclass();
                }
            }
            method.setAccessible(true);
            return method.invoke(target, args);
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * 沿类层级查找并调用对象的无参方法。
     *
     * @return 方法返回值，失败时返回 null
     */
    public static Object invokeNoArgMethod(Object target, String methodName) {
        // Uses the same hierarchy search as invokeMethod with empty parameter and argument arrays,
        // so only a no-argument declaration matches. Every failure ends at the return null below.
        Class<?>[] parameterTypes = new Class[0];
        Object[] args = new Object[0];
        try {
            Class<?> clazz = target.getClass();
            Method method = null;
            while (clazz != Object.class) {
                try {
                    method = clazz.getDeclaredMethod(methodName, parameterTypes);
                    break;
                } catch (Exception e) {
                    clazz = clazz.getSuperclass();
                }
            }
            method.setAccessible(true);
            return method.invoke(target, args);
        } catch (Throwable e) {
        }
        return null;
    }

    /**
     * 通知图片加载进度，并判断是否应停止加载。
     *
     * @return true 表示加载应被中止
     */
    public static boolean isProgressBelowThreshold(Marker marker, int current, int total) {
        // A null marker never stops loading. Any other marker must be a LoadAndDisplayImageTask,
        // or the cast throws ClassCastException.
        boolean stop = false;
        if (marker != null) {
            LoadAndDisplayImageTask task = (LoadAndDisplayImageTask) marker;
            boolean continueLoading;
            // When the task's ջ flag is set, loading just continues. When it is clear, loading
            // continues only if both ຕ() and ඬ() return false, and in that case a progress
            // listener is posted if oo0O00oO is set.
            if (!task.ջ) {
                if (!task.ຕ() && !task.ඬ()) {
                    if (task.oo0O00oO != null) {
                        LoadAndDisplayImageTask.Ţ(new ImageLoadListener(task, current, total), false, task.Ĺ, task.oOOoOoo);
                    }

                    continueLoading = true;
                } else {
                    continueLoading = false;
                }
            } else {
                continueLoading = true;
            }

            // Stopping needs both a failed check above and progress below 75 percent, so a load
            // already three quarters done is let through. Example: total 1000 with current 700
            // gives 70 and stops; current 800 gives 80 and continues. total must be non-zero
            // whenever this line runs.
            if (!continueLoading && (current * 100) / total < 75) {
                stop = true;
            }
        }

        return stop;
    }

    /**
     * 注册各类处理器，并根据依赖类是否存在选择安全处理器。
     */
    public static void registerHandlers() {
        // Registers one new handler instance with pblb for each ID from 65537 to 65543. It then
        // registers a single shared pblp instance under the three IDs 196609 to 196611, so any
        // state inside it is shared by those IDs.
        pblb.oOOoOoo(65537, new pblc());
        pblb.oOOoOoo(65538, new pbld());
        pblb.oOOoOoo(65539, new pble());
        pblb.oOOoOoo(65540, new pblf());
        pblb.oOOoOoo(65541, new pblg());
        pblb.oOOoOoo(65542, new pblh());
        pblb.oOOoOoo(65543, new pbli());
        pblp processHandler = new pblp();
        pblb.oOOoOoo(196609, processHandler);
        pblb.oOOoOoo(196610, processHandler);
        pblb.oOOoOoo(196611, processHandler);
        String[] deps = new String[]{
                (String) pblk.a(16777217, 0, 0L, "", new byte[]{})
        };
        // ready starts true and is ANDed with each Class.forName probe, stopping at the first
        // class that is missing. Any Throwable, including a linkage error, counts as missing.
        boolean ready = true;
        for (int i = 0; i < deps.length; i++) {
            String depClassName = deps[i];
            boolean found;
            try {
                Class.forName(depClassName);
                found = true;
            } catch (Throwable th) {
                found = false;
            }
            ready = found & ready;
            if (!ready) break;
        }
        pblm selected;
        // If every dependency is present, pbln is chosen, otherwise pbll. The choice is stored in
        // the static pblm slot under the pblm class lock and registered under two more IDs, so the
        // slot and both IDs hold the same instance.
        if (ready) {
            selected = new pbln();
        } else {
            selected = new pbll();
        }
        synchronized (pblm.class) {
            pblm.oOOoOoo = selected;
        }
        pblb.oOOoOoo(131073, selected);
        pblb.oOOoOoo(131074, selected);
        String tag = (String) pblk.a(16777217, 0, 0L, "", new byte[]{});
        selected.getClass().toString();
    }

    /**
     * A refusal is reported only through a synchronous adCallback.result(3). There are three
     * refusals: the SDK is not ready, the provider's interstitial limit is hit, or
     * ThrottleUtil.tryAcquire returns false for the given key and 3000 ms. Only after all three
     * pass is the interstitial slot's config fetched, and AdConfigResultHandler carries the
     * callback, scene, slot and activity into the result.
     */
    public static void showInterstitial(Activity activity, AdCallback adCallback, String scene) {
        boolean ready = isSdkInitialized();
        if (ready) {
            FullScreenAdProvider mgr = FullScreenAdProvider.getInstance();
            boolean val = mgr.limits.isInterstitialLimited();
            if (val) {
                adCallback.result(3);
                return;
            }

            if (!ThrottleUtil.tryAcquire(decodeXorString(new byte[]{}, new byte[]{}), 3000L)) {
                adCallback.result(3);
                return;
            }

            FullScreenAdProvider adm = FullScreenAdProvider.getInstance();
            String slot = FullScreenAdProvider.interstitialSlot;
            adm.fetchConfig(activity, slot, new AdConfigResultHandler(adm, adCallback, scene, slot, activity));
        } else {
            adCallback.result(3);
        }
    }

    /**
     * 按给定标志对字节数组进行 Base64 编码。
     *
     * @param v 原始字节数组
     * @param p Base64 编码标志
     * @return 编码结果
     */
    public static byte[] base64Encode(byte[] v, int p) {
        // A new Base64Encoder is built from the flags, so padding, line breaks and CR all come
        // from p. The output array is sized first: 4 characters per full 3-byte group, then a
        // padded group of 4, or 2 or 3 unpadded characters for a remainder of 1 or 2 bytes.
        // Example: 5 bytes with padding gives 5/3*4 = 4, plus 4, so 8; without padding it gives 4
        // plus 3, so 7.
        int origLength = v.length;
        Base64Encoder ostruct = new Base64Encoder(p, null, null);
        int outputLength = origLength / 3 * 4;
        if (ostruct.doPadding) {
            if (origLength % 3 > 0) {
                outputLength += 4;
            }
        } else {
            int remainder = origLength % 3;
            if (remainder == 1) {
                outputLength += 2;
            } else if (remainder == 2) {
                outputLength += 3;
            }
        }
        // With line breaks on, one terminator is added for each started 57-byte input line: 2
        // bytes when CR is on, 1 otherwise. Example: 100 bytes with padding gives 136 characters
        // plus (99/57+1) = 2 line ends.
        byte[] outBuff = new byte[ostruct.doNewline && origLength > 0
                ? outputLength + ((origLength - 1) / 57 + 1) * (ostruct.doCr ? 2 : 1) : outputLength];
        ostruct.output = outBuff;
        final byte[] alphabet = ostruct.alphabet;
        int sep = ostruct.count;
        int len = origLength;
        int d;
        int inIndex;

        // 先消耗上次留下的尾部字节
        int op = ostruct.tailLen;
        // A 1-byte tail held by the encoder needs two new bytes to complete a 24-bit group, and a
        // 2-byte tail needs one. With no usable tail, d stays -1 and encoding starts at input
        // index 0.
        if (op == 1 && 2 <= len) {
            d = ((ostruct.tail[0] & 255) << 16)
                    | ((v[0] & 255) << 8)
                    | (v[1] & 255);
            ostruct.tailLen = 0;
            inIndex = 2;
        } else if (op == 2 && 1 <= len) {
            d = ((ostruct.tail[0] & 255) << 16)
                    | ((ostruct.tail[1] & 255) << 8)
                    | (v[0] & 255);
            ostruct.tailLen = 0;
            inIndex = 1;
        } else {
            d = -1;
            inIndex = 0;
        }

        int outIndex = 0;
        // Each 24-bit group d is split into four 6-bit alphabet indices, high bits first. sep
        // counts the groups left on the current line; when it reaches zero, a line end is written
        // and sep restarts at LINE_GROUPS.
        if (d != -1) {
            outBuff[0] = alphabet[(d >> 18) & 63];
            outBuff[1] = alphabet[(d >> 12) & 63];
            outBuff[2] = alphabet[(d >> 6) & 63];
            outBuff[3] = alphabet[d & 63];
            outIndex = 4;
            if (--sep == 0) {
                if (ostruct.doCr) {
                    outBuff[outIndex++] = (byte) '\r';
                }
                outBuff[outIndex++] = (byte) '\n';
                sep = Base64Encoder.LINE_GROUPS;
            }
        }

        // The main loop encodes whole 3-byte groups while at least 3 input bytes remain. Example:
        // bytes 0x4D 0x61 0x6E form d = 0x4D616E, which gives the indices 19, 22, 5 and 46.
        while (inIndex + 3 <= len) {
            d = ((v[inIndex] & 255) << 16) |
                    ((v[inIndex + 1] & 255) << 8) |
                    (v[inIndex + 2] & 255);

            outBuff[outIndex + 0] = alphabet[(d >> 18) & 63];
            outBuff[outIndex + 1] = alphabet[(d >> 12) & 63];
            outBuff[outIndex + 2] = alphabet[(d >> 6) & 63];
            outBuff[outIndex + 3] = alphabet[(d) & 63];
            outIndex += 4;

            if (--sep == 0) {
                if (ostruct.doCr) {
                    outBuff[outIndex] = (byte) '\r';
                    outIndex = outIndex + 1;
                }
                outBuff[outIndex] = (byte) '\n';
                outIndex = outIndex + 1;

                sep = Base64Encoder.LINE_GROUPS;
            }

            inIndex += 3;
        }

        // n is the number of input bytes consumed, adjusted for bytes still held in the tail.
        // Comparing it with len shows whether one or two bytes are left over.
        int tailLen = ostruct.tailLen;
        int n = inIndex - tailLen;
        // One byte is left: its 8 bits are shifted left by 4 to give two 6-bit indices, and "=="
        // completes the group when padding is on. Example: 0x4D becomes 0x4D0, with indices 19 and
        // 16 ("TQ" in the standard alphabet).
        if (n == (len - 1)) {
            byte b;
            int used;
            if (tailLen > 0) {
                b = ostruct.tail[0];
                used = 1;
            } else {
                b = v[inIndex];
                used = 0;
            }
            int b1 = (b & 255) << 4;
            ostruct.tailLen = tailLen - used;

            outBuff[outIndex++] = alphabet[(b1 >> 6) & 0x3f];
            outBuff[outIndex++] = alphabet[(b1) & 0x3f];
            if (ostruct.doPadding) {
                outBuff[outIndex++] = (byte) '=';
                outBuff[outIndex++] = (byte) '=';
            }
            if (ostruct.doNewline) {
                if (ostruct.doCr) {
                    outBuff[outIndex++] = (byte) '\r';
                }
                outBuff[outIndex++] = (byte) '\n';
            }
        } else if (n == (len - 2)) {
            // Two bytes are left: their 16 bits are shifted left by 2 to give three indices and
            // one '=' pad. Example: 0x4D 0x61 gives 0x13584, with indices 19, 22 and 4 ("TWE").
            byte b;
            int used;
            if (tailLen > 1) {
                b = ostruct.tail[0];
                used = 1;
            } else {
                b = v[inIndex];
                inIndex++;
                used = 0;
            }
            int b1 = (b & 255) << 10;
            byte second;
            if (tailLen > 0) {
                second = ostruct.tail[used];
                used++;
            } else {
                second = v[inIndex];
            }
            int b2 = ((second & 255) << 2) | b1;
            ostruct.tailLen = tailLen - used;

            outBuff[outIndex++] = alphabet[(b2 >> 12) & 0x3f];
            outBuff[outIndex++] = alphabet[(b2 >> 6) & 0x3f];
            outBuff[outIndex++] = alphabet[(b2) & 0x3f];
            if (ostruct.doPadding) {
                outBuff[outIndex++] = (byte) '=';
            }
            if (ostruct.doNewline) {
                if (ostruct.doCr) {
                    outBuff[outIndex++] = (byte) '\r';
                }
                outBuff[outIndex++] = (byte) '\n';
            }
        } else if (ostruct.doNewline && outIndex > 0 && sep != Base64Encoder.LINE_GROUPS) {
            // Nothing is left over: a final line end is added only if output exists and the
            // current line is partly filled. Output that ends exactly on a full line gets no extra
            // terminator.
            if (ostruct.doCr) {
                outBuff[outIndex] = (byte) '\r';
                outIndex = outIndex + 1;
            }
            outBuff[outIndex] = (byte) '\n';
            outIndex = outIndex + 1;
        }

        // The final length and the line counter are stored back on the encoder. The array returned
        // is the one allocated above, not trimmed to outputLength.
        ostruct.outputLength = outIndex;
        ostruct.count = sep;

        Base64Coder coder = ostruct;
        return coder.output;
    }

    /**
     * 获取缓存目录，优先使用外部存储。
     *
     * @param context        上下文
     * @param preferExternal 是否优先外部存储
     * @return 缓存目录
     */
    public static File getCacheDirectory(Context context, boolean preferExternal) {
        // Catching NullPointerException and IncompatibleClassChangeError leaves the state empty,
        // which then fails the "mounted" check below.
        String externalStorageState = "";
        try {
            externalStorageState = Environment.getExternalStorageState();
        } catch (NullPointerException | IncompatibleClassChangeError e) {
        }
        File appCacheDir;
        // External storage is used only when it is requested, mounted, and WRITE_EXTERNAL_STORAGE
        // is granted (0 is PackageManager.PERMISSION_GRANTED). The path is
        // Android/data/<package>/cache under the storage root.
        if (preferExternal && "mounted".equals(externalStorageState)
                && context.checkCallingOrSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
            File dataDir = new File(new File(Environment.getExternalStorageDirectory(), "Android"), "data");
            appCacheDir = new File(new File(dataDir, context.getPackageName()), "cache");
            // A newly created directory gets an empty .nomedia file, and a failure to create that
            // file is only logged. An existing directory is reused without this step. A failed
            // mkdirs falls back to the internal cache.
            if (!appCacheDir.exists()) {
                if (appCacheDir.mkdirs()) {
                    try {
                        new File(appCacheDir, ".nomedia").createNewFile();
                    } catch (IOException e) {
                        AdLog.log(Log.INFO, null, "Can't create \".nomedia\" file in application external cache directory");
                    }
                } else {
                    AdLog.log(Log.WARN, null, "Unable to create external cache directory");
                    appCacheDir = null;
                }
            }
        } else {
            appCacheDir = null;
        }
        if (appCacheDir == null) {
            appCacheDir = context.getCacheDir();
        }
        // This is the last resort when getCacheDir returns null: a hand-built
        // /data/data/<package>/cache/ path, returned without checking that it exists.
        if (appCacheDir == null) {
            String cacheDirPath = ErrorFormatter.newBuilder("/data/data/").append(context.getPackageName()).append("/cache/").toString();
            AdLog.log(Log.WARN, null, "Can't define system cache directory! '%s' will be used.", cacheDirPath);
            appCacheDir = new File(cacheDirPath);
        }
        return appCacheDir;
    }

    /**
     * 拷贝输入流到输出流，并通报进度。
     *
     * @return false 表示拷贝被中止
     */
    public static boolean copyStream(InputStream inputStream, OutputStream outputStream, Marker listener, int bufferSize) throws IOException {
        // available() is only an estimate and may be 0, so 512000 is assumed as the total for
        // progress. The total is then never zero, which keeps the percentage division in
        // isProgressBelowThreshold defined.
        int total = inputStream.available();
        if (total <= 0) {
            total = 512000;
        }
        byte[] bytes = new byte[bufferSize];
        // Progress is checked once before reading, so a load can be aborted before any byte is
        // copied, and again after each chunk. An abort returns false without flushing. Neither
        // stream is closed here on any path.
        if (isProgressBelowThreshold(listener, 0, total)) {
            return false;
        }
        int current = 0;
        while (true) {
            int count = inputStream.read(bytes, 0, bufferSize);
            if (count == -1) {
                break;
            }
            outputStream.write(bytes, 0, count);
            current += count;
            if (isProgressBelowThreshold(listener, current, total)) {
                return false;
            }
        }
        outputStream.flush();
        return true;
    }

    /**
     * 获取屏幕短边像素值。
     *
     * @param context 上下文
     * @return 短边像素值
     */
    public static final int getShortestSide(Context context) {
        // The result does not depend on orientation: it is the smaller of width and height in
        // pixels, so 1080x2340 gives 1080.
        int width = context.getResources().getDisplayMetrics().widthPixels;
        int height = context.getResources().getDisplayMetrics().heightPixels;
        return width > height ? height : width;
    }

    /**
     * Unlike the TTAdSdk-backed entry points, this one is gated by the adEnabled flag and by
     * AdProvider's preload limit, and answers 3 on either refusal. The scene is both the key
     * passed to fetchConfig and a value carried by FullScreenAdListener.
     */
    public static void showFullScreenVideo(Activity activity, String scene, AdCallback callback) {
        boolean ready = adEnabled;
        if (!ready) {
            callback.result(3);
            return;
        }

        AdProvider mgr = AdProvider.getInstance();
        boolean val = mgr.reporter.isPreloadLimited();
        if (val) {
            callback.result(3);
            return;
        }

        AdProvider adm = AdProvider.getInstance();
        adm.fetchConfig(activity, scene, new FullScreenAdListener(adm, callback, scene, activity));
    }

    /**
     * Three guards answer 3: adEnabled is off, AdProvider's banner limit is hit, or AdSettings
     * says the app is not in the foreground. The config is then fetched under
     * AdProvider.sourceKey, while the caller's scene and container travel in BannerAdListener.
     */
    public static void showExpressAd(Activity activity, ViewGroup originalContainer, AdCallback adCallback, String scene) {
        if (!adEnabled) {

            adCallback.result(3);
            return;
        }

        AdProvider mgr = AdProvider.getInstance();
        boolean val = mgr.reporter.isBannerLimited();
        if (val) {
            adCallback.result(3);
            return;
        }

        int defaultMode = AdConstants.defaultMode;
        boolean foreground = AdSettings.getInstance().inForeground;
        if (!foreground) {
            adCallback.result(3);
            return;
        }

        AdProvider adm = AdProvider.getInstance();
        adm.fetchConfig(activity, AdProvider.sourceKey, new BannerAdListener(adm, adCallback, scene, activity, originalContainer));
    }

    /**
     * 使用 DES 解密字节数组并转为字符串。
     *
     * @param datasource 密文
     * @return 明文，失败时返回 null
     */
    public static String desDecrypt(byte[] datasource) {
        // Decrypts with single DES in ECB mode with PKCS5 padding, keyed from the UTF-8 bytes of a
        // literal. The SecureRandom has no effect on ECB decryption. A key or padding mismatch
        // makes doFinal throw; the trace is printed and null is returned, as for any other
        // failure.
        try {
            SecureRandom random = new SecureRandom();
            byte[] temp = null;
            try {
                byte[] keyBytes = "".getBytes("UTF-8");
                DESKeySpec desKey = new DESKeySpec(keyBytes);
                SecretKey secretKey = SecretKeyFactory.getInstance("DES").generateSecret(desKey);
                Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
                cipher.init(Cipher.DECRYPT_MODE, secretKey, random);
                temp = cipher.doFinal(datasource);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (temp != null) {
                return new String(temp, "UTF-8");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 在文件尾部查找中央目录，并读取其前方的签名块。
     *
     * @return 签名块及其偏移，未找到时返回 null
     */
    public static pblx.pgla<ByteBuffer, Long> findEndOfCentralDirectory(FileChannel channel) throws IOException, pblx.pblb {
        // A ZIP end record is at least 22 bytes, so shorter files are rejected. The search tries
        // every possible trailing comment length from 0 up to min(size - 22, 65535), reading a
        // 4-byte signature at size - 22 - length.
        long size = channel.size();
        if (size < 22L) {
            throw new IOException((String) pblk.a(16777217, 0, 0L, "", new byte[]{}));
        }
        long maxOffset = size - 22L;
        long maxCommentLength = Math.min(maxOffset, 65535L);
        int commentLength = 0;
        while (true) {
            long offset = commentLength;
            if (offset > maxCommentLength) {
                throw new IOException((String) pblk.a(16777217, 0, 0L, "", new byte[]{}));
            }
            long eocdPosition = maxOffset - offset;
            ByteBuffer magic = ByteBuffer.allocate(4);
            channel.position(eocdPosition);
            channel.read(magic);
            ByteOrder order = ByteOrder.LITTLE_ENDIAN;
            magic.order(order);
            // A signature counts only if the comment-length field, 20 bytes into the record,
            // equals the length being tried. This rejects signature bytes that merely appear
            // inside a comment. On a mismatch the scan moves to the next length.
            if (magic.getInt(0) == 101010256) {
                ByteBuffer commentLengthBuffer = ByteBuffer.allocate(2);
                channel.position(eocdPosition + 20L);
                channel.read(commentLengthBuffer);
                commentLengthBuffer.order(order);
                short actualCommentLength = commentLengthBuffer.getShort(0);
                if (actualCommentLength == commentLength) {
                    ByteBuffer cdOffsetBuffer = ByteBuffer.allocate(4);
                    cdOffsetBuffer.order(order);
                    // size - commentLength - 6 is the record start plus 16, where the central
                    // directory offset is stored. Example: a 1000-byte file with no comment has
                    // its record at 978 and the offset at 994.
                    channel.position(channel.size() - actualCommentLength - 6L);
                    channel.read(cdOffsetBuffer);
                    long cdOffset = cdOffsetBuffer.getInt(0);
                    // The 24 bytes just before the central directory are read as a footer: a size
                    // at offset 0 and two 8-byte magic values at offsets 8 and 16. An offset below
                    // 32 has no room for that footer plus an 8-byte leading size, so it is
                    // refused.
                    if (cdOffset < 32L) {
                        throw new pblx.pblb((String) pblk.a(16777217, 0, 0L, "", new byte[]{}));
                    }
                    channel.position(cdOffset - 24L);
                    ByteBuffer footer = ByteBuffer.allocate(24);
                    channel.read(footer);
                    footer.order(order);
                    if (footer.getLong(8) == 2334950737559900225L && footer.getLong(16) == 3617552046287187010L) {
                        long blockSize = footer.getLong(0);
                        // The footer size must be at least 24, and small enough that 8 + size fits
                        // an int allocation. The block read covers the leading 8-byte size plus
                        // size bytes, ending at the central directory. Example: size 4096 reads
                        // 4104 bytes from cdOffset - 4104, and the leading long must also equal
                        // 4096.
                        if (blockSize >= footer.capacity() && blockSize <= 2147483639L) {
                            int totalSize = (int) (8L + blockSize);
                            long blockOffset = cdOffset - totalSize;
                            if (blockOffset >= 0L) {
                                channel.position(blockOffset);
                                ByteBuffer block = ByteBuffer.allocate(totalSize);
                                channel.read(block);
                                block.order(order);
                                if (block.getLong(0) == blockSize) {
                                    Long blockOffsetValue = blockOffset;
                                    return new pblx.pgla<>(block, blockOffsetValue);
                                }
                            }
                        }
                    }
                    // Once a valid end record is found, the search ends here. Any failed footer or
                    // block check returns null instead of scanning further.
                    return null;
                }
            }
            commentLength++;
        }
    }

    /**
     * 将 Base64 字符串按照指定标志解码为字节数组。
     *
     * @param s     Base64 字符串
     * @param flags Base64 解码标志
     * @return 解码后的字节数组
     */
    public static byte[] base64Decode(String s, int flags) {
        // The input is converted with String.getBytes in the platform charset and decoded into a
        // buffer of len*3/4 bytes, the most that len characters can yield. The web-safe table is
        // used when URL_SAFE is set. Table entry -1 is skipped, -2 marks padding, and any other
        // negative value is invalid.
        byte[] bytes = s.getBytes();
        int len = bytes.length;
        int bufsiz = len * 3 / 4;
        byte[] buffer = new byte[bufsiz];
        final int[] base64Inverse = ((flags & Base64.URL_SAFE) == 0) ? Base64Tables.DECODE : Base64Tables.DECODE_WEBSAFE;
        int inIndex = 0;
        int state = 0;
        int accum = 0;
        int outIndex = 0;
        boolean ok;
        while (true) {
            ok = true;
            invalid:
            {
                finish:
                {
                    if (inIndex < len) {
                        if (state == 0) {
                            // 快速路径：一次处理 4 个有效字符
                            while (true) {
                                // ORing the four table values leaves accum non-negative only if
                                // all four characters are valid, so one check covers the whole
                                // group. Any skipped, padding or invalid character falls through
                                // to the per-character state machine below.
                                int next = inIndex + 4;
                                if (next <= len) {
                                    accum = base64Inverse[bytes[inIndex] & 0xff] << 18
                                            | base64Inverse[bytes[inIndex + 1] & 0xff] << 12
                                            | base64Inverse[bytes[inIndex + 2] & 0xff] << 6
                                            | base64Inverse[bytes[inIndex + 3] & 0xff];
                                    if (accum >= 0) {
                                        buffer[outIndex + 2] = (byte) accum;
                                        buffer[outIndex + 1] = (byte) (accum >> 8);
                                        buffer[outIndex] = (byte) (accum >> 16);
                                        outIndex += 3;
                                        inIndex = next;
                                        continue;
                                    }
                                }
                                if (inIndex >= len) {
                                    break finish;
                                }
                                break;
                            }
                        }
                        // state counts the characters of the current group. States 0 to 3 gather
                        // 6-bit values. State 4 means one '=' came after two characters and a
                        // second one is required. State 5 means padding is complete and only
                        // skippable characters may follow.
                        int next = inIndex + 1;
                        int value = base64Inverse[bytes[inIndex] & 0xff];
                        if (state == 0) {
                            if (value >= 0) {
                                accum = value;
                                state++;
                            } else if (value != -1) {
                                break invalid;
                            }
                        } else if (state == 1) {
                            if (value >= 0) {
                                accum = accum << 6 | value;
                                state++;
                            } else if (value != -1) {
                                break invalid;
                            }
                        } else if (state == 2) {
                            if (value >= 0) {
                                accum = accum << 6 | value;
                                state++;
                            } else if (value == -2) {
                                // '=' after two characters emits one byte from the top 8 of 12
                                // bits. Example: "TQ==" gives accum 19<<6|16 = 1232, and 1232>>4 =
                                // 0x4D.
                                buffer[outIndex] = (byte) (accum >> 4);
                                outIndex++;
                                state = 4;
                            } else if (value != -1) {
                                break invalid;
                            }
                        } else if (state == 3) {
                            if (value >= 0) {
                                accum = accum << 6 | value;
                                buffer[outIndex + 2] = (byte) accum;
                                buffer[outIndex + 1] = (byte) (accum >> 8);
                                buffer[outIndex] = (byte) (accum >> 16);
                                outIndex += 3;
                                state = 0;
                            } else if (value == -2) {
                                // '=' after three characters emits two bytes from the top 16 of 18
                                // bits. Example: "TWE=" gives accum 79236, so 79236>>10 = 0x4D and
                                // the low byte of 79236>>2 = 0x61.
                                buffer[outIndex + 1] = (byte) (accum >> 2);
                                buffer[outIndex] = (byte) (accum >> 10);
                                outIndex += 2;
                                state = 5;
                            } else if (value != -1) {
                                break invalid;
                            }
                        } else if (state == 4) {
                            if (value == -2) {
                                state++;
                            } else if (value != -1) {
                                break invalid;
                            }
                        } else if (state == 5) {
                            if (value != -1) {
                                break invalid;
                            }
                        }
                        inIndex = next;
                        continue;
                    }
                }
                // 输入结束，处理剩余的位
                if (state != 1) {
                    // When input ends without padding, states 2 and 3 flush their remaining 1 or 2
                    // bytes as if padded, and states 0 and 5 are complete. State 1 (a lone
                    // character) and state 4 (only one '=') fall through to the failure path.
                    if (state == 2) {
                        buffer[outIndex] = (byte) (accum >> 4);
                        outIndex++;
                        break;
                    }
                    if (state == 3) {
                        buffer[outIndex++] = (byte) (accum >> 10);
                        buffer[outIndex++] = (byte) (accum >> 2);
                        break;
                    }
                    if (state != 4) {
                        break;
                    }
                }
            }
            // This is reached only through break invalid or a bad final state. The whole input is
            // then rejected with IllegalArgumentException, never returned as a partial result.
            outIndex = 0;
            ok = false;
            break;
        }
        if (!ok) {
            throw new IllegalArgumentException("");
        }

        // The buffer is trimmed when padding, skipped characters or a short last group produced
        // fewer than len*3/4 bytes. Example: "TWE=" reserves 3 bytes and keeps 2.
        if (outIndex != bufsiz) {
            byte[] temp = new byte[outIndex];
            System.arraycopy(buffer, 0, temp, 0, outIndex);
            buffer = temp;
        }

        return buffer;
    }

    /**
     * Uses the same SDK-ready, limit and foreground guards as showExpressAd, but against
     * FullScreenAdProvider, and fetches that provider's banner slot. Each refusal answers 3
     * synchronously.
     */
    public static void showBannerAd(Activity activity, ViewGroup originalContainer, AdCallback adCallback, String scene) {
        boolean ready = isSdkInitialized();
        if (ready) {
            FullScreenAdProvider mgr = FullScreenAdProvider.getInstance();
            boolean val = mgr.limits.isBannerLimited();
            if (val) {
                adCallback.result(3);
                return;
            }

            int defaultMode = AdConstants.defaultMode;
            boolean foreground = AdSettings.getInstance().inForeground;
            if (!foreground) {
                adCallback.result(3);
                return;
            }

            FullScreenAdProvider adm = FullScreenAdProvider.getInstance();
            adm.fetchConfig(activity, FullScreenAdProvider.bannerSlot, new BannerAdListener(adm, adCallback, scene, activity, originalContainer));
        } else {
            adCallback.result(3);
        }
    }

    /**
     * 使用 DES 加密并转为十六进制字符串。
     *
     * @param datasource 明文
     * @return 十六进制密文，加密失败时返回空串
     */
    public static String desEncryptToHex(byte[] datasource) {
        // The return value depends on where it fails: null input gives null, a cipher failure
        // gives an empty string, and any later exception gives null. The DES setup matches
        // desDecrypt, so this hex output, passed through hexToBytes, is the input desDecrypt
        // expects.
        if (datasource == null) {

            return null;
        }
        try {
            SecureRandom random = new SecureRandom();

            byte[] temp = null;
            try {
                byte[] keyBytes = "".getBytes("UTF-8");

                DESKeySpec desKey = new DESKeySpec(keyBytes);
                SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
                SecretKey secretKey = keyFactory.generateSecret(desKey);
                Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
                cipher.init(Cipher.ENCRYPT_MODE, secretKey, random);
                temp = cipher.doFinal(datasource);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (temp == null) {
                return "";
            }
            final String HEXES = "0123456789ABCDEF";
            final StringBuffer hex = new StringBuffer(2 * temp.length);
            // Each byte becomes two uppercase hex digits. Masking after the shift handles negative
            // bytes, so (byte) -1 becomes "FF" and 0x0A becomes "0A".
            for (int i = 0; i < temp.length; i++) {
                byte b = temp[i];
                hex.append(HEXES.charAt((b >> 4) & 0x0f)).append(HEXES.charAt(b & 0x0f));
            }
            return hex.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 将键值对编码后写入缓存。
     *
     * @param context 上下文
     * @param key     缓存键
     * @param value   缓存值
     */
    public static void saveEncryptedPair(Context context, String key, String value) {
        // A null context, an empty key or an empty value writes nothing. Key and value are turned
        // into bytes with a charset name from decodeXorString and stored Base64-encoded through
        // Base64Util. decryptStoredValue must encode its lookup key the same way to find the
        // entry.
        if (context != null) {
            PersistentCache.Editor editor = null;
            try {
                if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
                    return;
                }

                String encodedKey = Base64Util.encodeToString(key.getBytes(decodeXorString(new byte[]{}, new byte[]{})));
                String encodedValue = Base64Util.encodeToString(value.getBytes(decodeXorString(new byte[]{}, new byte[]{})));

                // cacheInstance and its editor are created on first use and kept for later calls;
                // decryptStoredValue shares the same cacheInstance.
                if (cacheInstance == null) {
                    cacheInstance = new PersistentCache(context);
                }

                PersistentCache cache = cacheInstance;
                if (cache.editor == null) {
                    cache.editor = cache.new Editor();
                }
                editor = cache.editor;
                editor.putString(encodedKey, encodedValue);
            } catch (Exception e) {

            } finally {
                // commit runs in finally whenever an editor was obtained, so even after putString
                // throws, whatever the editor already holds is committed. All exceptions are
                // otherwise swallowed.
                if (editor != null) {
                    editor.commit();
                }
            }
        }
    }

    /**
     * 生成左右摇摆的旋转动画，时长 1500ms。
     *
     * @param view 目标视图
     * @return 动画对象
     */
    public static ObjectAnimator createShakeAnimator(View view) {
        PropertyValuesHolder.ofKeyframe(View.SCALE_X, Keyframe.ofFloat(0.0F, 1.0F), Keyframe.ofFloat(0.1F, 0.9F),
                Keyframe.ofFloat(0.2F, 0.9F), Keyframe.ofFloat(0.3F, 1.1F), Keyframe.ofFloat(0.4F, 1.1F),
                Keyframe.ofFloat(0.5F, 1.1F), Keyframe.ofFloat(0.6F, 1.1F), Keyframe.ofFloat(0.7F, 1.1F),
                Keyframe.ofFloat(0.8F, 1.1F), Keyframe.ofFloat(0.9F, 1.1F), Keyframe.ofFloat(1.0F, 1.0F));
        PropertyValuesHolder.ofKeyframe(View.SCALE_Y, Keyframe.ofFloat(0.0F, 1.0F), Keyframe.ofFloat(0.1F, 0.9F),
                Keyframe.ofFloat(0.2F, 0.9F), Keyframe.ofFloat(0.3F, 1.1F), Keyframe.ofFloat(0.4F, 1.1F),
                Keyframe.ofFloat(0.5F, 1.1F), Keyframe.ofFloat(0.6F, 1.1F), Keyframe.ofFloat(0.7F, 1.1F),
                Keyframe.ofFloat(0.8F, 1.1F), Keyframe.ofFloat(0.9F, 1.1F), Keyframe.ofFloat(1.0F, 1.0F));
        // Only the ROTATION holder given to ofPropertyValuesHolder is animated. It starts at 0
        // degrees, swings between -3 and +3 degrees at each tenth of the 1500 ms run (150 ms
        // apart), and returns to 0 at the end. The returned animator is not started.
        return ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofKeyframe(View.ROTATION, Keyframe.ofFloat(0.0F, 0.0F),
                        Keyframe.ofFloat(0.1F, -3.0F), Keyframe.ofFloat(0.2F, -3.0F), Keyframe.ofFloat(0.3F, 3.0F),
                        Keyframe.ofFloat(0.4F, -3.0F), Keyframe.ofFloat(0.5F, 3.0F), Keyframe.ofFloat(0.6F, -3.0F),
                        Keyframe.ofFloat(0.7F, 3.0F), Keyframe.ofFloat(0.8F, -3.0F), Keyframe.ofFloat(0.9F, 3.0F),
                        Keyframe.ofFloat(1.0F, 0.0F))).setDuration(1500L);
    }

    /**
     * 获取当前进程名称。
     *
     * @return 当前进程名称
     */
    public static String getProcessName() {
        String processName;
        // API 28 and later ask Application.getProcessName directly. Older versions call a static
        // no-argument method by reflection, loading its class without initializing it, and keep
        // the result only if it is a String. Any reflective failure leaves null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            processName = Application.getProcessName();
        } else {
            processName = null;

            try {
                Class<?> activityV = Class.forName(decodeXorString(new byte[]{}, new byte[]{}), false, Application.class.getClassLoader());
                Method m0 = activityV.getDeclaredMethod(decodeXorString(new byte[]{}, new byte[]{}));
                m0.setAccessible(true);
                Object mActivityOb = m0.invoke(null);
                if (mActivityOb instanceof String) {
                    processName = (String) mActivityOb;
                }
            } catch (Throwable ignored) {

            }
        }

        // If neither source gave a name, the first line of a file is read and trimmed, and an
        // IOException yields null.
        if (TextUtils.isEmpty(processName)) {

            String procFileName = decodeXorString(new byte[]{}, new byte[]{});
            try (BufferedReader reader = new BufferedReader(new FileReader(procFileName))) {
                processName = reader.readLine().trim();
            } catch (IOException ignored) {
                processName = null;
            }
        }

        return processName;
    }

    /**
     * Gated only by SDK readiness and the reward limit, with no foreground check, and answers 3
     * when refused. The reward slot's config goes to AdConfigCallback.
     */
    public static void showRewardVideo(Activity activity, AdCallback adCallback, String scene) {
        boolean ready = isSdkInitialized();
        if (ready) {
            FullScreenAdProvider mgr = FullScreenAdProvider.getInstance();
            boolean val = mgr.limits.isRewardLimited();
            if (val) {
                adCallback.result(3);
                return;
            }

            FullScreenAdProvider adm = FullScreenAdProvider.getInstance();
            adm.fetchConfig(activity, FullScreenAdProvider.rewardSlot, new AdConfigCallback(adm, adCallback, scene, activity));
        } else {
            adCallback.result(3);
        }
    }

    /**
     * This preload never calls adCallback on any path: refusals simply return, and
     * SplashLoadListener receives null in the callback's place. A fetch is skipped while
     * adm.loading is true, so repeated calls do not start new requests meanwhile.
     */
    public static void loadSplashAd(Activity activity, String scene, AdCallback adCallback) {
        boolean ready = isSdkInitialized();
        if (ready) {
            FullScreenAdProvider adm = FullScreenAdProvider.getInstance();
            boolean val = adm.limits.isPreloadLimited();
            if (val) {
                return;
            }

            if (!adm.loading) {

                adm.fetchConfig(activity, scene, new SplashLoadListener(adm, null, scene, activity));
            }
        }
    }

    /**
     * 检查当前应用是否位于前台。
     *
     * @param context 上下文
     * @return true 表示位于前台
     */
    public static boolean isAppForeground(Context context) {
        // result is never changed from false, so true comes only from leaving the loops below. The
        // do-while exits on the first process that is IMPORTANCE_FOREGROUND and has the app's
        // process name; an exhausted list returns false.
        boolean result = false;
        Activity activity = null;

        try {
            Iterator<ActivityManager.RunningAppProcessInfo> iterator = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE))
                    .getRunningAppProcesses().iterator();

            ActivityManager.RunningAppProcessInfo process;
            do {
                if (!iterator.hasNext()) {
                    return result;
                }

                process = iterator.next();
            } while (process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    || !process.processName.equals(context.getApplicationInfo().processName));
        } catch (Throwable e) {
            // 无法读取进程列表时，改为查找未暂停的 Activity
            try {
                // This fallback runs when reading the process list throws, including the
                // NullPointerException from a null list. The app counts as foreground if the first
                // record whose paused field is false has a non-null activity; otherwise the result
                // is false.
                Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
                Object activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null);
                Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
                activitiesField.setAccessible(true);
                Iterator iterator = ((Map) activitiesField.get(activityThread)).values().iterator();

                while (iterator.hasNext()) {
                    Object activityRecord = iterator.next();
                    Class<?> activityRecordClass = activityRecord.getClass();
                    Field pausedField = activityRecordClass.getDeclaredField("paused");
                    pausedField.setAccessible(true);
                    if (!pausedField.getBoolean(activityRecord)) {
                        Field activityField = activityRecordClass.getDeclaredField("activity");
                        activityField.setAccessible(true);
                        activity = (Activity) activityField.get(activityRecord);
                        break;
                    }
                }
            } catch (Throwable e1) {
                Log.getStackTraceString(e1);
            }

            if (activity == null) {
                return result;
            }
        }

        return true;
    }

    /**
     * 沿类层级读取对象字段的值。
     *
     * @return 字段值，失败时返回 null
     */
    public static Object getFieldValue(Object target, String fieldName) {
        // A null target returns null at once. As in invokeMethod, getDeclaredField is tried on
        // each class up to but not including Object, so private fields of superclasses are found.
        // A missing field ends in a caught NullPointerException and, like an access failure,
        // prints a trace and returns null.
        if (target != null) {
            try {
                Class<?> clazz = target.getClass();
                Field field = null;
                while (clazz != Object.class) {
                    try {
                        field = clazz.getDeclaredField(fieldName);
                        break;
                    } catch (Exception e) {
                        clazz = clazz.getSuperclass();
                    }
                }
                field.setAccessible(true);
                return field.get(target);
            } catch (Throwable e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * Only AdLoader's banner limit gates this call, answering 3 when it is hit; there is no
     * SDK-ready or foreground check. The ad is loaded through the provider held by
     * AdManager.Holder.INSTANCE, and SplashAdListener2 carries AdLoader, the callback, the
     * activity and the container.
     */
    public static void showFeedAd(Activity activity, ViewGroup originalContainer, AdCallback adCallback) {
        boolean val = AdLoader.getInstance().pendingTasks.isBannerLimited();
        if (val) {

            adCallback.result(3);
            return;
        }

        AdLoader adm = AdLoader.getInstance();

        String defaultScene = AdManager.defaultScene;

        AdManager.Holder.INSTANCE.provider.loadAd(activity, decodeXorString(new byte[]{}, new byte[]{}),
                new SplashAdListener2(adm, adCallback, activity, originalContainer));
    }

    /**
     * 对 Base64 字符串解码后执行 RC4 解密。
     *
     * @param b6 Base64 字符串
     * @return 解密后的字符串
     */
    public static String decodeBase64Rc4(String b6) {
        // Reverses encodeRc4Base64: NO_WRAP Base64 decoding, then RC4 with the same fixed key
        // string, with the result read back in the platform default charset. Empty input and any
        // failure both give an empty string, so a caller cannot tell them apart.
        try {
            String retStr = "";
            if (TextUtils.isEmpty(b6)) {
                return "";
            }

            try {

                byte[] b = Base64.decode(b6.getBytes(), Base64.NO_WRAP);

                byte[] bOut = ut.rc4Crypt(b, "(Ljava/lang/String;)V");
                retStr = new String(bOut);
            } catch (Exception e) {
                ut.logThrowable(e);
            }

            return retStr;
        } catch (Exception ignored) {
            ut.logThrowable(ignored);
        }

        return "";
    }

    /**
     * 更新基于设计稿宽度的压缩比例。
     *
     * @param context         上下文
     * @param designTargetPct 设计稿目标宽度比例
     */
    public static void updateDesignScale(Context context, int designTargetPct) {
        // Recomputes only for a positive target that differs from the last one applied, so
        // repeating a value costs nothing. The longer screen side in dp, divided by 739, scales
        // the target, and a zero result leaves both fields untouched. Example: 1080x2340 px at
        // density 2.75 gives 851 dp; 851/739 ≈ 1.152, so target 75 becomes percentThreshold 86.
        if (designTargetPct > 0) {
            if (lastDensityValue != designTargetPct) {

                try {
                    int vh = pxToDp(context, context.getResources().getDisplayMetrics().heightPixels);
                    int vw = pxToDp(context, context.getResources().getDisplayMetrics().widthPixels);

                    int bd;
                    if (vh > vw) {
                        bd = vh;
                    } else {
                        bd = vw;
                    }
                    float xp = (bd * 1.0f) / 739f;
                    if (xp > 0) {
                        int sd = (int) (xp * designTargetPct);

                        lastDensityValue = designTargetPct;
                        percentThreshold = sd;
                    }
                } catch (Throwable ee) {
                    // On failure the raw target is used, but lastDensityValue stays as it was, so
                    // the next call with the same target tries the computation again.
                    percentThreshold = designTargetPct;
                }

            }
        }
    }

    /**
     * 从缓存中读取值并完成解码。
     *
     * @param context 上下文
     * @param key     缓存键
     * @return 解码后的值；无值时返回空串，异常时返回 null
     */
    public static String decryptStoredValue(Context context, String key) {
        // Three kinds of result: an empty string for a null context, an empty key or no stored
        // entry; null when the lookup or decoding throws; otherwise the decoded text. The key is
        // Base64-encoded exactly as saveEncryptedPair writes it, and the stored value is
        // Base64-decoded.
        if (context != null && !TextUtils.isEmpty(key)) {
            // The cache and its reader are created outside the try, so a failure while
            // constructing them reaches the caller instead of returning null.
            if (cacheInstance == null) {
                cacheInstance = new PersistentCache(context);
            }

            PersistentCache cache = cacheInstance;
            if (cache.reader == null) {
                cache.reader = cache.new Reader();
            }
            PersistentCache.Reader reader = cache.reader;

            try {
                String base64Value = reader.getString(Base64Util.encodeToString(key.getBytes(decodeXorString(new byte[]{}, new byte[]{}))), null);
                if (!TextUtils.isEmpty(base64Value)) {
                    byte[] decodeBytes = Base64Util.decode(base64Value);
                    return Base64Util.newString(decodeBytes);
                }
            } catch (Exception e) {
                return null;
            }
        }

        return "";
    }

    /**
     * Builds a fixed pool: core and maximum size are both threadPoolSize and the queue has no
     * bound, so extra tasks wait instead of adding threads. LIFO processing uses the deque so the
     * newest queued task runs next; otherwise tasks run in FIFO order. Threads come from
     * NamedThreadFactory with the given priority.
     */
    public static Executor createImageExecutor(int threadPoolSize, int threadPriority, QueueProcessingType tasksProcessingType) {
        boolean lifo = tasksProcessingType == QueueProcessingType.LIFO;
        BlockingQueue<Runnable> taskQueue;
        if (lifo) {

            taskQueue = new LIFOLinkedBlockingDeque<Runnable>();
        } else {
            taskQueue = new LinkedBlockingQueue<Runnable>();
        }

        return new ThreadPoolExecutor(threadPoolSize, threadPoolSize, 0L, TimeUnit.MILLISECONDS,
                taskQueue, new NamedThreadFactory(threadPriority, ""));
    }

    /**
     * 对字符串执行 RC4 加密后进行 Base64 编码。
     *
     * @param b6 原始字符串
     * @return Base64 编码结果
     */
    public static String encodeRc4Base64(String b6) {

        // Converts the string with the platform default charset, applies RC4 with the same fixed
        // key as decodeBase64Rc4, then NO_WRAP Base64. So decodeBase64Rc4(encodeRc4Base64(s))
        // returns s for text the charset can represent. Empty input and failures return an empty
        // string.
        try {

            String retStr = "";
            if (TextUtils.isEmpty(b6)) {
                return retStr;
            }

            try {

                byte[] b = b6.getBytes();

                byte[] bOut = ut.rc4Crypt(b, "(Ljava/lang/String;)V");
                retStr = new String(Base64.encode(bOut, Base64.NO_WRAP));
            } catch (Exception e) {
                ut.logThrowable(e);
            }

            return retStr;
        } catch (Exception ignored) {

        }

        return "";
    }

    /**
     * 通过反射设置静态字段的值。
     *
     * @param className 完整类名
     * @param fieldName 字段名
     * @param value     待设置的值
     */
    public static void setStaticField(String className, String fieldName, Object value) {
        // Every failure is ignored: an unknown class or field, an instance field (setting it with
        // a null target throws) or a value of the wrong type. The caller gets no sign that the
        // write did not happen.
        try {
            Field field = Class.forName(className).getDeclaredField(fieldName);
            field.setAccessible(true);
            field.set(null, value);
        } catch (Throwable ignored) {
        }
    }

    /**
     * 判断穿山甲模板广告中是否带有数据。
     *
     * @param tTNativeExpressAd 穿山甲模板广告对象
     * @return 1 表示有数据，否则为 0
     */
    public static int hasExpressAdData(TTNativeExpressAd tTNativeExpressAd) {
        // Reads two private fields in a chain, each looked up only on the runtime class of its
        // holder, with no superclass search. Returns 1 when the inner value is non-null and not
        // equal to the empty String, so any non-String value counts. A missing field or a null hop
        // lands in the catch and yields 0.
        try {
            Field field = tTNativeExpressAd.getClass().getDeclaredField(decodeXorString(new byte[]{}, new byte[]{}));
            field.setAccessible(true);
            Object baObject = field.get(tTNativeExpressAd);
            field = baObject.getClass().getDeclaredField(decodeXorString(new byte[]{}, new byte[]{}));
            field.setAccessible(true);
            Object mYnjObject = field.get(baObject);
            if (mYnjObject != null && !"".equals(mYnjObject)) {
                return 1;
            }
        } catch (Throwable ignored) {

        }

        return 0;
    }

    /**
     * 安全调用静态方法。
     *
     * @return 方法返回值，失败时返回 null
     */
    public static Object invokeStaticMethod(String className, String methodName, Class<?>[] parameterTypes, Object[] args) {
        // Only methods declared on the named class itself are found, not inherited static methods,
        // and Class.forName initializes that class. Failures print a trace and return null, which
        // looks the same as a method that returns null.
        try {
            Method method = Class.forName(className).getDeclaredMethod(methodName, parameterTypes);
            method.setAccessible(true);
            return method.invoke(null, args);
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Empty or malformed JSON gives an empty string, and optString gives an empty string for a
     * missing key, so absence and failure look the same.
     */
    public static String parseJsonField(String data) {
        try {
            if (!TextUtils.isEmpty(data)) {
                JSONObject jsonObject = new JSONObject(data);
                String ac = jsonObject.optString(decodeXorString(new byte[]{}, new byte[]{}));

                return ac;
            }
        } catch (Throwable ignored) {

        }

        return "";
    }

    /**
     * Converts dp to px through CommonUtils.applyDimension and truncates the result toward zero.
     */
    public static int dpToPx(int dpValue, Context context) {
        return (int) CommonUtils.applyDimension(context, TypedValue.COMPLEX_UNIT_DIP, dpValue);
    }

    /**
     * 通过反射取出插屏广告对象中的 JSON 数据。
     *
     * @param unifiedInterstitialAD 优量汇插屏广告对象
     * @return JSON 对象，获取失败返回 null
     */
    public static JSONObject extractInterstitialJson(UnifiedInterstitialAD unifiedInterstitialAD) {
        // Walks six object hops. The first uses getFieldValue, which searches superclasses; the
        // next five use getDeclaredField on each holder's runtime class only. The final value is
        // returned only if it is a JSONObject; a missing field, a null hop or another type gives
        // null.
        if (unifiedInterstitialAD != null) {
            try {
                Object mAdObject = ut.getFieldValue(unifiedInterstitialAD, decodeXorString(new byte[]{}, new byte[]{}));
                Field field = mAdObject.getClass().getDeclaredField(decodeXorString(new byte[]{}, new byte[]{}));
                field.setAccessible(true);
                mAdObject = field.get(mAdObject);
                field = mAdObject.getClass().getDeclaredField(decodeXorString(new byte[]{}, new byte[]{}));
                field.setAccessible(true);
                mAdObject = field.get(mAdObject);
                field = mAdObject.getClass().getDeclaredField(decodeXorString(new byte[]{}, new byte[]{}));
                field.setAccessible(true);
                mAdObject = field.get(mAdObject);
                field = mAdObject.getClass().getDeclaredField(decodeXorString(new byte[]{}, new byte[]{}));
                field.setAccessible(true);
                mAdObject = field.get(mAdObject);
                field = mAdObject.getClass().getDeclaredField(decodeXorString(new byte[]{}, new byte[]{}));
                field.setAccessible(true);
                mAdObject = field.get(mAdObject);
                if (mAdObject != null && mAdObject instanceof JSONObject) {
                    JSONObject adObject = (JSONObject) mAdObject;

                    return adObject;
                }
            } catch (Throwable ignored) {
            }
        }

        return null;
    }

    /**
     * 从嵌套的 JSON 字符串字段中取出值。
     *
     * @param adDataJson 外层 JSON 对象
     * @return 取出的字符串，失败时返回空串
     */
    public static String extractNestedJsonValue(JSONObject adDataJson) {
        // The outer field holds JSON text that is parsed again, and one key of it is returned. A
        // missing outer key gives an empty string, which JSONObject rejects, so the catch returns
        // an empty string. A null argument and malformed inner JSON end the same way.
        try {
            String adData = adDataJson.optString(decodeXorString(new byte[]{}, new byte[]{}));
            JSONObject jsonObject = new JSONObject(adData);
            jsonObject.optString(decodeXorString(new byte[]{}, new byte[]{}));
            jsonObject.optString(decodeXorString(new byte[]{}, new byte[]{}));
            return jsonObject.optString(decodeXorString(new byte[]{}, new byte[]{}));
        } catch (Throwable ignored) {
            return "";
        }
    }

    /**
     * 通过类加载器加载类。
     *
     * @param classLoader   类加载器
     * @param fullClassName 完整类名
     * @return 对应的 Class，加载失败返回 null
     */
    public static Class<?> loadClassSafely(ClassLoader classLoader, String fullClassName) {

        // Class.forName with initialize set to true runs static initializers. If it throws,
        // including an initializer error, loadClass is tried, which loads the class without
        // initializing it. null means both attempts failed.
        try {
            return Class.forName(fullClassName, true, classLoader);
        } catch (Throwable ignored) {

        }

        try {
            return classLoader.loadClass(fullClassName);
        } catch (Throwable ignored) {

        }

        return null;
    }

    /**
     * 判断字符串分割后的最后一段是否带有指定前缀且长度大于 2。
     *
     * @param text 待判断的字符串
     * @return true 表示符合
     */
    public static boolean lastSegmentMatches(String text) {
        // String.split treats its argument as a regular expression and drops trailing empty
        // segments. Text that ends in the separator is therefore judged on its last non-empty
        // segment, and text made only of separators gives no parts and returns false.
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        try {
            String[] parts = text.split(decodeXorString(new byte[]{}, new byte[]{}));
            if (parts != null && parts.length > 0) {
                String last = parts[parts.length - 1];
                if (last != null
                        && last.startsWith(decodeXorString(new byte[]{}, new byte[]{}))
                        && last.length() > 2) {
                    return true;
                }
            }
        } catch (Throwable ignored) {
        }
        return false;
    }

    /**
     * 判断穿山甲模板广告中是否带有展示数据。
     *
     * @param tTNativeExpressAd 穿山甲模板广告对象
     * @return 1 表示有数据，否则为 0
     */
    public static int hasExpressAdPayload(TTNativeExpressAd tTNativeExpressAd) {
        // Uses the same two-hop declared-field read and the same 1/0 rule as hasExpressAdData; any
        // failure returns 0.
        try {
            Field field = tTNativeExpressAd.getClass().getDeclaredField(decodeXorString(new byte[]{}, new byte[]{}));
            field.setAccessible(true);
            Object baObject = field.get(tTNativeExpressAd);
            field = baObject.getClass().getDeclaredField(decodeXorString(new byte[]{}, new byte[]{}));
            field.setAccessible(true);
            Object mYnjObject = field.get(baObject);
            if (mYnjObject != null && !"".equals(mYnjObject)) {
                return 1;
            }
        } catch (Throwable ignored) {

        }

        return 0;
    }

    /**
     * 通过类加载器设置静态字段的值。
     *
     * @param classLoader   类加载器
     * @param fullClassName 完整类名
     * @param fieldName     字段名
     * @param value         待设置的值
     */
    public static void setStaticFieldFromLoader(ClassLoader classLoader, String fullClassName, String fieldName, Object value) {
        // Resolves the class through the given loader instead of this class's loader, then sets
        // the static field. All failures are swallowed, as in setStaticField.
        try {
            Field field = classLoader.loadClass(fullClassName).getDeclaredField(fieldName);
            field.setAccessible(true);
            field.set(null, value);
        } catch (Throwable ignored) {

        }
    }

    /**
     * 读取文件的第一行，失败时改读备用文件。
     *
     * @return 读取结果，失败时返回空串
     */
    public static String readProcLine() {
        // Reads the trimmed first line of one file and, if that throws any Exception, the trimmed
        // first line of a second file. If both fail, str stays null and becomes an empty string,
        // so callers never get null.
        String str = null;
        try (BufferedReader reader = new BufferedReader(new FileReader(""))) {
            str = reader.readLine().trim();
        } catch (Exception e1) {
            try (BufferedReader reader = new BufferedReader(new FileReader(""))) {
                str = reader.readLine().trim();
            } catch (Throwable ignored) {

            }
        }
        if (str == null) {
            str = "";
        }
        return str;
    }

    /**
     * 判断广告 SDK 是否已初始化。
     *
     * @return true 表示已初始化
     */
    public static boolean isSdkInitialized() {
        // The sdkInitialized flag short-circuits the check; TTAdSdk.isInitSuccess is asked only
        // while the flag is false. This check gates showInterstitial, showBannerAd,
        // showRewardVideo and loadSplashAd.
        boolean result = sdkInitialized;
        if (!result) {
            result = TTAdSdk.isInitSuccess();
        }

        return result;
    }

    /**
     * 读取静态字段的值。
     *
     * @param className 完整类名
     * @param fieldName 字段名
     * @return 字段值
     */
    public static Object getStaticFieldValue(String className, String fieldName) {
        // A failure prints a trace and returns null, which callers cannot tell apart from a field
        // that holds null.
        try {
            Class<?> clazz = Class.forName(className);
            Field field = clazz.getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(null);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Prefers the value nested in the inner JSON, read through extractNestedJsonValue. When that
     * is empty, it falls back to a direct field of dtkjJson. Null input gives an empty string.
     */
    public static String parseAdJsonField(JSONObject dtkjJson) {
        if (dtkjJson != null) {
            try {
                String ad_data = extractNestedJsonValue(dtkjJson);

                if (TextUtils.isEmpty(ad_data)) {
                    ad_data = dtkjJson.optString(decodeXorString(new byte[]{}, new byte[]{}));
                }

                return ad_data;
            } catch (Throwable ignored) {
                return "";
            }
        }

        return "";
    }

    public static void logThrowable(Throwable ee) {

        // Throwables without a message are skipped. A null argument throws NullPointerException
        // from getMessage, because that call is outside the try.
        if (TextUtils.isEmpty(ee.getMessage())) {
            return;
        }

        try {

            String str = Log.getStackTraceString(ee);

        } catch (Exception e) {

        }
    }

    /**
     * Reads one string field; null input or a missing key gives an empty string.
     */
    public static String parseJsonString(JSONObject ad_dataJson) {
        if (ad_dataJson != null) {
            try {
                String ext = ad_dataJson.optString(decodeXorString(new byte[]{}, new byte[]{}));
                return ext;
            } catch (Throwable ignored) {
                return "";
            }
        }

        return "";
    }

    public static int getRealScreenWidth(Context context) {

        // getRealSize reports the full display width, including areas used by system decorations.
        // getScreenWidth instead reads the resources' display metrics.
        WindowManager manager = (WindowManager) context.getApplicationContext().getSystemService(decodeXorString(new byte[]{}, new byte[]{}));
        Display display = manager.getDefaultDisplay();
        Point point = new Point();

        display.getRealSize(point);

        return point.x;
    }

    /**
     * 通过反射获取当前未暂停的 Activity。
     *
     * @return 当前 Activity，获取不到时返回 null
     */
    @SuppressLint("PrivateApi")
    public static Activity getCurrentActivity() {
        // Loads a class, calls a static no-argument method on it and reads a map field from the
        // result, all by reflection and all named through pblk.a. It returns the activity of the
        // first record, in ArrayMap order, whose paused field is false. An empty map, no unpaused
        // record, a map of another type (the cast fails) or any other exception returns null.
        try {
            Class<?> activityThreadClass = Class.forName((String) pblk.a(16777217, 0, 0L, "", new byte[]{}));
            Object activityThread = activityThreadClass.getMethod((String) pblk.a(16777217, 0, 0L, "", new byte[]{})).invoke(null);
            Field activitiesField = activityThreadClass.getDeclaredField((String) pblk.a(16777217, 0, 0L, "", new byte[]{}));
            activitiesField.setAccessible(true);
            ArrayMap activities = (ArrayMap) activitiesField.get(activityThread);
            if (activities.size() < 1) {
                return null;
            }
            for (Object activityRecord : activities.values()) {
                Class activityRecordClass = activityRecord.getClass();
                Field pausedField = activityRecordClass.getDeclaredField((String) pblk.a(16777217, 0, 0L, "", new byte[]{}));
                pausedField.setAccessible(true);
                if (!pausedField.getBoolean(activityRecord)) {
                    Field activityField = activityRecordClass.getDeclaredField((String) pblk.a(16777217, 0, 0L, "", new byte[]{}));
                    activityField.setAccessible(true);
                    Activity activity = (Activity) activityField.get(activityRecord);
                    return activity;
                }
            }
        } catch (Exception e) {
            String str = (String) pblk.a(16777217, 0, 0L, "", new byte[]{});
        }

        return null;
    }

    /**
     * When Gs.isApp is set, the result is just getBaseUrl. Otherwise one entry of a two-element
     * list is chosen with equal odds, replacing the base URL computed first.
     */
    public static String getRandomHost() {
        String url = getBaseUrl() + "";
        if (Gs.isApp) {
            return url;
        }
        List<String> hostList = new ArrayList<>();
        hostList.add("");
        hostList.add("");
        Random random = new Random();
        int randomIndex = random.nextInt(hostList.size());

        if (randomIndex < 0 || randomIndex >= hostList.size()) {
            randomIndex = 0;
        }

        url = hostList.get(randomIndex);
        return url;
    }

    /**
     * 将字符串解析为 long，失败时返回 0。
     */
    public static long parseLongSafely(String text) {
        // Empty input, non-numeric text and values outside the long range all give 0. Example:
        // "12a" and "9223372036854775808" both return 0, the same as "0".
        if (TextUtils.isEmpty(text)) {
            return 0L;
        }
        long result = 0L;
        try {
            result = Long.parseLong(text);
        } catch (Throwable ignored) {
        }
        return result;
    }

    /**
     * Width from the resources' display metrics, which follows the current orientation and can be
     * smaller than getRealScreenWidth.
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics mDisplayMetrics = new DisplayMetrics();
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 判断是否为 JSON 对象或 JSON 数组字符串。
     *
     * @param text 待检查的字符串
     * @return true 表示为 JSON 字符串
     */
    public static boolean isJson(String text) {
        // Tries JSONObject first and JSONArray second, so "[1]" fails the first parse and passes
        // the second. Empty text returns false without any parsing.
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        try {
            new JSONObject(text);
            return true;
        } catch (Throwable ignored) {
        }
        try {
            new JSONArray(text);
            return true;
        } catch (Throwable ignored) {
        }
        return false;
    }

    /**
     * 结束所有未在结束中的 Activity。
     *
     * @return 始终返回 null
     */
    public static Activity finishAllActivities() {

        // Reads ActivityThread's mActivities map by reflection and calls finish on every non-null
        // activity that is not already finishing. A reflective failure stops the loop and is
        // swallowed, so records before it are finished and later ones are not. The return value is
        // null on every path.
        try {

            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Method m0 = activityThreadClass.getMethod("currentActivityThread");
            Object activityThread = m0.invoke(null);
            Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            Map activities = (Map) activitiesField.get(activityThread);

            for (Object activityRecord : activities.values()) {
                Field ptField = activityRecord.getClass().getDeclaredField("activity");
                ptField.setAccessible(true);
                Activity activity = (Activity) ptField.get(activityRecord);
                if (activity != null && !activity.isFinishing()) {
                    activity.finish();
                    String message = "finish:";
                    message = message + activity;
                }
            }
        } catch (Throwable ee) {
            String str = Log.getStackTraceString(ee);

        }

        return null;
    }

    /**
     * With AdSwitch enabled, percentThreshold (set by updateDesignScale) is clamped to the range
     * 60 to 150: 86 stays 86, 40 becomes 60 and 200 becomes 150. With AdSwitch disabled, a fixed
     * 75 is returned whatever the threshold.
     */
    public static int getClampedQuality() {
        if (AdSwitch.isEnabled()) {
            int threshold = percentThreshold;
            if (threshold <= 60) {
                return 60;
            }

            if (threshold >= 150) {
                return 150;
            }

            return threshold;
        }

        return 75;
    }

    /**
     * 获取穿山甲模板广告的扩展 JSON。
     *
     * @param tTNativeExpressAd 穿山甲模板广告对象
     * @return 扩展 JSON 字符串，获取失败返回空串
     */
    public static String getExpressAdJson(TTNativeExpressAd tTNativeExpressAd) {
        // Two declared-field hops on runtime classes, then a third hop through getFieldValue,
        // which searches superclasses. The third value's toString is parsed as a JSON object, one
        // key is removed and the rest is serialized again. A null third value or any failure,
        // including text that is not a JSON object, returns an empty string.
        String str = "";

        try {
            Field field = tTNativeExpressAd.getClass().getDeclaredField(decodeXorString(new byte[]{}, new byte[]{}));
            field.setAccessible(true);
            Object adObject = field.get(tTNativeExpressAd);
            field = adObject.getClass().getDeclaredField(decodeXorString(new byte[]{}, new byte[]{}));
            field.setAccessible(true);
            adObject = ut.getFieldValue(field.get(adObject), decodeXorString(new byte[]{}, new byte[]{}));
            if (adObject != null) {
                JSONObject jsonObject = new JSONObject(adObject + "");
                jsonObject.remove(decodeXorString(new byte[]{}, new byte[]{}));
                str = jsonObject.toString();
            }
        } catch (Throwable ignored) {

        }

        return str;
    }

    /**
     * 解析 JSON 字符串中的指定字段。
     *
     * @param data JSON 字符串
     * @return 字段内容
     */
    public static String parseAdDataField(String data) {
        // Same contract as parseJsonField: empty, malformed or keyless input gives an empty
        // string.
        try {
            if (!TextUtils.isEmpty(data)) {
                JSONObject jsonObject = new JSONObject(data);
                String ad_data = jsonObject.optString(decodeXorString(new byte[]{}, new byte[]{}));
                return ad_data;
            }
        } catch (Throwable ignored) {

        }
        return "";
    }

    /**
     * 获取应用版本名称。
     *
     * @param context 上下文
     * @return 版本名称
     */
    public static String getVersionName(Context context) {
        // Memoized in the volatile versionName. The package manager is asked again whenever the
        // cached value is null or empty, so a package without a version name is looked up on every
        // call. A failure returns the previous cached value.
        try {
            if (TextUtils.isEmpty(versionName)) {
                versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            }
        } catch (Throwable ignored) {

        }

        return versionName;
    }

    /**
     * 递归创建 assets 目录对应的目标目录；目录为空或为文件时返回 false。
     *
     * @param context   上下文
     * @param assetDir  assets 目录
     * @param targetDir 目标存储路径
     * @return 处理结果
     */
    public static boolean copyAssetsDir(Context context, String assetDir, String targetDir) {
        // AssetManager.list returns an empty array for a plain file or an empty directory; the
        // thrown NullPointerException sends that case to the catch, which returns false. Otherwise
        // the target directory is created and each child is handled recursively, joined with a
        // separator from pblk.a, and the children's results are ignored. No file content is
        // written, so only directories that have entries are created.
        boolean copy_resource_result;
        try {
            copy_resource_result = true;
            String[] files = context.getAssets().list(assetDir);
            if (files.length <= 0) {
                try {
                    throw new NullPointerException();
                } finally {
                    closeQuietly(null);
                    closeQuietly(null);
                }
            }

            File pathFile = new File(targetDir);
            pathFile.mkdirs();

            for (String fileName : files) {
                copyAssetsDir(context,
                        assetDir + (String) pblk.a(16777217, 0, 0L, "", new byte[]{}) + fileName,
                        targetDir + (String) pblk.a(16777217, 0, 0L, "", new byte[]{}) + fileName);
            }
        } catch (Exception e) {
            String message = (String) pblk.a(16777217, 0, 0L, "", new byte[]{});
            copy_resource_result = false;
        }

        return copy_resource_result;
    }

    /**
     * 将字节数组按照 RC4 算法执行加解密。
     *
     * @param bytes      输入字节数组
     * @param keyUnicode RC4 密钥
     * @return RC4 处理后的结果
     */
    public static byte[] rc4Crypt(byte[] bytes, String keyUnicode) {
        // Standard RC4. The key characters repeat to fill 256 slots (key "ab" gives a, b, a, b and
        // so on), and the state table is shuffled once with them. Each output byte is then the
        // input byte XORed with the next keystream byte. Applying the same key twice restores the
        // input. A new array is returned and bytes is left unchanged. An empty key makes i %
        // keyLength divide by zero.
        int[] rc4key = new int[256];
        char[] key = new char[256];
        int keyLength = keyUnicode.length();
        int bytesLength = bytes.length;
        for (int i = 0; i < 256; i++) {
            key[i] = keyUnicode.charAt(i % keyLength);
            rc4key[i] = i;
        }
        int k = 0;
        for (int i = 0; i < 256; i++) {
            k = (k + rc4key[i] + key[i]) % 256;
            int temp = rc4key[i];
            rc4key[i] = rc4key[k];
            rc4key[k] = temp;
        }
        byte[] out = new byte[bytes.length];
        int rc4a = 0;
        int rc4b = 0;
        // rc4a and rc4b are the two running indices. Swapping before each lookup keeps the table a
        // permutation of 0 to 255 throughout.
        for (int index = 0; index < bytesLength; index++) {
            rc4a++;
            rc4a %= 256;
            rc4b = (rc4b + rc4key[rc4a]) % 256;
            int temp = rc4key[rc4a];
            rc4key[rc4a] = rc4key[rc4b];
            rc4key[rc4b] = temp;
            out[index] = (byte) (rc4key[(rc4key[rc4a] + rc4key[rc4b]) % 256] ^ bytes[index]);
        }

        return out;
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest dp for non-negative values. Example: 301
     * px at density 2.0 gives 150.5 + 0.5 = 151.
     */
    public static int pxToDp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * A request is sent only when WeChat is installed, and a null path becomes an empty string.
     * miniprogramType 0 selects the SDK's release type. When the app is missing nothing is sent,
     * and any exception is swallowed.
     */
    public static void launchMiniProgram(Context mContext, String appId, String userName, String path) {

        try {
            IWXAPI api = WXAPIFactory.createWXAPI(mContext, appId);
            boolean isWXAppInstalled = api.isWXAppInstalled();
            if (isWXAppInstalled) {
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = userName;
                req.path = path == null ? "" : path;
                req.miniprogramType = 0;
                api.sendReq(req);

            }
        } catch (Throwable ignored) {

        }
    }

    /**
     * 通过反射取出激励视频广告对象中的 JSON 数据。
     *
     * @param rewardVideoAD 优量汇激励视频广告对象
     * @return JSON 对象，获取失败返回 null
     */
    public static JSONObject extractRewardJsonObject(RewardVideoAD rewardVideoAD) {
        // Four declared-field hops, each on the holder's runtime class. The last value is returned
        // only if it is a JSONObject; a null ad, a missing field or a null hop gives null.
        if (rewardVideoAD != null) {
            try {
                Field field = rewardVideoAD.getClass().getDeclaredField(decodeXorString(new byte[]{}, new byte[]{}));
                field.setAccessible(true);
                Object mVideoObject = field.get(rewardVideoAD);
                field = mVideoObject.getClass().getDeclaredField(decodeXorString(new byte[]{}, new byte[]{}));
                field.setAccessible(true);
                mVideoObject = field.get(mVideoObject);
                field = mVideoObject.getClass().getDeclaredField(decodeXorString(new byte[]{}, new byte[]{}));
                field.setAccessible(true);
                mVideoObject = field.get(mVideoObject);
                field = mVideoObject.getClass().getDeclaredField(decodeXorString(new byte[]{}, new byte[]{}));
                field.setAccessible(true);
                mVideoObject = field.get(mVideoObject);
                if (mVideoObject != null && mVideoObject instanceof JSONObject) {
                    JSONObject adObject = (JSONObject) mVideoObject;
                    decodeXorString(new byte[]{}, new byte[]{});
                    decodeXorString(new byte[]{}, new byte[]{});
                    adObject.toString();
                    return adObject;
                }
            } catch (Throwable ignored) {

            }
        }

        return null;
    }

    /**
     * Float variant of dpToPx, truncating the result of applyDimension.
     */
    public static int dpToPxSize(float dpValue, Context context) {
        return (int) CommonUtils.applyDimension(context, TypedValue.COMPLEX_UNIT_DIP, dpValue);
    }

    /**
     * No active network gives an empty string. On mobile, the upper-cased APN extra info is
     * matched against a fixed set of names, and a null or unlisted name gives an empty string.
     * Wi-Fi gives "WIFI", and every other network type gives an empty string.
     */
    public static String getNetworkType(Context context) {
        String netType = "";
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = connMgr.getActiveNetworkInfo();

        if (activeNetwork == null) {

            return "";
        }

        int nType = activeNetwork.getType();
        if (nType == ConnectivityManager.TYPE_MOBILE) {
            String extraInfo = activeNetwork.getExtraInfo();
            if (extraInfo == null) {
                return "";
            }
            extraInfo = extraInfo.toUpperCase();
            if (extraInfo.equals("CMNET")) {
                netType = "CMNET";
            } else if (extraInfo.equals("")) {
                netType = "";
            } else if (extraInfo.equals("UNINET")) {
                netType = "UNINET";
            } else if (extraInfo.equals("UNIWAP")) {
                netType = "UNIWAP";
            } else if (extraInfo.equals("CTNET")) {
                netType = "CTNET";
            } else if (extraInfo.equals("CTWAP")) {
                netType = "CTWAP";
            }

        } else if (nType == ConnectivityManager.TYPE_WIFI) {

            netType = "WIFI";
        }

        return netType;
    }

    /**
     * 通过类加载器安全调用静态方法。
     *
     * @return 方法返回值，失败时返回 null
     */
    public static Object invokeStaticMethodFromLoader(ClassLoader classLoader, String className, String methodName, Class<?>[] parameterTypes, Object[] args) {
        // Loader-based counterpart of invokeStaticMethod. loadClass does not initialize the class,
        // but invoking a static method does. Failures return null without any trace.
        try {
            Method method = classLoader.loadClass(className).getDeclaredMethod(methodName, parameterTypes);
            method.setAccessible(true);
            return method.invoke(null, args);
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * 获取设备状态栏高度。
     *
     * @param context 上下文
     * @return 状态栏高度，未知时返回 0
     */
    public static int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 when no such resource exists, which leaves the result at 0.
        // Otherwise the dimension is returned in whole pixels.
        int result = 0;
        try {
            int resourceId = context.getResources().getIdentifier(decodeXorString(new byte[]{}, new byte[]{})
                    , decodeXorString(new byte[]{}, new byte[]{})
                    , decodeXorString(new byte[]{}, new byte[]{}));
            if (resourceId > 0) {
                result = context.getResources().getDimensionPixelSize(resourceId);
            }
        } catch (Throwable ignored) {

        }

        return result;
    }

    /**
     * Chooses one of two fixed endpoints by Gs.isApp; getServerUrl and getRandomHost build on this
     * value.
     */
    public static String getBaseUrl() {
        String mBaseUrl = "";
        if (Gs.isApp) {
            mBaseUrl = "https://app.example:6682";
        } else {
            mBaseUrl = "https://pd.example:6682";

        }

        return mBaseUrl;
    }

    /**
     * Rounds to the nearest pixel for non-negative input. Example: 10 dp at density 2.75 gives
     * 27.5 + 0.5 = 28.
     */
    public static int dpToPxFloat(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static String getServerUrl(boolean force) {
        // A non-empty serverUrl wins only if it contains "http" somewhere, so a value such as
        // "abc" is ignored. Otherwise force selects getRandomHost, and no force selects
        // getBaseUrl.
        if (!TextUtils.isEmpty(serverUrl) && serverUrl.contains("http")) {
            return serverUrl;
        } else {
            if (force) {
                return getRandomHost();
            } else {
                return getBaseUrl() + "";
            }
        }
    }

    /**
     * 获取全屏视频广告的扩展 JSON。
     *
     * @param mTTFullVideoAd 穿山甲全屏视频广告对象
     * @return 扩展 JSON 字符串，获取失败返回空串
     */
    public static String getFullScreenAdJson(TTFullScreenVideoAd mTTFullVideoAd) {
        // Applies the same extraction as getExpressAdJson to a full-screen video ad: two
        // declared-field hops, a third hop that searches superclasses, then one key removed from
        // the parsed JSON. Failures return an empty string.
        String str = "";

        try {
            Field field = mTTFullVideoAd.getClass().getDeclaredField(decodeXorString(new byte[]{}, new byte[]{}));
            field.setAccessible(true);
            Object mTTFullVideoObject = field.get(mTTFullVideoAd);
            field = mTTFullVideoObject.getClass().getDeclaredField(decodeXorString(new byte[]{}, new byte[]{}));
            field.setAccessible(true);
            mTTFullVideoObject = ut.getFieldValue(field.get(mTTFullVideoObject), decodeXorString(new byte[]{}, new byte[]{}));
            if (mTTFullVideoObject != null) {
                JSONObject jsonObject = new JSONObject(mTTFullVideoObject + "");
                jsonObject.remove(decodeXorString(new byte[]{}, new byte[]{}));
                str = jsonObject.toString();
            }
        } catch (Throwable ignored) {

        }

        return str;
    }

    /**
     * Parses the JSON text stored in one field of ad_dataJson and returns one inner string field.
     * Null input, a missing outer field or malformed inner JSON give an empty string.
     */
    public static String parseNestedString(JSONObject ad_dataJson) {
        if (ad_dataJson != null) {
            try {
                String ad_data = ad_dataJson.optString(decodeXorString(new byte[]{}, new byte[]{}));
                JSONObject jsonObject = new JSONObject(ad_data);
                String request = jsonObject.optString(decodeXorString(new byte[]{}, new byte[]{}));
                String extra = jsonObject.optString(decodeXorString(new byte[]{}, new byte[]{}));
                String expand = jsonObject.optString(decodeXorString(new byte[]{}, new byte[]{}));
                return request;
            } catch (Throwable ignored) {
                return "";
            }
        }

        return "";
    }

    /**
     * 将十六进制字符串转换成字节数组。
     *
     * @param strhex 十六进制字符串
     * @return 转换后的结果
     */
    public static byte[] hexToBytes(String strhex) {
        // Each pair of hex digits, in either case, becomes one byte, high digit first: "1A" gives
        // 26 and "ff" gives -1. An odd length throws StringIndexOutOfBoundsException on the last
        // pair. Character.digit returns -1 for a non-hex character, and this is not rejected, so
        // "zz" becomes (-1 << 4) + -1 = -17.
        int length = strhex.length();
        byte[] result = new byte[length / 2];
        for (int i = 0; i < length; i += 2) {
            int high = Character.digit(strhex.charAt(i), 16) << 4;
            result[i / 2] = (byte) (Character.digit(strhex.charAt(i + 1), 16) + high);
        }
        return result;
    }

    /**
     * Returns a transparent WebView with JavaScript, DOM storage and databases on and mixed
     * content in compatibility mode. File access is allowed, but file URLs may not read other
     * files or reach other origins. The cache and database paths sit under the app cache
     * directory. Page events go to WebViewHandler, which also holds the listener, and chrome
     * events go to WebChromeHandler.
     */
    public static WebView createWebView(Context context, final AdEventListener listener) {
        WebView webView = new WebView(context);
        webView.setBackgroundColor(Color.TRANSPARENT);

        WebSettings mWebSettings = webView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);

        mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        mWebSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        mWebSettings.setAllowContentAccess(true);

        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        mWebSettings.setAllowFileAccess(true);

        mWebSettings.setAllowFileAccessFromFileURLs(false);

        mWebSettings.setDomStorageEnabled(true);

        mWebSettings.setPluginState(WebSettings.PluginState.ON);

        mWebSettings.setDatabaseEnabled(true);

        mWebSettings.setAllowUniversalAccessFromFileURLs(false);

        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        mWebSettings.setLoadWithOverviewMode(false);

        String appCachePath = context.getCacheDir().getAbsolutePath() + decodeXorString(new byte[]{}, new byte[]{});
        mWebSettings.setAppCachePath(appCachePath);
        mWebSettings.setDatabasePath(appCachePath);
        mWebSettings.setAppCacheEnabled(true);

        webView.setWebChromeClient(new WebChromeHandler());

        webView.setWebViewClient(new WebViewHandler(webView, listener));

        return webView;
    }

    /**
     * Only null and zero length count as empty; whitespace counts as content.
     */
    public static boolean isNullOrEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * Uses the same round-to-nearest conversion as pxToDp.
     */
    public static int pxToDpSize(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 安全关闭可关闭资源。
     *
     * @param closeable 可关闭对象
     */
    public static void closeQuietly(Closeable closeable) {

        // Null is ignored, and an IOException from close is printed, not rethrown. Unchecked
        // exceptions from close still propagate.
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {

                ignored.printStackTrace();
            }
        }
    }

    /**
     * Height counterpart of getRealScreenWidth, also taken from Display.getRealSize.
     */
    public static int getRealScreenHeight(Context context) {

        WindowManager manager = (WindowManager) context.getApplicationContext().getSystemService(decodeXorString(new byte[]{}, new byte[]{}));
        Display display = manager.getDefaultDisplay();
        Point point = new Point();

        display.getRealSize(point);

        return point.y;
    }

    /**
     * An IOException with the fixed message "APNG Format error" and no cause.
     */
    public static class p extends IOException {
        public p() {
            super("APNG Format error");
        }
    }
}
