// Stand-in server (see StandInServer): the calls of the article, creation, draft and collection jobs (issue 9).
package standin.server;

class ArticleRoutes {

    static void register(StandInServer server) {
    }
}
