/*
 * Holds four int constants, each set once in the static initializer and never changed.
 */
package eu.veldetia.smartsilentmode;

public abstract class i_2 {
    public static final int a;
    public static final int b;
    public static final int c;
    public static final int d;

    static {
        a = 2131623940;
        b = 2131624183;
        c = 2131624195;
        d = 2131624196;
    }
}
