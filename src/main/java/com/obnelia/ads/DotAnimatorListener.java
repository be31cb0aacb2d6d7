package com.obnelia.ads;

import android.animation.Animator;

import com.yw.game.floatmenu.DotImageView;

/**
 * 动画监听器，结束或取消时重置 DotImageView 的状态
 */
public class DotAnimatorListener implements Animator.AnimatorListener {
    public final DotImageView view;
    public final int position;

    public DotAnimatorListener(DotImageView view, int position) {
        this.view = view;
        this.position = position;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.ຕ = true;
        view.oOO000OO(position);
        view.oOO000OO = 0f;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        view.oOO000OO = 0f;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
