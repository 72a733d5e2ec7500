/*
 * Stand-in for the support library's ViewPager: shows the adapter's pages side by side, scrolls
 * them with a sideways drag and settles on the nearest page on release. Written for this project;
 * not the library's code.
 */
package android.support.v4.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class ViewPager extends ViewGroup
{
    private PagerAdapter adapter;
    private Object[] items = new Object[0];
    private by listener;
    private int current;
    private float lastX;

    public ViewPager(Context context)
    {
        super(context);
    }

    public void setAdapter(PagerAdapter adapter)
    {
        this.adapter = adapter;
        items = new Object[adapter.getCount()];
        for (int i = 0; i < items.length; i++) items[i] = adapter.instantiateItem(this, i);
        requestLayout();
    }

    public void setCurrentItem(int item, boolean smoothScroll)
    {
        current = item;
        scrollTo(item * getWidth(), 0);
    }

    public void setOnPageChangeListener(by listener)
    {
        this.listener = listener;
    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int h = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).measure(w, h);
    }

    @Override protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++)
        {
            View child = getChildAt(i);
            for (int page = 0; page < items.length; page++)
            {
                if (adapter.isViewFromObject(child, items[page])) child.layout(page * width, 0, (page + 1) * width, b - t);
            }
        }
        scrollTo(current * width, 0);
    }

    @Override public boolean onTouchEvent(MotionEvent event)
    {
        int width = getWidth();
        switch (event.getActionMasked())
        {
            case MotionEvent.ACTION_MOVE:
                int x = (int)(getScrollX() + lastX - event.getX());
                scrollTo(Math.max(0, Math.min((items.length - 1) * width, x)), 0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setCurrentItem(Math.round((float)getScrollX() / width), false);
                break;
        }
        lastX = event.getX();
        return true;
    }

    @Override protected void onScrollChanged(int l, int t, int oldl, int oldt)
    {
        super.onScrollChanged(l, t, oldl, oldt);
        int width = getWidth();
        if (listener != null && width > 0) listener.a(l / width, (float)(l % width) / width);
    }
}
