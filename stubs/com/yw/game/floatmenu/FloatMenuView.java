// Stand-in for the float-menu library's FloatMenuView (not available here): the menu panel, shown in a
// PopupWindow (oo0OoO); its animation listener base class oOOoOoo is what the app's dismiss listener extends.
package com.yw.game.floatmenu;

import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public class FloatMenuView extends FrameLayout {
    public PopupWindow oo0OoO;

    public FloatMenuView(Context context) {
        super(context);
    }

    public class oOOoOoo extends AnimatorListenerAdapter {
        public oOOoOoo(Object unused) {
        }
    }
}
