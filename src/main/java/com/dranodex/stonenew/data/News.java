/*
 * Serializable, read-only record of a news entry: title and content text plus two image strings,
 * img and contentImg.
 */
package com.dranodex.stonenew.data;

import java.io.Serializable;

public class News implements Serializable {

    private String title;
    private String img;
    private String contentImg;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getContentImg() {
        return contentImg;
    }

    public String getContent() {
        return content;
    }
}
