/*
 * Stand-in for the support library's page change listener, under the obfuscated name its callers
 * use. Written for this project; not the library's code.
 */
package android.support.v4.view;

public interface by
{
    /**
     * Reports scrolling: position is the leftmost visible page and offset in [0, 1) how far the
     * next page has come in.
     */
    void a(int position, float offset);
}
