/*
 * Carries the common reply shape for every StoneService call: fields are matched to JSON keys by
 * name (download_url included) and read through getters, with only User.point writable afterwards.
 */
package com.dranodex.stonenew.api;

import com.google.gson.JsonElement;

public class BaseResponse {

    private Error error;
    /**
     * Left as a raw JsonElement because its shape varies by endpoint; callers convert it to
     * whatever that call returns.
     */
    private JsonElement contentlist;
    private String session;
    private User user;
    /**
     * Kept as text here, unlike User.point, which is an int.
     */
    private String point;
    private String download_url;

    public Error getError() {
        return error;
    }

    public JsonElement getContentlist() {
        return contentlist;
    }

    public String getSession() {
        return session;
    }

    public User getUser() {
        return user;
    }

    public String getPoint() {
        return point;
    }

    public String getDownload_url() {
        return download_url;
    }

    /**
     * Error details of a failed call; code is a boxed Integer, so it is null when the key is
     * absent, and unboxing it then throws NullPointerException.
     */
    public static class Error {
        private Integer code;
        private String description;

        public Integer getCode() {
            return code;
        }

        public String getDescription() {
            return description;
        }
    }

    public static class User {
        private int point;
        private String mbrShow;
        private String mbrValid;
        private String mbrID;
        private String expiredPoint;
        /**
         * isVIP and hasDiscount are ints, not booleans, so a missing key reads as 0.
         */
        private int isVIP;
        private int hasDiscount;
        private String companyName;
        private String company;
        private String name;
        private String gender;
        private String birth;
        private String store;
        private String readonly;

        public int getPoint() {
            return point;
        }

        /**
         * Lets code overwrite point after parsing without another request.
         */
        public void setPoint(int point) {
            this.point = point;
        }

        public String getMbrShow() {
            return mbrShow;
        }

        public String getMbrValid() {
            return mbrValid;
        }

        public String getMbrID() {
            return mbrID;
        }

        public String getExpiredPoint() {
            return expiredPoint;
        }

        public int getIsVIP() {
            return isVIP;
        }

        public int getHasDiscount() {
            return hasDiscount;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getCompany() {
            return company;
        }

        public String getName() {
            return name;
        }

        public String getGender() {
            return gender;
        }

        public String getBirth() {
            return birth;
        }

        public String getStore() {
            return store;
        }

        public String getReadonly() {
            return readonly;
        }
    }
}
