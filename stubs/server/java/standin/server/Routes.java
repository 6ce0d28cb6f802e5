// Stand-in server (see StandInServer): the calls it answers, one class per area of the app.
package standin.server;

class Routes {

    static void registerAll(StandInServer server) {
        StartRoutes.register(server);
        AccountRoutes.register(server);
        SocialRoutes.register(server);
        VipRoutes.register(server);
        QuestionRoutes.register(server);
        ArticleRoutes.register(server);
        InstitutionRoutes.register(server);
    }
}
