/*
 * Shows the subview as the middle page of a ViewPager and relies on PagerLockAdapter to unlock
 * when the user swipes to either side; input is blocked by swallowing touches.
 */
package lockscreen.gesture.pro;

import android.annotation.SuppressLint;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

final class PagerLockScreen extends LockScreenBase implements View.OnTouchListener
{
    private ViewPager pager;
    
    @SuppressWarnings("deprecation")
    PagerLockScreen(Locker locker, ViewGroup parent, View subview)
    {
        super(locker);
        
        this.pager = new ViewPager(locker.mContext);
        
        PagerLockAdapter adapter = new PagerLockAdapter(this, subview);
        pager.setAdapter(adapter);
        // Starts on page 1 without animation so neither empty side page is reached at start.
        pager.setCurrentItem(1, false);
        pager.setOnPageChangeListener(adapter);
        
        parent.addView(pager);
    }
    
    @Override
    @SuppressLint("ClickableViewAccessibility")
    @SuppressWarnings("deprecation")
    final void setInputEnabled(boolean enabled)
    {
        if (enabled)
        {
            pager.setOnTouchListener(null);
            pager.setCurrentItem(1, false);
        }
        else
        {
            // disable pager scrolling
            pager.setOnTouchListener(this);
        }
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event)
    {
        // Returning true consumes every touch, so the pager's own onTouchEvent never runs and it
        // cannot scroll.
        return true;
    }
}
