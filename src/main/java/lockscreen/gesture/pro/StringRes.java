package lockscreen.gesture.pro;

/**
 * String resource ids. Each value must match the packaged resources.
 */
public final class StringRes
{
    public static final int editor = 2131689472;
    public static final int main = 2131689473;
}
