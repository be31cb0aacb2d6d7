/*
 * Wraps a view in a weak reference so an image can be pushed into it without keeping the view
 * alive. applyDrawable sets the image only on the main thread and only while the view still
 * exists, casting it to ImageView. getViewHashCode gives an identity for the target view and falls
 * back to the wrapper's own hash once the view has been collected.
 */
package com.obnelia.ads;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public abstract class AbstractImageAware implements ImageAware {
    public Reference<View> viewReference;
    public boolean trackView;

    public AbstractImageAware(View view) {
        // A null view is rejected, so the weak reference always starts out pointing at a real
        // view.
        if (view == null) {
            throw new IllegalArgumentException("view must not be null");
        }
        this.viewReference = new WeakReference<>(view);
        this.trackView = true;
    }

    public boolean applyDrawable(Drawable image) {
        // Off the main thread the call logs a warning and returns false, and the view is left
        // untouched.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            AdLog.log(Log.WARN, null, "Can't set a drawable into view. You should call ImageLoader on UI thread for it.");
            return false;
        }
        View view = this.viewReference.get();
        if (view == null) {
            return false;
        }
        ((ImageView) view).setImageDrawable(image);
        // An animated drawable is started right after it is set, so it plays without the caller
        // starting it; both branches return true.
        if (image instanceof AnimationDrawable) {
            ((AnimationDrawable) image).start();
            return true;
        }
        return true;
    }

    public int getViewHashCode() {
        View view = this.viewReference.get();
        return view == null ? super.hashCode() : view.hashCode();
    }
}
