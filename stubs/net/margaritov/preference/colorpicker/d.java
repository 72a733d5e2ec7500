/*
 * Stand-in for the colour picker library's listener, under the obfuscated name its callers use.
 * Written for this project; not the library's code.
 */
package net.margaritov.preference.colorpicker;

public interface d
{
    /**
     * Reports the colour chosen with OK.
     */
    void a(int color);
}
