/*
 * Backs a three-page ViewPager: the middle page is the caller's subview, the side pages are empty
 * Views, and the same three views are reused each time a page is requested.
 */
package lockscreen.gesture.pro;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

final class PagerLockAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener
{
    final PagerLockScreen owner;
    private View[] views = new View[3];

    @SuppressWarnings("hiding")
	public PagerLockAdapter(PagerLockScreen owner, View subview)
    {
    	super();
        this.owner = owner;
        views[0] = new View(owner.locker.mContext);
        views[1] = subview;
        views[2] = new View(owner.locker.mContext);
    }

    @Override
    public final int getCount()
    {
        return views.length;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object)
    {
        return view == object;
    }

    @Override
    public final Object instantiateItem(View container, int position)
    {
        View view = views[position];
        ((ViewPager)container).addView(view, 0);
        return view;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object)
    {
        container.removeView((View)object);
    }
    
    /**
     * Because && binds tighter than ||, the test is (offset <= 0 and position 0) or position 2.
     * Dragging from page 1 toward page 0 reports position 0 with offset between 0 and 1, so unlock
     * waits until offset reaches 0; toward page 2, position stays 1 until page 2 is reached.
     */
    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
        // scrolling to either empty side page unlocks
        if (positionOffset <= 0 && position == 0 || position == 2) owner.locker.unlock();
    }

    @Override
    public final void onPageSelected(int position)
    {
    }

    @Override
    public final void onPageScrollStateChanged(int state)
    {
    }
}
