/*
 * Runs the app's flow once under Robolectric against a SchoolApiServer on custom_url's port,
 * printing each answer. The user is stored first so that the services send to its base API. Next
 * the job that DefaultApplication scheduled is run by hand, then each AppComponent service is
 * called in turn. Each call gets a Result as its callback, and that Result's get() is read before
 * the next step, so a failed call surfaces there as an exception and ends the run. The finally
 * block still stops the server.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.data.services.impl;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import br.com.eem.indeedenglish.R;
import br.com.zalbenia.escolaemmovimento.nomeescola.common.AppComponent;
import br.com.zalbenia.escolaemmovimento.nomeescola.common.DefaultApplication;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.preferences.AppPreferences;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.services.models.*;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.services.models.classes.*;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.services.models.messages.sent.*;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.services.models.postMessage.*;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.services.models.students.*;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.services.models.upload.*;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.User;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.permission.*;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.resources.*;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;

import okhttp3.HttpUrl;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import schoolapi.SchoolApiServer;

/**
 * The start: Robolectric hosts the app (DefaultApplication from the manifest); this does the
 * host's part with the school API stand-in on the port of custom_url, runs each job through the
 * AppComponent and prints what comes back. The README's start command runs it; the test run
 * does not.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String api = app.getString(R.string.custom_url);
        // Binding custom_url's port lets one server take both the base-API requests and the
        // custom-URL requests. When custom_url names no port, HttpUrl supplies the scheme's
        // default.
        SchoolApiServer school = new SchoolApiServer(HttpUrl.get(api).port());
        try {
            // What a login does: the user, whose API is the stand-in, is stored.
            User user = new User("Maria Silva Souza", "maria@escola.com.br", null, "maria", "sessao-7", 7, api, "Escola", null, "eem", api);
            // Both URL arguments are custom_url. The id 7 goes out as idUsuario and in
            // /api/usuario/7/... paths, which the server answers with 400 if its data has no user
            // with that id.
            AppPreferences.getInstance(app).setUser(user);

            // What JobScheduler does with the job that DefaultApplication enqueued.
            JobInfo job = app.getSystemService(JobScheduler.class).getAllPendingJobs().get(0);
            // get(0) throws if no job is pending, so this step needs DefaultApplication to have
            // scheduled one.
            System.out.println("job " + job.getId() + " enqueued for " + job.getService().getShortClassName());
            PeriodicalGCMRegisterService service = Robolectric.buildService(PeriodicalGCMRegisterService.class).create().get();
            // The work runs here, on this thread and with an empty Intent, in place of the
            // scheduler.
            service.onHandleWork(new Intent());
            // This is a fixed wait, not a wait on completion: if the token request is slower, the
            // next line prints whatever token is stored by then.
            Thread.sleep(3000);
            System.out.println("push token on the device: " + AppPreferences.getInstance(app).getPushToken());

            AppComponent component = ((DefaultApplication) app).getAppComponent();
            Result<ClassesByUserResponse> classes = new Result<>();
            component.getClassService().fetchClassesByUser(new ClassesByUserRequest(user.getId()), classes);
            classes.get().getClasses().forEach(schoolClass -> System.out.println("class: " + schoolClass.getName()));
            Result<ClassStudentsResponse> students = new Result<>();
            component.getClassStudentsService().fetchClassStudents(new ClassStudentsRequest(user.getId()), students);
            students.get().getStudents().forEach(student -> System.out.println("student: " + student.getName()));

            Result<SendMessageResponse> sent = new Result<>();
            // The server numbers news by its count of stored messages, so on a fresh server this
            // prints message 1.
            component.getNewsService().sendNews(new NewsToPostRequest(user.getId(), "Festa junina", "Sábado, às 10h, no pátio."), sent);
            System.out.println("news sent as message " + sent.get().getMessageId());
            Result<SentMessagesResponse> messages = new Result<>();
            // This runs after the send because the server lists only stored messages whose
            // idUsuario equals the request's.
            component.getNewsService().fetchSentMessages(new SentMessagesRequest(user.getId()), messages);
            messages.get().getMessages().forEach(message -> System.out.println("sent news: " + message.getTitle() + " - " + message.getText()));

            File photo = new File(app.getFilesDir(), "foto.png");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                Bitmap.createBitmap(2400, 1600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            File note = new File(app.getFilesDir(), "bilhete.txt");
            Files.writeString(note.toPath(), "Trazer a autorização assinada.");
            Result<String> size = new Result<>();
            Result<FileUploadResponse> photoUpload = new Result<>();
            // true has the image compressed and sent as JPEG with its width and height, and fills
            // size. The false below sends the note's bytes unchanged and leaves its Result unread.
            component.getFileUploadService().uploadFile(app, Uri.fromFile(photo), true, size, photoUpload);
            // Uploads are kept under /arquivos/<count+1>/<name>, so the photo gets
            // /arquivos/1/foto.png and the note gets /arquivos/2/bilhete.txt, and both are served
            // back at those URLs.
            System.out.println("compressed photo: " + size.get() + ", uploaded to " + photoUpload.get().getUrl());
            Result<FileUploadResponse> noteUpload = new Result<>();
            component.getFileUploadService().uploadFile(app, Uri.fromFile(note), false, new Result<>(), noteUpload);
            System.out.println("note uploaded to " + noteUpload.get().getUrl());

            Result<LoginPermissions> permissions = new Result<>();
            component.getUserService().getExternalRegistrationParams(permissions);
            System.out.println("external registration allowed: " + permissions.get().isExternalRegistrationAllowed());
            Result<UserResources> resources = new Result<>();
            // One Result serves as both the success and the error callback, so a failed request
            // also ends in get(), as an exception.
            component.getUserService().loadResources(user, resources, resources);
            System.out.println("school resources: " + resources.get().getResources());
            Result<UserResources> userResources = new Result<>();
            component.getUserService().loadUserResources(user, userResources, userResources);
            System.out.println("user resources: " + userResources.get().getResources() + ", profiles " + userResources.get().getProfileIds());
            // The first profile id asks for menu?perfilId=<id> and gets only that profile's items.
            // null drops the query and gets the items of all the user's profiles. get(0) needs the
            // user to have at least one profile.
            for (Integer profileId : new Integer[] {userResources.get().getProfileIds().get(0), null}) {
                Result<List<MenuItem>> menu = new Result<>();
                component.getUserService().loadMenu(user, profileId, menu, menu);
                menu.get().forEach(item -> System.out.println("menu of profile " + profileId + ": " + item.getTitle()));
            }
        } finally {
            // stop(0) closes at once and frees the port for a later run.
            school.stop();
        }
    }
}
