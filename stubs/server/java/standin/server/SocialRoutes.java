// Stand-in server (see StandInServer): the calls of the messages, people and web-page jobs (issue 6).
package standin.server;

class SocialRoutes {

    static void register(StandInServer server) {
    }
}
