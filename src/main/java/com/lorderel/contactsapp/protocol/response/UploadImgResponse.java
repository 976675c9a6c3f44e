/*
 * Models an upload-image reply that keeps its own status and message instead of extending
 * BaseResponse, and nests a second message and the file details one level down, reached as
 * data.data.
 */
package com.lorderel.contactsapp.protocol.response;

public class UploadImgResponse {

    public Data data;
    public int status;
    public String message;

    public class Data {
        public DataItem data;
        public String message;

        public class DataItem {
            public String file_size;
            public String file_type;
            public String file_hash;
            public String file_path;
            public String file_id;
            public String file_name;
        }
    }
}
