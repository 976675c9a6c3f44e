/*
 * Two small holder classes each wrap a single ID, a String or a long. The ID is set only through
 * the constructor and read back through one getter.
 */
package com.lorderel.contactsapp.entity;

public class Event {

    public static class StringEvent {

        private String mTargetID; // 目标 ID

        public StringEvent(String targetID) {
            this.mTargetID = targetID;
        }

        public String getTargetID() {
            return mTargetID;
        }
    }

    /**
     * The ID is a primitive long, not Long, so it can never be null, and the constructor requires
     * a value.
     */
    public static class LongEvent {

        private long mGroupID; // 群组 ID

        public LongEvent(long groupID) {
            this.mGroupID = groupID;
        }

        public long getGroupID() {
            return mGroupID;
        }
    }
}
