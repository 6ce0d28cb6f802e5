// Stand-in server (see StandInServer): the calls of the question, answer, follow and search jobs (issue 8).
package standin.server;

class QuestionRoutes {

    static void register(StandInServer server) {
    }
}
