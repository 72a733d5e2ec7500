package com.util;

public final class RangeUtils
{
    /**
     * Returns value kept within min and max.
     */
    public static float clamp(float value, float min, float max)
    {
        return Math.max(min, Math.min(max, value));
    }
}
