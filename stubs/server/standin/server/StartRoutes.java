// Stand-in server: the start's calls (app settings with the kill switch and version, and whether the
// customer has a PIN).
package standin.server;

import static standin.server.StandInServer.Reply;
import static standin.server.StandInServer.obj;

class StartRoutes {

    static void install(StandInServer s) {
        s.v4("systems/getAppSetting/", r -> Reply.ok(s.store.settings));
        s.v4("main/customer/check-have-pin/", r -> r.customer == null ? Reply.fail("ابتدا وارد شوید")
                : Reply.ok(obj("have_pass", !r.customer.pin.isEmpty(), "should_subset",
                        LoginRoutes.mustEnterSubset(s.store, r.customer))));
    }
}
