/*
 * Holds a reply whose data part carries a status code and an extend string, and declares its own
 * status and message instead of extending BaseResponse. The nested Extend, Member and Cert types
 * describe the JSON held inside the extend string. No field refers to those types, so they are
 * filled only when that string is parsed in a separate step.
 */
package com.lorderel.contactsapp.protocol.response;

public class ClientInfoResponse {
    /**
     * status : 1
     * data : {"status":2,"extend":"{\"member\":{\"user_id\":\"593cd18351fa216223360790\",\"rel_name\":\"\",\"idFront\":\"7e6dd7ff-7c8a-4604-bfc6-c7f6d76b8f6f\",\"idFrontFileId\":\"5942a7f77c8a46045fc6c7f6\",\"idReverse\":\"c00fbbaa-e2fc-44a6-bc73-51e0ef73315c\",\"idReverseFileId\":\"5942a81c7c8a46045fc6c7f9\"},\"cert\":{\"tjoin\":\"5bb039e5-f0a0-4a68-9ede-39b4d105b3df\",\"tjoinFileId\":\"5942a8647c8a449845fc6c7f\"}}"}
     * message : 查询成功!
     */

    public int status;
    public Data data;
    public String message;

    /**
     * Non-static inner class, so each Data keeps a reference to its enclosing ClientInfoResponse,
     * and building one by hand needs outer.new Data().
     */
    public class Data {
        /**
         * status : 2
         * extend : {"member":{"user_id":"593cd18351fa216223360790","rel_name":"","idFront":"7e6dd7ff-7c8a-4604-bfc6-c7f6d76b8f6f","idFrontFileId":"5942a7f77c8a46045fc6c7f6","idReverse":"c00fbbaa-e2fc-44a6-bc73-51e0ef73315c","idReverseFileId":"5942a81c7c8a46045fc6c7f9"},"cert":{"tjoin":"5bb039e5-f0a0-4a68-9ede-39b4d105b3df","tjoinFileId":"5942a8647c8a449845fc6c7f"}}
         */

        public int status;
        /**
         * Arrives as JSON text with escaped quotes, not as a nested object, so reading member or
         * cert values means parsing this string into Extend first.
         */
        public String extend;

        public class Extend {
            /**
             * member : {"user_id":"593cd18351fa216223360790","rel_name":"","idFront":"7e6dd7ff-7c8a-4604-bfc6-c7f6d76b8f6f","idFrontFileId":"5942a7f77c8a46045fc6c7f6","idReverse":"c00fbbaa-e2fc-44a6-bc73-51e0ef73315c","idReverseFileId":"5942a81c7c8a46045fc6c7f9"}
             * cert : {"tjoin":"5bb039e5-f0a0-4a68-9ede-39b4d105b3df","tjoinFileId":"5942a8647c8a449845fc6c7f"}
             */

            public Member member;
            public Cert cert;
            /**
             * The three file-name fields have no keys in the sample payload, so parsing that
             * payload leaves them null.
             */
            public String idFrontFileName;
            public String idReverseFileName;
            public String tjoinFileName;

            public class Member {
                /**
                 * user_id : 593cd18351fa216223360790
                 * idFront : 7e6dd7ff-7c8a-4604-bfc6-c7f6d76b8f6f
                 * idFrontFileId : 5942a7f77c8a46045fc6c7f6
                 * idReverse : c00fbbaa-e2fc-44a6-bc73-51e0ef73315c
                 * idReverseFileId : 5942a81c7c8a46045fc6c7f9
                 */

                public String user_id;
                public String rel_name;
                public String idFront;
                public String idFrontFileId;
                public String idReverse;
                public String idReverseFileId;
            }

            public class Cert {
                /**
                 * tjoin : 5bb039e5-f0a0-4a68-9ede-39b4d105b3df
                 * tjoinFileId : 5942a8647c8a449845fc6c7f
                 */

                public String tjoin;
                public String tjoinFileId;
            }
        }
    }
}
