// Stand-in for Universal Image Loader's QueueProcessingType (the served 1.9.5 jar does not fit the app's calls):
// the order in which queued load tasks run.
package com.nostra13.universalimageloader.core.assist;

public enum QueueProcessingType {
    FIFO,
    LIFO
}
