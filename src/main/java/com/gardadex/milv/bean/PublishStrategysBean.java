/*
 * Serializable article payload: a title, cover id, list of content blocks, draft flag and article
 * type, all private and written only through the constructor and setters.
 */
package com.gardadex.milv.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class PublishStrategysBean implements Serializable {

    private String title;

    private String cover_id = "";
    private ArrayList<PublishGonglueBean> content;
    private String is_draft = "0";
    private String article_type;

    /**
     * isDraft becomes its decimal string, so 1 is stored as "1"; title and content stay null until
     * their setters run.
     */
    public PublishStrategysBean(String article_type, int isDraft) {
        this.article_type = article_type;
        this.is_draft = String.valueOf(isDraft);
    }

    public void setContent(ArrayList<PublishGonglueBean> contentBean) {
        this.content = contentBean;
    }

    /**
     * Replaces the empty-string default; passing null leaves the cover id null.
     */
    public void setCover_id(String cover_id) {
        this.cover_id = cover_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setArticle_type(String article_type) {
        this.article_type = article_type;
    }
}
