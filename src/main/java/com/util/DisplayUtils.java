package com.util;

import android.content.Context;

/**
 * The editor's name for Dimens.dpToPx.
 */
public final class DisplayUtils
{
    public static float dpToPx(float dp, Context context)
    {
        return Dimens.dpToPx(dp, context);
    }
}
