/*
 * Shared base holding the Locker; subclasses decide how setInputEnabled blocks input.
 */
package lockscreen.gesture.pro;

abstract class LockScreenBase
{
    final Locker locker;
    
    LockScreenBase(Locker locker)
    {
        this.locker = locker;
    }

    abstract void setInputEnabled(boolean enabled);
}
