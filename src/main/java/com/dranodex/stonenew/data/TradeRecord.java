/*
 * Serializable, read-only transaction row whose type, time and point are all kept as strings.
 */
package com.dranodex.stonenew.data;

import java.io.Serializable;

public class TradeRecord implements Serializable {

    private String type;
    private String time;
    private String point;

    public String getType() {
        return type;
    }

    public String getTime() {
        return time;
    }

    public String getPoint() {
        return point;
    }
}
