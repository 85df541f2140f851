package br.com.zalbenia.escolaemmovimento.nomeescola.data.services.remote;

import br.com.zalbenia.escolaemmovimento.nomeescola.data.callback.ResultCallback;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.services.models.SendMessageResponse;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.services.models.messages.sent.SentMessagesResponse;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.services.models.postMessage.NewsToPostRequest;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.services.models.postMessage.SentMessagesRequest;

import io.b.h_2;

public interface NewsService extends ApiService {

    interface MessageApi {
        @f.c.o(a = "/api/mensagem/enviar/v1")
        h_2<SendMessageResponse> sendNews(@f.c.a_2 NewsToPostRequest message);

        @f.c.o(a = "/api/mensagem/recuperar-enviadas")
        h_2<SentMessagesResponse> fetchSentMessages(@f.c.a_2 SentMessagesRequest request);
    }

    /**
     * Results arrive only through the callback; nothing is returned to cancel a single request.
     */
    void sendNews(NewsToPostRequest message, ResultCallback<SendMessageResponse> callback);

    void fetchSentMessages(SentMessagesRequest request, ResultCallback<SentMessagesResponse> callback);

    /**
     * Boxed result: using a null return directly in a condition throws NullPointerException.
     */
    Boolean isBusy();

    /**
     * Redeclared so it is listed as part of this interface's contract.
     */
    @Override
    void cancelRequests();
}
