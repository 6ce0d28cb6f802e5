// Stand-in server (see StandInServer): the calls of the account and settings jobs (issue 5).
package standin.server;

class AccountRoutes {

    static void register(StandInServer server) {
    }
}
