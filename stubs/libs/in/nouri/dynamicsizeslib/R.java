// Stand-in for the R class of in.nouri.dynamicsizeslib (library not served by the registry), for
// the one resource the app names from it: dimen._40mdp, 40dp. It is the app's own 40dp dimen,
// margin_standard_40.
package in.nouri.dynamicsizeslib;

public final class R {

    private R() {
    }

    public static final class dimen {

        private dimen() {
        }

        public static int _40mdp = ir.quavirex.app.R.dimen.margin_standard_40;
    }
}
