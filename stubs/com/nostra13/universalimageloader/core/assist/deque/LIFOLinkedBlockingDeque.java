// Stand-in for Universal Image Loader's LIFOLinkedBlockingDeque (the served 1.9.5 jar does not fit the app's
// calls): a blocking deque whose queue side is last-in first-out, so a thread pool runs the newest task first.
package com.nostra13.universalimageloader.core.assist.deque;

import java.util.concurrent.LinkedBlockingDeque;

public class LIFOLinkedBlockingDeque<T> extends LinkedBlockingDeque<T> {

    public LIFOLinkedBlockingDeque() {
    }

    /** The pool queues with offer and takes from the head: offering at the head makes the newest run first. */
    @Override
    public boolean offer(T e) {
        return super.offerFirst(e);
    }
}
