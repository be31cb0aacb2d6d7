package com.obnelia.ads;

import android.view.View;

import com.galmedor.feed.DialogHelper;

public class DialogClickListener implements View.OnClickListener {
    public final DialogHelper dialogHelper;

    public DialogClickListener(DialogHelper dialogHelper) {
        this.dialogHelper = dialogHelper;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        DialogHelper.dismissDialog(this.dialogHelper);
    }
}
