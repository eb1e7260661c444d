/*
 * Sends an ArticleBean to every registered listener through one lazily created shared instance.
 * Callers register with addArticleChangeListener, publish with sendChange, and unregister when
 * done, because the list keeps strong references to its listeners.
 */
package com.elvaren.community.manager;

import com.elvaren.community.bean.article.ArticleBean;

import java.util.ArrayList;
import java.util.List;

public class ArticleManager {

    private static ArticleManager instance;

    private List<ArticleChangeListener> articleChangeListeners = new ArrayList<>();

    public static ArticleManager getInstance() {
        if (instance == null) {
            instance = new ArticleManager();
        }
        return instance;
    }

    public void addArticleChangeListener(ArticleChangeListener listener) {
        // Adding a listener that is already registered moves it to the end instead of duplicating
        // it, so it is still notified only once.
        if (articleChangeListeners.contains(listener)) {
            articleChangeListeners.remove(listener);
        }
        articleChangeListeners.add(listener);
    }

    public void removeArticleChangeListener(ArticleChangeListener listener) {
        articleChangeListeners.remove(listener);
    }

    public void sendChange(ArticleBean articleBean) {
        for (ArticleChangeListener c : articleChangeListeners) {
            // A null bean notifies nobody. Listeners run in registration order on the caller's
            // thread and must not add or remove listeners during change, since the loop walks the
            // live list.
            if (c != null && articleBean != null) {
                c.change(articleBean);
            }
        }
    }

    public interface ArticleChangeListener {
        void change(ArticleBean articleBean);
    }


}
