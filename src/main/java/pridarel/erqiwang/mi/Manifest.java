/*
 * Holds permission name strings as constants so code can refer to them without retyping the
 * literals.
 */
package pridarel.erqiwang.mi;

public final class Manifest {
    public static final class permission {
        public static final String MIPUSH_RECEIVE = "pridarel.erqiwang.mi.permission.MIPUSH_RECEIVE";
        public static final String mi = "getui.permission.GetuiService.pridarel.erqiwang.mi";
    }
}
