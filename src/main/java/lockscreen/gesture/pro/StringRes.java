/*
 * Int IDs for string resources, fixed at compile time and inlined into readers, so renumbering
 * needs readers rebuilt.
 */
package lockscreen.gesture.pro;

public final class StringRes
{
    public static final int editor = 2131689472;
    public static final int main = 2131689473;
    public static final int time_color = 2131689474;
    public static final int date_color = 2131689475;
    public static final int slider_color = 2131689476;
    public static final int default_slider_message_gesture = 2131689477;
    public static final int default_slider_message_slide = 2131689478;
}
