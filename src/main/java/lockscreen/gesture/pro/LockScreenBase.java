package lockscreen.gesture.pro;

/**
 * Holds the Locker. Each subclass decides how input is shown or blocked.
 */
abstract class LockScreenBase
{
    final Locker locker;
    
    private LockScreenBase(Locker locker)
    {
        this.locker = locker;
    }
    
    /* synthetic */ LockScreenBase(Locker locker, byte b)
    {
        this(locker);
    }

    abstract void setPasscodeVisible(boolean visible);
}
