package com.obnelia.ads;

import com.galmedor.feed.DragAdContainer;

/**
 * 紧凑布局下的关闭按钮，关闭方式与默认相同。
 */
public class CompactCloseListener extends DefaultCloseListener {
    public CompactCloseListener(DragAdContainer container) {
        super(container);
    }
}
