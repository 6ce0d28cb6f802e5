// Stand-in server (see StandInServer): the calls of the training-institution, gym and course jobs (issue 10).
package standin.server;

class InstitutionRoutes {

    static void register(StandInServer server) {
    }
}
