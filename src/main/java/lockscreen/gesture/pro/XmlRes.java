package lockscreen.gesture.pro;

/**
 * Xml resource ids. Each value must match the packaged resources.
 */
public final class XmlRes
{
    public static final int settings = 2131034112;
    public static final int sound = 2131034113;
}
