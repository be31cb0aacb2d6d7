/*
 * Click listener that dismisses the dialog held by the given DialogHelper through its static
 * dismissDialog, whatever view was clicked.
 */
package com.obnelia.ads;

import android.view.View;

import com.galmedor.feed.DialogHelper;

public class DialogClickListener implements View.OnClickListener {
    public final DialogHelper dialogHelper;

    public DialogClickListener(DialogHelper dialogHelper) {
        this.dialogHelper = dialogHelper;
    }

    @Override
    public void onClick(View view) {
        DialogHelper.dismissDialog(this.dialogHelper);
    }
}
