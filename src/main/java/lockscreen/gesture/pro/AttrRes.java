/*
 * Declares no members, so it offers a type and nothing to read.
 */
package lockscreen.gesture.pro;

public final class AttrRes
{
}
