// Stand-in for 9gag's v1 posts API server (it can't be had here): serves the posts of a file it is given,
// one post a line, tab-separated: its tags (comma-separated), title, cover url and video url (empty for a
// picture post). /v1/group-posts/group/video/type/fresh answers every post, /v1/tag-posts/tag/{tag} the posts
// carrying that tag, PAGE posts a page; "nextCursor" is the next page's query, absent on the last page.
// Run: java stubs/java/com/ninegag/NineGagServer.java stubs/posts.txt 8080
package com.ninegag;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NineGagServer {
    static final int PAGE = 3;

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args[0], Integer.parseInt(args[1]));
        System.out.println("9gag stand-in on http://127.0.0.1:" + server.getAddress().getPort());
    }

    public static HttpServer start(String postsFile, int port) throws IOException {
        final List<String[]> posts = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get(postsFile), StandardCharsets.UTF_8)) {
            if (!line.isEmpty()) posts.add(line.split("\t", -1));
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/v1/group-posts/group/video/type/fresh", exchange -> answer(exchange, posts, null));
        server.createContext("/v1/tag-posts/tag/", exchange -> answer(exchange, posts,
                exchange.getRequestURI().getPath().substring("/v1/tag-posts/tag/".length())));
        server.start();
        return server;
    }

    static void answer(HttpExchange exchange, List<String[]> posts, String tag) throws IOException {
        List<String[]> found = new ArrayList<>();
        for (String[] post : posts) {
            if (tag == null || Arrays.asList(post[0].split(",")).contains(tag)) found.add(post);
        }
        String query = exchange.getRequestURI().getQuery();
        int from = query != null && query.startsWith("after=") ? Integer.parseInt(query.substring(6)) : 0;
        int to = Math.min(from + PAGE, found.size());
        StringBuilder json = new StringBuilder("{\"data\":{\"posts\":[");
        for (int i = from; i < to; i++) {
            String[] post = found.get(i);
            json.append(i > from ? "," : "").append("{\"title\":").append(quote(post[1]))
                    .append(",\"images\":{\"image460\":{\"url\":").append(quote(post[2])).append('}');
            if (!post[3].isEmpty()) json.append(",\"image460sv\":{\"url\":").append(quote(post[3])).append('}');
            json.append("}}");
        }
        json.append(']');
        if (to < found.size()) json.append(",\"nextCursor\":\"after=").append(to).append('"');
        byte[] body = json.append("}}").toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static String quote(String text) {
        return '"' + text.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }
}
