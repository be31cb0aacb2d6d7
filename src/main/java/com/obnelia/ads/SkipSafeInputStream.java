package com.obnelia.ads;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

    /**
     * 通过反复调用 skip() 或 read()，尽量跳过 n 字节，直到流结束为止；
     * 用于 skip() 返回 0 而流并未结束的情况。
     */
    public  class SkipSafeInputStream extends FilterInputStream {
        public SkipSafeInputStream(InputStream in) {
            super(in);
        }

        @Override public long skip(long byteCount) throws IOException {
            long totalRead = 0;

            while (totalRead < byteCount) {
                long skipped = in.skip(byteCount - totalRead);

                if (skipped == 0) {
                    if (read() < 0) {
                        break;
                    }

                    skipped = 1;
                }

                totalRead += skipped;
            }

            return totalRead;
        }
    }
