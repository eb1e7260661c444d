/*
 * Mutable draft of a comment, filled through setters before sending. type stays 0, which is none
 * of the three kinds, until setType is called, and media holds the picked picture.
 */
package com.elvaren.community.bean.comment;

import com.luck.picture.lib.entity.LocalMedia;

/**
 * A comment being written: type 1 text, 2 image, 3 voice.
 */
public class SendCommentBean {

    private int type;
    private String text;
    private LocalMedia media;//图片

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public LocalMedia getMedia() {
        return media;
    }

    public void setMedia(LocalMedia media) {
        this.media = media;
    }
}
