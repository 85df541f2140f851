/*
 * Stand-in for the school's API server, which can't be had here: a small HTTP server that does
 * the work of the paths the app calls. Classes, students, resources and menus come from
 * data.json beside this file; push tokens, uploads and sent news are kept in memory.
 */
package schoolapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Answers the school API's paths on a local HTTP server, starting in the constructor and ending
 * with stop(). Classes, students, per-user resources and menus are read once from
 * stubs/schoolapi/data.json, resolved against the working directory. A menu keeps items whose
 * idPerfil is among the user's perfis, narrowed by an optional perfilId query. Push tokens, sent
 * messages and uploads live only in memory: each message's idMensagem is the list size after
 * adding it, and each uploaded file is served back at its returned /arquivos/ URL. Unknown paths
 * give 404 with body null, and any RuntimeException, such as an unknown user id, gives 400 with an
 * erro field.
 */
public class SchoolApiServer {

    private static final Pattern USER_PATH = Pattern.compile("/api/usuario/(\\d+)/(recursos|menu)");
    private static final Pattern PART_NAME = Pattern.compile("name=\"([^\"]*)\"");

    private final JsonObject data;
    private final HttpServer server;
    private final Map<Integer, String> pushTokens = new ConcurrentHashMap<>();
    private final List<JsonObject> messages = new CopyOnWriteArrayList<>();
    private final Map<String, Upload> uploads = new ConcurrentHashMap<>();

    private record Upload(String type, byte[] bytes) {
    }

    public SchoolApiServer(int port) throws IOException {
        data = JsonParser.parseString(Files.readString(Paths.get("stubs", "schoolapi", "data.json"))).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String type = "application/json; charset=utf-8";
        int status = 200;
        byte[] answer;
        try {
            byte[] body = exchange.getRequestBody().readAllBytes();
            Upload upload = uploads.get(path);
            if (upload != null) {
                type = upload.type();
                answer = upload.bytes();
            } else {
                JsonElement json = answer(exchange, path, body);
                status = json == null ? 404 : 200;
                answer = String.valueOf(json).getBytes(UTF_8);
            }
        } catch (RuntimeException e) {
            status = 400;
            answer = named("erro", new JsonPrimitive(String.valueOf(e))).toString().getBytes(UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, answer.length);
        exchange.getResponseBody().write(answer);
        exchange.close();
    }

    private JsonElement answer(HttpExchange exchange, String path, byte[] body) {
        Matcher userPath = USER_PATH.matcher(path);
        if (userPath.matches()) {
            JsonObject user = userById(Integer.parseInt(userPath.group(1)));
            if (userPath.group(2).equals("recursos")) {
                return user;
            }
            String query = exchange.getRequestURI().getQuery();
            JsonArray menu = new JsonArray();
            for (JsonElement item : data.getAsJsonArray("menu")) {
                JsonElement profile = item.getAsJsonObject().get("idPerfil");
                if (user.getAsJsonArray("perfis").contains(profile) && (query == null || query.equals("perfilId=" + profile))) {
                    menu.add(item);
                }
            }
            return menu;
        }
        switch (path) {
            case "/api/recursos":
                return named("recursos", data.get("recursos"));
            case "/api/usuario/BuscarParametroCadastroExterno":
                return data.get("cadastroExterno");
            case "/api/arquivo/upload":
                return upload(exchange.getRequestHeaders().getFirst("Content-Type"), body);
            default:
                break;
        }
        JsonObject request = JsonParser.parseString(new String(body, UTF_8)).getAsJsonObject();
        JsonElement userId = request.get("idUsuario");
        switch (path) {
            case "/api/comunicacao/token-push/v1":
                pushTokens.put(userId.getAsInt(), request.get("tokenPush").getAsString());
                System.out.println("school API: stored push token " + pushTokens.get(userId.getAsInt()) + " of user " + userId);
                return new JsonObject();
            case "/api/Turma/RecuperarTurmasPorUsuario":
                return named("turmas", classesOf(userId));
            case "/api/Turma/BuscaAlunosMinhasTurmas":
                JsonArray students = new JsonArray();
                for (JsonElement schoolClass : classesOf(userId)) {
                    for (JsonElement student : data.getAsJsonArray("alunos")) {
                        if (student.getAsJsonObject().get("idTurma").equals(schoolClass.getAsJsonObject().get("id"))) {
                            students.add(student);
                        }
                    }
                }
                return named("alunos", students);
            case "/api/mensagem/enviar/v1":
                synchronized (messages) {
                    messages.add(request);
                    return named("idMensagem", new JsonPrimitive(messages.size()));
                }
            case "/api/mensagem/recuperar-enviadas":
                JsonArray sent = new JsonArray();
                messages.stream().filter(message -> message.get("idUsuario").equals(userId)).forEach(sent::add);
                return named("mensagens", sent);
            default:
                return null;
        }
    }

    private JsonObject userById(int id) {
        for (JsonElement user : data.getAsJsonArray("usuarios")) {
            if (user.getAsJsonObject().get("id").getAsInt() == id) {
                return user.getAsJsonObject();
            }
        }
        throw new IllegalArgumentException("no user " + id);
    }

    private JsonArray classesOf(JsonElement userId) {
        JsonArray classes = new JsonArray();
        for (JsonElement schoolClass : data.getAsJsonArray("turmas")) {
            if (schoolClass.getAsJsonObject().getAsJsonArray("professores").contains(userId)) {
                classes.add(schoolClass);
            }
        }
        return classes;
    }

    /**
     * Keeps the multipart upload's file part under a URL of this server, which then serves it.
     */
    private JsonElement upload(String contentType, byte[] body) {
        Map<String, String> parts = new HashMap<>();
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + "boundary=".length());
        for (String part : new String(body, ISO_8859_1).split(Pattern.quote(boundary))) {
            int headersEnd = part.indexOf("\r\n\r\n");
            Matcher name = PART_NAME.matcher(part);
            if (headersEnd > 0 && name.find()) {
                parts.put(name.group(1), part.substring(headersEnd + 4, part.length() - 2));
            }
        }
        String fileName = new String(parts.get("file").getBytes(ISO_8859_1), UTF_8);
        String path = "/arquivos/" + (uploads.size() + 1) + "/" + fileName.replaceAll("[^\\w.-]", "_");
        uploads.put(path, new Upload(parts.get("file_tipo"), parts.get("arquivo").getBytes(ISO_8859_1)));
        System.out.println("school API: stored " + fileName + " (" + parts.get("file_tipo") + ", " + parts.get("arquivo").length() + " bytes"
                + (parts.containsKey("file_h") ? ", " + parts.get("file_w") + "x" + parts.get("file_h") : "") + ")");
        return named("url", new JsonPrimitive("http://localhost:" + server.getAddress().getPort() + path));
    }

    private static JsonObject named(String name, JsonElement value) {
        JsonObject object = new JsonObject();
        object.add(name, value);
        return object;
    }
}
