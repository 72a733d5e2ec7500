package com.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public final class Views
{
    /**
     * Inflates a layout without a parent, so its root has no layout params.
     */
    public static View inflate(int layout, Context context)
    {
        return View.inflate(context, layout, null);
    }

    /**
     * Enables or disables the view and every view it holds.
     */
    public static void setEnabled(View view, boolean enabled)
    {
        view.setEnabled(enabled);
        if (view instanceof ViewGroup)
        {
            ViewGroup group = (ViewGroup)view;
            for (int i = 0; i < group.getChildCount(); i++) setEnabled(group.getChildAt(i), enabled);
        }
    }
}
