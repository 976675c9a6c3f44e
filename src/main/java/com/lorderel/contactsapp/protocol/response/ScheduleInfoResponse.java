/*
 * Mirrors a nested reply as plain public fields and does not extend BaseResponse. Status, message
 * and data sit at the top, then data.info.extend leads to the member and cert records.
 */
package com.lorderel.contactsapp.protocol.response;

public class ScheduleInfoResponse {

    public int status;
    public String message;
    public Data data;

    public class Data {

        public Info info;
        /**
         * A second status inside data, read separately from the top-level status.
         */
        public int status;

        public class Info {

            public String id;
            public String company_name;
            public String company;
            public String remarks;
            public String user_id;
            public Extend extend;

            public class Extend {

                public Member member;
                public Cert cert;
                /**
                 * The three FileName fields sit on extend, while the matching file ids live in
                 * member and cert.
                 */
                public String tjoinFileName;
                public String idFrontFileName;
                public String idReverseFileName;

                public class Member {
                    public String rel_name;
                    public String user_id;
                    public String idFront;
                    public String idReverse;
                    public String idFrontFileId;
                    public String idReverseFileId;
                }

                public class Cert {

                    public String tjoin;
                    public String tjoinFileId;

                }
            }
        }
    }
}
