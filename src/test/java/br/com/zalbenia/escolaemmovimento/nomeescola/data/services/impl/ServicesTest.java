package br.com.zalbenia.escolaemmovimento.nomeescola.data.services.impl;

import static org.junit.Assert.*;

import android.app.Application;
import android.graphics.Bitmap;
import android.net.Uri;

import br.com.eem.indeedenglish.R;
import br.com.zalbenia.escolaemmovimento.nomeescola.common.AppComponent;
import br.com.zalbenia.escolaemmovimento.nomeescola.common.DefaultApplication;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.preferences.AppPreferences;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.services.models.SendMessageResponse;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.services.models.classes.*;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.services.models.messages.sent.SentMessagesResponse;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.services.models.postMessage.*;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.services.models.students.*;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.services.models.upload.FileUploadResponse;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.services.remote.NewsService;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.User;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.permission.LoginPermissions;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.resources.*;

import com.android.volley.ServerError;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.*;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import retrofit2.HttpException;

import static java.nio.charset.StandardCharsets.ISO_8859_1;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

    @Rule
    public final MockWebServer server = new MockWebServer();
    private final Application app = RuntimeEnvironment.getApplication();
    private final AppComponent component = ((DefaultApplication) app).getAppComponent();
    private final User user = new User();

    @Before
    public void login() {
        user.setId(7);
        user.setBaseApi("http://" + server.getHostName() + ":" + server.getPort());
        AppPreferences.getInstance(app).setUser(user);
    }

    private void answer(String json) {
        server.enqueue(new MockResponse().setBody(json));
    }

    private String requestTo(String path) throws Exception {
        RecordedRequest request = server.takeRequest();
        assertEquals(path, request.getPath());
        assertNull(request.getHeader(BaseService.HEADER_READ_TIMEOUT));
        return request.getBody().readString(ISO_8859_1);
    }

    private static String part(String body, String name) {
        int start = body.indexOf("\r\n\r\n", body.indexOf("name=\"" + name + "\"")) + 4;
        return body.substring(start, body.indexOf("\r\n--", start));
    }

    @Test
    public void fetchesClassesOfUser() throws Exception {
        answer("{\"turmas\":[{\"id\":1,\"nome\":\"Infantil 1A\"}]}");
        Result<ClassesByUserResponse> classes = new Result<>();
        component.getClassService().fetchClassesByUser(new ClassesByUserRequest(7), classes);
        assertEquals("Infantil 1A", classes.get().getClasses().get(0).getName());
        assertEquals("{\"idUsuario\":7}", requestTo("/api/Turma/RecuperarTurmasPorUsuario"));
    }

    @Test
    public void fetchesStudentsOfMyClasses() throws Exception {
        answer("{\"alunos\":[{\"nome\":\"Ana Lima\",\"idTurma\":1}]}");
        Result<ClassStudentsResponse> students = new Result<>();
        component.getClassStudentsService().fetchClassStudents(new ClassStudentsRequest(7), students);
        assertEquals("Ana Lima", students.get().getStudents().get(0).getName());
        assertEquals("{\"idUsuario\":7}", requestTo("/api/Turma/BuscaAlunosMinhasTurmas"));
    }

    @Test
    public void sendsNewsAndFetchesSentOnes() throws Exception {
        NewsService news = component.getNewsService();
        answer("{\"idMensagem\":3}");
        answer("{\"mensagens\":[{\"titulo\":\"Festa\",\"texto\":\"Sábado\"}]}");
        Result<SendMessageResponse> sent = new Result<>();
        news.sendNews(new NewsToPostRequest(7, "Festa", "Sábado"), sent);
        assertEquals(3, sent.get().getMessageId());
        assertFalse(news.isBusy());
        Result<SentMessagesResponse> messages = new Result<>();
        news.fetchSentMessages(new SentMessagesRequest(7), messages);
        assertEquals("Sábado", messages.get().getMessages().get(0).getText());
        assertEquals(new String("{\"idUsuario\":7,\"titulo\":\"Festa\",\"texto\":\"Sábado\"}".getBytes(), ISO_8859_1), requestTo("/api/mensagem/enviar/v1"));
        assertEquals("{\"idUsuario\":7}", requestTo("/api/mensagem/recuperar-enviadas"));
    }

    @Test
    public void errorAnswerReachesOnError() {
        server.enqueue(new MockResponse().setResponseCode(500));
        Result<ClassesByUserResponse> classes = new Result<>();
        component.getClassService().fetchClassesByUser(new ClassesByUserRequest(7), classes);
        assertEquals(500, assertThrows(HttpException.class, classes::get).code());
    }

    @Test
    public void newsIsBusyUntilCancelled() throws Exception {
        NewsService news = component.getNewsService();
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE));
        Result<SendMessageResponse> sent = new Result<>();
        news.sendNews(new NewsToPostRequest(7, "Festa", "Sábado"), sent);
        assertTrue(news.isBusy());
        news.cancelRequests();
        assertFalse(news.isBusy());
        Thread.sleep(300);
        assertFalse(sent.isDone());
    }

    @Test
    public void uploadsCompressedImageWithSize() throws Exception {
        File photo = new File(app.getFilesDir(), "foto.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(2560, 1280, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        answer("{\"url\":\"http://escola/foto.png\"}");
        Result<String> size = new Result<>();
        Result<FileUploadResponse> upload = new Result<>();
        component.getFileUploadService().uploadFile(app, Uri.fromFile(photo), true, size, upload);
        assertEquals("http://escola/foto.png", upload.get().getUrl());
        String body = requestTo("/api/arquivo/upload");
        assertTrue(body.contains("name=\"arquivo\"; filename=\"foto.png\"\r\nContent-Type: image/jpeg"));
        assertTrue(part(body, "arquivo").startsWith("\u00FF\u00D8"));
        assertTrue(size.get().endsWith("B"));
        assertEquals("image/jpeg", part(body, "file_tipo"));
        assertEquals("640", part(body, "file_h"));
        assertEquals("1280", part(body, "file_w"));
    }

    @Test
    public void uploadsPlainFileUnchanged() throws Exception {
        File note = new File(app.getFilesDir(), "bilhete.txt");
        Files.write(note.toPath(), new byte[] {0, (byte) 0xC3, (byte) 0xA9, 10});
        answer("{\"url\":\"http://escola/bilhete.txt\"}");
        Result<FileUploadResponse> upload = new Result<>();
        component.getFileUploadService().uploadFile(app, Uri.fromFile(note), false, new Result<>(), upload);
        assertEquals("http://escola/bilhete.txt", upload.get().getUrl());
        String body = requestTo("/api/arquivo/upload");
        assertEquals("\u0000\u00C3\u00A9\n", part(body, "arquivo"));
        assertEquals("bilhete.txt", part(body, "file"));
        assertEquals("text/plain", part(body, "file_tipo"));
        assertFalse(body.contains("file_h"));
    }

    @Test
    public void unreadableUriReachesOnError() {
        Result<FileUploadResponse> upload = new Result<>();
        component.getFileUploadService().uploadFile(app, Uri.fromFile(new File(app.getFilesDir(), "nada.txt")), false, new Result<>(), upload);
        assertThrows(java.io.FileNotFoundException.class, upload::get);
    }

    @Test
    public void externalRegistrationGoesToCustomUrl() throws Exception {
        try (MockWebServer custom = new MockWebServer()) {
            custom.start(HttpUrl.get(app.getString(R.string.custom_url)).port());
            custom.enqueue(new MockResponse().setBody("{\"permiteCadastroExterno\":true}"));
            Result<LoginPermissions> permissions = new Result<>();
            component.getUserService().getExternalRegistrationParams(permissions);
            assertTrue(permissions.get().isExternalRegistrationAllowed());
            RecordedRequest request = custom.takeRequest();
            assertEquals("/api/usuario/BuscarParametroCadastroExterno", request.getPath());
            assertNull(request.getHeader(BaseService.HEADER_USE_CUSTOM_URL));
            assertEquals(0, server.getRequestCount());
        }
    }

    @Test
    public void loadsResourcesAndMenus() throws Exception {
        answer("{\"recursos\":[\"noticias\",\"agenda\"]}");
        answer("{\"recursos\":[\"noticias\"],\"perfis\":[1,2]}");
        answer("[{\"titulo\":\"Diário\",\"idPerfil\":2}]");
        answer("[{\"titulo\":\"Notícias\"},{\"titulo\":\"Diário\"}]");
        Result<UserResources> resources = new Result<>();
        component.getUserService().loadResources(user, resources, resources);
        assertEquals(List.of("noticias", "agenda"), resources.get().getResources());
        assertEquals("/api/recursos", server.takeRequest().getPath());
        Result<UserResources> userResources = new Result<>();
        component.getUserService().loadUserResources(user, userResources, userResources);
        assertEquals(List.of(1, 2), userResources.get().getProfileIds());
        assertEquals("/api/usuario/7/recursos", server.takeRequest().getPath());
        Result<List<MenuItem>> menu = new Result<>();
        component.getUserService().loadMenu(user, 2, menu, menu);
        assertEquals("Diário", menu.get().get(0).getTitle());
        assertEquals("/api/usuario/7/menu?perfilId=2", server.takeRequest().getPath());
        Result<List<MenuItem>> fullMenu = new Result<>();
        component.getUserService().loadMenu(user, null, fullMenu, fullMenu);
        assertEquals(2, fullMenu.get().size());
        assertEquals("/api/usuario/7/menu", server.takeRequest().getPath());
    }

    @Test
    public void volleyErrorReachesErrorCallback() {
        server.enqueue(new MockResponse().setResponseCode(500).setBody("{}"));
        Result<UserResources> resources = new Result<>();
        component.getUserService().loadResources(user, resources, resources);
        assertThrows(ServerError.class, resources::get);
    }
}
