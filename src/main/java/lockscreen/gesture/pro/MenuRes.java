package lockscreen.gesture.pro;

/**
 * Menu resource ids. Each value must match the packaged resources.
 */
public final class MenuRes
{
    public static final int editor = 2131165184;
}
