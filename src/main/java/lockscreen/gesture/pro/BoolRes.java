/*
 * Two int IDs for boolean resources, fixed at compile time.
 */
package lockscreen.gesture.pro;

public final class BoolRes
{
    public static final int gtm_analytics = 2131099648;
    public static final int sl = 2131099649;
}
