package com.obnelia.ads;

import android.view.View;

public class ClickHandler implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        // 只读取开关，不做其他处理
        boolean enabled = AdSwitch.isEnabled();
    }
}
