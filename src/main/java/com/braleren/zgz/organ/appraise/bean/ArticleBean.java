/*
 * Holds an article's title and url as strings set and read through plain accessors; neither is
 * checked, so either may be null or empty.
 */
package com.braleren.zgz.organ.appraise.bean;

import com.renvora.plat.dataopt.BaseSerializableData;

/**
 * getArticle reply: an article's title and address.
 */
public class ArticleBean extends BaseSerializableData {

    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
