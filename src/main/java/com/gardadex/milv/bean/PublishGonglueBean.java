package com.gardadex.milv.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * One block of an article being edited; also sent as-is (type, content, id) in PublishStrategysBean.
 * Types: 1 text, 2 image, 3 cover, 4 title, 5 spacer.
 */
public class PublishGonglueBean implements MultiItemEntity, Serializable {

    private int type;
    /**
     * Text (HTML) or an image address or local path; empty for a new block (the adapter renders
     * text blocks with Html.fromHtml, which takes no null).
     */
    public String content = "";
    /**
     * Id of an uploaded image; empty until uploaded.
     */
    public String id;

    public PublishGonglueBean(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
