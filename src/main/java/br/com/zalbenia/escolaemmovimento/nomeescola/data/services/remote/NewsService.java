/*
 * Declares Retrofit endpoints for posting news messages and for fetching sent messages, plus
 * callback-style wrappers, a busy check and request cancellation.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.data.services.remote;

import br.com.zalbenia.escolaemmovimento.nomeescola.data.callback.ResultCallback;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.services.models.SendMessageResponse;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.services.models.messages.sent.SentMessagesResponse;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.services.models.postMessage.NewsToPostRequest;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.services.models.postMessage.SentMessagesRequest;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface NewsService extends ApiService {

    interface MessageApi {
        /**
         * The path carries a v1 segment; the request body is the whole NewsToPostRequest.
         */
        @POST("/api/mensagem/enviar/v1")
        Observable<SendMessageResponse> sendNews(@Body NewsToPostRequest message);

        @POST("/api/mensagem/recuperar-enviadas")
        Observable<SentMessagesResponse> fetchSentMessages(@Body SentMessagesRequest request);
    }

    void sendNews(NewsToPostRequest message, ResultCallback<SendMessageResponse> callback);

    void fetchSentMessages(SentMessagesRequest request, ResultCallback<SentMessagesResponse> callback);

    /**
     * Returns a boxed Boolean, so callers that unbox it depend on it being non-null.
     */
    Boolean isBusy();

    /**
     * Redeclared from ApiService so it sits beside the other news operations.
     */
    @Override
    void cancelRequests();
}
