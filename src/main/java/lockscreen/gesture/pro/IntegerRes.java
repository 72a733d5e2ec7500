/*
 * Int IDs for integer resources; as compile-time constants they are copied into each class that
 * reads them.
 */
package lockscreen.gesture.pro;

public final class IntegerRes
{
    public static final int default_battery_size = 2131492867;
    public static final int default_date_size = 2131492865;
    public static final int default_slider_size = 2131492866;
    public static final int default_time_size = 2131492864;
    public static final int google_play_services_version = 2131492868;
}
