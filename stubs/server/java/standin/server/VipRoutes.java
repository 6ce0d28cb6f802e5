// Stand-in server (see StandInServer): the calls of the VIP and discount-card jobs (issue 7).
package standin.server;

class VipRoutes {

    static void register(StandInServer server) {
    }
}
