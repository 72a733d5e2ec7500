/*
 * Stand-in for the support library's PagerAdapter, with only the members that this app's pager
 * uses. Written for this project; not the library's code.
 */
package android.support.v4.view;

import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter
{
    public abstract int getCount();

    /**
     * Adds the page at position to container and returns the object that stands for it.
     */
    public abstract Object instantiateItem(View container, int position);

    public abstract void destroyItem(ViewGroup container, int position, Object object);

    public abstract boolean isViewFromObject(View view, Object object);
}
