/*
 * Three int IDs for animation resources, inlined into readers as compile-time constants.
 */
package lockscreen.gesture.pro;

public final class AnimRes
{
    public static final int promotion_push_up_in = 2130968576;
    public static final int promotion_push_up_out = 2130968577;
    public static final int shake = 2130968578;
}
