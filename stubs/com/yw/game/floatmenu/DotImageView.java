// Stand-in for the float-menu library's DotImageView (not available here): the floating dot. oOO000OO is the
// running animation's offset, ຕ tells that the dot has settled, and oOO000OO(int) moves the dot to a state
// (its position) and redraws it.
package com.yw.game.floatmenu;

import android.content.Context;
import android.widget.ImageView;

public class DotImageView extends ImageView {
    public float oOO000OO;
    public boolean ຕ;
    public int status;

    public DotImageView(Context context) {
        super(context);
    }

    public void oOO000OO(int status) {
        this.status = status;
        invalidate();
    }
}
