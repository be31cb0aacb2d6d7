package com.obnelia.ads;

import android.animation.Animator;
import android.view.ViewGroup;

import com.yw.game.floatmenu.FloatMenuView;

/**
 * Animation listener for a FloatMenuView. When an animation ends, it removes the view from its
 * parent and dismisses the object held in oo0OoO, and it does nothing when that field is null.
 */
public class FloatMenuDismissListener extends FloatMenuView.oOOoOoo {

    public final FloatMenuView menuView;

    public FloatMenuDismissListener(FloatMenuView menuView) {
        // Qualified superclass constructor call, required because the parent listener is an inner
        // class bound to this menu instance.
        menuView.super(null);
        this.menuView = menuView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        FloatMenuView floatMenuView = menuView;
        if (floatMenuView.oo0OoO != null) {
            ViewGroup parent = (ViewGroup) floatMenuView.getParent();
            if (parent != null) {
                parent.removeView(floatMenuView);
            }
            menuView.oo0OoO.dismiss();
        }
    }
}
