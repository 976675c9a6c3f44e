/*
 * Describes one file by id, path and name in three public fields.
 */
package com.lorderel.contactsapp.protocol.model;

public class ImgInfo {
    public ImgInfo() {
    }

    /**
     * Arguments map in order to file_id, file_path and file_name, and passing them in another
     * order stores them in the wrong fields without error. The no-argument constructor leaves all
     * three null.
     */
    public ImgInfo(String id, String path, String name) {
        this.file_id = id;
        this.file_path = path;
        this.file_name = name;
    }
    
    public String file_id;
    public String file_path;
    public String file_name;
}
