/*
 * Sends a news message and fetches a user's sent messages through MessageApi, each call built
 * against the stored user's base and run by BaseService.subscribe.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.data.services.impl;

import android.content.Context;

import br.com.zalbenia.escolaemmovimento.nomeescola.data.callback.ResultCallback;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.services.models.SendMessageResponse;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.services.models.messages.sent.SentMessagesResponse;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.services.models.postMessage.NewsToPostRequest;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.services.models.postMessage.SentMessagesRequest;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.services.remote.NewsService;

public class NewsServiceImpl extends BaseService implements NewsService {

    public NewsServiceImpl(Context context) {
        super(context);
    }

    @Override
    public void sendNews(NewsToPostRequest message, ResultCallback<SendMessageResponse> callback) {
        // The Disposable is dropped here, but subscribe still records it, so isBusy and
        // cancelRequests cover these calls.
        subscribe(api(MessageApi.class).sendNews(message), callback);
    }

    @Override
    public void fetchSentMessages(SentMessagesRequest request, ResultCallback<SentMessagesResponse> callback) {
        // Answers arrive on an io thread, so callers have to switch to the main thread before
        // touching views.
        subscribe(api(MessageApi.class).fetchSentMessages(request), callback);
    }
}
