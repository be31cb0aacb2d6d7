/*
 * Binds one MenuProvider to a MenuHostHelper for a lifecycle. When the observed owner emits
 * ON_DESTROY, the provider is removed so it does not outlive that lifecycle. Every other event is
 * ignored.
 */
package com.obnelia.ads;

import androidx.core.view.MenuHostHelper;
import androidx.core.view.MenuProvider;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.Objects;

/**
 * 菜单提供者移除器类
 * 实现LifecycleEventObserver接口，用于在生命周期事件发生时移除菜单提供者
 */
public final class MenuProviderRemover implements LifecycleEventObserver {

    /** 菜单主机助手，用于管理菜单提供者 */
    public final MenuHostHelper menuHost;

    /** 菜单提供者，需要在销毁时移除 */
    public final MenuProvider menuProvider;

    /**
     * 构造函数
     * 
     * @param menuHost 菜单主机助手
     * @param menuProvider 菜单提供者
     */
    public MenuProviderRemover(MenuHostHelper menuHost, MenuProvider menuProvider) {
        this.menuHost = menuHost;
        this.menuProvider = menuProvider;
    }

    /**
     * 生命周期状态变化回调
     * 当生命周期持有者销毁时，移除菜单提供者
     * 
     * @param lifecycleOwner 生命周期持有者
     * @param event 生命周期事件
     */
    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        MenuHostHelper menuHostHelper = this.menuHost;
        MenuProvider menuProvider = this.menuProvider;
        
        // The host is null-checked on every event, so a null host throws even for events other
        // than ON_DESTROY.
        Objects.requireNonNull(menuHostHelper);
        if (event == Lifecycle.Event.ON_DESTROY) {
            // Removal happens on ON_DESTROY only, and the observer itself stays registered.
            menuHostHelper.removeMenuProvider(menuProvider);
        }
    }
}
