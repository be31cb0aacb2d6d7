package com.obnelia.ads;

import java.io.IOException;
import java.io.InputStream;

/**
 * 输入流包装类
 * 委托底层InputStream读取，available()返回固定的字节数
 */
public class LimitedInputStream extends InputStream {

    /** 底层输入流 */
    public final InputStream delegate;
    
    /** available()返回的字节数 */
    public final int limit;

    /**
     * 构造函数
     * 
     * @param delegate 底层输入流
     * @param limit available()返回的字节数
     */
    public LimitedInputStream(InputStream delegate, int limit) {
        this.delegate = delegate;
        this.limit = limit;
    }

    /**
     * 获取可用的字节数
     * 
     * @return 构造时给定的字节数
     */
    @Override
    public int available() {
        return this.limit;
    }

    /**
     * 关闭流
     * 
     * @throws IOException 关闭流时可能出现的IO异常
     */
    @Override
    public void close() throws IOException {
        this.delegate.close();
    }

    /**
     * 标记流的当前位置
     * 
     * @param readlimit 标记后可以读取的最大字节数
     */
    @Override
    public void mark(int readlimit) {
        this.delegate.mark(readlimit);
    }

    /**
     * 判断流是否支持标记操作
     * 
     * @return 如果支持标记操作返回true，否则返回false
     */
    @Override
    public boolean markSupported() {
        return this.delegate.markSupported();
    }

    /**
     * 读取单个字节
     * 
     * @return 读取的字节值(0-255)，如果到达流的末尾则返回-1
     * @throws IOException 读取数据时可能出现的IO异常
     */
    @Override
    public int read() throws IOException {
        return this.delegate.read();
    }

    /**
     * 重置流到最后一次标记的位置
     * 
     * @throws IOException 重置操作可能出现的IO异常
     */
    @Override
    public void reset() throws IOException {
        this.delegate.reset();
    }

    /**
     * 跳过指定数量的字节
     * 
     * @param n 要跳过的字节数
     * @return 实际跳过的字节数
     * @throws IOException 跳过字节操作可能出现的IO异常
     */
    @Override
    public long skip(long n) throws IOException {
        return this.delegate.skip(n);
    }

    /**
     * 读取数据到字节数组
     * 
     * @param b 目标字节数组
     * @return 读取的字节数，如果到达流的末尾则返回-1
     * @throws IOException 读取数据时可能出现的IO异常
     */
    @Override
    public int read(byte[] b) throws IOException {
        return this.delegate.read(b);
    }

    /**
     * 读取数据到字节数组的指定位置
     * 
     * @param b 目标字节数组
     * @param off 在字节数组中存储数据的起始偏移量
     * @param len 读取的最大字节数
     * @return 实际读取的字节数，如果到达流的末尾则返回-1
     * @throws IOException 读取数据时可能出现的IO异常
     */
    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        return this.delegate.read(b, off, len);
    }
}
