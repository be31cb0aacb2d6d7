package com.obnelia.ads;

/**
 * 持有加载任务目标视图的对象
 */
public interface TaskHolder {
    /** 目标视图，已被回收时为 null */
    Object getView();
}
