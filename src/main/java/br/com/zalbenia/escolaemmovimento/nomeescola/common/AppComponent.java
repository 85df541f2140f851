/*
 * Builds one instance of each remote service from the application context and keeps it for the
 * app's lifetime. Screens fetch services through the getters, while the push registration service
 * gets its service field filled in by inject. Each service extends BaseService, so each instance
 * carries its own OkHttpClient and its own list of running requests. Calling cancelRequests on a
 * service therefore reaches every caller that shares it.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.common;

import android.content.Context;

import br.com.zalbenia.escolaemmovimento.nomeescola.data.services.impl.ClassServiceImpl;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.services.impl.ClassStudentsServiceImpl;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.services.impl.FileUploadServiceImpl;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.services.impl.NewsServiceImpl;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.services.impl.PeriodicalGCMRegisterService;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.services.impl.PushTokenServiceImpl;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.services.impl.UserServiceImpl;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.services.remote.ClassService;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.services.remote.ClassStudentsService;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.services.remote.FileUploadService;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.services.remote.NewsService;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.services.remote.PushTokenService;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.services.remote.UserService;

/**
 * Holds the app's one instance of each service and hands them to their users.
 */
public class AppComponent {

    private final PushTokenService pushTokenService;
    private final ClassService classService;
    private final ClassStudentsService classStudentsService;
    private final FileUploadService fileUploadService;
    private final NewsService newsService;
    private final UserService userService;

    /**
     * Runs once, from DefaultApplication.onCreate, with the Application as context, so the context
     * every service keeps outlives any screen.
     */
    public AppComponent(Context context) {
        pushTokenService = new PushTokenServiceImpl(context);
        classService = new ClassServiceImpl(context);
        classStudentsService = new ClassStudentsServiceImpl(context);
        fileUploadService = new FileUploadServiceImpl(context);
        newsService = new NewsServiceImpl(context);
        userService = new UserServiceImpl(context);
    }

    /**
     * Writes the field straight into the given service instead of returning it; only the push
     * token service reaches its user this way.
     */
    public void inject(PeriodicalGCMRegisterService service) {
        service.pushTokenService = pushTokenService;
    }

    /**
     * Each getter returns the same instance on every call, never a new one.
     */
    public ClassService getClassService() {
        return classService;
    }

    public ClassStudentsService getClassStudentsService() {
        return classStudentsService;
    }

    public FileUploadService getFileUploadService() {
        return fileUploadService;
    }

    public NewsService getNewsService() {
        return newsService;
    }

    public UserService getUserService() {
        return userService;
    }
}
