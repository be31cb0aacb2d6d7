/*
 * Integer style resource IDs for the app theme, a privacy dialog theme, and compat notification
 * text and widget styles. They are fixed ints, so they have to stay in step with the resource
 * table the app is built with.
 */
package com.obnelia.ads;

public final class StyleResources {
    public static final int AppTheme = 2131755018;
    public static final int PrivacyThemeDialog = 2131755197;
    public static final int TextAppearance_Compat_Notification = 2131755263;
    public static final int TextAppearance_Compat_Notification_Info = 2131755264;
    public static final int TextAppearance_Compat_Notification_Line2 = 2131755265;
    public static final int TextAppearance_Compat_Notification_Time = 2131755266;
    public static final int TextAppearance_Compat_Notification_Title = 2131755267;
    public static final int Widget_Compat_NotificationActionContainer = 2131755381;
    public static final int Widget_Compat_NotificationActionText = 2131755382;
    public static final int Widget_Support_CoordinatorLayout = 2131755383;
}
