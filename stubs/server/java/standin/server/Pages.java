// Stand-in server (see StandInServer): the plain HTML pages the app opens in its web views.
package standin.server;

class Pages {

    private static final String[][] TITLES = {
            {"AppH/ghdetail", "健身干货"}, {"AppH/pxyxdetail", "培训院校"}, {"AppH/ydcgdetail", "运动场馆"},
            {"AppH/jpkcdetail", "精品课程"}, {"AppJ/wdjhDetail", "问答解惑"}, {"AppH/chat", "咨询"},
            {"AppH/hddetail", "精品回答"}, {"AppH/xy1", "发布须知"}, {"AppH/xy2", "用户协议"}, {"AppH/xy6", "关于我们"},
            {"AppH/xy5", "推荐好友"}, {"AppH/xy7", "场馆优惠卡使用说明"}, {"AppH/xy4", "院校课程优惠卡使用说明"},
            {"AppH/xy8", "服务条款"},
    };

    static String page(StandInServer server, String route, String query) {
        String title = route;
        for (String[] t : TITLES) {
            if (t[0].equals(route)) {
                title = t[1];
            }
        }
        StringBuilder body = new StringBuilder("<h1>").append(escape(title)).append("</h1>");
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    body.append("<p>").append(escape(StandInServer.decode(pair.substring(0, eq)))).append(": ")
                            .append(escape(StandInServer.decode(pair.substring(eq + 1)))).append("</p>");
                }
            }
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head><body>"
                + body + "</body></html>";
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
