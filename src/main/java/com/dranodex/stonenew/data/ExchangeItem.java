/*
 * One exchange-list entry, Serializable so it can be placed in a Bundle or Intent; fields have
 * getters only.
 */
package com.dranodex.stonenew.data;

import java.io.Serializable;

public class ExchangeItem implements Serializable {

    private String id;
    private String type;
    private String title;
    /**
     * The only numeric field, so a missing key leaves 0 rather than null.
     */
    private int point;
    private String btn;
    private String code;
    private String content;
    private String img;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public int getPoint() {
        return point;
    }

    public String getBtn() {
        return btn;
    }

    public String getCode() {
        return code;
    }

    public String getContent() {
        return content;
    }

    public String getImg() {
        return img;
    }
}
