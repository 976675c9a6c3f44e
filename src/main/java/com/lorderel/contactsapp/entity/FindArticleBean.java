/*
 * Holds one page of articles as a plain serializable bean: the outer object keeps a list of Data
 * entries, each an id, title, cover and link held as strings, read and written only through
 * getters and setters with no checks.
 */
package com.lorderel.contactsapp.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A page of articles of the find tab.
 */
public class FindArticleBean implements Serializable {

    /**
     * Null until setArticles is called; the getter returns the very list it was given, so a caller
     * that changes it changes this page.
     */
    private List<Data> articles;

    public List<Data> getArticles() {
        return articles;
    }

    public void setArticles(List<Data> articles) {
        this.articles = articles;
    }

    /**
     * One article.
     */
    public static class Data implements Serializable {
        private String id;
        private String title;
        private String cover;
        private String link;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

    }
}
