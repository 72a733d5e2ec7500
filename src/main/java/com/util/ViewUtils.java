package com.util;

import android.view.View;

/**
 * The editor's name for Views.setEnabled.
 */
public final class ViewUtils
{
    public static void setEnabled(View view, boolean enabled)
    {
        Views.setEnabled(view, enabled);
    }
}
